/*
 * Carries one short resume as String fields plus work and education lists, with getters and
 * setters but no logic. It implements Serializable, so the whole object, lists included, can be
 * written out and read back on another screen. Values such as birthday, years, month and score
 * stay Strings, so any arithmetic or date handling belongs to the caller. Paired fields like sex
 * and sexId are separate and set independently; nothing here keeps them in step.
 */
package com.cts.recruit.beans;

import java.io.Serializable;
import java.util.List;

/**
 * 微简历: the short resume read from getResumeInfoToMobile and passed to SeeResumeActivity.
 */
public class ResumeSlightBean implements Serializable {

	/**
	 * Kept fixed so that adding or removing fields does not by itself make previously serialized
	 * instances fail to read back; fields added later then read as null.
	 */
	private static final long serialVersionUID = 1L;
	private String opens;
	private String birthday;
	private String years;
	private String month;
	private String sex;
	private String sexId;
	private String education;
	private String educationId;
	private String seekPosition;
	private String seekPositionid;
	private String score;
	private String workexperiene_months;
	private String workexperiene_monthsid;
	private String workexperiene_monthsprivate;
	private String area;
	private String areaid;
	private String email;
	private String name;
	private String salary;
	private String csalary;
	private String head;
	private String mobile;
	private String discribe;
	private String time;
	/**
	 * Serializing this bean also serializes this list and each WorkExperienceBean in it, so that
	 * class must be Serializable or writing the bean throws NotSerializableException; a null list
	 * is written as null.
	 */
	private List<WorkExperienceBean> workEx;
	/**
	 * Same rule as workEx: each EducationExperienceBean in the list must be Serializable for this
	 * bean to be written out.
	 */
	private List<EducationExperienceBean> eduEx;

	public String getOpens() {
		return opens;
	}

	public void setOpens(String opens) {
		this.opens = opens;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getYears() {
		return years;
	}

	public void setYears(String years) {
		this.years = years;
	}

	public String getMonth() {
		return month;
	}

	public void setMonth(String month) {
		this.month = month;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getSexId() {
		return sexId;
	}

	public void setSexId(String sexId) {
		this.sexId = sexId;
	}

	public String getEducation() {
		return education;
	}

	public void setEducation(String education) {
		this.education = education;
	}

	public String getEducationId() {
		return educationId;
	}

	public void setEducationId(String educationId) {
		this.educationId = educationId;
	}

	public String getSeekPosition() {
		return seekPosition;
	}

	public void setSeekPosition(String seekPosition) {
		this.seekPosition = seekPosition;
	}

	public String getSeekPositionid() {
		return seekPositionid;
	}

	public void setSeekPositionid(String seekPositionid) {
		this.seekPositionid = seekPositionid;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public String getWorkexperiene_months() {
		return workexperiene_months;
	}

	public void setWorkexperiene_months(String workexperiene_months) {
		this.workexperiene_months = workexperiene_months;
	}

	public String getWorkexperiene_monthsid() {
		return workexperiene_monthsid;
	}

	public void setWorkexperiene_monthsid(String workexperiene_monthsid) {
		this.workexperiene_monthsid = workexperiene_monthsid;
	}

	public String getWorkexperiene_monthsprivate() {
		return workexperiene_monthsprivate;
	}

	public void setWorkexperiene_monthsprivate(String workexperiene_monthsprivate) {
		this.workexperiene_monthsprivate = workexperiene_monthsprivate;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getAreaid() {
		return areaid;
	}

	public void setAreaid(String areaid) {
		this.areaid = areaid;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSalary() {
		return salary;
	}

	public void setSalary(String salary) {
		this.salary = salary;
	}

	public String getCsalary() {
		return csalary;
	}

	public void setCsalary(String csalary) {
		this.csalary = csalary;
	}

	public String getHead() {
		return head;
	}

	public void setHead(String head) {
		this.head = head;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getDiscribe() {
		return discribe;
	}

	public void setDiscribe(String discribe) {
		this.discribe = discribe;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	/**
	 * Returns the stored list itself, or null if setWorkEx was never called, so callers check for
	 * null before iterating.
	 */
	public List<WorkExperienceBean> getWorkEx() {
		return workEx;
	}

	public void setWorkEx(List<WorkExperienceBean> workEx) {
		this.workEx = workEx;
	}

	public List<EducationExperienceBean> getEduEx() {
		return eduEx;
	}

	public void setEduEx(List<EducationExperienceBean> eduEx) {
		this.eduEx = eduEx;
	}

}
