/*
 * Drives the resume screens under Robolectric: seeded accounts sign in through the login screen,
 * the main screen's resume tab is opened, and each started intent is followed into the next
 * activity to check what rows, the hub, both previews and the talent screen show and do. The
 * static helpers are shared by the tests: signIn and signedInMain log in, resumeTab waits for a
 * laid-out list, next consumes one started intent, and text, shows and waitToast read results.
 * Server replies arrive asynchronously, so checks poll a condition with a timeout instead of
 * relying on callback order. Network state and the default time zone are process-wide, so tests
 * that change them restore them in finally blocks.
 */
package com.cts.recruit;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.cts.recruit.adapters.ResumeAdapter;
import com.cts.recruit.adapters.ResumeAnalysisAdapter;
import com.cts.recruit.beans.ResumeAnalysisResumeBean;
import com.cts.recruit.beans.ResumeBean;
import com.cts.recruit.beans.ResumeSlightBean;
import com.cts.recruit.dialogs.Select_Resume_Dialog;
import com.cts.recruit.utils.UserInfo;
import com.cts.recruit.utils.Util;

/** Resume tab, full-resume hub (with the English tab), the two previews, the talent's resume screen. */
@RunWith(RobolectricTestRunner.class)
public class ResumeTest {

	/**
	 * Runs before every test, so each one starts with the device permissions granted.
	 */
	@Before
	public void setUp() {
		Host.grantDevicePermissions();
	}

	/** Signs in on the login screen (the seeded accounts use 123456). */
	static void signIn(Activity login, String mobile) {
		((EditText) login.findViewById(R.id.login_account)).setText(mobile);
		((EditText) login.findViewById(R.id.login_password)).setText("123456");
		((CenterLoginActivity) login).login(null);
		// The login screen finishing is taken as the sign of a successful login; otherwise the
		// test fails after ten seconds.
		assertTrue(Host.waitFor(login::isFinishing, 10000));
	}

	/**
	 * Signs in before building MainActivity, so the main screen starts already signed in. The
	 * first test instead builds it signed out and must pause and resume it after logging in.
	 */
	static MainActivity signedInMain(String mobile) {
		signIn(Robolectric.buildActivity(CenterLoginActivity.class).setup().get(), mobile);
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** Opens the resume tab and waits for its list of n resumes (n = 0: the empty text). */
	static ListView resumeTab(MainActivity main, int n) {
		main.findViewById(R.id.main_menu_resume).performClick();
		// Waits until the tab's list has been inflated before looking it up. The result is not
		// asserted, because the next wait fails anyway if the list never appears.
		Host.waitFor(() -> main.findViewById(R.id.lv_resume) != null, 5000);
		ListView lv = main.findViewById(R.id.lv_resume);
		// For n > 0, the adapter count and the child count must both equal n, so the rows are laid
		// out as well as loaded. For example, resumeTab(main, 2) returns only once getChildAt(0)
		// and getChildAt(1) both exist.
		assertTrue(Host.waitFor(() -> n == 0 ? main.findViewById(R.id.tv_empty).isShown()
				: lv.getAdapter() != null && lv.getAdapter().getCount() == n && lv.getChildCount() == n, 10000));
		return lv;
	}

	static String text(Object in, int id) {
		// Takes either an Activity or a View as the root, since text is read from whole screens
		// and from list rows alike; any other object throws ClassCastException.
		View v = in instanceof Activity ? ((Activity) in).findViewById(id) : ((View) in).findViewById(id);
		return ((TextView) v).getText().toString();
	}

	static <T extends Activity> T next(Activity from, Class<T> cls) {
		// getNextStartedActivity removes the intent from the shadow's queue, so each call consumes
		// one start. A different target class fails the test.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		// The started intent itself is handed to the new activity, so its extras arrive as they
		// would on a device.
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	static void waitToast(String text) {
		// The failure message carries the latest toast, so a mismatch shows what was displayed
		// instead.
		assertTrue("toast " + ShadowToast.getTextOfLatestToast(),
				Host.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()), 10000));
	}

