package com.cts.recruit;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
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
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cts.recruit.beans.CityBean;
import com.cts.recruit.beans.ConditionBean;
import com.cts.recruit.jenn.SharedPreferencesUtil;
import com.cts.recruit.service.LocatoinService;

/** Home and find tabs, the city picker, the search conditions and the search screen, as a user runs them. */
@RunWith(RobolectricTestRunner.class)
public class HomeFindTest {

	@Before
	public void start() throws Exception {
		Host.grantDevicePermissions();
		newRun();
	}

	/** What the app keeps in memory for one run (city caches, the located flag), as at a new start of it. */
	static void newRun() throws Exception {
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

	/** The Intent the screen started last, checked to open the given screen. */
	static Intent next(Activity from, Class<?> screen) {
		Intent i = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), i.getComponent().getClassName());
		return i;
	}

	static <T extends Activity> T open(Class<T> screen, Intent i) {
		return Robolectric.buildActivity(screen, i).setup().get();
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

	static String city(ListView cities, int position) {
		return ((CityBean) cities.getItemAtPosition(position)).getCityName();
	}

	static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("recruit", 0);
	}

	/** Taps the row with this text in the list dialog just opened. */
	static void pickInDialog(String choice) {
		ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_res_list);
		int i = 0;
		while (!text(row(list, i), R.id.textview).equals(choice)) {
			i++;
		}
		tapRow(list, i);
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

	/** The category titles the home page shows. */
	static List<String> titles(View content) {
		List<String> l = new ArrayList<String>();
		for (int i = 0; i < ((ViewGroup) content).getChildCount(); i++) {
			if (((ViewGroup) content).getChildAt(i) instanceof TextView) {
				l.add(text(((ViewGroup) content).getChildAt(i)));
			}
		}
		return l;
	}

	private static Bitmap banner(ViewGroup flow, int slot) {
		return ((BitmapDrawable) ((ImageView) flow.getChildAt(slot)).getDrawable()).getBitmap();
	}

	@Test
	public void homeBannerPagesAndTheEntriesOpenTheirScreens() {
		MainActivity main = main();
		ViewGroup flow = main.findViewById(R.id.vf_home_viewflow);
		Bitmap second = banner(flow, 2);
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		assertSame(second, banner(flow, 1));
		flow.getChildAt(1).performClick();
		next(main, TalentBiddingActivity.class);

		main.findViewById(R.id.btn_home_search).performClick();
		assertEquals("home_search_history", next(main, SearchActivity.class).getStringExtra("search_history"));
		main.findViewById(R.id.lv_hotwork).performClick();
		next(main, HotWorkFragmentActivity.class);
		main.findViewById(R.id.lv_newwork).performClick();
		assertNull(next(main, FindResActivity.class).getExtras());
		// 高薪职位 sends hotPosition, which FindResActivity does not read
		main.findViewById(R.id.lv_well_paid).performClick();
		next(main, FindResActivity.class);
	}

	@Test
	public void categoriesAreStoredAndAKeywordOpensItsResults() {
		MainActivity main = main();
		View content = main.findViewById(R.id.home_position_content);
		assertEquals(asList("销售|客服|技术支持"), titles(content));
		main.findViewById(R.id.pos_nav_11).performClick();
		assertEquals(",0,10", prefs().getString("pos_nav_array", null));
		assertEquals(asList("销售|客服|技术支持", "广告|市场|传媒|设计|出版"), titles(content));
		main.findViewById(R.id.pos_nav_01).performClick();
		assertEquals(",10", prefs().getString("pos_nav_array", null));

		main = main();
		content = main.findViewById(R.id.home_position_content);
		assertEquals(asList("广告|市场|传媒|设计|出版"), titles(content));
		assertTrue(((android.widget.CheckBox) main.findViewById(R.id.pos_nav_11)).isChecked());
		assertFalse(((android.widget.CheckBox) main.findViewById(R.id.pos_nav_02)).isChecked());
		ViewGroup keywords = (ViewGroup) ((ViewGroup) content).getChildAt(1);
		int k = 0;
		while (!text(keywords.getChildAt(k)).equals("平面设计")) {
			k++;
		}
		keywords.getChildAt(k).performClick();
		Intent i = next(main, FindResActivity.class);
		assertEquals("平面设计", i.getStringExtra("keyOnly"));
		assertEquals("平面设计师", HotJobsTest.results(i).get(0).getName());
	}

	@Test
	public void cityChosenOnHomeShowsIsStoredAndKept() throws Exception {
		MainActivity main = main();
		pickCity(main, main.findViewById(R.id.bt_home_city), "深圳市");
		assertEquals("深圳市", text(main.findViewById(R.id.bt_home_city)));
		assertEquals(440300, prefs().getInt("condition_area", 0));
		assertEquals("深圳市", text(open(ConditionActivity.class, new Intent()).findViewById(R.id.condition_area)));
		main.findViewById(R.id.lv_newwork).performClick();
		assertEquals(5, HotJobsTest.results(next(main, FindResActivity.class)).size());

		// a new run, whose hot jobs locate the phone in 东莞市, keeps the chosen city
		newRun();
		open(HotWorkFragmentActivity.class, new Intent());
		assertTrue(Host.waitFor(() -> LocatoinService.mgetLocationSuccess, 5000));
		assertEquals("深圳市", text(main().findViewById(R.id.bt_home_city)));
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

		assertEquals("热门城市", text(row(cities, 1), R.id.item_city_apha));
		assertEquals(asList("东莞市", "深圳市", "广州市", "北京市", "上海市", "佛山市"),
				asList(city(cities, 1), city(cities, 2), city(cities, 3), city(cities, 4), city(cities, 5), city(cities, 6)));
		// then all cities in pinyin order under their letters; the letter bar jumps to one
		assertEquals("B", text(row(cities, 7), R.id.item_city_apha));
		assertEquals("北京市", city(cities, 7));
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
		assertEquals(asList("销售|客服|技术支持"), titles(find.findViewById(R.id.home_position_content)));
		find.findViewById(R.id.find_hot_position).performClick();
		assertTrue(Host.waitFor(hot::isShown, 2000));

		pickCity(main, find.findViewById(R.id.bt_home_city), "广州市");
		assertEquals("广州市", text(find.findViewById(R.id.bt_home_city)));
		find.findViewById(R.id.btn_home_search).performClick();
		assertNull(next(main, SearchActivity.class).getExtras());
	}

	@Test
	public void searchKeepsItsHistoryAndOpensTheResults() {
		MainActivity main = main();
		main.findViewById(R.id.btn_home_search).performClick();
		Intent to = next(main, SearchActivity.class);
		SearchActivity search = open(SearchActivity.class, to);
		TextView key = search.findViewById(R.id.et_search);
		search.findViewById(R.id.bt_search).performClick();
		assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(search).getNextStartedActivity());

		key.setText("Java");
		search.findViewById(R.id.bt_search).performClick();
		Intent i = next(search, FindResActivity.class);
		assertEquals("Java", i.getStringExtra("condition_key"));
		assertEquals("Java开发工程师", HotJobsTest.results(i).get(0).getName());
		key.setText("会计");
		search.findViewById(R.id.bt_search).performClick();
		next(search, FindResActivity.class);

		ListView history = open(SearchActivity.class, to).findViewById(R.id.lv_search_history);
		assertEquals(asList("会计", "Java"), asList(text(row(history, 0), R.id.tv_search_history),
				text(row(history, 1), R.id.tv_search_history)));
		tapRow(history, 1);
		assertEquals("Java", text(row(history, 0), R.id.tv_search_history));
	}

	@Test
	public void conditionsArePickedStoredAndComeBack() {
		ConditionActivity conditions = open(ConditionActivity.class, new Intent());
		View salary = (View) conditions.findViewById(R.id.condition_salary).getParent();
		salary.performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cancel).performClick();
		assertEquals(-1, prefs().getInt("condition_salary", -1));
		assertEquals("不限", text(conditions, R.id.condition_salary));

		salary.performClick();
		pickInDialog("3000-4499");
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals("3000-4499", text(conditions, R.id.condition_salary));
		((View) conditions.findViewById(R.id.condition_experience).getParent()).performClick();
		pickInDialog("1年以上");
		((View) conditions.findViewById(R.id.condition_scale).getParent()).performClick();
		pickInDialog("200-500");
		((View) conditions.findViewById(R.id.condition_area).getParent()).performClick();
		pickInDialog("南城区");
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
}
