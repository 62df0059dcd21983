/*
 * Lets the user fill in or edit the job-intention part of a resume, then uploads it. init reads
 * the launch intent's "type", "resumeId" and optional "data" preview bean, finds the form views
 * and, when a preview is present, copies its values into the fields and widgets. Each picker row
 * starts a chooser activity with its own request code, and onActivityResult writes the chosen
 * display name and id back into the matching pair of fields and the row's button. save runs
 * checkValue, copies the fields into a JobIntensionBean, sets the activity result, then posts the
 * bean as JSON with the device id and session id; the static handler closes the progress dialog
 * when it receives message 4.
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
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.cts.recruit.base.BaseActivity;
import com.cts.recruit.beans.ChoiceBean;
import com.cts.recruit.beans.IndustryJobBean;
import com.cts.recruit.beans.JobIntensionBean;
import com.cts.recruit.beans.PreviwResumeBean;
import com.cts.recruit.utils.UserInfo;
import com.cts.recruit.utils.Util;

import java.util.HashMap;
import java.util.List;

public class CreateResumeJobActivity extends BaseActivity implements View.OnClickListener{

	private LayoutInflater layoutInflater;
//	职位名称
	private EditText ev_job_jobname;
//	工作職位
	private Button bv_job_jobtype;
//	工作区域
	private Button bv_job_area;
//	期望行业
	private Button bv_job_trade;
//	目前的状况
	private Button bv_job_status;
//	到岗时间
	private Button bv_job_time;
//	工作日
	private Button bv_job_workday;
//	住宿
	private Button bv_job_accommodation;
//	工资是否可以保密
	private CheckBox cv_job_salary;
//	期望月薪
	private EditText ev_job_salary;
//	保障
	private Button bv_job_guarantee;
//	发展方向
	private EditText ev_job_progress;
//	其他要求
	private EditText ev_job_request;
	private TextView tv_job_progress;
	
	private TextView tv_job_request;

	private LinearLayout lv_addoption;
	/**
	 * Shared by both text watchers: holds the byte length of whichever of the two long text fields
	 * changed last, and the remaining-count text shown for it.
	 */
	private int sianaturelength =0;
	private String lengthprompt="";
	private boolean one= false;
	
	/**
	 * Set to the activity's launch intent in init; onClick reuses that same object to start most
	 * pickers, so those pickers also receive its other extras such as resumeId and data, and each
	 * click replaces its "type" extra.
	 */
	private Intent intent;
	/**
	 * Read from the launch intent once in init, before onClick overwrites that extra, and echoed
	 * back to the caller under "types" in save.
	 */
	private String types = "";
