/*
 * Serializable comment record that holds a numeric type with the text fields causes, content and
 * gist, and has a toString that prints all four.
 */
package com.cts.recruit.beans;

import java.io.Serializable;

/**
 * 评论实体类
 * 
 */
public class CommentBean implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Defaults to 0 until it is set.
	 */
	private int type;
	private String causes;// 发帖原因
	private String content;
	private String gist;

	public String getCauses() {
		return causes;
	}

	public void setCauses(String causes) {
		this.causes = causes;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getGist() {
		return gist;
	}

	public void setGist(String gist) {
		this.gist = gist;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	/**
	 * Lists every field; a null string prints as "null".
	 */
	@Override
	public String toString() {
		return "CommentBean [type=" + type + ", causes=" + causes
				+ ", content=" + content + ", gist=" + gist + "]";
	}

}
