/*
 * Loads one short resume from the server by the "resumeId" extra, fills an editable form with it,
 * and posts the edited resume back. init binds views and sends the fetch; its callback parses the
 * reply into preview and sends message 3, whose handler runs getValue to fill fields and inflate
 * one row per work or education entry. Pickers are child activities launched from onClick with
 * distinct request codes, and onActivityResult copies each result into String fields and into
 * whichever row widget onClick last stored in the shared row fields. createResume runs checkValue,
 * whose row checks build wlist and elist, then serialises everything and posts it; delete buttons
 * remove rows and, for rows with a server key id, ask the server to delete them as well.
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
import android.view.LayoutInflater;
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
import com.alibaba.fastjson.JSONArray;
import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.cts.recruit.base.BaseActivity;
import com.cts.recruit.beans.ChoiceBean;
import com.cts.recruit.beans.EducationExperienceBean;
import com.cts.recruit.beans.IndustryJobBean;
import com.cts.recruit.beans.ResumeSlightBean;
import com.cts.recruit.beans.TrainingExperienceBean;
import com.cts.recruit.beans.WorkExperienceBean;
import com.cts.recruit.dialogs.Ok_Cancel_Dialog;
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
 * One onClick serves both the fixed form controls and the children of inflated rows and dispatches
 * on view id, so every clickable id it handles must be distinct across the form and both row
 * layouts.
 */
