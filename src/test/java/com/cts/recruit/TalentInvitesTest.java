/*
 * One Robolectric test that walks from the personal tab to the talent-invitation screen and
 * accepts an invitation, reusing PersonalTest's helpers to open the tab and sign in. It checks
 * both lists' counts and tab switching, picks an invitation whose checkbox is clear, opens its
 * detail, accepts it, and then builds the detail again from the same intent to see that the
 * accepted state was kept and the accept button is gone.
 */
package com.cts.recruit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

@RunWith(RobolectricTestRunner.class)
public class TalentInvitesTest {

	/** 个人中心 → 人才邀请&被邀面试: both lists, then an invitation opened and accepted. */
	@Test
	public void talentInvitationOpensAndIsAccepted() {
		Host.grantDevicePermissions();
		MainActivity main = PersonalTest.personalTab().get();
		PersonalTest.signIn(main, "13800138000", "123456");
		main.findViewById(R.id.personal_talent_invite).performClick();
		PersonalTalentInviteFragmentActivity host = PersonalTest.next(main, PersonalTalentInviteFragmentActivity.class);
		// The signed-in account is expected to have two invitations in each list.
		assertTrue(Host.waitFor(() -> ((ListView) host.findViewById(R.id.lv_entry)).getCount() == 2, 10000));
		host.findViewById(R.id.rb_talent_interview).performClick();
		// The interview list exists only after its tab is opened, so the wait checks for null
		// before counting.
		assertTrue(Host.waitFor(() -> host.findViewById(R.id.lv_interview) != null
				&& ((ListView) host.findViewById(R.id.lv_interview)).getCount() == 2, 10000));
		assertFalse(host.findViewById(R.id.lv_entry).isShown());
		host.findViewById(R.id.rb_talent_entry).performClick();
		Host.waitFor(() -> false, 200);
		assertTrue(host.findViewById(R.id.lv_entry).isShown());

		ListView list = (ListView) host.findViewById(R.id.lv_entry);
		View open = null;
		// An unchecked checkbox marks an invitation not yet accepted; if several are unchecked the
		// last one is used, and if none is, open stays null and the click below throws.
		for (int i = 0; i < 2; i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (!((android.widget.CheckBox) row.findViewById(R.id.cb_item_talents_invite)).isChecked()) {
				open = row; // not yet accepted
			}
		}
		open.findViewById(R.id.iv_item_talents_parent).performClick();
		// Unlike peek, this takes the intent off the queue; it is kept to build the detail twice.
		Intent intent = shadowOf(host).getNextStartedActivity();
		TalentInviteInfoActivity info = Robolectric.buildActivity(TalentInviteInfoActivity.class, intent).setup().get();
		TextView message = (TextView) info.findViewById(R.id.talent_invite_companyMsg);
		assertTrue(Host.waitFor(() -> message.getText().length() > 0, 10000));
		assertEquals(View.VISIBLE, info.findViewById(R.id.talent_invite_accept).getVisibility());

		info.findViewById(R.id.talent_invite_accept).performClick();
		TextView state = (TextView) info.findViewById(R.id.talent_invite_state);
		assertTrue(Host.waitFor(() -> "已接受".contentEquals(state.getText()), 10000));
		// A second screen from the same intent reloads the invitation, so the accept button can
		// only be GONE if the acceptance was saved.
		TalentInviteInfoActivity again = Robolectric.buildActivity(TalentInviteInfoActivity.class, intent).setup().get();
		assertTrue(Host.waitFor(() -> ((TextView) again.findViewById(R.id.talent_invite_companyMsg)).length() > 0, 10000));
		assertTrue(Host.waitFor(() -> again.findViewById(R.id.talent_invite_accept).getVisibility() == View.GONE, 10000));
	}
}
