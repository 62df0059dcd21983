/*
 * Shows a read-only preview of a resume passed in through the launching Intent under the "data"
 * extra, and posts it to the server when releaseResume is triggered. onCreate creates the static
 * handler first and then calls init, which looks up the text views and fills them through getValue
 * only when the extra is present. releaseResume sends message 3 to show a progress dialog, then
 * starts an asynchronous AQuery request with the resume's ids and text fields. The callback sends
 * message 4 to hide the dialog before it reads the JSON reply. A status of 9999 clears the resume
 * and closes the screen; any other status only shows the server message.
 */
package com.cts.recruit;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.cts.recruit.base.BaseActivity;
import com.cts.recruit.beans.ChoiceBean;
import com.cts.recruit.beans.IndustryJobBean;
import com.cts.recruit.beans.ResumeSlightBean;
import com.cts.recruit.utils.Util;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 预览简历
 */
public class SeeResumeActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Created in init and used only for the publish request in releaseResume.
	 */
	public AQuery aq;
	public long time;
	IndustryJobBean indjob;
	ChoiceBean ch;
	ResumeSlightBean resume;
	private TextView tv_work_position,tv_time,tv_resume;
	private TextView tv_name_see,tv_sex_see,tv_birth_see,tv_word_date,tv_mobileno_see,tv_education_see,
	tv_salary_see,tv_area_see,tv_position_see,tv_discribe_see;
	private Intent intent;
	private Bitmap bm;
	/**
	 * 控制发布进度框的显示与隐藏
	 */
	public static Handler handler;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_see_resume);
		// The handler is created before init, so it exists when releaseResume sends messages to
		// it. Because the field is static, each new instance of this screen replaces it, and
		// messages reach the latest instance.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 3:// 开始启动动画
					Util.startProgressDialog(SeeResumeActivity.this,"简历发布中...", true);
					break;
				
				case 4:// 停止动画
					Util.stopProgressDialog();
					break;
				}
			}
		};
		init();
	}
	/**
	 * 初始化需要用到的控件
	 */
	private void init(){
		aq=new AQuery(this);
		tv_work_position=(TextView)findViewById(R.id.tv_work_position);
		tv_time=(TextView)findViewById(R.id.tv_time);
		tv_resume=(TextView)findViewById(R.id.tv_resume);
		tv_name_see=(TextView)findViewById(R.id.tv_name_see);
		tv_sex_see=(TextView)findViewById(R.id.tv_sex_see);
		tv_birth_see=(TextView)findViewById(R.id.tv_birth_see);
		tv_word_date=(TextView)findViewById(R.id.tv_word_date);
		tv_mobileno_see=(TextView)findViewById(R.id.tv_mobileno_see);
		tv_education_see=(TextView)findViewById(R.id.tv_education_see);
		tv_salary_see=(TextView)findViewById(R.id.tv_salary_see);
		tv_area_see=(TextView)findViewById(R.id.tv_area_see);
		tv_position_see=(TextView)findViewById(R.id.tv_position_see);
		tv_discribe_see=(TextView)findViewById(R.id.tv_discribe_see);
		intent=getIntent();
		resume=new ResumeSlightBean();
		// resume holds whatever the extra holds, or null when there is none; both init and
		// releaseResume test for null before reading it.
		resume=(ResumeSlightBean) intent.getSerializableExtra("data");
		if(resume!=null){
			//对控件赋值
			getValue();
		}
	}
	/**
	 * 对控件赋值并显示
	 */
	private void getValue(){
		tv_name_see.setText(resume.getName());
		tv_sex_see.setText(resume.getSex());
		// Birth date is built from year, the 年 character, month and the 月 character, e.g. years
		// "1987" and month "03" display as 1987年03月.
		tv_birth_see.setText(resume.getYears()+"年"+resume.getMonth()+"月");
		tv_word_date.setText(resume.getWorkexperiene_months());
		tv_mobileno_see.setText(resume.getMobile());
		tv_education_see.setText(resume.getEducation());
		tv_area_see.setText(resume.getArea());
		tv_position_see.setText(resume.getSeekPosition());
		tv_discribe_see.setText(resume.getDiscribe());
	}
	/**
	 * 发布简历
	 * @param v
	 */
	public void releaseResume(View v){
		if(resume!=null){
			// Message 3 shows the progress dialog. The callback sends message 4 before it looks at
			// the body, so the dialog is also closed when the reply is null or cannot be parsed.
			handler.sendEmptyMessage(3);
			HashMap<String, Object> params = new HashMap<String, Object>();
			// Picker-based fields go to the server under id keys, while name, mobile, time and
			// discribe are sent as their stored values.
			params.put("sexid", resume.getSexId());//性别
			params.put("workid",resume.getWorkexperiene_monthsid());//工作经验
			params.put("educationid", resume.getEducationId());//学历
			params.put("areaid",resume.getAreaid());//工作地区
			params.put("positionid",resume.getSeekPositionid());//期望职位
			params.put("salaryid",resume.getSalary());//期望薪资
			params.put("name", resume.getName());//姓名
			params.put("mobile", resume.getMobile());//手机号码
			params.put("time", resume.getTime());//时间
			params.put("discribe", resume.getDiscribe());//描述
			System.out.println("params"+params.toString());

			// With a params map AQuery sends a POST and runs the callback on the UI thread, so
			// showToast and finish can be called directly inside it.
			aq.ajax("https://www.hiring.example/service/job/createresume",params,String.class,new AjaxCallback<String>(){
				@Override
			    public void callback(String url, String object, AjaxStatus status) {
					System.out.println("url:"+url);
					handler.sendEmptyMessage(4);
					JSONObject jsonObject;
					// A null body means the request produced no content; then nothing is shown to
					// the user beyond closing the dialog.
					if(object!=null){
						try {
							jsonObject = new JSONObject(object);
							// The reply must hold an integer "status" and a string "msg". If
							// either key is missing, a JSONException is thrown and only logged, so
							// no toast appears.
							int num=jsonObject.getInt("status");
							String msg=jsonObject.getString("msg");
							if(num==9999){
								showToast(msg);
								// With resume cleared, any further releaseResume call on this
								// instance does nothing.
								resume=null;
								finish();
							}else{
								showToast(msg);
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
	public void onResume() {
		super.onResume();
	}
	/**
	 * 点击事件
	 * @param v
	 */
	@Override
	public void onClick(View v) {
	}

	public void requestFocus(){
	}
	

	/**
	 * 键盘隐藏
	 */
	public void keyboardHide() {
		// Without a focused view there is no window token to pass, so the keyboard request is
		// skipped.
		if(getCurrentFocus()!=null)
		{
			InputMethodManager imm = (InputMethodManager) 
					getSystemService(Context.INPUT_METHOD_SERVICE); 
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/**
	 * 显示键盘
	 */
	public void keyboardShow(EditText ev){
		InputMethodManager imm = (InputMethodManager) 
				getSystemService(Context.INPUT_METHOD_SERVICE); 
		// SHOW_IMPLICIT asks for the soft keyboard without forcing it to appear.
		imm.showSoftInput(ev, InputMethodManager.SHOW_IMPLICIT);
	}
	
	/**
	 * 显示提示信息
	 * @param message
	 */
	public void showToast(String message) {
		Toast.makeText(SeeResumeActivity.this, message, Toast.LENGTH_LONG).show();
	}

	/**
	 * 返回
	 * 
	 * @param v
	 */
	public void getBack(View v) {
		finish();
	}
}
