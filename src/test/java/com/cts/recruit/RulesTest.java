package com.cts.recruit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.TimerTask;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.cts.recruit.base.BaseActivity;
import com.cts.recruit.beans.AreaBean;
import com.cts.recruit.beans.ChoiceBean;
import com.cts.recruit.beans.CityBean;
import com.cts.recruit.beans.IndustryContent;
import com.cts.recruit.beans.IudustryFirstNodeEntity;
import com.cts.recruit.beans.PersonalBean;
import com.cts.recruit.beans.PositionBean;
import com.cts.recruit.beans.PositionFirstNodeEntity;
import com.cts.recruit.jenn.JsonPull;
import com.cts.recruit.jenn.ParseChineseToUtf8;
import com.cts.recruit.jenn.SharedPreferencesUtil;
import com.cts.recruit.jenn.XmlPull;
import com.cts.recruit.service.LocatoinService;
import com.cts.recruit.utils.AutoSortViewGroup;
import com.cts.recruit.utils.BaiduLocation;
import com.cts.recruit.utils.IudustryAnalysis;
import com.cts.recruit.utils.PositionAnalysis;
import com.cts.recruit.utils.Util;

/** The rules of utils/ and jenn/ that the jobs rest on: validators, dates, pinyin, the shipped data files, city prefs. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	private final Context ctx = RuntimeEnvironment.getApplication();

	/** Login, register and the resume forms refuse what these refuse. */
	@Test
	public void validators() {
		assertTrue(Util.isMobileNumber("13800138000"));
		assertFalse(Util.isMobileNumber("12800138000"));
		assertFalse(Util.isMobileNumber("1380013800"));
		assertTrue(Util.checkPWD("abc123"));
		assertFalse(Util.checkPWD("abc12"));
		assertFalse(Util.checkPWD("abc 123"));
		assertTrue(Util.checkMobileNo("15912345678"));
		assertFalse(Util.checkMobileNo("1591234567"));
		assertTrue(Util.checkPhoneNo("076922223333"));
		assertFalse(Util.checkPhoneNo("0769-2222"));
		assertTrue(Util.checkEmail("zhang_san@mail.qq.com"));
		assertFalse(Util.checkEmail("zhang_san@qq"));
		assertTrue(Util.checkName("张三"));
		assertTrue(Util.checkName("Tom"));
		assertFalse(Util.checkName("张三1"));
	}

	/** The resume forms take start/end as "2015年9月"; only a start before the end gives -1. */
	@Test
	public void compareDate() {
		assertEquals(-1, Util.compareDate("2015年9月", "2016年7月"));
		// The months compare as numbers: as text "10" would come before "9".
		assertEquals(1, Util.compareDate("2015年10月", "2015年9月"));
		assertEquals(0, Util.compareDate("2015年9月", "2015年9月"));
	}

	/** The resume list's refresh time. */
	@Test
	public void relativeTime() {
		long now = System.currentTimeMillis(), min = 60000L, hour = 60 * min, day = 24 * hour;
		String[] expected = { "刚刚刷新", "5分钟前", "3小时前", "昨天", "5天前", "3月前", "1年前" };
		// Each age sits clear of the bucket edges, e.g. 5 min + 1 s, so the milliseconds the test
		// takes cannot tip it into another bucket.
		long[] ago = { 10000L, 5 * min + 1000, 3 * hour + min, 30 * hour, 5 * day + hour, 95 * day, 400 * day };
		for (int i = 0; i < ago.length; i++) {
			assertEquals(expected[i], Util.format(new Date(now - ago[i])));
		}
	}

	/**
	 * The city list: area.xml cities in pinyin order with the initials of their names as keys (the
	 * letter bar groups rows by a key's first letter), each with its own districts; hot cities first under "热门".
	 */
	@Test
	public void cityListsFromAssets() {
		List<CityBean> citys = SharedPreferencesUtil.getCitys(ctx);
		String order = "";
		for (CityBean city : citys) {
			order += city.getCityName();
			// The key is the pinyin initials of the name, e.g. BJS for 北京市.
			assertEquals(Util.HanyuToPinyin(city.getCityName()), city.getSortKey());
		}
		// The cities are in pinyin order, e.g. 长沙 (CSS) before 东莞 (DGS), and 珠海 (ZHS) before 株洲
		// (ZZS).
		assertEquals("北京市长沙市东莞市佛山市广州市杭州市惠州市宁波市上海市深圳市珠海市株洲市", order);
		assertEquals("BJS", citys.get(0).getSortKey());
		assertEquals("DGS", citys.get(2).getSortKey());
		CityBean dongguan = find(citys, "东莞市");
		assertEquals(441900, dongguan.getCityId());
		assertEquals(8, dongguan.getCountries().size());
		assertEquals("南城区", dongguan.getCountries().get(1).getCountryName());
		assertEquals(5, find(citys, "北京市").getCountries().size());

		List<CityBean> hot = SharedPreferencesUtil.getHotCity(ctx);
		assertEquals(6, hot.size());
		assertEquals("东莞市", hot.get(0).getCityName());
		assertEquals("热门", hot.get(5).getSortKey());
		assertEquals(3, hot.get(5).getCountries().size());
	}

	/** The address picker: provinces of areas.xml, each with its own cities and districts. */
	@Test
	public void provincesFromAssets() {
		List<AreaBean> areas = XmlPull.getAreaBeans(ctx);
		assertEquals(5, areas.size());
		assertEquals("广东省", areas.get(0).getProvinceName());
		assertEquals(6, areas.get(0).getCitys().size());
		assertEquals("东莞市", areas.get(0).getCitys().get(5).getCityName());
		assertEquals(8, areas.get(0).getCitys().get(5).getCountries().size());
		assertEquals(1, areas.get(1).getCitys().size());
		assertEquals(5, areas.get(1).getCitys().get(0).getCountries().size());
	}

	/**
	 * The industry and position pickers: iudustry.xml and position.xml (first node a placeholder the
	 * pickers drop), industry.json's industries and their jobs by name.
	 */
	@Test
	public void industriesAndPositionsFromAssets() throws Exception {
		// create() is enough: the parsers read assets through the activity and need no visible
		// window.
		Activity activity = Robolectric.buildActivity(Activity.class).create().get();
		List<IudustryFirstNodeEntity> industries = new IudustryAnalysis().analysis(activity);
		assertEquals(5, industries.size());
		assertEquals("不限", industries.get(0).getFirstNodeName());
		assertEquals("制造业", industries.get(2).getFirstNodeName());
		assertEquals("机械/设备", industries.get(2).getSecondNode().get(1).secondNodeName);
		List<PositionFirstNodeEntity> positions = new PositionAnalysis().analysis(activity);
		assertEquals(5, positions.size());
		assertEquals(3, positions.get(3).getSecondNode().size());
		assertEquals("文员", positions.get(3).getSecondNode().get(2).secondNodeName);

		assertEquals(5, Util.getIndustryFatherList(ctx).size());
		assertEquals("销售|客服|技术支持", Util.getIndustryFatherList(ctx).get(1).getName());
		List<IndustryContent> jobs = Util.getIndustrySonList(ctx, "销售|客服|技术支持");
		assertEquals("204", jobs.get(3).getId());
		assertEquals("客服专员", jobs.get(3).getName());
		// An unknown industry gives null, not an empty list.
		assertNull(Util.getIndustrySonList(ctx, "没有"));
	}

	/** The single pickers read res/raw lists as GBK and start on their default entry. */
	@Test
	public void rawOptionLists() {
		String[][] cases = { { "NATION", "汉族" }, { "MANDARIN", "精通" }, { "ENGLISHLEVEL", "大学英语四级" },
				{ "COMPUTERSKILL", "全国计算机二级" }, { "NATURE", "外资(欧美)" } };
		for (String[] c : cases) {
			// The type is the failure message, so a failing list names itself.
			assertEquals(c[0], c[1], pick(c[0]).getContent());
		}
	}

	/** Job rows and the personal centre's counters as the server sends them. */
	@Test
	public void jsonPull() throws Exception {
		String row = "{\"id\":%s,\"name\":\"文员\",\"member\":2,\"experience\":\"1年\",\"time\":\"2015-06-01\","
				+ "\"company\":\"某公司\",\"salary\":\"3000\",\"days\":3,\"education\":\"大专\",\"gender\":\"不限\","
				+ "\"company_loc\":\"东莞\",\"age\":\"18-30\",\"welfare\":\"包吃\",\"phone_number\":\"0769\","
				+ "\"company_area\":\"南城区\",\"is_favourite\":%s}";
		List<PositionBean> rows = JsonPull.getPositionBean(new JSONObject(
				"{\"data\":[" + String.format(row, "7", "1") + "," + String.format(row, "\"8\"", "\"0\"") + "]}"));
		assertEquals(2, rows.size());
		assertEquals("7", rows.get(0).getId());
		assertEquals("2", rows.get(0).getMember());
		assertEquals(1, rows.get(0).getIs_favourite());
		assertEquals("8", rows.get(1).getId());
		assertEquals(0, rows.get(1).getIs_favourite());
		// A reply with only a status gives an empty list here, but a null bean below.
		assertEquals(0, JsonPull.getPositionBean(new JSONObject("{\"status\":\"1003\"}")).size());

		PersonalBean p = JsonPull.getPersonalBean(new JSONObject("{\"data\":{\"account_name\":\"13800138000\","
				+ "\"nick\":\"求职者\",\"portrait\":\"\",\"msg_unread_sum\":2,\"invite_receive_sum\":\"3\","
				+ "\"interview_sum\":1,\"comment_sum\":4,\"comment_read_sum\":0,\"answer_sum\":0,\"help_sum\":0,"
				+ "\"collect_position\":5,\"invite_heigh_salary\":6}}"));
		assertEquals("求职者", p.getNick());
		assertEquals(2, p.getMsg_unread_sum());
		assertEquals(3, p.getInvite_receive_sum());
		assertEquals(4, p.getComment_sum());
		assertEquals(5, p.getCollect_position());
		assertEquals(6, p.getInvite_heigh_salary());
		assertNull(JsonPull.getPersonalBean(new JSONObject("{\"status\":\"1003\"}")));
	}

	/** URL-encoding of Chinese text; a picture squeezed under a size limit. */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void encodeAndCompress() {
		// The percent sign itself is encoded as %25, so an encoded string is not decoded twice.
		assertEquals("a%E4%B8%AD%25", ParseChineseToUtf8.toUtf8("a中%"));
		Bitmap photo = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
		assertEquals(300, Util.Quality(photo, 200).getWidth());
		// The fixed seed gives the same noise every run; noise compresses poorly, unlike the blank
		// picture.
		Random noise = new Random(1);
		for (int x = 0; x < 300; x++) {
			for (int y = 0; y < 300; y++) {
				photo.setPixel(x, y, 0xff000000 | noise.nextInt());
			}
		}
		// Even under a 1 limit the picture keeps its width: only the quality is reduced.
		assertEquals(300, Util.Quality(photo, 1).getWidth());
	}

	/** Tags wrap into rows: each row as tall as its own tallest tag, the group as tall as its rows. */
	@Test
	public void tagRows() {
		AutoSortViewGroup group = new AutoSortViewGroup(ctx);
		for (int h : new int[] { 100, 20, 20 }) {
			group.addView(new View(ctx), new ViewGroup.LayoutParams(60, h));
		}
		group.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		// Three 60-wide tags in a 100-wide group take a row each: 100 + 20 + 20 = 140.
		assertEquals(140, group.getMeasuredHeight());
		group.layout(0, 0, 100, 140);
		// The third tag's row starts below the first two rows: 100 + 20 = 120.
		assertEquals(120, group.getChildAt(2).getTop());
	}

	/** The base screen's timer thread ends with the screen. */
	@Test
	public void screenTimerEndsWithScreen() {
		BaseActivity screen = Robolectric.buildActivity(BaseActivity.class).setup().destroy().get();
		// A cancelled java.util.Timer throws IllegalStateException on schedule, which shows the
		// destroyed screen cancelled its timer.
		assertThrows(IllegalStateException.class, () -> screen.timer.schedule(new TimerTask() {
			@Override
			public void run() {
			}
		}, 0));
	}

	/**
	 * The last chosen city: the first hot city at first; a city picked in the list is kept over later
	 * locations and over a restart; the located city gets the district list of its area.xml entry.
	 */
	@Test
	public void lastChosenCityKept() {
		Host.grantDevicePermissions();
		assertEquals("东莞市", Util.getLastSelectCity(ctx).getCityName());
		CitySelectActivity select = Robolectric.buildActivity(CitySelectActivity.class).setup().get();
		ListView list = (ListView) select.findViewById(R.id.lv_city);
		list.performItemClick(null, 2, 2); // location row, 东莞市, 深圳市
		assertEquals("深圳市", ((CityBean) shadowOf(select).getResultIntent().getSerializableExtra("city")).getCityName());
		assertTrue(Host.waitFor(() -> LocatoinService.mgetLocationSuccess, 5000));
		CityBean located = SharedPreferencesUtil.getLocationCity(ctx);
		assertEquals(441900, located.getCityId());
		assertEquals(8, located.getCountries().size());
		// Clears the static copies but keeps the prefs, as a restart of the process would.
		freshProcess();
		assertEquals("深圳市", Util.getLastSelectCity(ctx).getCityName());
		locate();
		// A new location must not replace a city picked in the list; it only updates the located
		// city.
		assertEquals("深圳市", Util.getLastSelectCity(ctx).getCityName());
		assertEquals("东莞市", SharedPreferencesUtil.getLocationCity(ctx).getCityName());
	}

	/** A located city that area.xml lacks becomes the chosen city (none picked yet); its area list is the city alone. */
	@Test
	public void locatedCityWithoutDistricts() {
		System.setProperty("location.city", "拉萨市");
		try {
			locate();
		} finally {
			// The property is cleared in finally so later tests locate the default city.
			System.clearProperty("location.city");
		}
		assertEquals("拉萨市", Util.getLastSelectCity(ctx).getCityName());
		assertEquals("拉萨市", pick("AREA").getContent());
		assertEquals(1, Util.getAreaDate(ctx).size());
	}

	/** A first result without a city name: the client asks again and the next result is kept. */
	@Test
	public void locationWithoutCityAsksAgain() {
		BaiduLocation location = new BaiduLocation(ctx);
		location.mLocationClient = new LocationClient(ctx);
		location.mLocationClient.registerLocationListener(location.myListener);
		location.mLocationClient.start();
		// The first result has no city name, so only the client's second request can set the flag.
		location.myListener.onReceiveLocation(new BDLocation(null, "南城区", "鸿福路", 113.75, 23.02));
		assertTrue(Host.waitFor(() -> LocatoinService.mgetLocationSuccess, 5000));
		assertEquals("东莞市", SharedPreferencesUtil.getLocationCity(ctx).getCityName());
	}

	private void locate() {
		// The flag is reset first so the wait sees this location, not an earlier one.
		LocatoinService.mgetLocationSuccess = false;
		new BaiduLocation(ctx).getLocation();
		assertTrue(Host.waitFor(() -> LocatoinService.mgetLocationSuccess, 5000));
	}

	private ChoiceBean pick(String type) {
		SelectSingleActivity single = Robolectric
				.buildActivity(SelectSingleActivity.class, new Intent(ctx, SelectSingleActivity.class).putExtra("type", type))
				.setup().get();
		single.findViewById(R.id.lay_ok).performClick();
		return (ChoiceBean) shadowOf(single).getResultIntent().getSerializableExtra("data");
	}

	private static CityBean find(List<CityBean> citys, String name) {
		for (CityBean city : citys) {
			if (city.getCityName().equals(name)) {
				return city;
			}
		}
		// Fails with the missing name rather than returning null.
		throw new AssertionError(name);
	}

	/** The prefs are fresh for each test; so must be the copies SharedPreferencesUtil keeps in static fields. */
	@Before
	@After
	public void freshProcess() {
		try {
			for (Field f : SharedPreferencesUtil.class.getDeclaredFields()) {
				// Only static List fields are reset, to null, so the next call reads the files and
				// prefs again.
				if (Modifier.isStatic(f.getModifiers()) && f.getType() == List.class) {
					f.setAccessible(true);
					f.set(null, null);
				}
			}
		} catch (IllegalAccessException e) {
			throw new AssertionError(e);
		}
		LocatoinService.mgetLocationSuccess = false;
	}
}
