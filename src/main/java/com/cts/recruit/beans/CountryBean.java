/*
 * Holds one district's id and name. It is Serializable so it can be stored in the serializable
 * CityBean.
 */
package com.cts.recruit.beans;

import java.io.Serializable;

/**
 * A district (区/县) of a city, read from assets area.xml.
 */
public class CountryBean implements Serializable {

	private static final long serialVersionUID = 1L;
	private long countryId;
	private String countryName;

	public long getCountryId() {
		return countryId;
	}

	public void setCountryId(long countryId) {
		this.countryId = countryId;
	}

	public String getCountryName() {
		return countryName;
	}

	public void setCountryName(String countryName) {
		this.countryName = countryName;
	}

}
