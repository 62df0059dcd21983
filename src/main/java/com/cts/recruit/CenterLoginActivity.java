/*
 * Signs a user in with a phone number and password, and holds the sign-in routine that
 * CenterRegisterActivity also uses to register. signIn checks both fields, then posts them with
 * the device id, source and timestamp. On a "9999" status, saveLogin writes the response's data
 * object into the activity's SharedPreferences editor, and the activity returns RESULT_OK.
 * Registration is started for a result, so a successful registration closes this screen with
 * RESULT_OK as well.
 */
package com.cts.recruit;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences.Editor;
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
 * 登录：成功后把 sid、昵称、头像、手机号、是否报名人才竞价写入 "recruit"，返回 RESULT_OK
 */
public class CenterLoginActivity extends BaseActivity {
	/** 登录 --> 注册，注册成功即已登录 */
	private static final int LOGIN_TO_REGISTER = 1;
	private EditText login_account, login_password;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_center_login);
		login_account = (EditText) findViewById(R.id.login_account);
		login_password = (EditText) findViewById(R.id.login_password);
	}

	/**
	 * Login sends the phone number under "account"; registration sends it under "mobile" through
	 * the same routine.
	 */
	public void login(View v) {
		signIn(this, login_account, login_password, "account", "登录中...",
				"https://www.jobsite.example/service/user/login");
	}

	/**
	 * 登录、注册共用：校验手机号与密码后提交（手机号放在 mobileKey 下），成功即写入登录信息并返回 RESULT_OK
	 */
	static void signIn(final BaseActivity activity, EditText mobileView,
			EditText passwordView, String mobileKey, String progress, String url) {
		final Activity mContext = activity.mContext;
		String mobile = mobileView.getText().toString().trim();
		String password = passwordView.getText().toString();
		// The checks run in this order and stop at the first failure, each with its own toast. The
		// mobile is trimmed, but the password is sent exactly as typed.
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
		Util.startProgressDialog(mContext, progress, true);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put(mobileKey, mobile);
		params.put("password", password);
		params.put("imei", new PhoneInfo(mContext).getDeviceId());
		params.put("source", AsynTaskHttpPost.source);
		params.put("timestamp", new Date().getTime() + "");
		activity.mAq.ajax(url, params,
				JSONObject.class, new AjaxCallback<JSONObject>() {

					@Override
					public void callback(String url, JSONObject object,
							AjaxStatus status) {
						Util.stopProgressDialog();
						if (object != null) {
							try {
								// On success the session is saved and the activity finishes, and
								// the server's msg is still toasted afterwards. On any other
								// status only the msg is shown and the screen stays open.
								if (object.getString("status").equals("9999")) {
									saveLogin(activity.mEditor, object.getJSONObject("data"));
									activity.setResult(RESULT_OK);
									activity.finish();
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

	/**
	 * 按 UserInfo 读取的键写入登录信息
	 */
	private static void saveLogin(Editor editor,
			JSONObject data) throws JSONException {
		// Every field is required: getString and getInt throw when one is absent, and commit is
		// then never reached.
		editor.putString("sid", data.getString("sid"));
		editor.putString("na", data.getString("nick"));
		editor.putString("i", data.getString("portrait"));
		editor.putString("mid", data.getString("mobile"));
		editor.remove("defaults"); // the default resume is chosen anew among this user's resumes
		// Only the int 1 maps to true; 0 or any other value stores false.
		editor.putBoolean("is_heigh_salary", data.getInt("is_heigh_salary") == 1);
		editor.putBoolean("isLogin", true);
		// commit writes synchronously, so the session is stored before the caller runs setResult
		// and finish.
		editor.commit();
	}

	public void register(View v) {
		startActivityForResult(new Intent(mContext, CenterRegisterActivity.class),
				LOGIN_TO_REGISTER);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 注册成功即已登录，登录页一并返回
		if (requestCode == LOGIN_TO_REGISTER && resultCode == RESULT_OK) {
			setResult(RESULT_OK);
			finish();
		}
	}

	public void back(View v) {
		finish();
	}
}
