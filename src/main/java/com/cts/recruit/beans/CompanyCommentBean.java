/*
 * Holds one comment on a company: author, company, time, text and avatar as strings, plus two
 * integer codes. It has no logic beyond getters and setters.
 */
package com.cts.recruit.beans;

/**
 * A comment on a company; gist 1-4 is how the writer knows it, type -1/0/1 bad/so-so/good.
 */
public class CompanyCommentBean {

	private String keyId;
	private String userName;
	private String companyName;
	private String createTime;
	private String content;
	private String avatar;
	/**
	 * Defaults to 0, which lies outside the 1-4 range, so an unset value can be told apart from a
	 * real one.
	 */
	private int gist;
	/**
	 * Defaults to 0, which is itself a valid code (so-so). An unset type therefore cannot be told
	 * apart from a real one.
	 */
	private int type;

	public String getKeyId() {
		return keyId;
	}

	public void setKeyId(String keyId) {
		this.keyId = keyId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public int getGist() {
		return gist;
	}

	public void setGist(int gist) {
		this.gist = gist;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

}
