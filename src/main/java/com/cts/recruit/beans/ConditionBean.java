/*
 * Holds a position search filter: each choice has a numeric id and the text shown for it, plus a
 * page number and map coordinates. Both constructors set the same default ids and texts. The
 * two-argument one also reads the located city's coordinates and the last selected city's name
 * from SharedPreferencesUtil.
 */
package com.cts.recruit.beans;

import android.content.Context;

import com.cts.recruit.jenn.SharedPreferencesUtil;

import java.io.Serializable;

public class ConditionBean implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Fixed constant with no setter; it is not the current time.
	 */
	private final String timestamp = "1401324806";

	private final String source = "mobileapp";

	/**
	 * Each id here pairs with a display string below, for example positionId 0 with "请选择", and a
	 * setter changes only one side of a pair.
	 */
	private int positionId;

	private int areaId;

	private int salaryId;

	private int experienceId;

	private int scaleId;

	private String position;
	private String area;
	private String salary;
	private String experience;
	private String scale;

	/**
	 * longitude and latitude stay 0.0 under the one-argument constructor.
	 */
	private double longitude;

	private double latitude;

	private int page;

	/**
	 * The context argument is not used here, so the coordinates keep their 0.0 default.
	 */
	public ConditionBean(Context context) {
		this.positionId = 0;
		this.areaId = 0;
		// Salary alone defaults to -1 while the other ids start at 0, and its text is "面议".
		this.salaryId = -1;
		this.experienceId = 0;
		this.scaleId = 0;
		// Paging starts at 1, not 0.
		this.page = 1;

		this.position = "请选择";
		this.area = "默认";
		this.salary = "面议";
		this.experience = "不限";
		this.scale = "少于50人";
	}

	public ConditionBean(Context context, boolean initConditionBeanFlag) {

		this.positionId = 0;
		this.areaId = 0;
		this.salaryId = -1;
		this.experienceId = 0;
		this.scaleId = 0;
		this.page = 1;

		// getLocationCity is called once for longitude and again for latitude, so each value comes
		// from its own read.
		this.longitude = SharedPreferencesUtil.getLocationCity(context)
				.getLongitude();
		this.latitude = SharedPreferencesUtil.getLocationCity(context)
				.getLatitude();

		this.position = "请选择";
		// The area text becomes the last selected city's name, while areaId stays 0.
		this.area = SharedPreferencesUtil.getLastSelectCity(context)
				.getCityName();
		this.salary = "面议";
		this.experience = "不限";
		this.scale = "少于50人";
	}

	public int getPositionId() {
		return positionId;
	}

	public void setPositionId(int positionId) {
		this.positionId = positionId;
	}

	public int getAreaId() {
		return areaId;
	}

	public void setAreaId(int areaId) {
		this.areaId = areaId;
	}

	public int getSalaryId() {
		return salaryId;
	}

	public void setSalaryId(int salaryId) {
		this.salaryId = salaryId;
	}

	public int getExperienceId() {
		return experienceId;
	}

	public void setExperienceId(int experienceId) {
		this.experienceId = experienceId;
	}

	public int getScaleId() {
		return scaleId;
	}

	public void setScaleId(int scaleId) {
		this.scaleId = scaleId;
	}

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getSalary() {
		return salary;
	}

	public void setSalary(String salary) {
		this.salary = salary;
	}

	public String getExperience() {
		return experience;
	}

	public void setExperience(String experience) {
		this.experience = experience;
	}

	public String getScale() {
		return scale;
	}

	public void setScale(String scale) {
		this.scale = scale;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public String getSource() {
		return source;
	}

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	/**
	 * Static getter that returns the serialization version constant, 1.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

}
