/*
 * Holds one slide of the home page carousel as an id, an image URL and a description, each a
 * string that is stored unchanged.
 */
package com.cts.recruit.beans;

/**
 * 首页滑动图片frame
 * 
 */
public class HomeViewFlowBean {
	private String viewFlowId;// 图片ID
	/**
	 * The URL is kept as it is given, with no check on its format.
	 */
	private String viewFlowImageUrl; // 图片url

	private String viewFlowDesc; // 图片描述

	public String getViewFlowId() {
		return viewFlowId;
	}

	public void setViewFlowId(String viewFlowId) {
		this.viewFlowId = viewFlowId;
	}

	public String getViewFlowImageUrl() {
		return viewFlowImageUrl;
	}

	public void setViewFlowImageUrl(String viewFlowImageUrl) {
		this.viewFlowImageUrl = viewFlowImageUrl;
	}

	public String getViewFlowDesc() {
		return viewFlowDesc;
	}

	public void setViewFlowDesc(String viewFlowDesc) {
		this.viewFlowDesc = viewFlowDesc;
	}

	/**
	 * The label printed is "ViewFlowBean", not the class name.
	 */
	@Override
	public String toString() {
		return "ViewFlowBean [viewFlowId=" + viewFlowId
				+ ", viewFlowImageUrl=" + viewFlowImageUrl
				+ ", viewFlowDesc=" + viewFlowDesc + "]";
	}

}
