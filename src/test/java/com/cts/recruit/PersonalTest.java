/*
 * Tests sign-in and sign-out, registration, the personal centre's counts and entries, the message
 * inbox and outbox, and received interview invitations, against the server data of accounts that
 * already exist. Helpers open the next started screen, read texts, sign in through the tab and lay
 * a list out so its rows exist. Tests that expect a screen to refresh either stop the main
 * controller around a child screen or hand results back through receiveResult. Two tests sign out
 * midway, through the settings or the sid preference, to check that refused requests close their
 * dialogs.
 */
package com.cts.recruit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cts.recruit.fragments.hotwork.HotWorkCollectFragment;
import com.cts.recruit.fragments.hotwork.HotWorkRecommendFragment;
import com.cts.recruit.utils.UserInfo;

/** Issue 7, items 1-4: sign-in, the personal centre, site messages, received interview invitations. */
@RunWith(RobolectricTestRunner.class)
public class PersonalTest {

	/**
	 * No account is set up here; tests sign in or register themselves.
	 */
	@Before
	public void setUp() {
		Host.grantDevicePermissions();
	}

	/**
	 * Fails with ClassCastException if the view with that id is not a TextView.
	 */
	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	private static String text(Activity a, int id) {
		return text(a.getWindow().getDecorView(), id);
	}

