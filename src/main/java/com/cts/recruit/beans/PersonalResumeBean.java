/*
 * Holds one resume summary as plain strings: resume name, portrait, owner name, target position,
 * personal details, salary and two free-text sections. Unlike the invitation and message beans it
 * is not Serializable, so it cannot be put in an Intent as a Serializable extra.
 */
package com.cts.recruit.beans;

/**
 * One of the user's resumes as listed by getmyresume for talent bidding.
 */
public class PersonalResumeBean {

	private String resumeName;
	private String portrait;
	private String userName;
	private String position;
	private String gender;
	/**
	 * Age and years of experience are strings, so no arithmetic or range check happens here.
	 */
	private String age;
	private String education;
	private String experience_year;
	private String eare;
	/**
	 * Salary text as received. Any unit has to be added by whoever displays it.
	 */
	private String compensation;
	/**
	 * Self-assessment and experience are free text, each kept as a single string.
	 */
	private String self_assessment;
	private String experience;

	public String getResumeName() {
		return resumeName;
	}

	public void setResumeName(String resumeName) {
		this.resumeName = resumeName;
	}

	public String getPortrait() {
		return portrait;
	}

	public void setPortrait(String portrait) {
		this.portrait = portrait;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getAge() {
		return age;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public String getEducation() {
		return education;
	}

	public void setEducation(String education) {
		this.education = education;
	}

	public String getExperience_year() {
		return experience_year;
	}

	public void setExperience_year(String experience_year) {
		this.experience_year = experience_year;
	}

	public String getEare() {
		return eare;
	}

	public void setEare(String eare) {
		this.eare = eare;
	}

	public String getCompensation() {
		return compensation;
	}

	public void setCompensation(String compensation) {
		this.compensation = compensation;
	}

	public String getSelf_assessment() {
		return self_assessment;
	}

	public void setSelf_assessment(String self_assessment) {
		this.self_assessment = self_assessment;
	}

	public String getExperience() {
		return experience;
	}

	public void setExperience(String experience) {
		this.experience = experience;
	}

}
