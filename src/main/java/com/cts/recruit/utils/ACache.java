package com.cts.recruit.utils;

import android.content.Context;

/**
 * 缓存: one instance for the app, handed to every BaseActivity. Nothing is stored through it
 * yet, so it holds no data.
 */
public class ACache {

	private static ACache mInstance;

	private ACache() {
	}

	public static synchronized ACache get(Context ctx) {
		if (mInstance == null) {
			mInstance = new ACache();
		}
		return mInstance;
	}

}
