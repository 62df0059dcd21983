/*
 * Holds one training course entry of a resume, linked by resumeId. It stores start and end dates
 * split into year and month strings, the course and institution, and the certificate's name and
 * number. Unlike the skill and work beans it carries no @Table annotation and only implements
 * Serializable.
 */
package com.cts.recruit.beans;

import java.io.Serializable;

/**
 * 培训经历
 *      
 *
 */
public class TrainingExperienceBean implements Serializable {
	/**
	 * Fixed serial version; altering it breaks deserializing instances written before the change.
	 */
	private static final long serialVersionUID = 1L;
	private int id;
	private String resumeId;
	/**
	 * Each date is stored as separate year and month strings. Nothing here checks that the start
	 * comes before the end or that the month is in range.
	 */
	private String endTimeY;
	private String startTimeY;
	private String endTimeM;
	private String startTimeM;
	private String trainingCourse;
	private String certificateNumber;
	private String trainingInstitution;
	private String certificateName;
	/**
	 * Stays 0 until set; no method here derives it from the filled fields.
	 */
	private int trainIntegrity;
    /**
     * A string key kept apart from the int id; each setter changes only its own field.
     */
    private String keyId;
	public String getKeyId() {
		return keyId;
	}
	public void setKeyId(String keyId) {
		this.keyId = keyId;
	}
	public int getTrainIntegrity() {
		return trainIntegrity;
	}
	public void setTrainIntegrity(int trainIntegrity) {
		this.trainIntegrity = trainIntegrity;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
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
	public String getTrainingCourse() {
		return trainingCourse;
	}
	public void setTrainingCourse(String trainingCourse) {
		this.trainingCourse = trainingCourse;
	}
	public String getCertificateNumber() {
		return certificateNumber;
	}
	public void setCertificateNumber(String certificateNumber) {
		this.certificateNumber = certificateNumber;
	}
	public String getTrainingInstitution() {
		return trainingInstitution;
	}
	public void setTrainingInstitution(String trainingInstitution) {
		this.trainingInstitution = trainingInstitution;
	}
	public String getCertificateName() {
		return certificateName;
	}
	public void setCertificateName(String certificateName) {
		this.certificateName = certificateName;
	}
	public String getResumeId() {
		return resumeId;
	}
	public void setResumeId(String resumeId) {
		this.resumeId = resumeId;
	}
	
}
