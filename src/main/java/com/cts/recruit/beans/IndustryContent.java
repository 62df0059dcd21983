package com.cts.recruit.beans;

/**
 * A job name under one category of industry.json and the home category lists.
 */
public class IndustryContent {

	/**
	 * Ids are strings, as in IndustryBean.
	 */
	private String id;
	private String name;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
