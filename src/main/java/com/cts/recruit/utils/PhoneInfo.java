/*
 * Wraps a TelephonyManager fetched once from the given context and shares it across every getter.
 * Each method forwards to the manager method of the same name.
 */
package com.cts.recruit.utils;

import android.content.Context;
import android.telephony.CellLocation;
import android.telephony.NeighboringCellInfo;
import android.telephony.TelephonyManager;

import java.util.List;

public class PhoneInfo {
	TelephonyManager tm;
	Context mContext;

	public PhoneInfo(Context c) {
		mContext = c;
		// getSystemService returns Object, hence the cast; every getter below reuses this one
		// manager.
		tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);

	}

	// 返回唯一的用户ID;就是这部手机的 IMEI 码
	public String getDeviceId() {

		// Calls the manager twice; a null first result turns into the string "0", so callers get
		// "0" rather than null when no ID is available.
		return tm.getDeviceId() == null ? "0" : tm.getDeviceId();
	}

	// 返回手机的当前位置
	public CellLocation getCellLocation() {
		// Unlike getDeviceId, this getter and all those below return the manager's result
		// unchanged, including null.
		return tm.getCellLocation();
	}



	// 返回设备手机的通话状态，
	// 请求状态共3值 CALL_STATE_IDLE CALL_STATE_RINGING(来电铃声)
	// CALL_STATE_OFFHOOK(电话处在拨出或通话状态)
	public int getCallState() {

		// The result matches one of the TelephonyManager CALL_STATE_ constants listed above.
		return tm.getCallState();
	}



	// 返回手机的电话号码，对于GSM网络来说即MSISDN,手机的号码，如果手机号码写在SIM里面时可返回
	public String getLine1Number() {
		return tm.getLine1Number();
	}



	// 访问附近小区的信息，返回值为列表，也可以用使用getAllCellInfo()来获取
	public List<NeighboringCellInfo> getNeighboringCellInfo() {

		return tm.getNeighboringCellInfo();
	}

	// 手机网络所在国家的ISO国家码
	public String getNetworkCountryIso() {

		return tm.getNetworkCountryIso();
	}

	// 返回注册的手机运营商的MCC+MNC ,即运营商编码
	public String getNetworkOperator() {

		// Returns the operator code as one string: the MCC followed by the MNC.
		return tm.getNetworkOperator();
	}

	// 注册的手机运营商名称
	public String getNetworkOperatorName() {

		return tm.getNetworkOperatorName();
	}



	// 返回当前手机通信网络网络的类型
	public int getNetworkType() {

		// Compare the result with the TelephonyManager NETWORK_TYPE_ constants.
		return tm.getNetworkType();
	}



	// 返回手机的类型,即无线接入的方法
	public int getPhoneType() {

		// Compare the result with the TelephonyManager PHONE_TYPE_ constants.
		return tm.getPhoneType();
	}

	// SIM卡提供商的ISO国家码
	public String getSimCountryIso() {

		return tm.getSimCountryIso();
	}

	// 手机注册的运营商是否漫游
	public boolean isNetworkRoaming() {

		return tm.isNetworkRoaming();
	}

	// 返回SIM卡的状态
	public int getSimState() {

		// Compare the result with the TelephonyManager SIM_STATE_ constants.
		return tm.getSimState();
	}

	// 卡的序列号
	public String getSimSerialNumber() {

		return tm.getSimSerialNumber();
	}

	// 当前使用的服务载网的订户ID,即SIM卡的IMSI，国际移动用户识别码
	public String getSubscriberId() {

		return tm.getSubscriberId();
	}

	// 手机的运营商编码
	public String getSimOperator() {

		return tm.getSimOperator();
	}

	// 手机的运营商名字 如：中国移动网络
	public String getSimOperatorName() {

		return tm.getSimOperatorName();
	}

	// 此手机的SIM卡是否存在
	public boolean hasIccCard() {

		return tm.hasIccCard();
	}

	// 当前的软件版本
	public String getDeviceSoftwareVersion() {

		return tm.getDeviceSoftwareVersion();

	}

	// 返回语音邮件的标签名 即语音邮件的文件名称
	public String getVoiceMailAlphaTag() {

		return tm.getVoiceMailAlphaTag();

	}

	// 返回语音邮件号码
	public String getVoiceMailNumber() {

		return tm.getVoiceMailNumber();

	}
}
