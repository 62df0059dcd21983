package com.cts.recruit.beans;

import java.io.Serializable;

/**
 * Result of the two-level pickers (province/city, industry/sub-industry, position type):
 * the first level in industryId/industryName, the second in jobId/jobName.
 */
public class IndustryJobBean implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Both ids are strings, so numeric ids such as AreaBean's long provinceId have to be turned
	 * into text before being stored here.
	 */
	private String industryId;
	private String industryName;
	private String jobId;
	private String jobName;

	public String getIndustryId() {
		return industryId;
	}

	public void setIndustryId(String industryId) {
		this.industryId = industryId;
	}

	public String getIndustryName() {
		return industryName;
	}

	public void setIndustryName(String industryName) {
		this.industryName = industryName;
	}

	public String getJobId() {
		return jobId;
	}

	public void setJobId(String jobId) {
		this.jobId = jobId;
	}

	public String getJobName() {
		return jobName;
	}

	public void setJobName(String jobName) {
		this.jobName = jobName;
	}

}
