/*
 * Holds the signed-in user's bidding resume as flat String fields, two experience lists and six
 * separate tag slots, with getters and setters but no logic. Every field starts null, and nothing
 * here checks that related fields such as intentArea and workArea agree. Unlike ResumeSlightBean
 * it does not implement Serializable, so it cannot be put into an Intent as a Serializable extra
 * without that change. The work experience list uses WorkExperienceBean, the same element type the
 * short resume carries.
 */
package com.cts.recruit.beans;

import java.util.List;

/**
 * The user's own bidding resume (getBiddingResume).
 */
public class TalentMineBean {

	private String userName;
	/**
	 * positionName and intentPosition are separate fields set independently; nothing copies one
	 * into the other.
	 */
	private String positionName;
	private String gender;
	private String age;
	private String edu;
	private String exp;
	private String salary;
	private String intentArea;
	/**
	 * The tags are six fixed slots rather than a list, so a seventh tag needs a new field with its
	 * own getter and setter, and code that shows tags has to check each slot for null.
	 */
	private String tag1;
	private String tag2;
	private String tag3;
	private String tag4;
	private String tag5;
	private String tag6;
	private String intentPosition;
	private String positionCategory;
	private String workArea;
	private String workdays;
	private String welfare;
	private String currentStatus;
	private String needTime;
	private String accommodationReq;
	private String devDirection;
	private String otherReq;
	/**
	 * Stored exactly as given; deciding whether it is empty or usable is left to the code that
	 * loads it into a view.
	 */
	private String userHead;
	/**
	 * The four mine_ values are Strings, so any number shown from them is the text as set; callers
	 * must parse them before comparing or adding.
	 */
	private String mine_invite;
	private String mine_browse;
	private String mine_comment;
	private String mine_favourite;
	private String selfEvaluate;
	/**
	 * Null until setWorkExp runs; the getter returns the stored list itself, so changes a caller
	 * makes to it show through this bean.
	 */
	private List<WorkExperienceBean> workExp;
	/**
	 * Same as workExp, holding ProjectExperienceBean items.
	 */
	private List<ProjectExperienceBean> projectExp;

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPositionName() {
		return positionName;
	}

	public void setPositionName(String positionName) {
		this.positionName = positionName;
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

	public String getEdu() {
		return edu;
	}

	public void setEdu(String edu) {
		this.edu = edu;
	}

	public String getExp() {
		return exp;
	}

	public void setExp(String exp) {
		this.exp = exp;
	}

	public String getSalary() {
		return salary;
	}

	public void setSalary(String salary) {
		this.salary = salary;
	}

	public String getIntentArea() {
		return intentArea;
	}

	public void setIntentArea(String intentArea) {
		this.intentArea = intentArea;
	}

	public String getTag1() {
		return tag1;
	}

	public void setTag1(String tag1) {
		this.tag1 = tag1;
	}

	public String getTag2() {
		return tag2;
	}

	public void setTag2(String tag2) {
		this.tag2 = tag2;
	}

	public String getTag3() {
		return tag3;
	}

	public void setTag3(String tag3) {
		this.tag3 = tag3;
	}

	public String getTag4() {
		return tag4;
	}

	public void setTag4(String tag4) {
		this.tag4 = tag4;
	}

	public String getTag5() {
		return tag5;
	}

	public void setTag5(String tag5) {
		this.tag5 = tag5;
	}

	public String getTag6() {
		return tag6;
	}

	public void setTag6(String tag6) {
		this.tag6 = tag6;
	}

	public String getIntentPosition() {
		return intentPosition;
	}

	public void setIntentPosition(String intentPosition) {
		this.intentPosition = intentPosition;
	}

	public String getPositionCategory() {
		return positionCategory;
	}

	public void setPositionCategory(String positionCategory) {
		this.positionCategory = positionCategory;
	}

	public String getWorkArea() {
		return workArea;
	}

	public void setWorkArea(String workArea) {
		this.workArea = workArea;
	}

	public String getWorkdays() {
		return workdays;
	}

	public void setWorkdays(String workdays) {
		this.workdays = workdays;
	}

	public String getWelfare() {
		return welfare;
	}

	public void setWelfare(String welfare) {
		this.welfare = welfare;
	}

	public String getCurrentStatus() {
		return currentStatus;
	}

	public void setCurrentStatus(String currentStatus) {
		this.currentStatus = currentStatus;
	}

	public String getNeedTime() {
		return needTime;
	}

	public void setNeedTime(String needTime) {
		this.needTime = needTime;
	}

	public String getAccommodationReq() {
		return accommodationReq;
	}

	public void setAccommodationReq(String accommodationReq) {
		this.accommodationReq = accommodationReq;
	}

	public String getDevDirection() {
		return devDirection;
	}

	public void setDevDirection(String devDirection) {
		this.devDirection = devDirection;
	}

	public String getOtherReq() {
		return otherReq;
	}

	public void setOtherReq(String otherReq) {
		this.otherReq = otherReq;
	}

	public String getUserHead() {
		return userHead;
	}

	public void setUserHead(String userHead) {
		this.userHead = userHead;
	}

	public String getMine_invite() {
		return mine_invite;
	}

	public void setMine_invite(String mine_invite) {
		this.mine_invite = mine_invite;
	}

	public String getMine_browse() {
		return mine_browse;
	}

	public void setMine_browse(String mine_browse) {
		this.mine_browse = mine_browse;
	}

	public String getMine_comment() {
		return mine_comment;
	}

	public void setMine_comment(String mine_comment) {
		this.mine_comment = mine_comment;
	}

	public String getMine_favourite() {
		return mine_favourite;
	}

	public void setMine_favourite(String mine_favourite) {
		this.mine_favourite = mine_favourite;
	}

	public String getSelfEvaluate() {
		return selfEvaluate;
	}

	public void setSelfEvaluate(String selfEvaluate) {
		this.selfEvaluate = selfEvaluate;
	}

	public List<WorkExperienceBean> getWorkExp() {
		return workExp;
	}

	public void setWorkExp(List<WorkExperienceBean> workExp) {
		this.workExp = workExp;
	}

	public List<ProjectExperienceBean> getProjectExp() {
		return projectExp;
	}

	public void setProjectExp(List<ProjectExperienceBean> projectExp) {
		this.projectExp = projectExp;
	}

}
