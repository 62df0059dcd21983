/*
 * Describes one interview invitation a user received: the company and position, contact and
 * interview details, read and reply markers, and the message history as a list of Conversation
 * entries. Every scalar is a String, including dates, times and the yes/no markers, so no parsing
 * or format check happens here. Conversation is a non-static inner class, so each entry belongs to
 * an enclosing invite instance and holds a reference to it.
 */
package com.cts.recruit.beans;

import java.io.Serializable;
import java.util.List;

public class PersonalReceiveInviteBean implements Serializable {

	/**
	 * Shared with the static getSerialversionuid accessor below.
	 */
	private static final long serialVersionUID = 1L;
	// 收到的邀请ID
	private String receiveInviteID;
	// 公司名
	private String companyName;
	// 职位
	private String position;
	// 薪酬范围
	private String compensation;
	// 工作地点
	private String workAddr;
	// 发送邀请日期
	private String inviteDate;
	// 公司介绍
	private String companyMsg;
	// 岗位详情地址
	private String postitionInfoUrl;
	// 面试时间
	private String interviewTime;
	// 联系人
	private String linkName;
	// 联系电话
	private String linkPhone;
	// 邮箱
	private String linkEmail;
	// 面试地点
	private String interviewAddr;
	// 是否回复
	private String respond;
	// 是否阅读
	private String isRead;

	// 公司图标
	private String companyIcon;
	// 用户图标
	private String userIcon;

	// 职位id
	private String positionid;

	/**
	 * The position id is stored as text alongside postitionInfoUrl, and the two are set
	 * separately.
	 */
	public String getPositionid() {
		return positionid;
	}

	public void setPositionid(String positionid) {
		this.positionid = positionid;
	}

	
	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public String getCompensation() {
		return compensation;
	}

	public void setCompensation(String compensation) {
		this.compensation = compensation;
	}

	public String getWorkAddr() {
		return workAddr;
	}

	public void setWorkAddr(String workAddr) {
		this.workAddr = workAddr;
	}

	public String getInviteDate() {
		return inviteDate;
	}

	public void setInviteDate(String inviteDate) {
		this.inviteDate = inviteDate;
	}

	public String getCompanyMsg() {
		return companyMsg;
	}

	public void setCompanyMsg(String companyMsg) {
		this.companyMsg = companyMsg;
	}

	public String getPostitionInfoUrl() {
		return postitionInfoUrl;
	}

	public void setPostitionInfoUrl(String postitionInfoUrl) {
		this.postitionInfoUrl = postitionInfoUrl;
	}

	public String getInterviewTime() {
		return interviewTime;
	}

	public void setInterviewTime(String interviewTime) {
		this.interviewTime = interviewTime;
	}

	public String getLinkName() {
		return linkName;
	}

	public void setLinkName(String linkName) {
		this.linkName = linkName;
	}

	public String getLinkPhone() {
		return linkPhone;
	}

	public void setLinkPhone(String linkPhone) {
		this.linkPhone = linkPhone;
	}

	public String getLinkEmail() {
		return linkEmail;
	}

	public void setLinkEmail(String linkEmail) {
		this.linkEmail = linkEmail;
	}

	public String getInterviewAddr() {
		return interviewAddr;
	}

	public void setInterviewAddr(String interviewAddr) {
		this.interviewAddr = interviewAddr;
	}

	/**
	 * Reply marker kept as a string; its allowed values are up to whoever sets it.
	 */
	public String getRespond() {
		return respond;
	}

	public void setRespond(String respond) {
		this.respond = respond;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public String getIsRead() {
		return isRead;
	}

	public void setIsRead(String isRead) {
		this.isRead = isRead;
	}

	public String getReceiveInviteID() {
		return receiveInviteID;
	}

	public void setReceiveInviteID(String receiveInviteID) {
		this.receiveInviteID = receiveInviteID;
	}

	/** 对话记录 */
	public class Conversation implements Serializable {
		/**
		 * Because Conversation is an inner class, creating one needs an existing invite
		 * (invite.new Conversation()), and serializing an entry also serializes the invite it
		 * points to.
		 */
		private static final long serialVersionUID = 1L;

		/**
		 * type, content and time are free strings; nothing here restricts type to a fixed set.
		 */
		private String type;
		private String content;
		private String time;

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public String getType() {
			return type;
		}

		public void setType(String type) {
			this.type = type;
		}

		public String getTime() {
			return time;
		}

		public void setTime(String time) {
			this.time = time;
		}
	}

	/**
	 * Null until setConversations is called; no empty list is created by default.
	 */
	private List<Conversation> conversations;

	public List<Conversation> getConversations() {
		return conversations;
	}

	/**
	 * Stores the caller's list itself, so later changes to that list show through this bean, and
	 * getConversations hands out that same list.
	 */
	public void setConversations(List<Conversation> conversations) {
		this.conversations = conversations;
	}

	/**
	 * Icon values are plain strings; nothing here loads or checks them.
	 */
	public String getUserIcon() {
		return userIcon;
	}

	public void setUserIcon(String userIcon) {
		this.userIcon = userIcon;
	}

	public String getCompanyIcon() {
		return companyIcon;
	}

	public void setCompanyIcon(String companyIcon) {
		this.companyIcon = companyIcon;
	}

	/**
	 * Prints every field, including the conversations list; Conversation has no toString of its
	 * own, so each entry shows only as its class name and hash code.
	 */
	@Override
	public String toString() {
		return "PersonalReceiveInviteBean [receiveInviteID=" + receiveInviteID + ", companyName=" + companyName
				+ ", position=" + position + ", compensation=" + compensation + ", workAddr=" + workAddr
				+ ", inviteDate=" + inviteDate + ", companyMsg=" + companyMsg + ", postitionInfoUrl="
				+ postitionInfoUrl + ", interviewTime=" + interviewTime + ", linkName=" + linkName + ", linkPhone="
				+ linkPhone + ", linkEmail=" + linkEmail + ", interviewAddr=" + interviewAddr + ", respond=" + respond
				+ ", isRead=" + isRead + ", companyIcon=" + companyIcon + ", userIcon=" + userIcon + ", positionid="
				+ positionid + ", conversations=" + conversations + "]";
	}
	
	
}
