/*
 * Describes one project entry of a resume. The @Table annotation names the table "project", and
 * the class is serializable so the entry can be passed whole. Fields are plain strings and ints
 * whose getters and setters only return and assign. Start and end are each split into a year and a
 * month string, and resumeId links the entry to its resume.
 */
package com.cts.recruit.beans;

import com.hao.finaldb.annotation.sqlite.Table;

import java.io.Serializable;

/**
 * 项目经历
 * 
 */
@Table(name = "project")
public class ProjectExperienceBean implements Serializable {
	/**
	 * 序列的版本号
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * id is an int that reads 0 until set; keyId is a separate string key, and neither setter
	 * changes the other.
	 */
	private int id;
	private String keyId;
	/**
	 * The four time strings are stored unchecked, so an end before the start, or a missing month,
	 * is kept as given.
	 */
	private String startTimeY;// 起始年月
	private String startTimeM;// 起始月
	private String endTimeY;// 终止年月
	private String endTimeM;// 终止月
	private String projectName;// 项目名称
	private String dutyDescription;// 职责负责描述
	private String projectDescription;// 项目描述
	private String holdPost;// 担任职位
	private String resumeId;// 简历编号
	/**
	 * 判断简历完整度 0 表示：不是简历中使用的，1表示是简历中使用的
	 */
	private int projectIntegrity;

	public String getKeyId() {
		return keyId;
	}

	public void setKeyId(String keyId) {
		this.keyId = keyId;
	}

	/**
	 * Returns 0 for an entry whose integrity was never set, so by the rule above a new entry
	 * counts as not used in a resume until it is set to 1.
	 */
	public int getProjectIntegrity() {
		return projectIntegrity;
	}

	public void setProjectIntegrity(int projectIntegrity) {
		this.projectIntegrity = projectIntegrity;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getHoldPost() {
		return holdPost;
	}

	public void setHoldPost(String holdPost) {
		this.holdPost = holdPost;
	}

	public String getEndTimeY() {
		return endTimeY;
	}

	public void setEndTimeY(String endTimeY) {
		this.endTimeY = endTimeY;
	}

	public String getEndTimeM() {
		return endTimeM;
	}

	public void setEndTimeM(String endTimeM) {
		this.endTimeM = endTimeM;
	}

	public String getStartTimeY() {
		return startTimeY;
	}

	public void setStartTimeY(String startTimeY) {
		this.startTimeY = startTimeY;
	}

	public String getStartTimeM() {
		return startTimeM;
	}

	public void setStartTimeM(String startTimeM) {
		this.startTimeM = startTimeM;
	}

	public String getProjectName() {
		return projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public String getDutyDescription() {
		return dutyDescription;
	}

	public void setDutyDescription(String dutyDescription) {
		this.dutyDescription = dutyDescription;
	}

	public String getProjectDescription() {
		return projectDescription;
	}

	public void setProjectDescription(String projectDescription) {
		this.projectDescription = projectDescription;
	}

	public String getResumeId() {
		return resumeId;
	}

	public void setResumeId(String resumeId) {
		this.resumeId = resumeId;
	}

}
