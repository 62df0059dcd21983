/*
 * Static readers for the logged-in user's stored values; nothing in this class writes them. Each
 * method opens the same preferences file and returns one key, with a fallback value when the key
 * is absent.
 */
package com.cts.recruit.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads login data from the shared preferences file named "recruit", opened in private mode.
 */
public class UserInfo {
	private static final String PREFERENCES_NAME = "recruit";
	private static final String S_ID = "sid";
	private static final String USER_IMG = "i";
	private static final String USER_NAME = "na";
	private static final String MOBILE = "mid";
	private static final String IS_HEIGH_SALARY = "is_heigh_salary";
	/**
	 * The sid value "0" serves as both the default and the logged-out marker, so a missing key and
	 * a stored "0" both read as logged out.
	 */
	public static boolean isLogin(Context context){
		SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
		String sid = preferences.getString(S_ID, "0");
		if (sid.equals("0")) {
			return false;
		}else {
			return true;
		}
	}
	public static String getSid(Context context){
		SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
		// Returns "0" when no session is stored, the same value isLogin checks for.
		return preferences.getString(S_ID, "0");
	}
	public static String getUserImg(Context context){
		SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
		// The image and name getters fall back to "0", but getMobile falls back to an empty
		// string, so callers must check for a different default.
		return preferences.getString(USER_IMG, "0");
	}
	public static String getUserName(Context context){
		SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
		return preferences.getString(USER_NAME, "0");
	}
	public static String getMobile(Context context){
		SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
		return preferences.getString(MOBILE, "");
	}
	
	public static boolean isHeighSalary(Context context){
		SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
		// Returns false when the flag has never been stored.
		return preferences.getBoolean(IS_HEIGH_SALARY, false);
	}
}
