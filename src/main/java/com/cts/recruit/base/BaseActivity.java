/*
 * Gives every screen that extends it a shared set of helpers, filled into public fields in
 * onCreate: an AQuery bound to this activity, the private "recruit" preferences and one editor
 * over them, the telephony service, the "recruit" FinalDb, an ACache and a feedback agent.
 * Subclasses must call super.onCreate before they touch any of these fields, which stay null until
 * then. onResume and onPause report the session to MobclickAgent. onDestroy dismisses the shared
 * progress dialog and cancels the timer.
 */
package com.cts.recruit.base;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import com.androidquery.AQuery;
import com.cts.recruit.utils.ACache;
import com.cts.recruit.utils.Util;
import com.hao.finaldb.FinalDb;
import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.FeedbackAgent;

import java.util.Timer;
import java.util.TimerTask;

/**
 * @功能描述:公用的Activity基类,实例化公共的类库
 * 
 */

public class BaseActivity extends Activity {

	/**
	 * Flag that MyTask resets to false when it runs, so a subclass can set it and have it expire
	 * after a scheduled delay.
	 */
	public boolean first = false;

	public TelephonyManager telephonyManager;

	// 周期性的时间
	public Timer timer = new Timer();

	public Activity mContext;

	public AQuery mAq;

	public ACache mACache;

	public SharedPreferences mSp;

	public Editor mEditor;

	public FinalDb mDb;

	public FeedbackAgent agent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		mAq = new AQuery(mContext);
		mSp = getSharedPreferences("recruit",
				Context.MODE_PRIVATE);
		telephonyManager = (TelephonyManager) mContext
				.getSystemService(Context.TELEPHONY_SERVICE);

		// A single editor is shared by all callers, so its edits only persist once one of them
		// commits or applies them.
		mEditor = mSp.edit();
		mDb = FinalDb.create(this, "recruit", true);

		mACache = ACache.get(mContext);
		// 意见反馈实例化
		agent = new FeedbackAgent(mContext);

	}

	@Override
	protected void onDestroy() {
		Util.stopProgressDialog();
		// A cancelled Timer cannot schedule again, so no MyTask may be scheduled on it after this
		// point.
		timer.cancel();
		super.onDestroy();
	}

	/**
	 * When it runs on a Timer, run() is called on the Timer's background thread rather than the UI
	 * thread.
	 */
	public class MyTask extends TimerTask {

		@Override
		public void run() {
			first = false;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

}
