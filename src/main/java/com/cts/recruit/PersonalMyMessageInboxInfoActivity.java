/*
 * Shows one received message's sender, time and content from a PersonalMsgInboxBean passed in the
 * intent extras under "personalMsgInboxBean".
 */
package com.cts.recruit;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.cts.recruit.base.BaseActivity;
import com.cts.recruit.beans.PersonalMsgInboxBean;

public class PersonalMyMessageInboxInfoActivity extends BaseActivity {
	/**
	 * Set once in onCreate from the intent and read only by initUI.
	 */
	private PersonalMsgInboxBean mpersonalMsgInboxBean;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_my_message_inbox_info);

		// With no extras, empty extras, or a missing key, the screen toasts and finishes; the
		// return keeps initUI from reading a null bean.
		if(getIntent().getExtras() == null || getIntent().getExtras().isEmpty()
				|| !getIntent().getExtras().containsKey("personalMsgInboxBean")) {
			Toast.makeText(this, "参数出错", Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		mpersonalMsgInboxBean = (PersonalMsgInboxBean) getIntent().getExtras().get(
				"personalMsgInboxBean");
		
		initUI();
	}

	private void initUI() {
		TextView info_sender = (TextView) findViewById(R.id.info_sender);
		TextView info_time = (TextView) findViewById(R.id.info_time);
		TextView info_content = (TextView) findViewById(R.id.info_content);
		
		// The sender gets a fixed label in front, while time and content are shown as stored in
		// the bean.
		info_sender.setText("发件人："+mpersonalMsgInboxBean.getSender());
		info_time.setText(mpersonalMsgInboxBean.getTime());
		info_content.setText(mpersonalMsgInboxBean.getContent());
	}
	
	class JennOnClick implements View.OnClickListener {
		@Override
		public void onClick(View view) {
			view.getId();
		}
	}

	/**
	 * 默认的标题栏中的返回按钮的监听事件
	 * @param v
	 */
	public void back(View v){
		this.finish();
	}
}
