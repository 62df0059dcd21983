/*
 * Finds the device's city through the Baidu location client and stores it in shared preferences.
 * getLocation creates and starts a LocationClient with GPS, high accuracy, bd09ll coordinates and
 * address lookup. A timer then checks once a second until the client reports started, sends one
 * requestLocation and cancels itself. Results arrive in MyLocationListener, which asks again while
 * no city comes back. The first result with a city goes to saveToSharePreferences, and then the
 * client is stopped. Saving also sets LocatoinService's success flag, stops that service and
 * notifies the optional BaiduLocationLisener.
 */
package com.cts.recruit.utils;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.cts.recruit.beans.CityBean;
import com.cts.recruit.beans.UserSettings;
import com.cts.recruit.jenn.SharedPreferencesUtil;
import com.cts.recruit.service.LocatoinService;

import java.util.Timer;
import java.util.TimerTask;

public class BaiduLocation {

	/**
	 * Stays null until getLocation runs; each call replaces it with a new client.
	 */
	public LocationClient mLocationClient = null;
	public BDLocationListener myListener = new MyLocationListener();
	private Context context;
	private BaiduLocationLisener lisener;

	public BaiduLocation(Context context) {
		this.context = context;
	}

	/**
	 * The listener is optional; with the one-argument constructor it stays null and no callback is
	 * made.
	 */
	public BaiduLocation(Context context, BaiduLocationLisener lisener) {
		this.context = context;
		this.lisener = lisener;
	}

	public void getLocation() {
		mLocationClient = new LocationClient(context.getApplicationContext()); // 声明LocationClient类
		mLocationClient.registerLocationListener(myListener); // 注册监听函数

		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy); // 设置定位模式
		option.setCoorType("bd09ll"); // 返回的定位结果是百度经纬度,默认值gcj02
		option.setIsNeedAddress(true);
		// With a scan span of 5000 ms, the client keeps sending requests every 5 seconds until it
		// is stopped.
		option.setScanSpan(5000); // 设置发起定位请求的间隔时间为5000ms
		option.disableCache(true);
		option.setAddrType("all");
		mLocationClient.setLocOption(option);
		mLocationClient.start(); // 开长监听
		// Starts after 1 s and repeats every 1 s until the client reports started; cancel inside
		// run stops all later runs.
		final Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				if (mLocationClient.isStarted()) {
					mLocationClient.requestLocation(); // 请求位置信息
					timer.cancel();
				}
			}
		}, 1000, 1000);
	}

	/**
	 * Saves the city as the located city and, unless the user has picked a city (getSelectCity),
	 * also as the last selected city.
	 */
	private void saveToSharePreferences(String locString, String locDetail,
			double longitude, double latitude) {
		CityBean city = new CityBean();
		city.setCityName(locString);
		city.setLocDetail(locDetail);
		city.setLongitude(longitude);
		city.setLatitude(latitude);
		SharedPreferencesUtil.setLocationCity(context, city);
		UserSettings userSettings = SharedPreferencesUtil
				.getUserSettings(context);
		if (userSettings == null || !userSettings.getSelectCity()) {
			SharedPreferencesUtil.setLastSelectCity(context, city);
		}
		// This static flag is set before the service is stopped, so the service can read that a
		// location was found.
		LocatoinService.mgetLocationSuccess = true;
		LocatoinService.stopService(context,
				"com.cts.recruit.service.LocatoinService");
		// The callback runs after both preference writes, so the listener can already read the
		// stored city.
		if (lisener != null) {
			lisener.success(locString);
		}

	}

	public class MyLocationListener implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			if (location != null) {
				String locString = location.getCity();
				String locDetail = location.getDistrict() + location.getStreet();
				double longitude = location.getLongitude();
				double latitude = location.getLatitude();
				// Without a city name the client is asked again and keeps running; the first result
				// with a city stops it, so only one location is handled per getLocation call.
				if (locString != null) {
					saveToSharePreferences(locString, locDetail, longitude,
							latitude);
					// The client is stopped only after the save, so the listener is notified
					// first.
					mLocationClient.stop();
				} else {
					if (mLocationClient != null
							&& mLocationClient.isStarted()) {
						mLocationClient.requestLocation(); // 请求位置信息
					}
				}
			}
		}

		@Override
		public void onReceivePoi(BDLocation poiLocation) {
		}
	}

	/**
	 * Receives only the city name; the coordinates and details are read back from preferences.
	 */
	public interface BaiduLocationLisener {
		public void success(String city);
	}
}
