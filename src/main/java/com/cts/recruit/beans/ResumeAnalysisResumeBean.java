/*
 * Holds one resume's summary for analysis as plain strings (name, refresh time, view count, open
 * state, id and type), each with a bare getter and setter.
 */
package com.cts.recruit.beans;

import java.io.Serializable;

/**
 * 简历解析简历信息，包括简历足迹，管理简历信息
 */
public class ResumeAnalysisResumeBean implements Serializable {
	/**
	 * 序列的版本号
	 */
	private static final long serialVersionUID = 1L;
	/** 简历名字 - 如：UI设计 **/
	private String resumeName;
	/** 刷新时间 - 如：1月13日 23:55 **/
	private String refreshTime;
	/**被浏览的数量**/
	private String viewCount;
	/**简历开放的状态**/
	private String opens;
	/**简历编号**/
	private String resumeId;
	/**简历Id类型 0或者 1**/
	private String resumetype;
	/**
	 * resumetype is a String here while ResumeBean keeps it as an int, so moving a value between
	 * the two needs a conversion.
	 */
	public String getResumetype() {
		return resumetype;
	}
	public void setResumetype(String resumetype) {
		this.resumetype = resumetype;
	}
	public String getResumeId() {
		return resumeId;
	}
	public void setResumeId(String resumeId) {
		this.resumeId = resumeId;
	}
	public String getResumeName() {
		return resumeName;
	}
	public void setResumeName(String resumeName) {
		this.resumeName = resumeName;
	}
	/**
	 * viewCount is kept as text, so counting or sorting by it requires parsing first.
	 */
	public String getViewCount() {
		return viewCount;
	}
	public void setViewCount(String viewCount) {
		this.viewCount = viewCount;
	}
	public String getRefreshTime() {
		return refreshTime;
	}
	public void setRefreshTime(String refreshTime) {
		this.refreshTime = refreshTime;
	}
	public String getOpens() {
		return opens;
	}
	public void setOpens(String opens) {
		this.opens = opens;
	}

}
