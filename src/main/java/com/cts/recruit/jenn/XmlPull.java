/*
 * Parses XML files bundled in the app's assets into CityBean lists, and for the area files into
 * AreaBean lists of provinces. Each parser opens its asset through getIStreamByAssets and runs an
 * XmlPullParser event loop: start tags create beans, and end tags attach the collected countries
 * to their city and the cities to their province. Attributes are read by position: index 0 is
 * parsed as a long id and index 1 is the name. getCityBean also sorts the cities and fills pinyin
 * sort keys, while getHotCityBean gives every city a fixed key. Any parse error is printed and the
 * parser returns null.
 */
package com.cts.recruit.jenn;

import android.content.Context;
import android.content.res.AssetManager;

import com.cts.recruit.beans.AreaBean;
import com.cts.recruit.beans.CityBean;
import com.cts.recruit.beans.CountryBean;
import com.cts.recruit.utils.Util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * @description 用XmlPull解析xml文件
 */
public class XmlPull {
	private static final String HOTCITY = "hotcity.xml";// 热门城市
	private static final String AREA = "area.xml";
	private static final String AREAS = "areas.xml";

	/**
	 * 获得字节数组Bytes
	 * 
	 * @param is
	 * @return
	 */
	public static byte[] getBytes(InputStream is) {
		// Returns null for a null stream or when reading fails before the array is built.
		byte[] bytes = null;
		if (is != null) {
			try {
				ByteArrayOutputStream outstream = new ByteArrayOutputStream();
				byte[] buffer = new byte[1024];
				int len = 0;
				// Copies in 1024-byte chunks until read returns -1 at end of stream.
				while ((len = is.read(buffer)) != -1) {
					outstream.write(buffer, 0, len);
				}
				is.close();
				outstream.flush();
				bytes = outstream.toByteArray();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return bytes;
	}

	/**
	 * 根据文件名返回文件流InputStream
	 * 
	 * @param context
	 * @param assetsFileName
	 *            assets下的文件名，可附加路径
	 * @return
	 */
	private static InputStream getIStreamByAssets(Context context, String assetsFileName) {
		// Asset names are relative to the assets root and may include a subfolder path.
		AssetManager assetManager = context.getAssets();
		InputStream iStream = null;
		try {
			iStream = assetManager.open(assetsFileName);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return iStream;
	}

	/**
	 * 读取配置表area.xml取所有省
	 * 
	 * @param context
	 * @return
	 */
	public static List<AreaBean> getAreaBean(Context context) {
		try {
			InputStream is;
			is = getIStreamByAssets(context, AREA);
			if (is == null) {
				return null;
			}

			// Bean containers are created on START_DOCUMENT, so the loop relies on the parser
			// starting in that event.
			List<AreaBean> areas = new ArrayList<AreaBean>();
			AreaBean area = null;
			List<CityBean> cities = null;
			CityBean city = null;
			List<CountryBean> countries = null;

			// 得到xmlpull工厂
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			// 得到解析器
			XmlPullParser parser = factory.newPullParser();
			// 设置输入流并指明编码方式
			parser.setInput(is, "UTF-8");
			// 得到当前的事件，初始状态为开始文档
			int event = parser.getEventType();

			// 用来控制层次的关系
			while (event != XmlPullParser.END_DOCUMENT) {
				String nodeName = parser.getName();
				switch (event) {
				case XmlPullParser.START_DOCUMENT:
					area = new AreaBean();
					cities = new ArrayList<CityBean>();
					countries = new ArrayList<CountryBean>();
					break;
				case XmlPullParser.START_TAG:
					if ("province".equals(nodeName)) {// 省
						// A non-numeric id throws NumberFormatException, which makes the whole
						// method return null.
						area.setProvinceId(Long.parseLong(parser.getAttributeValue(0)));// id
						area.setProvinceName(parser.getAttributeValue(1));// 名
					}

					if ("city".equals(nodeName)) {
						city = new CityBean();
						city.setCityId(Long.parseLong(parser.getAttributeValue(0)));
						city.setCityName(parser.getAttributeValue(1));
					}

					if ("country".equals(nodeName)) {
						CountryBean country = new CountryBean();
						country.setCountryId(Long.parseLong(parser.getAttributeValue(0)));
						country.setCountryName(parser.getAttributeValue(1));
						// Countries accumulate in the current list until the enclosing city
						// closes.
						countries.add(country);
					}
					break;
				case XmlPullParser.END_TAG:
					// On a closing city tag its countries are attached and a new list is started,
					// so the next city does not share them.
					if ("city".equals(nodeName)) {
						city.setCountries(countries);
						countries = new ArrayList<CountryBean>();
						cities.add(city);
						city = new CityBean();
					}
					// Closing a province attaches its cities and starts a new province; e.g. one
					// province with one city with one country yields a single AreaBean holding one
					// CityBean with one CountryBean.
					if ("province".equals(nodeName)) {
						area.setCitys(cities);
						areas.add(area);
						area = new AreaBean();
						cities = new ArrayList<CityBean>();
					}
					break;
				default:
					break;
				}
				// 得到下一个元素
				event = parser.next();
			}
			return areas;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 读取配置表areas.xml取所有省
	 * 
	 * @param context
	 * @return
	 */
	public static List<AreaBean> getAreaBeans(Context context) {
		// Same parse as getAreaBean, but reads areas.xml instead of area.xml.
		try {
			InputStream is;
			is = getIStreamByAssets(context, AREAS);
			if (is == null) {
				return null;
			}

			List<AreaBean> areas = new ArrayList<AreaBean>();
			AreaBean area = null;
			List<CityBean> cities = null;
			CityBean city = null;
			List<CountryBean> countries = null;

			// 得到xmlpull工厂
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			// 得到解析器
			XmlPullParser parser = factory.newPullParser();
			// 设置输入流并指明编码方式
			parser.setInput(is, "UTF-8");
			// 得到当前的事件，初始状态为开始文档
			int event = parser.getEventType();

			// 用来控制层次的关系
			while (event != XmlPullParser.END_DOCUMENT) {
				String nodeName = parser.getName();
				switch (event) {
				case XmlPullParser.START_DOCUMENT:
					area = new AreaBean();
					cities = new ArrayList<CityBean>();
					countries = new ArrayList<CountryBean>();
					break;
				case XmlPullParser.START_TAG:
					if ("province".equals(nodeName)) {// 省
						area.setProvinceId(Long.parseLong(parser.getAttributeValue(0)));// id
						area.setProvinceName(parser.getAttributeValue(1));// 名
					}

					if ("city".equals(nodeName)) {
						city = new CityBean();
						city.setCityId(Long.parseLong(parser.getAttributeValue(0)));
						city.setCityName(parser.getAttributeValue(1));
					}

					if ("country".equals(nodeName)) {
						CountryBean country = new CountryBean();
						country.setCountryId(Long.parseLong(parser.getAttributeValue(0)));
						country.setCountryName(parser.getAttributeValue(1));
						countries.add(country);
					}
					break;
				case XmlPullParser.END_TAG:
					if ("city".equals(nodeName)) {
						city.setCountries(countries);
						countries = new ArrayList<CountryBean>();
						cities.add(city);
						city = new CityBean();
					}
					if ("province".equals(nodeName)) {
						area.setCitys(cities);
						areas.add(area);
						area = new AreaBean();
						cities = new ArrayList<CityBean>();
					}
					break;
				default:
					break;
				}
				// 得到下一个元素
				event = parser.next();
			}
			return areas;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 读取配置表area.xml取所有
	 * 
	 * @param context
	 * @return
	 */
	public static List<CityBean> getCityBean(Context context) {
		// Reads area.xml again but ignores province tags, so the cities of all provinces end up in
		// one flat list.
		try {
			InputStream is;
			is = getIStreamByAssets(context, AREA);
			if (is == null) {
				return null;
			}

			List<CityBean> cities = null;
			CityBean city = null;
			List<CountryBean> countries = null;

			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			XmlPullParser parser = factory.newPullParser();
			parser.setInput(is, "UTF-8");
			int event = parser.getEventType();// 初始状态为开始文档

			// 用来控制层次的关系
			while (event != XmlPullParser.END_DOCUMENT) {
				String nodeName = parser.getName();
				switch (event) {
				case XmlPullParser.START_DOCUMENT:
					cities = new ArrayList<CityBean>();
					countries = new ArrayList<CountryBean>();
					break;
				case XmlPullParser.START_TAG:
					// Only the id and name attributes are read; countries are attached when the
					// city closes.
					if ("city".equals(nodeName)) {
						city = new CityBean();
						city.setCityId(Long.parseLong(parser.getAttributeValue(0)));
						city.setCityName(parser.getAttributeValue(1));
					}

					if ("country".equals(nodeName)) {
						CountryBean country = new CountryBean();
						country.setCountryId(Long.parseLong(parser.getAttributeValue(0)));
						country.setCountryName(parser.getAttributeValue(1));
						countries.add(country);
					}
					break;
				case XmlPullParser.END_TAG:
					if ("city".equals(nodeName)) {
						city.setCountries(countries);
						cities.add(city);
						// A new country list per city keeps each city's countries separate.
						countries = new ArrayList<CountryBean>();
					}
					break;
				default:
					break;
				}
				event = parser.next();// 得到下一个元素
			}
			// Sorts with ChineseCharacterSort first, then overwrites each sort key with the city
			// name's pinyin from Util.HanyuToPinyin.
			ChineseCharacterSort.sort(cities);// 排序
			for (int i = 0; i < cities.size(); i++) {
				String pinyin = Util.HanyuToPinyin(cities.get(i).getCityName());// 取汉字拼音
				cities.get(i).setSortKey(pinyin);// 拼音作排序键
			}
			return cities;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 读取配置表hotcity.xml取所有
	 * 
	 * @param context
	 * @return
	 */
	public static List<CityBean> getHotCityBean(Context context) {
		try {
			InputStream is;
			is = getIStreamByAssets(context, HOTCITY);
			if (is == null) {
				return null;
			}

			List<CityBean> cities = null;
			CityBean city = null;
			List<CountryBean> countries = null;

			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			XmlPullParser parser = factory.newPullParser();
			parser.setInput(is, "UTF-8");
			int event = parser.getEventType();// 初始状态为开始文档

			// 用来控制层次的关系
			while (event != XmlPullParser.END_DOCUMENT) {
				String nodeName = parser.getName();
				switch (event) {
				case XmlPullParser.START_DOCUMENT:
					cities = new ArrayList<CityBean>();
					countries = new ArrayList<CountryBean>();
					break;
				case XmlPullParser.START_TAG:
					if ("city".equals(nodeName)) {
						city = new CityBean();
						city.setCityId(Long.parseLong(parser.getAttributeValue(0)));
						city.setCityName(parser.getAttributeValue(1));
					}

					if ("country".equals(nodeName)) {
						CountryBean country = new CountryBean();
						country.setCountryId(Long.parseLong(parser.getAttributeValue(0)));
						country.setCountryName(parser.getAttributeValue(1));
						countries.add(country);
					}
					break;
				case XmlPullParser.END_TAG:
					if ("city".equals(nodeName)) {
						city.setCountries(countries);
						cities.add(city);
						countries = new ArrayList<CountryBean>();
					}
					break;
				default:
					break;
				}
				event = parser.next();// 得到下一个元素
			}
			// Every hot city gets the same sort key "热门".
			for (int i = 0; i < cities.size(); i++) {
				cities.get(i).setSortKey("热门");
			}
			return cities;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
