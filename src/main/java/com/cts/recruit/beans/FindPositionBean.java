/*
 * Search request whose string ids and page are fixed at construction, because the class has no
 * setters. The no-argument constructor leaves all six of them null. timestamp, source and key are
 * constants that are the same in every instance.
 */
package com.cts.recruit.beans;

/**
 * 
 * 职位搜索条件添加实体类
 */
public class FindPositionBean {
	private String positionid;//职位ID
	private String areaid;//地区
	private String salaryid;//薪资
	private String experienceid;//经验
	private String scaleid;//公司规模
	private String page;//页码
	/**
	 * Same fixed timestamp and source values as ConditionBean.
	 */
	private final String timestamp="1401324806";
	private final String source="mobileapp";
	private final String key="";
	
	public FindPositionBean(){}
	
	/**
	 * Arguments are stored as given, with no parsing or null checks.
	 */
	public FindPositionBean(String positionid,String areaid,String salaryid,String experienceid,String scaleid,String page){
		this.positionid=positionid;
		this.areaid=areaid;
		this.salaryid=salaryid;
		this.experienceid=experienceid;
		this.scaleid=scaleid;
		this.page=page;
	}

	public String getPositionid() {
		return positionid;
	}

	public String getAreaid() {
		return areaid;
	}

	public String getSalaryid() {
		return salaryid;
	}

	public String getExperienceid() {
		return experienceid;
	}

	public String getScaleid() {
		return scaleid;
	}

	public String getPage() {
		return page;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public String getSource() {
		return source;
	}

	public String getKey() {
		return key;
	}

}
