package com.cts.recruit.beans;

import java.io.Serializable;

/**
 * One choice of a picker or filter list: a numeric id and the text shown.
 */
public class ChoiceBean implements Serializable {

	/**
	 * Serializable so it can travel in an Intent extra. Unlike most beans here, the id is an int.
	 */
	private static final long serialVersionUID = 1L;
	private int id;
	private String content;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

}
