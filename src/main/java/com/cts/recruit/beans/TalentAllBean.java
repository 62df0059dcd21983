/*
 * Holds one talent row as nine String fields with getters and setters and no logic; every field is
 * null until its setter runs, so a list adapter showing it must handle missing values. JSON
 * binders that work from bean methods match keys by getter and setter names, so renaming a method
 * changes which key fills the field.
 */
package com.cts.recruit.beans;

/**
 * A talent of the bidding list (getBiddingPerson).
 */
public class TalentAllBean {

	private String positionName;
	private String salary;
	private String userName;
	private String condition;
	private String intentArea;
	private String schoolName;
	private String avatar;
	private String rise;
	/**
	 * A single String, unlike the six separate tag fields of TalentMineBean.
	 */
	private String tag;

	public String getPositionName() {
		return positionName;
	}

	public void setPositionName(String positionName) {
		this.positionName = positionName;
	}

	public String getSalary() {
		return salary;
	}

	public void setSalary(String salary) {
		this.salary = salary;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getCondition() {
		return condition;
	}

	public void setCondition(String condition) {
		this.condition = condition;
	}

	public String getIntentArea() {
		return intentArea;
	}

	public void setIntentArea(String intentArea) {
		this.intentArea = intentArea;
	}

	public String getSchoolName() {
		return schoolName;
	}

	public void setSchoolName(String schoolName) {
		this.schoolName = schoolName;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getRise() {
		return rise;
	}

	public void setRise(String rise) {
		this.rise = rise;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

}
