/*
 * Edits the project-experience section of a resume as a vertical list of inflated rows, then
 * validates the rows and posts them to the server. init builds one row per project from the "data"
 * preview extra, or a single blank row if that preview has no projects; the add button appends
 * more rows. Each row's delete control asks for confirmation, removes the row and, for rows with a
 * stored key id, sends a server delete. The date buttons open SelectDateActivity, and
 * onActivityResult writes the picked date into whichever button onClick last stored in the shared
 * fields. save runs checkValue, which rebuilds list from the rows, and submits it as JSON.
 */
package com.cts.recruit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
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
import com.cts.recruit.beans.PreviwResumeBean;
import com.cts.recruit.beans.ProjectExperienceBean;
import com.cts.recruit.dialogs.Ok_Cancel_Dialog;
import com.cts.recruit.utils.UserInfo;
import com.cts.recruit.utils.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CreateResumeProjectActivity extends BaseActivity implements OnClickListener {

	/**
	 * Replaced in init by the launching intent, and the same object is then retargeted with
	 * setClass for the date picker, so its launch extras travel along to SelectDateActivity.
	 */
	private Intent intent;
	private LayoutInflater inflater;
	/**
	 * Container for every project row; each entry in viewProject is also a child here, and both
	 * are updated together on add and delete.
	 */
	private LinearLayout lv_addoption_project;

	private EditText ev_project_projectname;
	private EditText ev_project_acquire;
	private EditText ev_project_projectdescribe;
	private EditText ev_project_dutydescribe;
	/**
	 * Points at the start-date button of the most recently added row, or of the row whose
	 * start-date area was last tapped; onActivityResult writes the picked date into whatever this
	 * holds at that moment.
	 */
	private Button bv_project_starttime;
	private Button bv_project_endtime;
	private Button bv_project_delete;
	/**
	 * Row views in display order; checkValue walks this list, so a row must be added here and
	 * removed from here whenever it is added to or removed from the layout.
	 */
	private List<View> viewProject;
	private List<ProjectExperienceBean> list;

	private String startTimeY;
	private String startTimeM;
	private String endTimeY;
	private String endTimeM;
	private String types = "";
	/**
	 * Repointed by addProjectItem and by the delete handler, so it refers to the last row touched
	 * rather than to a fixed row.
	 */
	private TextView tv_keyid;
	private int count = 0;
	private String resumeId;

	// 总字数有限制，按照1000字限制
	private int sianaturelength = 0;
	/**
	 * Shared by both watchers and every row as scratch space for the counter text; its value only
	 * matters right after it is set.
	 */
	private String lengthprompt = "";
	private TextView tv_project_projectdescribe;
	private TextView tv_project_dutydescribe;
	/**
	 * Static, so other code can post to it: what 3 opens a progress dialog, 4 closes it, and any
	 * other value is ignored.
	 */
	public static Handler handler;
	ProjectExperienceBean projects;
	PreviwResumeBean preview;
	View view;
	ChoiceBean ch;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_create_resume_project);

		init();

		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 3:
					Util.startProgressDialog(CreateResumeProjectActivity.this, "简历发布中...", true);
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

	/**
	 * Reads the "type", "resumeId" and "data" extras and builds the starting rows; with no preview
	 * data, no row is created here.
	 */
	private void init() {
		intent = new Intent();
		intent = getIntent();
		types = intent.getStringExtra("type");
		resumeId = intent.getStringExtra("resumeId");
		// Each pass of the loop below calls addProjectItem first, which repoints the editor fields
		// at the new row, so the following setText calls fill exactly that row.
		preview = (PreviwResumeBean) intent.getSerializableExtra("data");
		inflater = LayoutInflater.from(mContext);
		lv_addoption_project = ((LinearLayout) findViewById(R.id.lv_addoption_project));
		findViewById(R.id.bv_addoption_project).setOnClickListener(this);
		viewProject = new ArrayList<View>();
		if (preview != null) {
			list = preview.getProject();
			if (list != null && list.size() > 0) {
				if (list.size() > 0) {
					for (int i = 0; i < list.size(); i++) {
						addProjectItem();
						ev_project_projectname.setText(list.get(i).getProjectName());
						ev_project_acquire.setText(list.get(i).getHoldPost());
						ev_project_projectdescribe.setText(list.get(i).getProjectDescription());
						ev_project_dutydescribe.setText(list.get(i).getDutyDescription());
						// Dates are shown as year, "年", month, "月", for example "2015年3月";
						// checkValue parses this same format back into year and month.
						bv_project_starttime.setText(new StringBuilder(String.valueOf(list.get(i).getStartTimeY())).append("年").append(list.get(i).getStartTimeM()).append("月").toString());
						bv_project_endtime.setText(new StringBuilder(String.valueOf(list.get(i).getEndTimeY())).append("年").append(list.get(i).getEndTimeM()).append("月").toString());
						tv_keyid.setText(list.get(i).getKeyId());
					}
				}
			} else {
				addProjectItem();
			}
		}
	}

	/**
	 * Inflates one row, points the shared editor fields at its widgets, wires its watchers and
	 * click handlers, and appends it to both the layout and viewProject.
	 */
	private void addProjectItem() {
		View view = inflater.inflate(R.layout.item_create_resume_project, null);
		ev_project_projectname = (EditText) view.findViewById(R.id.ev_project_projectname);
		ev_project_acquire = (EditText) view.findViewById(R.id.ev_project_acquire);
		ev_project_projectdescribe = (EditText) view.findViewById(R.id.ev_project_projectdescribe);
		ev_project_dutydescribe = (EditText) view.findViewById(R.id.ev_project_dutydescribe);
		tv_project_projectdescribe = (TextView) view.findViewById(R.id.tv_project_projectdescribe);
		tv_project_dutydescribe = (TextView) view.findViewById(R.id.tv_project_dutydescribe);
		bv_project_starttime = (Button) view.findViewById(R.id.bv_project_starttime);
		bv_project_endtime = (Button) view.findViewById(R.id.bv_project_endtime);
		tv_keyid = (TextView) view.findViewById(R.id.tv_keyid);

		// Each watcher keeps its own row view, so counters update the row being typed in even
		// after the shared fields point elsewhere.
		ev_project_projectdescribe.addTextChangedListener(new ProjectDescribeWatcher(view));
		ev_project_dutydescribe.addTextChangedListener(new DutyDescribeWatcher(view));

		// Both counters start at the full allowance of 1000.
		lengthprompt = "1000";
		tv_project_projectdescribe.setText(lengthprompt);
		tv_project_dutydescribe.setText(lengthprompt);
		view.findViewById(R.id.lv_project_starttime).setOnClickListener(this);
		view.findViewById(R.id.lv_project_endtime).setOnClickListener(this);
		// Delete uses a per-row listener holding the row view; the date areas share this
		// activity's onClick and find their button from the clicked view.
		view.findViewById(R.id.lv_project_delete).setOnClickListener(new JennOnClick(view));
		lv_addoption_project.addView(view);
		view.requestLayout();
		lv_addoption_project.requestLayout();
		viewProject.add(view);
		showDelete();
	}

	/**
	 * Makes the delete control and bottom divider visible on every row; nothing here hides them
	 * again.
	 */
	public void showDelete() {
		if (viewProject.size() > 0) {
			for (int i = 0; i < viewProject.size(); i++) {
				viewProject.get(i).findViewById(R.id.lv_project_delete).setVisibility(View.VISIBLE);
				viewProject.get(i).findViewById(R.id.v_bottom).setVisibility(View.VISIBLE);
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

	/**
	 * Date clicks store the tapped row's button in the shared field before starting the picker, so
	 * the result lands on that row; request codes 20007 and 20008 distinguish start from end.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bv_addoption_project:
			addProjectItem();
			break;
		case R.id.lv_project_starttime:
			bv_project_starttime = (Button) v.findViewById(R.id.bv_project_starttime);
			intent.setClass(mContext, SelectDateActivity.class);
			intent.putExtra("title", "请选择开始时间");
			startActivityForResult(intent, 20007);
			break;
		case R.id.lv_project_endtime:
			bv_project_endtime = (Button) v.findViewById(R.id.bv_project_endtime);
			intent.setClass(mContext, SelectDateActivity.class);
			intent.putExtra("title", "请选择结束时间");
			startActivityForResult(intent, 20008);
			break;
		default:
			break;
		}
	}

	/**
	 * Bound to one row view so the confirmation removes that row even though the shared fields may
	 * point elsewhere.
	 */
	class JennOnClick implements View.OnClickListener {
		private View view;

		public JennOnClick(View view) {
			this.view = view;
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.lv_project_delete:
				if (view != null) {
					tv_keyid = (TextView) view.findViewById(R.id.tv_keyid);
					final Ok_Cancel_Dialog dialog = new Ok_Cancel_Dialog(mContext);
					dialog.setMessage("确实要删除该项吗？");
					dialog.setOnConfirmClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							// The row leaves the screen and viewProject at once, before any server
							// reply, so a later save no longer includes it.
							lv_addoption_project.removeView(view);
							viewProject.remove(view);
							showDelete();
							String keyid = tv_keyid.getText().toString().trim();
							// An empty key id means the row was never stored on the server, so it
							// is only removed locally.
							if (!TextUtils.isEmpty(keyid)) {
								org.json.JSONObject param = new org.json.JSONObject();
								try {
									param.put("resumeId", resumeId);
									param.put("keyId", tv_keyid.getText().toString().trim());
								} catch (org.json.JSONException e) {
									e.printStackTrace();
								}
								HashMap<String, Object> params = new HashMap<String, Object>();
								// The request body is the JSON text of resumeId and keyId, sent
								// with the device IMEI and the session id.
								params.put("data", param.toString());
								params.put("imei", telephonyManager.getDeviceId());
								params.put("sid", UserInfo.getSid(mContext));
								System.out.println(param.toString());
								Util.deleteData(params, "/personal/resume/delprojectfrommobile", mContext);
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

	/**
	 * Hiding needs the window token of the focused view, so nothing happens when no view has
	 * focus.
	 */
	public void keyboardHide() {
		if (getCurrentFocus() != null) {
			((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	public void keyboardShow(EditText ev) {
		((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(ev, InputMethodManager.SHOW_IMPLICIT);
	}

	/**
	 * Only RESULT_OK with a non-null Intent updates a button; the picker returns "years" and
	 * "month" extras, e.g. "2015" and "3" become "2015年3月".
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 20007:
				if (data != null) {
					startTimeY = data.getStringExtra("years");
					startTimeM = data.getStringExtra("month");
					bv_project_starttime.setText(new StringBuilder(String.valueOf(startTimeY)).append("年").append(startTimeM).append("月").toString());
				}
				break;
			case 20008:
				if (data != null) {
					endTimeY = data.getStringExtra("years");
					endTimeM = data.getStringExtra("month");
					bv_project_endtime.setText(new StringBuilder(String.valueOf(endTimeY)).append("年").append(endTimeM).append("月").toString());
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Counter for the duty-description field of the one row given to the constructor.
	 */
	class DutyDescribeWatcher implements TextWatcher {
		private View view;
		private int editStart;
		private int editEnd;

		public DutyDescribeWatcher(View view) {
			this.view = view;
		}

		private CharSequence temp;

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			temp = s;
		}

		/**
		 * Recomputes the remaining-length counter for this row's duty description, keeping the
		 * same rules as ProjectDescribeWatcher. The counter turns to the highlight color once the
		 * computed length passes 999.
		 */
		@Override
		public void afterTextChanged(Editable s) {
			// Repoints the shared duty fields at this row before measuring, so the counter written
			// below belongs to the edited row.
			tv_project_dutydescribe = (TextView) view.findViewById(R.id.tv_project_dutydescribe);
			ev_project_dutydescribe = (EditText) view.findViewById(R.id.ev_project_dutydescribe);
			editStart = ev_project_dutydescribe.getSelectionStart();
			editEnd = ev_project_dutydescribe.getSelectionEnd();
			// getBytes uses Android's default charset, UTF-8, so one Chinese character counts as 3
			// bytes: 30 Chinese characters give 90 bytes, 90 / 3 = 30, and the counter shows 970;
			// 10 ASCII letters give 10 / 3 = 3 and show 997.
			sianaturelength = ev_project_dutydescribe.getText().toString().getBytes().length;
			lengthprompt = new StringBuilder(String.valueOf((1000 - (sianaturelength / 3)))).toString();
			if (sianaturelength / 3 > 999) {
				tv_project_dutydescribe.setTextColor(getResources().getColor(R.color.all_ff7300));
			} else {
				tv_project_dutydescribe.setTextColor(getResources().getColor(R.color.all_383838));
			}
			tv_project_dutydescribe.setText(lengthprompt);
		}

	}

	/**
	 * Same counter logic as DutyDescribeWatcher, applied to this row's project description.
	 */
	class ProjectDescribeWatcher implements TextWatcher {
		private View view;
		private int editStart;
		private int editEnd;

		public ProjectDescribeWatcher(View view) {
			this.view = view;
		}

		private CharSequence temp;

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			temp = s;
		}

		@Override
		public void afterTextChanged(Editable s) {
			// Same repointing as the duty watcher, for this row's project-description widgets.
			tv_project_projectdescribe = (TextView) view.findViewById(R.id.tv_project_projectdescribe);
			ev_project_projectdescribe = (EditText) view.findViewById(R.id.ev_project_projectdescribe);
			editStart = ev_project_projectdescribe.getSelectionStart();
			editEnd = ev_project_projectdescribe.getSelectionEnd();
			// Same byte count divided by 3: the highlight starts at 3000 bytes, where 3000 / 3 =
			// 1000 > 999.
			sianaturelength = ev_project_projectdescribe.getText().toString().getBytes().length;
			lengthprompt = new StringBuilder(String.valueOf((1000 - (sianaturelength / 3)))).toString();
			if (sianaturelength / 3 > 999) {
				tv_project_projectdescribe.setTextColor(getResources().getColor(R.color.all_ff7300));
			} else {
				tv_project_projectdescribe.setTextColor(getResources().getColor(R.color.all_383838));
			}
			tv_project_projectdescribe.setText(lengthprompt);
		}

	}

	/**
	 * Returns true only if every row passes; a failing row shows one toast and stops the loop, so
	 * num is 0 or 1 and beans built for earlier rows stay in list.
	 */
	public boolean checkValue() {
		int num = 0;
		// list is rebuilt on every call, so save always sends the rows as they are on screen now.
		list = new ArrayList<ProjectExperienceBean>();
		for (int i = 0; i < viewProject.size(); i++) {
			EditText ev_project_projectname = (EditText) viewProject.get(i).findViewById(R.id.ev_project_projectname);
			EditText ev_project_acquire = (EditText) viewProject.get(i).findViewById(R.id.ev_project_acquire);
			EditText ev_project_projectdescribe = (EditText) viewProject.get(i).findViewById(R.id.ev_project_projectdescribe);
			EditText ev_project_dutydescribe = (EditText) viewProject.get(i).findViewById(R.id.ev_project_dutydescribe);
			Button bv_project_starttime = (Button) viewProject.get(i).findViewById(R.id.bv_project_starttime);
			Button bv_project_endtime = (Button) viewProject.get(i).findViewById(R.id.bv_project_endtime);
			TextView tv_keyid = (TextView) viewProject.get(i).findViewById(R.id.tv_keyid);
			String keyid = tv_keyid.getText().toString().trim();
			// Both the year and month strings hold the whole button text, e.g. "2015年3月"; they are
			// split at "年" and "月" further down.
			String endTimeY = bv_project_endtime.getText().toString().trim();
			String endTimeM = bv_project_endtime.getText().toString().trim();
			String holdPost = ev_project_acquire.getText().toString().trim();
			String startTimeY = bv_project_starttime.getText().toString().trim();
			String startTimeM = bv_project_starttime.getText().toString().trim();
			String projectName = ev_project_projectname.getText().toString().trim();
			String dutyDescription = ev_project_dutydescribe.getText().toString().trim();
			String projectDescription = ev_project_projectdescribe.getText().toString().trim();
			// Checks run in screen order, name, post, start, end, project text, duty text, and
			// only the first gap in the first bad row is reported.
			if (TextUtils.isEmpty(projectName)) {
				num++;
				showToast("请填写项目名称");
				break;
			}
			if (TextUtils.isEmpty(holdPost)) {
				num++;
				showToast("请填写职位名称");
				break;
			}
			if (TextUtils.isEmpty(startTimeY)) {
				num++;
				showToast("请选择开始时间");
				break;
			}
			if (TextUtils.isEmpty(endTimeY)) {
				num++;
				showToast("请选择结束时间");
				break;
			}
			if (TextUtils.isEmpty(projectDescription)) {
				num++;
				showToast("请填写项目描述");
				break;
			}
			if (TextUtils.isEmpty(dutyDescription)) {
				num++;
				showToast("请填写责任描述");
				break;
			}
			// Rows where Util.compareDate returns 1 or 0 for the start and end button texts are
			// rejected.
			if ( Util.compareDate(bv_project_starttime.getText().toString().trim(), bv_project_endtime.getText().toString().trim())==1 || Util.compareDate(bv_project_starttime.getText().toString().trim(),
					bv_project_endtime.getText().toString().trim())==0) {
				num++;
				showToast("结束时间不能大于等于当前日期");
				break;
			}
			projects = new ProjectExperienceBean();
			projects.setResumeId(resumeId);
			projects.setProjectIntegrity(count);
			// For "2015年3月", the text before "年" gives "2015" and the text between "年" and "月"
			// gives "3"; the empty checks above keep these from running on blank text.
			projects.setEndTimeY("" + endTimeY.substring(0, endTimeY.indexOf("年")));
			projects.setEndTimeM("" + endTimeY.substring(endTimeY.indexOf("年") + 1, endTimeY.indexOf("月")));
			projects.setStartTimeM("" + startTimeY.substring(startTimeY.indexOf("年") + 1, startTimeY.indexOf("月")));
			projects.setStartTimeY("" + startTimeY.substring(0, startTimeY.indexOf("年")));
			projects.setHoldPost(holdPost);
			projects.setProjectDescription(projectDescription);
			projects.setDutyDescription(dutyDescription);
			projects.setProjectName(projectName);
			projects.setKeyId(keyid);
			list.add(projects);
		}
		return num == 0;
	}

	public void showToast(String message) {
		Toast.makeText(this, message, Toast.LENGTH_LONG).show();
	}

	public void getBack(View v) {
		keyboardHide();
		this.finish();
	}

	/**
	 * Takes a View so it fits a click-handler signature; nothing is sent unless checkValue passes.
	 */
	public void save(View v) {
		keyboardHide();
		if (checkValue()) {
			// count is reset before it is both returned to the caller as "data" and used as the
			// project integrity value.
			count = 0;

			Intent data = new Intent();
			data.putExtra("data", this.count);
			data.putExtra("types", this.types);
			setResult(RESULT_OK, data);

			// list is converted to a JSON string and parsed back so it can be nested as an array
			// under "projectExperience".
			String json = JSON.toJSONString(list);
			JSONArray jsonarray = JSONArray.parseArray(json);
			System.out.println("json:" + json);
			JSONObject param = new JSONObject();
			try {
				param.put("resumeId", resumeId);
				param.put("projectExperience", jsonarray);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			HashMap<String, Object> params = new HashMap<String, Object>();
			// Here the JSON object itself goes in the map, while the delete path puts in the
			// string form.
			params.put("data", param);
			params.put("imei", telephonyManager.getDeviceId());
			params.put("sid", UserInfo.getSid(mContext));
			// setResult was already called above, so the caller gets RESULT_OK once this activity
			// finishes.
			Util.commitDatas(params, "/personal/resume/editprojectformmobile", this);
		}

	}

}
