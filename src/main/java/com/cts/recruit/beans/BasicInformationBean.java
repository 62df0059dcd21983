/*
 * Carries the basic section of a resume as plain string properties. It has no logic: each getter
 * and setter only reads or writes its own field.
 */
package com.cts.recruit.beans;

/**
 * Basic information of a resume, sent as JSON by CreateResumeBasicActivity.
 */
public class BasicInformationBean {

	/**
	 * Identifies the resume these details belong to.
	 */
	private String resumeId;
	private String name;
	/**
	 * Several values come in pairs of shown text and id, such as sex and sexid, nation and
	 * nationId, censusRegister and censusRegisterId, and residence and residenceId. Setting one
	 * half does not update the other, so callers must keep both halves in step.
	 */
	private String sex;
	private String sexid;
	private String nation;
	private String nationId;
	/**
	 * Stored as text. No unit or range is enforced here.
	 */
	private String height;
	/**
	 * The birth date is split into separate year, month and day strings. Nothing here checks that
	 * they form a valid date.
	 */
	private String birthYear;
	private String birthMonth;
	private String birthDay;
	private String maritalStatus;
	private String censusRegister;
	private String censusRegisterId;
	private String residence;
	private String residenceId;
	/**
	 * Telephone, email, mobile number and QQ number are separate strings, and none of them is
	 * validated here.
	 */
	private String telephone;
	private String email;
	private String mobileNo;
	private String qqNo;
	private String contactAddress;

	public String getResumeId() {
		return resumeId;
	}

	public void setResumeId(String resumeId) {
		this.resumeId = resumeId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getSexid() {
		return sexid;
	}

	public void setSexid(String sexid) {
		this.sexid = sexid;
	}

	public String getNation() {
		return nation;
	}

	public void setNation(String nation) {
		this.nation = nation;
	}

	public String getNationId() {
		return nationId;
	}

	public void setNationId(String nationId) {
		this.nationId = nationId;
	}

	public String getHeight() {
		return height;
	}

	public void setHeight(String height) {
		this.height = height;
	}

	public String getBirthYear() {
		return birthYear;
	}

	public void setBirthYear(String birthYear) {
		this.birthYear = birthYear;
	}

	public String getBirthMonth() {
		return birthMonth;
	}

	public void setBirthMonth(String birthMonth) {
		this.birthMonth = birthMonth;
	}

	public String getBirthDay() {
		return birthDay;
	}

	public void setBirthDay(String birthDay) {
		this.birthDay = birthDay;
	}

	public String getMaritalStatus() {
		return maritalStatus;
	}

	public void setMaritalStatus(String maritalStatus) {
		this.maritalStatus = maritalStatus;
	}

	public String getCensusRegister() {
		return censusRegister;
	}

	public void setCensusRegister(String censusRegister) {
		this.censusRegister = censusRegister;
	}

	public String getCensusRegisterId() {
		return censusRegisterId;
	}

	public void setCensusRegisterId(String censusRegisterId) {
		this.censusRegisterId = censusRegisterId;
	}

	public String getResidence() {
		return residence;
	}

	public void setResidence(String residence) {
		this.residence = residence;
	}

	public String getResidenceId() {
		return residenceId;
	}

	public void setResidenceId(String residenceId) {
		this.residenceId = residenceId;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getMobileNo() {
		return mobileNo;
	}

	public void setMobileNo(String mobileNo) {
		this.mobileNo = mobileNo;
	}

	public String getQqNo() {
		return qqNo;
	}

	public void setQqNo(String qqNo) {
		this.qqNo = qqNo;
	}

	public String getContactAddress() {
		return contactAddress;
	}

	public void setContactAddress(String contactAddress) {
		this.contactAddress = contactAddress;
	}

}
