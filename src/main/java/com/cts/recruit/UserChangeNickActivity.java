/*
 * Edits the user's nickname: onCreate fills the text box from the nickname extra, and save posts
 * the new value to the server along with session and device identifiers. On status 9999 the new
 * name is stored locally under the na key, returned to the caller as the nick extra with
 * RESULT_OK, and the activity finishes. The server's msg is toasted whether or not the update
 * succeeded, and a null response shows a network error toast instead.
 */
package com.cts.recruit;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.cts.recruit.base.BaseActivity;
import com.cts.recruit.utils.PhoneInfo;
import com.cts.recruit.utils.UserInfo;

import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class UserChangeNickActivity extends BaseActivity {
	private String nickname;
	private EditText edit_nick;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_change_nick);
		// A missing extra leaves the box empty.
		nickname = getIntent().getStringExtra("nickname");
		edit_nick = (EditText) findViewById(R.id.edit_nick);
		edit_nick.setText(nickname);
	}

	public void save(View v) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("imei", new PhoneInfo(mContext).getDeviceId());
		params.put("sid", UserInfo.getSid(mContext));
		params.put("source", "mobileapp");
		params.put("newnickname", edit_nick.getText().toString());
		// Current time in milliseconds, sent as a decimal string.
		params.put("timestamp", new Date().getTime() + "");
		mAq.ajax("https://www.jobsite.example/service/bidding/updateNickname", params,
				JSONObject.class, new AjaxCallback<JSONObject>() {

					@Override
					public void callback(String url, JSONObject object,
							AjaxStatus status) {
						if (object != null) {
							try {
								// Only the status string 9999 counts as success; a missing status
								// or msg key throws JSONException, which is logged and skips the
								// toast.
								if (object.getString("status").equals("9999")) {
									mEditor.putString("na", edit_nick.getText()
											.toString());
									mEditor.commit();
									setResult(RESULT_OK, new Intent().putExtra(
											"nick", edit_nick.getText()
													.toString()));
									finish();
								}
								Toast.makeText(mContext,
										object.getString("msg"),
										Toast.LENGTH_SHORT).show();
							} catch (JSONException e) {
								e.printStackTrace();
							}
						} else {
							Toast.makeText(mContext, "您的网络不给力...请稍后再试...",
									Toast.LENGTH_SHORT).show();
						}
						// The base AjaxCallback handling runs after the custom logic.
						super.callback(url, object, status);
					}
				});
	}

	public void back(View v) {
		finish();
	}
}
