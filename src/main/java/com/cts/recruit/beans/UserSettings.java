/*
 * Stores a numeric id and a selectCity flag that starts false; the flag's getter is named
 * getSelectCity, not isSelectCity.
 */
package com.cts.recruit.beans;

/**
 * 手机 设置 城市 账号
 *
 *
 */
public class UserSettings implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private long id;
	private boolean selectCity;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public boolean getSelectCity() {
		return selectCity;
	}

	public void setSelectCity(boolean selectCity) {
		this.selectCity = selectCity;
	}

}
