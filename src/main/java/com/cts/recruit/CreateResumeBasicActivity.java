/*
 * Runs the basic-details form of a resume: name, sex, height, birth date, marital status,
 * nationality, household registration, residence, contact details and avatar. init binds the
 * views, installs listeners and, when a preview bean arrives in the launching intent, pre-fills
 * every field from it. Picker screens are started with startActivityForResult under fixed request
 * codes, and onActivityResult writes each pick into both the button text and the matching name/id
 * fields. save runs checkValue, copies the fields into a bean, serializes it with fastjson, sets
 * the activity result and posts it through Util.commitDatas. A static handler shows the avatar
 * (message 1) and starts or stops a progress dialog (messages 3 and 4).
 */
package com.cts.recruit;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.cts.recruit.base.BaseActivity;
import com.cts.recruit.beans.BasicInformationBean;
import com.cts.recruit.beans.ChoiceBean;
import com.cts.recruit.beans.IndustryJobBean;
import com.cts.recruit.beans.PreviwResumeBean;
import com.cts.recruit.utils.PhoneInfo;
import com.cts.recruit.utils.UserInfo;
import com.cts.recruit.utils.Util;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功 能：基本资料
 */
public class CreateResumeBasicActivity extends BaseActivity implements View.OnClickListener {

	private ImageButton bv_upload_head;

	/**
	 * The launching intent is reused for every picker launch, so each setClass/putExtra changes
	 * this same object and earlier extras such as "type" stay on it.
	 */
	private Intent intent;

	private Button bv_basic_birth;

	private Button bv_basic_nation;

	private Button bv_basic_koseki;

	private Button bv_basic_address;

	// 用户选择的信息
	private String name;

	private String sex;

	/**
	 * Stays "1" or "2" once a sex radio is chosen; "0" only means nothing has been chosen or
	 * loaded yet.
	 */
	private String sexid = "0";

	private String height;

	private String nation;

	private String nationid;

	/**
	 * Empty until a birth date is picked or loaded; checkValue treats empty as no birth date.
	 */
	private String years = "";

	private String koseki;

	private String kosekiid;

	private String address;

	private String addressid;

	private String phoneno;

	private String mobileno;

	private String email;

	private String qqno;

	private String communicationaddress;

	/**
	 * Comes from the "resumeId" extra, and is replaced by the preview bean's id when one is
	 * supplied; it goes into both the avatar upload and the saved bean.
	 */
	private String resumeId;

	/**
	 * Holds the last nationality pick so its id and content can be copied into nationid and
	 * nation.
	 */
	ChoiceBean ch;

	/**
	 * Shared by the household-registration and residence picks; each result overwrites it before
	 * its fields are copied out.
	 */
	IndustryJobBean indjob;

	/**
	 * One bean is kept for the activity's life and has every setter reapplied on each save.
	 */
	BasicInformationBean resume = new BasicInformationBean();

	PreviwResumeBean preview;

	private List<BasicInformationBean> list = new ArrayList<BasicInformationBean>();

	private RadioGroup rv_sex;

	private RadioGroup rv_marriage;

	private RadioButton rv_male;

	private RadioButton rv_female;

	private RadioButton rv_spinsterhood;

	private RadioButton rv_married;

	private RadioButton rv_secrecy;

	private String month = "";

	private String day = "";

	/**
	 * Uses the same ids as the marriage listener: "1" single, "2" married, "3" kept private.
	 */
	private String marriageId = "0";

	private String marriages = "";

	/**
	 * Either the remote avatar address from the preview or a local file path returned by the
	 * avatar screen.
	 */
	private String head;

	private String open;

	private EditText ev_basic_name;

	private EditText ev_basic_hight;

	private EditText ev_basic_phoneno;

	private EditText ev_basic_mobileno;

	private EditText ev_basic_email;

	private EditText ev_qqno;

	private EditText ev_communication_address;

	private CheckBox cv_opne;

	private TextView tv_qq;

	private TextView tv_phone;

	/**
	 * Read from the "type" extra and sent back unchanged as "types" in the save result.
	 */
	private String types = "";

