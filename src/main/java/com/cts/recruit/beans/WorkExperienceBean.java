/*
 * Holds one job in a resume's work history, linked by resumeId, and the @Table annotation maps it
 * to a table named work. Dates are split into year and month strings. The industry and the company
 * type each come as a name plus an ID string that are set separately, so callers must keep each
 * pair matched. Apart from the accessors there is no logic or validation.
 */
package com.cts.recruit.beans;

import com.hao.finaldb.annotation.sqlite.Table;

import java.io.Serializable;

/**
 * 工作经历
 *
 */
@Table(name="work")
public class WorkExperienceBean implements Serializable {
	/**
	 * Fixed serial version; changing it breaks deserializing instances saved earlier.
	 */
	private static final long serialVersionUID = 1L;
	private int id;
	private String resumeId;
	/**
	 * Both dates are unchecked strings; nothing here requires the start to precede the end or the
	 * month to be valid.
	 */
	private String endTimeY;
	private String startTimeY;
	private String endTimeM;
	private String startTimeM;
	private String industryCategory;//所在行业
	private String industryCategoryID;//所在行业ID
	private String enterpriseProperty;//公司性质
	/**
	 * Paired with enterpriseProperty in the same way that industryCategoryID is paired with
	 * industryCategory.
	 */
	private String enterprisePropertyID;//公司性质
	private String companyName;
	private String positionsHeld;
	private String reasonsLeaving;
	private String jobDescription;

	/**
	 * Stays 0 until set; it is not computed from the other fields.
	 */
	private int workIntegrity;
    /**
     * keyId is independent of both the int id and resumeId.
     */
    private String keyId;

	public String getKeyId() {
		return keyId;
	}
	public void setKeyId(String keyId) {
		this.keyId = keyId;
	}
	public int getWorkIntegrity() {
		return workIntegrity;
	}
	public void setWorkIntegrity(int workIntegrity) {
		this.workIntegrity = workIntegrity;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getCompanyName() {
		return companyName;
	}
	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}
	public String getPositionsHeld() {
		return positionsHeld;
	}
	public void setPositionsHeld(String positionsHeld) {
		this.positionsHeld = positionsHeld;
	}
	public String getReasonsLeaving() {
		return reasonsLeaving;
	}
	public void setReasonsLeaving(String reasonsLeaving) {
		this.reasonsLeaving = reasonsLeaving;
	}
	public String getJobDescription() {
		return jobDescription;
	}
	public void setJobDescription(String jobDescription) {
		this.jobDescription = jobDescription;
	}
	public String getIndustryCategory() {
		return industryCategory;
	}
	public void setIndustryCategory(String industryCategory) {
		this.industryCategory = industryCategory;
	}
	public String getEnterpriseProperty() {
		return enterpriseProperty;
	}
	public void setEnterpriseProperty(String enterpriseProperty) {
		this.enterpriseProperty = enterpriseProperty;
	}
	public String getResumeId() {
		return resumeId;
	}
	public void setResumeId(String resumeId) {
		this.resumeId = resumeId;
	}
	public String getEndTimeY() {
		return endTimeY;
	}
	/**
	 * The parameter is named endTime, but it sets only the year part; the month goes through
	 * setEndTimeM.
	 */
	public void setEndTimeY(String endTime) {
		this.endTimeY = endTime;
	}
	public String getStartTimeY() {
		return startTimeY;
	}
	public void setStartTimeY(String startTime) {
		this.startTimeY = startTime;
	}
	public String getEndTimeM() {
		return endTimeM;
	}
	public void setEndTimeM(String endTimeM) {
		this.endTimeM = endTimeM;
	}
	public String getStartTimeM() {
		return startTimeM;
	}
	public void setStartTimeM(String startTimeM) {
		this.startTimeM = startTimeM;
	}
	public String getIndustryCategoryID() {
		return industryCategoryID;
	}
	public void setIndustryCategoryID(String industryCategoryID) {
		this.industryCategoryID = industryCategoryID;
	}
	public String getEnterprisePropertyID() {
		return enterprisePropertyID;
	}
	public void setEnterprisePropertyID(String enterprisePropertyID) {
		this.enterprisePropertyID = enterprisePropertyID;
	}

	
}
