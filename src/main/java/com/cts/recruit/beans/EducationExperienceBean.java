/*
 * Serializable education or training record of a resume, mapped by FinalDb's @Table annotation to
 * the "education" table. It only stores values through getters and setters, with no validation or
 * derived fields, so any string, null included, is kept as given.
 */
package com.cts.recruit.beans;

import com.hao.finaldb.annotation.sqlite.Table;

import java.io.Serializable;

/**
 * 教育经历实体类
 * 
 */
@Table(name = "education")
public class EducationExperienceBean implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Numeric id, 0 until it is set; it is separate from the string ids keyId, resumeId and
	 * educationId.
	 */
	private int id;
	private String keyId;
	/**
	 * Resume that owns this entry, held as a string.
	 */
	private String resumeId;
	private String trainingCourse;// 培训课程
	private String trainingInstitution;// 培训机构
	/**
	 * Start and end dates are each split into year and month strings, and nothing checks their
	 * format or that the start comes before the end.
	 */
	private String startTimeY;// 开始时间
	private String startTimeM;
	private String endTimeY;// 结束时间
	private String endTimeM;
	/**
	 * School and qualification kept as free text.
	 */
	private String schoolEducation;// 院校学历
	private String obtainingCertificate;// 获取证书
	/**
	 * Certificate number for the certificate obtained in this entry; it is a separate field from
	 * CertificateBean's number.
	 */
	private String certificateNumber;// 证书编号
	/**
	 * Integer with no range check, 0 by default.
	 */
	private int educationIntegrity;
	/**
	 * Another string id that is independent of keyId; setting one leaves the other unchanged.
	 */
	private String educationId;

	public String getKeyId() {
		return keyId;
	}

	public void setKeyId(String keyId) {
		this.keyId = keyId;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getResumeId() {
		return resumeId;
	}

	public void setResumeId(String resumeId) {
		this.resumeId = resumeId;
	}

	public String getTrainingInstitution() {
		return trainingInstitution;
	}

	public void setTrainingInstitution(String trainingInstitution) {
		this.trainingInstitution = trainingInstitution;
	}

	public String getTrainingCourse() {
		return trainingCourse;
	}

	public void setTrainingCourse(String trainingCourse) {
		this.trainingCourse = trainingCourse;
	}

	public String getEndTimeY() {
		return endTimeY;
	}

	public void setEndTimeY(String endTimeY) {
		this.endTimeY = endTimeY;
	}

	public String getStartTimeY() {
		return startTimeY;
	}

	public void setStartTimeY(String startTimeY) {
		this.startTimeY = startTimeY;
	}

	public String getSchoolEducation() {
		return schoolEducation;
	}

	public void setSchoolEducation(String schoolEducation) {
		this.schoolEducation = schoolEducation;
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

	public String getCertificateNumber() {
		return certificateNumber;
	}

	public void setCertificateNumber(String certificateNumber) {
		this.certificateNumber = certificateNumber;
	}

	public String getObtainingCertificate() {
		return obtainingCertificate;
	}

	public void setObtainingCertificate(String obtainingCertificate) {
		this.obtainingCertificate = obtainingCertificate;
	}

	public int getEducationIntegrity() {
		return educationIntegrity;
	}

	public void setEducationIntegrity(int educationIntegrity) {
		this.educationIntegrity = educationIntegrity;
	}

	public String getEducationId() {
		return educationId;
	}

	public void setEducationId(String educationId) {
		this.educationId = educationId;
	}

}
