/*
 * Stand-in for the Baidu location SDK's LocationClient (a device service; no registry serves it),
 * written here from the app's caller (utils/BaiduLocation). A plain stand-in: while started,
 * requestLocation() reports one fixed place on the main thread to the registered listeners:
 * 东莞市 南城区, longitude 113.75, latitude 23.02. The system property location.city changes the
 * city when set. A client stopped before the report is delivered drops it, as the device's does.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

	private final List<BDLocationListener> mListeners = new ArrayList<BDLocationListener>();
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private volatile boolean mStarted;

	public LocationClient(Context context) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		synchronized (mListeners) {
			mListeners.add(listener);
		}
	}

	public void setLocOption(LocationClientOption option) {
	}

	public void start() {
		mStarted = true;
	}

	public void stop() {
		mStarted = false;
	}

	public boolean isStarted() {
		return mStarted;
	}

	/** Returns 0 when a report is on its way, 1 when the client is not started. */
	public int requestLocation() {
		if (!mStarted) {
			return 1;
		}
		final BDLocation location = new BDLocation(
				System.getProperty("location.city", "东莞市"), "南城区", "鸿福路", 113.75, 23.02);
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				if (!mStarted) {
					return;
				}
				List<BDLocationListener> listeners;
				synchronized (mListeners) {
					listeners = new ArrayList<BDLocationListener>(mListeners);
				}
				for (BDLocationListener l : listeners) {
					l.onReceiveLocation(location);
				}
			}
		});
		return 0;
	}
}
