package com.cts.recruit.service;

import android.content.Context;
import android.content.Intent;

/**
 * 定位: remembers whether a location was found in this run (set by BaiduLocation, read by the
 * near and recommended job lists so they do not locate again).
 */
public class LocatoinService {

	public static boolean mgetLocationSuccess = false;

	/**
	 * Stops the named service if it runs; nothing happens otherwise.
	 */
	public static boolean stopService(Context context, String className) {
		Intent intent = new Intent();
		intent.setClassName(context, className);
		return context.stopService(intent);
	}

}