//	传递的值参数
	private String seekPosition;
	/**
	 * Each selectable item is held as a display name plus an id; both come either from the preview
	 * bean or from onActivityResult, and save copies them into the bean unchanged.
	 */
	private String positionType;
	private String positionTypeId;
	private String workAreas;
	private String workAreasId;
	private String industryExpectations;
	private String industryExpectationsId;
	private String currentStatus;
	private String currentStatusId;
	private String salaryExpectation;
	private String checkTime;
	private String checkTimeid;
	private String workday;
	private String workdayid;
	private String accommodation;
	private String accommodationId;
	private String guarantee;
	/**
	 * Salary-confidentiality flag as text: "1" when the checkbox is ticked, "0" when not; it
	 * changes only from the preview or a click on the salary row, so it stays null if neither
	 * happens.
	 */
	private String csalary;
	private String guaranteeId;
	private String developmentDirection;
	private String otherRequirement;
	/**
	 * Filled from the checkbox in checkValue but not copied into the bean; the upload uses csalary
	 * instead.
	 */
	private boolean checksalary;
	
	private LinearLayout lay_job;
	private String resumeId;
	
	/**
	 * One bean reused across saves; save overwrites every field it sends before serializing it.
	 */
	JobIntensionBean resume = new JobIntensionBean();
	/**
	 * checkValue sets this to 100, but save resets it to 0 before writing it as the job integrity
	 * and returning it under "data", so a saved form reports 0.
	 */
	private int count = 0;
	List<JobIntensionBean> list;
	IndustryJobBean indjob;
	ChoiceBean ch;
	/**
	 * Static so code outside this activity can post to it; each onCreate replaces it with a
	 * handler for the new instance, and only message 4, which stops the progress dialog, is acted
	 * on.
	 */
	public static Handler handler;
	PreviwResumeBean preview;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// init has to run after setContentView because it looks up every view by id.
		setContentView(R.layout.activity_create_resume_job);
		init();
		handler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				switch(msg.what){
				case 4:
					Util.stopProgressDialog();
					break;
				}}
				};
		
		}

	private void init() {
		intent = new Intent();
		intent = this.getIntent();
		types = intent.getStringExtra("type");
		resumeId = intent.getStringExtra("resumeId");
		
		// Optional; when absent the form starts empty and every name/id pair stays null until a
		// picker returns.
		preview = (PreviwResumeBean) intent.getSerializableExtra("data");
		bv_job_jobtype = (Button) findViewById(R.id.bv_job_jobtype);
		bv_job_area = (Button) findViewById(R.id.bv_job_area);
		bv_job_trade = (Button) findViewById(R.id.bv_job_trade);
		bv_job_status = (Button) findViewById(R.id.bv_job_status);
		bv_job_time = (Button) findViewById(R.id.bv_job_time);
		bv_job_workday = (Button) findViewById(R.id.bv_job_workday);
		bv_job_accommodation = (Button) findViewById(R.id.bv_job_accommodation);
		bv_job_guarantee = (Button) findViewById(R.id.bv_job_guarantee);
		ev_job_jobname = (EditText) findViewById(R.id.ev_job_jobname);
		ev_job_salary = (EditText) findViewById(R.id.ev_job_salary);
		ev_job_progress = (EditText) findViewById(R.id.ev_job_progress);
		ev_job_request = (EditText) findViewById(R.id.ev_job_request);
		
		tv_job_progress = (TextView) findViewById(R.id.tv_job_progress);
		tv_job_request = (TextView) findViewById(R.id.tv_job_request);
		
		// Counters start at the full allowance and are recomputed by the watchers; setting the
		// preview texts further down fires those watchers, so the counts match any loaded text.
		ev_job_progress.addTextChangedListener(mTextWatcher);
		lengthprompt = "500";
		tv_job_progress.setText(lengthprompt);
		
		ev_job_request.addTextChangedListener(mTextWatchers);
		lengthprompt = "250";
		tv_job_request.setText(lengthprompt);
		
		ev_job_salary.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {//首位为0时清空
				// Reads the view rather than s; setText("") here re-enters this callback with
				// empty text, which the isEmpty check passes over. Example: typing "0" or pasting
				// "05" clears the field, while "50" is kept.
				String	salary = ev_job_salary.getText().toString().trim();
				if (!TextUtils.isEmpty(salary)) {
					String firstChar = salary.charAt(0) + "";
					int firstDigit = Integer.parseInt(firstChar);
					if (firstDigit == 0) {
						ev_job_salary.setText("");
					}					
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}

			@Override
			public void afterTextChanged(Editable s) {
				
			}

			
		});
		
		cv_job_salary = (CheckBox) findViewById(R.id.cv_job_salary);
		
		// Clicks are taken on the surrounding row layouts, not on the buttons themselves; onClick
		// dispatches on these row ids.
		findViewById(R.id.lv_job_jobtype).setOnClickListener(this);//职位类别
		findViewById(R.id.lv_job_area).setOnClickListener(this);//工作区域
		findViewById(R.id.lv_job_trade).setOnClickListener(this);
		findViewById(R.id.lv_job_status).setOnClickListener(this);
		findViewById(R.id.lv_job_time).setOnClickListener(this);
		findViewById(R.id.lv_job_workday).setOnClickListener(this);
		findViewById(R.id.lv_job_accommodation).setOnClickListener(this);
		findViewById(R.id.lv_job_guarantee).setOnClickListener(this);
		findViewById(R.id.lv_job_salarys).setOnClickListener(this);
		
		if (preview != null) {
			seekPosition = preview.getSeekPosition();
			positionType = preview.getPositionType();
			positionTypeId = preview.getPositionTypeId();
			workAreas = preview.getWorkAreas();
			workAreasId = preview.getWorkAreasId();
			industryExpectations = preview.getIndustryExpectations();
			industryExpectationsId = preview.getIndustryExpectationsId();
			currentStatus = preview.getCurrentStatus();
			currentStatusId = preview.getCurrentStatusId();
			salaryExpectation = preview.getSalaryExpectation();
			checkTime = preview.getCheckTime();
			checkTimeid = preview.getCheckTimeId();
			workday = preview.getWorkday();
			workdayid = preview.getWorkdayId();
			accommodation = preview.getAccommodation();
			accommodationId = preview.getAccommodationId();
			guarantee = preview.getGuarantee();
			csalary= preview.getCsalary();
			guaranteeId = preview.getGuaranteeId();
			developmentDirection = preview.getDevelopmentDirection();
			otherRequirement = preview.getOtherRequirement();
			bv_job_jobtype.setText(positionType);
			bv_job_area.setText(workAreas);
			bv_job_trade.setText(industryExpectations);
			bv_job_status.setText(currentStatus);
			bv_job_time.setText(checkTime);
			bv_job_workday.setText(workday);
			bv_job_accommodation.setText(accommodation);
			bv_job_guarantee.setText(guarantee);
			ev_job_jobname.setText(seekPosition);
			// A stored salary of "0" or the literal text "null" is shown as an empty field, so the
			// user must enter a salary again before checkValue passes.
			if (TextUtils.isEmpty(salaryExpectation)) {
				ev_job_salary.setText("");
			}else {
				if (salaryExpectation.equals("0")||salaryExpectation.equals("null")) {
					ev_job_salary.setText("");
				}else {
					ev_job_salary.setText(salaryExpectation);
				}
			}
			// With no flag in the preview the checkbox keeps its layout default.
			if (!TextUtils.isEmpty(csalary)) {
				if (csalary.equals("1")) {
					cv_job_salary.setChecked(true);
				}else {
					cv_job_salary.setChecked(false);
				}
			}
			ev_job_progress.setText(developmentDirection);
			ev_job_request.setText(otherRequirement);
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
	 * Request codes select the branch in onActivityResult: 400 area, 20000 position type, 20001
	 * status, 20002 industry, 20003 workday, 20004 accommodation, 20005 guarantee, 20006 arrival
	 * time. The single-choice pickers share one activity and differ only by the "type" extra.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.lv_job_jobtype:
			//工作职位
			startActivityForResult(new Intent(mContext,SelectPositionActivity.class),20000);
			break;
		case R.id.lv_job_area:
			//工作区域
			intent.setClass(mContext, SelectAddressActivity.class);
			intent.putExtra("type", "WORKAREA");
			startActivityForResult(intent, 400);
			break;
		case R.id.lv_job_trade:
			//期望行业
			startActivityForResult(new Intent(mContext,SelectIndustryActivity.class),20002);
			break;
		case R.id.lv_job_status:
			//目前的状况
			intent.setClass(mContext, SelectSingleActivity.class);
			intent.putExtra("type", "STATUS");
			startActivityForResult(intent,20001);
			break;
		case R.id.lv_job_salarys:
			//工资保密
			 boolean ischecks =  cv_job_salary.isChecked();
			// The row toggles the checkbox by hand and keeps csalary in step with the new state.
			if (ischecks) {
				cv_job_salary.setChecked(false);
				csalary="0";
			}else {
				cv_job_salary.setChecked(true);
				csalary="1";
			}
			break;
		case R.id.lv_job_time:
			//到岗时间
			intent.setClass(mContext, SelectSingleActivity.class);
			intent.putExtra("type", "TIME");
			startActivityForResult(intent,20006);
			break;
		case R.id.lv_job_workday:
			//工作日
			intent.setClass(mContext, SelectSingleActivity.class);
			intent.putExtra("type", "DAY");
			startActivityForResult(intent,20003);
			break;
		case R.id.lv_job_accommodation:
			//住宿
			intent.setClass(mContext, SelectSingleActivity.class);
			intent.putExtra("type", "BOARD");
			startActivityForResult(intent,20004);
			break;
		case R.id.lv_job_guarantee:
			//保障
			intent.setClass(mContext, SelectSingleActivity.class);
			intent.putExtra("type", "GUARANTEE");
			startActivityForResult(intent,20005);
			break;
		}
	}
	
	/**
	 * 隐藏键盘
	 */
	public void keyboardHide(){
		//强制隐藏键盘
		if(getCurrentFocus() != null )
		{
			((InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE))
			.hideSoftInputFromWindow(getCurrentFocus()
					.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}
/**
 * 显示键盘
 * @param ev
 */
	public void keyboardShow(EditText ev){
		((InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE))
		.showSoftInput(ev, InputMethodManager.SHOW_IMPLICIT);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results other than RESULT_OK, such as a cancelled picker, leave the fields untouched; a
		// null data intent is ignored as well.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 400://工作区域
				if (data != null) {
					indjob = (IndustryJobBean) data.getSerializableExtra("data");
					// The button shows industry name and job name separated by a space, but only
					// the job name is kept in workAreas; the id is the same bean's job id.
					bv_job_area.setText(indjob.getIndustryName()+" "+indjob.getJobName());
					workAreasId = indjob.getJobId();
					workAreas= indjob.getJobName()+"";
				}
				break;
			case 20000://工作职位
				if (data != null) {
					indjob = (IndustryJobBean) data.getSerializableExtra("data");
					bv_job_jobtype.setText(indjob.getJobName()+"");
					positionTypeId = indjob.getJobId();
					positionType= indjob.getJobName()+"";
				}
				break;
			case 20001://目前的状况
				if (data != null) {
					ch = (ChoiceBean) data.getSerializableExtra("data");
					bv_job_status.setText(ch.getContent());
					// Appending "" turns the choice id into its text form, matching the string id
					// fields sent in the bean.
					currentStatusId = ch.getId()+"";
					currentStatus=ch.getContent()+"";
				}
				break;
			case 20002:
				//期望行业
				if (data != null) {
					indjob = (IndustryJobBean) data.getSerializableExtra("data");
					bv_job_trade.setText(indjob.getJobName()+"");
					industryExpectationsId = indjob.getJobId();
					industryExpectations= indjob.getJobName()+"";
				}
				break;
			case 20003:
				//工作日
				if (data != null) {
					ch = (ChoiceBean) data.getSerializableExtra("data");
					bv_job_workday.setText(ch.getContent());
					workdayid = ch.getId()+"";
					workday=ch.getContent()+"";
				}
				break;
			case 20004:
				//住宿
				if (data != null) {
					ch = (ChoiceBean) data.getSerializableExtra("data");
					bv_job_accommodation.setText(ch.getContent());
					accommodationId = ch.getId()+"";
					accommodation=ch.getContent()+"";
				}
				break;
			case 20005:
				//保障
				if (data != null) {
					ch = (ChoiceBean) data.getSerializableExtra("data");
					bv_job_guarantee.setText(ch.getContent());
					guaranteeId = ch.getId()+"";
					guarantee=ch.getContent()+"";
				}
				break;
			case 20006:
				//到岗时间
				if (data != null) {
					ch = (ChoiceBean) data.getSerializableExtra("data");
					bv_job_time.setText(ch.getContent());
					checkTimeid = ch.getId()+"";
					checkTime=ch.getContent()+"";
				}
				break;
			}
		}
	}

	/**
	 * Reads the four text fields and the checkbox into their fields, then checks required values
	 * in order: job name, position type, work area, current status, salary. Only the first missing
	 * one is reported by toast; industry, arrival time, workday, accommodation and guarantee are
	 * optional. Returns true only when all five are non-empty.
	 */
	public boolean checkValue(){
		boolean valid = false;
		seekPosition = getValue(ev_job_jobname);
		salaryExpectation = getValue(ev_job_salary);
		developmentDirection = getValue(ev_job_progress);
		otherRequirement = getValue(ev_job_request);
		checksalary = cv_job_salary.isChecked();
		count=100;
		if (TextUtils.isEmpty(seekPosition)) {
			showToast("请填职位名称");
		} else if (TextUtils.isEmpty(positionType)) {
			showToast("请选择职位类别");
		} else if (TextUtils.isEmpty(workAreas)) {
			showToast("请选择工作区域");
		} else if (TextUtils.isEmpty(currentStatus)) {
			showToast("请选择您目前的状况");
		}else if (TextUtils.isEmpty(salaryExpectation)) {
			showToast("请选择您期望的薪资");
		} else {
			valid = true;
		}
		return valid;
	}

