/*
 * Stand-in for the Baidu location SDK's BDLocationListener (a device service; no registry serves
 * it), written here from the app's caller (utils/BaiduLocation).
 */
package com.baidu.location;

public interface BDLocationListener {
	void onReceiveLocation(BDLocation location);

	void onReceivePoi(BDLocation location);
}
