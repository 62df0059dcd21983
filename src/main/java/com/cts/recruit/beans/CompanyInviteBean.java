/*
 * Holds one invitation as shown in the list. It is Serializable so the whole bean can travel as an
 * Intent extra, which is how TalentInviteInfoActivity receives it.
 */
package com.cts.recruit.beans;

import java.io.Serializable;

/**
 * A company's invitation to a bidding talent (人才邀请/被邀面试).
 */
public class CompanyInviteBean implements Serializable {

	private static final long serialVersionUID = 1L;
	private String position;
	private String eare;
	/**
	 * TalentInviteInfoActivity appends a per-month unit unless the trimmed text is 面议.
	 */
	private String compensation;
	private String companyName;
	private String time;
	/**
	 * Kept as a string. TalentInviteInfoActivity trims it, treats null as unanswered, and sets it
	 * to "1" after a successful accept.
	 */
	private String accept;
	private String companyLogo;
	private String welfare;
	/**
	 * Sent as the inviteID parameter in both the detail request and the accept request.
	 */
	private String inviteID;

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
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

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getAccept() {
		return accept;
	}

	public void setAccept(String accept) {
		this.accept = accept;
	}

	public String getCompanyLogo() {
		return companyLogo;
	}

	public void setCompanyLogo(String companyLogo) {
		this.companyLogo = companyLogo;
	}

	public String getInviteID() {
		return inviteID;
	}

	public void setInviteID(String inviteID) {
		this.inviteID = inviteID;
	}

	public String getWelfare() {
		return welfare;
	}

	public void setWelfare(String welfare) {
		this.welfare = welfare;
	}

}
