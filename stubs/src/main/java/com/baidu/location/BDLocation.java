/*
 * Stand-in for the Baidu location SDK's BDLocation (a device service; no registry serves it),
 * written here from the app's caller (utils/BaiduLocation): one located place.
 */
package com.baidu.location;

public class BDLocation {

	private final String city;
	private final String district;
	private final String street;
	private final double longitude;
	private final double latitude;

	public BDLocation(String city, String district, String street, double longitude,
			double latitude) {
		this.city = city;
		this.district = district;
		this.street = street;
		this.longitude = longitude;
		this.latitude = latitude;
	}

	public String getCity() {
		return city;
	}

	public String getDistrict() {
		return district;
	}

	public String getStreet() {
		return street;
	}

	public double getLongitude() {
		return longitude;
	}

	public double getLatitude() {
		return latitude;
	}
}
