package com.cts.recruit.beans;

import java.io.Serializable;
import java.util.List;

/**
 * A city: id and name from the area XML, its districts, the pinyin sort key of the city list
 * and, for the located city, the position found by the location service.
 */
public class CityBean implements Serializable {

	/**
	 * Serializing a city also serializes its districts, so CountryBean and the list implementation
	 * must be serializable too.
	 */
	private static final long serialVersionUID = 1L;
	private long cityId;
	private String cityName;
	private List<CountryBean> countries; // 区/县
	private String sortKey; // 排序字母
	private String locDetail; // 定位的区和街道
	/**
	 * Both coordinates stay 0.0 unless set, so 0.0 cannot be told apart from an unset position.
	 */
	private double longitude;
	private double latitude;

	public long getCityId() {
		return cityId;
	}

	public void setCityId(long cityId) {
		this.cityId = cityId;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public List<CountryBean> getCountries() {
		return countries;
	}

	public void setCountries(List<CountryBean> countries) {
		this.countries = countries;
	}

	public String getSortKey() {
		return sortKey;
	}

	public void setSortKey(String sortKey) {
		this.sortKey = sortKey;
	}

	public String getLocDetail() {
		return locDetail;
	}

	public void setLocDetail(String locDetail) {
		this.locDetail = locDetail;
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
