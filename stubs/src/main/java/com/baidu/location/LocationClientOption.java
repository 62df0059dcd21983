/*
 * Stand-in for the Baidu location SDK's LocationClientOption (a device service; no registry serves
 * it), written here from the app's caller (utils/BaiduLocation). The stand-in client reports
 * the same place whatever the options, so the setters keep nothing.
 */
package com.baidu.location;

public class LocationClientOption {

	public enum LocationMode {
		Hight_Accuracy
	}

	public void setOpenGps(boolean openGps) {
	}

	public void setLocationMode(LocationMode mode) {
	}

	public void setCoorType(String coorType) {
	}

	public void setIsNeedAddress(boolean needAddress) {
	}

	public void setScanSpan(int scanSpan) {
	}

	public void disableCache(boolean disableCache) {
	}

	public void setAddrType(String addrType) {
	}
}
