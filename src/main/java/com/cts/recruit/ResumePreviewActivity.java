/*
 * Fetches one resume by the "resumeId" extra and lays it out in lv_resume as titled sections of
 * label/value rows. init starts a progress dialog and posts the request; the callback parses
 * "info" into PreviwResumeBean, and getValue builds every section from it. A value that isEmpty
 * treats as blank gets no row. A network failure toasts and closes the screen, while a server
 * refusal only toasts.
 */
package com.cts.recruit;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.cts.recruit.base.BaseActivity;
import com.cts.recruit.beans.CertificateBean;
import com.cts.recruit.beans.EducationExperienceBean;
import com.cts.recruit.beans.LanguageBean;
import com.cts.recruit.beans.PreviwResumeBean;
import com.cts.recruit.beans.ProjectExperienceBean;
import com.cts.recruit.beans.RewardsBean;
import com.cts.recruit.beans.SkillBean;
import com.cts.recruit.beans.TrainingExperienceBean;
import com.cts.recruit.beans.WorkExperienceBean;
import com.cts.recruit.utils.PhoneInfo;
import com.cts.recruit.utils.UserInfo;
import com.cts.recruit.utils.Util;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 完整简历预览 (read-only). Extras: resumeId, type PREVIEW. The resume is loaded as
 * ChineseResumeFragment loads it; each section is shown with the fields it holds, and a section
 * with nothing filled in stays hidden.
 */
