/*
 * Robolectric tests that drive the talent-bidding screen through the real activities: reaching it
 * from the main screen's banner and paging its list, switching between its tabs, and the "mine"
 * tab's sign-in, blank-row hiding and register-then-apply flows. Screens are chained by next,
 * which reads the intent the previous activity started, checks its target class and builds that
 * activity from it. signIn and the register test finish the opened screen and then hand RESULT_OK
 * back to the caller themselves, so the caller can refresh. The assertions expect fixed server
 * data: twelve talents and the accounts 13800138000 (张三) and 13700137000.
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
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

/** Talent bidding (人才竞价): all talents page by page, my bidding resume, sign-in and register from it, rank. */
@RunWith(RobolectricTestRunner.class)
public class TalentBiddingTest {

	@Before
	public void setUp() {
		// Runs before each test, so every test starts with Host's device permissions granted.
		Host.grantDevicePermissions();
	}

	static String text(View root, int id) {
		// The cast fails with ClassCastException if the view is not a TextView, and findViewById
		// gives null when the id is absent under root.
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	static boolean shown(Activity a, int id) {
		// isShown is true only when the view and every ancestor are visible and it is attached to
		// a window, so a view inside a hidden tab counts as not shown.
		return a.findViewById(id).isShown();
	}

	/** Builds the screen the activity started last, with the intent it sent. */
	static <T extends Activity> T next(Activity from, Class<T> type) {
		// peek leaves the intent queued, so signIn can read it for its request and then pass the
		// same intent on through next.
		Intent intent = shadowOf(from).peekNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		// setup() runs the full create/start/resume sequence, so the built screen is on screen
		// when it is returned.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Opens the "mine" tab. */
	static void mine(TalentBiddingActivity bidding) {
		bidding.findViewById(R.id.talent_bidding_my).performClick();
		// The tab's views are added after the click, so this waits up to 2 s for the sign-in panel
		// to exist.
		assertTrue(Host.waitFor(() -> bidding.findViewById(R.id.mine_denglu) != null, 2000));
	}

	/** Signs in on the app's sign-in screen that `from` opened for a result, and hands the result back. */
	static void signIn(Activity from, String mobile, String password) {
		// Kept so that receiveResult below can answer exactly the request the caller made.
		Intent request = shadowOf(from).peekNextStartedActivity();
		CenterLoginActivity login = next(from, CenterLoginActivity.class);
		((EditText) login.findViewById(R.id.login_account)).setText(mobile);
		((EditText) login.findViewById(R.id.login_password)).setText(password);
		// Calls the button handler directly; null stands for the clicked View.
		login.login(null);
		// On failure the assertion message is the latest toast, which carries the sign-in error.
		assertTrue(ShadowToast.getTextOfLatestToast(), Host.waitFor(login::isFinishing, 10000));
		// The login screen was built on its own, so its finish never reaches `from`; this delivers
		// onActivityResult with RESULT_OK and no data.
		shadowOf(from).receiveResult(request, Activity.RESULT_OK, null);
	}

	private static View row(ListView list, String name) {
		// Stops one short because the last adapter item is the "更多..." footer, not a talent: with
		// 13 items only indices 0 to 11 are checked.
		for (int i = 0; i < list.getAdapter().getCount() - 1; i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (name.equals(text(row, R.id.talent_all_user_name))) {
				return row;
			}
		}
		throw new AssertionError(name + " not listed");
	}

	@Test
	public void homeBannerOpensAllTalentsPageByPage() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.imgView).performClick();
		TalentBiddingActivity bidding = next(main, TalentBiddingActivity.class);
		ListView list = (ListView) bidding.findViewById(R.id.requestlv);
		// The first page holds 10 talents, and the footer makes 11 items.
		assertTrue(Host.waitFor(() -> list.getAdapter().getCount() == 10 + 1, 10000)); // a page, and the footer
		list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick(); // 更多...
		// After the second page all 12 talents plus the footer give at least 13 items.
		assertTrue(Host.waitFor(() -> list.getAdapter().getCount() >= 12 + 1, 10000)); // the seeded 12, newest first
		View yang = row(list, "杨先生");
		assertEquals("期望薪资：4500元/月", text(yang, R.id.talent_all_salary));
		assertEquals(View.GONE, yang.findViewById(R.id.talent_all_rise).getVisibility()); // no rise given
		assertEquals("涨 15% ", text(row(list, "刘先生"), R.id.talent_all_rise));

		bidding.findViewById(R.id.talent_bidding_rank).performClick();
		// The condition is never true, so this only lets pending UI work run for 200 ms; the
		// result is ignored.
		Host.waitFor(() -> false, 200);
		assertFalse(list.isShown());
	}

