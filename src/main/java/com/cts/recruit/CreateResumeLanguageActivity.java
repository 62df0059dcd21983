/*
 * Edits the language-ability section of a resume. init takes the resume id and a cached preview
 * bean from the launching intent, and fills the buttons and the yes/no group from the first cached
 * LanguageBean. Each row tap reuses that same intent to open SelectSingleActivity with a type
 * string and a request code; onActivityResult maps the code back to one button and its name/id
 * fields. save needs a Mandarin level, copies every field into the shared bean, sets the result
 * for the caller, and sends the bean as JSON through Util.commitDatas. The static handler shows or
 * hides the progress dialog.
 */
package com.cts.recruit;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.cts.recruit.base.BaseActivity;
import com.cts.recruit.beans.ChoiceBean;
import com.cts.recruit.beans.LanguageBean;
import com.cts.recruit.beans.PreviwResumeBean;
import com.cts.recruit.utils.UserInfo;
import com.cts.recruit.utils.Util;

import java.util.HashMap;
import java.util.List;

/**
 * 语言能力界面
 */

public class CreateResumeLanguageActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * 普通话
	 */
	private Button bv_language_mandarin;
	/**
	 * 粤语
	 * */
	private Button bv_language_cantonese;
	/**
	 * 英语专业
	 * */
	private RadioGroup rv_marriage;
	/**
	 * 英语专业是
	 */
	private RadioButton rv_yes;
	/**
	 * 英语专业否
	 */
	private RadioButton rv_no;
	/**
	 * 英文等级
	 */
	private Button bv_language_englishlevel;
	/**
	 * 口语英语
	 * */
	private Button bv_language_spokenenglish;
	/**
	 * 其他语言
	 */
	private Button bv_language_otherlanguage;
	private Intent intent;
	private TextView tv_language_mandarinid, tv_language_cantoneseid,
	/**
	 * 英文等级Id
	 */
	tv_language_englishlevelid,
	/**
	 * 口语英语Id
	 */
	tv_language_spokenenglishid,
	/**
	 * 其他语言Id
	 */
	tv_language_otherlanguageid;
	private String resumeId;

	/**
	 * checkValue sets this to 100, then save resets it to 0 before storing it as the integrity
	 * value and as the "data" result extra, so both carry 0.
	 */
	private int count = 0;
	private String types = "";
	private boolean one = false;
	private String englishMajors;// 英文专业
	private String mandarin;// 普通话
	private String mandarinId;// 普通话id
	private String cantonese;// 粤语
	private String cantoneseId;// 粤语id
	private String englishLevel;// 英文等级
	private String englishLevelId;// 英文等级id
	private String colloquialEnglish;// 口语英文
	private String colloquialEnglishId;// 口语英语id
	private String otherLanguages;// 其他语言
	private String otherLanguagesId;// 其他语言id
	/**
	 * Holds "1" for yes and "2" for no. save writes this code, not the englishMajors text, into
	 * the bean's English-major field.
	 */
	private String englishMajorId;// 专业id
	/**
	 * Replaced in init by the first cached bean when one exists. save then writes onto that same
	 * object, so any fields save does not set keep their loaded values.
	 */
	LanguageBean resume = new LanguageBean();// 语言能力实体
	List<LanguageBean> list;// 语言能力集合
	PreviwResumeBean preview;// 预览页面

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_create_resume_language);
		init();
		// Each new screen overwrites the static field, and the handler binds to the current
		// thread's looper. Message 3 opens the progress dialog with the publishing text, message 4
		// closes it, and other codes are ignored.
		handler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 3:
					Util.startProgressDialog(CreateResumeLanguageActivity.this,
							"简历发布中...", true);
					break;
				case 4:
					Util.stopProgressDialog();
					break;

				default:
					break;
				}
			}
		};
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		handler = null; // the static field no longer holds this closed screen
	}

	private void init() {
		// The new Intent is dropped at once for the launching intent. onClick reuses that intent,
		// so its extras, such as resumeId and data, also reach SelectSingleActivity, and each tap
		// overwrites the "type" extra.
		intent = new Intent();
		intent = getIntent();
		resumeId = intent.getStringExtra("resumeId");
		/* 从预览页面获取语言能力缓存 */
		preview = (PreviwResumeBean) intent.getSerializableExtra("data");
		bv_language_mandarin = (Button) findViewById(R.id.bv_language_mandarin);
		bv_language_cantonese = (Button) findViewById(R.id.bv_language_cantonese);
		bv_language_englishlevel = (Button) findViewById(R.id.bv_language_englishlevel);
		bv_language_spokenenglish = (Button) findViewById(R.id.bv_language_spokenenglish);
		bv_language_otherlanguage = (Button) findViewById(R.id.bv_language_otherlanguage);
		rv_marriage = (RadioGroup) findViewById(R.id.rv_marriage);
		rv_yes = (RadioButton) findViewById(R.id.rv_yes);
		rv_no = (RadioButton) findViewById(R.id.rv_no);
		// The listener is registered before init calls setChecked. Restoring the cached choice
		// therefore fires it too, and it sets the same id that init then assigns.
		rv_marriage.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// If the user never touches the group and nothing is cached, englishMajorId stays
				// null when save runs.
				if (checkedId == R.id.rv_yes) {
					// 是
					englishMajorId = "1";
				} else if (checkedId == R.id.rv_no) {
					// 否
					englishMajorId = "2";
				}
			}
		});
		// 设置点击监听事件 Listener
		findViewById(R.id.lv_language_mandarin).setOnClickListener(this);
		findViewById(R.id.lv_language_cantonese).setOnClickListener(this);
		findViewById(R.id.lv_language_englishlevel).setOnClickListener(this);
		findViewById(R.id.lv_language_spokenenglish).setOnClickListener(this);
		findViewById(R.id.lv_language_otherlanguage).setOnClickListener(this);

		/* 将预览页面缓存数据显示在当前页面 */
		if (preview != null) {
			list = preview.getLanguage();
			// Only the first language entry is shown and edited. Any further entries in the list
			// are left alone.
			if (list != null && list.size() > 0) {
				resume = list.get(0);
				if (resume != null) {
					mandarin = resume.getMandarin();
					mandarinId = resume.getMandarinId();
					cantonese = resume.getCantonese();
					cantoneseId = resume.getCantoneseId();
					englishMajors = resume.getEnglishMajor();
					englishLevel = resume.getEnglishLevel();
					colloquialEnglish = resume.getColloquialEnglish();
					otherLanguages = resume.getOtherLanguages();
					englishLevelId = resume.getEnglishLevelId();
					colloquialEnglishId = resume.getColloquialEnglishId();
					otherLanguagesId = resume.getOtherLanguagesId();

					bv_language_mandarin.setText(mandarin);
					bv_language_cantonese.setText(cantonese);
					bv_language_englishlevel.setText(englishLevel);
					bv_language_spokenenglish.setText(colloquialEnglish);
					bv_language_otherlanguage.setText(otherLanguages);
					// Only the exact text "是" (yes) checks the yes button. A null value or any
					// other text falls to no with id "2".
					if (resume != null
							&& "是".equals(resume.getEnglishMajor())) {
						rv_yes.setChecked(true);
						englishMajorId = "1";
					} else {
						rv_no.setChecked(true);
						englishMajorId = "2";
					}
				}
			}
		}
		/* 将预览页面缓存数据显示在当前页面结束 */
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	// 重启之后调用 onStart()前
	@Override
	protected void onRestart() {
		super.onRestart();
	}

	/**
	 * 点击事件
	 */
	@Override
	public void onClick(View v) {
		// Each row has its own request code, 30001 to 30005, matched by onActivityResult. For
		// example, the Cantonese row sends type "CANTONESE" with 30002, and its result fills the
		// Cantonese button and fields.
		switch (v.getId()) {
		case R.id.lv_language_mandarin:
			intent.setClass(mContext, SelectSingleActivity.class);
			intent.putExtra("type", "MANDARIN");
			startActivityForResult(intent, 30001);
			break;
		case R.id.lv_language_cantonese:
			intent.setClass(mContext, SelectSingleActivity.class);
			intent.putExtra("type", "CANTONESE");
			startActivityForResult(intent, 30002);
			break;
		case R.id.lv_language_englishlevel:
			intent.setClass(mContext, SelectSingleActivity.class);
			intent.putExtra("type", "ENGLISHLEVEL");
			startActivityForResult(intent, 30003);
			break;
		case R.id.lv_language_spokenenglish:
			intent.setClass(mContext, SelectSingleActivity.class);
			intent.putExtra("type", "SPOKENENGLISH");
			startActivityForResult(intent, 30004);
			break;
		case R.id.lv_language_otherlanguage:
			intent.setClass(mContext, SelectSingleActivity.class);
			intent.putExtra("type", "OTHERLANGUAGE");
			startActivityForResult(intent, 30005);
			break;
		}
	}

	// 取消软键盘
	public void keyboardHide() {
		// Without a focused view there is no window token to pass, so nothing is hidden.
		if (this.getCurrentFocus() != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	// 调用软键盘
	public void keyboardShow(EditText ev) {
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imm.showSoftInput(ev, InputMethodManager.SHOW_IMPLICIT);
	}

	/**
	 * Shared by every result branch. It holds the last selection returned from
	 * SelectSingleActivity.
	 */
	ChoiceBean ch;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK is handled. A cancelled selection, or a null data intent, leaves the
		// shown text and stored fields unchanged.
		switch (resultCode) {
		case RESULT_OK:
			switch (requestCode) {
			case 30001:
				if (data != null) {
					ch = (ChoiceBean) data.getSerializableExtra("data");
					bv_language_mandarin.setText(ch.getContent());
					// Appending "" turns the numeric or object id into a string, the form
					// LanguageBean stores.
					mandarinId = ch.getId() + "";
					mandarin = ch.getContent() + "";
				}
				break;
			case 30002:
				if (data != null) {
					ch = (ChoiceBean) data.getSerializableExtra("data");
					bv_language_cantonese.setText(ch.getContent());
					cantoneseId = ch.getId() + "";
					cantonese = ch.getContent() + "";
				}
				break;
			case 30003:
				if (data != null) {
					ch = (ChoiceBean) data.getSerializableExtra("data");
					bv_language_englishlevel.setText(ch.getContent());
					englishLevelId = ch.getId() + "";
					englishLevel = ch.getContent() + "";
				}
				break;
			case 30004:
				if (data != null) {
					ch = (ChoiceBean) data.getSerializableExtra("data");
					bv_language_spokenenglish.setText(ch.getContent());
					colloquialEnglishId = ch.getId() + "";
					colloquialEnglish = ch.getContent() + "";
				}
				break;
			case 30005:
				if (data != null) {
					ch = (ChoiceBean) data.getSerializableExtra("data");
					bv_language_otherlanguage.setText(ch.getContent());
					otherLanguagesId = ch.getId() + "";
					otherLanguages = ch.getContent() + "";
				}
				break;
			}

			break;

		default:
			break;
		}
	}

	/**
	 * 添加数据之前进行数据校验
	 * */
	public boolean checkValue() {
		// Mandarin is the only required field. A null or empty value shows a long toast and
		// returns false, and save then sends nothing.
		count=100;
		boolean b = true;
		
		if (TextUtils.isEmpty(mandarin)) {
			showToast("请选择普通话熟练程度");
			b = false;
		}
		return b;
	}

	/**
	 * 显示Toast
	 * */
	public void showToast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
	}

	/**
	 * 获取EditText输入框的值
	 * */
	public String getValue(EditText ev) {
		// Trims surrounding whitespace, so input made only of spaces comes back as an empty
		// string.
		return ev.getText().toString().trim();
	}

	/**
	 * 返回按钮事件响应
	 * */
	public void getBack(View v) {
		keyboardHide();
		finish();
	}

	/**
	 * 保存语言能力模块 提交到服务器端
	 * */
	public void save(View v) {
		// The order matters: validate first, then fill the bean, then set the result. The result
		// reaches the caller only when this activity finishes.
		if (checkValue()) {
			count = 0;
			// 对实体类数据进行数据匹配生成jSON数据类型
			resume.setResumeId(resumeId);
			resume.setLanguageIntegrity(count);
			resume.setMandarin(mandarin);
			resume.setMandarinId(mandarinId);
			resume.setCantonese(cantonese);
			resume.setCantoneseId(cantoneseId);
			resume.setEnglishMajor(englishMajorId);
			resume.setEnglishLevel(englishLevel);
			resume.setColloquialEnglish(colloquialEnglish);
			resume.setOtherLanguages(otherLanguages);
			resume.setEnglishLevelId(englishLevelId);
			resume.setColloquialEnglishId(colloquialEnglishId);
			resume.setOtherLanguagesId(otherLanguagesId);

			Intent data = new Intent();
			data.putExtra("data", count);
			data.putExtra("types", types);
			// The caller receives the integrity count under "data" and the types string under
			// "types" with RESULT_OK.
			setResult(RESULT_OK, data);

			// fastjson turns the bean's properties into a JSON string, which is sent as the "data"
			// parameter.
			String json = JSON.toJSONString(resume);
			// 以map的形式传输数据到服务器端
			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("data", json.toString());
			// The device id from the telephony manager and the stored session id are sent with the
			// data so the server can link the request to the device and user.
			params.put("imei", telephonyManager.getDeviceId());// 获取设备ID
			params.put("sid", UserInfo.getSid(mContext));

			// commitDatas receives this activity along with the endpoint path and the parameter
			// map.
			Util.commitDatas(params,
					"/personal/resume/editlanguagefrommobile",
					CreateResumeLanguageActivity.this);
		}
	}

	/**
	 * Public and static, so other code can reach it without a reference to this screen. onDestroy
	 * clears it so it no longer points at a closed screen.
	 */
	public static Handler handler;// 静态handler
}
