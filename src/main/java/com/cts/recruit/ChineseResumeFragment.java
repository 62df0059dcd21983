/*
 * Shows the completion of one resume, section by section, and lets the user rename it, toggle
 * whether it is public, and open an editor screen for each section. The resume id, the operation
 * type and a score come from the hosting screen's intent in init. Each onResume posts the resume
 * id to the server, and the callback parses the reply into preview. It then sends message 3 to the
 * static handler, which runs getValue on the main thread to fill the name, the public flag and
 * eleven percentage rows. Section clicks need preview to be loaded first, and saveResume sends the
 * name and flag to the rename endpoint.
 */
package com.cts.recruit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.cts.recruit.base.BaseFragment;
import com.cts.recruit.beans.BasicInformationBean;
import com.cts.recruit.beans.CertificateBean;
import com.cts.recruit.beans.EducationExperienceBean;
import com.cts.recruit.beans.JobIntensionBean;
import com.cts.recruit.beans.LanguageBean;
import com.cts.recruit.beans.PreviwResumeBean;
import com.cts.recruit.beans.ProjectExperienceBean;
import com.cts.recruit.beans.ResumeBean;
import com.cts.recruit.beans.RewardsBean;
import com.cts.recruit.beans.SelfEvaluationBean;
import com.cts.recruit.beans.SkillBean;
import com.cts.recruit.beans.TrainingExperienceBean;
import com.cts.recruit.beans.WorkExperienceBean;
import com.cts.recruit.utils.UserInfo;
import com.cts.recruit.utils.Util;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ChineseResumeFragment extends BaseFragment implements
		View.OnClickListener {
	/**
	 * Static and public, so it can be reached from outside this fragment: 1 finishes the host, 2
	 * saves, 3 renders preview and 4 closes the progress dialog. Within this file only message 3
	 * is sent, from acquireData.
	 */
	public static Handler handler;
	private EditText ev_resumename;
	private CheckBox cv_open;
	private LinearLayout lv_open;
	/**
	 * Static, and taken from the host intent in init; onResume, saveResume and every editor intent
	 * read it, so init must run before them.
	 */
	static String resumeId = "";
	private ImageView iv_resume_basic;
	private ImageView iv_resume_job;
	private ImageView iv_resume_education;
	private ImageView iv_resume_train;
	private ImageView iv_resume_word;
	private ImageView iv_resume_language;
	private ImageView iv_resume_skill;
	private ImageView iv_resume_project;
	private ImageView iv_resume_appraise;
	private ImageView iv_resume_awards;
	private ImageView iv_resume_certificate;
	private TextView tv_resume_basic;
	private TextView tv_resume_job;
	private TextView tv_resume_education;
	private TextView tv_resume_train;
	private TextView tv_resume_word;
	private TextView tv_resume_language;
	private TextView tv_resume_skill;
	private TextView tv_resume_project;
	private TextView tv_resume_appraise;
	private TextView tv_resume_awards;
	private TextView tv_resume_certificate;
	private List<BasicInformationBean> baslist;
	private List<JobIntensionBean> joblist;
	private List<EducationExperienceBean> edulist;
	private List<TrainingExperienceBean> tralist;
	private List<WorkExperienceBean> worlist;
	private List<ProjectExperienceBean> prolist;
	private List<RewardsBean> rewlist;
	private List<CertificateBean> cerlist;
	private List<LanguageBean> lanlist;
	private List<SkillBean> skilist;
	private List<SelfEvaluationBean> sellist;
	private String resumename = "";
	private Intent datas, intent;
	private String type = "";
	private String area = "";
	private String job = "";
	private ResumeBean resume = new ResumeBean();
	/**
	 * Completion percentages per section, shown as text such as "85%" by showCount.
	 */
	private int eduscore = 0, trascore = 0, worscore = 0, proscore = 0,
			rewscore = 0, cerscore = 0, basscore = 0, jobscore = 0,
			lanscore = 0, skiscore = 0, selscore = 0;
	/**
	 * State numbers per section that pick the icon in showCount: 3 gives high, 2 gives middle, and
	 * any other value gives low.
	 */
	private int edustatem = 0, trastatem = 0, worstatem = 0, prostatem = 0,
			rewstatem = 0, cerstatem = 0, basstatem = 0, jobstatem = 0,
			lanstatem = 0, skistatem = 0, selstatem = 0;
	private int educationIntegrity,trainIntegrity,workIntegrity,projectIntegrity,awardsIntegrity;
	private int certificateIntegrity,basicIntegrity,jobIntegrity,languageIntegrity,skillIntegrity,selfIntegrity;
	private List<EducationExperienceBean> eduEx;
	private List<TrainingExperienceBean> train;
	private List<WorkExperienceBean> workEx;
	private List<ProjectExperienceBean> project;
	private List<RewardsBean> reward;
	private List<CertificateBean> relevan;
	private List<LanguageBean> language;
	private List<SkillBean> skill;
	private List<ResumeBean> reslist;
	
	/**
	 * counts holds the "score" extra from the host intent, 0 when the extra is absent.
	 */
	int counts=0,count=0;

	
	/**
	 * Inflates with a null parent, so the layout's root parameters are not applied against the
	 * container.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.activity_chinese_resume, null);
		return mView;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The handler is created before init and before onResume starts a fetch, so the fetch
		// callback always finds it non-null.
		handler=new Handler(){
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 1:
					getBack();
					break;
				case 2:
					saveResume();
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
		
		// init starts the loading dialog, which acquireData closes when a reply arrives.
		init();
	}

	/**
	 * Reads the intent extras and binds every score icon, percentage label and clickable row of
	 * the layout to this fragment.
	 */
	private void init() {
		Util.startProgressDialog(mContext, "加载中...", true);
		/** 跳转标志 */
		datas = new Intent();
		/** 简历操作类型 */
		intent = mContext.getIntent();
		type = intent.getStringExtra("type");
		resumeId = intent.getStringExtra("resumeId");
		counts = intent.getIntExtra("score", 0);

		/** 各项分数图框 */
		iv_resume_basic = (ImageView)mView.findViewById(R.id.iv_resume_basic);
		iv_resume_job = (ImageView)mView.findViewById(R.id.iv_resume_job);
		iv_resume_education = (ImageView)mView.findViewById(R.id.iv_resume_education);
		iv_resume_train = (ImageView)mView.findViewById(R.id.iv_resume_train);
		iv_resume_word = (ImageView)mView.findViewById(R.id.iv_resume_word);
		iv_resume_language = (ImageView)mView.findViewById(R.id.iv_resume_language);
		iv_resume_skill = (ImageView)mView.findViewById(R.id.iv_resume_skill);
		iv_resume_project = (ImageView)mView.findViewById(R.id.iv_resume_project);
		iv_resume_appraise = (ImageView)mView.findViewById(R.id.iv_resume_appraise);
		iv_resume_awards = (ImageView)mView.findViewById(R.id.iv_resume_awards);
		iv_resume_certificate = (ImageView)mView.findViewById(R.id.iv_resume_certificate);

		/** 各项分数具体的百分比 */
		tv_resume_basic = (TextView)mView.findViewById(R.id.tv_resume_basic);
		tv_resume_job = (TextView)mView.findViewById(R.id.tv_resume_job);
		tv_resume_education = (TextView)mView.findViewById(R.id.tv_resume_education);
		tv_resume_train = (TextView)mView.findViewById(R.id.tv_resume_train);
		tv_resume_word = (TextView)mView.findViewById(R.id.tv_resume_word);
		tv_resume_language = (TextView)mView.findViewById(R.id.tv_resume_language);
		tv_resume_skill = (TextView)mView.findViewById(R.id.tv_resume_skill);
		tv_resume_project = (TextView)mView.findViewById(R.id.tv_resume_project);
		tv_resume_appraise = (TextView)mView.findViewById(R.id.tv_resume_appraise);
		tv_resume_awards = (TextView)mView.findViewById(R.id.tv_resume_awards);
		tv_resume_certificate = (TextView)mView.findViewById(R.id.tv_resume_certificate);
		
		ev_resumename = (EditText)mView.findViewById(R.id.ev_resumename);
		cv_open = (CheckBox)mView.findViewById(R.id.cv_open);
		lv_open = (LinearLayout) mView.findViewById(R.id.lv_open);

		/** 各项单击事件实现 */
		lv_open.setOnClickListener(this);
		mView.findViewById(R.id.lv_resume_basic).setOnClickListener(this);
		mView.findViewById(R.id.lv_resume_job).setOnClickListener(this);
		mView.findViewById(R.id.lv_resume_education).setOnClickListener(this);
		mView.findViewById(R.id.lv_resume_train).setOnClickListener(this);
		mView.findViewById(R.id.lv_resume_word).setOnClickListener(this);
		mView.findViewById(R.id.lv_resume_language).setOnClickListener(this);
		mView.findViewById(R.id.lv_resume_skill).setOnClickListener(this);
		mView.findViewById(R.id.lv_resume_project).setOnClickListener(this);
		mView.findViewById(R.id.lv_resume_appraise).setOnClickListener(this);
		mView.findViewById(R.id.lv_resume_awards).setOnClickListener(this);
		mView.findViewById(R.id.lv_resume_certificate).setOnClickListener(this);
	}

	/**
	 * The parsed server reply; it stays null until the first successful fetch, and onClick refuses
	 * to open editors while it is null.
	 */
	PreviwResumeBean preview;

	/**
	 * Runs on the main thread through handler message 3, copies each section's percentage and
	 * state out of preview into the fields, and redraws the rows.
	 */
	private void getValue() {
		if (preview != null) {
			// "1" means public, the same encoding saveResume sends back.
			cv_open.setChecked(preview.getOpens().equals("1"));
			ev_resumename.setText(preview.getResumeName());

			basscore = preview.getBasescorepersent();
			basstatem = preview.getBasescorestatenum();
			jobscore = preview.getPositionscorepersent();
			jobstatem = preview.getPositionscorestatenum();

			eduscore = preview.getEduscorepersent();
			edustatem = preview.getEduscorestatenum();
			trascore = preview.getTrainScorepersent();
			trastatem = preview.getTrainScorestatenum();
			worscore = preview.getWorkScorepersent();
			worstatem = preview.getWorkScorestatenum();

			lanscore = preview.getLanScorepersent();
			lanstatem = preview.getLanScorestatenum();
			skiscore = preview.getSkillScorepersent();
			skistatem = preview.getSkillScorestatenum();
			proscore = preview.getProkScorepersent();
			prostatem = preview.getProScorestatenum();
			selscore = preview.getSelfscorepersent();
			selstatem = preview.getSelfscorestatenum();
			rewscore = preview.getRewardScorepersent();
			rewstatem = preview.getRewardScorestatenum();
			cerscore = preview.getRelScorepersent();
			cerstatem = preview.getRelScorestatenum();

			// A section is drawn only when both its percentage and its state are non-negative;
			// otherwise its row keeps what the layout shows.
			if (basscore >= 0 && basstatem >= 0) {
				showCount(basscore, basstatem, iv_resume_basic,tv_resume_basic);
			}
			if (jobscore >= 0 && jobstatem >= 0) {
				showCount(jobscore, jobstatem, iv_resume_job,tv_resume_job);
			}
			if (eduscore >= 0 && edustatem >= 0) {
				showCount(eduscore, edustatem, iv_resume_education,tv_resume_education);
			}
			if (trascore >= 0 && trastatem >= 0) {
				showCount(trascore, trastatem, iv_resume_train,tv_resume_train);
			}
			if (worscore >= 0 && worstatem >= 0) {
				showCount(worscore, worstatem, iv_resume_word,tv_resume_word);
			}
			if (proscore >= 0 && prostatem >= 0) {
				showCount(proscore, prostatem, iv_resume_project,tv_resume_project);
			}

			if (cerscore >= 0 && cerstatem >= 0) {
				showCount(cerscore, cerstatem, iv_resume_certificate,tv_resume_certificate);
			}
			if (lanscore >= 0 && lanstatem >= 0) {
				showCount(lanscore, lanstatem, iv_resume_language,tv_resume_language);
			}
			if (skiscore >= 0 && skistatem >= 0) {
				showCount(skiscore, skistatem, iv_resume_skill,tv_resume_skill);
			}
			if (selscore >= 0 && selstatem >= 0) {
				showCount(selscore, selstatem, iv_resume_appraise,tv_resume_appraise);
			}
			if (rewscore >= 0 && rewstatem >= 0) {
				showCount(rewscore, rewstatem, iv_resume_awards,tv_resume_awards);
			}
		}
	}

	/**
	 * Refetches on every resume, including the return from an editor screen, so the rows reflect
	 * what the server holds after an edit.
	 */
	@Override
	public void onResume() {
		super.onResume();
		

		// The request body is a JSON string {"resumeId": id}, sent together with the session id
		// and the device id.
		JSONObject param = new JSONObject();
		try {
			param.put("resumeId", resumeId);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("data", param.toString());
		params.put("sid", UserInfo.getSid(mContext));
		params.put("imei", telephonyManager.getDeviceId());
		
		// The reply arrives asynchronously, and preview is replaced only when the server answers
		// with r true.
		acquireData(params);
		
	}

	/**
	 * Each section row opens its editor with its own request code, which onActivityResult uses to
	 * decide which score field to update.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		/** 是否公开 */
		case R.id.lv_open:
			// The whole row toggles the checkbox, so a tap anywhere on it flips the public flag.
			boolean ischeck = cv_open.isChecked();
			if (ischeck) {
				cv_open.setChecked(false);
			} else {
				cv_open.setChecked(true);
			}
			break;
		/** 基本信息 */
		case R.id.lv_resume_basic:
			// datas is a single Intent reused for every click, so extras put by earlier clicks
			// stay on it along with the new ones.
			if (preview != null) {
				datas.putExtra("type", "MODIFY");
				datas.putExtra("resumeId", resumeId + "");
				datas.putExtra("data", preview);
				datas.setClass(mContext, CreateResumeBasicActivity.class);
				startActivityForResult(datas, 10000);
			} else {
				showToast("您的网络不给力...请稍后再试...");
			}
			break;
		/** 求职意向 */
		case R.id.lv_resume_job:
			if (preview != null) {
				datas.putExtra("type", "MODIFY");
				datas.putExtra("resumeId", resumeId + "");
				datas.putExtra("data", preview);
				datas.setClass(mContext, CreateResumeJobActivity.class);
				startActivityForResult(datas, 10001);
			} else {
				showToast("您的网络不给力...请稍后再试...");
			}
			break;
		/** 教育经历 */
		case R.id.lv_resume_education:
			if (preview != null) {
				datas.putExtra("type", "MODIFY");
				datas.putExtra("resumeId", resumeId + "");
				datas.putExtra("data", preview);
				datas.setClass(mContext, CreateResumeEducationkActivity.class);
				// Education uses request code 300, while the other sections use 10000 to 10010,
				// and onActivityResult matches on 300.
				startActivityForResult(datas, 300);
			} else {
				showToast("您的网络不给力...请稍后再试...");
			}
			break;
		/** 培训经历 */
		case R.id.lv_resume_train:
			if (preview != null) {
				datas.putExtra("type", "MODIFY");
				datas.putExtra("resumeId", resumeId + "");
				datas.putExtra("data", preview);
				datas.setClass(mContext, CreateResumeTrainActivity.class);
				startActivityForResult(datas, 10003);
			} else {
				showToast("您的网络不给力...请稍后再试...");
			}
			break;
		/** 工作经历 */
		case R.id.lv_resume_word:
			if (preview != null) {
				datas.putExtra("type", "MODIFY");
				datas.putExtra("resumeId", resumeId + "");
				datas.putExtra("data", preview);
				datas.setClass(mContext, CreateResumeWorkActivity.class);
				startActivityForResult(datas, 10004);
			} else {
				showToast("您的网络不给力...请稍后再试...");
			}
			break;
		/** 语言能力 */
		case R.id.lv_resume_language:
			if (preview != null) {
				datas.putExtra("type", "MODIFY");
				datas.putExtra("resumeId", resumeId + "");
				datas.putExtra("data", preview);
				datas.setClass(mContext, CreateResumeLanguageActivity.class);
				startActivityForResult(datas, 10005);
			} else {
				showToast("您的网络不给力...请稍后再试...");
			}
			break;
		/** 专业技能 */
		case R.id.lv_resume_skill:
			if (preview != null) {
				datas.putExtra("type", "MODIFY");
				datas.putExtra("resumeId", resumeId + "");
				datas.putExtra("data", preview);
				datas.setClass(mContext, CreateResumeSkillActivity.class);
				startActivityForResult(datas, 10006);
			} else {
				showToast("您的网络不给力...请稍后再试...");
			}
			break;
		/** 项目经验 */
		case R.id.lv_resume_project:
			if (preview != null) {
				datas.putExtra("type", "MODIFY");
				datas.putExtra("resumeId", resumeId + "");
				datas.putExtra("data", preview);
				datas.setClass(mContext, CreateResumeProjectActivity.class);
				startActivityForResult(datas, 10007);
			} else {
				showToast("您的网络不给力...请稍后再试...");
			}
			break;
		/** 自我评价 */
		case R.id.lv_resume_appraise:
			if (preview != null) {
				datas.putExtra("type", "MODIFY");
				datas.putExtra("resumeId", resumeId + "");
				// The self-evaluation editor receives only the evaluation text from preview
				// instead of the whole preview bean.
				datas.putExtra("selfEvaluation",preview.getSelfEvaluation());
				datas.setClass(mContext, CreateResumeSelfevaluateActivity.class);
				startActivityForResult(datas, 10008);
			} else {
				showToast("您的网络不给力...请稍后再试...");
			}
			break;
		/** 获奖情况 */
		case R.id.lv_resume_awards:
			if (preview != null) {
				datas.putExtra("type", "MODIFY");
				datas.putExtra("resumeId", resumeId + "");
				datas.putExtra("data", preview);
				datas.setClass(mContext, CreateResumeRewardsActivity.class);
				startActivityForResult(datas, 10009);
			} else {
				showToast("您的网络不给力...请稍后再试...");
			}
			break;
		/** 相关证书 */
		case R.id.lv_resume_certificate:
			if (preview != null) {
				datas.putExtra("type", "MODIFY");
				datas.putExtra("resumeId", resumeId + "");
				datas.putExtra("data", preview);
				datas.setClass(mContext, CreateResumeCertificateActivity.class);
				startActivityForResult(datas, 10010);
			} else {
				showToast("您的网络不给力...请稍后再试...");
			}
			break;
		}
	}

	/** 隐藏键盘 */
	public void keyboardHide() {
		// The keyboard is hidden through the focused view's window token, so nothing happens when
		// no view has focus.
		if (mContext.getCurrentFocus() != null) {
			InputMethodManager imm = (InputMethodManager) mContext
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(mContext.getCurrentFocus()
					.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/** 显示键盘 */
	public void keyboardShow(EditText ev) {
		// SHOW_IMPLICIT asks for the keyboard as a soft request, which the input method may
		// ignore.
		InputMethodManager imm = (InputMethodManager) mContext
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(ev, InputMethodManager.SHOW_IMPLICIT);
	}

	// 返回完善的数据
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled editor leaves every field unchanged.
		if (resultCode != Activity.RESULT_OK) {
			return;
		}
		// Each editor returns its new percentage under "data" (0 if absent) and an operation type
		// under "types". The job editor also returns area and job. The following onResume fetch
		// then reassigns the score fields in getValue.
		switch (requestCode) {
		case 10000:
			if (data != null) {
				basscore = data.getIntExtra("data", 0);
				type = data.getStringExtra("types");
			}
			break;
		case 10001:
			if (data != null) {
				type = data.getStringExtra("types");
				area = data.getStringExtra("area");
				job = data.getStringExtra("job");
				jobscore = data.getIntExtra("data", 0);
			}
			break;
		case 300:
			if (data != null) {
				eduscore = data.getIntExtra("data", 0);
				type = data.getStringExtra("types");
			}
			break;
		case 10003:
			if (data != null) {
				trascore = data.getIntExtra("data", 0);
				type = data.getStringExtra("types");
			}
			break;
		case 10004:
			if (data != null) {
				worscore = data.getIntExtra("data", 0);
				type = data.getStringExtra("types");
			}
			break;

		case 10005:
			if (data != null) {
				lanscore = data.getIntExtra("data", 0);
				type = data.getStringExtra("types");
			}
			break;
		case 10006:
			if (data != null) {
				skiscore = data.getIntExtra("data", 0);
				type = data.getStringExtra("types");
			}
			break;
		case 10007:
			if (data != null) {
				proscore = data.getIntExtra("data", 0);
				type = data.getStringExtra("types");
			}
			break;
		case 10008:
			if (data != null) {
				selscore = data.getIntExtra("data", 0);
				type = data.getStringExtra("types");
			}
			break;
		case 10009:
			if (data != null) {
				rewscore = data.getIntExtra("data", 0);
				type = data.getStringExtra("types");
			}
			break;
		case 10010:
			if (data != null) {
				cerscore = data.getIntExtra("data", 0);
				type = data.getStringExtra("types");
			}
			break;
		}
		
	}

	/**
	 * For example, score 60 and statem 2 show the middle icon and the text "60%".
	 */
	public void showCount(int score, int statem, ImageView iv, TextView tv) {
		if (statem == 3) {
			iv.setImageResource(R.drawable.high);
		} else if (statem == 2) {
			iv.setImageResource(R.drawable.middle);
		} else {
			iv.setImageResource(R.drawable.low);
		}
		tv.setText(score + "%");
	}

	/** 验证 */
	public boolean checkValue() {
		
		return false;
	}

	/** 文本框提示框 */
	public void showToast(String str) {
		Toast.makeText(mContext, str, Toast.LENGTH_LONG).show();
	}

	/** 返回 */
	public void getBack() {
		mContext.finish();
	}

	/**
	 * The user triggers this through handler message 2. An empty or whitespace-only name is
	 * refused with a toast, and nothing is sent.
	 */
	public void saveResume() {
		String name = ev_resumename.getText().toString().trim();
		String opens = "";
		// The public flag is encoded as "1" or "0", the same values getValue reads back.
		if (cv_open.isChecked()) {
			opens = "1";
		} else {
			opens = "0";
		}

		if (TextUtils.isEmpty(name)) {
			showToast("简历名称不能为空！");
		} else {
			JSONObject param = new JSONObject();
			try {
				param.put("resumeId", resumeId);
				param.put("opens", opens);
				param.put("resumeName", name);
			} catch (JSONException e) {
				e.printStackTrace();
			}

			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("data", param.toString());
			params.put("imei",telephonyManager.getDeviceId());
			params.put("sid", UserInfo.getSid(mContext));
			// Util.commitDatas sends the body to the rename endpoint with the same data, imei and
			// sid keys that onResume uses.
			Util.commitDatas(params, "/personal/resume/renamefrommobile",mContext);
		}
	}

	/**
	 * 把Drawable类型转换成Bitmap
	 * 
	 * @return Bitmap:返回bitmap类型
	 */
	public static Bitmap drawableToBitmap(Drawable drawable) {
		// The bitmap takes the drawable's intrinsic size. Bitmap.createBitmap rejects a width or
		// height of zero or less, so drawables without an intrinsic size, which report -1, cannot
		// be converted here.
		int w = drawable.getIntrinsicWidth();
		int h = drawable.getIntrinsicHeight();
		// Drawables that are not opaque get ARGB_8888 to keep alpha; opaque ones get RGB_565. For
		// example, an opaque 48 by 48 drawable gives a 48 by 48 RGB_565 bitmap.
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
	 * Uses the AndroidQuery instance to post params and receive the reply parsed as a JSONObject,
	 * whose r flag marks success and whose info field carries either the resume JSON or an error
	 * text.
	 */
	public void acquireData(HashMap<String, Object> params) {
		mAq.ajax("https://www.recruit-app.example/personal/resumeformobile/getResumeInfoToMobile", params, JSONObject.class,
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
						// A null object means no usable reply, so the fixed network-problem toast
						// is shown.
						if (object != null) {
							try {
								// Each branch closes the loading dialog that init opened before
								// doing its own work.
								if (object.getBoolean("r")) {
									Util.stopProgressDialog();
									String res = object.getString("info");
									// fastjson maps the info string onto PreviwResumeBean;
									// rendering goes through message 3 rather than a direct call
									// to getValue.
									preview = JSON.parseObject(res, PreviwResumeBean.class);
									System.out.println(preview);
									if(preview!=null){
										handler.sendEmptyMessage(3);
									}

								} else {
									// On r false, info holds a server message that is shown to the
									// user as a toast.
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
						// Passing the result to the base callback keeps AndroidQuery's default
						// handling after the fragment's own handling has run.
						super.callback(url, object, status);
					}
				});
	}

	
	/**
	 * Closes the progress dialog so it cannot outlive the fragment when a fetch is still pending.
	 */
	@Override
	public void onDestroy() {
	
		Util.stopProgressDialog();
		super.onDestroy();
		
	}
}
