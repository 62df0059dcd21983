package com.cts.recruit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cts.recruit.fragments.talents.TalentsEntryFragment;

@RunWith(RobolectricTestRunner.class)
public class TalentInvitesTest {

	/** No activity of the app hosts the talent-invitation lists: a plain FragmentActivity plays that host. */
	@Test
	public void talentInvitationOpensAndIsAccepted() {
		Host.grantDevicePermissions();
		CenterLoginActivity login = Robolectric.buildActivity(CenterLoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.login_account)).setText("13800138000");
		((EditText) login.findViewById(R.id.login_password)).setText("123456");
		login.login(null);
		assertTrue(ShadowToast.getTextOfLatestToast(), Host.waitFor(login::isFinishing, 10000));

		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new TalentsEntryFragment())
				.commit();
		assertTrue(Host.waitFor(() -> host.findViewById(R.id.lv_entry) != null
				&& ((ListView) host.findViewById(R.id.lv_entry)).getCount() == 2, 10000)); // the two talent invitations
		ListView list = (ListView) host.findViewById(R.id.lv_entry);
		View open = null;
		for (int i = 0; i < 2; i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (!((android.widget.CheckBox) row.findViewById(R.id.cb_item_talents_invite)).isChecked()) {
				open = row; // not yet accepted
			}
		}
		open.findViewById(R.id.iv_item_talents_parent).performClick();
		Intent intent = shadowOf(host).getNextStartedActivity();
		TalentInviteInfoActivity info = Robolectric.buildActivity(TalentInviteInfoActivity.class, intent).setup().get();
		TextView message = (TextView) info.findViewById(R.id.talent_invite_companyMsg);
		assertTrue(Host.waitFor(() -> message.getText().length() > 0, 10000));
		assertEquals(View.VISIBLE, info.findViewById(R.id.talent_invite_accept).getVisibility());

		info.findViewById(R.id.talent_invite_accept).performClick();
		TextView state = (TextView) info.findViewById(R.id.talent_invite_state);
		assertTrue(Host.waitFor(() -> "已接受".contentEquals(state.getText()), 10000));
		TalentInviteInfoActivity again = Robolectric.buildActivity(TalentInviteInfoActivity.class, intent).setup().get();
		assertTrue(Host.waitFor(() -> ((TextView) again.findViewById(R.id.talent_invite_companyMsg)).length() > 0, 10000));
		assertTrue(Host.waitFor(() -> again.findViewById(R.id.talent_invite_accept).getVisibility() == View.GONE, 10000));
	}
}
