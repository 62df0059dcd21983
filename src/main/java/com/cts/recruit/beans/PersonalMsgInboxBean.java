/*
 * Holds one received message with its id, sender, time, text and read flag. It is Serializable so
 * it can be passed whole as an Intent extra.
 */
package com.cts.recruit.beans;

import java.io.Serializable;

/**
 * A received message (收件箱); isRead "1" marks it new.
 */
public class PersonalMsgInboxBean implements Serializable {

	private static final long serialVersionUID = 1L;
	private String inboxID;
	private String sender;
	private String time;
	private String content;
	/**
	 * A string rather than a boolean. Nothing sets a default, so readers must handle null and
	 * unexpected values.
	 */
	private String isRead;

	public String getInboxID() {
		return inboxID;
	}

	public void setInboxID(String inboxID) {
		this.inboxID = inboxID;
	}

	public String getSender() {
		return sender;
	}

	public void setSender(String sender) {
		this.sender = sender;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getIsRead() {
		return isRead;
	}

	public void setIsRead(String isRead) {
		this.isRead = isRead;
	}

}
