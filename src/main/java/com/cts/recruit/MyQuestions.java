/*
 * Shows a question form with a score button and two check boxes; the submit button reads both box
 * states and the score button text and reports them in a toast, without sending them anywhere.
 */
package com.cts.recruit;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.cts.recruit.base.BaseActivity;

/*
 * @description: 我的问题
 */
public class MyQuestions extends BaseActivity {
	private Button bt_questions_score;
	private CheckBox cb_questions_msg,cb_questions_anonymity;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myquestions);
		initUI();
	}
	
	/**
	 * 初始化控件
	 */
	private void initUI() {
		Button bt_questions_submit = (Button) findViewById(R.id.bt_questions_submit);
		bt_questions_score = (Button) findViewById(R.id.bt_questions_score);
		cb_questions_msg = (CheckBox) findViewById(R.id.cb_questions_msg);
		cb_questions_anonymity = (CheckBox) findViewById(R.id.cb_questions_anonymity);
		bt_questions_submit.setOnClickListener(new JennOnClick());
		bt_questions_score.setOnClickListener(new JennOnClick());
		cb_questions_msg.setOnCheckedChangeListener(new JennOnClick());
		cb_questions_anonymity.setOnCheckedChangeListener(new JennOnClick());
	}
	
	/**
	 * One class acts as click listener for both buttons and as check-change listener for both
	 * boxes; each view gets its own instance since the class keeps no state.
	 */
	class JennOnClick implements android.view.View.OnClickListener,CompoundButton.OnCheckedChangeListener{

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.bt_questions_submit:
				String msg;
				if(cb_questions_msg.isChecked()){
					msg = "短信通知 选择";
				}else{
					msg = "短信通知 没选择";					
				}
				String anonymous;
				if(cb_questions_anonymity.isChecked()){
					anonymous = "匿名 选择";
				}else{
					anonymous = "匿名 没选择";					
				}
				// The score is whatever text the score button shows; its clicks reach onClick but
				// match no case, so nothing here changes that text.
				String score = bt_questions_score.getText().toString();
				Toast.makeText(mContext, msg + "  " + anonymous + " " + score, Toast.LENGTH_LONG).show();
				break;

			default:
				break;
			}
		}

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			// No ids are handled, so checking a box has no effect until submit reads isChecked.
			switch (buttonView.getId()) {
			
			default:
				break;
			}			
		}
		
	}
	
}
