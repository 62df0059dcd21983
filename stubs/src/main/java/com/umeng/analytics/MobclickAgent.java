/*
 * Stand-in for the Umeng analytics SDK's MobclickAgent (an analytics service; no registry serves
 * it), written here from the app's callers. A plain stand-in: nothing is counted or sent.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void onPageStart(String page) {
	}

	public static void onPageEnd(String page) {
	}
}
