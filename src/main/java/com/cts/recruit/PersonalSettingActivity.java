/*
 * Settings menu with five rows, all dispatched by view id through one listener class. Three rows
 * open other screens and the feedback row calls the base class's agent. Logout overwrites the
 * stored session values, shows a toast and closes the screen.
 */
package com.cts.recruit;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.cts.recruit.base.BaseActivity;

public class PersonalSettingActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_setting);
		initUI();
	}
	

	private void initUI() {
		TextView setting_msg=(TextView) findViewById(R.id.setting_msg);
		TextView setting_link=(TextView) findViewById(R.id.setting_link);
		TextView setting_feedback=(TextView) findViewById(R.id.setting_feedback);
		TextView setting_about=(TextView) findViewById(R.id.setting_about);
		TextView setting_exit=(TextView) findViewById(R.id.setting_exit);
		
		// Each row gets its own listener instance; the listener holds no state, so the rows behave
		// independently.
		setting_msg.setOnClickListener(new JennOnClick());
		setting_link.setOnClickListener(new JennOnClick());
		setting_feedback.setOnClickListener(new JennOnClick());
		setting_about.setOnClickListener(new JennOnClick());
		setting_exit.setOnClickListener(new JennOnClick());
	}
	
	/****
	 *  按钮点击监听
	 */
	
	class JennOnClick implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.setting_msg:
				startActivity(new Intent(mContext,PersonalSettingMsgActivity.class));
				break;
			case R.id.setting_link:
				startActivity(new Intent(mContext,PersonalSettingContactActivity.class));
				break;
			case R.id.setting_feedback:
				agent.startFeedbackActivity();
				break;
			case R.id.setting_about:
				startActivity(new Intent(mContext,CenterAboutUsActivity.class));
				break;
			case R.id.setting_exit:
				// Logout writes "0" to sid and empty strings to na, i and mid rather than removing
				// them, so later readers find these values. They are committed before the toast
				// and finish().
				mEditor.putString("sid", "0");
				mEditor.putString("na", "");
				mEditor.putString("i", "");
				mEditor.putString("mid", "");
				mEditor.commit();
				Toast.makeText(mContext, "注销成功", Toast.LENGTH_SHORT).show();
				finish();
				break;
			}
		}
		
	}
	
	/**
	 * The public (View) signature lets a layout's android:onClick name this method.
	 */
	public void Back(View v) {
		finish();
	}
}