	/**
	 * checkValue sets it to 100 and save resets it to 0 before sending it back as the "data"
	 * result extra.
	 */
	private int count = 0;

	// 头像上传
	private Bitmap bm;

	private boolean one = false;

	/**
	 * Static and reassigned on each onCreate, so it always points at the most recently created
	 * instance.
	 */
	public static Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_create_resume_basic);

		// init must run first: message 1 draws into bv_upload_head, which init looks up.
		init();

		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 1:
					bv_upload_head.setImageBitmap(bm);
					break;
				case 3:
					Util.startProgressDialog(CreateResumeBasicActivity.this, "简历发布中...", true);
					break;
				case 4:
					Util.stopProgressDialog();
					break;
				}
			}

		};
	}

	/**
	 * Order matters here: views are looked up and listeners installed before the pre-fill, so
	 * checking radios during pre-fill goes through the listeners.
	 */
	private void init() {
		intent = getIntent();
		types = intent.getStringExtra("type");
		resumeId = intent.getStringExtra("resumeId");
		preview = (PreviwResumeBean) intent.getSerializableExtra("data");
		tv_qq = (TextView) findViewById(R.id.tv_qq);
		tv_phone = (TextView) findViewById(R.id.tv_phone);
		cv_opne = (CheckBox) findViewById(R.id.cv_opne);
		bv_upload_head = (ImageButton) findViewById(R.id.bv_upload_head);
		bv_basic_birth = (Button) findViewById(R.id.bv_basic_birth);
		bv_basic_nation = (Button) findViewById(R.id.bv_basic_nation);
		bv_basic_koseki = (Button) findViewById(R.id.bv_basic_koseki);
		bv_basic_address = (Button) findViewById(R.id.bv_basic_address);

		ev_qqno = (EditText) findViewById(R.id.ev_qqno);
		ev_basic_hight = (EditText) findViewById(R.id.ev_basic_hight);

		ev_basic_name = (EditText) findViewById(R.id.ev_basic_name);
		ev_basic_email = (EditText) findViewById(R.id.ev_basic_email);
		ev_basic_phoneno = (EditText) findViewById(R.id.ev_basic_phoneno);
		ev_basic_mobileno = (EditText) findViewById(R.id.ev_basic_mobileno);

		ev_communication_address = (EditText) findViewById(R.id.ev_communication_address);

		rv_sex = (RadioGroup) findViewById(R.id.rv_sex);
		rv_marriage = (RadioGroup) findViewById(R.id.rv_marriage);

		rv_male = (RadioButton) findViewById(R.id.rv_male);
		rv_female = (RadioButton) findViewById(R.id.rv_female);
		rv_spinsterhood = (RadioButton) findViewById(R.id.rv_spinsterhood);
		rv_married = (RadioButton) findViewById(R.id.rv_married);
		rv_secrecy = (RadioButton) findViewById(R.id.rv_secrecy);
		// QQ标签与电话标签等宽
		tv_phone.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		// The cast assumes the QQ label sits inside a LinearLayout. Measuring with UNSPECIFIED
		// gives the phone label's natural text width, and copying it lines up both labels.
		LinearLayout.LayoutParams params_qq = (LinearLayout.LayoutParams) tv_qq.getLayoutParams();
		params_qq.width = tv_phone.getMeasuredWidth();
		tv_qq.setLayoutParams(params_qq);
		

		bv_upload_head.setOnClickListener(this);
		findViewById(R.id.lv_basic_nation).setOnClickListener(this);
		findViewById(R.id.lv_basic_birth).setOnClickListener(this);
		findViewById(R.id.lv_basic_koseki).setOnClickListener(this);
		findViewById(R.id.lv_basic_address).setOnClickListener(this);
		findViewById(R.id.lv_open).setOnClickListener(this);

		// 选择性别：男为1，女为2
		rv_sex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == R.id.rv_male) {
					sex = "男";
					sexid = "1";

				} else if (checkedId == R.id.rv_female) {
					sex = "女";
					sexid = "2";
				}
			}
		});

		// Maps the marital radios to ids: single 1, married 2, private 3.
		rv_marriage.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == R.id.rv_spinsterhood) {
					marriageId = "1";

				} else if (checkedId == R.id.rv_married) {
					marriageId = "2";
				} else if (checkedId == R.id.rv_secrecy) {
					marriageId = "3";
				}
			}
		});

		// Clamps height while typing. "0…" is cleared. If the first digit is 4–9 and there are
		// more than two chars, it keeps two: "456" becomes "45", while "180" stays because its
		// first digit is 1.
		ev_basic_hight.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				String height = ev_basic_hight.getText().toString().trim();
				if (!TextUtils.isEmpty(height)) {
					String heights = String.valueOf(height.charAt(0));
					int intheight = Integer.parseInt(heights);
					if (intheight == 0) {
						// setText re-enters this watcher. The cleared or two-char text fails both
						// branches, so the recursion stops after one pass.
						ev_basic_hight.setText("");
					} else if (intheight > 3 && height.length() > 2) {// 大于3且长度大于2
						ev_basic_hight.setText(height.subSequence(0, 2));
						// Moves the caret to the end, since setText would otherwise leave it at
						// the start.
						ev_basic_hight.setSelection(ev_basic_hight.getText().toString().trim().length());
					}
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		// Pre-fill path, used only when a preview bean was passed as the "data" extra.
		if (preview != null) {
			if (preview != null) {
				open = preview.getOpens();
				head = preview.getHead();
				name = preview.getName();
				sexid = preview.getSexId();
				sex = preview.getSex();
				nationid = preview.getNationId();
				nation = preview.getNation();
				height = preview.getHeight();
				if (height.equals("0")) {
					height = "0";
				}
				years = preview.getBirthYear();
				month = preview.getBirthMonth();
				day = preview.getBirthDay();
				marriages = preview.getMaritalStatus();
				kosekiid = preview.getCensusRegisterId();
				koseki = preview.getCensusRegister();
				addressid = preview.getResidenceId();
				address = preview.getResidence();
				phoneno = preview.getTelephone();
				if (!TextUtils.isEmpty(phoneno)) {
					// Treats the strings "0" and "null" as an empty phone number, so they are not
					// shown in the field.
					if (phoneno.equals("0") || phoneno.equals("null")) {
						phoneno = "";
					}
				}
				mobileno = preview.getMobileNo();
				if (!TextUtils.isEmpty(mobileno)) {
					if (mobileno.equals("0") || mobileno.equals("null")) {
						mobileno = "";
					}
				}
				email = preview.getEmail();
				qqno = preview.getQqNo();
				if (!TextUtils.isEmpty(qqno)) {
					if (qqno.equals("0") || qqno.equals("null")) {
						qqno = "";
					}
				}
				resumeId = preview.getResumeId();
				communicationaddress = preview.getContactAddress();

				// 根据婚姻状况文字确定默认选中项
				if (!TextUtils.isEmpty(marriages)) {
					if (marriages.equals("保密")) {
						marriageId = "3";
					} else if (marriages.equals("已婚")) {
						marriageId = "2";
					} else {
						marriageId = "1";
					}
				}

				String head = preview.getHead();
				if (!TextUtils.isEmpty(head)) {
					// Loads the avatar asynchronously through the query helper, with the
					// select-photo drawable as fallback.
					mAq.id(bv_upload_head).image(head, true, true, 0, R.drawable.btn_select_photo_bg);
				}
				// Any non-empty sexid other than "1" checks female. setChecked fires the sex
				// listener, which rewrites sex and sexid to match the radio.
				if (!TextUtils.isEmpty(sexid)) {
					if (sexid.equals("1")) {
						rv_male.setChecked(true);
					} else {
						rv_female.setChecked(true);
					}
				}
				if (!TextUtils.isEmpty(marriageId)) {
					if (marriageId.equals("1")) {
						rv_spinsterhood.setChecked(true);
					} else if (marriageId.equals("2")) {
						rv_married.setChecked(true);
					} else {
						rv_secrecy.setChecked(true);
					}
				}
				ev_basic_name.setText(name);
				// Setting the height text runs the height watcher too, so a loaded value such as
				// "456" is cut to "45".
				ev_basic_hight.setText(height);
				ev_basic_phoneno.setText(phoneno);
				ev_basic_email.setText(email);
				ev_basic_mobileno.setText(mobileno);
				ev_qqno.setText(qqno);
				ev_communication_address.setText(communicationaddress);
				bv_basic_nation.setText(nation);
				// Pre-filled dates show as year年month月day日, while a freshly picked date shows as
				// year-month-day.
				bv_basic_birth.setText(years + "年" + month + "月" + day + "日");
				bv_basic_address.setText(address);
				bv_basic_koseki.setText(koseki);
			}
		}

	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Tapping the row toggles the checkbox, so the whole row acts as its touch target.
		case R.id.lv_open:
			boolean open = cv_opne.isChecked();
			if (open) {
				cv_opne.setChecked(false);
			} else {
				cv_opne.setChecked(true);
			}
			break;
		case R.id.bv_upload_head:
			intent.putExtra("type", "PHOTO");
			intent.setClass(mContext, Head_change_Activity.class);
			// The request codes 700, 800, 100, 400 and 900 used here must match the cases in
			// onActivityResult.
			startActivityForResult(intent, 700);
			break;
		// 选择国籍
		case R.id.lv_basic_nation:
			intent.setClass(this, SelectSingleActivity.class);
			intent.putExtra("type", "NATION");
			startActivityForResult(intent, 800);
			break;
		// 选择出生日期
		case R.id.lv_basic_birth:
			intent.setClass(mContext, SelectTimeActivity.class);
			intent.putExtra("title", "请选择出生日期");
			startActivityForResult(intent, 100);
			break;
		// 选择户籍
		case R.id.lv_basic_koseki:
			// Household registration and residence use the same address picker, told apart only by
			// the "type" extra and the request code.
			intent.setClass(mContext, SelectAddressActivity.class);
			intent.putExtra("type", "AREA");
			startActivityForResult(intent, 400);
			break;
		// 现居住地
		case R.id.lv_basic_address:
			intent.setClass(mContext, SelectAddressActivity.class);
			intent.putExtra("type", "ADDRESS");
			startActivityForResult(intent, 900);
			break;
		}
	}

	public void keyboardHide() {
		// Without a focused view there is no window token to pass, so nothing is hidden.
		if (this.getCurrentFocus() != null) {
			((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this
					.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	public void keyboardShow(EditText ev) {
		((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(ev, InputMethodManager.SHOW_IMPLICIT);
	}

	/**
	 * 当Activity返回的时候触发
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK is handled; a cancelled picker leaves the current values untouched.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 800:
				if (data != null) {
					ch = (ChoiceBean) data.getSerializableExtra("data");
					bv_basic_nation.setText(ch.getContent());
					// Appending "" turns the id into a String, whatever type getId returns.
					nationid = ch.getId() + "";
					nation = ch.getContent() + "";
				}
				break;
			case 100:
				if (data != null) {
					years = data.getStringExtra("years");
					month = data.getStringExtra("month");
					day = data.getStringExtra("day");
					bv_basic_birth.setText(years + "-" + month + "-" + day);
				}
				break;
			case 400:

				if (data != null) {
					indjob = (IndustryJobBean) data.getSerializableExtra("data");
					// The button shows industry name plus job name, but only the job name and job
					// id are stored as the household registration.
					bv_basic_koseki.setText(indjob.getIndustryName() + " " + indjob.getJobName());
					kosekiid = indjob.getJobId();
					koseki = indjob.getJobName() + "";
				}
				break;
			case 900:
				if (data != null) {
					indjob = (IndustryJobBean) data.getSerializableExtra("data");
					bv_basic_address.setText(indjob.getIndustryName() + " " + indjob.getJobName());
					addressid = indjob.getJobId();
					address = indjob.getJobName() + "";
				}
				break;
			// The returned extra is a file path. A non-empty path goes to showHead, and the case
			// then runs on into default, which only breaks.
			case 700:
				if (data != null) {
					head = data.getStringExtra("data");
					if (!TextUtils.isEmpty(head)) {
						showHead(head);
					}
				}
			default:
				break;
			}
		}
	}

	/**
	 * 上传头像
	 */
	public void showHead(String filepath) {
		// Decodes the image file, shows it, then uploads it. A path to a missing file does
		// nothing.
		File file = new File(filepath);
		if (file.exists()) {
			bm = BitmapFactory.decodeFile(filepath);
			// The bitmap is drawn through the handler, and the message is sent whether or not the
			// decode succeeded.
			handler.sendEmptyMessage(1);
			if (bm != null) {
				// The upload carries the device id, session id, the bitmap as a stream from
				// Util.bitmap2IS, and the resume id.
				HashMap<String, Object> params = new HashMap<String, Object>();
				params.put("imei", new PhoneInfo(mContext).getDeviceId());
				params.put("sid", UserInfo.getSid(mContext));
				params.put("is", Util.bitmap2IS(bm));
				params.put("resumeId", resumeId);
				System.out.println(Util.bitmap2IS(bm).toString());

				mAq.ajax("https://www.hiring-portal.example/service/bidding/uploadResumeAvatar", params, JSONObject.class, new AjaxCallback<JSONObject>() {
					@Override
					public void callback(String url, JSONObject object, AjaxStatus status) {
						System.out.println(url);
						System.out.println(object);
						// Shows the server's msg text on any reply. A null object, meaning no
						// parsable reply, gets a generic network-failure toast.
						if (object != null) {
							try {
								object.getString("status").equals("9999");
								Toast.makeText(mContext, object.getString("msg"), Toast.LENGTH_SHORT).show();
							} catch (JSONException e) {
								e.printStackTrace();
							}
						} else {
							Toast.makeText(mContext, "您的网络不给力...请稍后再试...", Toast.LENGTH_SHORT).show();
						}
						// Passes the result on to the base callback after the toasts.
						super.callback(url, object, status);
					}
				});
			}
		}
	}

	/**
	 * Re-reads every text field, then checks in a fixed order: name, sex, height, birth year,
	 * marriage, residence, then phone-or-mobile, then formats. Only the first failure shows a
	 * toast. For example, empty phone, valid email and mobile "123" reach checkMobileNo and show
	 * the mobile-number toast. Nationality and household registration are not checked.
	 */
	public boolean checkValue() {
		boolean flag = false;
		name = getValue(ev_basic_name);
		height = getValue(ev_basic_hight);
		phoneno = getValue(ev_basic_phoneno);
		mobileno = getValue(ev_basic_mobileno);
		email = getValue(ev_basic_email);
		qqno = getValue(ev_qqno);
		communicationaddress = getValue(ev_communication_address);

		// 重置错误提示 0正确 其他异常
		count = 100;
		if (TextUtils.isEmpty(name)) {
			showToast("请填写您的姓名");
		} else if (TextUtils.isEmpty(sexid)) {
			showToast("请选择您的性别");
		} else if (TextUtils.isEmpty(height)) {
			showToast("请填写您的身高");
		} else if (TextUtils.isEmpty(years)) {
			showToast("请选择您的出生日期");
		} else if (TextUtils.isEmpty(marriageId)) {
			showToast("请选择您的婚姻状况");
		} else if (TextUtils.isEmpty(addressid)) {
			showToast("请选择您的现居住地");
		}
		else if (TextUtils.isEmpty(phoneno) && TextUtils.isEmpty(mobileno)) {
			showToast("固定电话或手机必填一项");
		}  else {
			// Every branch below checks the formats in the order phone, email, mobile. flag
			// becomes true only when every non-empty one passes.
			if (!TextUtils.isEmpty(phoneno)) {
				if (!Util.checkPhoneNo(phoneno)) {
					showToast("请填写正确的电话号码");
				} else {
					if (!TextUtils.isEmpty(email)) {
						if (!Util.checkEmail(email)) {
							showToast("请填写正确的邮件地址");
						} else {
							if (!TextUtils.isEmpty(mobileno)) {
								if (Util.checkMobileNo(mobileno)) {
									flag = true;
								} else {
									showToast("请填写正确的手机号码");
								}
							} else {
								flag = true;
							}
						}
					} else {
						if (!TextUtils.isEmpty(mobileno) && !Util.checkMobileNo(mobileno)) {
							showToast("请填写正确的手机号码");
						} else {
							flag = true;
						}
					}
				}
			} else {
				if (!TextUtils.isEmpty(email)) {
					if (!Util.checkEmail(email)) {
						showToast("请填写正确的邮件地址");
					} else {
						if (!TextUtils.isEmpty(mobileno)) {
							if (Util.checkMobileNo(mobileno)) {
								flag = true;
							} else {
								showToast("请填写正确的手机号码");
							}
						} else {
							flag = true;
						}
					}
				} else {
					if (!TextUtils.isEmpty(mobileno)) {
						if (Util.checkMobileNo(mobileno)) {
							flag = true;
						} else {
							showToast("请填写正确的手机号码");
						}
					} else {
						flag = true;
					}
				}

			}
		}
		return flag;
	}

	public void showToast(String str) {
		Toast.makeText(this, str, Toast.LENGTH_LONG).show();
	}

	/**
	 * Trimmed, so input that is only whitespace counts as empty in checkValue.
	 */
	public String getValue(EditText v) {
		return v.getText().toString().trim();
	}

	/**
	 * Hides the keyboard before finishing so it does not stay over the previous screen.
	 */
	public void getBack(View v) {
		keyboardHide();
		finish();
	}

	/**
	 * 提交保存数据到服务器
	 */
	public void save(View v) {
		// Validation drives everything after it; on failure checkValue has already shown a toast
		// and nothing is sent.
		keyboardHide();
		boolean flag = checkValue();
		if (flag) {
			count = 0;
			resume.setResumeId(resumeId);
			resume.setName(name);
			resume.setSex(sex);
			resume.setSexid(sexid);
			resume.setNation(nation);
			resume.setNationId(nationid);
			resume.setHeight(height);
			resume.setBirthYear(years);
			resume.setBirthMonth(month);
			resume.setBirthDay(day);
			// The marital status is sent as its id, not the text loaded from the preview.
			resume.setMaritalStatus(marriageId);
			resume.setCensusRegister(koseki);
			resume.setCensusRegisterId(kosekiid);
			resume.setResidence(address);
			resume.setResidenceId(addressid);
			resume.setTelephone(phoneno);
			resume.setEmail(email);
			resume.setMobileNo(mobileno);
			resume.setQqNo(qqno);
			resume.setContactAddress(communicationaddress);
			Intent data = new Intent();
			data.putExtra("data", count);
			data.putExtra("types", types);
			// The result is set before the upload, so the caller gets RESULT_OK with count 0 and
			// the types echo whatever Util.commitDatas does with the request.
			setResult(RESULT_OK, data);
			// fastjson serializes the bean through its getters; the JSON text goes in as the
			// single "data" parameter next to the device and session ids.
			String json = JSON.toJSONString(resume);
			HashMap<String, Object> params = new HashMap<>();
			params.put("data", json.toString());
			params.put("imei", telephonyManager.getDeviceId());
			params.put("sid", UserInfo.getSid(mContext));
			// The relative endpoint and this activity are passed to Util.commitDatas, which
			// performs the request.
			Util.commitDatas(params, "/personal/resume/editresumeformmobile", CreateResumeBasicActivity.this);
		}
	}

	/**
	 * Renders a drawable at its intrinsic size. A drawable reporting an intrinsic size of -1 makes
	 * createBitmap throw IllegalArgumentException.
	 */
	public static Bitmap drawableToBitmap(Drawable drawable) {
		int w = drawable.getIntrinsicWidth();
		int h = drawable.getIntrinsicHeight();
		// Non-opaque drawables get ARGB_8888 to keep alpha; opaque ones use RGB_565 at two bytes
		// per pixel instead of four.
		Bitmap bitmap = Bitmap.createBitmap(w, h, drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
				: Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(bitmap);
		// setBounds is needed because a drawable draws only inside its bounds, which may be empty.
		drawable.setBounds(0, 0, w, h);
		drawable.draw(canvas);
		return bitmap;
	}

}
