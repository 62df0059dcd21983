/*
 * Holds one talent bidding listing as display-ready strings, plus a list of strings. The strings
 * cover person details such as name, city, sex, age and education, job and salary data, the
 * bidding company and bid, and counts of invites, views, collections, comments, reports and
 * shares. Every field is set and read through plain accessors with no conversion. toString renders
 * all eighteen fields on one line.
 */
package com.cts.recruit.beans;

import java.util.List;

// 人才竞标
public class TalentBiddingBean {
	private String tv_name;
	private String tv_city;
	private String tv_sex;
	/**
	 * Age is a string, so a caller must parse it before sorting or comparing.
	 */
	private String tv_age;
	private String tv_education;
	private String tv_work;
	private String tv_work_city;
	private String tv_salary;
	private String tv_talent_type;
	private String tv_company;
	private String tv_bid;
	/**
	 * The counts are strings as well; to add to one, a caller must parse it and write the new text
	 * back.
	 */
	private String tv_invitecoutn;
	private String tv_browsecount;
	private String tv_collectioncount;
	private String tv_commentcount;
	private String tv_reportcount;
	private String tv_sharecount;
	/**
	 * Null until setList is called; nothing here creates an empty list.
	 */
	private List<String> list;
	
	
	
	public List<String> getList() {
		return list;
	}

	/**
	 * Stores the caller's list reference itself, so later changes to that list show through
	 * getList and toString.
	 */
	public void setList(List<String> list) {
		this.list = list;
	}

	public String getTv_name() {
		return tv_name;
	}
	
	public void setTv_name(String tv_name) {
		this.tv_name = tv_name;
	}
	
	public String getTv_city() {
		return tv_city;
	}
	
	public void setTv_city(String tv_city) {
		this.tv_city = tv_city;
	}
	
	public String getTv_sex() {
		return tv_sex;
	}
	
	public void setTv_sex(String tv_sex) {
		this.tv_sex = tv_sex;
	}
	
	public String getTv_age() {
		return tv_age;
	}
	
	public void setTv_age(String tv_age) {
		this.tv_age = tv_age;
	}
	
	public String getTv_education() {
		return tv_education;
	}
	
	public void setTv_education(String tv_education) {
		this.tv_education = tv_education;
	}
	
	public String getTv_work() {
		return tv_work;
	}
	
	public void setTv_work(String tv_work) {
		this.tv_work = tv_work;
	}
	
	public String getTv_work_city() {
		return tv_work_city;
	}
	
	public void setTv_work_city(String tv_work_city) {
		this.tv_work_city = tv_work_city;
	}
	
	public String getTv_salary() {
		return tv_salary;
	}
	
	public void setTv_salary(String tv_salary) {
		this.tv_salary = tv_salary;
	}
	
	public String getTv_talent_type() {
		return tv_talent_type;
	}
	
	public void setTv_talent_type(String tv_talent_type) {
		this.tv_talent_type = tv_talent_type;
	}
	
	public String getTv_company() {
		return tv_company;
	}
	
	public void setTv_company(String tv_company) {
		this.tv_company = tv_company;
	}
	
	public String getTv_bid() {
		return tv_bid;
	}
	
	public void setTv_bid(String tv_bid) {
		this.tv_bid = tv_bid;
	}
	
	public String getTv_invitecoutn() {
		return tv_invitecoutn;
	}
	
	public void setTv_invitecoutn(String tv_invitecoutn) {
		this.tv_invitecoutn = tv_invitecoutn;
	}
	
	public String getTv_browsecount() {
		return tv_browsecount;
	}
	
	public void setTv_browsecount(String tv_browsecount) {
		this.tv_browsecount = tv_browsecount;
	}
	
	public String getTv_collectioncount() {
		return tv_collectioncount;
	}
	
	public void setTv_collectioncount(String tv_collectioncount) {
		this.tv_collectioncount = tv_collectioncount;
	}
	
	public String getTv_commentcount() {
		return tv_commentcount;
	}
	
	public void setTv_commentcount(String tv_commentcount) {
		this.tv_commentcount = tv_commentcount;
	}
	
	public String getTv_reportcount() {
		return tv_reportcount;
	}
	
	public void setTv_reportcount(String tv_reportcount) {
		this.tv_reportcount = tv_reportcount;
	}
	
	public String getTv_sharecount() {
		return tv_sharecount;
	}
	
	public void setTv_sharecount(String tv_sharecount) {
		this.tv_sharecount = tv_sharecount;
	}
	
	/**
	 * Builds a bracketed name=value list in declaration order and ends with the list's own
	 * toString. Unset fields print as null: a bean with only tv_name set to "A" gives
	 * "TalentBiddingBean [tv_name=A, tv_city=null, ..., list=null]".
	 */
	@Override
	public String toString() {
		return "TalentBiddingBean [tv_name=" + tv_name + ", tv_city=" + tv_city
				+ ", tv_sex=" + tv_sex + ", tv_age=" + tv_age
				+ ", tv_education=" + tv_education + ", tv_work=" + tv_work
				+ ", tv_work_city=" + tv_work_city + ", tv_salary=" + tv_salary
				+ ", tv_talent_type=" + tv_talent_type + ", tv_company="
				+ tv_company + ", tv_bid=" + tv_bid + ", tv_invitecoutn="
				+ tv_invitecoutn + ", tv_browsecount=" + tv_browsecount
				+ ", tv_collectioncount=" + tv_collectioncount
				+ ", tv_commentcount=" + tv_commentcount + ", tv_reportcount="
				+ tv_reportcount + ", tv_sharecount=" + tv_sharecount
				+ ", list=" + list + "]";
	}

	

}
