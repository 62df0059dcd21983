/*
 * Builds and edits the list of work-experience rows of a resume, then validates them and sends
 * them all to the server in one request. init reads the launching intent and inflates one row per
 * existing entry (or one blank row) through addWorkItem, which also wires each row's pickers,
 * delete button and description counter. Picker taps in onClick point the shared widget fields at
 * the tapped row, start a picker activity, and onActivityResult writes the chosen value into those
 * fields. save calls checkValue, which rebuilds the bean list from every row's widgets, and only
 * posts when all rows pass.
 */
package com.cts.recruit;

import android.content.Intent;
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
import com.cts.recruit.beans.IndustryJobBean;
import com.cts.recruit.beans.PreviwResumeBean;
import com.cts.recruit.beans.WorkExperienceBean;
import com.cts.recruit.dialogs.Ok_Cancel_Dialog;
import com.cts.recruit.utils.UserInfo;
import com.cts.recruit.utils.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 简历工作经验 添加以及编辑
 */
public class CreateResumeWorkActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Container that holds every inflated row, in the same order as viewWork.
	 */
	private LinearLayout lv_addoption_work;
	/**
	 * These row widget fields refer to one row at a time: the row most recently inflated, or the
	 * row whose picker, delete button or description was last touched. Picker results are written
	 * through them.
	 */
	private EditText ev_work_companyname, ev_work_position, ev_work_description, ev_work_dimission;
	private Button bv_work_category, bv_work_nature, bv_work_starttime, bv_work_endtime, bv_work_delete;
	private TextView tv_work_natureid, tv_work_categoryid, tv_keyid, tv_work_description;
	private LayoutInflater inflater;
	WorkExperienceBean resume = new WorkExperienceBean();
	/**
	 * Static, so it can be reached without a reference to this activity; it is replaced on each
	 * onCreate.
	 */
	public static Handler handler;
	PreviwResumeBean preview;
	View view;
	/**
	 * Root views of the rows still on screen. checkValue walks this list and showDelete keys off
	 * its size.
	 */
	private List<View> viewWork;
	/**
	 * Holds the preloaded entries after init, then is replaced by the freshly built beans on each
	 * checkValue call.
	 */
	private List<WorkExperienceBean> list;
	/**
	 * The time fields are set by picker results, but checkValue re-reads the button text instead
	 * of using them.
	 */
	private String startTimeY, startTimeM, endTimeY, endTimeM, resumeId;

	/**
	 * Copied from the launching intent and handed back unchanged in the result intent of save.
	 */
	private String types = "";
	/**
	 * Holds the launching intent, which is reused for picker launches, so pickers also receive the
	 * extras it already carries.
	 */
	private Intent intent;
	private int count = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_create_resume_work);
		init();
		// Message 3 shows a progress dialog and message 4 hides it; other codes are ignored.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 3:
					Util.startProgressDialog(CreateResumeWorkActivity.this, "简历发布中...", true);
					break;
				case 4:

					Util.stopProgressDialog();
					break;

				}
			}
		};
	}

	@SuppressWarnings({ "unchecked" })
	private void init() {
		intent = new Intent();
		intent = getIntent();
		inflater = LayoutInflater.from(mContext);
		types = intent.getStringExtra("type");
		resumeId = intent.getStringExtra("resumeId");
		preview = (PreviwResumeBean) intent.getSerializableExtra("data");

		inflater = LayoutInflater.from(mContext);
		lv_addoption_work = (LinearLayout) findViewById(R.id.lv_addoption_work);
		findViewById(R.id.bv_addoption_work).setOnClickListener(this);

		viewWork = new ArrayList<View>();
		// Without preview data, or with an empty entry list, exactly one blank row is shown.
		if (preview != null) {

			list = preview.getWorkEx();

			if (list != null && list.size() > 0) {
				if (list.size() > 0) {
					for (int i = 0; i < list.size(); i++) {
						// addWorkItem points the shared widget fields at the new row, so the
						// setText calls below fill that row only.
						addWorkItem();
						ev_work_companyname.setText(list.get(i).getCompanyName());
						ev_work_position.setText(list.get(i).getPositionsHeld());
						ev_work_description.setText(list.get(i).getJobDescription());
						ev_work_dimission.setText(list.get(i).getReasonsLeaving());
						bv_work_category.setText(list.get(i).getIndustryCategory());
						bv_work_nature.setText(list.get(i).getEnterpriseProperty());
						// Writes times as year, 年, month, 月, for example "2015年3月"; checkValue
						// later parses this exact form.
						bv_work_starttime.setText(list.get(i).getStartTimeY() + "年" + list.get(i).getStartTimeM() + "月");
						bv_work_endtime.setText(list.get(i).getEndTimeY() + "年" + list.get(i).getEndTimeM() + "月");
						tv_work_natureid.setText(list.get(i).getEnterprisePropertyID());
						tv_work_categoryid.setText(list.get(i).getIndustryCategoryID());
						// The key id marks a row that already exists on the server; a blank key
						// means a new row.
						tv_keyid.setText(list.get(i).getKeyId());
					}
				}
			} else {
				addWorkItem();
			}

		} else {
			addWorkItem();
		}
	}

	/**
	 * Inflates one row, points every shared widget field at it, and wires its listeners. The row
	 * is then appended to both the container and viewWork so that their orders stay in step.
	 */
	private void addWorkItem() {
		View view = inflater.inflate(R.layout.item_create_resume_work, null);
		ev_work_companyname = (EditText) view.findViewById(R.id.ev_work_companyname);
		ev_work_position = (EditText) view.findViewById(R.id.ev_work_position);
		ev_work_description = (EditText) view.findViewById(R.id.ev_work_description);
		tv_work_description = (TextView) view.findViewById(R.id.tv_work_description);
		ev_work_dimission = (EditText) view.findViewById(R.id.ev_work_dimission);
		bv_work_category = (Button) view.findViewById(R.id.bv_work_category);
		bv_work_nature = (Button) view.findViewById(R.id.bv_work_nature);
		bv_work_starttime = (Button) view.findViewById(R.id.bv_work_starttime);
		bv_work_endtime = (Button) view.findViewById(R.id.bv_work_endtime);
		tv_work_natureid = (TextView) view.findViewById(R.id.tv_work_natureid);
		tv_work_categoryid = (TextView) view.findViewById(R.id.tv_work_categoryid);
		tv_keyid = (TextView) view.findViewById(R.id.tv_keyid);

		// Each row gets its own watcher bound to its view, so typing updates that row's counter.
		ev_work_description.addTextChangedListener(new DescriptionWatcher(view));
		// Starts the counter at the full 800 before any text; preloaded text then triggers the
		// watcher through setText.
		lengthprompt = "800";
		tv_work_description.setText(lengthprompt);

		view.findViewById(R.id.lv_work_category).setOnClickListener(this);
		view.findViewById(R.id.lv_work_nature).setOnClickListener(this);
		view.findViewById(R.id.lv_work_starttime).setOnClickListener(this);
		view.findViewById(R.id.lv_work_endtime).setOnClickListener(this);
		// Delete gets a per-row listener holding the row view, unlike the picker rows, which share
		// this activity's onClick.
		view.findViewById(R.id.lv_work_delete).setOnClickListener(new JennOnClick(view));

		lv_addoption_work.addView(view);
		view.requestLayout();
		lv_addoption_work.requestLayout();
		viewWork.add(view);
		// Called after the row is added so that the delete visibility reflects the new count.
		showDelete();
	}

	/**
	 * With two or more rows every row shows delete; with one, that row's delete is hidden. Because
	 * deleting needs a visible delete, the list can never drop below one row, which keeps get(0)
	 * valid.
	 */
	public void showDelete() {
		if (viewWork.size() > 1) {
			for (int i = 0; i < viewWork.size(); i++) {
				viewWork.get(i).findViewById(R.id.lv_work_delete).setVisibility(View.VISIBLE);
				viewWork.get(i).findViewById(R.id.v_bottom).setVisibility(View.VISIBLE);
			}

		} else {
			viewWork.get(0).findViewById(R.id.lv_work_delete).setVisibility(View.GONE);
			viewWork.get(0).findViewById(R.id.v_bottom).setVisibility(View.GONE);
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
	 * Picker requests: 19999 company nature, 20002 industry, 20007 start time, 20008 end time.
	 * onActivityResult matches these codes.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.bv_addoption_work:
			addWorkItem();
			break;
		case R.id.lv_work_category:
			// Lookups are scoped to the tapped view, retargeting the shared fields at the tapped
			// row before the result comes back.
			bv_work_category = (Button) view.findViewById(R.id.bv_work_category);
			tv_work_categoryid = (TextView) view.findViewById(R.id.tv_work_categoryid);
			startActivityForResult(new Intent(mContext, SelectIndustryActivity.class), 20002);
			break;
		case R.id.lv_work_nature:
			// The "type" extra here overwrites the one read from the launching intent on the same
			// object; types was already copied in init.
			intent.setClass(mContext, SelectSingleActivity.class);
			intent.putExtra("type", "NATURE");
			startActivityForResult(intent, 19999);
			// Assigning after startActivityForResult still works, because the result is delivered
			// later on the main thread.
			bv_work_nature = (Button) view.findViewById(R.id.bv_work_nature);
			tv_work_natureid = (TextView) view.findViewById(R.id.tv_work_natureid);
			break;
		case R.id.lv_work_starttime:
			bv_work_starttime = (Button) view.findViewById(R.id.bv_work_starttime);
			intent.setClass(mContext, SelectDateActivity.class);
			intent.putExtra("title", "请选择开始时间");
			startActivityForResult(intent, 20007);
			break;
		case R.id.lv_work_endtime:
			bv_work_endtime = (Button) view.findViewById(R.id.bv_work_endtime);
			intent.setClass(mContext, SelectDateActivity.class);
			intent.putExtra("title", "请选择结束时间");
			startActivityForResult(intent, 20008);
			break;
		}

	}

	public void keyboardHide() {
		if (getCurrentFocus() != null) {
			InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			im.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	public void keyboardShow(EditText editText) {
		InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		im.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
	}

	ChoiceBean ch;
	IndustryJobBean indjob;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Cancelled pickers leave the row unchanged.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 19999:// 修改单选
				if (data != null) {

					// Shows the choice's content on the button and keeps its id in the hidden view
					// for checkValue to read.
					ch = (ChoiceBean) data.getSerializableExtra("data");
					bv_work_nature.setText(ch.getContent());
					tv_work_natureid.setText(ch.getId() + "");

				}
				break;

			case 20000:
				// 获取行业 category
				if (data != null) {
					indjob = (IndustryJobBean) data.getSerializableExtra("data");
					bv_work_nature.setText(indjob.getJobName() + "");
				}
				break;
			case 20002:
				// 获取行业 category
				if (data != null) {
					indjob = (IndustryJobBean) data.getSerializableExtra("data");
					bv_work_category.setText(indjob.getJobName() + "");
					tv_work_categoryid.setText(indjob.getJobId() + "");
				}
				break;
			case 20007:
				// 时间
				if (data != null) {
					// Only the button text is used later; the year and month fields are just kept
					// as the last picked values.
					startTimeY = data.getStringExtra("years");
					startTimeM = data.getStringExtra("month");
					bv_work_starttime.setText(startTimeY + "年" + startTimeM + "月");

				}
				break;
			case 20008:
				// 时间
				if (data != null) {
					endTimeY = data.getStringExtra("years");
					endTimeM = data.getStringExtra("month");
					bv_work_endtime.setText(endTimeY + "年" + endTimeM + "月");
				}
				break;
			}
		}
	}

	WorkExperienceBean workBean;

	/**
	 * Returns true only if every row passes. It stops at the first missing or invalid field, shows
	 * one toast and returns false. The list holds beans for the rows checked before the stop, so
	 * save uses it only on success.
	 */
	public boolean checkValue() {
		int num = 0;
		list = new ArrayList<WorkExperienceBean>();

		for (int i = 0; i < viewWork.size(); i++) {
			EditText ev_work_companyname = (EditText) viewWork.get(i).findViewById(R.id.ev_work_companyname);
			EditText ev_work_position = (EditText) viewWork.get(i).findViewById(R.id.ev_work_position);
			EditText ev_work_description = (EditText) viewWork.get(i).findViewById(R.id.ev_work_description);
			EditText ev_work_dimission = (EditText) viewWork.get(i).findViewById(R.id.ev_work_dimission);
			Button bv_work_category = (Button) viewWork.get(i).findViewById(R.id.bv_work_category);
			Button bv_work_nature = (Button) viewWork.get(i).findViewById(R.id.bv_work_nature);
			Button bv_work_starttime = (Button) viewWork.get(i).findViewById(R.id.bv_work_starttime);

			Button bv_work_endtime = (Button) viewWork.get(i).findViewById(R.id.bv_work_endtime);
			TextView tv_work_natureid = (TextView) viewWork.get(i).findViewById(R.id.tv_work_natureid);
			TextView tv_work_categoryid = (TextView) viewWork.get(i).findViewById(R.id.tv_work_categoryid);
			TextView tv_keyid = (TextView) viewWork.get(i).findViewById(R.id.tv_keyid);
			// Reads each row's widgets by id inside that row's view instead of through the shared
			// fields, which point at only one row.
			String keyid = tv_keyid.getText().toString().trim();

			// Each pair of Y and M variables holds the same full button text, for example
			// "2015年3月"; the parts are split apart below.
			String endTimeY = bv_work_endtime.getText().toString().trim();
			String startTimeY = bv_work_starttime.getText().toString().trim();
			String endTimeM = bv_work_endtime.getText().toString().trim();
			String startTimeM = bv_work_starttime.getText().toString().trim();

			String companyName = ev_work_companyname.getText().toString().trim();
			String positionsHeld = ev_work_position.getText().toString().trim();
			String reasonsLeaving = ev_work_dimission.getText().toString().trim();
			String jobDescription = ev_work_description.getText().toString().trim();
			String industryCategory = bv_work_category.getText().toString().trim();
			String industryCategoryId = tv_work_categoryid.getText().toString().trim();
			String enterpriseProperty = bv_work_nature.getText().toString().trim();
			String enterprisePropertyId = tv_work_natureid.getText().toString().trim();
			// Required in this order: company, industry, position, nature, start, end,
			// description. The reason for leaving may be empty.
			if (TextUtils.isEmpty(companyName)) {
				num++;
				showToast("请填写公司名称");
				break;
			}

			if (TextUtils.isEmpty(industryCategory)) {
				num++;
				showToast("请选择行业类别");
				break;
			}

			if (TextUtils.isEmpty(positionsHeld)) {
				num++;
				showToast("请填写担任职位");
				break;
			}

			if (TextUtils.isEmpty(enterpriseProperty)) {
				num++;
				showToast("请选择企业性质");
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
			if (TextUtils.isEmpty(jobDescription)) {
				num++;
				showToast("请填写工作描述");
				break;
			}

			// A row is rejected when Util.compareDate returns 1 or 0 for the start and end text;
			// the toast asks for the end to be later than the start.
			if (Util.compareDate(bv_work_starttime.getText().toString().trim(), bv_work_endtime.getText().toString().trim()) == 1
					|| Util.compareDate(bv_work_starttime.getText().toString().trim(), bv_work_endtime.getText().toString().trim()) == 0) {
				num++;
				showToast("结束日期必需大于开始日期");
				break;
			}

			workBean = new WorkExperienceBean();
			workBean.setResumeId(resumeId);
			// For "2015年3月", 年 is at index 4 and 月 at index 6, so the month is substring(5, 6) =
			// "3" and the year is substring(0, 4) = "2015".
			workBean.setEndTimeM("" + endTimeY.substring(endTimeY.indexOf("年") + 1, endTimeY.indexOf("月")));
			workBean.setEndTimeY("" + endTimeY.substring(0, endTimeY.indexOf("年")));
			workBean.setStartTimeM("" + startTimeY.substring(startTimeY.indexOf("年") + 1, startTimeY.indexOf("月")));
			workBean.setStartTimeY("" + startTimeY.substring(0, startTimeY.indexOf("年")));
			workBean.setCompanyName(companyName);
			workBean.setPositionsHeld(positionsHeld);
			workBean.setReasonsLeaving(reasonsLeaving);
			workBean.setJobDescription(jobDescription);
			workBean.setIndustryCategory(industryCategory);
			workBean.setIndustryCategoryID(industryCategoryId);
			workBean.setEnterpriseProperty(enterpriseProperty);
			workBean.setEnterprisePropertyID(enterprisePropertyId);
			workBean.setKeyId(keyid);
			list.add(workBean);

		}

		if (num == 0) {
			return true;
		} else {
			return false;
		}
	}

	public void showToast(String string) {
		Toast.makeText(CreateResumeWorkActivity.this, string, Toast.LENGTH_LONG).show();

	}

	public void getBack(View view) {
		this.keyboardHide();
		this.finish();
	}

	/**
	 * Validates first; on failure the toast from checkValue is the only effect and nothing is
	 * sent.
	 */
	public void save(View view) {
		this.keyboardHide();

		if (this.checkValue()) {

			// setResult only records the reply of RESULT_OK with count 0 and the original type;
			// this method does not call finish.
			count = 0;
			Intent intent = new Intent();
			intent.putExtra("data", count);
			intent.putExtra("types", types);
			setResult(RESULT_OK, intent);

			// The beans are serialized with fastjson and parsed back into a JSONArray, so they go
			// into the body as an array under workExperience.
			String json = JSON.toJSONString(list);
			System.out.println("json:" + json);
			JSONArray jsonarray = JSONArray.parseArray(json);
			JSONObject param = new JSONObject();
			try {
				param.put("resumeId", resumeId);
				param.put("workExperience", jsonarray);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("data", param);
			// Every request carries the device id and the stored session id next to the JSON data.
			params.put("imei", telephonyManager.getDeviceId());
			params.put("sid", UserInfo.getSid(mContext));
			Util.commitDatas(params, "/personal/resume/editworkfrommobile", this);

		}

	}

	/**
	 * 
	 * @description 删除按钮监听 
	 * 
	 */
	class JennOnClick implements View.OnClickListener {
		/**
		 * The row view that this delete listener removes and whose key id it reads.
		 */
		private View view;

		public JennOnClick(View view) {
			this.view = view;
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {

			case R.id.lv_work_delete:
				/** 删除 **/
				if (view != null) {
					// Retargets the shared key field at this row; the confirm handler reads it
					// again when OK is tapped.
					tv_keyid = (TextView) view.findViewById(R.id.tv_keyid);

					final Ok_Cancel_Dialog dialog = new Ok_Cancel_Dialog(mContext);
					dialog.setMessage("确实要删除该项吗？");
					dialog.setOnConfirmClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// The row is removed locally before any server call, and showDelete
							// hides delete again if one row is left.
							lv_addoption_work.removeView(view);
							viewWork.remove(view);
							showDelete();
							String keyid = tv_keyid.getText().toString().trim();
							// Rows without a key id were never saved, so they are only removed
							// from the screen.
							if (!TextUtils.isEmpty(keyid)) {
								org.json.JSONObject param = new org.json.JSONObject();
								try {
									param.put("resumeId", resumeId);
									param.put("keyId", tv_keyid.getText().toString().trim());
								} catch (org.json.JSONException e) {
									e.printStackTrace();
								}
								HashMap<String, Object> params = new HashMap<String, Object>();
								// Unlike save, this request puts the data as a JSON string built
								// with org.json.
								params.put("data", param.toString());
								params.put("imei", telephonyManager.getDeviceId());
								params.put("sid", UserInfo.getSid(mContext));
								System.out.println(param.toString());
								Util.deleteData(params, "/personal/resume/delworkfrommobile", mContext);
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

	private CharSequence temp;// 监听前的文本
	private int editStart;// 光标开始位置
	private int editEnd;// 光标结束位置
	/**
	 * Description limit in characters; the counter shows how many are left.
	 */
	private final int charMaxNum = 800;
	private int sianaturelength = 0;
	private String lengthprompt = "";

	/**
	 * Recomputes a row's remaining-character counter after every edit, including setText during
	 * preload.
	 */
	class DescriptionWatcher implements TextWatcher {
		private View view;

		public DescriptionWatcher(View view) {
			this.view = view;
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			temp = s;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// Re-finds the widgets in this watcher's own row, which also points the shared
			// description fields at that row.
			tv_work_description = (TextView) view.findViewById(R.id.tv_work_description);
			ev_work_description = (EditText) view.findViewById(R.id.ev_work_description);
			editStart = ev_work_description.getSelectionStart();
			editEnd = ev_work_description.getSelectionEnd();
			// Counts bytes in the platform default charset rather than characters.
			sianaturelength = ev_work_description.getText().toString().getBytes().length;
			// The byte count divided by 3 is treated as characters: 30 Chinese characters are 90
			// bytes, leaving 800 - 30 = 770, while 30 ASCII letters are 30 bytes, leaving 790.
			lengthprompt = (charMaxNum - sianaturelength / 3) + "";
			// The counter turns all_ff7300 once the estimate reaches 800, that is, at 2400 bytes
			// or more; otherwise it stays all_383838.
			if ((sianaturelength / 3) > charMaxNum - 1) {
				tv_work_description.setTextColor(getResources()
						.getColor(R.color.all_ff7300));
			} else {
				tv_work_description.setTextColor(getResources()
						.getColor(R.color.all_383838));
			}
			tv_work_description.setText(lengthprompt);
		}
	}

}