	/**
	 * Depth-first search for a TextView whose text equals the given one. A match counts only if
	 * isShown(), which requires the view and all its ancestors to be visible; a hidden match ends
	 * that branch, and the search continues among its siblings.
	 */
	static boolean shows(View view, String text) {
		if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
			return view.isShown();
		}
		// The instanceof test in the loop condition ends the loop at once for leaf views.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			if (shows(((ViewGroup) view).getChildAt(i), text)) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void resumeTabListsAndManagesResumes() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = controller.get();
		main.findViewById(R.id.main_menu_resume).performClick();
		// Built before any login, so the tab first shows the login prompt, and its button leads to
		// the login screen.
		assertTrue(Host.waitFor(() -> main.findViewById(R.id.lv_login).isShown(), 5000)); // signed out
		main.findViewById(R.id.bt_login).performClick();
		signIn(next(main, CenterLoginActivity.class), "13500135000");
		// Cycles the main screen through pause and resume so it sees the sign-in that happened on
		// another activity before the tab is read.
		controller.pause().resume();
		ListView lv = resumeTab(main, 2);
		View row = lv.getChildAt(0);
		assertEquals("行政简历", text(row, R.id.tv_area));
		assertEquals("行政助理", text(row, R.id.tv_work_position));
		assertEquals("东莞市", text(row, R.id.tv_position));
		assertEquals("77%", text(row, R.id.tv_grade));
		assertEquals("出纳", text(lv.getChildAt(1), R.id.tv_work_position));

		// the default is kept in prefs and preselected when applying
		lv.getChildAt(1).findViewById(R.id.lv_default).performClick();
		assertTrue(Host.waitFor(() -> ((CheckBox) lv.getChildAt(1).findViewById(R.id.cv_default)).isChecked(), 3000));
		assertFalse(((CheckBox) lv.getChildAt(0).findViewById(R.id.cv_default)).isChecked());
		// The prefs hold one flag per row, in list order, joined by '#'. After choosing row 1 of
		// two, the value reads "false#true".
		assertEquals("false#true", main.getSharedPreferences("recruit", Context.MODE_PRIVATE).getString("defaults", ""));
		Intent job = new Intent().putExtra("positionId", "p101");
		// Sending from a job's details opens the resume chooser, whose static selectedIndex must
		// match the default chosen above.
		Robolectric.buildActivity(FindResDetailsActivity.class, job).setup().get().findViewById(R.id.bt_details_send)
				.performClick();
		assertTrue(Host.waitFor(() -> ShadowDialog.getLatestDialog() instanceof Select_Resume_Dialog, 10000));
		assertEquals(1, Select_Resume_Dialog.selectedIndex);
		ShadowDialog.getLatestDialog().dismiss();

		lv.getChildAt(0).findViewById(R.id.lv_refresh).performClick();
		waitToast("刷新成功");

		// Hiding a resume makes the tab install a new adapter, so the old instance is kept to wait
		// for a different one.
		Object before = lv.getAdapter();
		lv.getChildAt(0).findViewById(R.id.resume_open).performClick(); // close to the public
		waitToast("简历已隐藏");
		assertTrue(Host.waitFor(() -> lv.getAdapter() != before && lv.getChildCount() == 2, 10000));
		assertEquals("0", ((ResumeBean) lv.getAdapter().getItem(0)).getCopen());
		// The switch container's tag mirrors the bean's copen value, "0" once hidden.
		assertEquals("0", lv.getChildAt(0).findViewById(R.id.resume_open_box).getTag());

