/*
 * Holds one sent message with its id, receiver, time and text. It is Serializable so it can be
 * passed whole as an Intent extra, and it has no logic.
 */
package com.cts.recruit.beans;

import java.io.Serializable;

/**
 * A sent message (发件箱).
 */
public class PersonalMsgOutboxBean implements Serializable {

	private static final long serialVersionUID = 1L;
	private String outboxID;
	private String receiver;
	/**
	 * The time is kept as received text and is not parsed into a date.
	 */
	private String time;
	private String content;

	public String getOutboxID() {
		return outboxID;
	}

	public void setOutboxID(String outboxID) {
		this.outboxID = outboxID;
	}

	public String getReceiver() {
		return receiver;
	}

	public void setReceiver(String receiver) {
		this.receiver = receiver;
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

}
