/*
 * Lists the signed-in user's resumes and keeps one of them marked as the default. Each time the
 * tab becomes visible, getResumes either shows the login panel or loads the list with fastjson,
 * and showResumes rebuilds the default flags and a new ResumeAdapter. The handler, flags, adapter
 * and preferences are static, so code holding no fragment reference can reach them; they hold
 * whatever the latest fragment instance set. The default choice lives in SharedPreferences under
 * "defaults" and is rewritten by setDefault on every load and every change.
 */
package com.cts.recruit.fragments;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.cts.recruit.CenterLoginActivity;
import com.cts.recruit.CreateSlightResumeActivity;
import com.cts.recruit.MainActivity;
import com.cts.recruit.R;
import com.cts.recruit.adapters.ResumeAdapter;
import com.cts.recruit.base.BaseFragment;
import com.cts.recruit.beans.ResumeBean;
import com.cts.recruit.utils.PhoneInfo;
import com.cts.recruit.utils.UserInfo;
import com.cts.recruit.utils.Util;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 简历 tab: the signed-in user's resumes, managed through ResumeAdapter.
 */
public class ResumeFragment extends BaseFragment implements
		View.OnClickListener {
	/**
	 * ResumeAdapter posts here: 0 redraws the list after an item was removed, 4 reloads it, 7 opens
	 * the login screen.
	 */
	public static Handler handler;
	/** One default flag per resume, shared with the adapter and stored as "true#false#..." */
	private static boolean[] defaults = new boolean[0];
	/**
	 * Replaced on every successful load; setDefault and message 0 notify whichever adapter is
	 * current, and skip the call while it is null.
	 */
	private static ResumeAdapter mAdapter;
	/**
	 * Static copy of mSp so that the static setDefault can save; until onActivityCreated sets it,
	 * setDefault changes the flags in memory only.
	 */
	private static SharedPreferences preferences;
	private ListView lv_resume;
	private LinearLayout lv_login;
	private TextView tv_empty;
	private List<ResumeBean> list;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.fragment_resume, null);
		return mView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		preferences = mSp;
		// Created on the main thread, so handleMessage runs there and may touch views; each new
		// fragment instance replaces the static reference, so messages reach the newest one.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 0:
					if (mAdapter != null) {
						mAdapter.notifyDataSetChanged();
					}
					break;
				case 4:
					getResumes();
					break;
				case 7:
					toLogin();
					break;
				default:
					break;
				}
			}
		};
		lv_resume = (ListView) mView.findViewById(R.id.lv_resume);
		lv_login = (LinearLayout) mView.findViewById(R.id.lv_login);
		tv_empty = (TextView) mView.findViewById(R.id.tv_empty);
		mView.findViewById(R.id.bt_login).setOnClickListener(this);
		mView.findViewById(R.id.bt_create_slight_resume).setOnClickListener(this);
	}

	/**
	 * Reloads each time the tab comes back, also after the login or a resume screen returns, so
	 * saved, deleted or newly signed-in resumes show.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (!isHidden()) {
			getResumes();
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {
			getResumes();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_login:
			toLogin();
			break;
		/** 创建微简历 */
		case R.id.bt_create_slight_resume:
			if (isLogout()) {
				toLogin();
			} else {
				Intent intent = new Intent();
				intent.setClass(mContext, CreateSlightResumeActivity.class);
				intent.putExtra("type", Util.CREATE);
				startActivityForResult(intent, MainActivity.RQ_CREATE_RESUME);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * An empty sid and "0" both count as signed out, so a missing value never goes to the server
	 * as a sid.
	 */
	private boolean isLogout() {
		String sid = UserInfo.getSid(mContext);
		return TextUtils.isEmpty(sid) || sid.equals("0");
	}

	private void toLogin() {
		startActivityForResult(new Intent().setClass(mContext,
				CenterLoginActivity.class), Util.PERSONAL_TO_LOGIN);
	}

	/** 获取简历列表 */
	public void getResumes() {
		if (isLogout()) {
			lv_login.setVisibility(View.VISIBLE);
			lv_resume.setVisibility(View.GONE);
			tv_empty.setVisibility(View.GONE);
			return;
		}
		lv_login.setVisibility(View.GONE);
		// The dialog is cancelable, and the callback stops it first on every path: success, error
		// reply or failed request.
		Util.startProgressDialog(mContext, "加载中...", true);
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("imei", new PhoneInfo(mContext).getDeviceId());
		params.put("sid", UserInfo.getSid(mContext));
		params.put("a", "2");
		mAq.ajax(Util.TEST_CNJOB + "/personal/resume/init", params,
				JSONObject.class, new AjaxCallback<JSONObject>() {

					@Override
					public void callback(String url, JSONObject object,
							AjaxStatus status) {
						System.out.println("url:" + url);
						System.out.println("object:" + object);
						Util.stopProgressDialog();
						if (object != null) {
							try {
								// A reply without a boolean "result" throws JSONException, which
								// is only printed, so the old list stays and nothing is redrawn.
								if (object.getBoolean("result")) {
									list = JSON.parseArray(object.getString("info"),
											ResumeBean.class);
									showResumes();
								} else {
									// On false, "info" holds a message rather than an array and is
									// shown as is.
									Toast.makeText(mContext, object.getString("info"),
											Toast.LENGTH_LONG).show();
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						} else {
							Toast.makeText(mContext, Util.NETWORK_ERROR,
									Toast.LENGTH_LONG).show();
						}
						super.callback(url, object, status);
					}
				});
	}

	private void showResumes() {
		if (list == null || list.size() == 0) {
			lv_resume.setVisibility(View.GONE);
			tv_empty.setVisibility(View.VISIBLE);
			return;
		}
		tv_empty.setVisibility(View.GONE);
		lv_resume.setVisibility(View.VISIBLE);
		// The stored flags are fitted to this list; with none set the first resume is the default,
		// as Select_Resume_Dialog takes it.
		String[] values = mSp.getString("defaults", "").split("#");
		int num = 0;
		// num ends on the last "true" within the list's length. Example: stored "false#true#false"
		// with two resumes gives 1; with one resume, index 1 is out of range, so num stays 0.
		for (int i = 0; i < values.length && i < list.size(); i++) {
			if (values[i].equals("true")) {
				num = i;
			}
		}
		// The flags are rebuilt to the list's size and setDefault writes them back, so after a
		// load the saved string has one entry per resume.
		defaults = new boolean[list.size()];
		setDefault(num);
		mAdapter = new ResumeAdapter(mContext, list, defaults);
		mAdapter.setOnInitUiListener(new ResumeAdapter.InitUiListener() {
			@Override
			public void init() {
				// The adapter can ask for a full reload, which repeats the request and builds a
				// new adapter.
				getResumes();
			}
		});
		lv_resume.setAdapter(mAdapter);
	}

	/**
	 * 设为默认简历: only the resume at position is "true"; the flags are kept in prefs "defaults",
	 * which Select_Resume_Dialog reads when applying for a job.
	 */
	public static void setDefault(int position) {
		// Example: position 1 with three resumes saves "false#true#false". A position outside 0 to
		// length-1 leaves every flag false, and an empty array saves an empty string.
		StringBuilder values = new StringBuilder();
		for (int i = 0; i < defaults.length; i++) {
			defaults[i] = (i == position);
			if (i > 0) {
				values.append("#");
			}
			values.append(defaults[i]);
		}
		if (preferences != null) {
			// commit returns only after the write, so a later read of "defaults" sees the new
			// string.
			preferences.edit().putString("defaults", values.toString()).commit();
		}
		if (mAdapter != null) {
			mAdapter.notifyDataSetChanged();
		}
	}
}
