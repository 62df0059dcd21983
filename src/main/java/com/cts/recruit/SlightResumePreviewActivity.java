/*
 * Loads one resume from the server by the id passed in the intent and fills a read-only preview
 * screen with it. init finds the views and posts the resume id with the session and device ids.
 * The AQuery callback parses the reply into preview and messages the static handler, whose case 3
 * runs getValue to fill the fields and inflate one row per work and education entry.
 * releasepreview posts fields of the loaded preview to a second endpoint and closes the screen on
 * a success status. The progress dialog opened in init or releasepreview is stopped from the
 * callbacks, getValue, handler case 4 and onDestroy.
 */
package com.cts.recruit;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.cts.recruit.base.BaseActivity;
import com.cts.recruit.beans.ChoiceBean;
import com.cts.recruit.beans.EducationExperienceBean;
import com.cts.recruit.beans.IndustryJobBean;
import com.cts.recruit.beans.ResumeSlightBean;
import com.cts.recruit.beans.WorkExperienceBean;
import com.cts.recruit.utils.UserInfo;
import com.cts.recruit.utils.Util;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 切片式简历详情
 */
public class SlightResumePreviewActivity extends BaseActivity implements View.OnClickListener {
	private ImageButton bv_head;
	private TextView tv_name_see;
	private TextView tv_sex_see;
	private TextView tv_word_date;
	private TextView tv_mobileno_see;
	private TextView tv_education_see;
	private TextView tv_salary_see;
	private TextView tv_area_see;
	private TextView tv_position_see;
	private TextView tv_email_see;
	/**
	 * The views from tv_company_name through v_education belong to the most recently inflated work
	 * or education row; addWorkItem and addEducationItem overwrite them on each call.
	 */
	private TextView tv_company_name;
	private TextView tv_work_specification;
	private TextView tv_positions_held;
	private TextView tv_work_start_time;
	private TextView tv_work_end_time;
	private TextView tv_birth_see;
	private TextView tv_school;
	private TextView tv_specialty;
	private TextView tv_education_background;
	private TextView tv_certificate_number;
	private TextView tv_education_starttime;
	private TextView tv_education_endtime;
	private LinearLayout lv_work;
	private LinearLayout lv_education;
	private LinearLayout lv_addoption_work;
	private LinearLayout lv_addoption_education;
	private LayoutInflater inflater;
	ChoiceBean ch;
	ResumeSlightBean preview;
	private View v_work;
	private View v_education;
	private List<WorkExperienceBean> workex;
	private List<EducationExperienceBean> eduex;
	private Bitmap bm;
	public AQuery aq;
	public long time;
	private Intent intent;
	IndustryJobBean indjob;
	private String resumeId = "";
	public static Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_preview_slightresume);
		// Message 1 shows the bitmap decoded by showHead, 3 renders preview through getValue and 4
		// stops the progress dialog. Created in onCreate, this handler runs them on the main
		// thread.
		handler = new Handler() {
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 1:
					bv_head.setImageBitmap(bm);
					break;
				case 3:
					getValue();

					break;
				case 4:
					Util.stopProgressDialog();
					break;
				default:
					break;
				}
			}
		};
		init();

	}

	private void init() {
		intent = getIntent();
		resumeId = intent.getStringExtra("resumeId");
		// The dialog stays up until the request callback or getValue stops it.
		Util.startProgressDialog(SlightResumePreviewActivity.this, "加载简历信息...", true);
		inflater = LayoutInflater.from(mContext);
		bv_head = (ImageButton) findViewById(R.id.bv_head);
		tv_name_see = (TextView) findViewById(R.id.tv_name_see);
		tv_sex_see = (TextView) findViewById(R.id.tv_sex_see);

		tv_birth_see = (TextView) findViewById(R.id.tv_birth_see);
		tv_word_date = (TextView) findViewById(R.id.tv_word_date);
		tv_mobileno_see = (TextView) findViewById(R.id.tv_mobileno_see);
		tv_education_see = (TextView) findViewById(R.id.tv_education_see);
		tv_salary_see = (TextView) findViewById(R.id.tv_salary_see);
		tv_area_see = (TextView) findViewById(R.id.tv_area_see);
		tv_position_see = (TextView) findViewById(R.id.tv_position_see);
		tv_email_see = (TextView) findViewById(R.id.tv_email_see);

		lv_work = (LinearLayout) findViewById(R.id.lv_work);
		lv_education = (LinearLayout) findViewById(R.id.lv_education);
		lv_addoption_work = (LinearLayout) findViewById(R.id.lv_addoption_work);
		lv_addoption_education = (LinearLayout) findViewById(R.id.lv_addoption_train);
		JSONObject object = new JSONObject();
		try {
			// The resume id is sent as a JSON string under the data key, beside the session id and
			// the device id.
			object.put("resumeId", resumeId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("data", object.toString());
		params.put("sid", UserInfo.getSid(mContext));
		params.put("imei", telephonyManager.getDeviceId());
		acquireSligthResume(params);

	}

	public void acquireSligthResume(HashMap<String, Object> params) {
		System.out.println(params + "----");
		mAq.ajax("https://www.recruitment.example/personal/resumeformobile/getResumeInfoToMobile", params,
				JSONObject.class, new AjaxCallback<JSONObject>() {

			@Override
			public void failure(int code, String message) {
				System.out.println(code);
				System.out.println(message);
				super.failure(code, message);
			}

			@Override
			public void callback(String url, JSONObject object, AjaxStatus status) {
				System.out.println("url:" + url);
				System.out.println("object:" + object);
				// A null object means no usable reply, so the user sees a network toast and the
				// screen closes. A reply whose r flag is false leaves the fields empty.
				if (object != null) {
					try {
						// A missing r or info key throws JSONException, which is only printed.
						if (object.getBoolean("r")) {
							preview = JSON.parseObject(object.getString("info"), ResumeSlightBean.class);
							System.out.println(preview);
							if (preview != null) {

								// Rendering goes through message 3 so getValue runs on the
								// handler's thread.
								handler.sendEmptyMessage(3);
							}

						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else {
					Toast.makeText(mContext, "您的网络不给力...请稍后再试...", Toast.LENGTH_LONG).show();
					finish();
				}
				// Reached on every path, including right after finish.
				Util.stopProgressDialog();
				super.callback(url, object, status);
			}

		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes any dialog still showing when the activity is destroyed.
		Util.stopProgressDialog();
	}

	/**
	 * Inflates one work row into lv_addoption_work and points the work view fields at its
	 * children, so the caller must fill those fields before the next call.
	 */
	private void addWorkItem() {
		View view = inflater.inflate(R.layout.item_preview_slightresume_work, null);
		tv_company_name = (TextView) view.findViewById(R.id.tv_company_name);
		tv_work_specification = (TextView) view.findViewById(R.id.tv_work_specification);
		tv_positions_held = (TextView) view.findViewById(R.id.tv_positions_held);
		tv_work_start_time = (TextView) view.findViewById(R.id.tv_work_start_time);
		tv_work_end_time = (TextView) view.findViewById(R.id.tv_work_end_time);
		v_work = (View) view.findViewById(R.id.v_work);

		lv_addoption_work.addView(view);
		view.requestLayout();
		lv_addoption_work.requestLayout();
	}

	/**
	 * Same pattern as addWorkItem, for one education row in lv_addoption_education.
	 */
	private void addEducationItem() {
		View view = inflater.inflate(R.layout.item_preview_resume_education, null);

		tv_school = (TextView) view.findViewById(R.id.tv_school);
		tv_specialty = (TextView) view.findViewById(R.id.tv_specialty);
		tv_education_background = (TextView) view.findViewById(R.id.tv_education_background);
		tv_certificate_number = (TextView) view.findViewById(R.id.tv_certificate_number);
		tv_education_starttime = (TextView) view.findViewById(R.id.tv_education_starttime);
		tv_education_endtime = (TextView) view.findViewById(R.id.tv_education_endtime);
		v_education = (View) view.findViewById(R.id.v_education);

		lv_addoption_education.addView(view);
		view.requestLayout();
		lv_addoption_education.requestLayout();
	}

	private void getValue() {
		if (preview != null) {
			String head = preview.getHead();
			if (!TextUtils.isEmpty(head)) {
				// AQuery loads the photo URL into bv_head with memory and file caching, no target
				// width, and job_photo as the fallback image.
				mAq.id(bv_head).image(head, true, true, 0, R.drawable.job_photo);
			}
			tv_name_see.setText(preview.getName());

			tv_sex_see.setText(preview.getSex());
			tv_birth_see.setText(preview.getBirthday());
			String work_month = preview.getWorkexperiene_months();
			if (!TextUtils.isEmpty(work_month)) {
				// A month count of 0, the text null or an empty value shows the fresh-graduate
				// label. Otherwise months become whole years by integer division, so 30 months
				// shows 2年.
				if (work_month.equals("0") || work_month.equals("null")) {
					tv_word_date.setText("应届毕业生");

				} else {
					int work_year = Integer.parseInt(work_month) / 12;
					tv_word_date.setText(work_year + "年");
				}
			} else {
				tv_word_date.setText("应届毕业生");
			}
			// Appending an empty string turns a null mobile into the text null, which the check
			// below blanks along with 0; salary is handled the same way.
			String mobile = preview.getMobile()+"";
			if (!TextUtils.isEmpty(mobile)) {
				if (mobile.equals("0") || mobile.equals("null")) {
					tv_mobileno_see.setText("");
				} else {
					tv_mobileno_see.setText(mobile);
				}
			}
			tv_education_see.setText(preview.getEducation());
			String salary = preview.getSalary()+"";
			if (!TextUtils.isEmpty(salary)) {
				if (salary.equals("0") || salary.equals("null")) {
					tv_salary_see.setText("");
				}else
				{
				// For example, a salary of 5000 shows as 5000元/月.
				tv_salary_see.setText(salary + "元/月");
				}
			}
			tv_area_see.setText(preview.getArea());
			tv_position_see.setText(preview.getSeekPosition());

			tv_email_see.setText(preview.getEmail());
 
			workex = preview.getWorkEx();
			if (workex != null &&workex.size()>0) {
				if (workex != null && workex.size() > 0) {
					lv_work.setVisibility(View.VISIBLE);
					// Each pass inflates a row and then fills it through the freshly set fields.
					// The divider v_work shows under every row but the last, so three entries give
					// two dividers.
					for (int i = 0; i < workex.size(); i++) {
						addWorkItem();
						tv_company_name.setText(workex.get(i).getCompanyName());
						tv_work_specification.setText(workex.get(i).getJobDescription());
						tv_positions_held.setText(workex.get(i).getPositionsHeld());
						tv_work_start_time
								.setText(workex.get(i).getStartTimeY() + "年" + workex.get(i).getStartTimeM() + "月");
						tv_work_end_time.setText(workex.get(i).getEndTimeY() + "年" + workex.get(i).getEndTimeM() + "月");
						if (i < workex.size() - 1) {
							v_work.setVisibility(View.VISIBLE);
						} else {
							v_work.setVisibility(View.GONE);
						}
					}
				}

			}
			eduex = preview.getEduEx();

			if (eduex != null) {
				if (eduex != null && eduex.size() > 0) {
					lv_education.setVisibility(View.VISIBLE);
					for (int i = 0; i < eduex.size(); i++) {
						addEducationItem();
						tv_school.setText(eduex.get(i).getTrainingInstitution());
						tv_specialty.setText(eduex.get(i).getTrainingCourse());
						tv_education_background.setText(eduex.get(i).getSchoolEducation());
						tv_certificate_number.setText(eduex.get(i).getCertificateNumber());
						tv_education_starttime
								.setText(eduex.get(i).getStartTimeY() + "年" + eduex.get(i).getStartTimeM() + "月");
						tv_education_endtime
								.setText(eduex.get(i).getEndTimeY() + "年" + eduex.get(i).getEndTimeM() + "月");
						// Only the last education row hides its divider; earlier rows keep the
						// visibility set in the item layout.
						if (i == eduex.size() - 1) {
							v_education.setVisibility(View.GONE);
						}
					}
				}
			}

		}
		Util.stopProgressDialog();
	}

	/**
	 * Decodes the image file at str into bm and sends message 1 so the handler sets it on bv_head;
	 * a missing file changes nothing.
	 */
	public void showHead(String str) {
		File file = new File(str);
		if (file.exists()) {
			bm = BitmapFactory.decodeFile(str);
			handler.sendEmptyMessage(1);
		}
	}

	/**
	 * Does nothing until a resume has been loaded into preview.
	 */
	public void releasepreview(View view) {
		if (preview != null) {
			Util.startProgressDialog(mContext, "简历发布中...", true);
			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("sexid", preview.getSexId());
			params.put("workid", preview.getWorkexperiene_monthsid());
			params.put("educationid", preview.getEducationId());
			params.put("areaid", preview.getAreaid());
			params.put("positionid", preview.getSeekPositionid());
			params.put("salaryid", preview.getSalary());
			params.put("name", preview.getName());
			params.put("mobile", preview.getMobile());
			params.put("time", preview.getTime());
			params.put("discribe", preview.getDiscribe());
			System.out.println("params" + params.toString());
			mAq.ajax("https://www.recruitment.example/service/job/createpreview", params, String.class,
					new AjaxCallback<String>() {

				@Override
				public void callback(String url, String object, AjaxStatus status) {
					System.out.println("url:" + url);
					// Message 4 stops the dialog before the reply is inspected, so it closes even
					// when object is null or cannot be parsed.
					handler.sendEmptyMessage(4);
					if (object != null) {
						JSONObject jsonobj;
						try {
							jsonobj = new JSONObject(object);
							int result = jsonobj.getInt("status");
							String message = jsonobj.getString("msg");
							// Status 9999 counts as success: the server's msg is shown, preview is
							// cleared and the screen closes. Any other status only shows msg.
							if (result == 9999) {
								showToast(message);
								preview = null;
								finish();
							} else {
								showToast(message);
							}

						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}

			});
		}
	}

	@Override
	public void onClick(View v) {

	}

	public void requestFocus() {

	}

	/**
	 * 收起软键盘
	 */
	public void keyboardHide() {
		// Without a focused view there is no window token to hide the keyboard from.
		if (getCurrentFocus() != null) {
			InputMethodManager mImm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			mImm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/**
	 * 弹出软键盘
	 */
	public void keyboardShow(EditText ev) {
		InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
		imm.showSoftInput(ev, InputMethodManager.SHOW_IMPLICIT);

	}

	public void showToast(String str) {
		Toast.makeText(this, str, Toast.LENGTH_LONG).show();
	}

	/**
	 * Closes the screen; the View parameter gives it the signature of a layout onClick handler.
	 */
	public void getBack(View v) {
		finish();
	}
}
