package com.cts.recruit;

import static com.cts.recruit.HomeFindTest.next;
import static com.cts.recruit.HomeFindTest.open;
import static com.cts.recruit.HomeFindTest.row;
import static com.cts.recruit.HomeFindTest.text;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.cts.recruit.beans.PositionBean;
import com.cts.recruit.dialogs.Select_Resume_Dialog;
import com.cts.recruit.service.LocatoinService;
import com.cts.recruit.utils.BaiduLocation;
import com.cts.recruit.utils.UserInfo;

/** Hot jobs and its four lists, and the search results, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HotJobsTest {

	@Before
	public void start() throws Exception {
		Host.grantDevicePermissions();
		HomeFindTest.newRun();
	}

	/** A new user signs up; with a resume, an empty one the server makes (the app makes no full resume itself). */
	static String signedUp(boolean withResume) throws Exception {
		Host.signUpNewUser();
		String sid = UserInfo.getSid(RuntimeEnvironment.getApplication());
		if (withResume) {
			post("/personal/resume/editresumeformmobile", "data=%7B%7D&sid=" + sid);
		}
		return sid;
	}

	static String post(String path, String form) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL("http://www.jobsite.example" + path).openConnection();
		c.setDoOutput(true);
		try (OutputStream o = c.getOutputStream()) {
			o.write(form.getBytes("UTF-8"));
		}
		try (Scanner s = new Scanner(c.getInputStream(), "UTF-8")) {
			return s.useDelimiter("\\A").next();
		}
	}

	/** Ids of the user's collected or applied jobs as the server now has them, sorted. */
	static List<String> server(String list, String sid) throws Exception {
		JSONArray data = JSON.parseObject(post("/service/job/" + list, "sid=" + sid)).getJSONArray("data");
		List<String> ids = new ArrayList<String>();
		for (int i = 0; i < data.size(); i++) {
			ids.add(data.getJSONObject(i).getString("id"));
		}
		Collections.sort(ids);
		return ids;
	}

	/** The list once it shows this number of jobs (its footer not counted). */
	static ListView jobs(Activity a, int list, int count) {
		assertTrue(Host.waitFor(() -> a.findViewById(list) != null
				&& ((ListView) a.findViewById(list)).getAdapter().getCount() == count + 1, 5000));
		return a.findViewById(list);
	}

	static List<String> texts(ListView list, int id, int rows) {
		List<String> l = new ArrayList<String>();
		for (int i = 0; i < rows; i++) {
			l.add(text(row(list, i), id));
		}
		return l;
	}

	static List<String> chips(View group) {
		List<String> l = new ArrayList<String>();
		for (int i = 0; i < ((ViewGroup) group).getChildCount(); i++) {
			l.add(text(((ViewGroup) group).getChildAt(i)));
		}
		return l;
	}

	static void choose(ListView list, int position, int box) {
		row(list, position).findViewById(box).performClick();
	}

	static boolean toast(String text) {
		return Host.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()), 5000);
	}

	/** Answers 直接投递 in the dialog that offers the user's resumes. */
	static void applyWithTheResume() {
		assertTrue(Host.waitFor(() -> ShadowDialog.getLatestDialog() instanceof Select_Resume_Dialog, 5000));
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
		assertTrue(toast("投递成功"));
	}

	/** Opens ConditionActivity from the button, picks one choice of a row and returns the conditions to the list. */
	static void conditions(Activity host, int button, int row, String choice) {
		host.findViewById(button).performClick();
		Intent to = next(host, ConditionActivity.class);
		ConditionActivity c = open(ConditionActivity.class, to);
		((View) c.findViewById(row).getParent()).performClick();
		HomeFindTest.pickInDialog(choice);
		c.findViewById(R.id.bt_condition_sure).performClick();
		shadowOf(host).receiveResult(to, Activity.RESULT_OK, shadowOf(c).getResultIntent());
	}

	@Test
	public void recommendedPagesCallsAndAsksASignedOutUserToSignIn() {
		HotWorkFragmentActivity hot = open(HotWorkFragmentActivity.class, new Intent());
		ListView list = jobs(hot, R.id.lv_recommend, 10);
		View first = row(list, 0);
		assertEquals("销售代表", text(first, R.id.cb_recommend_name));
		assertEquals(asList("双休", "五险一金"), chips(first.findViewById(R.id.ll_recommend_welfares)));
		row(list, 10).findViewById(R.id.rl_load_more).performClick();
		jobs(hot, R.id.lv_recommend, 14);

		first.findViewById(R.id.rb_hot_work_item_call).performClick();
		Intent call = shadowOf(hot).getNextStartedActivity();
		assertEquals(asList(Intent.ACTION_DIAL, "tel:0769-22880001"), asList(call.getAction(), call.getDataString()));
		first.findViewById(R.id.rb_hot_work_item_send).performClick();
		Dialog signIn = ShadowDialog.getLatestDialog();
		assertEquals("您还没有登录!", text(signIn.findViewById(R.id.tv_msg)));
		signIn.findViewById(R.id.btn_cancel).performClick();
		next(hot, CenterLoginActivity.class);
		for (int tab : new int[] { R.id.rb_hot_work_collect, R.id.rb_hot_work_employ }) {
			ShadowToast.reset();
			hot.findViewById(tab).performClick();
			assertEquals("请登录", ShadowToast.getTextOfLatestToast());
		}
		Host.waitFor(() -> false, 300);
		assertTrue(hot.findViewById(R.id.lv_collect) == null && hot.findViewById(R.id.lv_employ) == null);
	}

	@Test
	public void recommendedCollectsAndItsConditionsReQueryForTheUser() throws Exception {
		String sid = signedUp(false);
		HotWorkFragmentActivity hot = open(HotWorkFragmentActivity.class, new Intent());
		ListView list = jobs(hot, R.id.lv_recommend, 10);
		View collect = row(list, 1).findViewById(R.id.cb_hot_work_item_collect);
		for (String label : new String[] { "已收藏", "收藏", "已收藏" }) {
			collect.performClick();
			assertTrue(Host.waitFor(() -> text(collect).equals(label), 5000));
		}
		assertEquals(asList("p104"), server("getCollectPositions", sid));

		conditions(hot, R.id.bt_addcomment_condition, R.id.condition_salary, "8000-9999");
		jobs(hot, R.id.lv_recommend, 1);
		assertTrue(chips(hot.findViewById(R.id.ll_recommend_conditions)).contains("8000-9999"));
		assertEquals(asList("Android开发工程师"), texts(list, R.id.cb_recommend_name, 1));
		assertEquals("已收藏", text(row(list, 0), R.id.cb_hot_work_item_collect));
	}

	@Test
	public void nearbyIsLocatedAndSortedByDistanceAlsoUnderConditions() {
		HotWorkFragmentActivity hot = open(HotWorkFragmentActivity.class, new Intent());
		hot.findViewById(R.id.rb_hot_work_near).performClick();
		assertTrue(Host.waitFor(() -> hot.findViewById(R.id.tv_near_location) != null
				&& text(hot, R.id.tv_near_location).equals("南城区鸿福路"), 5000));
		ListView near = jobs(hot, R.id.lv_near, 10);
		assertEquals(asList("销售代表", "电话客服", "平面设计师", "网络管理员"), texts(near, R.id.cb_recommend_name, 4));

		conditions(hot, R.id.bt_near_condition, R.id.condition_experience, "1年以上");
		jobs(hot, R.id.lv_near, 4);
		assertEquals(asList("销售代表", "平面设计师", "网络管理员", "仓库管理员"), texts(near, R.id.cb_recommend_name, 4));
		assertTrue(chips(hot.findViewById(R.id.ll_near_conditions)).contains("1年以上"));
	}

	@Test
	public void severalJobsAreCollectedTogetherThenUncollectedInTheCollectedList() throws Exception {
		String sid = signedUp(false);
		HotWorkFragmentActivity hot = open(HotWorkFragmentActivity.class, new Intent());
		ListView list = jobs(hot, R.id.lv_recommend, 10);
		choose(list, 0, R.id.cb_recommend_name);
		choose(list, 2, R.id.cb_recommend_name);
		assertEquals(View.VISIBLE, hot.findViewById(R.id.bottom_layout).getVisibility());
		assertEquals("批量收藏（2）", text(hot, R.id.all_collect));
		hot.findViewById(R.id.all_collect).performClick();
		assertTrue(toast("收藏成功"));
		assertEquals(asList("已收藏", "收藏", "已收藏"), texts(list, R.id.cb_hot_work_item_collect, 3));
		assertEquals(asList("p101", "p112"), server("getCollectPositions", sid));

		hot.findViewById(R.id.rb_hot_work_collect).performClick();
		ListView collected = jobs(hot, R.id.lv_collect, 2);
		assertEquals(asList("服务员", "销售代表"), texts(collected, R.id.cb_recommend_name, 2));
		choose(collected, 0, R.id.cb_recommend_name);
		assertEquals("批量删除（1）", text(hot, R.id.all_delete));
		hot.findViewById(R.id.all_delete).performClick();
		assertTrue(Host.waitFor(hot::isFinishing, 5000));
		assertEquals(asList("p101"), server("getCollectPositions", sid));
	}

	@Test
	public void severalJobsAreAppliedTogetherThenDeletedInTheAppliedList() throws Exception {
		String sid = signedUp(true);
		HotWorkFragmentActivity hot = open(HotWorkFragmentActivity.class, new Intent());
		ListView list = jobs(hot, R.id.lv_recommend, 10);
		choose(list, 0, R.id.cb_recommend_name);
		choose(list, 1, R.id.cb_recommend_name);
		assertEquals("批量投递（2）", text(hot, R.id.all_send));
		hot.findViewById(R.id.all_send).performClick();
		applyWithTheResume();
		assertEquals(asList("p101", "p104"), server("getApplyPositions", sid));

		// the applied list alone, as the personal centre opens it
		HotWorkFragmentActivity mine = open(HotWorkFragmentActivity.class, new Intent().putExtra("only", "employOnly"));
		assertEquals(View.GONE, mine.findViewById(R.id.rg_hot_work).getVisibility());
		choose(jobs(mine, R.id.lv_employ, 2), 1, R.id.cb_recommend_name);
		mine.findViewById(R.id.all_delete).performClick();
		assertTrue(Host.waitFor(mine::isFinishing, 5000));
		assertEquals(asList("p104"), server("getApplyPositions", sid));
	}

	/** The jobs FindResActivity shows for these extras once the server answered, or null when its empty view shows. */
	static List<PositionBean> results(Intent extras) {
		FindResActivity res = open(FindResActivity.class, extras);
		ListView list = res.findViewById(R.id.requestlv);
		View none = res.findViewById(R.id.requestlv_nodata);
		assertTrue(Host.waitFor(() -> none.isShown() || list.getAdapter().getCount() > 1, 5000));
		if (none.isShown()) {
			assertEquals(View.GONE, list.getVisibility());
			return null;
		}
		List<PositionBean> l = new ArrayList<PositionBean>();
		for (int i = 0; i < list.getAdapter().getCount() - 1; i++) {
			l.add((PositionBean) list.getAdapter().getItem(i));
		}
		return l;
	}

	static List<String> names(List<PositionBean> jobs) {
		List<String> l = new ArrayList<String>();
		for (PositionBean p : jobs) {
			l.add(p.getName());
		}
		return l;
	}

	@Test
	public void searchResultsFollowTheExtrasTheirCallersSend() {
		assertEquals(asList("销售代表"), names(results(new Intent().putExtra("keyOnly", "销售"))));
		assertEquals(asList("电话客服", "行政专员"), names(results(new Intent().putExtra("type", 3))));
		List<PositionBean> board = results(new Intent().putExtra("type", 2));
		assertEquals(4, board.size());
		for (PositionBean p : board) {
			assertTrue(p.getWelfare().contains("包吃住"));
		}
		// type 1: nearest the last city first, here the located phone
		new BaiduLocation(RuntimeEnvironment.getApplication()).getLocation();
		assertTrue(Host.waitFor(() -> LocatoinService.mgetLocationSuccess, 5000));
		assertEquals(asList("销售代表", "电话客服"), names(results(new Intent().putExtra("type", 1))).subList(0, 2));
		assertNull(results(new Intent().putExtra("condition_key", "潜水员")));
	}

	/** Taps the row with this text in the filter list just popped up. */
	static void popPick(String choice) {
		PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ListView list = pop.getContentView().findViewById(R.id.pop_listview);
		int i = 0;
		while (!text(row(list, i), R.id.textview1).equals(choice)) {
			i++;
		}
		list.performItemClick(row(list, i), i, i);
		assertTrue(!pop.isShowing());
	}

	@Test
	public void filtersAndTheCityButtonReQueryTheResults() {
		FindResActivity res = open(FindResActivity.class, new Intent());
		ListView list = jobs(res, R.id.requestlv, 7);
		ViewGroup filters = res.findViewById(R.id.find_res_filter_layout);
		assertEquals("东莞市", text(filters.getChildAt(0)));
		filters.getChildAt(0).performClick();
		popPick("南城区");
		jobs(res, R.id.requestlv, 2);
		assertEquals("南城区", text(filters.getChildAt(0)));
		filters.getChildAt(2).performClick();
		popPick("2000-2999");
		jobs(res, R.id.requestlv, 1);
		assertEquals(asList("电话客服"), texts(list, R.id.name, 1));

		filters.getChildAt(3).performClick();
		PopupWindow more = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ListView rows = more.getContentView().findViewById(R.id.pop_listview);
		rows.performItemClick(row(rows, 0), 0, 0);
		popPick("1年以上");
		more.getContentView().findViewById(R.id.more_ok).performClick();
		assertTrue(Host.waitFor(() -> res.findViewById(R.id.requestlv_nodata).isShown(), 5000));
		filters.getChildAt(2).performClick();
		popPick("不限");
		jobs(res, R.id.requestlv, 1);
		assertEquals(asList("销售代表"), texts(list, R.id.name, 1));

		HomeFindTest.pickCity(res, res.findViewById(R.id.bt_home_city), "深圳市");
		jobs(res, R.id.requestlv, 1);
		assertEquals(asList("仓库管理员"), texts(list, R.id.name, 1));
		assertEquals("深圳市", text(filters.getChildAt(0)));
	}

	@Test
	public void chosenResultsAreCollectedAndAppliedTogether() throws Exception {
		String sid = signedUp(true);
		FindResActivity res = open(FindResActivity.class, new Intent());
		ListView list = jobs(res, R.id.requestlv, 7);
		choose(list, 0, R.id.choice);
		choose(list, 2, R.id.choice);
		assertEquals(View.VISIBLE, res.findViewById(R.id.find_res_del_layout).getVisibility());
		assertEquals("批量收藏（2）", text(res, R.id.all_collect));
		res.findViewById(R.id.all_collect).performClick();
		assertTrue(toast("收藏成功"));
		assertEquals(asList("p101", "p102"), server("getCollectPositions", sid));
		res.findViewById(R.id.all_send).performClick();
		applyWithTheResume();
		assertEquals(asList("p101", "p102"), server("getApplyPositions", sid));

		// a new filter starts a new choice
		((ViewGroup) res.findViewById(R.id.find_res_filter_layout)).getChildAt(2).performClick();
		popPick("3000-4499");
		jobs(res, R.id.requestlv, 2);
		choose(list, 1, R.id.choice);
		assertEquals("批量收藏（1）", text(res, R.id.all_collect));
		ShadowToast.reset();
		res.findViewById(R.id.all_collect).performClick();
		assertTrue(toast("收藏成功"));
		assertEquals(asList("p101", "p102", "p103"), server("getCollectPositions", sid));
	}
}