public class CreateSlightResumeActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Set in init and used by addWorkItem and addEductionItem to inflate rows without a parent, so
	 * each row is attached explicitly with addView.
	 */
	private LayoutInflater inflater;
	public AQuery aq;
	public long time;
	/**
	 * Containers for the inflated rows; every row added here is also appended to viewWork or
	 * viewEducaiton, which are the lists the row checks walk.
	 */
	private LinearLayout lv_addoption_work, lv_addoption_education, lv_salarys;
	/**
	 * The ev_work_* and ev_education_* fields name only the row most recently inflated or clicked,
	 * not all rows; getValue relies on this to fill each row right after adding it.
	 */
	private EditText ev_work_description, ev_work_company, ev_work_position,
			ev_education_schoolname, ev_education_profession,
			ev_select_position, ev_salary, ev_name,
			ev_mobileno, ev_email, ev_education_certificate;
	/**
	 * tv_keyid is shared by work and education rows and holds the hidden key id label of the last
	 * row touched; a non-empty key id is what makes a delete also go to the server.
	 */
	private TextView tv_educationid, tv_open, tv_keyid;
	/**
	 * Form values mirrored as strings; getValue fills them from the server copy, pickers and
	 * toggles update them, and createResume sends them under matching keys.
	 */
	private String head, area, areaid, sex, sexid, birthday, education,
			educationid, seekPosition, seekPositionid, workexperiene_months,
			workexperiene_monthsprivate, salary, score, csalary, opens, years,
			month, day, name, mobile, email, startTimeY, endTimeY, startTimeM,
			endTimeM, selectresume, resumeId;
	/**
	 * Avatar decoded by showHead and drawn when the handler receives message 1, so it is assigned
	 * before that message is sent.
	 */
	private Bitmap bm;
	List<ResumeSlightBean> list = null;
	private CheckBox cv_open, cv_salary;
	private Button bv_select_birth, bv_select_work_date, bv_select_education,
			bv_select_area, bv_work_starttime,
			bv_work_endtime, bv_education_educationalhist,
			bv_education_starttime, bv_education_endtime;
	/**
	 * Remaining-length text shown beside a work description; "800" for an empty row.
	 */
	private String lengthprompt = "";
	/**
	 * The launching intent, kept so its "resumeId" extra stays available; every picker launch
	 * reuses it with setClass and putExtra, so extras put for one picker remain in it for later
	 * launches.
	 */
	private Intent intent;
	/**
	 * Byte length of the current work description; divided by 3 it counts CJK characters, which
	 * take three bytes each in UTF-8, Android's default charset.
	 */
	private int sianaturelength = 0;
	private List<EducationExperienceBean> eduex;
	TrainingExperienceBean training;
	private List<WorkExperienceBean> workex;
	WorkExperienceBean workBean;
	/**
	 * Replaced with a fresh bean for each row EducationCheck accepts.
	 */
	EducationExperienceBean educationBean = new EducationExperienceBean();
	ResumeSlightBean resume;
	private Button bv_work_delete, bv_education_delete;
	private ImageButton bv_upload_head;
	/**
	 * Last result read from a single-choice picker in onActivityResult; indjob below plays the
	 * same role for the industry and job pickers.
	 */
	ChoiceBean ch;
	IndustryJobBean indjob;
	/**
	 * Row views in the order they were added; WorkCheck and EducationCheck walk these lists, and
	 * JennOnClick removes a deleted row from both its list and its container.
	 */
	private List<View> viewWork, viewEducaiton;
	private TextView tv_work_description;
	ResumeSlightBean resumes;
	/**
	 * Rebuilt from scratch by each WorkCheck and EducationCheck run and read by createResume to
	 * send the rows.
	 */
	private List<WorkExperienceBean> wlist;
	private List<EducationExperienceBean> elist;
	private RadioGroup ui_component_radiogroup;
	private RadioButton rv_female, rv_male;
	private TextView tv_create_resume;
	private boolean checksalary;
	/**
	 * "1" when the open checkbox is ticked at submit time, else "0".
	 */
	private String open_ = "";
	/**
	 * Static, so it refers to the handler made by the most recent onCreate; message 1 shows bm on
	 * the avatar button and message 3 fills the form from preview.
	 */
	public static Handler handler;
	/**
	 * Server copy of the resume, parsed in acquireSligthResume and read by getValue.
	 */
	ResumeSlightBean preview;

	/**
	 * Dismisses the progress dialog started in init in case the fetch has not finished when the
	 * screen goes away.
	 */
	protected void onDestroy() {
		Util.stopProgressDialog();
		super.onDestroy();
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_create_slight_resume);
		// Created before init runs so that the fetch callback and showHead have a handler to post
		// to.
		handler = new Handler() {
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 1:
					bv_upload_head.setImageBitmap(bm);
					break;
				case 3:
					getValue();
					break;
				}
			}

		};
		init();
	}

	/**
	 * Shows a progress dialog, binds the form, wires listeners and then requests the resume; the
	 * dialog is dismissed by the fetch callback or at the end of getValue.
	 */
	private void init() {
		Util.startProgressDialog(mContext, "加载中...", true);
		inflater = LayoutInflater.from(mContext);
		intent = getIntent();
		resumeId = intent.getStringExtra("resumeId");
		System.out.println(resumeId + "");
		viewWork = new ArrayList<View>();
		viewEducaiton = new ArrayList<View>();
		bv_upload_head = (ImageButton) findViewById(R.id.bv_upload_head);
		bv_select_birth = (Button) findViewById(R.id.bv_select_birth);
		bv_select_work_date = (Button) findViewById(R.id.bv_select_work_date);
		bv_select_education = (Button) findViewById(R.id.bv_select_education);
		bv_select_area = (Button) findViewById(R.id.bv_select_area);
		ev_select_position = (EditText) findViewById(R.id.ev_select_position);
		ev_salary = (EditText) findViewById(R.id.ev_salary);
		ev_name = (EditText) findViewById(R.id.ev_name);
		ev_mobileno = (EditText) findViewById(R.id.ev_mobileno);
		ui_component_radiogroup = (RadioGroup) findViewById(R.id.ui_component_radiogroup);
		tv_create_resume = (TextView) findViewById(R.id.tv_create_resume);
		rv_female = (RadioButton) findViewById(R.id.rv_female);
		rv_male = (RadioButton) findViewById(R.id.rv_male);
		ev_email = (EditText) findViewById(R.id.ev_email);
		cv_open = (CheckBox) findViewById(R.id.cv_open);
		cv_salary = (CheckBox) findViewById(R.id.cv_salary);
		tv_open = (TextView) findViewById(R.id.tv_open);
		lv_salarys = (LinearLayout) findViewById(R.id.lv_salarys);
		lv_addoption_work = (LinearLayout) findViewById(R.id.lv_addoption_work);
		lv_addoption_education = (LinearLayout) findViewById(R.id.lv_addoption_education);
		findViewById(R.id.lv_select_area).setOnClickListener(this);
		findViewById(R.id.lv_select_birth).setOnClickListener(this);
		findViewById(R.id.lv_select_education).setOnClickListener(this);
		findViewById(R.id.lv_select_work_date).setOnClickListener(this);
		findViewById(R.id.lv_select_position).setOnClickListener(this);
		bv_upload_head.setOnClickListener(this);
		tv_open.setOnClickListener(this);
		lv_salarys.setOnClickListener(this);
		findViewById(R.id.bv_addoption_work).setOnClickListener(this);
		findViewById(R.id.bv_addoption_education).setOnClickListener(this);
		// Keeps sex and sexid in step with the radio buttons, male "1" and female "2"; getValue
		// checks a button in code, which also runs this listener.
		ui_component_radiogroup
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						if (checkedId == R.id.rv_male) {
							if (resume != null) {
								resume.setSex("男");
								resume.setSexId("2");

							}
							sex = "男";
							sexid = "1";
						} else if (checkedId == R.id.rv_female) {
							if (resume != null) {
								resume.setSex("女");
								resume.setSexId("2");

							}
							sex = "女";
							sexid = "2";
						}
					}
				});

		// The request body is a JSON object holding resumeId, wrapped under "data" next to the
		// session id and device id, the same envelope createResume and the deletes use.
		JSONObject param = new JSONObject();
		try {
			param.put("resumeId", resumeId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("data", param);
		params.put("sid", UserInfo.getSid(mContext));
		params.put("imei", telephonyManager.getDeviceId());
		acquireSligthResume(params);

	}

	/**
	 * Runs on the handler for message 3; copies preview into the String fields and widgets and
	 * adds one row per stored work and education entry. With a null preview it only dismisses the
	 * progress dialog.
	 */
	private void getValue() {
		if (preview != null) {
			opens = preview.getOpens();
			birthday = preview.getBirthday();
			sex = preview.getSex();
			educationid = preview.getEducationId();
			seekPosition = preview.getSeekPosition();
			score = preview.getScore();
			workexperiene_monthsprivate = preview
					.getWorkexperiene_monthsprivate();
			areaid = preview.getAreaid();
			education = preview.getEducation();
			area = preview.getArea();
			email = preview.getEmail();
			name = preview.getName();
			salary = preview.getSalary();

			// "0" unticks the open box, any other non-empty value ticks it, and an empty value
			// leaves it as laid out.
			if (!TextUtils.isEmpty(opens)) {
				if (opens.equals("0")) {
					cv_open.setChecked(false);
				} else {
					cv_open.setChecked(true);
				}
			}

			// A stored "0" or the literal text "null" is treated as no salary, so the salary box
			// stays empty instead of showing it.
			if (!TextUtils.isEmpty(salary)) {
				if (salary.equals("0") || salary.equals("null")) {
					salary = "";
				}
			}

			csalary = preview.getCsalary();
			head = preview.getHead();
			mobile = preview.getMobile();

			if (!TextUtils.isEmpty(mobile)) {
				if (mobile.equals("0") || mobile.equals("null")) {
					mobile = "";
				}
			}
			sexid = preview.getSexId();
			seekPositionid = preview.getSeekPositionid();
			workexperiene_months = preview.getWorkexperiene_months();
			years = preview.getYears();
			month = preview.getMobile();
			day = preview.getDiscribe();
			// AQuery loads the avatar URL into the button with memory and file caching, no
			// down-scaling width, and the placeholder drawable as fallback.
			if (!TextUtils.isEmpty(head)) {
				mAq.id(bv_upload_head).image(head, true, true, 0,
						R.drawable.btn_select_photo_bg);

			}
			ev_name.setText(preview.getName());
			// Anything other than the male label, including an empty value, selects female with
			// sexid "2".
			if (!TextUtils.isEmpty(sex) && sex.equals("男")) {
				sexid = "1";
				rv_male.setChecked(true);
			} else {
				sexid = "2";
				rv_female.setChecked(true);
			}
			if (!TextUtils.isEmpty(csalary)) {
				if (csalary.equals("1")) {
					cv_salary.setChecked(true);
				} else {
					cv_salary.setChecked(false);
				}
			}
			// Months are shown as whole years by integer division, e.g. "30" gives 30 / 12 = 2 and
			// "2年"; "0", "null" or empty show the fresh-graduate label and store "0". A
			// non-numeric value makes parseInt throw NumberFormatException.
			String months = preview.getWorkexperiene_months();
			if (!TextUtils.isEmpty(months)) {
				if (months.equals("0") || months.equals("null")) {
					bv_select_work_date.setText("应届毕业生");
					workexperiene_months = "0";
				} else {
					int year = Integer.parseInt(months) / 12;
					bv_select_work_date.setText(year + "年");
					workexperiene_months = months;
				}
			} else {
				bv_select_work_date.setText("应届毕业生");
				workexperiene_months = "0";
			}
			ev_mobileno.setText(mobile);
			bv_select_education.setText(preview.getEducation());
			if (!TextUtils.isEmpty(salary)) {
				ev_salary.setText(salary);
			}
			// Unlike the block above, this one also runs for a null or empty csalary, leaving the
			// box unticked in that case.
			if ("1".equals(preview.getCsalary())) {
				cv_salary.setChecked(true);
			} else {
				cv_salary.setChecked(false);
			}
			bv_select_birth.setText(birthday);
			bv_select_area.setText(preview.getArea());
			ev_select_position.setText(preview.getSeekPosition());
			ev_email.setText(preview.getEmail());
			workex = preview.getWorkEx();
			// Each stored job inflates a new row; addWorkItem repoints the shared row fields at
			// it, so the setText calls that follow fill that row. Dates are written as year, 年,
			// month, 月, e.g. 2015 and 3 give "2015年3月", the shape WorkCheck later splits apart;
			// the key id goes into the hidden label used for deletes and resubmits.
			if (workex != null && workex.size() > 0) {
				if (workex.size() > 0) {
					for (int i = 0; i < workex.size(); i++) {
						addWorkItem();
						ev_work_company.setText(workex.get(i).getCompanyName());
						ev_work_description.setText(workex.get(i)
								.getJobDescription());
						ev_work_position.setText(workex.get(i)
								.getPositionsHeld());
						bv_work_starttime.setText(workex.get(i)
								.getStartTimeY() + "年" + workex.get(i).getStartTimeM() + "月");
						bv_work_endtime.setText(workex.get(i)
								.getEndTimeY() + "年" + workex.get(i).getEndTimeM() + "月");
						tv_keyid.setText(workex.get(i).getKeyId());
					}
				}
			}

			// Education rows are filled the same way; the hidden tv_educationid keeps the level id
			// next to its visible name, and addEductionItem repoints tv_keyid so the key lands in
			// the new row.
			eduex = preview.getEduEx();
			if (eduex != null && eduex.size() > 0) {
				if (eduex.size() > 0) {
					for (int i = 0; i < eduex.size(); i++) {
						addEductionItem();
						ev_education_schoolname.setText(eduex.get(i)
								.getTrainingInstitution());
						ev_education_profession.setText(eduex.get(i)
								.getTrainingCourse());
						ev_education_certificate.setText(eduex.get(i)
								.getCertificateNumber());
						bv_education_educationalhist.setText(eduex.get(i)
								.getSchoolEducation());
						bv_education_starttime.setText(eduex.get(i)
								.getStartTimeY() + "年" + eduex.get(i).getStartTimeM() + "月");
						bv_education_endtime.setText(eduex.get(i).getEndTimeY() + "年" + eduex.get(i).getEndTimeM() + "月");
						tv_educationid.setText(eduex.get(i).getEducationId());
					
						tv_keyid.setText(eduex.get(i).getKeyId());
					}
				}
			}
		}
		Util.stopProgressDialog();

	}

	/**
	 * Inflates one job row, points the shared ev_work_* fields at it, attaches its own counter and
	 * delete listener, and appends it to both the container and viewWork.
	 */
	private void addWorkItem() {
		View view = inflater.inflate(R.layout.item_create_slight_resume_job,
				null);
		tv_work_description = (TextView) view.findViewById(R.id.tv_work_description);
		ev_work_description = (EditText) view.findViewById(R.id.ev_work_description);
		ev_work_company = (EditText) view.findViewById(R.id.ev_work_company);
		ev_work_description = (EditText) view.findViewById(R.id.ev_work_description);
		ev_work_position = (EditText) view.findViewById(R.id.ev_work_position);
		bv_work_starttime = (Button) view.findViewById(R.id.bv_work_starttime);
		bv_work_endtime = (Button) view.findViewById(R.id.bv_work_endtime);
		tv_keyid = (TextView) view.findViewById(R.id.tv_keyid);
		// The watcher keeps a reference to this row so typing updates this row's counter, not the
		// last one added.
		ev_work_description.addTextChangedListener(new DescriptionWatcher(view));
		lengthprompt = "800";
		tv_work_description.setText(lengthprompt);
		// These row children route to the activity's onClick, which finds the button to update
		// under the clicked view; each button must therefore sit inside the layout that receives
		// the click.
		view.findViewById(R.id.lv_work_starttime).setOnClickListener(this);
		view.findViewById(R.id.lv_work_endtime).setOnClickListener(this);
		view.findViewById(R.id.lv_work_position).setOnClickListener(this);
		// Each row gets its own delete listener holding the row view, which is the view removed on
		// confirm.
		view.findViewById(R.id.lv_work_delete).setOnClickListener(
				new JennOnClick(view));

		lv_addoption_work.addView(view);
		view.requestLayout();
		lv_addoption_work.requestLayout();
		viewWork.add(view);

	}

	/**
	 * Inflates one education row, points the shared ev_education_* fields and tv_keyid at it,
	 * wires its pickers and delete action, and appends it to both the container and viewEducaiton.
	 */
	private void addEductionItem() {
		View view = inflater.inflate(R.layout.item_create_resume_education,
				null);
		ev_education_schoolname = (EditText) view
				.findViewById(R.id.ev_education_schoolname);
		ev_education_profession = (EditText) view
				.findViewById(R.id.ev_education_profession);
		ev_education_certificate = (EditText) view
				.findViewById(R.id.ev_education_certificate);

		bv_education_educationalhist = (Button) view
				.findViewById(R.id.bv_education_educationalhist);
		bv_education_starttime = (Button) view
				.findViewById(R.id.bv_education_starttime);
		bv_education_endtime = (Button) view
				.findViewById(R.id.bv_education_endtime);
		tv_educationid = (TextView) view.findViewById(R.id.tv_educationid);
		tv_keyid = (TextView) view.findViewById(R.id.tv_keyid);
		lv_addoption_education.setOnClickListener(this);
		view.findViewById(R.id.lv_education_educationalhist).setOnClickListener(this);
		view.findViewById(R.id.lv_education_starttime).setOnClickListener(
				this);
		view.findViewById(R.id.lv_education_endtime).setOnClickListener(this);
		view.findViewById(R.id.lv_education_delete).setOnClickListener(
				new JennOnClick(view));
		lv_addoption_education.addView(view);
		view.requestLayout();
		lv_addoption_education.requestLayout();
		viewEducaiton.add(view);
	}

	/**
	 * Picker launches share the reused intent and are told apart only by request code in
	 * onActivityResult. Row cases first store the button found under the clicked view, so the
	 * later result is written into the row that was tapped.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		// Request 700 returns an image path that onActivityResult passes to showHead.
		case R.id.bv_upload_head: {
			intent.putExtra("type", "PHOTO");
			intent.setClass(mContext, Head_change_Activity.class);
			startActivityForResult(intent, 700);
		}
			break;

		// Tapping the label toggles the checkbox; its state is only read when createResume builds
		// the request.
		case R.id.tv_open: {
			boolean ischeck = cv_open.isChecked();
			if (ischeck == true) {
				cv_open.setChecked(false);
			} else {
				cv_open.setChecked(true);
			}
			break;
		}
		case R.id.bv_addoption_education: {
			addEductionItem();
			break;
		}
		case R.id.bv_addoption_work: {
			addWorkItem();
			break;
		}

		case R.id.lv_select_position:
			startActivityForResult(new Intent(mContext,
					SelectIndustryJobActivity.class), 500);
			break;
		case R.id.lv_select_area:

			intent.setClass(mContext, SelectAddressActivity.class);
			intent.putExtra("type", "WORKAREA");
			startActivityForResult(intent, 400);
			break;
		// Toggles the salary checkbox and keeps csalary as "1" when ticked or "0" when unticked
		// for the request.
		case R.id.lv_salarys: {
			boolean ischecks = cv_salary.isChecked();
			if (ischecks == true) {
				cv_salary.setChecked(false);
				csalary = "0";
			} else {
				cv_salary.setChecked(true);
				csalary = "1";
			}
			break;
		}
		case R.id.lv_select_education:
			intent.setClass(mContext, SelectSingleActivity.class);
			intent.putExtra("type", "EDUCATION");
			startActivityForResult(intent, 300);
			break;
		case R.id.lv_select_work_date:
			intent.setClass(mContext, SelectSingleActivity.class);
			intent.putExtra("type", "WORK");
			startActivityForResult(intent, 200);
			break;
		case R.id.lv_select_birth:
			intent.setClass(mContext, SelectTimeActivity.class);
			intent.putExtra("title", "请选择出生日期");
			startActivityForResult(intent, 100);
			break;
		// A request code separate from the top-level education picker (300), so the result fills
		// this row's label and hidden id instead of the form's education field.
		case R.id.lv_education_educationalhist: {
			bv_education_educationalhist = (Button) v
					.findViewById(R.id.bv_education_educationalhist);
			tv_educationid = (TextView) v.findViewById(R.id.tv_educationid);
			intent.setClass(mContext, SelectSingleActivity.class);
			intent.putExtra("type", "EDUCATION");
			startActivityForResult(intent, 100000000);
		}
			break;

		case R.id.lv_education_starttime: {
			bv_education_starttime = (Button) v
					.findViewById(R.id.bv_education_starttime);
			intent.setClass(mContext, SelectDateActivity.class);
			intent.putExtra("title", "请选择开始时间");
			startActivityForResult(intent, 20009);
		}
			break;
		case R.id.lv_education_endtime: {
			bv_education_endtime = (Button) v
					.findViewById(R.id.bv_education_endtime);
			intent.setClass(mContext, SelectDateActivity.class);
			intent.putExtra("title", "请选择结束时间");
			startActivityForResult(intent, 30000);
		}
			break;
		// Work row dates use 20007 and 20008 while education rows use 20009 and 30000, keeping
		// results for the two row kinds apart.
		case R.id.lv_work_starttime: {
			bv_work_starttime = (Button) v.findViewById(R.id.bv_work_starttime);
			intent.setClass(mContext, SelectDateActivity.class);
			intent.putExtra("title", "请选择开始时间");
			startActivityForResult(intent, 20007);
		}
			break;
		case R.id.lv_work_endtime: {
			bv_work_endtime = (Button) v.findViewById(R.id.bv_work_endtime);
			intent.setClass(mContext, SelectDateActivity.class);
			intent.putExtra("title", "请选择结束时间");
			startActivityForResult(intent, 20008);
		}
			break;
		}
	}

	/**
	 * Does nothing unless the file exists. The message 1 display and the upload both use bm; if
	 * decoding yields null the message is still sent but no upload is made. The callback toasts
	 * the server's "msg" whatever "status" holds, or a network message when the reply is null.
	 */
	public void showHead(String filepath) {
		File file = new File(filepath);
		if (file.exists()) {
			bm = BitmapFactory.decodeFile(filepath);
			handler.sendEmptyMessage(1);
			if (bm != null) {
				// Upload parameters carry the device id, session id and resume id, plus the bitmap
				// converted by Util.bitmap2IS under "is".
				HashMap<String, Object> params = new HashMap<String, Object>();
				params.put("imei", new PhoneInfo(mContext).getDeviceId());
				params.put("sid", UserInfo.getSid(mContext));
				params.put("is", Util.bitmap2IS(bm));
				params.put("resumeId", resumeId);
				System.out.println(Util.bitmap2IS(bm).toString());
				mAq.ajax("https://www.jobsite.example/service/bidding/uploadResumeAvatar",
						params, JSONObject.class,
						new AjaxCallback<JSONObject>() {
							public void callback(String url, JSONObject object,
									AjaxStatus status) {
								System.out.println(url);
								System.out.println(object);
								if (object != null) {
									try {
										object.getString("status");
										Toast.makeText(mContext,
												object.getString("msg"),
												Toast.LENGTH_SHORT).show();
									} catch (JSONException e) {
										e.printStackTrace();
									}

								} else {
									Toast.makeText(mContext, "您的网络不给力...请稍后再试...",
											Toast.LENGTH_SHORT).show();
								}
								super.callback(url, object, status);
							}
						});
			}
		}
	}

	/**
	 * The window token comes from the focused view, so nothing is hidden when no view has focus.
	 */
	public void keyboardHide() {
		if (getCurrentFocus() != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/**
	 * SHOW_IMPLICIT asks for the keyboard without forcing it, for the field checkValue has just
	 * focused.
	 */
	public void keyboardShow(EditText ev) {
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imm.showSoftInput(ev, InputMethodManager.SHOW_IMPLICIT);
	}

	/**
	 * Only RESULT_OK with non-null data is used; the request code decides which String field and
	 * which widget receive the value.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 100:
				if (data != null) {
					years = data.getStringExtra("years");
					month = data.getStringExtra("month");
					day = data.getStringExtra("day");
					// Birthday is joined with hyphens from the strings returned, e.g. "1990", "5",
					// "1" give "1990-5-1".
					birthday = years + "-" + month + "-" + day;
					bv_select_birth.setText(birthday);
				}
				break;
			case 200:
				if (data != null) {
					ch = (ChoiceBean) data.getSerializableExtra("data");
					bv_select_work_date.setText(ch.getContent());
					workexperiene_months = ch.getId() + "";
				}
				break;
			case 300:
				if (data != null) {
					ch = (ChoiceBean) data.getSerializableExtra("data");
					bv_select_education.setText(ch.getContent());
					educationid = ch.getId() + "";
					education = ch.getContent() + "";
				}
				break;
			// The area button shows industry and job names separated by a space, while areaid and
			// area take the job id and name.
			case 400:// 工作地点
				if (data != null) {
					indjob = (IndustryJobBean) data
							.getSerializableExtra("data");
					bv_select_area.setText(indjob.getIndustryName() + " "
							+ indjob.getJobName());
					areaid = indjob.getJobId();
					area = indjob.getJobName() + "";

				}
				break;
			case 500:// 所期望的职位
				if (data != null) {
					indjob = (IndustryJobBean) data
							.getSerializableExtra("data");
					ev_select_position.setText(indjob.getJobName() + "");
					seekPositionid = indjob.getJobId();
					seekPosition = indjob.getJobName() + "";
				}
				break;
			case 700:
				if (data != null) {
					// The returned extra is a local file path, which showHead decodes, displays
					// and uploads.
					head = data.getStringExtra("data");

					if (!TextUtils.isEmpty(head)) {
						showHead(head);
					}
				}
				break;
			case 20000:
				if (data != null) {
					indjob = (IndustryJobBean) data
							.getSerializableExtra("data");
					ev_work_position.setText(indjob.getJobName() + "");
				}
				break;
			// startTimeY/M and endTimeY/M are shared by work and education pickers; the text goes
			// into the row button stored by onClick, in the "year年month月" shape the row checks
			// parse.
			case 20007:// 开始时间
				if (data != null) {
					startTimeY = data.getStringExtra("years");
					startTimeM = data.getStringExtra("month");
					bv_work_starttime.setText(startTimeY + "年" + startTimeM + "月");
				}
				break;
			case 20008:// 结束时间
				if (data != null) {
					endTimeY = data.getStringExtra("years");
					endTimeM = data.getStringExtra("month");
					bv_work_endtime.setText(endTimeY + "年" + endTimeM + "月");
				}
				break;

			case 20009:// 开始时间
				if (data != null) {
					startTimeY = data.getStringExtra("years");
					startTimeM = data.getStringExtra("month");
					bv_education_starttime.setText(startTimeY + "年" + startTimeM + "月");
				}
				break;
			case 30000:// 结束时间
				if (data != null) {
					endTimeY = data.getStringExtra("years");
					endTimeM = data.getStringExtra("month");
					bv_education_endtime.setText(endTimeY + "年" + endTimeM
							+ "月");
				}
				break;
			// Writes the level name to the tapped row's button and its id to the row's hidden
			// label, which EducationCheck reads back.
			case 100000000:
				if (data != null) {
					ch = (ChoiceBean) data.getSerializableExtra("data");
					bv_education_educationalhist.setText(ch.getContent());
					tv_educationid.setText(ch.getId() + "");
				}
			}

		}
	}

	/**
	 * Reads the form, then checks in a fixed order and stops at the first failure with a toast,
	 * for some fields also focusing the field and opening the keyboard. Rows are checked only
	 * after every personal field passes, work rows before education rows; a failed WorkCheck skips
	 * EducationCheck. Returns true only when every check that ran passed.
	 */
	public boolean checkValue() {
		boolean isPass;

		name = ev_name.getText().toString().trim();
		mobile = ev_mobileno.getText().toString().trim();
		salary = ev_salary.getText().toString().trim();
		email = ev_email.getText().toString().trim();
		checksalary = cv_salary.isChecked();
		education = bv_select_education.getText().toString().trim();
		area = bv_select_area.getText().toString().trim();
		seekPosition = ev_select_position.getText().toString().trim();

		if (TextUtils.isEmpty(name)) {
			isPass = false;
			showToast("请填写名字");
		} else if (TextUtils.isEmpty(salary)) {
			isPass = false;
			showToast("请填写期望的薪水");
			ev_salary.setFocusable(true);
			ev_salary.setFocusableInTouchMode(true);
			ev_salary.requestFocus();
			keyboardShow(ev_salary);
		} else if (TextUtils.isEmpty(mobile)) {
			isPass = false;
			showToast("请填写手机或固定电话");
		} else if (TextUtils.isEmpty(email)) {
			isPass = false;
			showToast("请填写电子邮件地址");
			ev_email.setFocusable(true);
			ev_email.setFocusableInTouchMode(true);
			ev_email.requestFocus();
			keyboardShow(ev_email);
		} else if (!Util.checkName(name)) {
			isPass = false;
			showToast("请输入正确的名字");
			ev_name.setFocusable(true);
			ev_name.setFocusableInTouchMode(true);
			ev_name.requestFocus();
			keyboardShow(ev_name);
		} else if (name.getBytes().length / 3 > 6) {
			isPass = false;
			showToast("不合法名字，请重新输入");
			ev_name.setFocusable(true);
			ev_name.setFocusableInTouchMode(true);
			ev_name.requestFocus();
			keyboardShow(ev_name);
		} else if (!(Util.checkMobileNO(mobile))) {
			isPass = false;
			showToast("请输入正确的手机号码");
			ev_mobileno.setFocusable(true);
			ev_mobileno.setFocusableInTouchMode(true);
			ev_mobileno.requestFocus();
			keyboardShow(ev_mobileno);
		} else if (!Util.checkEmail(email)) {
			isPass = false;
			showToast("请输入正确邮件地址");
			ev_email.setFocusable(true);
			ev_email.setFocusableInTouchMode(true);
			ev_email.requestFocus();
			keyboardShow(ev_email);

		} else {
			// With no rows at all, the personal checks alone decide the result.
			if (viewWork.size() > 0) {
				if (WorkCheck()) {
					if (viewEducaiton.size() > 0) {
						isPass = EducationCheck();
					} else {
						isPass = true;
							
					}
				}else{
					isPass=false;
				}

			} else if (viewEducaiton.size() > 0) {
				isPass = EducationCheck();
			} else {
				isPass = true;
			}
		

		}
		return isPass;

	}

	/**
	 * Rebuilds wlist from each row in viewWork, reading widgets by id inside that row rather than
	 * through the shared fields. The first row with an empty field or bad dates shows a toast and
	 * ends the loop; rows before it stay in wlist but the result is false.
	 */
	public boolean WorkCheck() {
		wlist = new ArrayList<WorkExperienceBean>();
		int num = 0;
		for (int i = 0; i < viewWork.size(); i++) {
			EditText ev_work_companyname = (EditText) viewWork.get(i)
					.findViewById(R.id.ev_work_company);
			EditText ev_work_description = (EditText) viewWork.get(i)
					.findViewById(R.id.ev_work_description);
			EditText ev_work_position = (EditText) viewWork.get(i)
					.findViewById(R.id.ev_work_position);
			Button bv_work_starttime = (Button) viewWork.get(i).findViewById(
					R.id.bv_work_starttime);
			Button bv_work_endtime = (Button) viewWork.get(i).findViewById(
					R.id.bv_work_endtime);
			TextView tv_keyid = (TextView) viewWork.get(i).findViewById(
					R.id.tv_keyid);
			String keyid = tv_keyid.getText().toString().trim();
			// Year and month strings both hold the whole button text, e.g. "2015年3月"; they are
			// split below.
			String endTimeY = bv_work_endtime.getText().toString().trim();
			String startTimeY = bv_work_starttime.getText().toString().trim();
			String endTimeM = bv_work_endtime.getText().toString().trim();
			String startTimeM = bv_work_starttime.getText().toString().trim();
			String companyName = ev_work_companyname.getText().toString()
					.trim();
			String positionsHeld = ev_work_position.getText().toString().trim();
			String jobDescription = ev_work_description.getText().toString()
					.trim();
			if (TextUtils.isEmpty(companyName)) {
				num = num + 1;
				showToast("请填写公司名称");
				break;
			} else if (TextUtils.isEmpty(positionsHeld)) {
				num = num + 1;
				showToast("请填写担任职位");
				break;

			} else if (TextUtils.isEmpty(startTimeY)) {
				num = num + 1;
				showToast("请选择开始时间");
				break;

			} else if (TextUtils.isEmpty(endTimeY)) {
				num = num + 1;
				showToast("请选择结束时间");
				break;
			} else if (TextUtils.isEmpty(jobDescription)) {
				num = num + 1;
				showToast("请填写工作描述");
				break;

			} else if (Util.compareDate(
					bv_work_starttime.getText().toString().trim(),
					bv_work_endtime.getText().toString().trim()) == 1
					|| Util.compareDate(
							bv_work_starttime.getText().toString().trim(),
							bv_work_endtime.getText().toString().trim()) == 0) {
				// The row is rejected when Util.compareDate(start, end) returns 1 or 0; the toast
				// says the end must come after the start.
				num = num + 1;
				showToast("结束日期必需大于开始日期");
				break;
			}
			workBean = new WorkExperienceBean();
			workBean.setResumeId(resumeId);
			// Splitting "2015年3月": indexOf 年 is 4 and 月 is 6, so the month is substring(5, 6) =
			// "3" and the year substring(0, 4) = "2015". Text lacking either marker makes indexOf
			// return -1 and substring throw.
			workBean.setEndTimeM(""+endTimeY.substring(
					endTimeY.indexOf("年") + 1, endTimeY.indexOf("月")));
			workBean.setEndTimeY(""+endTimeY.substring(0,
					endTimeY.indexOf("年")));
			workBean.setStartTimeM(""+startTimeY.substring(
					startTimeY.indexOf("年") + 1, startTimeY.indexOf("月")));
			workBean.setStartTimeY(""+startTimeY.substring(0,
					startTimeY.indexOf("年")));
			workBean.setCompanyName(companyName);
			workBean.setPositionsHeld(positionsHeld);
			workBean.setJobDescription(jobDescription);
			// The hidden key id is empty for rows added on this screen and carries the server's id
			// for rows loaded by getValue.
			workBean.setKeyId(keyid);
			wlist.add(workBean);
		}
		if (num == 0) {
			return true;
		} else {
			return false;
		}

	}

	/**
	 * Works like WorkCheck for education rows and builds elist; its end-date check tests endTimeM,
	 * which holds the same button text as endTimeY.
	 */
	public boolean EducationCheck() {
		elist = new ArrayList<EducationExperienceBean>();
		int num = 0;

		for (int i = 0; i < viewEducaiton.size(); i++) {
			
			EditText ev_education_schoolname = (EditText) viewEducaiton.get(i)
					.findViewById(R.id.ev_education_schoolname);

			EditText ev_education_profession = (EditText) viewEducaiton.get(i)
					.findViewById(R.id.ev_education_profession);
			EditText ev_education_certificate = (EditText) viewEducaiton.get(i)
					.findViewById(R.id.ev_education_certificate);
			Button bv_education_educationalhist = (Button) viewEducaiton
					.get(i).findViewById(R.id.bv_education_educationalhist);
			Button bv_education_starttime = (Button) viewEducaiton.get(i)
					.findViewById(R.id.bv_education_starttime);
			Button bv_education_endtime = (Button) viewEducaiton.get(i)
					.findViewById(R.id.bv_education_endtime);
			TextView tv_educationid = (TextView) viewEducaiton.get(i)
					.findViewById(R.id.tv_educationid);
			TextView tv_keyid = (TextView) viewEducaiton.get(i)
					.findViewById(R.id.tv_keyid);
			String keyid = tv_keyid.getText().toString().trim();
			String school = ev_education_schoolname.getText().toString().trim();
			String specialty = ev_education_profession.getText().toString()
					.trim();
			String education = bv_education_educationalhist.getText()
					.toString().trim();
			String endTimeY = bv_education_endtime.getText().toString().trim();
			String startTimeY = bv_education_starttime.getText().toString()
					.trim();
			String educationId = tv_educationid.getText().toString().trim();
			String endTimeM = bv_education_endtime.getText().toString().trim();
			String startTimeM = bv_education_starttime.getText().toString()
					.trim();
			String certificateNumber = ev_education_certificate.getText()
					.toString().trim();
			if (TextUtils.isEmpty(school)) {
				num = num + 1;
				showToast("请填写学校名称");
				break;
			} else if (TextUtils.isEmpty(specialty)) {
				num = num + 1;
				showToast("请填写专业名称");
				break;
			} else if (TextUtils.isEmpty(education)) {
				num = num + 1;
				showToast("请选择学历");
				break;

			} else if (TextUtils.isEmpty(startTimeY)) {
				num = num + 1;
				showToast("请选择开始时间");
				break;

			} else if (TextUtils.isEmpty(endTimeM)) {
				num = num + 1;
				showToast("请选择结束时间");
				break;
			} else if (Util.compareDate(
					bv_education_starttime.getText().toString().trim(),
					bv_education_endtime.getText().toString().trim()) == 1
					|| Util.compareDate(
							bv_education_starttime.getText().toString().trim(),
							bv_education_endtime.getText().toString().trim()) == 0) {
				num = num + 1;
				showToast("结束日期必需大于开始日期");
				break;
			}
			educationBean = new EducationExperienceBean();
			educationBean.setResumeId(resumeId);
			// Every accepted row gets the fixed value 100 here.
			educationBean.setEducationIntegrity(100);
			educationBean.setTrainingInstitution(school);
			educationBean.setTrainingCourse(specialty);
			educationBean.setSchoolEducation(education);
			educationBean.setEndTimeY(""+endTimeY.substring(0,
					endTimeY.indexOf("年")));
			educationBean.setStartTimeY(""+startTimeY.substring(0,
					startTimeY.indexOf("年")));
			educationBean.setEducationId(educationId);
			educationBean.setEndTimeM(""+endTimeY.substring(
					endTimeY.indexOf("年") + 1, endTimeY.indexOf("月")));
			educationBean.setStartTimeM(""+startTimeY.substring(
					startTimeY.indexOf("年") + 1, startTimeY.indexOf("月")));
			educationBean.setCertificateNumber(certificateNumber);
			educationBean.setKeyId(keyid);
			elist.add(educationBean);
		}
		if (num == 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * All validation and status messages use LENGTH_LONG.
	 */
	public void showToast(String str) {
		Toast.makeText(CreateSlightResumeActivity.this, str, Toast.LENGTH_LONG)
				.show();
	}

	/**
	 * Hides the keyboard before finishing so it does not stay over the previous screen. Its View
	 * parameter fits the form used by android:onClick handlers.
	 */
	public void getBack(View v) {
		keyboardHide();
		List<ResumeSlightBean> list = mDb.findAll(ResumeSlightBean.class);
		finish();
	}

	/**
	 * Submits only after checkValue passes, which also leaves wlist and elist freshly built. Rows
	 * are turned into a JSON string with fastjson and parsed back into a JSONArray so they nest as
	 * arrays inside the data object.
	 */
	public void createResume(View v) {
		if (checkValue()) {
			String wjson = "", ejson = "";
			JSONArray jsonarray = null, jsonarrays = null;
			if (wlist != null && wlist.size() > 0) {
				wjson = JSON.toJSONString(wlist);
				jsonarray = JSONArray.parseArray(wjson);

			}
			if (elist != null && elist.size() > 0) {
				ejson = JSON.toJSONString(elist);
				jsonarrays = JSONArray.parseArray(ejson);
			}
			com.alibaba.fastjson.JSONObject param = new com.alibaba.fastjson.JSONObject();

			try {
				// The open flag is taken from the checkbox at this moment, not from the value
				// loaded with the resume.
				if (cv_open.isChecked()) {
					open_ = "1";
				} else {
					open_ = "0";
				}
				param.put("opens", open_);
				param.put("selectresume", selectresume);
				param.put("sex", sex);
				param.put("educationid", educationid);
				param.put("seekPosition", seekPosition);
				param.put("seekPositionid", seekPositionid);
				param.put("score", score);
				param.put("workexperiene_monthsprivate",
						workexperiene_monthsprivate);
				param.put("areaid", areaid);
				param.put("education", education);
				param.put("area", area);
				param.put("email", email);
				param.put("name", name);
				param.put("salary", salary);
				param.put("mobile", mobile);
				param.put("resumeId", resumeId);
				param.put("sexid", sexid);
				param.put("csalary", csalary);
				param.put("workexperiene_months", workexperiene_months);
				param.put("birthday", birthday);
				// Experience keys are left out of the request when the matching list is empty.
				if (!TextUtils.isEmpty(wjson)) {
					param.put("workExperience", jsonarray);
				}
				if (!TextUtils.isEmpty(ejson)) {
					param.put("educationExperience", jsonarrays);
				}

			} catch (com.alibaba.fastjson.JSONException e) {
				e.printStackTrace();
			}
			// Sent as data, device id and session id, the same envelope as the fetch.
			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("data", param);
			params.put("imei", telephonyManager.getDeviceId());
			params.put("sid", UserInfo.getSid(mContext));
			commitSlightResume(params, "/personal/resume/addtinyresfrommobile");
		}
	}

	/**
	 * 添加简历
	 * 
	 * @param params
	 *            需要post的参数
	 */
	public void commitSlightResume(
			HashMap<String, Object> params,
			String url) {
		// Posts to the service host plus the given path. When "result" is true it shows "msg",
		// dismisses the dialog and closes the screen; when false it shows "msg" and stays so the
		// user can correct the form. A reply missing those keys, or no reply, also closes the
		// screen.
		mAq.ajax("https://www.jobsite.example" + url, params,
				JSONObject.class, new AjaxCallback<JSONObject>() {
					// failure only logs the code and message before the library's default
					// handling.
					public void failure(int code, String message) {
						
						System.out.println(code);
						System.out.println(message);
						super.failure(code, message);
					}
					public void callback(String url, JSONObject object,
							AjaxStatus status) {
						System.out.println("url:" + url);
						System.out.println("object:" + object);
						String res = null;
						if (object != null) {
							try {
								if (object.getBoolean("result")) {
									res = object.getString("msg");
									Toast.makeText(mContext, res,
											Toast.LENGTH_LONG).show();
									Util.stopProgressDialog();
									mContext.finish();

								} else {
									res = object.getString("msg");
									Toast.makeText(mContext, res,

									Toast.LENGTH_LONG).show();
									Util.stopProgressDialog();

								}
							} catch (JSONException e) {
								e.printStackTrace();
								mContext.finish();
							}
						} else {
							Toast.makeText(mContext, "您的网络不给力...请稍后再试...",
									Toast.LENGTH_LONG).show();
							mContext.finish();
						}
						super.callback(url, object, status);

					};
				});
	}

	/**
	 * Draws the drawable at its intrinsic size onto a new bitmap, using ARGB_8888 when it is not
	 * opaque and the 2-byte RGB_565 when it is. Drawables with no intrinsic size report -1, which
	 * Bitmap.createBitmap rejects with an IllegalArgumentException.
	 */
	public static Bitmap drawableToBitmap(Drawable drawable) {
		int w = drawable.getIntrinsicWidth();
		int h = drawable.getIntrinsicHeight();
		Bitmap bitmap = Bitmap
				.createBitmap(
						w,
						h,
						drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
								: Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, w, h);
		drawable.draw(canvas);
		return bitmap;
	}

	/**
	 * Callback: status "9999" shows "msg" and closes the screen, any other status only shows
	 * "msg", and a null reply shows the network message; a reply without "status" or "msg" is only
	 * logged.
	 */
	public void commonBackup(HashMap<String, Object> params) {
		aq.ajax("https://www.jobsite.example" + params,
				JSONObject.class, new AjaxCallback<JSONObject>() {
					public void failure(int code, String message) {
						
						System.out.println(code);
						System.out.println(message);
						super.failure(code, message);
					}

					public void callback(String url, JSONObject object,
							AjaxStatus status) {
						System.out.println("url:" + url);
						System.out.println("object:" + object);
						try {
							if (object != null) {
								String status_ = object.getString("status");
								if (status_.equals("9999")) {
									showToast(object.getString("msg"));
									finish();

								} else {
									showToast(object.getString("msg"));

								}

							} else {
								showToast("您的网络不给力...请稍后再试...");
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						super.callback(url, object, status);
					}
				});
	}

	/**
	 * 获取简历
	 * 
	 * @param params
	 *            需要post的参数
	 */
	public void acquireSligthResume(
			HashMap<String, Object> params) {
		// On a reply with "r" true, the "info" string is parsed by fastjson into preview and
		// message 3 makes the handler fill the form; with "r" false, "info" is shown as a toast.
		// Both branches and the null-reply branch dismiss the progress dialog.
		mAq.ajax("https://www.jobsite.example/personal/resumeformobile/getResumeInfoToMobile",
				params, JSONObject.class, new AjaxCallback<JSONObject>() {

					public void failure(int code, String message) {
						System.out.println(code);
						System.out.println(message);
						super.failure(code, message);
					}

					public void callback(String url, JSONObject object,
							AjaxStatus status) {
						System.out.println("url:" + url);
						System.out.println("object:" + object);
						if (object != null) {
							try {
								if (object.getBoolean("r")) {

									Util.stopProgressDialog();
									String res = object.getString("info");
									preview = JSON.parseObject(res,
											ResumeSlightBean.class);
									System.out.println(preview);
									if (preview != null) {

										// Filling is left to the handler; when parsing yields null
										// nothing is sent and the form stays empty.
										handler.sendEmptyMessage(3);

									}

								} else {
									Util.stopProgressDialog();
									String res = object.getString("info");
									Toast.makeText(mContext, res,
											Toast.LENGTH_LONG).show();
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}

						} else {
							Util.stopProgressDialog();
							Toast.makeText(mContext, "您的网络不给力...请稍后再试...",
									Toast.LENGTH_LONG).show();
						}
						super.callback(url, object, status);
					}
				});
	}

	/**
	 * 监听字符改变事件
	 * 
	 */
	class DescriptionWatcher implements TextWatcher {
		private CharSequence temp;
		private int editStart;
		private int editEnd;
		/**
		 * The row this watcher belongs to; each row gets its own instance from addWorkItem.
		 */
		private View view;

		public DescriptionWatcher(View view) {
			this.view = view;
		}

		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			temp = s;
		}

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		/**
		 * Repoints the shared description fields at this watcher's row, then shows 800 minus the
		 * byte length over 3: 30 CJK characters are 90 bytes, 90 / 3 = 30, giving "770"; ten ASCII
		 * letters are 10 bytes, 10 / 3 = 3, giving "797". From 800 units up the counter turns the
		 * warning colour; input is not limited, so it can go negative, e.g. 2430 bytes give "-10".
		 */
		public void afterTextChanged(Editable s) {
			tv_work_description = (TextView) view
					.findViewById(R.id.tv_work_description);
			ev_work_description = (EditText) view
					.findViewById(R.id.ev_work_description);
			editStart = ev_work_description.getSelectionStart();
			editEnd = ev_work_description.getSelectionEnd();
			sianaturelength = ev_work_description.getText().toString()
					.getBytes().length;
			lengthprompt = 800 - sianaturelength / 3 + "";
			if (sianaturelength / 3 > 799) {
				tv_work_description.setTextColor(getResources().getColor(
						R.color.all_ff7300));
			} else {
				tv_work_description.setTextColor(getResources().getColor(
						R.color.all_383838));
			}
			tv_work_description.setText(lengthprompt);
		}
	}

	/**
	 * 删除
	 * 
	 */
	class JennOnClick implements View.OnClickListener {
		/**
		 * The row this listener deletes; each row gets its own instance from addWorkItem or
		 * addEductionItem.
		 */
		private View view;

		public JennOnClick(View view) {
			this.view = view;
		}

		@Override
		public void onClick(View v) {
			// Both cases ask for confirmation first; on confirm the row leaves its container and
			// tracking list so later checks skip it, and only a row with a non-empty key id
			// triggers a server delete through Util.deleteData.
			switch (v.getId()) {
			case R.id.lv_education_delete:
				if (view != null) {
					// The row's key id label is captured in the shared tv_keyid when the dialog
					// opens and read again on confirm.
					tv_keyid = (TextView) view.findViewById(R.id.tv_keyid);
					final Ok_Cancel_Dialog dialog = new Ok_Cancel_Dialog(
							mContext);
					dialog.setMessage("确实要删除该项吗？");
					dialog.setOnConfirmClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							lv_addoption_education.removeView(view);
							viewEducaiton.remove(view);
							String keyid = tv_keyid.getText().toString().trim();
							if (!TextUtils.isEmpty(keyid)) {
								JSONObject param = new JSONObject();
								try {
									param.put("resumeId", resumeId);
									param.put("keyId", tv_keyid.getText()
											.toString().trim());
								} catch (JSONException e) {
									e.printStackTrace();
								}
								HashMap<String, Object> params = new HashMap<String, Object>();
								// Here data is passed as the JSON text, while the fetch and the
								// submit pass the object itself.
								params.put("data", param.toString());
								params.put("imei", telephonyManager
										.getDeviceId());
								params.put("sid",
										UserInfo.getSid(mContext));
								System.out.println(param.toString());
								Util.deleteData(params,
										"/personal/resume/deledufrommobile",
										mContext);
							}
							dialog.dismiss();
						}
					});
					dialog.show();

				}
				break;
			// Work rows follow the same steps against the work container, viewWork and the work
			// delete path.
			case R.id.lv_work_delete:
				if (view != null) {
					tv_keyid = (TextView) view.findViewById(R.id.tv_keyid);
					final Ok_Cancel_Dialog dialog = new Ok_Cancel_Dialog(
							mContext);
					dialog.setMessage("确实要删除该项吗？");
					dialog.setOnConfirmClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {

							lv_addoption_work.removeView(view);
							viewWork.remove(view);
							String keyid = tv_keyid.getText().toString().trim();
							if (!TextUtils.isEmpty(keyid)) {
								JSONObject param = new JSONObject();
								try {
									param.put("resumeId", resumeId);
									param.put("keyId", tv_keyid.getText()
											.toString().trim());
								} catch (JSONException e) {
									e.printStackTrace();
								}
								HashMap<String, Object> params = new HashMap<String, Object>();
								params.put("data", param.toString());
								params.put("imei", telephonyManager
										.getDeviceId());
								params.put("sid",
										UserInfo.getSid(mContext));
								System.out.println(param.toString());
								Util.deleteData(params,
										"/personal/resume/delworkfrommobile",
										mContext);
							}
							dialog.dismiss();
						}
					});
					dialog.show();

				}
				break;

			default:
				break;
			}

		}

	}

}
