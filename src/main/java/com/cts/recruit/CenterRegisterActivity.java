/*
 * Registers a new user through CenterLoginActivity.signIn, which sends the phone number under
 * "mobile" to the register endpoint. On success it saves the session and returns RESULT_OK exactly
 * as a login does.
 */
package com.cts.recruit;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.cts.recruit.base.BaseActivity;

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
		CenterLoginActivity.signIn(this, register_mobile, register_password, "mobile",
				"注册中...", "https://www.jobsite.example/service/user/register");
	}

	public void back(View v) {
		finish();
	}
}
