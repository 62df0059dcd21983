/*
 * Shows the email already bound to the account. It requests the account data as soon as the screen
 * is created and writes data.email into the user_email_done view. A null reply shows the network
 * error message. If the reply lacks data or email, the view stays unchanged and only a stack trace
 * is printed.
 */
package com.cts.recruit;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.cts.recruit.base.BaseActivity;
import com.cts.recruit.utils.PhoneInfo;
import com.cts.recruit.utils.UserInfo;
import com.cts.recruit.utils.Util;

import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账户安全 --> 已绑定的邮箱；调用方不传邮箱，这里向 getAccount 取
 */
public class UserEmailDoneActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_email_done);
		// The callback dismisses this dialog before anything else, so it closes for both outcomes.
		Util.startProgressDialog(mContext, "数据加载中...", true);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("imei", new PhoneInfo(mContext).getDeviceId());
		params.put("sid", UserInfo.getSid(mContext));
		params.put("source", "mobileapp");
		params.put("timestamp", new Date().getTime() + "");
		mAq.ajax("https://www.recruit-service.example/service/bidding/getAccount", params, JSONObject.class,
				new AjaxCallback<JSONObject>() {

					@Override
					public void callback(String url, JSONObject json,
							AjaxStatus status) {
						Util.stopProgressDialog();
						if (json != null) {
							try {
								((TextView) findViewById(R.id.user_email_done))
										.setText(json.getJSONObject("data")
												.getString("email"));
							} catch (JSONException e) {
								e.printStackTrace();
							}
						} else {
							Toast.makeText(mContext, Util.NETWORK_ERROR,
									Toast.LENGTH_SHORT).show();
						}
						super.callback(url, json, status);
					}
				});
	}

	public void back(View v) {
		finish();
	}
}