	@Test
	public void recreatedBoardShowsOnePageAndSwitches() {
		// recreate() destroys and rebuilds the activity as on a configuration change; the count
		// below checks that content_view still holds one page, not two.
		ActivityController<TalentBiddingActivity> c = Robolectric.buildActivity(TalentBiddingActivity.class).setup();
		c.recreate();
		TalentBiddingActivity bidding = c.get();
		Host.waitFor(() -> false, 200);
		assertEquals(1, ((ViewGroup) bidding.findViewById(R.id.content_view)).getChildCount());
		mine(bidding);
		assertTrue(shown(bidding, R.id.mine_denglu));
		assertFalse(bidding.findViewById(R.id.requestlv).isShown());
	}

	@Test
	public void mineSignsInAndShowsTheBiddingResume() {
		TalentBiddingActivity bidding = Robolectric.buildActivity(TalentBiddingActivity.class).setup().get();
		mine(bidding);
		assertTrue(shown(bidding, R.id.mine_denglu));
		assertFalse(shown(bidding, R.id.mine_wode));

		bidding.findViewById(R.id.mine_signin).performClick();
		signIn(bidding, "13800138000", "123456");
		// Waits for the resume that loads after the result; the mine views are read through the
		// decor view.
		assertTrue(Host.waitFor(() -> "张三".equals(text(bidding.getWindow().getDecorView(), R.id.mine_user_name)), 10000));
		assertFalse(shown(bidding, R.id.mine_denglu));
		assertFalse(shown(bidding, R.id.mine_baoming));
		assertEquals("销售", text(bidding.getWindow().getDecorView(), R.id.mine_position_category));
		assertEquals("4", text(bidding.getWindow().getDecorView(), R.id.mine_invite));
		assertEquals("36", text(bidding.getWindow().getDecorView(), R.id.mine_browse));
		assertEquals("7", text(bidding.getWindow().getDecorView(), R.id.mine_favourite));
		assertEquals(1, ((android.view.ViewGroup) bidding.findViewById(R.id.ll_talent_mine_company)).getChildCount());
	}

	@Test
	public void mineHidesTheBlankRowsOfABiddingResume() {
		TalentBiddingActivity bidding = Robolectric.buildActivity(TalentBiddingActivity.class).setup().get();
		mine(bidding);
		bidding.findViewById(R.id.mine_signin).performClick();
		signIn(bidding, "13700137000", "123456");
		View root = bidding.getWindow().getDecorView();
		assertTrue(Host.waitFor(() -> "文员".equals(text(root, R.id.mine_intent_position)), 10000));
		assertEquals("面议", text(root, R.id.mine_salary));
		assertFalse(shown(bidding, R.id.mine_position_category));
		assertFalse(shown(bidding, R.id.none_2));
		assertFalse(shown(bidding, R.id.mine_work_area));
		assertFalse(shown(bidding, R.id.ll_talent_mine_company_layout));
	}

	@Test
	public void mineRegistersThenOffersToApply() {
		TalentBiddingActivity bidding = Robolectric.buildActivity(TalentBiddingActivity.class).setup().get();
		mine(bidding);
		bidding.findViewById(R.id.mine_signup).performClick();
		Intent request = shadowOf(bidding).peekNextStartedActivity();
		CenterRegisterActivity register = next(bidding, CenterRegisterActivity.class);
		((EditText) register.findViewById(R.id.register_mobile)).setText(String.format("186%08d", System.nanoTime() % 100000000));
		((EditText) register.findViewById(R.id.register_password)).setText("abc123");
		register.register(null);
		assertTrue(ShadowToast.getTextOfLatestToast(), Host.waitFor(register::isFinishing, 10000));
		shadowOf(bidding).receiveResult(request, Activity.RESULT_OK, null);
		// Lets the refresh after the result run before checking which panel is shown.
		Host.waitFor(() -> false, 200);
		assertFalse(shown(bidding, R.id.mine_denglu));
		assertTrue(shown(bidding, R.id.mine_baoming));

		bidding.findViewById(R.id.mine_apply).performClick();
		// next asserts that the apply button started TalentsHaveResumeActivity and that it builds.
		next(bidding, TalentsHaveResumeActivity.class);
	}
}
