/*
 * Holds the salary and welfare terms of one post as seven strings, including the yearly leave days
 * and daily working hours as text, with plain accessors.
 */
package com.cts.recruit.beans;

/**
 * 薪资及福利
 * 
 *
 */
public class WelfareBean {
	private String endowment;//养老
	private String injury;//医疗
	private String funds;//公积金
	private String housing;//住房补贴
	private String lunch;//餐饮
	private String daynum;//年休假天数
	private String hournum;//一天工作小时数
	
	/*** getter and setter ↓ ***/
	
	public String getEndowment() {
		return endowment;
	}
	public void setEndowment(String endowment) {
		this.endowment = endowment;
	}
	public String getInjury() {
		return injury;
	}
	public void setInjury(String injury) {
		this.injury = injury;
	}
	public String getFunds() {
		return funds;
	}
	public void setFunds(String funds) {
		this.funds = funds;
	}
	public String getHousing() {
		return housing;
	}
	public void setHousing(String housing) {
		this.housing = housing;
	}
	public String getLunch() {
		return lunch;
	}
	public void setLunch(String lunch) {
		this.lunch = lunch;
	}
	public String getDaynum() {
		return daynum;
	}
	public void setDaynum(String daynum) {
		this.daynum = daynum;
	}
	public String getHournum() {
		return hournum;
	}
	public void setHournum(String hournum) {
		this.hournum = hournum;
	}
	/**
	 * Joins all seven fields with no separator, so values run together and unset ones print as
	 * null. For example, endowment "1", injury "0" and the rest unset give
	 * "10nullnullnullnullnull".
	 */
	@Override
	public String toString() {
		return endowment + injury + funds + housing + lunch + daynum + hournum;
	}
	
	

}
