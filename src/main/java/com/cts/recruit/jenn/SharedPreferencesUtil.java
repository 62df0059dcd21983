/*
 * Caches the last-selected city, the located city, the hot-city list, the full city list and the
 * user settings in static fields, loading each lazily from a private SharedPreferences file. Every
 * value is stored as a Java-serialized List encoded in Base64 under its own key. Getters check the
 * static field first, then the stored string; when the key is missing, hot cities and all cities
 * fall back to parsing bundled XML through XmlPull and save the result. Setters wrap one item in a
 * new one-element list, replace the cached field and write it back. Exceptions are printed and
 * swallowed, so callers get null or fallback values.
 */
package com.cts.recruit.jenn;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.cts.recruit.beans.CityBean;
import com.cts.recruit.beans.UserSettings;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.ArrayList;
import java.util.List;

/**
 * 处理复杂数据类型的存储
 * 
 * @description
 */
public class SharedPreferencesUtil {
	/**
	 * Placeholder city name used when no located city has been stored yet.
	 */
	public static final String LOCATIONIND = "正在定位...";
	/**
	 * Every key in this class is written to this one preferences file.
	 */
	private static final String preferencesName = "sp";
	/**
	 * Null means not loaded yet; once set it holds exactly one city.
	 */
	private static List<CityBean> lastSelectCity;// 最新选择城市集合
	private static final String LASTSELECTCITY = "lastSelectCity";
	private static List<CityBean> locationCity;// 定位城市集合
	/**
	 * The key text is what is persisted, so changing it makes previously saved location data
	 * unreachable.
	 */
	private static final String LOCATIONCITY = "locatioanCity";
	private static List<UserSettings> userSettings;// 用户设置
	private static final String USERSETTINGS = "userSettings";
	private static List<CityBean> hotCitys;// 热门城市集合
	private static final String HOTCITY = "hotCity";
	private static List<CityBean> citys;// 所有城市集合
	private static final String CITYS = "citys";

	// -------------------------------------------最近选择城市
	/**
	 * 取最新选择城市
	 * 
	 * @param cacheDir
	 * @return
	 */
	public static CityBean getLastSelectCity(Context cacheDir) {
		// First access loads from preferences, or falls back to the first hot city and saves it.
		if (lastSelectCity == null) {
			readLastSelectCityFrPreferences(cacheDir);
		}
		return lastSelectCity.get(0);// 取第一个
	}

	/**
	 * 存最新选择城市
	 * 
	 * @param cacheDir
	 * @param city
	 */
	public static void setLastSelectCity(Context cacheDir, CityBean city) {
		// A null city is ignored and the previous value stays cached and stored.
		if (city != null) {
			// A fresh list replaces the cache, so the stored value always holds only this city.
			lastSelectCity = new ArrayList<CityBean>();// 就存放一个
			lastSelectCity.add(city);
			saveLastSelectCityToPreferences(cacheDir, lastSelectCity);// 存到sp里
		}
	}

