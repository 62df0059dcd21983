/*
 * Holds one award or certificate entry tied to a resume through resumeId, as plain fields with
 * getters and setters and no logic. The @Table annotation maps the class to a table named rewards.
 */
package com.cts.recruit.beans;

import com.hao.finaldb.annotation.sqlite.Table;

import java.io.Serializable;

/**
 * 证书基本信息
 * 
 */
@Table(name="rewards")
public class RewardsBean implements Serializable{
	/**
	 * Fixed serial version; changing it makes instances serialized before the change fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = 1L;
	private int id;
	private String resumeId;
	private String awardsName;
	/**
	 * The award date is kept as separate year and month strings, read through getAwardsYTime and
	 * getAwardsMTime.
	 */
	private String awardsYTime;
	private String awardsMTime;
	private int awardsIntegrity;
    private String keyId;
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
	public String getAwardsName() {
		return awardsName;
	}
	public void setAwardsName(String awardsName) {
		this.awardsName = awardsName;
	}
	public String getAwardsYTime() {
		return awardsYTime;
	}
	public void setAwardsYTime(String awardsYTime) {
		this.awardsYTime = awardsYTime;
	}
	public String getAwardsMTime() {
		return awardsMTime;
	}
	public void setAwardsMTime(String awardsMTime) {
		this.awardsMTime = awardsMTime;
	}
	public int getAwardsIntegrity() {
		return awardsIntegrity;
	}
	public void setAwardsIntegrity(int awardsIntegrity) {
		this.awardsIntegrity = awardsIntegrity;
	}
	public String getKeyId() {
		return keyId;
	}
	public void setKeyId(String keyId) {
		this.keyId = keyId;
	}
}
