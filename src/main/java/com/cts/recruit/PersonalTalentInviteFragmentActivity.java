/*
 * Hosts two tabs, talent invitations and interview invitations, and swaps fragments in
 * R.id.talent_invite as the radio group changes. The entry fragment is added at creation; the
 * interview fragment is built the first time its tab is selected. Fragments are hidden rather than
 * replaced, so each keeps its views and state.
 */
package com.cts.recruit;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioGroup;

import com.cts.recruit.fragments.talents.TalentsEntryFragment;
import com.cts.recruit.fragments.talents.TalentsInterviewFragment;

/**
 * 个人中心 --> 人才邀请 &被邀面试
 */
public class PersonalTalentInviteFragmentActivity extends FragmentActivity {
	//面板
	private Fragment entry, interview, mContent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_talent_invite);
		entry = new TalentsEntryFragment();
		mContent = entry;
		getSupportFragmentManager().beginTransaction().add(R.id.talent_invite, entry)
				.commit();
		((RadioGroup) findViewById(R.id.rg_talent_invite))
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup vg, int radio_id) {
						// 被邀面试第一次选中时才创建（进度框只有一个）
						if (radio_id == R.id.rb_talent_entry) {
							switchContent(mContent, entry);
						} else {
							if (interview == null) {
								interview = new TalentsInterviewFragment();
							}
							switchContent(mContent, interview);
						}
					}
				});
	}

	/**
	 * 切换Fragment
	 */
	public void switchContent(Fragment from, Fragment to) {
		// mContent tracks the visible fragment, and selecting the tab already shown does nothing.
		// A fragment is added the first time it is shown and shown again afterwards; the previous
		// one is hidden either way.
		if (from != to) {
			mContent = to;
			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
			if (!to.isAdded()) {
				transaction.hide(from).add(R.id.talent_invite, to).commit();
			} else {
				transaction.hide(from).show(to).commit();
			}
		}
	}

	public void back(View v) {
		this.finish();
	}

}