	/**
	 * 读sp里最近选择城市数据，没有则取热门城市第一个
	 * 
	 * @param cacheDir
	 */
	private static void readLastSelectCityFrPreferences(Context cacheDir) {
		// 读取sp里最新选择城市
		try {
			// Returns null when the key is absent or its value cannot be decoded, which triggers
			// the fallback below.
			lastSelectCity = readPreferences(cacheDir, LASTSELECTCITY);
			// 若没有 从热门城市中取第一个，并存到sp里
			if (lastSelectCity == null) {
				// Fallback: the first entry of the hot-city list, which may itself be parsed from
				// hotcity.xml on first use.
				CityBean city = getHotCity(cacheDir).get(0);// 获取热门城市第一个赋给city
				setLastSelectCity(cacheDir, city);// 存到lastSelectCity[]
				saveLastSelectCityToPreferences(cacheDir, lastSelectCity);// 存到sp里
			}
		} catch (StreamCorruptedException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 存最新选择城市到sp文件中
	 * 
	 * @param cacheDir
	 * @param city
	 */
	private static void saveLastSelectCityToPreferences(Context cacheDir, List<CityBean> city) {
		try {
			savePreferences(cacheDir, city, LASTSELECTCITY);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	// --------------------------------------------------------定位城市
	/**
	 * 取定位城市
	 * 
	 * @param cacheDir
	 *            应用上下文
	 * @return
	 */
	public static CityBean getLocationCity(Context cacheDir) {
		// Uses the cached list when present; otherwise reads it, storing the placeholder city if
		// nothing is saved.
		if (locationCity == null) {// 定位城市为空
			readLocationCityFrPreferences(cacheDir);
		}
		// Can still be null if setLocationCity returned before storing, for example when the full
		// city list could not be loaded.
		if (locationCity == null || locationCity.size() == 0) {// 定位城市为空
			return null;
		}
		return locationCity.get(0);
	}

	/**
	 * 存定位城市
	 * 
	 * @param cacheDir
	 * @param city
	 */
	public static void setLocationCity(Context cacheDir, CityBean city) {
		if (city != null) {
			// Tags the city with a fixed sort key, replacing whatever key it had.
			city.setSortKey("定位");
			if (!city.equals(LOCATIONIND)) {
				// 从城市表里取有定位的城市的cityId
				if (citys == null) {
					getCitys(cacheDir);
				}

				if (citys == null) {
					return;
				}

				// The first city whose name contains the given name wins; e.g. a located name "广州"
				// matches a stored "广州市" and copies its id and countries. With no match the city
				// keeps its own id.
				for (int i = 0; i < citys.size(); i++) {
					if (citys.get(i).getCityName().contains(city.getCityName())) {
						city.setCityId(citys.get(i).getCityId());
						city.setCountries(citys.get(i).getCountries());
						break;
					}
				}
			}
			// The cache and the stored value both hold only this one city.
			locationCity = new ArrayList<CityBean>();
			locationCity.add(city);// 只一个
			saveLocationCityToPreferences(cacheDir, locationCity);
		}
	}

	/**
	 * 读sp里定位城市数据，没有则存“正在定位...”
	 * 
	 * @param cacheDir
	 */
	private static void readLocationCityFrPreferences(Context cacheDir) {

		try {
			locationCity = readPreferences(cacheDir, LOCATIONCITY);
			// 若没有 定位城市给cityBean 城市名变成“正在定位...”，存到sp里
			if (locationCity == null) {
				// The placeholder goes through setLocationCity so it gets the same sort key and is
				// saved like a real location.
				CityBean cityBean = new CityBean();
				cityBean.setCityName(LOCATIONIND);
				setLocationCity(cacheDir, cityBean);
				saveLocationCityToPreferences(cacheDir, locationCity);
			}
		} catch (StreamCorruptedException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 存定位到sp文件中
	 * 
	 * @param cacheDir
	 * @param city
	 */
	private static void saveLocationCityToPreferences(Context cacheDir, List<CityBean> city) {
		try {
			savePreferences(cacheDir, city, LOCATIONCITY);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	// ---------------------------------------------------热门城市
	/**
	 * 取热门城市
	 * 
	 * @param cacheDir
	 * @return
	 */
	public static List<CityBean> getHotCity(Context cacheDir) {
		// Loaded once; later calls return the same cached list.
		if (hotCitys == null) {
			readHotCityFrPreferences(cacheDir);
		}
		return hotCitys;
	}

	/**
	 * 读sp里热门城市数据，没有从XmlPull里取赋给hotCitys 存到sp里
	 * 
	 * @param cacheDir
	 */
	public static void readHotCityFrPreferences(Context cacheDir) {
		try {
			hotCitys = readPreferences(cacheDir, HOTCITY);
			// 若没有 从XmlPull里取，存到sp里
			if (hotCitys == null) {
				// Parses hotcity.xml from assets; each of these cities has the sort key "热门".
				hotCitys = XmlPull.getHotCityBean(cacheDir);
				saveHotCityToPreferences(cacheDir, hotCitys);
			}
		} catch (StreamCorruptedException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 存热门城市到sp文件中
	 * 
	 * @param cacheDir
	 * @param city
	 */
	private static void saveHotCityToPreferences(Context cacheDir, List<CityBean> city) {
		try {
			savePreferences(cacheDir, hotCitys, HOTCITY);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	// ---------------------------------------------------------所有城市
	/**
	 * 获得所有城市
	 */
	public static List<CityBean> getCitys(Context cacheDir) {
		// Loaded once; later calls return the same cached list.
		if (citys == null) {
			// 从sp中取citys
			readCitysFrPreferences(cacheDir);
		}
		return citys;
	}

	/**
	 * 读sp里城市数据，没有从XmlPull里取 赋给citys 存到sp里
	 * 
	 * @param cacheDir
	 */
	private static void readCitysFrPreferences(Context cacheDir) {
		try {
			citys = readPreferences(cacheDir, CITYS);
			// 若没有 从XmlPull里取，存到sp里
			if (citys == null) {
				// The parsed list is already sorted and carries pinyin sort keys, so the stored
				// copy keeps that order.
				citys = XmlPull.getCityBean(cacheDir);
				saveCitysToPreferences(cacheDir, citys);
			}
		} catch (StreamCorruptedException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 存城市到sp文件中
	 * 
	 * @param cacheDir
	 * @param city
	 */
	private static void saveCitysToPreferences(Context cacheDir, List<CityBean> city) {
		try {
			savePreferences(cacheDir, city, CITYS);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	// ------------------------------------------------------------用户设置
	public static UserSettings getUserSettings(Context cacheDir) {
		try {
			// Returns the cached setting without touching storage.
			if (userSettings != null) {
				return userSettings.get(0);
			}
			userSettings = readPreferences(cacheDir, USERSETTINGS);
			if (userSettings != null) {
				return userSettings.get(0);
			}
		} catch (StreamCorruptedException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Null when nothing has been stored or the stored value could not be read.
		return null;
	}

	public static void setUserSettings(Context cacheDir, UserSettings userSetting) {
		if (userSetting != null) {
			try {
				// Settings are stored as a one-element list so they share the list-based read and
				// write helpers.
				userSettings = new ArrayList<UserSettings>();
				userSettings.add(userSetting);
				savePreferences(cacheDir, userSettings, USERSETTINGS);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	// ---------------------------------------Public
	@SuppressWarnings("unchecked")
	private static <T> List<T> readPreferences(Context cacheDir, String key) throws StreamCorruptedException,
			ClassNotFoundException, IOException {
		// Stays null when the key is missing or decoding fails, which callers treat as "not
		// stored".
		List<T> values = null;
		try {
			SharedPreferences mSP = cacheDir.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
			// The default "none" marks a missing key.
			String str = mSP.getString(key, "none");
			if (!str.equals("none")) {// 有保存的值
				values = StringToList(str);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return values;
	}

	/**
	 * 存sp文件中
	 * 
	 * @param cacheDir
	 * @param city
	 * @return
	 * @throws IOException
	 */
	private static <T> Boolean savePreferences(Context cacheDir, List<T> city, String key) throws IOException {
		Boolean flage = false;
		try {
			SharedPreferences mSP = cacheDir.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
			SharedPreferences.Editor sp_Values = mSP.edit();// sp_Values编辑
			// An empty list writes nothing, leaves any earlier stored value in place and still
			// returns true.
			if (city.size() == 0) {
				flage = true;
			} else {
				String str = ListToString(city);
				sp_Values.putString(key, str);
				// commit writes synchronously, so the value is on disk before the method returns.
				sp_Values.commit();
				flage = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return flage;
	}

	/**
	 * 集合转字符串
	 * 
	 * @param values
	 * @return
	 * @throws IOException
	 */
	private static <T> String ListToString(List<T> values) throws IOException {
		// The whole list is serialized in one object; every element type must be Serializable or
		// writeObject throws.
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		ObjectOutputStream oos = new ObjectOutputStream(bos);
		oos.writeObject(values);
		// Base64 turns the binary stream into a string that SharedPreferences can hold.
		String str = new String(Base64.encode(bos.toByteArray(), Base64.DEFAULT));
		oos.close();
		return str;
	}

	/**
	 * 字符转集合
	 * 
	 * @param str
	 * @return
	 * @throws StreamCorruptedException
	 * @throws IOException
	 * @throws ClassNotFoundException
	 */
	@SuppressWarnings("unchecked")
	private static <T> List<T> StringToList(String str) throws StreamCorruptedException, IOException,
			ClassNotFoundException {
		// Decoding must use the same Base64 flag as ListToString.
		byte[] bytes = Base64.decode(str.getBytes(), Base64.DEFAULT);
		ByteArrayInputStream bis = new ByteArrayInputStream(bytes);
		ObjectInputStream ois = new ObjectInputStream(bis);
		// The cast is unchecked, so a stored list of another element type fails only when an
		// element is used.
		List<T> values = (List<T>) ois.readObject();
		ois.close();
		return values;
	}
}
