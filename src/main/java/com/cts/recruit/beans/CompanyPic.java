package com.cts.recruit.beans;

/**
 * A company photo of a job detail (FindResDetailsBean).
 */
public class CompanyPic {

	/**
	 * Kept as the raw string; nothing here checks its form.
	 */
	private String url;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

}
