/*
 * Loads the signed-in user's resumes from the server and shows one chosen resume, with controls to
 * switch resumes and text panels and then go on to bid or preview. onCreate starts the background
 * request and shows a progress dialog, while initUI binds the views and hides the content until
 * data arrives. The background task parses the response into personalResumeBeans. On success
 * onPostExecute calls initData, which adds one radio button per resume and checks the first; that
 * check fires onCheckedChanged, which fills the fields. The task and the listener share
 * personalResumeBeans and personalResumeBean, and a failed load closes the activity.
 */
package com.cts.recruit;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.androidquery.callback.AjaxStatus;
import com.androidquery.callback.BitmapAjaxCallback;
import com.cts.recruit.base.BaseActivity;
import com.cts.recruit.beans.PersonalResumeBean;
import com.cts.recruit.jenn.AsynTaskHttpPost;
import com.cts.recruit.jenn.PictureTool;
import com.cts.recruit.utils.PhoneInfo;
import com.cts.recruit.utils.UserInfo;
import com.cts.recruit.utils.Util;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class TalentsHaveResumeActivity extends BaseActivity
{
	/**
	 * Used by initData to inflate one radio button per resume.
	 */
	private LayoutInflater mInflater;

	private TextView tv_have_resume_name;

	private TextView tv_have_resume_position;

	private TextView tv_have_resume_gender;

	private TextView tv_have_resume_age;

	private TextView tv_have_resume_education;

	private TextView tv_have_resume_experience;

	private TextView tv_have_resume_workaddr;

	private EditText et_have_resume_compensation;

	private RelativeLayout rl_have_resume_model;

	private EditText et_have_resume_label;

	private ScrollView sv_have_resume;

	private ImageView iv_have_resume_portrait;

	/**
	 * Resume currently shown; it stays null until a resume button is checked, and the
	 * self-assessment and evaluation branches test for that.
	 */
	private PersonalResumeBean personalResumeBean;

	/**
	 * Written by the background task and read on the UI thread; its order matches the order of
	 * buttons in rg_have_resume_my_resume, so a button's index is also its resume's index.
	 */
	private List<PersonalResumeBean> personalResumeBeans;

	private RadioGroup rg_have_resume_my_resume;

	private RadioGroup rg_have_resume_label;

	private Button bt_have_resume_preview;

	private Button bt_have_resume_submit;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		mInflater = LayoutInflater.from(this);
		setContentView(R.layout.activity_talents_have_resume);

		String sid = UserInfo.getSid(this);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// The timestamp is read from a static field of AsynTaskHttpPost, not taken from the
		// current time; sid and imei identify the caller.
		params.add(new BasicNameValuePair("timestamp", AsynTaskHttpPost.timestamp));
		params.add(new BasicNameValuePair("source", "mobileapp"));
		params.add(new BasicNameValuePair("imei", new PhoneInfo(this).getDeviceId()));
		params.add(new BasicNameValuePair("sid", sid));
		// Views are touched only when the task reports back through initData, so starting the
		// request before initUI is fine.
		new JennAsynTask().execute(params);
		Util.startProgressDialog(this, "数据加载中...", true);
		initUI();
	}

	private void initUI()
	{
		rg_have_resume_my_resume = (RadioGroup)findViewById(R.id.rg_have_resume_my_resume);
		rg_have_resume_label = (RadioGroup)findViewById(R.id.rg_have_resume_label);
		bt_have_resume_preview = (Button)findViewById(R.id.bt_have_resume_preview);
		bt_have_resume_submit = (Button)findViewById(R.id.bt_have_resume_submit);
		sv_have_resume = (ScrollView)findViewById(R.id.sv_have_resume);
		tv_have_resume_name = (TextView)findViewById(R.id.tv_have_resume_name);
		tv_have_resume_position = (TextView)findViewById(R.id.tv_have_resume_position);
		tv_have_resume_gender = (TextView)findViewById(R.id.tv_have_resume_gender);
		tv_have_resume_age = (TextView)findViewById(R.id.tv_have_resume_age);
		tv_have_resume_education = (TextView)findViewById(R.id.tv_have_resume_education);
		tv_have_resume_experience = (TextView)findViewById(R.id.tv_have_resume_experience);
		tv_have_resume_workaddr = (TextView)findViewById(R.id.tv_have_resume_workaddr);
		et_have_resume_compensation = (EditText)findViewById(R.id.et_have_resume_compensation);
		rl_have_resume_model = (RelativeLayout)findViewById(R.id.rl_have_resume_model);
		et_have_resume_label = (EditText)findViewById(R.id.et_have_resume_label);
		iv_have_resume_portrait = (ImageView)findViewById(R.id.iv_have_resume_portrait);
		bt_have_resume_submit.setOnClickListener(new JennOnClick());
		bt_have_resume_preview.setOnClickListener(new JennOnClick());
		rg_have_resume_my_resume.setOnCheckedChangeListener(new JennOnClick());
		rg_have_resume_label.setOnCheckedChangeListener(new JennOnClick());
		// The content and both buttons stay hidden until initData shows them, so neither button
		// can be pressed before resumes are loaded.
		sv_have_resume.setVisibility(View.GONE);
		bt_have_resume_preview.setVisibility(View.GONE);
		bt_have_resume_submit.setVisibility(View.GONE);
	}

	private void initData()
	{
		sv_have_resume.setVisibility(View.VISIBLE);
		bt_have_resume_preview.setVisibility(View.VISIBLE);
		bt_have_resume_submit.setVisibility(View.VISIBLE);
		// Buttons are added in list order; an empty list adds no button, nothing gets checked and
		// the fields stay blank.
		for (int i = 0; i < personalResumeBeans.size(); i++)
		{
			RadioButton radioButton = (RadioButton)mInflater.inflate(R.layout.merge_radiobutton_resume, null);
			radioButton.setText(personalResumeBeans.get(i).getResumeName());
			rg_have_resume_my_resume.addView(radioButton);
		}
		// Checking the first button fires onCheckedChanged, which selects and displays the first
		// resume; with three resumes, resume 0 is shown.
		if (rg_have_resume_my_resume.getChildCount() > 0)
		{
			((RadioButton)rg_have_resume_my_resume.getChildAt(0)).setChecked(true);
		}
	}

	public void back(View view)
	{
		// Closes the screen without setting a result.
		finish();
	}

	class JennAsynTask extends AsynTaskHttpPost
	{

		public JennAsynTask()
		{
			// Endpoint that returns the current user's resume list.
			super("https://www.jobsite.example/service/bidding/getmyresume");
		}

		@SuppressWarnings("unchecked")
		@Override
		protected String doInBackground(List<NameValuePair>... param)
		{
			String result = super.doInBackground(param);
			if (result == null)
			{
				result = null;
			}
			else
			{
				try
				{
					// The body must be a JSON object whose data member is a JSON array of resumes;
					// a parse failure is only logged and leaves result non-null, so onPostExecute
					// also checks personalResumeBeans.
					JSONObject jsonObject = new JSONObject(result);
					personalResumeBeans = JSON.parseArray(jsonObject.getString("data"), PersonalResumeBean.class);
					// A null list turns the result into null, so onPostExecute reports an error.
					if (personalResumeBeans == null)
					{
						result = null;
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
			return result;
		}

		@Override
		protected void onPostExecute(String result)
		{
			super.onPostExecute(result);
			// A failed request or an unparsed list shows the error toast and closes the activity;
			// the progress dialog is stopped on both the error and success paths.
			if (result == null || personalResumeBeans == null)
			{
				Toast.makeText(TalentsHaveResumeActivity.this, "数据出错", Toast.LENGTH_SHORT).show();
				finish();
				Util.stopProgressDialog();
				return;
			}
			initData();
			Util.stopProgressDialog();
		}
	}

	class JennOnClick implements View.OnClickListener, RadioGroup.OnCheckedChangeListener
	{

		@Override
		public void onClick(View v)
		{
			// The intents carry no extras.
			switch (v.getId())
			{
				case R.id.bt_have_resume_submit: // 提交报价
					startActivity(new Intent(TalentsHaveResumeActivity.this, TalentBiddingActivity.class));
					break;
				case R.id.bt_have_resume_preview: // 预览简历
					startActivity(new Intent(TalentsHaveResumeActivity.this, TalentsHaveResumePreviewFragmentActivity.class));
					break;
			}
		}

		@Override
		public void onCheckedChanged(RadioGroup rg, int checkedId)
		{
			// Any exception raised while filling the views is printed, and the rest of that update
			// is skipped.
			try
			{
				switch (rg.getId())
				{
					case R.id.rg_have_resume_my_resume: // 选择我的简历
						// Finds the index of the checked button; since initData added buttons in
						// the same order as personalResumeBeans, that index picks the matching
						// resume.
						for (int i = 0; i < rg.getChildCount(); i++)
						{
							if (rg.getCheckedRadioButtonId() == rg.getChildAt(i).getId())
							{
								personalResumeBean = personalResumeBeans.get(i);
							}
						}
						// The custom callback sets the image itself, rounding the bitmap's corners
						// with radius 10 first.
						mAq.id(iv_have_resume_portrait).image(personalResumeBean.getPortrait(), true, true, 0, 0, new BitmapAjaxCallback()
						{
							@Override
							protected void callback(String url, ImageView iv, Bitmap bm, AjaxStatus status)
							{
								Bitmap bitmap = PictureTool.getRoundedCornerBitmap(bm, 10.0f);
								// If no rounded bitmap is produced, the view keeps whatever image
								// it had before.
								if (bitmap != null)
								{
									iv.setImageBitmap(bitmap);
								}
							}
						});

						tv_have_resume_name.setText(personalResumeBean.getUserName());
						tv_have_resume_position.setText(personalResumeBean.getPosition());
						tv_have_resume_gender.setText(personalResumeBean.getGender());
						// Age and years of experience are numbers from the bean joined to a unit
						// suffix, so an age of 28 shows as 28 followed by the age unit.
						tv_have_resume_age.setText(personalResumeBean.getAge() + "岁");
						tv_have_resume_education.setText(personalResumeBean.getEducation());
						tv_have_resume_experience.setText(personalResumeBean.getExperience_year() + "年工作经验");
						tv_have_resume_workaddr.setText(personalResumeBean.getEare());
						et_have_resume_compensation.setText(personalResumeBean.getCompensation());
						// reset the label section to the tag view
						onCheckedChanged(rg_have_resume_label, R.id.rb_have_resume_label);
						break;
					case R.id.rg_have_resume_label: // 职业标签
						switch (checkedId)
						{
							// The tag option shows the preset layout and hides the editable text
							// box.
							case R.id.rb_have_resume_label:
								rl_have_resume_model.setVisibility(View.VISIBLE);
								et_have_resume_label.setVisibility(View.GONE);
								break;
							case R.id.rb_have_resume_myself: // 自我评价
								rl_have_resume_model.setVisibility(View.GONE);
								et_have_resume_label.setVisibility(View.VISIBLE);
								// With no resume selected yet, only the visibility changes;
								// otherwise the self-assessment HTML is rendered as styled text.
								if (personalResumeBean == null)
								{
									break;
								}
								et_have_resume_label.setText(Html.fromHtml(personalResumeBean.getSelf_assessment()));
								break;
							// The evaluation option fills the same text box, using the bean's
							// experience field instead.
							case R.id.rb_have_resume_evaluate:
								rl_have_resume_model.setVisibility(View.GONE);
								et_have_resume_label.setVisibility(View.VISIBLE);
								if (personalResumeBean == null)
								{
									break;
								}
								et_have_resume_label.setText(Html.fromHtml(personalResumeBean.getExperience()));
								break;
						}
						break;
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}

	}

}
