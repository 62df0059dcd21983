/*
 * Lets the user bind an email address to the account. bind, called from the layout, validates the
 * input, posts it with device and session fields, and closes the screen when the server reports
 * success. The progress dialog started before the request is stopped first in the callback,
 * whatever the outcome. A null reply shows the network error message.
 */
package com.cts.recruit;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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
 * 账户安全 --> 绑定邮箱
 */
public class UserEmailActivity extends BaseActivity {
	private EditText edit_email;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_email);
		edit_email = (EditText) findViewById(R.id.edit_email);
	}

	public void bind(View v) {
		// The empty check runs before the format check so each case gets its own message. Nothing
		// is sent unless both checks pass.
		String email = edit_email.getText().toString().trim();
		if (TextUtils.isEmpty(email)) {
			Toast.makeText(mContext, "请输入邮箱", Toast.LENGTH_SHORT).show();
			return;
		}
		if (!Util.checkEmail(email)) {
			Toast.makeText(mContext, "邮箱格式不正确", Toast.LENGTH_SHORT).show();
			return;
		}
		Util.startProgressDialog(mContext, "提交中...", true);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("imei", new PhoneInfo(mContext).getDeviceId());
		params.put("sid", UserInfo.getSid(mContext));
		params.put("source", "mobileapp");
		params.put("email", email);
		// The timestamp is the current time in milliseconds, taken at the moment of the request.
		params.put("timestamp", new Date().getTime() + "");
		mAq.ajax("https://www.jobsite.example/service/user/bindEmail", params,
				JSONObject.class, new AjaxCallback<JSONObject>() {

					@Override
					public void callback(String url, JSONObject object,
							AjaxStatus status) {
						Util.stopProgressDialog();
						if (object != null) {
							try {
								// Status "9999" closes the screen. The server's msg is shown for
								// every reply that parses, whether it succeeded or not.
								if (object.getString("status").equals("9999")) {
									finish();
								}
								Toast.makeText(mContext, object.getString("msg"),
										Toast.LENGTH_SHORT).show();
							} catch (JSONException e) {
								e.printStackTrace();
							}
						} else {
							Toast.makeText(mContext, Util.NETWORK_ERROR,
									Toast.LENGTH_SHORT).show();
						}
						super.callback(url, object, status);
					}
				});
	}

	public void back(View v) {
		finish();
	}
}
