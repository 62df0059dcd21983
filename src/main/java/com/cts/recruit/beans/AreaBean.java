/*
 * Holds one province with its id, name and list of cities. It only stores and returns these
 * values.
 */
package com.cts.recruit.beans;

import java.util.List;

/**
 * A province with its cities, read from assets areas.xml.
 */
public class AreaBean {

	private long provinceId;
	private String provinceName;
	/**
	 * Cities of this province. The list is null until setCitys is called.
	 */
	private List<CityBean> citys;

	public long getProvinceId() {
		return provinceId;
	}

	public void setProvinceId(long provinceId) {
		this.provinceId = provinceId;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}

	public List<CityBean> getCitys() {
		return citys;
	}

	public void setCitys(List<CityBean> citys) {
		this.citys = citys;
	}

}