	private static boolean toast(String text) {
		return Host.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()), 10000);
	}

	/** Builds the screen the activity started last, with the intent it sent. */
	static <T extends Activity> T next(Activity from, Class<T> type) {
		// getNextStartedActivity removes the intent from the shadow's queue, so each call sees the
		// next one; the returned screen has gone through setup with that intent.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** The login screen as the personal tab opens it; the tab then gets RESULT_OK. */
	static void signIn(MainActivity main, String mobile, String password) {
		main.findViewById(R.id.personal_login).performClick();
		// The intent is peeked, so next can still take it off the queue while request keeps it for
		// receiveResult.
		Intent request = shadowOf(main).peekNextStartedActivity();
		CenterLoginActivity login = next(main, CenterLoginActivity.class);
		((EditText) login.findViewById(R.id.login_account)).setText(mobile);
		((EditText) login.findViewById(R.id.login_password)).setText(password);
		login.login(null);
		// The login screen closes itself only on success.
		assertTrue(Host.waitFor(login::isFinishing, 10000));
		shadowOf(main).receiveResult(request, Activity.RESULT_OK, null);
	}

	/**
	 * Returns the controller so tests can stop and restart the main screen around child screens.
	 */
	static ActivityController<MainActivity> personalTab() {
		ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
		c.get().findViewById(R.id.main_menu_center).performClick();
		Host.waitFor(() -> false, 200);
		return c;
	}

	/** A list's row as shown on the screen. */
	private static View row(ListView list, int position) {
		// Lays the list out at 480 by 2000 pixels so it creates row views. Child indexes count
		// from the first visible position: with that at 0, position 2 is child 2, and a row off
		// screen gives null.
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 2000);
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	/** The fragment the hot jobs' collected tab shows (the screen is closed again). */
	private static Fragment collectTab() {
		// Clicking the collect radio and running the pending transactions puts the chosen fragment
		// in fl_hot_work before it is read; the screen is then torn down through pause, stop and
		// destroy.
		ActivityController<HotWorkFragmentActivity> c = Robolectric.buildActivity(HotWorkFragmentActivity.class).setup();
		c.get().findViewById(R.id.rb_hot_work_collect).performClick();
		c.get().getSupportFragmentManager().executePendingTransactions();
		Fragment shown = c.get().getSupportFragmentManager().findFragmentById(R.id.fl_hot_work);
		c.pause().stop().destroy();
		return shown;
	}

	@Test
	public void signInRefusesWrongPasswordAndSignsOut() {
		ActivityController<MainActivity> c = personalTab();
		MainActivity main = c.get();
		// While signed out, the tab shows the login layout.
		assertTrue(main.findViewById(R.id.personal_login_layout).isShown());
		main.findViewById(R.id.personal_login).performClick();
		CenterLoginActivity login = next(main, CenterLoginActivity.class);
		((EditText) login.findViewById(R.id.login_account)).setText("13800138000");
		((EditText) login.findViewById(R.id.login_password)).setText("654321");
		login.login(null);
		assertTrue(toast("账号或密码错误"));
		assertFalse(login.isFinishing());
		// A refused sign-in leaves the sid at "0", the same value another test writes to sign out.
		assertEquals("0", UserInfo.getSid(main));

		signIn(main, "13800138000", "123456");
		assertTrue(Host.waitFor(() -> main.findViewById(R.id.personal_info_layout).isShown(), 10000));
		assertEquals("求职者", text(main, R.id.personal_nick));
		// the resume tab lists the user's resumes; the hot jobs open their collected tab
		main.findViewById(R.id.main_menu_resume).performClick();
		assertTrue(Host.waitFor(() -> main.findViewById(R.id.lv_resume).isShown(), 10000));
		// While signed in, the hot jobs' collect tab holds the collect fragment.
		assertEquals(HotWorkCollectFragment.class, collectTab().getClass());

		// sign out in the settings
		main.findViewById(R.id.main_menu_center).performClick();
		main.findViewById(R.id.personal_setting).performClick();
		// The main screen is stopped while settings runs and restarted afterwards, so its
		// lifecycle methods run again before the checks.
		c.pause().stop();
		PersonalSettingActivity setting = next(main, PersonalSettingActivity.class);
		setting.findViewById(R.id.setting_exit).performClick();
		// Exit closes the settings screen at once.
		assertTrue(setting.isFinishing());
		c.restart().start().resume();
		Host.waitFor(() -> false, 200);
		assertTrue(main.findViewById(R.id.personal_login_layout).isShown());
		assertFalse(main.findViewById(R.id.personal_info_layout).isShown());
		main.findViewById(R.id.main_menu_resume).performClick();
		assertTrue(Host.waitFor(() -> main.findViewById(R.id.lv_login).isShown(), 10000));
		// After signing out, the same tab falls back to the recommend fragment, and the sign-in
		// toast is the latest one.
		assertEquals(HotWorkRecommendFragment.class, collectTab().getClass());
		assertEquals("请登录", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void registerSignsInAndRefusesTakenMobile() {
		ActivityController<MainActivity> c = personalTab();
		MainActivity main = c.get();
		main.findViewById(R.id.personal_register).performClick();
		c.pause().stop();
		CenterRegisterActivity register = next(main, CenterRegisterActivity.class);
		EditText mobile = (EditText) register.findViewById(R.id.register_mobile);
		EditText password = (EditText) register.findViewById(R.id.register_password);
		mobile.setText("13800138000");
		password.setText("abc");
		register.register(null);
		// A three-character password breaks the 6-16 rule and is refused synchronously, so the
		// toast is read without waiting.
		assertEquals("密码为6-16位字母或数字", ShadowToast.getTextOfLatestToast());
		password.setText("abc123");
		register.register(null);
		assertTrue(toast("该手机号已注册"));
		assertFalse(register.isFinishing());
		// Builds an 11-digit mobile: the microsecond count modulo 10000 gives 0 to 9999, padded to
		// four digits, so 42 makes the number end in 0042.
		String mine = "1861234" + String.format("%04d", System.nanoTime() / 1000 % 10000);
		mobile.setText(mine);
		register.register(null);
		assertTrue(Host.waitFor(register::isFinishing, 10000));
		c.restart().start().resume();
		assertTrue(Host.waitFor(() -> main.findViewById(R.id.personal_info_layout).isShown(), 10000));
		// The new account's nickname is the prefix plus its last four digits, and the account
		// starts with no unread messages.
		assertEquals("用户" + mine.substring(7), text(main, R.id.personal_nick));
		assertTrue(Host.waitFor(() -> text(main, R.id.personal_msg_sum).equals("0条未读"), 10000));
	}

	@Test
	public void personalCentreShowsUserAndOpensEachEntry() {
		MainActivity main = personalTab().get();
		signIn(main, "13800138000", "123456");
		// The counts and labels below come from this account's data on the server.
		assertTrue(Host.waitFor(() -> text(main, R.id.personal_msg_sum).equals("2条未读"), 10000));
		assertEquals("求职者", text(main, R.id.personal_nick));
		assertEquals("2个邀请  已面试2", text(main, R.id.personal_invite_sum));
		assertEquals("1条  未读1", text(main, R.id.personal_comment_sum));
		assertEquals("2个", text(main, R.id.personal_collect_sum));
		assertEquals("高薪邀请2", text(main, R.id.personal_talent_invite_sum));
		ImageView portrait = (ImageView) main.findViewById(R.id.personal_portrait);
		// The portrait loads asynchronously, so only its presence is awaited.
		assertTrue(Host.waitFor(() -> portrait.getDrawable() != null, 10000));

		// entries, screens and extras are parallel arrays: entry i must start screens[i] carrying
		// extras[i], where null means the extra is absent.
		int[] entries = { R.id.personal_msg, R.id.personal_invite, R.id.personal_comment, R.id.personal_collect,
				R.id.personal_employ, R.id.personal_change_nick, R.id.personal_safe, R.id.personal_bidding,
				R.id.personal_setting, R.id.personal_talent_invite };
		Class<?>[] screens = { PersonalMyMessageFragmentActivity.class, PersonalReceiveInviteActivity.class,
				PersonalCommentActivity.class, HotWorkFragmentActivity.class, HotWorkFragmentActivity.class,
				UserChangeNickActivity.class, UserSafeActivity.class, TalentBiddingActivity.class,
				PersonalSettingActivity.class, PersonalTalentInviteFragmentActivity.class };
		// The two entries that open HotWorkFragmentActivity differ only by their only extra.
		String[] extras = { null, null, null, "collectOnly", "employOnly", "求职者", null, null, null, null };
		for (int i = 0; i < entries.length; i++) {
			main.findViewById(entries[i]).performClick();
			Intent intent = shadowOf(main).getNextStartedActivity();
			assertEquals(screens[i].getName(), intent.getComponent().getClassName());
			// Index 5 is the nickname entry, whose extra is read under nickname; every other
			// entry's is read under only.
			assertEquals(extras[i], intent.getStringExtra(i == 5 ? "nickname" : "only"));
		}
	}

	@Test
	public void inboxShowsUnreadOpensDetailAndDeletesSelected() {
		MainActivity main = personalTab().get();
		signIn(main, "13600136000", "123456");
		main.findViewById(R.id.personal_msg).performClick();
		PersonalMyMessageFragmentActivity msg = next(main, PersonalMyMessageFragmentActivity.class);
		ListView inbox = (ListView) msg.findViewById(R.id.msg_inbox);
		// The inbox fills asynchronously, and this account has three messages.
		assertTrue(Host.waitFor(() -> inbox.getCount() == 3, 10000));
		// newest first; only the unread one has the mark
		assertEquals("发件人：深圳前海数字金融服务有限公司", text(row(inbox, 0), R.id.inbox_name));
		// Only row 1 shows the unread mark, and opening it shows that message's sender and
		// content.
		assertFalse(row(inbox, 0).findViewById(R.id.inbox_isread).isShown());
		assertTrue(row(inbox, 1).findViewById(R.id.inbox_isread).isShown());
		row(inbox, 1).performClick();
		PersonalMyMessageInboxInfoActivity info = next(msg, PersonalMyMessageInboxInfoActivity.class);
		assertEquals("发件人：东莞松湖软件科技有限公司", text(info, R.id.info_sender));
		assertEquals("您的简历已通过初筛。", text(info, R.id.info_content));

		// tick all three, untick the last one again, delete the two
		for (int i = 0; i < 3; i++) {
			row(inbox, i).findViewById(R.id.inbox_name).performClick();
		}
		row(inbox, 2).findViewById(R.id.inbox_name).performClick();
		assertEquals("批量删除(2)", text(msg, R.id.delete));
		msg.findViewById(R.id.delete).performClick();
		// Deleting removes both rows and ends with the success toast.
		assertTrue(Host.waitFor(() -> inbox.getCount() == 1, 10000));
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
		assertEquals("发件人：系统消息", text(row(inbox, 0), R.id.inbox_name));
		row(inbox, 0).findViewById(R.id.inbox_name).performClick(); // the deleted two are no longer selected
		assertEquals("批量删除(1)", text(msg, R.id.delete));
		// A fresh screen loads the inbox again and also has one row, so the delete reached the
		// server.
		PersonalMyMessageFragmentActivity again = Robolectric.buildActivity(PersonalMyMessageFragmentActivity.class)
				.setup().get();
		ListView reloaded = (ListView) again.findViewById(R.id.msg_inbox);
		assertTrue(Host.waitFor(() -> reloaded.getAdapter().getCount() == 1, 10000));

		// the outbox and drafts tabs
		msg.findViewById(R.id.rb_msg_outbox).performClick();
		Host.waitFor(() -> false, 200);
		ListView outbox = (ListView) msg.findViewById(R.id.msg_outbox);
		assertTrue(Host.waitFor(() -> outbox.getCount() == 1, 10000));
		assertTrue(outbox.isShown());
		assertFalse(inbox.isShown());
		msg.findViewById(R.id.rb_msg_drafts).performClick();
		Host.waitFor(() -> false, 200);
		assertFalse(outbox.isShown());
	}

	@Test
	public void refusedBatchDeleteOfMessagesClosesItsDialog() {
		MainActivity main = personalTab().get();
		signIn(main, "13800138000", "123456");
		main.findViewById(R.id.personal_msg).performClick();
		PersonalMyMessageFragmentActivity msg = next(main, PersonalMyMessageFragmentActivity.class);
		ListView inbox = (ListView) msg.findViewById(R.id.msg_inbox);
		assertTrue(Host.waitFor(() -> inbox.getCount() > 0, 10000));
		msg.findViewById(R.id.rb_msg_outbox).performClick();
		Host.waitFor(() -> false, 200);
		ListView outbox = (ListView) msg.findViewById(R.id.msg_outbox);
		assertTrue(Host.waitFor(() -> outbox.getCount() > 0, 10000));

		// signed out meanwhile: the server refuses both deletes, and each closes its progress dialog
		Robolectric.buildActivity(PersonalSettingActivity.class).setup().get().findViewById(R.id.setting_exit)
				.performClick();
		row(outbox, 0).findViewById(R.id.outbox_name).performClick();
		((View) outbox.getParent()).findViewById(R.id.delete).performClick();
		// Taken right after the tap as the progress dialog of that delete.
		Dialog outboxProgress = ShadowDialog.getLatestDialog();
		assertTrue(Host.waitFor(() -> !outboxProgress.isShowing(), 10000));
		assertEquals("提交失败", ShadowToast.getTextOfLatestToast());
		// Reset so the second refusal must raise a new toast rather than match the first.
		ShadowToast.reset();
		row(inbox, 0).findViewById(R.id.inbox_name).performClick();
		msg.findViewById(R.id.delete).performClick();
		Dialog inboxProgress = ShadowDialog.getLatestDialog();
		assertTrue(Host.waitFor(() -> !inboxProgress.isShowing(), 10000));
		assertEquals("提交失败", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void invitationsShowReplyAndDeleteSelected() {
		MainActivity main = personalTab().get();
		signIn(main, "13600136000", "123456");
		main.findViewById(R.id.personal_invite).performClick();
		PersonalReceiveInviteActivity invites = next(main, PersonalReceiveInviteActivity.class);
		ListView list = (ListView) invites.findViewById(R.id.lv_personal_receive_invite);
		// Three invitations: only the first is unread, and the other two carry the stamps of their
		// answers, compared by drawable resource id.
		assertTrue(Host.waitFor(() -> list.getCount() == 3, 10000));
		View first = row(list, 0);
		assertEquals("东莞松湖软件科技有限公司", text(first, R.id.invite_company_name));
		assertEquals("Android开发工程师", text(first, R.id.invite_position));
		assertTrue(first.findViewById(R.id.invite_isRead).isShown());
		assertFalse(row(list, 1).findViewById(R.id.invite_isRead).isShown());
		assertEquals(R.drawable.talent_invite_hesitate, stamp(row(list, 1)));
		assertEquals(R.drawable.talent_invite_refuse, stamp(row(list, 2)));

		// the detail with its conversation; the position opens its job
		first.performClick();
		Intent request = shadowOf(invites).peekNextStartedActivity();
		PersonalReceiveInviteInfoActivity info = next(invites, PersonalReceiveInviteInfoActivity.class);
		assertEquals("东莞市松山湖科技产业园创新路6号", text(info, R.id.invite_interviewAddr));
		LinearLayout dialogue = (LinearLayout) info.findViewById(R.id.invite_dialogue);
		// The conversation starts with one message, and tapping the date row opens the job with
		// positionId p104.
		assertEquals(1, dialogue.getChildCount());
		assertEquals("您好，请于6月7日上午10点来公司复试。", text(dialogue.getChildAt(0), R.id.content));
		info.findViewById(R.id.invite_inviteDate_layout).performClick();
		assertEquals("p104", shadowOf(info).getNextStartedActivity().getStringExtra("positionId"));

		// accept: an empty reply is refused, a quick reply is sent
		info.findViewById(R.id.invite_respond_yes).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("接受邀请", text(dialog.getWindow().getDecorView(), R.id.title));
		// OK with an empty reply is refused and the dialog stays open; reply1 fills a quick reply,
		// which OK then submits.
		dialog.findViewById(R.id.ok).performClick();
		assertEquals("至少输入一个字符", ShadowToast.getTextOfLatestToast());
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.reply1).performClick();
		dialog.findViewById(R.id.ok).performClick();
		assertTrue(toast("提交成功"));
		// Once accepted, the accepted mark shows, the answer bar hides and the reply is appended
		// to the conversation.
		assertTrue(info.findViewById(R.id.invite_accept).isShown());
		assertFalse(info.findViewById(R.id.invite_bottom_parent).isShown());
		assertEquals(2, dialogue.getChildCount());
		assertEquals("谢谢邀请", text(dialogue.getChildAt(1), R.id.content));
		// The detail returns RESULT_OK, and handing it back makes row 0 show the accepted stamp.
		assertEquals(Activity.RESULT_OK, shadowOf(info).getResultCode());
		shadowOf(invites).receiveResult(request, Activity.RESULT_OK, shadowOf(info).getResultIntent());
		assertEquals(R.drawable.talent_invite_accept, stamp(row(list, 0)));

		// delete the other two
		row(list, 1).findViewById(R.id.invite_company_name).performClick();
		row(list, 2).findViewById(R.id.invite_company_name).performClick();
		assertEquals("批量删除(2)", text(invites, R.id.delete));
		invites.findViewById(R.id.delete).performClick();
		assertTrue(Host.waitFor(() -> list.getCount() == 1, 10000));
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
		row(list, 0).findViewById(R.id.invite_company_name).performClick();
		assertEquals("批量删除(1)", text(invites, R.id.delete));
		// A fresh screen reloads one invitation, still stamped accepted, so both the delete and
		// the answer reached the server.
		PersonalReceiveInviteActivity again = Robolectric.buildActivity(PersonalReceiveInviteActivity.class).setup()
				.get();
		ListView reloaded = (ListView) again.findViewById(R.id.lv_personal_receive_invite);
		assertTrue(Host.waitFor(() -> reloaded.getCount() == 1, 10000));
		assertEquals(R.drawable.talent_invite_accept, stamp(row(reloaded, 0)));
	}

	@Test
	public void unansweredInvitationShowsNoStampAndRefusedRequestsCloseTheLoadingDialog() {
		// opened with no invitation, the detail screen closes itself
		assertTrue(Robolectric.buildActivity(PersonalReceiveInviteInfoActivity.class).setup().get().isFinishing());
		MainActivity main = personalTab().get();
		signIn(main, "13800138000", "123456");
		main.findViewById(R.id.personal_invite).performClick();
		PersonalReceiveInviteActivity invites = next(main, PersonalReceiveInviteActivity.class);
		ListView list = (ListView) invites.findViewById(R.id.lv_personal_receive_invite);
		assertTrue(Host.waitFor(() -> list.getCount() == 2, 10000));
		// the unanswered one, bound on the recycled row of the accepted one
		View recycled = list.getAdapter().getView(0, list.getAdapter().getView(1, null, list), list);
		assertEquals(null, ((ImageView) recycled.findViewById(R.id.invite_image_state)).getDrawable());

		// signed out meanwhile: the server refuses the delete and the reply, and each loading dialog closes
		row(list, 0).findViewById(R.id.invite_company_name).performClick();
		row(list, 0).performClick();
		PersonalReceiveInviteInfoActivity info = next(invites, PersonalReceiveInviteInfoActivity.class);
		// Writes sid "0", the signed-out value, straight into the recruit preferences.
		main.getSharedPreferences("recruit", 0).edit().putString("sid", "0").commit();
		invites.findViewById(R.id.delete).performClick();
		// Taken right after the tap as the delete's loading dialog; it must close, and the refusal
		// toast must follow.
		Dialog deleting = ShadowDialog.getLatestDialog();
		assertTrue(Host.waitFor(() -> !deleting.isShowing(), 10000));
		assertEquals("提交失败", ShadowToast.getTextOfLatestToast());
		// Accepting with a quick reply sends the reply, which is refused in the same way.
		info.findViewById(R.id.invite_respond_yes).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.reply1).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
		Dialog replying = ShadowDialog.getLatestDialog();
		assertTrue(Host.waitFor(() -> !replying.isShowing(), 10000));
		assertEquals("提交失败", ShadowToast.getTextOfLatestToast());
	}

	private static int stamp(View row) {
		// Returns the resource id the stamp drawable was loaded from, so tests compare stamps by
		// R.drawable ids.
		return shadowOf(((ImageView) row.findViewById(R.id.invite_image_state)).getDrawable()).getCreatedFromResId();
	}
}
