package com.cts.recruit;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.RadioGroup;

import com.cts.recruit.fragments.msg.PersonalMsgInboxFragment;

/**
 * 个人消息
 */
public class PersonalMyMessageFragmentActivity extends FragmentActivity {
	//面板
	private Fragment inbox, outbox, drafts;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_my_message);
		initUI();
	}

	private void initUI() {
		inbox = new PersonalMsgInboxFragment();
		getSupportFragmentManager().beginTransaction().add(R.id.msg, inbox)
				.commit();
	}

	class JennOnClick implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

		@Override
		public void onClick(View view) {
			view.getId();
		}

		@Override
		public void onCheckedChanged(RadioGroup vg, int radio_id) {
		}

	}

	public void back(View v){
		this.finish();
	}
	
}
