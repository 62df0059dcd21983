/*
 * Contact settings screen with two check boxes, contact_company and contact_mine. A separate
 * listener instance is attached to each box, and each change is routed first by the new checked
 * state, then by the box's id.
 */
package com.cts.recruit;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.cts.recruit.base.BaseActivity;

public class PersonalSettingContactActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_setting_contact);
		
		initUI();
	}
	
	private void initUI() {
		CheckBox contact_company=(CheckBox) findViewById(R.id.contact_company);
		CheckBox contact_mine=(CheckBox) findViewById(R.id.contact_mine);
		
		// Attaching the listeners does not report the boxes' initial states; only later toggles
		// reach onCheckedChanged.
		contact_company.setOnCheckedChangeListener(new JennOnClick());
		contact_mine.setOnCheckedChangeListener(new JennOnClick());
	}
	
	/**
	 *  点击事件
	 */
	
	class JennOnClick implements CompoundButton.OnCheckedChangeListener{

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean ischecked) {
			// ischecked is the box's new state after the toggle, so a tick and an untick of the
			// same box reach different branches.
			if(ischecked){
				switch (buttonView.getId()) {
				case R.id.contact_company:
					
					break;
				case R.id.contact_mine:
					
					break;
				}
			}else{
				switch (buttonView.getId()) {
				case R.id.contact_company:
					
					break;
				case R.id.contact_mine:
					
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
