/*
 * Hosts three message panes (inbox, outbox and drafts) in the R.id.msg container and switches
 * between them from a radio group. The inbox is created and added at start, and mContent names the
 * pane currently shown. switchContent hides that pane and either adds or shows the target, so
 * panes that were already added keep their state while hidden.
 */
package com.cts.recruit;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioGroup;

import com.cts.recruit.fragments.msg.PersonalMsgDraftsboxFragment;
import com.cts.recruit.fragments.msg.PersonalMsgInboxFragment;
import com.cts.recruit.fragments.msg.PersonalMsgOutboxFragment;

/**
 * 个人消息
 */
public class PersonalMyMessageFragmentActivity extends FragmentActivity {
	//面板
	private Fragment inbox, outbox, drafts, mContent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_my_message);
		initUI();
	}

	private void initUI() {
		inbox = new PersonalMsgInboxFragment();
		// mContent must match the fragment just added, because switchContent hides whatever it
		// holds on the first tab change.
		mContent = inbox;
		getSupportFragmentManager().beginTransaction().add(R.id.msg, inbox)
				.commit();
		((RadioGroup) findViewById(R.id.rg_msg)).setOnCheckedChangeListener(new JennOnClick());
	}

	class JennOnClick implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

		@Override
		public void onClick(View view) {
			view.getId();
		}

		@Override
		public void onCheckedChanged(RadioGroup vg, int radio_id) {
			// 发件箱、草稿箱第一次选中时才创建（进度框只有一个）
			switch (radio_id) {
			case R.id.rb_msg_inbox:
				switchContent(mContent, inbox);
				break;
			case R.id.rb_msg_outbox:
				if (outbox == null) {
					outbox = new PersonalMsgOutboxFragment();
				}
				switchContent(mContent, outbox);
				break;
			case R.id.rb_msg_drafts:
				if (drafts == null) {
					drafts = new PersonalMsgDraftsboxFragment();
				}
				switchContent(mContent, drafts);
				break;
			}
		}

	}

	/**
	 * 切换Fragment
	 */
	public void switchContent(Fragment from, Fragment to) {
		// Choosing the pane already shown does nothing; a first visit adds the fragment, and later
		// visits only show it again.
		if (from != to) {
			mContent = to;
			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
			if (!to.isAdded()) {
				transaction.hide(from).add(R.id.msg, to).commit();
			} else {
				transaction.hide(from).show(to).commit();
			}
		}
	}

	public void back(View v){
		this.finish();
	}
	
}
