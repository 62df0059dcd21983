/*
 * Notification settings screen with four check boxes: invite_email, invite_msg, comment_email and
 * comment_msg. Each box gets its own listener instance, which routes every toggle first by the new
 * checked state and then by the box's id.
 */
package com.cts.recruit;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.cts.recruit.base.BaseActivity;

public class PersonalSettingMsgActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_setting_msg);
		
		initUI();
	}
	
	private void initUI() {
		CheckBox invite_email=(CheckBox) findViewById(R.id.invite_email);
		CheckBox invite_msg=(CheckBox) findViewById(R.id.invite_msg);
		CheckBox comment_email=(CheckBox) findViewById(R.id.comment_email);
		CheckBox comment_msg=(CheckBox) findViewById(R.id.comment_msg);
		
		// Setting a listener does not fire it for a box's current state; only toggles after this
		// point reach onCheckedChanged.
		invite_email.setOnCheckedChangeListener(new JennOnClick());
		invite_msg.setOnCheckedChangeListener(new JennOnClick());
		comment_email.setOnCheckedChangeListener(new JennOnClick());
		comment_msg.setOnCheckedChangeListener(new JennOnClick());
	}
	
	/**
	 *  点击事件
	 */
	
	class JennOnClick implements CompoundButton.OnCheckedChangeListener{

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			// isChecked is the state after the toggle. Unticking invite_email therefore lands in
			// the invite_email case of the second switch.
			if(isChecked){
				switch (buttonView.getId()) {
				case R.id.invite_email:
					
					break;
				case R.id.invite_msg:
					
					break;
				case R.id.comment_email:
					
					break;
				case R.id.comment_msg:
					
					break;
				}
			}else{
				switch (buttonView.getId()) {
				case R.id.invite_email:
					
					break;
				case R.id.invite_msg:
					
					break;
				case R.id.comment_email:
					
					break;
				case R.id.comment_msg:
					
					break;
				}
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
