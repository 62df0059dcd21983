/*
 * Lets the user edit a resume's training entries as a vertical list of item views and send them to
 * the server. init reads the launch intent and inflates one item per existing entry, or one blank
 * item, and records each in viewTrain. addTrainItem and the date-row clicks point the shared
 * widget fields at one row, so values returned from SelectDateActivity land in that row. save
 * calls checkValue, which rebuilds list from every row's text, then posts it as JSON. Confirmed
 * deletes of rows that carry a key id post a separate delete request, and the static handler shows
 * or hides a progress dialog.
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
import com.alibaba.fastjson.JSONObject;
import com.cts.recruit.base.BaseActivity;
import com.cts.recruit.beans.ChoiceBean;
import com.cts.recruit.beans.PreviwResumeBean;
import com.cts.recruit.beans.TrainingExperienceBean;
import com.cts.recruit.dialogs.Ok_Cancel_Dialog;
import com.cts.recruit.utils.UserInfo;
import com.cts.recruit.utils.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

/**
 * 培训经历页面
 *
 */
public class CreateResumeTrainActivity extends BaseActivity implements View.OnClickListener {

	private LinearLayout lv_addoption_train;
	private Intent intent;
	/**
	 * Echoed back to the caller under "types" in the save result; defaults to an empty string when
	 * the extra is missing.
	 */
	private String types = "";
	private EditText ev_train_organization;// 培训机构
	private EditText ev_train_acquire;// 获得证书
	private EditText ev_train_course;// 培训课程
	private EditText ev_train_certificate;// 证书编号
	private Button bv_train_starttime;// 开始时间
	private Button bv_train_endtime;// 结束时间
	/**
	 * Filled only for entries loaded from preview; checkValue and the delete dialog read it to
	 * tell saved rows from new ones.
	 */
	private TextView tv_keyid;
	/**
	 * These four fields are written only by onActivityResult; checkValue uses locals with the same
	 * names instead.
	 */
	private String startTimeY;
	private String startTimeM;
	private String endTimeY;
	private String endTimeM;
	/**
	 * Reset to 0 in save and returned as the "data" result extra.
	 */
	private int count = 0;
	/**
	 * Kept in the same order as the rows in lv_addoption_train; checkValue walks it to build list.
	 */
	private List<View> viewTrain;
	/**
	 * First holds entries from preview, then is replaced on every checkValue call by entries built
	 * from the rows.
	 */
	private List<TrainingExperienceBean> list;
	TrainingExperienceBean training;
	private String resumeId;
	PreviwResumeBean preview;
	private LayoutInflater inflater;
	/**
	 * 回调函数
	 */
	public static Handler handler;
	ChoiceBean ch;
	/**
	 * 每条view的布局View
	 */
	View view;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_create_resume_train);
		init();
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				// Message 3 opens the progress dialog and message 4 closes it; other codes are
				// ignored.
				case 3:
					Util.startProgressDialog(CreateResumeTrainActivity.this,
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

	private void init() {
		intent = new Intent();
		// The launch intent is kept and reused in onClick to start SelectDateActivity, so the
		// picker also receives the original extras plus "title".
		intent = getIntent();
		inflater = LayoutInflater.from(mContext);
		types = intent.getStringExtra("type");
		resumeId = intent.getStringExtra("resumeId");
		preview = (PreviwResumeBean) intent.getSerializableExtra("data");
		lv_addoption_train = (LinearLayout) findViewById(R.id.lv_addoption_train);
		findViewById(R.id.bv_addoption_train).setOnClickListener(this);
		viewTrain = new ArrayList<View>();
		// All three branches leave at least one row on screen.
		if (preview != null) {
			list = preview.getTrain();
			if (list != null && list.size() > 0) {
				if (list.size() > 0) {
					for (int i = 0; i < list.size(); i++) {
						// addTrainItem points the widget fields at the new row, so the setText
						// calls below fill that row; with two entries, the second pass fills the
						// second row.
						addTrainItem();
						ev_train_organization.setText(list.get(i).getTrainingInstitution());
						ev_train_acquire.setText(list.get(i).getCertificateName());
						ev_train_course.setText(list.get(i).getTrainingCourse());
						ev_train_certificate.setText(list.get(i).getCertificateNumber());
						// Written as year + "年" + month + "月", the same form onActivityResult
						// writes and checkValue parses.
						bv_train_starttime.setText(list.get(i).getStartTimeY()+ "年" + list.get(i).getStartTimeM() + "月");
						bv_train_endtime.setText(list.get(i).getEndTimeY() + "年" + list.get(i).getEndTimeM() + "月");
						tv_keyid.setText(list.get(i).getKeyId());
					}
				}
			} else {
				addTrainItem();
			}
		} else {
			addTrainItem();
		}
	}

	/**
	 * 添加培训经历
	 */
	private void addTrainItem() {
		View view = inflater.inflate(R.layout.item_create_resume_train, null);
		ev_train_organization = (EditText) view.findViewById(R.id.ev_train_organization);
		ev_train_acquire = (EditText) view.findViewById(R.id.ev_train_acquire);
		ev_train_course = (EditText) view.findViewById(R.id.ev_train_course);
		ev_train_certificate = (EditText) view.findViewById(R.id.ev_train_certificate);
		bv_train_starttime = (Button) view.findViewById(R.id.bv_train_starttime);
		bv_train_endtime = (Button) view.findViewById(R.id.bv_train_endtime);
		tv_keyid = (TextView) view.findViewById(R.id.tv_keyid);
		view.findViewById(R.id.lv_train_starttime).setOnClickListener(this);
		view.findViewById(R.id.lv_train_endtime).setOnClickListener(this);
		// The listener holds this row so a confirmed delete removes the right view.
		view.findViewById(R.id.lv_train_delete).setOnClickListener(
				new JennOnClick(view));
		lv_addoption_train.addView(view);
		view.requestLayout();
		lv_addoption_train.requestLayout();
		viewTrain.add(view);
		showDelete();
	}

	/**
	 * 判断显示
	 */
	public void showDelete() {
		// Only turns the delete control and bottom divider visible, so even a single row shows its
		// delete control.
		if (viewTrain.size() > 0) {
			for (int i = 0; i < viewTrain.size(); i++) {
				viewTrain.get(i).findViewById(R.id.lv_train_delete)
						.setVisibility(View.VISIBLE);
				viewTrain.get(i).findViewById(R.id.v_bottom)
						.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onClick(View views) {
		switch (views.getId()) {
		case R.id.bv_addoption_train:
			addTrainItem();
			break;
		case R.id.lv_train_starttime:
			// The clicked view is the row's date container, so this finds the button inside it and
			// retargets the field to the clicked row.
			bv_train_starttime = (Button) views
					.findViewById(R.id.bv_train_starttime);
			intent.setClass(mContext, SelectDateActivity.class);
			intent.putExtra("title", "请选择开始时间");
			// 20007 and 20008 tell onActivityResult which button gets the picked value.
			startActivityForResult(intent, 20007);
			break;
		case R.id.lv_train_endtime:
			bv_train_endtime = (Button) views.findViewById(R.id.bv_train_endtime);
			intent.setClass(mContext, SelectDateActivity.class);
			intent.putExtra("title", "请选择结束时间");
			startActivityForResult(intent, 20008);
			break;
		default:
			break;
		}

	}

	/**
	 * 隐藏键盘
	 */
	public void keyboardHide(){
		if(getCurrentFocus()!=null){
			((InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE))
			.hideSoftInputFromWindow
			(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}
	/**
	 * 显示键盘
	 */
	public void keyboardShow(EditText ev) {
		((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput (ev, InputMethodManager.SHOW_IMPLICIT);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled picker leaves the button text unchanged.
		if (resultCode != RESULT_OK) {
			return;
		}
		switch (requestCode) {
		case 20007:
			if (null != data) {
				startTimeY = data.getStringExtra("years");
				startTimeM = data.getStringExtra("month");
				bv_train_starttime.setText(startTimeY + "年" + startTimeM + "月");
			}
			break;
		case 20008:
			if (null != data) {
				endTimeY = data.getStringExtra("years");
				endTimeM = data.getStringExtra("month");
				bv_train_endtime.setText(endTimeY + "年" + endTimeM + "月");
			}
			break;
		}
	}

	/**
	 * 验证数据
	 */
	public boolean checkValue() {
		list = new ArrayList<TrainingExperienceBean>();
		// Because the loop stops at the first bad row, num is at most 1, and list keeps only the
		// rows before that one.
		int num = 0;
		for (int i = 0; i < viewTrain.size(); i++) {
			EditText ev_train_organization = (EditText) viewTrain.get(i).findViewById(R.id.ev_train_organization);
			EditText ev_train_acquire = (EditText) viewTrain.get(i).findViewById(R.id.ev_train_acquire);
			EditText ev_train_course = (EditText) viewTrain.get(i).findViewById(R.id.ev_train_course);
			EditText ev_train_certificate = (EditText) viewTrain.get(i).findViewById(R.id.ev_train_certificate);
			Button bv_train_starttime = (Button) viewTrain.get(i).findViewById(R.id.bv_train_starttime);
			Button bv_train_endtime = (Button) viewTrain.get(i).findViewById(R.id.bv_train_endtime);
			TextView tv_keyid = (TextView)viewTrain.get(i).findViewById(R.id.tv_keyid);
			String keyid = tv_keyid.getText().toString().trim();
			// Holds the whole end button text, not just the year.
			String endTimeY = bv_train_endtime.getText().toString().trim();
			String startTimeY = bv_train_starttime.getText().toString().trim();
			String trainingCourse = ev_train_course.getText().toString().trim();
			String certificateNumber = ev_train_certificate.getText().toString().trim();
			String trainingInstitution = ev_train_organization.getText().toString().trim();
			String obtainingCertificate = ev_train_acquire.getText().toString().trim();
			// Checks run in this order: institution, certificate, course, start, end, then date
			// order; certificate number may be empty.
			if (TextUtils.isEmpty(trainingInstitution)) {
				num++;
				showToast("请填写培训机构");
				break;
			} else if (TextUtils.isEmpty(obtainingCertificate)) {
				num++;
				showToast("请填写获得证书");
				break;
			} else if (TextUtils.isEmpty(trainingCourse)) {
				num++;
				showToast("请填写培训课程");
				break;
			} else if (TextUtils.isEmpty(startTimeY)) {
				num++;
				showToast("请选择开始时间");
				break;
			} else if (TextUtils.isEmpty(endTimeY)) {
				num++;
				showToast("请选择结束时间");
				break;
			} else if (Util
					.compareDate(bv_train_starttime.getText().toString().trim(),
							bv_train_endtime.getText().toString().trim()) == 1
					|| Util
							.compareDate(
									bv_train_starttime.getText().toString()
											.trim(),
									bv_train_endtime.getText().toString()
											.trim()) == 0) {
				num++;
				showToast("结束日期必需大于开始日期");
				break;
			}
			training = new TrainingExperienceBean();
			training.setResumeId(resumeId);
			// For button text A年B月, the year is the text before 年 and the month is the text
			// between 年 and 月.
			training.setEndTimeY("" + endTimeY.substring(0,endTimeY.indexOf("年")));
			training.setEndTimeM("" + endTimeY.substring(endTimeY.indexOf("年") + 1,endTimeY.indexOf("月")));
			training.setStartTimeM(""+ startTimeY.substring(startTimeY.indexOf("年") + 1,startTimeY.indexOf("月")));
			training.setStartTimeY(""+ startTimeY.substring(0,startTimeY.indexOf("年")));
			training.setTrainingCourse(trainingCourse);
			training.setCertificateNumber(certificateNumber);
			training.setTrainingInstitution(trainingInstitution);
			training.setCertificateName(obtainingCertificate);
			// Empty for rows added on this screen.
			training.setKeyId(keyid);
			list.add(training);
		}
		return num == 0;

	}

	/**
	 * 提示
	 */
	public void showToast(String text) {
		Toast.makeText(this, text,Toast.LENGTH_LONG).show();
	}

	/**
	 * 事件处理类
	 * 
	 */
	class JennOnClick implements View.OnClickListener {
		private View view;

		public JennOnClick(View view) {
			this.view = view;
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.lv_train_delete:
				if (view != null) {
					// The shared field is pointed at this row's key id view; the confirm handler
					// reads it afterwards.
					tv_keyid = (TextView) view.findViewById(R.id.tv_keyid);
					final Ok_Cancel_Dialog dialog = new Ok_Cancel_Dialog(mContext);
					dialog.setMessage("确实要删除该项吗？");
					dialog.setOnConfirmClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// Removing the row from both the layout and viewTrain keeps it out of
							// later checkValue runs.
							lv_addoption_train.removeView(JennOnClick.this.view);
							viewTrain.remove(JennOnClick.this.view);
							showDelete();
							String keyid = tv_keyid.getText().toString().trim();
							// A server request is sent only for rows that have a key id; rows
							// without one are just dropped from the screen.
							if(!TextUtils.isEmpty(keyid)){
								org.json.JSONObject param = new org.json.JSONObject();
								try {
									param.put("resumeId", resumeId);
									param.put("keyId", tv_keyid.getText().toString().trim());
								} catch (JSONException e) {
									e.printStackTrace();
								}
								HashMap<String, Object> params = new HashMap<String, Object>();
								// Here "data" is sent as a JSON string, while save puts a fastjson
								// object.
								params.put("data", param.toString());
								params.put("imei", telephonyManager.getDeviceId());
								params.put("sid", UserInfo.getSid(mContext));
								System.out.println(param.toString());
								Util.deleteData(	params,"/personal/resume/deltrainfrommobile",	mContext);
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

	public void getBack(View v) {
		// Closes without validating or uploading and sets no result itself.
		keyboardHide();
		this.finish();
	}

	/**
	 * 预览，保存数据
	 * 
	 * @param v
	 */
	public void save(View v) {
		keyboardHide();
		if (checkValue()) {
			// The result is set before the upload starts, and the activity stays open.
			count = 0;
			Intent data = new Intent();
			data.putExtra("data", count);
			data.putExtra("types", types);
			setResult(RESULT_OK, data);
			// The list is serialized with fastjson and parsed back so trainingExperience nests as
			// a JSON array rather than a string.
			String json = JSON.toJSONString(list);
			JSONArray jsonarray = JSONArray.parseArray(json);
			JSONObject param = new JSONObject();
			try {
				param.put("resumeId", resumeId);
				param.put("trainingExperience", jsonarray);
			} catch (Exception e) {
				e.printStackTrace();
			}
			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("data", param);
			params.put("imei", telephonyManager.getDeviceId());
			params.put("sid", UserInfo.getSid(mContext));
			// The upload uses the same imei and sid parameters as the delete request.
			Util.commitDatas(params, "/personal/resume/edittrainfrommobile",this);
		}
	}
}