/**
 * 提示框
 * @param message
 */
	public void showToast(String message) {
		Toast.makeText(this, message, Toast.LENGTH_LONG).show();
	}
	/**
	 * 输入框的值
	 * @param editText 输入框View
	 * @return 输入框的值
	 */
	public String getValue(EditText editText){
		// Trimmed, so a field holding only spaces counts as empty in checkValue.
		return editText.getText().toString().trim();
	}
	
	
	/**
	 * 返回
	 * @param view
	 */
	public void getBack(View view){
		// Hides the keyboard first, while the focused view still has a window token.
		keyboardHide();
		finish();
	}
	
	
	/**
	 * 创建简历
	 * @param view
	 */
	public void createResume(View view){
		// Runs validation only, showing a toast for the first missing field; the result is
		// discarded and nothing is saved or returned.
		checkValue();
	}
	

	
	/**
	 * Renders a drawable at its intrinsic size into a new bitmap, choosing ARGB_8888 when the
	 * drawable reports any transparency and the smaller RGB_565 when it is opaque. The drawable's
	 * bounds are overwritten to fill the bitmap. Bitmap.createBitmap rejects non-positive sizes,
	 * so the drawable needs a positive intrinsic width and height.
	 */
	public static Bitmap drawableToBitmap(Drawable drawable) {
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, drawable
                .getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888: Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
	
	/**
	 * 保存
	 * @param view
	 */
	public void save(View view){
		keyboardHide();
		// Nothing is saved or returned unless validation passes; checkValue has just refreshed the
		// text-field values used below.
		if(checkValue()){
			System.out.println("求职："+resumeId);
			count = 0;
			resume.setResumeId(resumeId);
			resume.setSeekPosition(seekPosition);
			resume.setPositionType(positionType);
			resume.setPositionTypeId(positionTypeId);
			resume.setWorkAreas(workAreas);
			resume.setWorkAreasId(workAreasId);
			resume.setIndustryExpectations(industryExpectations);
			resume.setIndustryExpectationsId(industryExpectationsId);
			resume.setCurrentStatus(currentStatus);
			resume.setCurrentStatusId(currentStatusId);
			resume.setSalaryExpectation(salaryExpectation);
			resume.setCheckTime(checkTime);
			resume.setCheckTimeId(checkTimeid);
			resume.setWorkday(workday);
			resume.setWorkdayId(workdayid);
			resume.setAccommodation(accommodation);
			resume.setAccommodationId(accommodationId);
			resume.setGuarantee(guarantee);
			resume.setCsalary(csalary);
			resume.setGuaranteeId(guaranteeId);
			resume.setJobIntegrity(count);
			resume.setDevelopmentDirection(developmentDirection);
			resume.setOtherRequirement(otherRequirement);

			System.out.println(resume!=null);
			boolean isnull = resume!=null? false:true;
			System.out.println(isnull);
			Intent data = new Intent();
			data.putExtra("types", types);
			data.putExtra("area", workAreas);
			data.putExtra("job", positionType);
			data.putExtra("data", count);
			// The result is set before the upload starts, so the caller receives "types", "area"
			// and "job" whether or not the request later succeeds.
			setResult(RESULT_OK, data);
			// fastjson serializes the bean through its getters; the request sends that JSON under
			// "data" together with the device id and the stored session id, and Util.commitDatas
			// is given this activity as its context.
			String json = JSON.toJSONString(resume);
			HashMap<String,Object> params = new HashMap<String, Object>();
			params.put("data", json);
			params.put("imei", telephonyManager.getDeviceId());
			params.put("sid", UserInfo.getSid(mContext));
			Util.commitDatas(params,"/personal/resume/editjobobjformmobile",this);
		}
	}
  
	 /**
	  * Remaining-character counter for the development-direction field, limit 500. It measures the
	  * field's bytes in the platform default charset and divides by 3, treating each character as
	  * three bytes. Example: 100 Chinese characters are 300 UTF-8 bytes, 300/3 = 100, so the
	  * prompt shows 400; 30 ASCII letters are 30 bytes and count as only 10.
	  */
	 TextWatcher mTextWatcher = new TextWatcher() {    
		 private CharSequence temp;//当前文本
		 private int editStart;//光标开始位置
		 private int editEnd;//光标结束位置
		 @Override   
		 public void onTextChanged(CharSequence s, int start, int before, int count) {           
			 temp = s;
		 }
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			
		}

		@Override
		public void afterTextChanged(Editable s) {
			
			editStart = ev_job_progress.getSelectionStart();
			editEnd = ev_job_progress.getSelectionEnd();
			sianaturelength = ev_job_progress.getText().toString().getBytes().length;
			//剩余字数，按每字3字节估算
			lengthprompt = (500 - sianaturelength/3)+"";
			// Switches to the highlight colour once the estimate reaches 500 characters, that is
			// at 1500 bytes or more, and back to the normal colour below that.
			if ((sianaturelength)/3>499) {
				tv_job_progress.setTextColor(getResources().getColor(R.color.all_ff7300));
			}else {
				tv_job_progress.setTextColor(getResources().getColor(R.color.all_383838));
			}
			tv_job_progress.setText(lengthprompt);
		}
	 };
	 
		/**
		 * Same estimate for the other-requirements field with a limit of 250: the highlight colour
		 * applies from 750 bytes, and 80 Chinese characters give 240 bytes, 240/3 = 80, so the
		 * prompt shows 170.
		 */
		TextWatcher mTextWatchers = new TextWatcher() {    
			 private CharSequence temp;//当前文本
			 private int editStart;//光标开始位置
			 private int editEnd;//光标结束位置
			 @Override   
			 public void onTextChanged(CharSequence s, int start, int before, int count) {           
				 temp = s;
			 }
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}

			@Override
			public void afterTextChanged(Editable s) {
				
				editStart = ev_job_request.getSelectionStart();
				editEnd = ev_job_request.getSelectionEnd();
				// Writes the shared sianaturelength and lengthprompt fields, so their values
				// describe whichever long text field changed most recently.
				sianaturelength = ev_job_request.getText().toString().getBytes().length;
				lengthprompt = (250 - sianaturelength/3)+"";
				if ((sianaturelength)/3>249) {
					tv_job_request.setTextColor(getResources().getColor(R.color.all_ff7300));
				}else {
					tv_job_request.setTextColor(getResources().getColor(R.color.all_383838));
				}
				tv_job_request.setText(lengthprompt);
			}
		 };
		 
		
}
