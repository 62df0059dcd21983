package com.cts.recruit;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.cts.recruit.base.BaseActivity;
import com.cts.recruit.jenn.AsynTaskHttpPost;
import com.cts.recruit.utils.PhoneInfo;
import com.cts.recruit.utils.Util;

import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册：成功即登录，写入登录信息后返回 RESULT_OK
 */
public class CenterRegisterActivity extends BaseActivity {
	private EditText register_mobile, register_password;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_center_register);
		register_mobile = (EditText) findViewById(R.id.register_mobile);
		register_password = (EditText) findViewById(R.id.register_password);
	}

	public void register(View v) {
		String mobile = register_mobile.getText().toString().trim();
		String password = register_password.getText().toString();
		if (TextUtils.isEmpty(mobile)) {
			Toast.makeText(mContext, "请输入手机号", Toast.LENGTH_SHORT).show();
			return;
		}
		if (!Util.isMobileNumber(mobile)) {
			Toast.makeText(mContext, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
			return;
		}
		if (TextUtils.isEmpty(password)) {
			Toast.makeText(mContext, "请输入密码", Toast.LENGTH_SHORT).show();
			return;
		}
		if (!Util.checkPWD(password)) {
			Toast.makeText(mContext, "密码为6-16位字母或数字", Toast.LENGTH_SHORT).show();
			return;
		}
		Util.startProgressDialog(mContext, "注册中...", true);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("mobile", mobile);
		params.put("password", password);
		params.put("imei", new PhoneInfo(mContext).getDeviceId());
		params.put("source", AsynTaskHttpPost.source);
		params.put("timestamp", new Date().getTime() + "");
		mAq.ajax("http://www.jobsite.example/service/user/register", params,
				JSONObject.class, new AjaxCallback<JSONObject>() {

					@Override
					public void callback(String url, JSONObject object,
							AjaxStatus status) {
						Util.stopProgressDialog();
						if (object != null) {
							try {
								if (object.getString("status").equals("9999")) {
									CenterLoginActivity.saveLogin(mEditor,
											object.getJSONObject("data"));
									setResult(RESULT_OK);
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
