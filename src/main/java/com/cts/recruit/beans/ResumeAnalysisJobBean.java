/*
 * Carries the job-intention part of a resume analysis as strings only, with getters and setters
 * that just read and assign them.
 */
package com.cts.recruit.beans;

import java.io.Serializable;

/**
 * 简历解析职位信息，包括意向职位
 */
public class ResumeAnalysisJobBean implements Serializable {
	/**
	 * 序列的版本号
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * 意向职位 - 如：UI设计
	 */
	private String intentionPosition;
	/**
	 * 期望区域 - 如：北京
	 */
	private String expectArea;
	/**
	 * 期望区域编号
	 */
	private String expectAreaid;
	/**
	 * 找工作的状态
	 */
	private String sexlyStatus;
	/**
	 * 职位数量
	 */
	private String positionCount;
	/**
	 * 条件数量
	 */
	private String conditionCount;

	/**
	 * expectAreaid holds the code for the expectArea text. The two are set separately, so both
	 * must be updated together.
	 */
	public String getExpectAreaid() {
		return expectAreaid;
	}

	public void setExpectAreaid(String expectAreaid) {
		this.expectAreaid = expectAreaid;
	}

	public String getSexlyStatus() {
		return sexlyStatus;
	}

	public void setSexlyStatus(String sexlyStatus) {
		this.sexlyStatus = sexlyStatus;
	}

	public String getIntentionPosition() {
		return intentionPosition;
	}

	public void setIntentionPosition(String intentionPosition) {
		this.intentionPosition = intentionPosition;
	}

	public String getExpectArea() {
		return expectArea;
	}

	public void setExpectArea(String expectArea) {
		this.expectArea = expectArea;
	}

	/**
	 * positionCount and conditionCount are strings, not numbers. Callers must parse them before
	 * any arithmetic, and a null or non-numeric value is passed through as is.
	 */
	public String getPositionCount() {
		return positionCount;
	}

	public void setPositionCount(String positionCount) {
		this.positionCount = positionCount;
	}

	public String getConditionCount() {
		return conditionCount;
	}

	public void setConditionCount(String conditionCount) {
		this.conditionCount = conditionCount;
	}

}
