/*
 * Builds the education-history step of a resume as a vertical list of inflated rows, each holding
 * a school name, major, certificate number, education level, start and end month, plus hidden
 * education-id and key-id labels. In MODIFY mode, rows are prefilled from the resume passed in;
 * otherwise one blank row is shown. Date and level pickers are separate activities, and their
 * results are written into whichever row's button was tapped last. Saving validates every row into
 * beans and posts them as JSON. Deleting a row that carries a key id also sends a delete request.
 */
package com.cts.recruit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.cts.recruit.base.BaseActivity;
import com.cts.recruit.beans.ChoiceBean;
import com.cts.recruit.beans.EducationExperienceBean;
import com.cts.recruit.beans.PreviwResumeBean;
import com.cts.recruit.dialogs.Ok_Cancel_Dialog;
import com.cts.recruit.utils.UserInfo;
import com.cts.recruit.utils.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The row widget fields below point at one row at a time. That is either the row most recently
 * added or the row whose picker was last opened. Each row's own views are always reached through
 * viewEducation.
 */
public class CreateResumeEducationkActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Static, so other classes can reach it without a reference to this screen. What 3 and 4 do is
	 * set in onCreate, and onDestroy clears it.
	 */
	public static Handler handler;

	private LinearLayout lv_addoption_education;

	private EditText ev_education_schoolname;

	private EditText ev_education_profession;

	private EditText ev_education_certificate;
	private Button bv_education_educationalhist;
	private Button bv_education_starttime;
	private Button bv_education_endtime;

	private Button bv_education_delete;
	
	private TextView tv_educationid;
	
	private TextView tv_keyid;

	private Intent intent;

	ChoiceBean ch;

	private LayoutInflater inflater;

	/**
	 * Rows in the order they were added. This is the list checkValue walks and that showDelete and
	 * JennOnClick keep in step with the layout.
	 */
	private List<View> viewEducation;
	
	/**
	 * Last values returned by the date picker, kept as separate year and month strings.
	 */
	private String startTimeY;
	private String startTimeM;
	private String endTimeY;
	private String endTimeM;
	
	/**
	 * Read from the launching intent. "MODIFY" switches init to prefilling from the passed resume.
	 */
	private String types = "";

	private int count = 0;

	View view;
	
	private String resumeId;
	
	PreviwResumeBean preview;
	
	private List<EducationExperienceBean> elists;
	private List<EducationExperienceBean> list;
	private List<EducationExperienceBean> lists;
	
	EducationExperienceBean educationBean = new EducationExperienceBean();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_create_resume_education);
		init();

		handler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				// Message 3 shows a progress dialog whose text says the resume is being published.
				// Message 4 closes it.
				case 3:
					Util.startProgressDialog(CreateResumeEducationkActivity.this, "简历发布中...", true);
					break;
				case 4:
					Util.stopProgressDialog();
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
	
	private void init(){
		intent = new Intent();
		
		 intent = getIntent();
		inflater = LayoutInflater.from(mContext);
		types = intent.getStringExtra("type");
		resumeId = intent.getStringExtra("resumeId");
		// The resume snapshot whose education entries are copied into rows in MODIFY mode.
		preview = (PreviwResumeBean) intent.getSerializableExtra("data");

		lv_addoption_education = (LinearLayout) findViewById(R.id.lv_addoption_education);
		findViewById(R.id.bv_addoption_education).setOnClickListener(this);
		viewEducation = new ArrayList<View>();
		
		if(types.equals("MODIFY")){
			// Each loop pass first adds a row, which repoints the widget fields at that new row.
			// The setText calls then fill only that row. The key id comes from the stored entry,
			// so prefilled rows can later be deleted on the server too.
			list =preview.getEduEx();
			if(list != null && list.size()>0){
				if(list.size() > 0){
					for(int i =0;i<list.size();i++ ){
						addEductionItem();
						ev_education_schoolname.setText(list.get(i).getTrainingInstitution());
						// Dates are shown as year, "年", month, "月", for example "2015年9月".
						// checkValue parses this exact form back.
						bv_education_endtime.setText(list.get(i).getEndTimeY()+"年"+list.get(i).getEndTimeM()+"月");
						bv_education_starttime.setText(list.get(i).getStartTimeY()+"年"+list.get(i).getStartTimeM()+"月");
						ev_education_profession.setText(list.get(i).getTrainingCourse());
						ev_education_certificate.setText(list.get(i).getCertificateNumber());
						bv_education_educationalhist.setText(list.get(i).getSchoolEducation());
						tv_educationid.setText(list.get(i).getEducationId());
						tv_keyid.setText(list.get(i).getKeyId());
					}
				}
			}else{
				addEductionItem();
			}
		}else{
			addEductionItem();
		}
	}

	/**
	 * Inflates one row, wires its picker and delete areas, and appends it to both the layout and
	 * viewEducation. showDelete runs last so the delete controls match the new row count.
	 */
	private void addEductionItem() {
		view = inflater.inflate(R.layout.item_create_resume_education, null);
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
		
		tv_educationid = (TextView) view
				.findViewById(R.id.tv_educationid);
		tv_keyid = (TextView) view
				.findViewById(R.id.tv_keyid);

		// Row pickers report to this activity's onClick, so each click passes the tapped area. The
		// delete area gets its own listener bound to its row, so a confirmed delete removes
		// exactly that row.
		lv_addoption_education.setOnClickListener(this);
		view.findViewById(R.id.lv_education_educationalhist).setOnClickListener(
				this);
		view.findViewById(R.id.lv_education_starttime)
				.setOnClickListener(this);
		view.findViewById(R.id.lv_education_endtime)
				.setOnClickListener(this);
		view.findViewById(R.id.lv_education_delete).setOnClickListener(
				new JennOnClick(view));
		lv_addoption_education.addView(view);
		view.requestLayout();
		lv_addoption_education.requestLayout();
		viewEducation.add(view);

		showDelete();
	}

	/**
	 * 根据 当前 view的 个数 动态 控制 是否 显示删除按钮
	 */
	public void showDelete() {
		// With one row, its delete area and bottom divider are hidden, so the last row can never
		// be removed. The list is expected to hold at least one row whenever this runs.
		if (viewEducation.size() > 1) {
			for (int i = 0; i < viewEducation.size(); i++) {
				viewEducation.get(i).findViewById(R.id.lv_education_delete)
						.setVisibility(View.VISIBLE);
				viewEducation.get(i).findViewById(R.id.v_bottom).setVisibility(View.VISIBLE);
			}
		} else {
			viewEducation.get(0).findViewById(R.id.lv_education_delete)
					.setVisibility(View.GONE);
			viewEducation.get(0).findViewById(R.id.v_bottom).setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View views) {
		switch (views.getId()) {
		case R.id.bv_addoption_education:
			addEductionItem();
			break;
		case R.id.lv_education_educationalhist:
			// The tapped area is the parent of that row's button and id label. Looking them up
			// from it retargets the fields, so the picker result lands in the row that was tapped.
			bv_education_educationalhist = (Button) views
					.findViewById(R.id.bv_education_educationalhist);
			tv_educationid = (TextView) views.findViewById(R.id.tv_educationid);
			// The reused intent is the one that launched this screen, so its extras are sent along
			// to the pickers as well. Only "type" is replaced here.
			intent.setClass(mContext, SelectSingleActivity.class);
			intent.putExtra("type", "EDUCATION");
			startActivityForResult(intent, 300);
			break;
		case R.id.lv_education_starttime:
			bv_education_starttime = (Button) views
					.findViewById(R.id.bv_education_starttime);
			intent.setClass(mContext, SelectDateActivity.class);
			intent.putExtra("title", "请选择开始时间");
			startActivityForResult(intent, 20007);
			break;
		case R.id.lv_education_endtime:
			bv_education_endtime = (Button) views
					.findViewById(R.id.bv_education_endtime);
			intent.setClass(mContext, SelectDateActivity.class);
			intent.putExtra("title", "请选择结束时间");
			startActivityForResult(intent, 20008);
			break;
		default:
			break;
		}
	}
	/** 关闭键盘事件 **/
	public void keyboardHide() {
		if (getCurrentFocus() != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/** 弹起键盘事件 **/
	public void keyboardShow(EditText ev) {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(ev, InputMethodManager.SHOW_IMPLICIT);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			// The request codes are 300 for the education level, 20007 for the start date and
			// 20008 for the end date. Each result is written into the button captured in onClick.
			case 300:
				if (data != null) {
					ch = (ChoiceBean) data.getSerializableExtra("data");
					bv_education_educationalhist.setText(ch.getContent());
					// The chosen option's id is stored in the row's hidden label and is later
					// saved as educationId.
					tv_educationid.setText(ch.getId()+"");
				}
				break;
			case 20007:
				if (data != null) {
					startTimeY = data.getStringExtra("years");
					startTimeM = data.getStringExtra("month");
					bv_education_starttime.setText(startTimeY+"年"+startTimeM+"月");
				}
				break;
			case 20008:
				if (data != null) {
					endTimeY = data.getStringExtra("years");
					endTimeM = data.getStringExtra("month");
					bv_education_endtime.setText(endTimeY+"年"+endTimeM+"月");
				}
				break;
				
			}
		}
	}

	public boolean checkValue() {
		// Rebuilt on each check, so a failed or repeated save never keeps stale beans.
		list = new ArrayList<EducationExperienceBean>();
		int num = 0;
		// Every row is read fresh from its own views rather than from the shared fields, so all
		// rows are checked no matter which one was touched last.
		for (int i = 0; i < viewEducation.size(); i++) {
			EditText ev_education_schoolname = (EditText) viewEducation.get(i)
					.findViewById(R.id.ev_education_schoolname);
			EditText ev_education_profession = (EditText) viewEducation.get(i)
					.findViewById(R.id.ev_education_profession);
			EditText ev_education_certificate = (EditText) viewEducation.get(i)
					.findViewById(R.id.ev_education_certificate);
			Button bv_education_educationalhist = (Button) viewEducation.get(i)
					.findViewById(R.id.bv_education_educationalhist);
			Button bv_education_starttime = (Button) viewEducation.get(i)
					.findViewById(R.id.bv_education_starttime);
			Button bv_education_endtime = (Button) viewEducation.get(i)
					.findViewById(R.id.bv_education_endtime);
			TextView tv_educationid = (TextView) viewEducation.get(i)
					.findViewById(R.id.tv_educationid);
			TextView tv_keyid = (TextView) viewEducation.get(i)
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
			bv_education_starttime.getText().toString()
					.trim();
			String certificateNumber = ev_education_certificate.getText()
					.toString().trim();
			// Checks run in a fixed order and stop at the first problem in the first bad row. Only
			// one toast is shown, and num then makes the result false.
			if (TextUtils.isEmpty(school)) {
				num++;
				showToast("请填写学校名称");
				break;
			} else if (TextUtils.isEmpty(specialty)) {
				num++;
				showToast("请填写专业名称");
				break;
			} else if (TextUtils.isEmpty(education)) {
				num++;
				showToast("请选择学历");
				break;
			} else if (TextUtils.isEmpty(startTimeY)) {
				num++;
				showToast("请选择开始时间");
				break;
			} else if (TextUtils.isEmpty(endTimeM)) {
				num++;
				showToast("请选择结束时间");
				break;
			} else {
				// compareDate results of 1 or 0 reject the row, with a toast saying the end date
				// must be after the start.
				if(Util.compareDate(bv_education_starttime.getText().toString().trim(), bv_education_endtime.getText().toString().trim())==1 
						|| Util.compareDate(bv_education_starttime.getText().toString().trim(), bv_education_endtime.getText().toString().trim())==0){
					++num;
					showToast("结束日期必需大于开始日期");
					break;
				}else{
				educationBean = new EducationExperienceBean();
				educationBean.setResumeId(resumeId);
				educationBean.setEducationIntegrity(100);
				educationBean.setTrainingInstitution(school);
				educationBean.setTrainingCourse(specialty);
				educationBean.setSchoolEducation(education);
				// The year is the text before "年". For "2015年9月" this stores "2015".
				educationBean.setEndTimeY(endTimeY.substring(0, endTimeY.indexOf("年")) + "");
				educationBean.setStartTimeY(startTimeY.substring(0, startTimeY.indexOf("年")) + "");
				educationBean.setEducationId(educationId+"");
				// The month is the text between "年" and "月". For "2015年9月" this stores "9".
				educationBean.setEndTimeM(endTimeY.substring(endTimeY.indexOf("年")+1, endTimeY.indexOf("月")) + "");
				educationBean.setStartTimeM(startTimeY.substring(startTimeY.indexOf("年")+1, startTimeY.indexOf("月")) + "");
				educationBean.setCertificateNumber(certificateNumber);
				educationBean.setKeyId(keyid);
				list.add(educationBean);
				}
			}
		}
		// True only if every row passed and was added to list.
		return num == 0;
	}

	public void showToast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
	}

	public void getBack(View v) {
		keyboardHide();
		finish();
	}

	public void save(View v) {
		keyboardHide();
		if (checkValue()) {
			count = 0;
			Intent data = new Intent();
			// The caller's result carries count 0 and the mode string. It is set before the
			// upload, while the screen stays open.
			data.putExtra("data", count);
			data.putExtra("types", types);
			setResult(RESULT_OK, data);
			// fastjson serializes the beans and parses them back into a JSONArray, so they can be
			// embedded under "educationExperience" in the request object.
			String json = JSON.toJSONString(list);
			JSONArray jsonarray = JSONArray.parseArray(json); 
			System.out.println("json:"+jsonarray.toString());
			JSONObject param = new JSONObject();
			try {
			param.put("resumeId", resumeId);
			param.put("educationExperience",
					jsonarray);
			} catch (JSONException e) {
			e.printStackTrace();
			}
			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("data", param);
			// The request carries the whole data object, the device id and the session id taken
			// from UserInfo.
			params.put("imei", telephonyManager.getDeviceId());
			params.put("sid", UserInfo.getSid(mContext));
			Util.commitDatas(params,
					"/personal/resume/editedufrommobile",
					CreateResumeEducationkActivity.this);
		}
	}

	/**
	 * One instance per row remembers its own view, so a confirmed delete removes the right row
	 * however many rows exist.
	 */
	class JennOnClick implements View.OnClickListener {
		private View view;

		public JennOnClick(View view) {
			this.view = view;

		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.lv_education_delete:
				if (this.view != null) {
					// The shared tv_keyid field is pointed at this row's key label when delete is
					// tapped. The confirm callback reads it from there.
					tv_keyid = (TextView) this.view
							.findViewById(R.id.tv_keyid);
					
					final Ok_Cancel_Dialog dialog = new Ok_Cancel_Dialog(mContext);
					dialog.setMessage("确实要删除该项吗？");
					dialog.setOnConfirmClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View confirmView) {
							// The row is removed from both the layout and viewEducation, so later
							// saves skip it. showDelete then hides the control again if one row
							// remains.
							lv_addoption_education.removeView(view);
							viewEducation.remove(view);
							showDelete();
							String keyid = tv_keyid.getText().toString().trim();
							// An empty key id means the row was added on this screen and never
							// stored, so only the local removal is needed. Otherwise the server is
							// asked to delete that entry.
							if(!TextUtils.isEmpty(keyid)){
								org.json.JSONObject param = new org.json.JSONObject();
								try {
									param.put("resumeId", resumeId);
									param.put("keyId",tv_keyid.getText().toString().trim());
								} catch (org.json.JSONException e) {
									e.printStackTrace();
								}
								HashMap<String, Object> params = new HashMap<String, Object>();
								params.put("data", param.toString());
								params.put("imei", telephonyManager.getDeviceId());
								params.put("sid", UserInfo.getSid(mContext));
								System.out.println(param.toString());
								Util.deleteData(params,"/personal/resume/deledufrommobile",mContext);
							}
							dialog.dismiss();
						}
					});
					dialog.show();
				}
				break;
			}
		}
	}
}
