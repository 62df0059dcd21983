/*
 * Covers the personal centre's settings entries, the nickname change and account safety, and each
 * test signs up its own user first. Screens are reached by tapping entries and building the
 * activity that tap started. Where a screen must refresh after a child screen closes, its
 * ActivityController is paused before and resumed after, and results go back through
 * receiveResult.
 */
package com.cts.recruit;

import static com.cts.recruit.TalentBiddingTest.next;
import static com.cts.recruit.TalentBiddingTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import com.cts.recruit.utils.UserInfo;
import com.cts.recruit.utils.Util;

/** The personal centre's settings, nickname and account safety (password level, email, security questions). */
@RunWith(RobolectricTestRunner.class)
public class PersonalAccountTest {

	/**
	 * Only permissions are set up here; each test signs up its own user.
	 */
	@Before
	public void setUp() {
		Host.grantDevicePermissions();
	}

	/**
	 * Returns the controller, not the activity, so callers can drive the lifecycle; a 200 ms wait
	 * follows the tap.
	 */
	private static ActivityController<MainActivity> personalTab() {
		ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
		c.get().findViewById(R.id.main_menu_center).performClick();
		Host.waitFor(() -> false, 200);
		return c;
	}

	/**
	 * True once the latest toast reads text, false after 10 s; callers assert the result.
	 */
	private static boolean toast(String text) {
		return Host.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()), 10000);
	}

	/** Opens account safety from the personal centre; the controller lets it pause and come back. */
	private static ActivityController<UserSafeActivity> accountSafety() {
		MainActivity main = personalTab().get();
		main.findViewById(R.id.personal_safe).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(UserSafeActivity.class.getName(), intent.getComponent().getClassName());
		ActivityController<UserSafeActivity> c = Robolectric.buildActivity(UserSafeActivity.class, intent).setup();
		// The hint's label part is seven characters, so a longer text means the level has been
		// filled in; the medium level, for example, gives nine characters.
		assertTrue(Host.waitFor(() -> text(c.get().getWindow().getDecorView(), R.id.user_account_level_hint).length() > 7, 10000));
		return c;
	}

	@Test
	public void settingsOpenNotificationContactFeedbackAndAbout() {
		Host.signUpNewUser();
		MainActivity main = personalTab().get();
		main.findViewById(R.id.personal_setting).performClick();
		PersonalSettingActivity setting = next(main, PersonalSettingActivity.class);
		setting.findViewById(R.id.setting_msg).performClick();
		CheckBox inviteEmail = (CheckBox) next(setting, PersonalSettingMsgActivity.class).findViewById(R.id.invite_email);
		inviteEmail.performClick();
		// One tap checks the box, so a new user starts with it unchecked.
		assertTrue(inviteEmail.isChecked());
		setting.findViewById(R.id.setting_link).performClick();
		next(setting, PersonalSettingContactActivity.class);
		setting.findViewById(R.id.setting_feedback).performClick();
		next(setting, CenterFeedBackActivity.class);
		setting.findViewById(R.id.setting_about).performClick();
		next(setting, CenterAboutUsActivity.class);
		// signing out here is PersonalTest's signInRefusesWrongPasswordAndSignsOut
	}

	@Test
	public void changeNicknameRefusesEmptyAndSavesOnServerAndInPrefs() {
		String mobile = Host.signUpNewUser();
		MainActivity main = personalTab().get();
		main.findViewById(R.id.personal_change_nick).performClick();
		// The intent is peeked, not taken, so next can still consume it while request keeps it for
		// receiveResult.
		Intent request = shadowOf(main).peekNextStartedActivity();
		UserChangeNickActivity nick = next(main, UserChangeNickActivity.class);
		EditText edit = (EditText) nick.findViewById(R.id.edit_nick);
		// The default nickname is the prefix plus the mobile from index 7 on, which for an
		// 11-digit number is its last four digits.
		assertEquals("用户" + mobile.substring(7), edit.getText().toString());
		// A single space counts as empty and is refused without closing the screen.
		edit.setText(" ");
		nick.save(null);
		assertTrue(toast("昵称不能为空"));
		assertFalse(nick.isFinishing());
		edit.setText("小王");
		nick.save(null);
		assertTrue(Host.waitFor(nick::isFinishing, 10000));
		// The result goes back to the main screen, which must show the new name and report it
		// through UserInfo.
		shadowOf(main).receiveResult(request, Activity.RESULT_OK, shadowOf(nick).getResultIntent());
		assertEquals("小王", text(main.getWindow().getDecorView(), R.id.personal_nick));
		assertEquals("小王", UserInfo.getUserName(main));

		// the server keeps it: a new sign-in brings it back
		RuntimeEnvironment.getApplication().getSharedPreferences("recruit", 0).edit().putString("na", "").commit();
		CenterLoginActivity login = Robolectric.buildActivity(CenterLoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.login_account)).setText(mobile);
		((EditText) login.findViewById(R.id.login_password)).setText("abc123");
		login.login(null);
		assertTrue(Host.waitFor(login::isFinishing, 10000));
		assertEquals("小王", UserInfo.getUserName(main));
	}

	@Test
	public void accountSafetyShowsPasswordLevelAndBindsEmail() {
		Host.signUpNewUser(); // password abc123: two kinds of characters
		ActivityController<UserSafeActivity> c = accountSafety();
		UserSafeActivity safe = c.get();
		assertEquals("最新安全程度：中等", text(safe.getWindow().getDecorView(), R.id.user_account_level_hint));
		// The level shows both in the hint text and as the second radio button checked.
		assertTrue(((RadioButton) safe.findViewById(R.id.user_pwd_level2)).isChecked());
		assertEquals("去绑定", text(safe.getWindow().getDecorView(), R.id.user_email));

		safe.user_email(null);
		// The safety screen is paused while the email screen runs, and resuming it below must
		// bring the bound address into its email label.
		c.pause();
		UserEmailActivity email = next(safe, UserEmailActivity.class);
		EditText edit = (EditText) email.findViewById(R.id.edit_email);
		edit.setText("wang@example");
		email.bind(null);
		// The format check answers at once with a toast; a valid address binds asynchronously and
		// closes the screen.
		assertEquals("邮箱格式不正确", ShadowToast.getTextOfLatestToast());
		edit.setText("wang@example.com");
		email.bind(null);
		assertTrue(Host.waitFor(email::isFinishing, 10000));
		c.resume();
		assertTrue(Host.waitFor(() -> "wang@example.com".equals(text(safe.getWindow().getDecorView(), R.id.user_email)), 10000));
		// With an email bound, the same action opens the done screen instead, and that screen
		// shows the address.
		safe.user_email(null);
		UserEmailDoneActivity done = next(safe, UserEmailDoneActivity.class);
		assertTrue(Host.waitFor(() -> "wang@example.com".equals(text(done.getWindow().getDecorView(), R.id.user_email_done)), 10000));
	}

	@Test
	public void securityQuestionsSetTwoThenVerifyRefusingAWrongAnswer() {
		Host.signUpNewUser();
		ActivityController<UserSafeActivity> c = accountSafety();
		UserSafeActivity safe = c.get();
		assertEquals("去设置", text(safe.getWindow().getDecorView(), R.id.user_safty_question));
		safe.user_safty_question(null);
		c.pause();
		UserSafetyQuestionActivity set = next(safe, UserSafetyQuestionActivity.class);
		// Each question label drops down a popup, and pick selects indexes 2 and 4 in it.
		set.cq1(null);
		pick(2);
		set.cq2(null);
		pick(4);
		((EditText) set.findViewById(R.id.a1)).setText("东莞");
		((EditText) set.findViewById(R.id.a2)).setText("12345");
		set.submit(null);
		assertTrue(Host.waitFor(set::isFinishing, 10000));

		c.resume();
		assertTrue(Host.waitFor(() -> "已设置".equals(text(safe.getWindow().getDecorView(), R.id.user_safty_question)), 10000));
		safe.user_safty_question(null);
		UserSafetyQuestionActivity verify = next(safe, UserSafetyQuestionActivity.class);
		// The verify screen must show the questions at the indexes chosen above, which ties popup
		// positions 2 and 4 to the same indexes of Util.getSafetyQuestion().
		String question3 = Util.getSafetyQuestion().get(2).getContent();
		assertTrue(Host.waitFor(() -> question3.equals(text(verify.getWindow().getDecorView(), R.id.q1)), 10000));
		assertEquals(Util.getSafetyQuestion().get(4).getContent(), text(verify.getWindow().getDecorView(), R.id.q2));
		((EditText) verify.findViewById(R.id.a1)).setText("广州");
		((EditText) verify.findViewById(R.id.a2)).setText("12345");
		// A wrong first answer is refused and the screen stays open; correcting only that answer
		// is enough.
		verify.submit(null);
		assertTrue(toast("密保答案错误"));
		assertFalse(verify.isFinishing());
		((EditText) verify.findViewById(R.id.a1)).setText("东莞");
		verify.submit(null);
		assertTrue(Host.waitFor(verify::isFinishing, 10000));
		assertEquals(2, shadowOf(verify).getNextStartedActivity().getIntExtra("type", 0)); // on to choose new ones
	}

	/** Picks a question in the list the question label dropped down. */
	private static void pick(int position) {
		// Reads the application's latest popup window. The row at position must already exist as a
		// child, and position also serves as the id passed to performItemClick.
		ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
				.getContentView().findViewById(R.id.pop_listview);
		list.performItemClick(list.getChildAt(position), position, position);
	}
}
