/*
 * Fragment counterpart of the base activity: in onActivityCreated it takes the host activity and
 * builds the same AQuery, "recruit" preferences and editor, telephony service and "recruit"
 * FinalDb, so these fields are null before that callback. onDestroy dismisses the shared progress
 * dialog. onResume and onPause start and end Mobclick page tracking.
 */
package com.cts.recruit.base;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.telephony.TelephonyManager;
import android.view.View;

import com.androidquery.AQuery;
import com.cts.recruit.utils.Util;
import com.hao.finaldb.FinalDb;
import com.umeng.analytics.MobclickAgent;

/**
 * @功能描述:公用的碎片基类,实例化公共的类库
 * 
 */

public class BaseFragment extends Fragment {

	public Activity mContext;
	public View mView;
	public AQuery mAq;
	public SharedPreferences mSp;
	public Editor mEditor;
	public FinalDb mDb;
	public TelephonyManager telephonyManager;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// getActivity() is attached by this callback, and every later helper here is built from
		// it.
		mContext = getActivity();
		mAq = new AQuery(mContext);
		mSp = mContext.getSharedPreferences("recruit",
				Context.MODE_PRIVATE);
		telephonyManager = (TelephonyManager) mContext
				.getSystemService(Context.TELEPHONY_SERVICE);

		mEditor = mSp.edit();
		mDb = FinalDb.create(mContext, "recruit", true);

		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onDestroy() {
		Util.stopProgressDialog();
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Each subclass reports the same fixed page name, so analytics cannot tell these fragments
		// apart.
		MobclickAgent.onPageStart("MainScreen"); // 统计页面
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MainScreen");
	}

}