		lv.getChildAt(1).findViewById(R.id.lv_delete).performClick();
		// The delete only happens after the OK button of the confirmation dialog is pressed.
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick(); // confirmed
		waitToast("删除成功");
		// Both counts are awaited so that the single remaining row is laid out before its text is
		// read.
		assertTrue(Host.waitFor(() -> lv.getAdapter().getCount() == 1 && lv.getChildCount() == 1, 10000));
		assertEquals("行政简历", text(lv.getChildAt(0), R.id.tv_area));
	}

	@Test
	public void resumeRowsActOnTheirOwnResume() {
		Host.signUpNewUser();
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		// Row 0 has resumetype 2 and row 1 has resumetype 1; the comments below call them the full
		// and the micro resume. The default flags start all false.
		ResumeAdapter adapter = new ResumeAdapter(a, new ArrayList<ResumeBean>(asList(
				JSON.parseObject("{resumeId:'r1',resumetype:2,score:'77',copen:'1'}", ResumeBean.class),
				JSON.parseObject("{resumeId:'r2',resumetype:1,score:'50',copen:'1'}", ResumeBean.class))), new boolean[2]);
		ViewGroup parent = new FrameLayout(a);
		View full = adapter.getView(0, null, parent), micro = adapter.getView(1, null, parent);
		// Both rows were bound before the click, so the handler must use its own row's resume, r1.
		// The new user has no such resume, which gives this toast.
		full.findViewById(R.id.lv_refresh).performClick(); // the row bound last is the other one
		waitToast("简历不存在");
		// Rebinding the other row after the click must leave the first row's refresh text colour
		// at blue_deep.
		adapter.getView(1, micro, parent);
		assertEquals(a.getResources().getColor(R.color.blue_deep), ((TextView) full.findViewById(R.id.tv_refresh))
				.getCurrentTextColor());
		// Offline mode is switched back in finally, so a failed assertion cannot leave later tests
		// without a network.
		Host.offline(true);
		try {
			full.findViewById(R.id.lv_refresh).performClick();
			waitToast(Util.NETWORK_ERROR);
			assertEquals(View.VISIBLE, full.findViewById(R.id.iv_refresh).getVisibility()); // the spinner is gone
		} finally {
			Host.offline(false);
		}
		// recycled row views: the micro resume's shows the full one, and the other way round
		adapter.getView(0, micro, parent);
		// The delete control appears even in a view first bound as the micro row.
		assertEquals(View.VISIBLE, micro.findViewById(R.id.lv_delete).getVisibility());
		adapter.getView(1, full, parent);
		// performClick returns false when no click listener is set, so the full row's old refresh
		// action is gone once the micro resume is bound into it.
		assertFalse(full.findViewById(R.id.lv_refresh).performClick());
	}

	@Test
	public void resumeAnalysisRefreshShowsItsTimeOnItsOwnRow() throws Exception {
		Host.signUpNewUser();
		String sid = UserInfo.getSid(RuntimeEnvironment.getApplication());
		// Creates a resume for the new user by posting "{}" URL-encoded, then reads its id from
		// the first entry of init's info array.
		HomeFindJobsTest.post("/personal/resume/editresumeformmobile", "data=%7B%7D&sid=" + sid); // the user's resume
		String id = JSON.parseObject(HomeFindJobsTest.post("/personal/resume/init", "sid=" + sid)).getJSONArray("info")
				.getJSONObject(0).getString("resumeId");
		// Saved so the JVM-wide default zone can be restored in finally.
		TimeZone zone = TimeZone.getDefault();
		int utc = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
		// The offset is always between -12 and +11 hours, and UTC hour plus offset is always 15
		// mod 24. For example, at 20:xx UTC, (27-20)%24-12 = -5 gives 15:xx; at 02:xx UTC,
		// 25%24-12 = -11 gives -9, which is 15:xx the previous day.
		TimeZone.setDefault(new SimpleTimeZone(((27 - utc) % 24 - 12) * 3600000, "afternoon")); // 15:xx on the device
		try {
			Activity a = Robolectric.buildActivity(Activity.class).setup().get();
			// Both rows share this template; only the first carries the user's real resume id, so
			// only it can be refreshed.
			String row = "{resumeId:'%s',opens:'1',refreshTime:'1970-01-01',resumetype:'2'}";
			ResumeAnalysisAdapter adapter = new ResumeAnalysisAdapter(a, asList(
					JSON.parseObject(String.format(row, id), ResumeAnalysisResumeBean.class),
					JSON.parseObject(String.format(row, "r1"), ResumeAnalysisResumeBean.class)));
			ViewGroup parent = new FrameLayout(a);
			View mine = adapter.getView(0, null, parent), other = adapter.getView(1, null, parent);
			mine.findViewById(R.id.lv_personal_refresh).performClick(); // the row bound last is the other one
			waitToast("刷新成功");
			assertEquals("刚刚刷新", text(mine, R.id.tv_personal_refresh));
			adapter.getView(1, other, parent);
			// Rebinding the other row must not overwrite the first row's refresh text.
			assertEquals("刚刚刷新", text(mine, R.id.tv_personal_refresh));
			assertEquals("无刷新记录", text(other, R.id.tv_personal_refresh));
			Host.offline(true);
			mine.findViewById(R.id.lv_personal_refresh).performClick();
			waitToast(Util.NETWORK_ERROR);
			assertEquals(View.VISIBLE, mine.findViewById(R.id.iv_personal_refresh).getVisibility()); // the spinner is gone
		} finally {
			Host.offline(false);
			TimeZone.setDefault(zone);
		}
	}

	@Test
	public void fullResumeHubRecreatedHoldsOneTab() {
		ActivityController<MyResumeActivity> hub = Robolectric.buildActivity(MyResumeActivity.class,
				new Intent().putExtra("type", "MODIFY")).setup();
		hub.recreate(); // e.g. the screen turned
		// After recreation the fragment container must hold exactly one child, not a restored tab
		// plus a new one.
		assertEquals(1, ((ViewGroup) hub.get().findViewById(R.id.fv_resume)).getChildCount());
		hub.get().findViewById(R.id.rv_english).performClick();
		// The tab fragments are read directly through the hub's mEnglish and mChinese fields.
		assertTrue(Host.waitFor(() -> hub.get().mEnglish.isVisible() && !hub.get().mChinese.isVisible(), 3000));
	}

	@Test
	public void fullResumeHubShowsSectionsAndSavesNameAndPublicFlag() {
		MainActivity main = signedInMain("13400134000");
		ListView lv = resumeTab(main, 1);
		lv.getChildAt(0).findViewById(R.id.lv_modify).performClick();
		MyResumeActivity hub = next(main, MyResumeActivity.class);
		EditText name = hub.findViewById(R.id.ev_resumename);
		// The resume name arrives from the server asynchronously, so it is polled.
		assertTrue(Host.waitFor(() -> "我的简历".equals(name.getText().toString()), 10000));
		assertEquals("100%", text(hub, R.id.tv_resume_basic));
		assertEquals("0%", text(hub, R.id.tv_resume_language));
		assertTrue(((CheckBox) hub.findViewById(R.id.cv_open)).isChecked());

		hub.findViewById(R.id.rv_english).performClick();
		assertTrue(Host.waitFor(() -> hub.mEnglish.isVisible() && !hub.mChinese.isVisible(), 3000));
		assertTrue(shows(hub.mEnglish.getView(), "英文简历暂未开放"));
		hub.findViewById(R.id.rv_chinese).performClick();

		// A name of only a space counts as empty: the save is refused and the hub stays open.
		name.setText(" ");
		hub.getSave(null);
		waitToast("简历名称不能为空！");
		assertFalse(hub.isFinishing());
		name.setText("仓管简历");
		// Toggles the public flag from its checked state (asserted above) to off, which later
		// reads back as copen "0".
		hub.findViewById(R.id.lv_open).performClick();
		hub.getSave(null);
		assertTrue(Host.waitFor(hub::isFinishing, 10000));
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
		// A fresh sign-in and main screen read the saved name and flag back from the server rather
		// than from this hub.
		lv = resumeTab(signedInMain("13400134000"), 1);
		assertEquals("仓管简历", text(lv.getChildAt(0), R.id.tv_area));
		assertEquals("0", ((ResumeBean) lv.getAdapter().getItem(0)).getCopen());
	}

	@Test
	public void fullResumePreviewShowsWhatWasSaved() {
		MainActivity main = signedInMain("13800138000");
		// For this account, row 0 is the full resume; row 1, the micro one, is opened in the next
		// test.
		resumeTab(main, 2).getChildAt(0).findViewById(R.id.lv_seeresume).performClick();
		ResumePreviewActivity preview = next(main, ResumePreviewActivity.class);
		View root = preview.getWindow().getDecorView();
		assertTrue(Host.waitFor(() -> shows(root, "张三"), 10000));
		assertEquals("我的简历", text(preview, R.id.tv_resumename));
		for (String s : new String[] { "东莞市南城区鸿福路1号", "销售代表", "东莞理工学院", "2010年9月 至 2013年7月", "东莞华美贸易有限公司", "英语四级",
				"性格开朗，善于沟通，有三年电子产品销售经验。" }) {
			assertTrue(s, shows(root, s));
		}
		assertFalse(shows(root, "培训经历")); // nothing saved there: the section stays hidden
	}

	@Test
	public void microResumePreviewShowsAndPublishes() {
		MainActivity main = signedInMain("13800138000");
		resumeTab(main, 2).getChildAt(1).findViewById(R.id.lv_seeresume).performClick();
		SlightResumePreviewActivity preview = next(main, SlightResumePreviewActivity.class);
		assertTrue(Host.waitFor(() -> "张三".equals(text(preview, R.id.tv_name_see)), 10000));
		assertEquals("1992-05-18", text(preview, R.id.tv_birth_see));
		assertEquals("3年", text(preview, R.id.tv_word_date));
		assertEquals("3000元/月", text(preview, R.id.tv_salary_see));
		ViewGroup work = preview.findViewById(R.id.lv_addoption_work);
		assertEquals(1, work.getChildCount());
		assertEquals("客服专员", text(work.getChildAt(0), R.id.tv_positions_held));
		assertEquals(1, ((ViewGroup) preview.findViewById(R.id.lv_addoption_train)).getChildCount());

		Host.offline(true); // no network: the publishing fails and its progress goes away
		try {
			preview.releasepreview(null);
			// The progress dialog is the latest dialog, and the test waits for it to close after
			// the failure.
			assertTrue(Host.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing(), 10000));
		} finally {
			Host.offline(false);
		}
		preview.releasepreview(null);
		// The second, online attempt succeeds and finishes the preview. The work list still has
		// one child afterwards, so the entries are not added twice.
		assertTrue(Host.waitFor(preview::isFinishing, 10000));
		assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
		assertEquals(1, work.getChildCount());
	}

	@Test
	public void publishingRefusedEndsItsProgress() {
		ResumeSlightBean resume = new ResumeSlightBean();
		resume.setName(""); // the server asks for a name
		SeeResumeActivity see = Robolectric.buildActivity(SeeResumeActivity.class, new Intent().putExtra("data", resume))
				.setup().get();
		// With an empty name, the refusal must show the server's message, close the progress
		// dialog and keep the screen open.
		see.releaseResume(null);
		waitToast("请填写姓名");
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertFalse(see.isFinishing());
	}

	@Test
	public void talentResumeScreenShowsMyResumes() {
		// Only the sign-in is needed here; the returned main screen is unused.
		signedInMain("13800138000");
		// opened without extras by the talent-bidding page's 立即报名 (TalentMineFragment)
		TalentsHaveResumeActivity talent = Robolectric.buildActivity(TalentsHaveResumeActivity.class).setup().get();
		ViewGroup resumes = talent.findViewById(R.id.rg_have_resume_my_resume);
		// One radio child per resume of the account, two in this case, filled in asynchronously.
		assertTrue(Host.waitFor(() -> resumes.getChildCount() == 2, 10000));
		assertEquals("我的简历", ((TextView) resumes.getChildAt(0)).getText().toString());
		assertEquals("张三", text(talent, R.id.tv_have_resume_name));
		assertEquals("销售代表", text(talent, R.id.tv_have_resume_position));
		// Selecting the second resume switches the details shown to that resume.
		resumes.getChildAt(1).performClick();
		assertEquals("客服专员", text(talent, R.id.tv_have_resume_position));
		talent.findViewById(R.id.bt_have_resume_preview).performClick();
		next(talent, TalentsHaveResumePreviewFragmentActivity.class);
		talent.findViewById(R.id.bt_have_resume_submit).performClick();
		// Submitting starts the bidding screen; only the class of the started intent is checked.
		assertEquals(TalentBiddingActivity.class.getName(),
				shadowOf(talent).getNextStartedActivity().getComponent().getClassName());
	}
}