public class ResumePreviewActivity extends BaseActivity {
	private ImageView iv_head;
	private TextView tv_resumename;
	private LinearLayout lv_resume;
	private LayoutInflater inflater;
	private Intent intent;
	/**
	 * Overwritten in init by the intent extra, which is null when the extra is absent.
	 */
	private String resumeId = "";
	/**
	 * Null until a successful response is parsed; getValue runs only when it is not null.
	 */
	PreviwResumeBean preview;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_resume_preview);
		init();
	}

	private void init() {
		intent = getIntent();
		resumeId = intent.getStringExtra("resumeId");
		// Started before the request and stopped in the callback whatever the outcome.
		Util.startProgressDialog(mContext, "加载简历信息...", true);
		inflater = LayoutInflater.from(mContext);
		iv_head = (ImageView) findViewById(R.id.iv_head);
		tv_resumename = (TextView) findViewById(R.id.tv_resumename);
		lv_resume = (LinearLayout) findViewById(R.id.lv_resume);

		JSONObject param = new JSONObject();
		try {
			// org.json drops a key whose value is null, so a missing extra sends "{}" as data.
			param.put("resumeId", resumeId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		HashMap<String, Object> params = new HashMap<String, Object>();
		// The resume id travels as a JSON string inside the "data" form field, next to sid and
		// imei.
		params.put("data", param.toString());
		params.put("sid", UserInfo.getSid(mContext));
		params.put("imei", new PhoneInfo(mContext).getDeviceId());
		acquireData(params);
	}

	public void acquireData(HashMap<String, Object> params) {
		mAq.ajax("https://www.recruit-app.example/personal/resumeformobile/getResumeInfoToMobile", params, JSONObject.class,
				new AjaxCallback<JSONObject>() {

					@Override
					public void callback(String url, JSONObject object,
							AjaxStatus status) {
						System.out.println("url:" + url);
						System.out.println("object:" + object);
						Util.stopProgressDialog();
						if (object != null) {
							try {
								// "r" true: "info" is the resume; false: "info" is a message.
								if (object.getBoolean("r")) {
									preview = JSON.parseObject(object.getString("info"),
											PreviwResumeBean.class);
									if (preview != null) {
										getValue();
									}
								} else {
									showToast(object.getString("info"));
								}
							} catch (JSONException e) {
								// A missing "r" or "info" ends here; the progress dialog is
								// already closed and the screen stays empty.
								e.printStackTrace();
							}
						} else {
							showToast(Util.NETWORK_ERROR);
							// With no response there is nothing to show, so the screen closes
							// after the toast.
							finish();
						}
						super.callback(url, object, status);
					}
				});
	}

	private void getValue() {
		String head = preview.getHead();
		if (!isEmpty(head)) {
			// The arguments turn on memory and file caching, set no target width, and show
			// job_photo if loading fails.
			mAq.id(iv_head).image(head, true, true, 0, R.drawable.job_photo);
		}
		tv_resumename.setText(preview.getResumeName());

		/** 基本信息 */
		LinearLayout section = addSection("基本信息");
		addRow(section, "姓名", preview.getName());
		addRow(section, "性别", preview.getSex());
		addRow(section, "民族", preview.getNation());
		addRow(section, "身高(cm)", preview.getHeight());
		// E.g. year "1990", month "5" and day "3" give "1990年5月3日". The day is added only when a
		// year produced a date.
		String birth = getDate(preview.getBirthYear(), preview.getBirthMonth());
		if (!isEmpty(birth) && !isEmpty(preview.getBirthDay())) {
			birth = birth + preview.getBirthDay() + "日";
		}
		addRow(section, "出生日期", birth);
		addRow(section, "婚姻状况", preview.getMaritalStatus());
		addRow(section, "户籍", preview.getCensusRegister());
		addRow(section, "现居住地", preview.getResidence());
		addRow(section, "通讯地址", preview.getContactAddress());
		addRow(section, "固定电话", preview.getTelephone());
		addRow(section, "手机", preview.getMobileNo());
		addRow(section, "邮箱", preview.getEmail());
		addRow(section, "QQ", preview.getQqNo());

		/** 求职意向 */
		section = addSection("求职意向");
		addRow(section, "期望职位", preview.getSeekPosition());
		addRow(section, "职位类别", preview.getPositionType());
		addRow(section, "工作区域", preview.getWorkAreas());
		addRow(section, "期望行业", preview.getIndustryExpectations());
		// E.g. "5000" becomes "5000元/月", and csalary "1" turns it into "5000元/月（工资保密）". An empty
		// amount with csalary "1" leaves just "（工资保密）".
		String salary = isEmpty(preview.getSalaryExpectation()) ? ""
				: preview.getSalaryExpectation() + "元/月";
		if ("1".equals(preview.getCsalary())) {
			salary = salary + "（工资保密）";
		}
		addRow(section, "期望薪资", salary);
		addRow(section, "目前状况", preview.getCurrentStatus());
		addRow(section, "到岗时间", preview.getCheckTime());
		addRow(section, "工作天数", preview.getWorkday());
		addRow(section, "食宿要求", preview.getAccommodation());
		addRow(section, "社会保障", preview.getGuarantee());
		addRow(section, "发展方向", preview.getDevelopmentDirection());
		addRow(section, "其他要求", preview.getOtherRequirement());

		/** 教育经历 */
		section = addSection("教育经历");
		// Each education entry appends its rows to the same section body, one entry after another,
		// with no divider between them.
		List<EducationExperienceBean> eduEx = preview.getEduEx();
		if (eduEx != null) {
			for (EducationExperienceBean edu : eduEx) {
				addRow(section, "学校名称", edu.getTrainingInstitution());
				addRow(section, "专业名称", edu.getTrainingCourse());
				addRow(section, "学历", edu.getSchoolEducation());
				// getTime yields e.g. "2010年9月 至 2014年6月", or "" when neither end has a year.
				addRow(section, "在校时间", getTime(edu.getStartTimeY(), edu.getStartTimeM(),
						edu.getEndTimeY(), edu.getEndTimeM()));
				addRow(section, "证书编号", edu.getCertificateNumber());
			}
		}

		/** 培训经历 */
		section = addSection("培训经历");
		List<TrainingExperienceBean> train = preview.getTrain();
		if (train != null) {
			for (TrainingExperienceBean tra : train) {
				addRow(section, "培训机构", tra.getTrainingInstitution());
				addRow(section, "培训课程", tra.getTrainingCourse());
				addRow(section, "获得证书", tra.getCertificateName());
				addRow(section, "证书编号", tra.getCertificateNumber());
				addRow(section, "培训时间", getTime(tra.getStartTimeY(), tra.getStartTimeM(),
						tra.getEndTimeY(), tra.getEndTimeM()));
			}
		}

		/** 工作经历 */
		section = addSection("工作经历");
		List<WorkExperienceBean> workEx = preview.getWorkEx();
		if (workEx != null) {
			for (WorkExperienceBean work : workEx) {
				addRow(section, "公司名称", work.getCompanyName());
				addRow(section, "行业类别", work.getIndustryCategory());
				addRow(section, "企业性质", work.getEnterpriseProperty());
				addRow(section, "担任职位", work.getPositionsHeld());
				addRow(section, "工作时间", getTime(work.getStartTimeY(), work.getStartTimeM(),
						work.getEndTimeY(), work.getEndTimeM()));
				addRow(section, "工作描述", work.getJobDescription());
				addRow(section, "离职原因", work.getReasonsLeaving());
			}
		}

		/** 语言能力 */
		section = addSection("语言能力");
		// Only the first language entry is shown; further entries are ignored.
		List<LanguageBean> language = preview.getLanguage();
		if (language != null && language.size() > 0) {
			LanguageBean lan = language.get(0);
			addRow(section, "普通话", lan.getMandarin());
			addRow(section, "粤语", lan.getCantonese());
			addRow(section, "英语专业", lan.getEnglishMajor());
			addRow(section, "英语等级", lan.getEnglishLevel());
			addRow(section, "英语口语", lan.getColloquialEnglish());
			addRow(section, "其他外语", lan.getOtherLanguages());
		}

		/** 专业技能 */
		section = addSection("专业技能");
		addRow(section, "计算机水平", preview.getComputerAbility());
		addRow(section, "熟练程度", preview.getProficiency());
		addRow(section, "专业证书", preview.getComputerSkillDescribe());
		List<SkillBean> skill = preview.getSkill();
		// Likewise only the first skill entry is shown, after the three computer-ability rows
		// taken from the resume itself.
		if (skill != null && skill.size() > 0) {
			SkillBean ski = skill.get(0);
			addRow(section, "其他IT技能", ski.getOtherSkills());
			addRow(section, "IT熟练程度", ski.getItProficiency());
			addRow(section, "使用时间", ski.getUseTime());
			addRow(section, "技能描述", ski.getDescriptions());
		}

		/** 项目经验 */
		section = addSection("项目经验");
		List<ProjectExperienceBean> project = preview.getProject();
		if (project != null) {
			for (ProjectExperienceBean pro : project) {
				addRow(section, "项目名称", pro.getProjectName());
				addRow(section, "担任职位", pro.getHoldPost());
				addRow(section, "项目时间", getTime(pro.getStartTimeY(), pro.getStartTimeM(),
						pro.getEndTimeY(), pro.getEndTimeM()));
				addRow(section, "项目描述", pro.getProjectDescription());
				addRow(section, "责任描述", pro.getDutyDescription());
			}
		}

		/** 自我评价 */
		section = addSection("自我评价");
		addRow(section, "自我评价", preview.getSelfEvaluation());

		/** 获奖情况 */
		section = addSection("获奖情况");
		List<RewardsBean> reward = preview.getReward();
		if (reward != null) {
			for (RewardsBean rew : reward) {
				addRow(section, "奖励名称", rew.getAwardsName());
				addRow(section, "获奖日期", getDate(rew.getAwardsYTime(), rew.getAwardsMTime()));
			}
		}

		/** 相关证书 */
		section = addSection("相关证书");
		List<CertificateBean> relevan = preview.getRelevan();
		if (relevan != null) {
			for (CertificateBean cer : relevan) {
				addRow(section, "证书名称", cer.getCertificateTitle());
				addRow(section, "证书编号", cer.getCertificateNumber());
				addRow(section, "颁发机构", cer.getSsuingAuthority());
				addRow(section, "颁发日期", getDate(cer.getIssuanceDateY(), cer.getIssuanceDateM()));
				if (!isEmpty(cer.getImgpath())) {
					// A single space passes isEmpty, so a row is created with no real text. Its
					// value view is then hidden and its image view shown in its place.
					View row = addRow(section, "证件图片", " ");
					row.findViewById(R.id.tv_row_value).setVisibility(View.GONE);
					ImageView iv_row_image = (ImageView) row.findViewById(R.id.iv_row_image);
					iv_row_image.setVisibility(View.VISIBLE);
					// The failure drawable is shown if the certificate image cannot load.
					mAq.id(iv_row_image).image(cer.getImgpath(), true, true, 0, R.drawable.failure);
				}
			}
		}
	}

	/** A section title with an empty body; the section shows once a row is added to it. */
	private LinearLayout addSection(String title) {
		// Inflated without a parent and then added to lv_resume, so sections appear in the order
		// getValue creates them.
		View view = inflater.inflate(R.layout.item_preview_resume_section, null);
		((TextView) view.findViewById(R.id.tv_section_title)).setText(title);
		lv_resume.addView(view);
		// Rows go into this inner container, and addRow makes its parent visible.
		return (LinearLayout) view.findViewById(R.id.lv_section_content);
	}

	/** Adds a label/value row; an empty value ("", "0", "null") adds nothing. */
	private View addRow(LinearLayout section, String label, String value) {
		// Returns null for blank values, so a caller that uses the returned row must pass a
		// non-blank value, as the certificate image row does with " ".
		if (isEmpty(value)) {
			return null;
		}
		View row = inflater.inflate(R.layout.item_preview_resume_row, null);
		((TextView) row.findViewById(R.id.tv_row_label)).setText(label);
		((TextView) row.findViewById(R.id.tv_row_value)).setText(value);
		section.addView(row);
		((View) section.getParent()).setVisibility(View.VISIBLE);
		return row;
	}

	/** "2010年9月", or "" without a year */
	private String getDate(String year, String month) {
		if (isEmpty(year)) {
			return "";
		}
		// E.g. "2010" and "9" give "2010年9月"; "2010" with no month gives "2010年".
		return year + "年" + (isEmpty(month) ? "" : month + "月");
	}

	private String getTime(String startY, String startM, String endY, String endM) {
		String start = getDate(startY, startM);
		String end = getDate(endY, endM);
		// One side may be blank: "2010年9月" with no end year gives "2010年9月 至 ".
		if (isEmpty(start) && isEmpty(end)) {
			return "";
		}
		return start + " 至 " + end;
	}

	private boolean isEmpty(String str) {
		// "0" and the literal "null" count as blank too, so a field holding the number 0 is hidden
		// just like a missing one.
		return TextUtils.isEmpty(str) || str.equals("0") || str.equals("null");
	}

	public void showToast(String str) {
		Toast.makeText(this, str, Toast.LENGTH_LONG).show();
	}

	public void getBack(View v) {
		finish();
	}
}
