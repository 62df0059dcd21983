/*
 * Shows the signed-in account's security status and routes taps to the email and safety-question
 * screens. Each onResume posts the device id, session id, a fixed source and a millisecond
 * timestamp to the account service. The JSON callback sets the level hint, checks one of three
 * level radio buttons, and shows the bound email or a bind prompt along with the question state.
 * It also stores bind_email and safety_question in fields, which user_email and
 * user_safty_question later read to choose the screen to open and the mode extra to pass.
 */
package com.cts.recruit;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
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

public class UserSafeActivity extends BaseActivity {
	
	/**
	 * Both flags use 1 for set or bound and 2 for not yet. They start at 2, so a tap before the
	 * first response takes the case-2 paths: the bind screen for email and modify mode for
	 * questions.
	 */
	private int safety_question = 2;
	private int safety_email = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_safe);
	}

	/**
	 * Reloaded on every return, so an email bound or questions set on the screens this one opens
	 * show here at once.
	 */
	@Override
	public void onResume() {
		super.onResume();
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
						System.out.println(url);
						System.out.println(json);
						if (json != null) {
							try {
								// Each pwdlevel from 1 to 3 sets both hint lines and checks the
								// matching radio button, and any other value leaves those views as
								// they were. A missing data object or key throws JSONException,
								// which skips every later step in this block.
								switch (json.getJSONObject("data")
										.getInt("pwdlevel")) {
								case 1:
									((TextView) findViewById(R.id.user_account_level_hint))
											.setText("最新安全程度：较低");
									((TextView) findViewById(R.id.user_account_level_hint1))
											.setText("您的账户安全程度需要提升，快去完善设置吧~");
									((RadioButton) findViewById(R.id.user_pwd_level1))
											.setChecked(true);
									break;
								case 2:
									((TextView) findViewById(R.id.user_account_level_hint))
											.setText("最新安全程度：中等");
									((TextView) findViewById(R.id.user_account_level_hint1))
											.setText("您的账户安全程度需要提升，快去完善设置吧~");
									((RadioButton) findViewById(R.id.user_pwd_level2))
											.setChecked(true);
									break;
								case 3:
									((TextView) findViewById(R.id.user_account_level_hint))
											.setText("最新安全程度：较高");
									((TextView) findViewById(R.id.user_account_level_hint1))
											.setText("您的账户安全程度很强，请放心使用！");
									((RadioButton) findViewById(R.id.user_pwd_level3))
											.setChecked(true);
									break;
								}

								// The flag is saved before the switch so that a later tap on the
								// email row follows the latest server value. For example,
								// bind_email 1 shows the email text and sends user_email to the
								// done screen.
								safety_email = json.getJSONObject("data")
										.getInt("bind_email");
								switch (safety_email) {
								case 1:
									((TextView) findViewById(R.id.user_email))
											.setText(json.getJSONObject("data")
													.getString("email"));
									break;
								case 2:
									((TextView) findViewById(R.id.user_email))
											.setText("去绑定");
									break;
								}
								safety_question = json.getJSONObject("data")
										.getInt("safety_question");
								switch (safety_question) {
								case 1:
									((TextView) findViewById(R.id.user_safty_question))
											.setText("已设置");
									break;
								case 2:
									((TextView) findViewById(R.id.user_safty_question))
											.setText("去设置");
									break;
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						} else {
							Toast.makeText(mContext, "您的网络不给力...请稍后再试...",
									Toast.LENGTH_SHORT).show();
						}
						super.callback(url, json, status);
					}
				});
		
	}
	public void back(View view){
		finish();
	}
	
	public void user_email(View view){
		Intent intent = new Intent();
		switch (safety_email) {
		case 1:
			intent.setClass(mContext, UserEmailDoneActivity.class);
			break;
		case 2:
			intent.setClass(mContext, UserEmailActivity.class);
			break;
		}
		startActivity(intent);
	}
	public void user_safty_question(View view){
		Intent intent = new Intent();
		intent.setClass(mContext, UserSafetyQuestionActivity.class);
		// Questions already set (1) open the next screen in verify mode, so the old answers are
		// checked first. Unset (2) opens it directly in modify mode.
		switch (safety_question) {
		case 1:
			intent.putExtra("type", Util.VERIFICA_TYPE);
			break;
		case 2:
			intent.putExtra("type", Util.MODIFICAT_TYPE);
			break;
		}
		startActivity(intent);
	}

}
