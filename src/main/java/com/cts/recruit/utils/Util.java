/*
 * Collects small static helpers for the recruiting screens: request-code and mode constants, regex
 * validators for phones, emails, names and passwords, fixed choice lists parsed from inline JSON
 * with fastjson, pixel and bitmap conversions, pinyin initials, and date formatting. Industry data
 * is read from the industry.json asset through getFromAssets and reshaped into ChoiceBean or
 * IndustryContent lists. The network helpers send a parameter map with AQuery to the TEST_CNJOB
 * base plus a path. Their callbacks then toast the server's msg, finish the activity or open a
 * resume dialog. Two pieces of static state are shared: mAq, replaced on each deleteData or
 * commitDatas call, and the single progressDialog slot that startProgressDialog fills and
 * stopProgressDialog clears, so starts and stops must be paired.
 */
package com.cts.recruit.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.cts.recruit.CreateSlightResumeActivity;
import com.cts.recruit.beans.ChoiceBean;
import com.cts.recruit.beans.CityBean;
import com.cts.recruit.beans.CountryBean;
import com.cts.recruit.beans.IndustryBean;
import com.cts.recruit.beans.IndustryContent;
import com.cts.recruit.beans.IudustryFirstNodeEntity;
import com.cts.recruit.beans.PositionFirstNodeEntity;
import com.cts.recruit.beans.ResumeBean;
import com.cts.recruit.dialogs.CustomProgressDialog;
import com.cts.recruit.dialogs.Select_Resume_Dialog;
import com.cts.recruit.jenn.SharedPreferencesUtil;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.URL;
import java.security.MessageDigest;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 一些功能函数的集合
 * 
 */
public class Util {
	
	/**
	 * Codes for launching screens for a result; the five values 1001 to 1005 differ from each
	 * other and from every request code declared below.
	 */
	public static final int PERSONAL_TO_LOGIN = 1003;
	public static final int ACCOUNT_TO_CHANGENICK = 1005;
	public static final int TALENT_TO_LOGIN = 1004;// 请先登录
	public static final int FIND_TO_CITYSELECT = 1001;// 简历的address类选择所在地
	public static final int FIND_RES_TO_CITYSELECT=1002;
	public static final String NETWORK_ERROR="您的网络不给力...请稍后再试...";
    /**
     * Mode strings; CREATE is the value sendResume puts in the "type" extra when it opens
     * CreateSlightResumeActivity.
     */
    public static final String PREVIEW = "PREVIEW";
    public static final String MODIFY = "MODIFY";
    public static final String CREATE = "CREATE";
    public static final int MODIFICAT_TYPE = 2;//编辑
    public static final int VERIFICA_TYPE = 1;//查看
  //请求码
	public static final int NATURE = 19999;//企业性质
    public static final int POST = 20000;	//企业招聘职位
    public static final int STATUS = 20001;	
    public static final int INDUSTRY = 20002; //行业
    public static final int DAY = 20003;//工作日
    public static final int BOARD = 20004;//董事会
    public static final int GUARANTEE = 20005;//担保
    public static final int TIME = 20006;//面试宣讲会时间
    public static final int STARTTIME = 20007;//经营开始
    public static final int ENDTIME = 20008;//经营结束时间
    public static final int STARTTIMES = 20009;//学校宣讲会时间
    public static final int ENDTIMES = 30000;//学校宣讲会结束时间
    public static final int JOBCOUNT = 10001;//工作经验
    public static final int EDUCATIONCOUNT = 10002;//教育经验 
    public static final int TRAININGCOUNT = 10003;//培训经验
    public static final int WORKCOUNT = 10004;//项目经验
    public static final int LANGUAGECOUNT = 10005;//语言能力 
    public static final int SKILLCOUNT = 10006;//专业技能
    public static final int PROJECTCOUNT = 10007;//项目经验
    public static final int CERTIFICATECOUNT = 10010;//证书经验
    public static final int EVALUATECOUNT = 10008;//自我评价
    public static final int REWARDSCOUNT = 10009;//奖励
    public static final int MANDARIN = 30001;//普通话
    public static final int CANTONESE = 30002;//广东话
    public static final int ENGLISHLEVEL = 30003;//英语水平
    public static final int SPOKENENGLISH = 30004;//英语口语
    public static final int OTHERLANGUAGE = 30005;//外语语种
    public static final int COMPUTERSKILL = 40001;//电脑技能
    public static final int PROFICIENCY = 40002;//能力
    public static final int ITPROFICIENCY = 40003;//能力
    public static final int BIRTH = 100;
    public static final int WORK = 200;
    public static final int EDUCATION = 300;
    public static final int AREA = 400;
    public static final int POSITION = 500;
    public static final int SALARY = 600;
    public static final int NATION = 800;
    public static final int ADDRESS = 900;
    public static final int CAMERA = 700;
    
    /**
     * Key strings naming stored search histories and the position navigation array.
     */
    public static final String HOME_SEARCH_HISTORY = "home_search_history";
	public static final String WORK_SEARCH_HISTORY = "work_search_history";
	public static final String POS_NAV_ARRAY = "pos_nav_array";
    
    /**
     * Each thread lazily gets its own formatter, because SimpleDateFormat keeps mutable parse
     * state and is not safe to share; this pattern uses Chinese year, month and day markers and
     * ends with a space.
     */
    private static final ThreadLocal<SimpleDateFormat> dateFormater = new ThreadLocal<SimpleDateFormat>() {
    	@SuppressLint("SimpleDateFormat")
    	@Override
    	protected SimpleDateFormat initialValue() {
    		return new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss ");
    	}
    };
    
    /**
     * Per-thread formatter for the dash-separated date-time pattern; getTime rewrites its input
     * into exactly this shape before parsing.
     */
    private static final ThreadLocal<SimpleDateFormat> dateFormaters = new ThreadLocal<SimpleDateFormat>() {
    	@SuppressLint("SimpleDateFormat")
    	@Override
    	protected SimpleDateFormat initialValue() {
    		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    	}
    };
    
    
	/**
	 * Base address that deleteData, commitDatas and sendResume put in front of their request
	 * paths.
	 */
	public static final String TEST_CNJOB = "https://www.recruit.example";
	public static final String DEVC_52 = "https://c.jobsite.example";

	public static final String TEST_52 = "https://www.jobsite.example";
	
	/**
	 * Shared AQuery handle; deleteData and commitDatas replace it with one bound to their caller's
	 * context on every call.
	 */
	public static AQuery mAq;


	/**
	 * 功  能：resources转换为bitmap
	 * 参  数:activity,resources的id
   	 * 返回值:bitmap对象
	 */
	public static Bitmap resources2Bitmap(Activity act,int id){
		// decodeResource yields null when the resource is not a decodable image, so callers must
		// check the result.
		Resources res =act.getResources();
		return BitmapFactory.decodeResource(res,id);
	}
	
	/**
	 * 功  能:判断是否是合法的手机号
	 * 参  数:String number 输入的手机号
   	 * 返回值:boolean 是否是合法的
	 */
	public static boolean isMobileNumber(String number) {
		// The number passes when it starts with one of these three-digit prefixes and, after
		// trimming, is exactly 11 characters long: "13812345678" passes, and the 10-character
		// "1381234567" fails. number must be non-null.
		int[] checkNums={133,153,180,181,189,134,130,131,132,145,155,156,185,186,139,138,137,136,135,134,159,158,152,151,150,182,183,184,157,188,187};
		
		for (int i = 0; i < checkNums.length; i++) {
			if(number.startsWith(checkNums[i]+"")&&number.trim().length()==11){
				return true;
			}
		}
		return false;
	}

