package com.cts.recruit;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.cts.recruit.beans.CityBean;
import com.cts.recruit.adapters.FindResAdapter;
import com.cts.recruit.adapters.SelectResumeAdapter;
import com.cts.recruit.beans.ConditionBean;
import com.cts.recruit.beans.PositionBean;
import com.cts.recruit.beans.ResumeBean;
import com.cts.recruit.dialogs.Select_Resume_Dialog;
import com.cts.recruit.jenn.SharedPreferencesUtil;
import com.cts.recruit.service.LocatoinService;
import com.cts.recruit.utils.BaiduLocation;
import com.cts.recruit.utils.UserInfo;

/**
 * Home and find tabs, hot jobs and its four lists, search results, the city picker, the search conditions and the
 * search screen, run as a user runs them against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFindJobsTest {

	@Before
	public void start() throws Exception {
		Host.grantDevicePermissions();
		// what the app keeps in memory for a run (city caches, the located flag), as at a new start of it
		for (String name : new String[] { "lastSelectCity", "locationCity", "userSettings" }) {
			Field f = SharedPreferencesUtil.class.getDeclaredField(name);
			f.setAccessible(true);
			f.set(null, null);
		}
		LocatoinService.mgetLocationSuccess = false;
	}

	static MainActivity main() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	static <T extends Activity> T open(Class<T> screen, Intent i) {
		return Robolectric.buildActivity(screen, i).setup().get();
	}

	/** The Intent the screen started last, checked to open the given screen. */
	static Intent next(Activity from, Class<?> screen) {
		Intent i = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), i.getComponent().getClassName());
		return i;
	}

	/** A row of a list as its adapter builds it for the screen. */
	static View row(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	static void tapRow(ListView list, int position) {
		list.performItemClick(row(list, position), position, position);
	}

	static String text(View v) {
		return ((TextView) v).getText().toString();
	}

	static String text(View parent, int id) {
		return text(parent.findViewById(id));
	}

	static String text(Activity a, int id) {
		return text(a.findViewById(id));
	}

	/** The texts of the text views in a group: category titles, condition chips, welfare tags. */
	static List<String> texts(View group) {
		List<String> l = new ArrayList<String>();
		for (int i = 0; i < ((ViewGroup) group).getChildCount(); i++) {
			if (((ViewGroup) group).getChildAt(i) instanceof TextView) {
				l.add(text(((ViewGroup) group).getChildAt(i)));
			}
		}
		return l;
	}

	/** One text of each of the first rows of a list. */
	static List<String> column(ListView list, int id, int rows) {
		List<String> l = new ArrayList<String>();
		for (int i = 0; i < rows; i++) {
			l.add(text(row(list, i), id));
		}
		return l;
	}

	static String city(ListView cities, int position) {
		return ((CityBean) cities.getItemAtPosition(position)).getCityName();
	}

	static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("recruit", 0);
	}

	/** Taps the row with this text in a list that has its texts under the id. */
	static void pick(ListView list, int id, String choice) {
		int i = 0;
		while (!text(row(list, i), id).equals(choice)) {
			i++;
		}
		tapRow(list, i);
	}

	static void pickInDialog(String choice) {
		pick(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_res_list), R.id.textview, choice);
	}

	static void popPick(String choice) {
		PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		pick(pop.getContentView().findViewById(R.id.pop_listview), R.id.textview1, choice);
		assertFalse(pop.isShowing());
	}

	/** From a city button: the picker locates the phone (a user waits for it), the city is picked and comes back. */
	static void pickCity(Activity caller, View cityButton, String name) {
		cityButton.performClick();
		Intent to = next(caller, CitySelectActivity.class);
		LocatoinService.mgetLocationSuccess = false;
		CitySelectActivity picker = open(CitySelectActivity.class, to);
		ListView cities = picker.findViewById(R.id.lv_city);
		assertTrue(Host.waitFor(() -> LocatoinService.mgetLocationSuccess, 5000));
		int at = 1;
		while (!city(cities, at).equals(name)) {
			at++;
		}
		tapRow(cities, at);
		assertTrue(picker.isFinishing());
		shadowOf(caller).receiveResult(to, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
	}

	/** Opens ConditionActivity from the button, picks one choice of a row and returns the conditions to the list. */
	static void conditions(Activity host, int button, int row, String choice) {
		host.findViewById(button).performClick();
		Intent to = next(host, ConditionActivity.class);
		ConditionActivity c = open(ConditionActivity.class, to);
		((View) c.findViewById(row).getParent()).performClick();
		pickInDialog(choice);
		c.findViewById(R.id.bt_condition_sure).performClick();
		shadowOf(host).receiveResult(to, Activity.RESULT_OK, shadowOf(c).getResultIntent());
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
		HttpURLConnection c = (HttpURLConnection) new URL("https://www.jobsite.example" + path).openConnection();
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

	/** The jobs FindResActivity shows for these extras once the server answered, or null when its empty view shows. */
	static List<String> results(Intent extras) {
		FindResActivity res = open(FindResActivity.class, extras);
		ListView list = res.findViewById(R.id.requestlv);
		View none = res.findViewById(R.id.requestlv_nodata);
		assertTrue(Host.waitFor(() -> none.isShown() || list.getAdapter().getCount() > 1, 5000));
		if (none.isShown()) {
			return null;
		}
		return column(list, R.id.name, list.getAdapter().getCount() - 1);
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

	@Test
	public void homeBannerPagesAndTheEntriesOpenTheirScreens() {
		MainActivity main = main();
		ViewGroup flow = main.findViewById(R.id.vf_home_viewflow);
		Object second = ((BitmapDrawable) ((ImageView) flow.getChildAt(2)).getDrawable()).getBitmap();
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		assertSame(second, ((BitmapDrawable) ((ImageView) flow.getChildAt(1)).getDrawable()).getBitmap());
		flow.getChildAt(1).performClick();
		next(main, TalentBiddingActivity.class);

		main.findViewById(R.id.btn_home_search).performClick();
		assertEquals("home_search_history", next(main, SearchActivity.class).getStringExtra("search_history"));
		main.findViewById(R.id.lv_hotwork).performClick();
		next(main, HotWorkFragmentActivity.class);
		main.findViewById(R.id.lv_newwork).performClick();
		assertNull(next(main, FindResActivity.class).getExtras());
		main.findViewById(R.id.lv_well_paid).performClick(); // 高薪职位: the highest salary first
		assertEquals(asList("Java开发工程师", "Android开发工程师", "网络管理员", "平面设计师", "销售代表", "普工", "电话客服"),
				results(next(main, FindResActivity.class)));
	}

	@Test
	public void categoriesAreStoredAndAKeywordOpensItsResults() {
		MainActivity main = main();
		assertEquals(asList("销售|客服|技术支持"), texts(main.findViewById(R.id.home_position_content)));
		main.findViewById(R.id.pos_nav_11).performClick();
		assertEquals(",0,10", prefs().getString("pos_nav_array", null));
		assertEquals(asList("销售|客服|技术支持", "广告|市场|传媒|设计|出版"), texts(main.findViewById(R.id.home_position_content)));
		main.findViewById(R.id.pos_nav_01).performClick();
		assertEquals(",10", prefs().getString("pos_nav_array", null));

		main = main();
		ViewGroup content = main.findViewById(R.id.home_position_content);
		assertEquals(asList("广告|市场|传媒|设计|出版"), texts(content));
		assertTrue(((CheckBox) main.findViewById(R.id.pos_nav_11)).isChecked());
		assertFalse(((CheckBox) main.findViewById(R.id.pos_nav_02)).isChecked());
		ViewGroup keywords = (ViewGroup) content.getChildAt(2); // title, blue line, keywords
		int k = texts(keywords).indexOf("平面设计");
		keywords.getChildAt(k).performClick();
		Intent i = next(main, FindResActivity.class);
		assertEquals("平面设计", i.getStringExtra("keyOnly"));
		assertEquals(asList("平面设计师"), results(i));
	}

	@Test
	public void cityChosenOnHomeShowsIsStoredAndKept() throws Exception {
		MainActivity main = main();
		pickCity(main, main.findViewById(R.id.bt_home_city), "深圳市");
		assertEquals("深圳市", text(main, R.id.bt_home_city));
		assertEquals(440300, prefs().getInt("condition_area", 0));
		assertEquals("深圳市", text(open(ConditionActivity.class, new Intent()), R.id.condition_area));
		main.findViewById(R.id.lv_newwork).performClick();
		assertEquals(5, results(next(main, FindResActivity.class)).size());

		// a new run, whose hot jobs locate the phone in 东莞市, keeps the chosen city
		start();
		open(HotWorkFragmentActivity.class, new Intent());
		assertTrue(Host.waitFor(() -> LocatoinService.mgetLocationSuccess, 5000));
		assertEquals("深圳市", text(main(), R.id.bt_home_city));
	}

	@Test
	public void cityPickerListsLocatedHotAndAllCitiesWithALetterBar() {
		ActivityController<CitySelectActivity> shown = Robolectric.buildActivity(CitySelectActivity.class).create();
		CitySelectActivity picker = shown.get();
		ListView cities = picker.findViewById(R.id.lv_city);
		assertEquals("定位当前所在城市", text(row(cities, 0), R.id.item_city_apha));
		assertEquals("正在定位...", city(cities, 0));
		tapRow(cities, 0);
		assertFalse(picker.isFinishing());
		shown.start().resume().visible();
		assertTrue(Host.waitFor(() -> "东莞市".equals(city(cities, 0)), 5000));

		assertEquals(asList("热门城市", "东莞市", "佛山市", "B", "北京市"), asList(text(row(cities, 1), R.id.item_city_apha),
				city(cities, 1), city(cities, 6), text(row(cities, 7), R.id.item_city_apha), city(cities, 7)));
		int s = 7;
		while (!((CityBean) cities.getItemAtPosition(s)).getSortKey().startsWith("S")) {
			s++;
		}
		assertEquals(asList("S", "上海市", "深圳市"), asList(text(row(cities, s), R.id.item_city_apha), city(cities, s),
				city(cities, s + 1)));
		View bar = picker.findViewById(R.id.mlv_contact);
		bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, bar.getHeight() * 20.5f / 29, 0));
		final int first = s;
		assertTrue(Host.waitFor(() -> cities.getSelectedItemPosition() == first, 2000));

		tapRow(cities, 0);
		assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
		assertEquals("东莞市", ((CityBean) shadowOf(picker).getResultIntent().getSerializableExtra("city")).getCityName());
	}

	@Test
	public void findTabShowsHotAndAllPositionsWithItsCityAndSearch() {
		MainActivity main = main();
		main.findViewById(R.id.main_menu_find).performClick();
		next(main, HotWorkFragmentActivity.class);
		assertTrue(Host.waitFor(() -> main.mFind.getView() != null, 2000));
		View find = main.mFind.getView();
		ListView hot = find.findViewById(R.id.lv_recommend);
		assertTrue(Host.waitFor(() -> hot.getAdapter().getCount() == 11, 5000));

		find.findViewById(R.id.find_all_position).performClick();
		assertTrue(Host.waitFor(() -> find.findViewById(R.id.home_position_content) != null, 2000));
		assertEquals(View.GONE, find.findViewById(R.id.fl_home_viewflow).getVisibility());
		assertEquals(asList("销售|客服|技术支持"), texts(find.findViewById(R.id.home_position_content)));
		find.findViewById(R.id.find_hot_position).performClick();
		assertTrue(Host.waitFor(hot::isShown, 2000));

		pickCity(main, find.findViewById(R.id.bt_home_city), "广州市");
		assertEquals("广州市", text(find, R.id.bt_home_city));
		find.findViewById(R.id.btn_home_search).performClick();
		assertNull(next(main, SearchActivity.class).getExtras());
	}

	@Test
	public void backOnTheFindTabLeavesTheAppWithItsListShown() {
		MainActivity main = main();
		main.findViewById(R.id.main_menu_find).performClick();
		assertTrue(Host.waitFor(() -> main.mFind.getView() != null, 2000));
		ListView hot = main.mFind.getView().findViewById(R.id.lv_recommend);
		assertTrue(Host.waitFor(() -> hot.getAdapter().getCount() == 11, 5000));
		main.onBackPressed();
		assertTrue(main.isFinishing());
		assertTrue(hot.isShown());
	}

	@Test
	public void searchKeepsItsHistoryAndOpensTheResults() {
		MainActivity main = main();
		main.findViewById(R.id.btn_home_search).performClick();
		Intent to = next(main, SearchActivity.class);
		SearchActivity search = open(SearchActivity.class, to);
		search.findViewById(R.id.bt_search).performClick();
		assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(search).getNextStartedActivity());

		((TextView) search.findViewById(R.id.et_search)).setText("Java");
		search.findViewById(R.id.bt_search).performClick();
		Intent i = next(search, FindResActivity.class);
		assertEquals("Java", i.getStringExtra("condition_key"));
		assertEquals(asList("Java开发工程师"), results(i));
		((TextView) search.findViewById(R.id.et_search)).setText("会计");
		search.findViewById(R.id.bt_search).performClick();

		ListView history = open(SearchActivity.class, to).findViewById(R.id.lv_search_history);
		assertEquals(asList("会计", "Java"), column(history, R.id.tv_search_history, 2));
		tapRow(history, 1);
		assertEquals(asList("Java", "会计"), column(history, R.id.tv_search_history, 2));
	}

	@Test
	public void conditionsArePickedStoredAndComeBack() {
		ConditionActivity conditions = open(ConditionActivity.class, new Intent());
		View salary = (View) conditions.findViewById(R.id.condition_salary).getParent();
		salary.performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cancel).performClick();
		assertEquals(asList(-1, "不限"), asList(prefs().getInt("condition_salary", -1), text(conditions, R.id.condition_salary)));

		salary.performClick();
		pickInDialog("3000-4499");
		assertEquals("3000-4499", text(conditions, R.id.condition_salary));
		int[] rows = { R.id.condition_experience, R.id.condition_scale, R.id.condition_area };
		String[] choices = { "1年以上", "200-500", "南城区" };
		for (int r = 0; r < rows.length; r++) {
			((View) conditions.findViewById(rows[r]).getParent()).performClick();
			pickInDialog(choices[r]);
		}
		assertEquals(3000, prefs().getInt("condition_salary", 0));

		conditions = open(ConditionActivity.class, new Intent());
		assertEquals("南城区", text(conditions, R.id.condition_area));
		conditions.findViewById(R.id.bt_condition_sure).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(conditions).getResultCode());
		ConditionBean back = (ConditionBean) shadowOf(conditions).getResultIntent().getSerializableExtra("condition");
		assertEquals(asList(441902, 3000, 2, 200), asList(back.getAreaId(), back.getSalaryId(), back.getExperienceId(),
				back.getScaleId()));
		assertEquals("1年以上", back.getExperience());
	}

	@Test
	public void recommendedPagesCallsAndAsksASignedOutUserToSignIn() {
		HotWorkFragmentActivity hot = open(HotWorkFragmentActivity.class, new Intent());
		ListView list = jobs(hot, R.id.lv_recommend, 10);
		View first = row(list, 0);
		assertEquals("销售代表", text(first, R.id.cb_recommend_name));
		assertEquals(asList("双休", "五险一金"), texts(first.findViewById(R.id.ll_recommend_welfares)));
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
	public void hotJobsShowOneListAfterARotationAndWhenOpenedForNearby() {
		ActivityController<HotWorkFragmentActivity> c = Robolectric.buildActivity(HotWorkFragmentActivity.class).setup();
		jobs(c.get(), R.id.lv_recommend, 10);
		c.recreate();
		jobs(c.get(), R.id.lv_recommend, 10);
		Host.waitFor(() -> false, 300);
		assertEquals(1, ((ViewGroup) c.get().findViewById(R.id.fl_hot_work)).getChildCount());

		HotWorkFragmentActivity near = open(HotWorkFragmentActivity.class, new Intent().putExtra("from", "home"));
		jobs(near, R.id.lv_near, 10);
		assertFalse(near.findViewById(R.id.lv_recommend).isShown());
		assertTrue(near.findViewById(R.id.lv_near).isShown());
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
		assertTrue(texts(hot.findViewById(R.id.ll_recommend_conditions)).contains("8000-9999"));
		assertEquals(asList("Android开发工程师"), column(list, R.id.cb_recommend_name, 1));
		assertEquals("已收藏", text(row(list, 0), R.id.cb_hot_work_item_collect));
	}

	@Test
	public void nearbyIsLocatedAndSortedByDistanceAlsoUnderConditions() {
		HotWorkFragmentActivity hot = open(HotWorkFragmentActivity.class, new Intent());
		hot.findViewById(R.id.rb_hot_work_near).performClick();
		assertTrue(Host.waitFor(() -> hot.findViewById(R.id.tv_near_location) != null
				&& text(hot, R.id.tv_near_location).equals("南城区鸿福路"), 5000));
		ListView near = jobs(hot, R.id.lv_near, 10);
		assertEquals(asList("销售代表", "电话客服", "平面设计师", "网络管理员"), column(near, R.id.cb_recommend_name, 4));

		conditions(hot, R.id.bt_near_condition, R.id.condition_experience, "1年以上");
		jobs(hot, R.id.lv_near, 4);
		assertEquals(asList("销售代表", "平面设计师", "网络管理员", "仓库管理员"), column(near, R.id.cb_recommend_name, 4));
		assertTrue(texts(hot.findViewById(R.id.ll_near_conditions)).contains("1年以上"));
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
		assertEquals(asList("已收藏", "收藏", "已收藏"), column(list, R.id.cb_hot_work_item_collect, 3));
		assertEquals(asList("p101", "p112"), server("getCollectPositions", sid));

		hot.findViewById(R.id.rb_hot_work_collect).performClick();
		ListView collected = jobs(hot, R.id.lv_collect, 2);
		assertEquals(asList("服务员", "销售代表"), column(collected, R.id.cb_recommend_name, 2));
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

	@Test
	public void aRejectedApplicationKeepsTheChosenResumeForTheRetry() throws Exception {
		String sid = signedUp(true);
		post("/personal/resume/editresumeformmobile", "data=%7B%7D&sid=" + sid); // a second resume
		HotWorkFragmentActivity hot = open(HotWorkFragmentActivity.class, new Intent());
		View send = row(jobs(hot, R.id.lv_recommend, 10), 0).findViewById(R.id.rb_hot_work_item_send);
		send.performClick();
		applyWithTheResume();
		send.performClick();
		assertTrue(Host.waitFor(() -> ShadowDialog.getLatestDialog() instanceof Select_Resume_Dialog
				&& ShadowDialog.getLatestDialog().isShowing(), 5000));
		Dialog again = ShadowDialog.getLatestDialog();
		row(again.findViewById(R.id.lv_resume), 1).findViewById(R.id.lv_selectresume).performClick();
		again.findViewById(R.id.btn_ok).performClick();
		assertTrue(toast("您已经投递过该职位"));
		assertTrue(again.isShowing());
		assertEquals(1, Select_Resume_Dialog.selectedIndex);
	}

	@Test
	public void searchResultsFollowTheExtrasTheirCallersSend() {
		assertEquals(asList("销售代表"), results(new Intent().putExtra("keyOnly", "销售")));
		assertEquals(asList("电话客服", "行政专员"), results(new Intent().putExtra("type", 3)));
		assertEquals(asList("服务员", "仓库管理员", "普工", "厨师"), results(new Intent().putExtra("type", 2))); // 包吃住
		// type 1: nearest the last city first, here the located phone
		new BaiduLocation(RuntimeEnvironment.getApplication()).getLocation();
		assertTrue(Host.waitFor(() -> LocatoinService.mgetLocationSuccess, 5000));
		assertEquals(asList("销售代表", "电话客服"), results(new Intent().putExtra("type", 1)).subList(0, 2));
		assertNull(results(new Intent().putExtra("condition_key", "潜水员")));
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
		assertEquals(asList("电话客服"), column(list, R.id.name, 1));

		filters.getChildAt(3).performClick();
		PopupWindow more = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		tapRow(more.getContentView().findViewById(R.id.pop_listview), 0);
		popPick("1年以上");
		more.getContentView().findViewById(R.id.more_ok).performClick();
		assertTrue(Host.waitFor(() -> res.findViewById(R.id.requestlv_nodata).isShown() && !list.isShown(), 5000));
		filters.getChildAt(2).performClick();
		popPick("不限");
		jobs(res, R.id.requestlv, 1);
		assertEquals(asList("销售代表"), column(list, R.id.name, 1));

		pickCity(res, res.findViewById(R.id.bt_home_city), "深圳市");
		jobs(res, R.id.requestlv, 1);
		assertEquals(asList("仓库管理员"), column(list, R.id.name, 1));
		assertEquals("深圳市", text(filters.getChildAt(0)));
	}

	@Test
	public void listsBuiltWithoutABatchBarOrDefaultFlagsShowTheirRows() {
		ListView list = new ListView(RuntimeEnvironment.getApplication());
		PositionBean job = JSON.parseObject("{name:'销售代表',salary:'面议',welfare:'',is_verification:'1'}", PositionBean.class);
		View row = new FindResAdapter(asList(job), list.getContext()).getView(0, null, list);
		assertEquals("销售代表", text(row, R.id.name));
		ResumeBean resume = JSON.parseObject("{resumename:'我的简历',seekPosition:'销售'}", ResumeBean.class);
		row = new SelectResumeAdapter(list.getContext(), asList(resume), null).getView(0, null, list);
		assertEquals("我的简历、销售", text(row, R.id.tv_resume));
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
		choose(list, 0, R.id.choice);
		pickCity(res, res.findViewById(R.id.bt_home_city), "深圳市"); // so does a new city: the bar goes
		assertEquals(View.GONE, res.findViewById(R.id.find_res_del_layout).getVisibility());
	}
}