	/**
	 * 功  能：读取指定文件的内容
	 * 参  数:Context ，文件名称
	 * 返回值:String 文件的内容
	 */
	public static String getFromAssets(Context context, String fileName) {
		try {
			// Lines are joined with no separator, so line breaks in the asset vanish; any failure,
			// including a missing asset, is printed and turned into an empty string.
			InputStreamReader inputReader = new InputStreamReader(context.getResources().getAssets().open(fileName));
			BufferedReader bufReader = new BufferedReader(inputReader);
			String line = "";
			String Result = "";
			while ((line = bufReader.readLine()) != null)
				Result += line;
			return Result;
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * 功  能：将dp转化为pix
	 * 参  数:Context ，需要转换的dp
	 * 返回值:px
	 */
	public static int dip2px(Context context, float dpValue) {
		// Adding 0.5 before the int cast rounds to the nearest pixel instead of truncating: 10dp
		// at density 2.75 is 27.5, plus 0.5 gives 28.
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (0.5F + dpValue * scale);
	}

	/**
	 * 功  能：汉字转化为拼音
	 * 参  数:汉字
	 * 返回值:
	 */
	public static String HanyuToPinyin(String name) {
		// null or empty input short-circuits to an empty string before pinyin4j is set up.
		if (name == null || name.equals("")) {
			return "";
		}
		String pinyinName = "";
		char[] nameChar = name.toCharArray();
		Pattern pattern = Pattern.compile("[0-9]");
		HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
		// Readings come back in uppercase with tone numbers removed, so only letters remain.
		defaultFormat.setCaseType(HanyuPinyinCaseType.UPPERCASE);
		defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		for (int i = 0; i < nameChar.length; i++) {
			// ASCII digits are dropped entirely: "张3a" gives "Z" for the ideograph, skips "3",
			// keeps "a", and the final uppercasing yields "ZA".
			if (pattern.matcher(nameChar[i] + "").matches()) {
				continue;
			} else {
				// Characters above 128 are looked up in pinyin4j and only the first letter of
				// their first reading is kept; any failed lookup, including a null or empty result
				// for a non-Chinese symbol, is caught and that character contributes nothing.
				if (nameChar[i] > 128) {
					try {
						pinyinName += PinyinHelper.toHanyuPinyinStringArray(
								nameChar[i], defaultFormat)[0].substring(0, 1);
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					// Remaining ASCII characters, spaces and punctuation included, pass through
					// unchanged and are uppercased at the end.
					pinyinName += nameChar[i];
				}
			}
		}
		// A result made only of whitespace, for example from an input of spaces, collapses to "".
		if(pinyinName.trim().length()==0){
			pinyinName="";
		}
		return pinyinName.toUpperCase(Locale.getDefault());
	}

	/**
	 * 获取手机屏幕高度
	 * 
	 * @param activity
	 * @return int
	 */
	public static int getHeightPixels(Activity activity) {
		// Each call fills a fresh DisplayMetrics from the window's default display; getWidthPixels
		// below does the same and returns the width.
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.heightPixels;
	}


	/**
	 * check password
	 * @param pwd
	 * @return boolean true or false
	 */
	public static boolean checkPWD(String pwd){
		// Exactly 6 to 16 ASCII letters or digits; any other character, a space included, fails,
		// and a null pwd throws.
		String str = "^[0-9a-zA-Z]{6,16}$";//判断密码 6-16
		Pattern ps = Pattern.compile(str);
		Matcher ms = ps.matcher(pwd);
		return ms.matches();
	}
	
	
	/**
	 * 获取手机屏幕宽度
	 * 
	 * @param activity
	 * @return int
	 */
	public static int getWidthPixels(Activity activity) {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.widthPixels;
	}

	/**
	 * 功  能：将sp转化为pix
	 * 参  数:Context ，需要转换的sp
	 * 返回值:px
	 */
	public static int getSp(Context context, float spValue) {
		// applyDimension scales by the scaled density, which follows the user's font-size setting,
		// and the cast truncates: 14sp at 1.5 gives 21, while 15sp at 1.15 gives 17.25 and becomes
		// 17.
		return (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_SP, spValue, context.getResources().getDisplayMetrics());
	}


	/**
	 * 手机号码验证
	 * 
	 * @param mobileno
	 * @return boolean
	 */
	public static boolean checkMobilePhoneNo(String mobileno) {
		// Accepts one of two shapes. The first is a landline: an optional area code of 0 plus 2 or
		// 3 digits, then 7–8 digits starting 2–9, then an optional 1–4 digit tail, so
		// "075523456789" passes. The second is an 11-digit mobile starting 13, 15 or 18. matches()
		// anchors the whole input, so the last two alternatives act as anchored even without ^.
		String str = "^(0[0-9]{2,3})?([2-9][0-9]{6,7})+([0-9]{1,4})?$|^13[0-9]{1}[0-9]{8}$|15[0-9]{1}[0-9]{8}$|18[0-9]{1}[0-9]{8}$";
		Pattern ps = Pattern.compile(str);
		Matcher ms = ps.matcher(mobileno);
		return ms.matches();
	}

	/**
	 * 电话号码验证
	 * 
	 * @param mobileno
	 * @return boolean
	 */
	public static boolean checkPhoneNo(String mobileno) {
		// The landline half of checkMobilePhoneNo on its own; mobile numbers are not accepted
		// here.
		String str = "^(0[0-9]{2,3})?([2-9][0-9]{6,7})+([0-9]{1,4})?$";
		Pattern ps = Pattern.compile(str);
		Matcher ms = ps.matcher(mobileno);
		return ms.matches();
	}

	/**
	 * 手机号码验证
	 * 
	 * @param mobileno
	 * @return boolean
	 */
	public static boolean checkMobileNo(String mobileno) {
		// Only 11-digit numbers starting 13, 15 or 18 pass, for example "15912345678";
		// checkMobileNO below applies the identical pattern.
		String str = "^13[0-9]{1}[0-9]{8}$|15[0-9]{1}[0-9]{8}$|18[0-9]{1}[0-9]{8}$";
		Pattern ps = Pattern.compile(str);
		Matcher ms = ps.matcher(mobileno);
		return ms.matches();
	}
	
	/**
	 * 功  能:判断是否是合法的手机号
	 * 参  数:String mobiles 输入的手机号
   	 * 返回值:boolean 是否是合法的
	 */
	public static boolean checkMobileNO(String mobiles) {
		String str = "^13[0-9]{1}[0-9]{8}$|15[0-9]{1}[0-9]{8}$|18[0-9]{1}[0-9]{8}$";
		Pattern ps = Pattern.compile(str);
		Matcher ms = ps.matcher(mobiles);
		return ms.matches();
	}
	
	/**
	 * 功  能:邮箱验证
	 * 参  数:验证的邮箱
	 * 返回值:
	 */
	public static boolean checkEmail(String email) {
		// Lowercase only. The local part may hold digits, lowercase letters and underscores. It is
		// followed by one or two dotted lowercase labels and a 2–3 letter ending. Uppercase
		// letters, or dots and hyphens before the @, make the check fail.
		String strPattern = "^[0-9a-z_]+@(([0-9a-z]+)[.]){1,2}[a-z]{2,3}$";
		Pattern p = Pattern.compile(strPattern);
		Matcher m = p.matcher(email);
		return m.matches();
	}

	/**
	 * 功  能:判断输入是否只包含汉字或者英文。
	 * 参  数:String name 输入的名字
   	 * 返回值:boolean 是否是合法的
	 */
	public static boolean checkName(String name) {
		// Only ASCII letters and the CJK ideograph range U+4E00–U+9FA5 are allowed; spaces, middle
		// dots and digits fail, and an empty string fails because of the +.
		String str = "^[a-zA-Z\u4E00-\u9FA5]+$";
		Pattern ps = Pattern.compile(str);
		Matcher ms = ps.matcher(name);
		return ms.matches();
	}


	/**
	 * 功  能:获取公司规模的list数据
	 * 参  数:
	 * 返回值: List 公司规模的数据
	 */
	public static List<ChoiceBean> getScaleDate() {
		// Fixed company-size options; fastjson parses the inline array on every call, so each
		// caller gets a fresh list it may change.
		String temp = "[{\"id\":0,\"content\":\"不限\"},{\"id\":49,\"content\":\"少于50人\"},{\"id\":50,\"content\":\"50-200\"},"
				+ "{\"id\":200,\"content\":\"200-500\"},{\"id\":500,\"content\":\"500-1000\"},{\"id\":1000,\"content\":\"1000以上\"}]";

		List<ChoiceBean> list = JSON.parseArray(temp, ChoiceBean.class);
		return list;
	}

	/**
	 * 功  能:获取薪资的list数据
	 * 参  数:
	 * 返回值: List 薪资数据
	 */
	public static List<ChoiceBean> getSalaryDate() {
		// Salary brackets where -1 means no limit and 0 means negotiable; the other ids are the
		// lower figure of each bracket, with 1499 used for the under-1500 entry.
		String temp = "[{\"id\":-1,\"content\":\"不限\"},{\"id\":0,\"content\":\"面议\"},{\"id\":1499,\"content\":\"1500以下\"},{\"id\":1500,\"content\":\"1500-1999\"},{\"id\":2000,\"content\":\"2000-2999\"},{\"id\":3000,\"content\":\"3000-4499\"},"
				+ "{\"id\":4500,\"content\":\"4500-5999\"},{\"id\":6000,\"content\":\"6000-7999\"},{\"id\":8000,\"content\":\"8000-9999\"},"
				+ "{\"id\":10000,\"content\":\"10000-14999\"},{\"id\":15000,\"content\":\"15000-19999\"},{\"id\":20000,\"content\":\"20000-29999\"},{\"id\":30000,\"content\":\"30000-49999\"}]";

		List<ChoiceBean> list = JSON.parseArray(temp, ChoiceBean.class);
		return list;
	}


	/**
	 * 功  能:获取工作经验的list
	 * 参  数:
	 * 返回值: List 工作经验的数据
	 */
	public static List<ChoiceBean> getExperienceDate() {
		// Ids here are quoted strings, which fastjson converts to ChoiceBean's numeric id; the
		// no-limit entry, id 0, comes last in this list but first in the other lists.
		String temp = "[{\"content\":\"应届毕业生\",\"id\":\"1\"},{\"content\":\"1年以上\",\"id\":\"2\"},{\"content\":\"2年以上\",\"id\":\"3\"},"
				+ "{\"content\":\"3年以上\",\"id\":\"4\"},{\"content\":\"5年以上\",\"id\":\"5\"},{\"content\":\"8年以上\",\"id\":\"6\"},"
				+ "{\"content\":\"10年以上\",\"id\":\"7\"},{\"content\":\"不限\",\"id\":\"0\"}]";
		List<ChoiceBean> list = JSON.parseArray(temp, ChoiceBean.class);
		return list;
	}

	/**
	 * 功  能:获取教育经验的list
	 * 参  数:
	 * 返回值: List 教育经验的数据
	 */
	public static List<ChoiceBean> getEducationDate() {
		// Education levels ordered by id, from 0 for no limit up to 7 for the highest degree.
		String temp = "[{\"id\":\"0\",\"content\":\"不限\"},{\"id\":\"1\",\"content\":\"初中\"},{\"id\":\"2\",\"content\":\"高中\"},{\"id\":\"3\",\"content\":\"中专\"},"
				+ "{\"id\":\"4\",\"content\":\"大专\"},{\"id\":\"5\",\"content\":\"本科\"},{\"id\":\"6\",\"content\":\"硕士\"},{\"id\":\"7\",\"content\":\"博士\"}]";
		List<ChoiceBean> list = JSON.parseArray(temp, ChoiceBean.class);
		return list;
	}

	/**
	 * 功  能:获取福利的list
	 * 参  数:
	 * 返回值: List 福利的数据
	 */
	public static List<ChoiceBean> getWelfare() {
		// Welfare options with ids 0 to 10, where 0 means no limit.
		String temp = "[{\"id\":0,\"content\":\"不限\"},{\"id\":1,\"content\":\"双休\"},{\"id\":2,\"content\":\"五险一金\"},"
				+ "{\"id\":3,\"content\":\"五险\"},{\"id\":4,\"content\":\"住房公积金\"},{\"id\":5,\"content\":\"包吃住\"},"
				+ "{\"id\":6,\"content\":\"提供住房\"},{\"id\":7,\"content\":\"包吃\"},{\"id\":8,\"content\":\"补贴\"},"
				+ "{\"id\":9,\"content\":\"法定有薪假\"},{\"id\":10,\"content\":\"带薪年假\"}]";
		List<ChoiceBean> list = JSON.parseArray(temp, ChoiceBean.class);
		return list;
	}


	/**
	 * 功  能:获取国籍的list
	 * 参  数:
	 * 返回值: List 国籍的数据
	 */
	public static List<ChoiceBean> getNation(String temp) {

		// Parses caller-supplied JSON array text of the same id/content shape as the inline lists
		// above.
		List<ChoiceBean> list = JSON.parseArray(temp, ChoiceBean.class);
		return list;
	}

	
	/**
	 * 功  能:获取行业的list
	 * 参  数:
	 * 返回值: List 行业的数据
	 */
	public static List<ChoiceBean> getPositionDate(Context context) {
		// Flattens the two-level industry asset into one list in which each industry row is
		// followed directly by its positions: industry A, A's positions, industry B, B's
		// positions, and so on.
		String temString = getFromAssets(context, "industry.json");
		List<IndustryBean> list=JSON.parseArray(temString, IndustryBean.class);
		ChoiceBean listChoiceBean;
		List<ChoiceBean> listDialogBeans=new ArrayList<ChoiceBean>();
		for (int i = 0; i < list.size(); i++) {
			listChoiceBean=new ChoiceBean();
			listChoiceBean.setId(Integer.valueOf(list.get(i).getId()));
			listChoiceBean.setContent(list.get(i).getName());
			listDialogBeans.add(listChoiceBean);
			for (int j = 0; j < list.get(i).getPositionContents().size(); j++) {
				ChoiceBean listDialogBean=new ChoiceBean();
				listDialogBean.setContent(list.get(i).getPositionContents().get(j).getName());
				listDialogBean.setId(Integer.valueOf(list.get(i).getPositionContents().get(j).getId()));
				listDialogBeans.add(listDialogBean);
			}
		}
		return listDialogBeans;
	}

	/**
	 * 功  能:获取所在地的list
	 * 参  数:
	 * 返回值: List 所在地的数据
	 */
	public static List<ChoiceBean> getAreaDate(Context context){
		// The last selected city becomes the first row, followed by its districts; when the city
		// has no district list, only the city row is returned. The stored city must be non-null.
		CityBean cityBean=SharedPreferencesUtil.getLastSelectCity(context);
		List<CountryBean> resBeans= cityBean.getCountries();
		ChoiceBean cityListDialogBean;
		List<ChoiceBean> listDialogBeans=new ArrayList<ChoiceBean>();
		cityListDialogBean=new ChoiceBean();
		// Concatenating with "" yields text that Integer.valueOf parses, so the id must be a
		// decimal integer within int range.
		cityListDialogBean.setId(Integer.valueOf(cityBean.getCityId()+""));
		cityListDialogBean.setContent(cityBean.getCityName());
		listDialogBeans.add(cityListDialogBean);
		for (int i = 0; resBeans != null && i < resBeans.size(); i++) {// 定位城市不在area.xml时没有区
			ChoiceBean listDialogBean=new ChoiceBean();
			listDialogBean.setContent(resBeans.get(i).getCountryName());
			listDialogBean.setId(Integer.valueOf(resBeans.get(i).getCountryId()+""));
			listDialogBeans.add(listDialogBean);
		}
		return listDialogBeans;
	}
	
	/**
	 * 功  能:获取安全密码问题list
	 * 参  数:
	 * 返回值: List 安全密码问题的数据
	 */
	public static List<ChoiceBean> getSafetyQuestion() {
		String temp = "[{\"id\":1,\"content\":\"您父亲的名字\"},{\"id\":2,\"content\":\"您母亲的名字\"},"
				+ "{\"id\":3,\"content\":\"您的出生地\"},{\"id\":4,\"content\":\"您毕业的学校\"},"
				+ "{\"id\":5,\"content\":\"您的学生工号\"},{\"id\":6,\"content\":\"您父亲的生日\"},"
				+ "{\"id\":7,\"content\":\"您母亲的生日\"},{\"id\":8,\"content\":\"您父亲的出生地\"},"
				+ "{\"id\":9,\"content\":\"您母亲的出生地\"},{\"id\":10,\"content\":\"您小学的校名\"},"
				+ "{\"id\":11,\"content\":\"您中学的校名\"},{\"id\":12,\"content\":\"您最喜欢的运动\"},"
				+ "{\"id\":13,\"content\":\"您最喜欢的歌曲\"},{\"id\":14,\"content\":\"您最喜欢的电影\"},"
				+ "{\"id\":15,\"content\":\"您最喜欢的颜色\"}]";

		List<ChoiceBean> list = JSON.parseArray(temp, ChoiceBean.class);
		return list;
	}

	/**
	 * 功  能：将字符串转化为MD5加密形式
	 * 参  数:字符串
	 * 返回值:MD5加密的字符串
	 */
	public static String string2MD5(String inStr) {
		MessageDigest md5 = null;
		try {
			// "MD5" is an algorithm Java platforms provide; if it is missing, the catch returns ""
			// instead of throwing.
			md5 = MessageDigest.getInstance("MD5");
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
		// Each char is narrowed to one byte, keeping only its low eight bits, so the hashed bytes
		// match the string's UTF-8 encoding only for ASCII input.
		char[] charArray = inStr.toCharArray();
		byte[] byteArray = new byte[charArray.length];

		for (int i = 0; i < charArray.length; i++)
			byteArray[i] = (byte) charArray[i];
		byte[] md5Bytes = md5.digest(byteArray);
		StringBuffer hexValue = new StringBuffer();
		for (int i = 0; i < md5Bytes.length; i++) {
			// Masking with 0xff makes the byte unsigned, and values under 16 get a leading zero,
			// so 0x0a becomes "0a" and the digest is always 32 lowercase hex characters.
			int val = ((int) md5Bytes[i]) & 0xff;
			if (val < 16)
				hexValue.append("0");
			hexValue.append(Integer.toHexString(val));
		}
		return hexValue.toString();
	}


	public static void toastFail(Context context) {
		Toast.makeText(context, "您的网络有误...请稍后再试...", Toast.LENGTH_SHORT).show();
	}
	
	
	/**
	 * 功  能:获取行业的第一列表
	 * 参  数:Context
	 * 返回值: List<IndustryBean> 行业的第一列表数据
	 */
	public static List<IndustryBean> getIndustryFatherList(Context context) {
		// Reads and parses the whole asset again on every call; nothing is cached between calls.
		String tempString = getFromAssets(context, "industry.json");
		return JSON.parseArray(tempString, IndustryBean.class);
	}
	
	/**
	 * 功  能:获取行业的第二列表
	 * 参  数:Context
	 * 参  数:String 第一列表的名称
	 * 返回值: List<IndustryContent> 行业的第二列表数据
	 */
	public static List<IndustryContent> getIndustrySonList(Context context,String name) {
		// Returns the positions of the first industry whose name equals name exactly, or null when
		// none matches; name must be non-null.
		String tempString = getFromAssets(context, "industry.json");
		List<IndustryContent> list=null;
		List<IndustryBean> industryList=JSON.parseArray(tempString, IndustryBean.class);
		for (int i = 0; i < industryList.size(); i++) {
			if(name.equals(industryList.get(i).getName())){
				list=industryList.get(i).getPositionContents();
				break;
			}
		}
		return list;
	}

	
	/**
	 * 功  能:拨打电话
	 * 参  数:Context , 电话号码
	 * 返回值: 
	 */
	public static void callNumber(Context context, String number) {

		// ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to
		// the user; a null number does nothing.
		if (number != null) {
			Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
					+ number));
			context.startActivity(intent);
		}

	}
	

	/**
	 * 功  能:bytes转化为bitmap
	 * 参  数:byte[]
	 * 返回值: bitmap
	 */
	public static Bitmap Bytes2Bitmap(byte[] b) { 
		// An empty array yields null without decoding, and a null array throws; decodeByteArray
		// itself returns null for data it cannot decode.
		if (b.length != 0) { 
			return BitmapFactory.decodeByteArray(b, 0, b.length); 
			} else { 
				return null;
				} 
				}

	/**
	 * Single shared slot: a second startProgressDialog before a stop overwrites the reference, and
	 * stopProgressDialog dismisses only the dialog currently held.
	 */
	private static CustomProgressDialog progressDialog = null;

	/**
	 * 功  能: 开启提示框
	 * 参  数:Context,提示内容,是否可以取消
	 * 返回值:
	 */
	public static void startProgressDialog(Context context,String msg,boolean type) {
		// Replaces whatever dialog the slot held, then sets the message and shows the new dialog.
		progressDialog = CustomProgressDialog.createDialog(context,type);
		progressDialog.setMessage(msg);
		progressDialog.show();
	}

	/**
	 * 功  能: 关闭提示框
	 */
	public static void stopProgressDialog() {
		// Clearing the slot after dismissing makes extra stop calls do nothing.
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
	
	
	/**
	 * 功  能:传入drawable返回图片大小
	 * 参  数:Drawable
	 * 返回值: 
	 */
	public static HashMap<String, Integer> getImageSize(Drawable drawable) {
		HashMap<String, Integer> map = new HashMap<String, Integer>();
		// Intrinsic sizes are the drawable's natural dimensions in pixels; drawables without one
		// report -1.
		map.put("width", drawable.getIntrinsicWidth());
		map.put("height", drawable.getIntrinsicHeight());
		return map;
	}

	/**
	 * 功  能:根据手机屏幕分辨率，调整图片显示大小
	 * 参  数:ImageView,Activity
	 * 返回值: 
	 */
	public static void AdaptiveImageView(ImageView imageView,Activity context){
		// The view must have a drawable and LinearLayout params, or this throws
		// NullPointerException or ClassCastException.
		int width = getImageSize(imageView.getDrawable()).get("width");
		int height = getImageSize(imageView.getDrawable()).get("height");
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams(); // 取控件当前的布局参数
		layoutParams.width = getWidthPixels(context); // 宽度设为屏幕宽度
		// Fills the screen width and keeps the aspect ratio: a 1080 px screen and a 400×300 image
		// give 1080×300/400 = 810; multiplying before dividing keeps integer precision.
		layoutParams.height = getWidthPixels(context)*height/width; // 高度按图片比例缩放
		imageView.setLayoutParams(layoutParams); // 应用设置好的布局参数
	}
	


	/**
	 * 功能：返回getPosNav0的数据
	 * 
	 * @return
	 */
	public static IndustryBean getPosNav0() {
		// Hard-coded navigation category 0 and its positions; getPosNav1 through getPosNav11
		// follow the same shape, each category id equals its method suffix and positions are
		// numbered from 0.
		return JSON.parseObject("{\"id\":0,\"name\":\"销售|客服|技术支持\",\"positionContents\":[{\"id\":0,\"name\":\"销售代表\"},{\"id\":1,\"name\":\"客户经理\"},{\"id\":2,\"name\":\"电话销售\"},{\"id\":3,\"name\":\"网络销售\"},{\"id\":4,\"name\":\"销售管理\"},{\"id\":5,\"name\":\"销售经理\"},{\"id\":6,\"name\":\"销售主管\"},{\"id\":7,\"name\":\"销售总监\"},{\"id\":8,\"name\":\"销售助理\"},{\"id\":9,\"name\":\"销售工程师\"},{\"id\":10,\"name\":\"sales\"},{\"id\":11,\"name\":\"业务员\"}]}", IndustryBean.class);

	}

	/**
	 * 功能：返回getPosNav1的数据
	 * 
	 * @return
	 */
	public static IndustryBean getPosNav1() {
		// Category 1 with positions 0 to 13.
		return JSON.parseObject("{\"id\":1,\"name\":\"人事|行政|文职|高级管理\",\"positionContents\":[{\"id\":0,\"name\":\"人事专员\"},{\"id\":1,\"name\":\"HR\"},{\"id\":2,\"name\":\"行政专员\"},{\"id\":3,\"name\":\"人事经理\"},{\"id\":4,\"name\":\"培训\"},{\"id\":5,\"name\":\"文员\"},{\"id\":6,\"name\":\"秘书\"},{\"id\":7,\"name\":\"人力资源总监\"},{\"id\":8,\"name\":\"总务\"},{\"id\":9,\"name\":\"招聘\"},{\"id\":10,\"name\":\"员工关系\"},{\"id\":11,\"name\":\"薪酬\"},{\"id\":12,\"name\":\"绩效\"},{\"id\":13,\"name\":\"企业文化 \"}]}", IndustryBean.class);

	}

	/**
	 * 功能：返回getPosNav2的数据
	 * 
	 * @return
	 */
	public static IndustryBean getPosNav2() {
		return JSON.parseObject("{\"id\":2,\"name\":\"银行|保险|金融|会计\",\"positionContents\":[{\"id\":0,\"name\":\"会计\"},{\"id\":1,\"name\":\"会计师\"},{\"id\":2,\"name\":\"成本会计\"},{\"id\":3,\"name\":\"管理会计\"},{\"id\":4,\"name\":\"出纳\"},{\"id\":5,\"name\":\"税务\"},{\"id\":6,\"name\":\"财务管理\"},{\"id\":7,\"name\":\"财务总监\"},{\"id\":8,\"name\":\"审计\"},{\"id\":9,\"name\":\"会计主管\"},{\"id\":10,\"name\":\"财务经理\"},{\"id\":11,\"name\":\"稽核\"},{\"id\":12,\"name\":\"保险\"},{\"id\":13,\"name\":\"注册会计师\"}]}", IndustryBean.class);

	}

	/**
	 * 功能：返回getPosNav3的数据
	 * 
	 * @return
	 */
	public static IndustryBean getPosNav3() {
		// Category 3 with positions 0 to 19.
		return JSON.parseObject("{\"id\":3,\"name\":\"生产|加工|制造\",\"positionContents\":[{\"id\":0,\"name\":\"IE工程师\"},{\"id\":1,\"name\":\"项目工程师\"},{\"id\":2,\"name\":\"包装工程师\"},{\"id\":3,\"name\":\"ME工程师\"},{\"id\":4,\"name\":\"SMT工程师\"},{\"id\":5,\"name\":\"PE工程师\"},{\"id\":6,\"name\":\"模具工程师\"},{\"id\":7,\"name\":\"生产管理\"},{\"id\":8,\"name\":\"技工\"},{\"id\":9,\"name\":\"车工\"},{\"id\":10,\"name\":\"电工\"},{\"id\":11,\"name\":\"拉长\"},{\"id\":12,\"name\":\"生产经理\"},{\"id\":13,\"name\":\"车间主管\"},{\"id\":14,\"name\":\"PMC\"},{\"id\":15,\"name\":\"铣\"},{\"id\":16,\"name\":\"焊\"},{\"id\":17,\"name\":\"钳金\"},{\"id\":18,\"name\":\"冲压\"},{\"id\":19,\"name\":\"打磨\"}]}", IndustryBean.class);

	}

	/**
	 * 功能：返回getPosNav4的数据
	 * 
	 * @return
	 */
	public static IndustryBean getPosNav4() {
		return JSON.parseObject("{\"id\":4,\"name\":\"采购|贸易|物流\",\"positionContents\":[{\"id\":0,\"name\":\"采购\"},{\"id\":1,\"name\":\"采购经理\"},{\"id\":2,\"name\":\"采购工程师\"},{\"id\":3,\"name\":\"跟单\"},{\"id\":4,\"name\":\"国际贸易\"},{\"id\":5,\"name\":\"供应商开发\"},{\"id\":6,\"name\":\"报检\"},{\"id\":7,\"name\":\"报关\"},{\"id\":8,\"name\":\"外销\"},{\"id\":9,\"name\":\"船务\"},{\"id\":10,\"name\":\"外贸业务员\"},{\"id\":11,\"name\":\"外贸助理\"},{\"id\":12,\"name\":\"外贸专员 \"}]}", IndustryBean.class);

	}

	/**
	 * 功能：返回getPosNav5的数据
	 * 
	 * @return
	 */
	public static IndustryBean getPosNav5() {
		return JSON.parseObject("{\"id\":5,\"name\":\"质量管理|安全防护\",\"positionContents\":[{\"id\":0,\"name\":\"品检\"},{\"id\":1,\"name\":\"QC\"},{\"id\":2,\"name\":\"IQC\"},{\"id\":3,\"name\":\"FQC\"},{\"id\":4,\"name\":\"OQC\"},{\"id\":5,\"name\":\"IPQC\"},{\"id\":6,\"name\":\"品管\"},{\"id\":7,\"name\":\"QA\"},{\"id\":8,\"name\":\"品质管理\"},{\"id\":9,\"name\":\"QE\"},{\"id\":10,\"name\":\"品质经理\"},{\"id\":11,\"name\":\"检验员\"},{\"id\":12,\"name\":\"质量管理\"},{\"id\":13,\"name\":\"化验员品质工程师 \"}]}", IndustryBean.class);

	}

	/**
	 * 功能：返回getPosNav6的数据
	 * 
	 * @return
	 */
	public static IndustryBean getPosNav6() {
		return JSON.parseObject("{\"id\":6,\"name\":\"计算机|互联网|通信\",\"positionContents\":[{\"id\":0,\"name\":\"程序员\"},{\"id\":1,\"name\":\"软件工程师\"},{\"id\":2,\"name\":\"java\"},{\"id\":3,\"name\":\"php\"},{\"id\":4,\"name\":\"Android\"},{\"id\":5,\"name\":\"架构\"},{\"id\":6,\"name\":\"网页设计\"},{\"id\":7,\"name\":\"产品开发\"},{\"id\":8,\"name\":\"网络营销\"},{\"id\":9,\"name\":\"SEO\"},{\"id\":10,\"name\":\"技术总监\"},{\"id\":11,\"name\":\"产品经理\"},{\"id\":12,\"name\":\"IT\"},{\"id\":13,\"name\":\"测试工程师\"},{\"id\":14,\"name\":\"网页美工\"}]}", IndustryBean.class);

	}

	/**
	 * 功能：返回getPosNav7的数据
	 * 
	 * @return
	 */
	public static IndustryBean getPosNav7() {
		return JSON.parseObject("{\"id\":7,\"name\":\"电子|机械|仪器仪表\",\"positionContents\":[{\"id\":0,\"name\":\"电子工程师\"},{\"id\":1,\"name\":\"电气工程师\"},{\"id\":2,\"name\":\"机电工程师\"},{\"id\":3,\"name\":\"电气设计\"},{\"id\":4,\"name\":\"电路设计\"},{\"id\":5,\"name\":\"电子测试\"},{\"id\":6,\"name\":\"ME\"},{\"id\":7,\"name\":\"CNC\"},{\"id\":8,\"name\":\"电气维修\"},{\"id\":9,\"name\":\"数控\"},{\"id\":10,\"name\":\"工艺工程师\"},{\"id\":11,\"name\":\"机械工程师\"},{\"id\":12,\"name\":\"结构工程师\"},{\"id\":13,\"name\":\"制造工程师\"},{\"id\":14,\"name\":\"机械设计\"},{\"id\":15,\"name\":\"夹具\"},{\"id\":16,\"name\":\"焊接\"},{\"id\":17,\"name\":\"调试\"},{\"id\":18,\"name\":\"激光 \"}]}", IndustryBean.class);

	}

	/**
	 * 功能：返回getPosNav8的数据
	 * 
	 * @return
	 */
	public static IndustryBean getPosNav8() {
		return JSON.parseObject("{\"id\":8,\"name\":\"房产|建筑|园林|物业\",\"positionContents\":[{\"id\":0,\"name\":\"房地产开发\"},{\"id\":1,\"name\":\"房地产策划\"},{\"id\":2,\"name\":\"房地产中介\"},{\"id\":3,\"name\":\"房地产销售\"},{\"id\":4,\"name\":\"置业顾问\"},{\"id\":5,\"name\":\"招标\"},{\"id\":6,\"name\":\"报建\"},{\"id\":7,\"name\":\"物业管理\"},{\"id\":8,\"name\":\"物业\"},{\"id\":9,\"name\":\"招商\"},{\"id\":10,\"name\":\"园林\"},{\"id\":11,\"name\":\"景观\"},{\"id\":12,\"name\":\"建筑设计\"},{\"id\":13,\"name\":\"建筑工程\"},{\"id\":14,\"name\":\"室内设计\"},{\"id\":15,\"name\":\"监理\"},{\"id\":16,\"name\":\"土建工程师 \"}]}", IndustryBean.class);

	}

	/**
	 * 功能：返回getPosNav9的数据
	 * 
	 * @return
	 */
	public static IndustryBean getPosNav9() {
		return JSON.parseObject("{\"id\":9,\"name\":\"服装纺织|皮革|鞋帽|化工\",\"positionContents\":[{\"id\":0,\"name\":\"服装设计\"},{\"id\":1,\"name\":\"服装跟单\"},{\"id\":2,\"name\":\"面料\"},{\"id\":3,\"name\":\"辅料\"},{\"id\":4,\"name\":\"皮革\"},{\"id\":5,\"name\":\"制衣\"},{\"id\":6,\"name\":\"板房\"},{\"id\":7,\"name\":\"纸样\"},{\"id\":8,\"name\":\"打样\"},{\"id\":9,\"name\":\"制版\"},{\"id\":10,\"name\":\"裁床\"},{\"id\":11,\"name\":\"车板\"},{\"id\":12,\"name\":\"放码\"},{\"id\":13,\"name\":\"印花\"},{\"id\":14,\"name\":\"车缝\"},{\"id\":15,\"name\":\"化工\"},{\"id\":16,\"name\":\"调色\"},{\"id\":17,\"name\":\"配色\"},{\"id\":18,\"name\":\"涂料 \"}]}", IndustryBean.class);

	}

	/**
	 * 功能：返回getPosNav10的数据
	 * 
	 * @return
	 */
	public static IndustryBean getPosNav10() {
		return JSON.parseObject("{\"id\":10,\"name\":\"广告|市场|传媒|设计|出版\",\"positionContents\":[{\"id\":0,\"name\":\"广告设计\"},{\"id\":1,\"name\":\"网页设计\"},{\"id\":2,\"name\":\"美工\"},{\"id\":3,\"name\":\"文案\"},{\"id\":4,\"name\":\"平面设计\"},{\"id\":5,\"name\":\"产品设计\"},{\"id\":6,\"name\":\"企划\"},{\"id\":7,\"name\":\"公关\"},{\"id\":8,\"name\":\"工业设计\"},{\"id\":9,\"name\":\"设计总监\"},{\"id\":10,\"name\":\"编辑\"},{\"id\":11,\"name\":\"摄影\"},{\"id\":12,\"name\":\"包装设计\"},{\"id\":13,\"name\":\"文案策划\"},{\"id\":14,\"name\":\"市场营销\"},{\"id\":15,\"name\":\"市场总监\"},{\"id\":16,\"name\":\"业务拓展\"},{\"id\":17,\"name\":\"市场拓展 \"}]}", IndustryBean.class);

	}

	/**
	 * 功能：返回getPosNav11的数据
	 * 
	 * @return
	 */
	public static IndustryBean getPosNav11() {
		// Category 11, the largest, with positions 0 to 24.
		return JSON.parseObject("{\"id\":11,\"name\":\"服务业|其他\",\"positionContents\":[{\"id\":0,\"name\":\"前台\"},{\"id\":1,\"name\":\"店员\"},{\"id\":2,\"name\":\"酒店管理\"},{\"id\":3,\"name\":\"计调\"},{\"id\":4,\"name\":\"美容\"},{\"id\":5,\"name\":\"服务员\"},{\"id\":6,\"name\":\"店长\"},{\"id\":7,\"name\":\"营业员\"},{\"id\":8,\"name\":\"导购\"},{\"id\":9,\"name\":\"收银\"},{\"id\":10,\"name\":\"陈列\"},{\"id\":11,\"name\":\"保安\"},{\"id\":12,\"name\":\"司机\"},{\"id\":13,\"name\":\"清洁\"},{\"id\":14,\"name\":\"厨师\"},{\"id\":15,\"name\":\"后勤\"},{\"id\":16,\"name\":\"顾问\"},{\"id\":17,\"name\":\"咨询\"},{\"id\":18,\"name\":\"法务\"},{\"id\":19,\"name\":\"翻译\"},{\"id\":20,\"name\":\"日语\"},{\"id\":21,\"name\":\"英语\"},{\"id\":22,\"name\":\"韩语\"},{\"id\":23,\"name\":\"教师\"},{\"id\":24,\"name\":\"培训 \"}]}", IndustryBean.class);

	}

	public static boolean compareBeans(Object obj1,
			Object obj2) throws IllegalAccessException, IllegalArgumentException {

		// Exactly one null argument means unequal; two nulls mean equal.
		if ((obj1 == null && obj2 != null) || (obj1 != null && obj2 == null)) {
			return false;
		}

		if (obj1 == null && obj2 == null) {
			return true;
		}

		// getDeclaredFields lists only fields declared on each object's own class, not inherited
		// ones, and the loop pairs them by array position, although the platform does not promise
		// any order for that array.
		Field[] fields1 = obj1.getClass().getDeclaredFields();
		Field[] fields2 = obj2.getClass().getDeclaredFields();

		if (fields1.length == fields2.length) {

			for (int i = 0; i < fields1.length; i++) {

				Field field1 = fields1[i];
				Field field2 = fields2[i];
				field1.setAccessible(true);
				field2.setAccessible(true);

				String fieldType1 = field1.getType().getName();
				String fieldType2 = field2.getType().getName();
				
				// Paired fields whose type names differ make the objects unequal at once.
				if (!StringUtils.equals(fieldType1, fieldType2)) {
					return false;
				}
				
				Object fieldObj1 = field1.get(obj1);
				Object fieldObj2 = field2.get(obj2);

				// Applies the same null rule to each pair of field values, and a pair of nulls
				// moves on to the next field.
				if ((fieldObj1 == null && fieldObj2 != null)
						|| (fieldObj1 != null && fieldObj2 == null)) {
					return false;
				}

				if (fieldObj1 == null && fieldObj2 == null) {
					continue;
				}

				if (boolean.class.equals(fieldType1)) {
					if (!(((Boolean) fieldObj1).equals((Boolean) fieldObj2))) {
						return false;
					}
				} else if (double.class.equals(fieldType1)) {
					if (!(((Double) fieldObj1).equals((Double) fieldObj2))) {
						return false;
					}
				} else if (float.class.equals(fieldType1)) {
					if (!(((Float) fieldObj1).equals((Float) fieldObj2))) {
						return false;
					}
				} else if (int.class.equals(fieldType1)) {
					if (!(((Integer) fieldObj1).equals((Integer) fieldObj2))) {
						return false;
					}
				} else if (long.class.equals(fieldType1)) {
					if (!(((Long) fieldObj1).equals((Long) fieldObj2))) {
						return false;
					}
				} else if (char.class.equals(fieldType1)) {
					if (!(((Character) fieldObj1).equals((Character) fieldObj2))) {
						return false;
					}
				} else if (String.class.equals(fieldType1)) {
					if (!(((String) fieldObj1).equals((String) fieldObj2))) {
						return false;
					}
				} else {
					if (!((fieldObj1.toString()).equals(fieldObj2.toString()))) {
						return false;
					}
				}
			}

		} else {
			// Different numbers of declared fields mean unequal.
			return false;
		}

		return true;
	}
	
	
	/**
	 * 功能：图片压缩
	 * 
	 * @return
	 */
	public static Bitmap Quality(Bitmap image, int kb){
		ByteArrayOutputStream baos = new ByteArrayOutputStream();  
		// Starts at quality 100 and lowers it by 10 while the output, counted in whole kilobytes,
		// is above kb; integer division means 100 KB plus up to 1023 bytes still counts as 100.
		int options = 100;  
		image.compress(Bitmap.CompressFormat.JPEG, options, baos);
        // The loop also stops once quality reaches 0, even if the output is still too large, so at
        // most eleven encodings run.
        while ( baos.toByteArray().length / 1024>kb && options > 0) {  //循环判断压缩后图片是否大于kb,大于继续压缩       
               baos.reset();//重置baos即清空baos  
               options -= 10;  
               image.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中 
          }  
        // Decoding the final bytes gives a new bitmap with the same pixel dimensions as image,
        // because only the JPEG quality changed.
        ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());//把压缩后的数据baos存放到ByteArrayInputStream中  
        Bitmap bitmap = BitmapFactory.decodeStream(bais, null, null);//把ByteArrayInputStream数据生成图片  
        return bitmap;		
	}
	/**
	 * 功能：获取被选后的City
	 * 
	 * @return
	 */	
	public static CityBean getLastSelectCity(Context context){
		// Delegates to SharedPreferencesUtil.getLastSelectCity, the same source getAreaDate reads.
		return  SharedPreferencesUtil.getLastSelectCity(context);
	}
	
	
	public static Drawable loadImageFromNetwork(String urladdr) {
		Drawable drawable = null;

		try {
			// Opens the stream synchronously, so callers must be off the main thread; there
			// Android throws NetworkOnMainThreadException, which this IOException catch does not
			// handle. On an IOException the method returns null.
			drawable = Drawable.createFromStream(new URL(urladdr).openStream(),
					"image.jpg");

		} catch (IOException e) {
			Log.d("test", e.getMessage());
		}

		if (drawable == null) {
			Log.d("test", "null drawable");
		} else
			Log.d("test", "not null drawable");

		return drawable;
	}
	
	public static <T extends Comparable<T>> boolean compare(
			List<T> a,List<T> b) {
		// Sorts both lists in place, so callers see them reordered and must pass modifiable lists;
		// equal sizes plus pairwise equal sorted elements mean the same elements with the same
		// counts, so [b, a] against [a, b] returns true.
		if(a.size() == b.size()){
			 Collections.sort(a);
			 Collections.sort(b);
			 for(int i =0;i<a.size();i++){
				 if(!a.get(i).equals(b.get(i)))
					 return false;
			 }
		}
		else
			return false;
		return true;
	}
	
	
	/**
	 * 功  能:删除数据
	 */
	public static void deleteData(HashMap<String, Object> params,String url,final Context mContext) {
		// Replaces the shared mAq with one bound to mContext before sending params to the base
		// address plus url.
		mAq=new AQuery(mContext);
		System.out.println(params.toString());
		mAq.ajax(TEST_CNJOB+url, params, JSONObject.class,
				new AjaxCallback<JSONObject>() {
					@Override
					public void failure(int code, String message) {
						System.out.println(code);
						System.out.println(message);
						super.failure(code, message);
					}

					@Override
					public void callback(String url, JSONObject object,
							AjaxStatus status) {
						System.out.println("url:" + url);
						System.out.println("object:" + object);
						// A non-null reply toasts the server's msg whether result is true or
						// false; a null object shows NETWORK_ERROR instead.
						if (object != null) {
							try {
								// A reply without result or msg throws JSONException, which is
								// only printed, so no toast appears.
								boolean s = object.getBoolean("result");
								if (s) {
									Toast.makeText(mContext, object.getString("msg"), Toast.LENGTH_LONG).show();
								}
								else {
									Toast.makeText(mContext, object.getString("msg"), Toast.LENGTH_LONG).show();
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
						else {
							Toast.makeText(mContext, NETWORK_ERROR, Toast.LENGTH_LONG).show();
						}
						super.callback(url, object, status);
					}
				});
	}
	
	/**
	 * 功  能:bitmap转换为InputStream
	 * 参  数:bitmap
   	 * 返回值:InputStream
	 */
	public static InputStream bitmap2IS(Bitmap bm){  
		ByteArrayOutputStream baos = new ByteArrayOutputStream();  
		// Encodes the whole bitmap as quality-100 JPEG in memory; JPEG has no alpha channel, so
		// transparency is lost, and the stream reads from its own byte array.
		bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		System.out.println(bm);
		InputStream sbs = new ByteArrayInputStream(baos.toByteArray()); 
		return sbs;
	}  
	 public static  boolean isEmail(String email){  
		 Pattern emailer = Pattern.compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");  
		 // null, empty or whitespace-only input returns false before matching; the pattern allows
		 // word characters joined by -, + or . before the @ and dotted or hyphenated word groups
		 // after it.
		 return (email ==null||email.trim().length() ==0)?false:emailer.matcher(email).matches();  
    } 
	
	/**
	  * @param params
	  * @param url
	  * 提交数据
	  */
		public static void commitDatas(HashMap<String, Object> params,String url,
				final Activity mContext) {
			System.out.println(params.toString()+"--------------------------------");
			// Replaces the shared mAq and sends params to the base address plus url; the callback
			// decides whether the calling activity finishes.
			mAq=new AQuery(mContext);
			mAq.ajax(TEST_CNJOB+url, params, JSONObject.class, new AjaxCallback<JSONObject>() {
				@Override
				public void failure(int code, String message) {
					System.out.println(code);
					System.out.println(message);
					super.failure(code, message);
				}

				@Override
				public void callback(String url, JSONObject object,
						AjaxStatus status) {
					System.out.println("url:" + url);
					System.out.println("object:" + object);
					if (object != null) {
						try {
							boolean s = object.getBoolean("result");
							// result true toasts msg, stops the shared progress dialog and
							// finishes the activity; result false only toasts, and the activity
							// stays open.
							if (s) {
								String res = object.getString("msg");
								Toast.makeText(mContext, res, Toast.LENGTH_LONG).show();
								Util.stopProgressDialog();
								mContext.finish();
							}
							else {
								String res = object.getString("msg");
								Toast.makeText(mContext, res, Toast.LENGTH_LONG).show();
								
							}
						} catch (JSONException e) {
							// A reply missing result or msg finishes the activity without a toast.
							e.printStackTrace();
							mContext.finish();
						}
					}
					else {
						// A null object, such as after a failed request, toasts NETWORK_ERROR and
						// finishes the activity.
						Toast.makeText(mContext, NETWORK_ERROR, Toast.LENGTH_LONG).show();
						mContext.finish();
					}
					super.callback(url, object, status);
				}
			});
	}
		
		
		/**
		 * 功  能:判断两个时间差
		 * 参  数:String DATE1, String DATE2
		 * 返回值:1=DATA1在前，0=一样，-1=data2在前
		 */
		public static int compareDate(String DATE1, String DATE2) {
			 int n = 0;
	        // Both inputs must be year-month text such as "2014年03月"; appending "01日" pins each to
	        // the first day of its month before parsing, and a fresh formatter per call needs no
	        // ThreadLocal.
	        DateFormat df = new SimpleDateFormat("yyyy年MM月dd日");
	        try {
	        	Date dt1 = df.parse(DATE1+"01日");
	        	Date dt2 = df.parse(DATE2+"01日");
	            // n becomes 1 when DATE1 is the later month and -1 when it is earlier; it stays 0
	            // for equal months and also when either string fails to parse.
	            if (dt1.getTime() > dt2.getTime()) {
	                System.out.println("dt1 在dt2前");
	                n=1;
	            } else if (dt1.getTime() < dt2.getTime()) {
	                System.out.println("dt1在dt2后");
	                n=-1;
	            } else {
	                n=0;
	            }
	        } catch (Exception exception) {
	            exception.printStackTrace();
	        }
	        return n;
	    }
		
		public static String getTime(String user_time) {
			String re_time = null;
			long l=0;
			if(!TextUtils.isEmpty(user_time)){
				// Text with 年 after the first character is a year-month: the markers become dashes
				// and the first day is appended, so "2014年3月" becomes "2014-3-01 00:00:00" and
				// parses to midnight in the device time zone.
				if (user_time.indexOf("年") > 0) {
					String sFormat = user_time.replace("年", "-");
					if (sFormat.indexOf("月") > 0) {
						sFormat = sFormat.replace("月", "-");
					}
					// "2014年" with no 月 becomes "2014-01 00:00:00", which fails to parse and
					// leaves l at 0.
					user_time = sFormat + "01 00:00:00";
					try {
						l = dateFormaters.get().parse(user_time).getTime();
					} catch (ParseException e) {
						e.printStackTrace();
					}
				}
				else {
					// Any other text is treated as a full date, so "2014-03-05" becomes
					// "2014-03-05 00:00:00".
					user_time = user_time + " 00:00:00";
					try {
						l = dateFormaters.get().parse(user_time).getTime();
					} catch (ParseException e) {
						e.printStackTrace();
					}
				}
			}
			// Returns epoch milliseconds as text, or "0" when the input was empty or failed to
			// parse.
			re_time=l+"";
			return re_time;
		}
		public static Bitmap getBitmap(String filepath) {
			Bitmap bm = null;
			File file = new File(filepath);
			// Returns null when the file is missing or cannot be decoded.
			if(file.exists()){
				bm = BitmapFactory.decodeFile(filepath);
			}
			return bm;
		}
		
		/**
		  * @param params
		  * @param positionid
		  * 请求简历列表并弹出投递简历的对话框
		  */
		public static void sendResume(HashMap<String, Object> params,final String positionid,
				final Context mContext) {
			// Shows the shared progress dialog first; the callback below closes it.
			startProgressDialog(mContext,"加载中...", true);
			// Adds a="2" to the caller's own map, which stays changed after the call.
			params.put("a", "2");
			AQuery mAq = new AQuery(mContext);
			mAq.ajax(TEST_CNJOB+"/personal/resume/init", params, JSONObject.class, new AjaxCallback<JSONObject>(){
				@Override	
				public void failure(int code, String message) {
					System.out.println(code);
					System.out.println(message);
					super.failure(code, message);
				}

				@Override
				public void callback(String url, JSONObject object,
						AjaxStatus status) {
					System.out.println("url:" + url);
					System.out.println("object:" + object);
					if (object != null) {
						try {
							boolean s = object.getBoolean("result");
							// With result true, the "info" text is parsed into resumes; result
							// false shows nothing beyond closing the progress dialog.
							if (s) {
								String res = object.getString("info");
								List<ResumeBean> list = JSON.parseArray(res, ResumeBean.class);
								if (list != null && list.size()>0) {
									// Marks the first resume as selected before the dialog
									// receives the list.
									list.get(0).setSelectresume("1");
									final Select_Resume_Dialog dialog = new Select_Resume_Dialog(mContext,list,positionid);
									dialog.setBtnText1("直接投递");
									dialog.setBtnText2("取消");
									dialog.setOnClickListeners(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											dialog.dismiss();
										}
									});
									dialog.show();
								}
								else {
									// Reached both for an empty list and for a null one, and the
									// dialog receives that list as it is; confirming opens resume
									// creation in CREATE mode.
									final Select_Resume_Dialog dialog = new Select_Resume_Dialog(mContext,list);
									dialog.setHintMessage("您还没有创建简历，现在就去创建吧。");
									dialog.setBtnText1("创建");
									dialog.setBtnText2("取消");
									dialog.setOnConfirmClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											Intent intent = new Intent();
									    	intent.setClass(mContext, CreateSlightResumeActivity.class);
									    	intent.putExtra("type",Util.CREATE);
									    	mContext.startActivity(intent);
									    	dialog.dismiss();
										}
									});
									dialog.show();
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					// Runs after each branch above, including result false, a null object and a
					// caught JSONException.
					stopProgressDialog();
					super.callback(url, object, status);
				}
			});
		}
		
		/** 将秒级时间戳格式化成yyyy年MM月 格式
		 * @param time
		 * @return
		 */
		public static String getData(String time){
			SimpleDateFormat sdf=new SimpleDateFormat("yyyy年MM月");
			// time is whole seconds since the epoch as text; Integer.parseInt limits it to int
			// range, and multiplying by 1000L in long arithmetic avoids overflow.
			String date=sdf.format(new Date(Integer.parseInt(time)*1000L));
			return date;
			
		}
		
		/**
		 * 获取职位原始数据
		 * 
		 * @return
		 * @throws Exception 
		 */
		public static List<PositionFirstNodeEntity> getPositionData(Activity context) throws Exception {
			// Creates a new analyzer on every call, and its exceptions pass straight to the
			// caller.
			return new PositionAnalysis().analysis(context);
		}
		
		/**
		 * 获取产业原始数据
		 * 
		 * @return
		 * @throws Exception
		 */
		public static List<IudustryFirstNodeEntity> getIudustryData(Activity context) throws Exception {
			// Same pattern for industry data: a new IudustryAnalysis per call, and its exceptions
			// reach the caller.
			return new IudustryAnalysis().analysis(context);
		}
		
		/**
		 * 格式化时间
		 * 
		 * @param date
		 * @return
		 */
		public static String format(Date date) {
			// A date in the future makes delta negative, which falls into the first branch.
			long delta = new Date().getTime() - date.getTime();// 计算与系统时间差值
			String rString="";
			System.out.println(new Date().getTime()+"///");
			System.out.println(date.getTime()+"///");
			System.out.println(delta);
			if (delta < ONE_MINUTE) {// 一分钟内
				rString= "刚刚刷新";
			}else if(delta < 45L * ONE_MINUTE) {// 45分钟内
				// Below 45 minutes the minute count is clamped to at least 1, so 30 seconds short
				// of two minutes still reads as one minute ago.
				long minutes = toMinutes(delta);
				rString= (minutes <= 0 ? 1 : minutes) + ONE_MINUTE_AGO;
			}else if(delta < 24L * ONE_HOUR) {// 一天内
				// A delta of 90 minutes (5,400,000 ms) passes the 45-minute bound, and toHours
				// gives 5400 s / 60 / 60 = 1, so "1小时前".
				long hours = toHours(delta);
				rString= (hours <= 0 ? 1 : hours) + ONE_HOUR_AGO;
			}else if(delta < 48L * ONE_HOUR) {// 两天内
				rString= "昨天";
			}else if(delta < 30L * ONE_DAY) {// 一个月内
				long days = toDays(delta);
				rString= (days <= 0 ? 1 : days) + ONE_DAY_AGO;
			}else if(delta < 12l * 4l * ONE_WEEK) {// 一年内
				// 12 × 4 weeks is 336 days, so month counts cover up to that span using 30-day
				// months: 100 days gives "3月前".
				long months = toMonths(delta);
				rString= (months <= 0 ? 1 : months) + ONE_MONTH_AGO;
			}else {
				// Between 336 and 364 days toYears returns 0, which the clamp turns into "1年前".
				long years = toYears(delta);
				rString= (years <= 0 ? 1 : years) + ONE_YEAR_AGO;
			}
			
			return rString;
		}
		
		/**
		 * Unit constants in milliseconds; each is an exact multiple of the one before: 60,000 × 60
		 * = 3,600,000, × 24 = 86,400,000, × 7 = 604,800,000.
		 */
		private static final long ONE_MINUTE = 60000L;
		private static final String ONE_MINUTE_AGO = "分钟前";
		private static final String ONE_HOUR_AGO = "小时前";
		private static final String ONE_DAY_AGO = "天前";
		private static final String ONE_MONTH_AGO = "月前";
		private static final String ONE_YEAR_AGO = "年前";
		private static final long ONE_HOUR = 3600000L;
		private static final long ONE_DAY = 86400000L;
		private static final long ONE_WEEK = 604800000L;

		private static long toSeconds(long date) {
			// Each conversion truncates through integer division and chains from milliseconds to
			// seconds, minutes, hours and days.
			return date / 1000L;
		}

		private static long toMinutes(long date) {
			return toSeconds(date) / 60L;
		}

		private static long toHours(long date) {
			return toMinutes(date) / 60L;
		}

		private static long toDays(long date) {
			return toHours(date) / 24L;
		}

		private static long toMonths(long date) {
			// A month is counted as 30 days and a year, below, as 365 days.
			return toDays(date) / 30L;
		}

		private static long toYears(long date) {
			return toDays(date) / 365L;
		}
}
