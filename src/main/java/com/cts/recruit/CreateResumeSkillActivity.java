/*
 * Edits the skill section of a resume: three choice buttons open SelectSingleActivity, and four
 * text fields are typed in directly. init pre-fills everything from a PreviwResumeBean passed in
 * the launching intent, and onActivityResult stores each picked choice as text plus id. save
 * gathers the values into a SkillBean, sends it as JSON through Util.commitDatas, and does so only
 * when checkValue finds at least one filled value. A public static handler shows or hides the
 * progress dialog for whoever posts messages 3 and 4 to it.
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
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.cts.recruit.base.BaseActivity;
import com.cts.recruit.beans.ChoiceBean;
import com.cts.recruit.beans.PreviwResumeBean;
import com.cts.recruit.beans.SkillBean;
import com.cts.recruit.utils.UserInfo;
import com.cts.recruit.utils.Util;

import java.util.HashMap;
import java.util.List;

/**
 *    @Description  个人技能信息添加界面
 */
public class CreateResumeSkillActivity extends BaseActivity implements
		OnClickListener {
	
	/**
	 * Holds the launching intent from init; onClick reuses this same object, so its resumeId and
	 * data extras also travel to the selection screen.
	 */
	private Intent intent;
	private TextView  tv_skill_computerskill,tv_skill_proficiency,tv_skill_professionaltitle,
					tv_skill_otheritskills,tv_skill_itproficiency,tv_skill_time,
					tv_skill_speciality,tv_skill_specialitys;
	private EditText ev_skill_professionaltitle,ev_skill_otheritskills,
	     			 ev_skill_time,ev_skill_speciality;
	/*简历ID*/
	private String resumeId;
	private Button bv_skill_computerskill,bv_skill_proficiency,bv_skill_itproficiency;

	//全局变量
	private String  professional,keyId,otherSkills,useTime,descriptions,
					computerAbility, itProficiency, proficiency,
					computerAbilityId, itProficiencyId,proficiencyId;
	/**
	 * Recreated on every onCreate, so it always points at the newest instance of this screen.
	 */
	public static Handler handler;
	ChoiceBean ch;
	List<SkillBean> list;
	PreviwResumeBean preview;
	/**
	 * Starts empty and is replaced in init by the first preloaded skill entry, so a save then
	 * sends that entry's keyId along with the edited values.
	 */
	SkillBean resume = new SkillBean();
	private int count = 0;
	private String  types = "";
	private int    sianaturelength =0;
	private String lengthprompt = "";
	private boolean one = false;
	//监视自我描述内容长度
	TextWatcher mTextWatcher = new TextWatcher() {
		private CharSequence temp;
		private int editStart;
		private int editEnd;

		public void afterTextChanged(Editable s) {
			editStart = ev_skill_speciality.getSelectionStart();
			editEnd = ev_skill_speciality.getSelectionEnd();
			// 设置我的优势最大值
			sianaturelength = ev_skill_speciality.getText().toString().getBytes().length;
			// For example, 10 Chinese characters give 30 bytes and show 790 remaining; two ASCII
			// letters give 2/3 = 0 and leave 800, because integer division drops the remainder.
			lengthprompt = (800 - (sianaturelength / 3)) + "";
			// Once 2400 or more bytes are typed, the counter reaches 0 or goes negative and
			// switches to the all_ff7300 color; nothing here stops further typing.
			if(sianaturelength/3>799){
				tv_skill_specialitys.setTextColor(getResources().getColor(R.color.all_ff7300));
			}else{
		        tv_skill_specialitys.setTextColor(getResources().getColor(R.color.all_383838));
			}
			tv_skill_specialitys.setText(lengthprompt);
		}

		public void beforeTextChanged(CharSequence s, int start, int count,int after) {
		}

		public void onTextChanged(CharSequence s, int start, int before,int count) {
			temp = s;
		}
	};

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_create_resume_skill);
		this.init();
		// Message 3 opens a progress dialog with a publishing text and message 4 closes it; other
		// message codes are ignored.
		handler = new Handler() {
			public void handleMessage(android.os.Message msg) {
				switch (msg.what) {
				case 3:
					Util.startProgressDialog(CreateResumeSkillActivity.this,"简历发布中...",true);
					break;
				case 4:
					Util.stopProgressDialog();
					break;
				}
			};
		};
	}

	private void init() {
		intent = new Intent();
		intent = getIntent();
		resumeId = intent.getStringExtra("resumeId");
		preview = (PreviwResumeBean) intent.getSerializableExtra("data");
		tv_skill_computerskill = (TextView) findViewById(R.id.tv_skill_computerskill);//计算机水平
		tv_skill_proficiency = (TextView)findViewById(R.id.tv_skill_proficiency);//熟练程度
		tv_skill_professionaltitle = (TextView)findViewById(R.id.tv_skill_professionaltitle);//专业证书名称
		tv_skill_otheritskills = (TextView)findViewById(R.id.tv_skill_otheritskills);//其他IT技能
		tv_skill_itproficiency = (TextView)findViewById(R.id.tv_skill_itproficiency);//IT技能熟练程度
		tv_skill_time = (TextView) findViewById(R.id.tv_skill_time);//最近使用时间
		tv_skill_speciality = (TextView)findViewById(R.id.tv_skill_speciality);//专业技能描述
		
		bv_skill_computerskill= (Button) findViewById(R.id.bv_skill_computerskill);//计算机水平选择按钮
		bv_skill_proficiency = (Button) findViewById(R.id.bv_skill_proficiency);//熟练程度选择按钮
		bv_skill_itproficiency = (Button) findViewById(R.id.bv_skill_itproficiency);//IT技能熟练程度选择按钮
		
		ev_skill_professionaltitle = (EditText)findViewById(R.id.ev_skill_professionaltitle);//专业证书名称
		ev_skill_otheritskills = (EditText)findViewById(R.id.ev_skill_otheritskills);//其他IT技能
		ev_skill_time = (EditText)findViewById(R.id.ev_skill_time);//最近使用时间
		ev_skill_speciality = (EditText)findViewById(R.id.ev_skill_speciality);//专业技能描述
		tv_skill_specialitys = (TextView)findViewById(R.id.tv_skill_specialitys);//专业技能字符捕获
		ev_skill_speciality.addTextChangedListener(mTextWatcher);//为描述内容添加字符限制监听
		// Sets the counter before any text is loaded; the setText calls later in init fire the
		// watcher and recompute it.
		lengthprompt = "800";
		tv_skill_specialitys.setText(lengthprompt);
		
		// Measuring with UNSPECIFIED specs gives the first label its natural width before layout
		// has run, so getMeasuredWidth is already valid for the calls below.
		tv_skill_computerskill.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0,
                MeasureSpec.UNSPECIFIED));
				// Gives every label the same width as the computer-skill label so the input column
				// lines up.
				getParams(tv_skill_computerskill, tv_skill_proficiency);
				getParams(tv_skill_computerskill, tv_skill_professionaltitle);
				getParams(tv_skill_computerskill, tv_skill_otheritskills);
				getParams(tv_skill_computerskill, tv_skill_itproficiency);
				getParams(tv_skill_computerskill, tv_skill_time);
				getParams(tv_skill_computerskill, tv_skill_speciality);

		// The three row containers, not the buttons, receive clicks; onClick dispatches on these
		// ids.
		findViewById(R.id.lv_skill_computerskill).setOnClickListener(this);
		findViewById(R.id.lv_skill_proficiency).setOnClickListener(this);
		findViewById(R.id.lv_skill_itproficiency).setOnClickListener(this);

        if(preview!=null){
        	// The computer ability and proficiency values are kept even when the preview has no
        	// skill entries, but the widgets are only filled when a first entry exists.
        	computerAbility = preview.getComputerAbility();
        	computerAbilityId = preview.getComputerAbilityId();
        	proficiency = preview.getProficiency();
        	proficiencyId = preview.getProficiencyId();
        	list = preview.getSkill();
        	if(list!=null&&list.size()>0){
        		resume= list.get(0);
        		  if(resume!=null){
        			  bv_skill_computerskill.setText(preview.getComputerAbility());//计算机水平
        			  bv_skill_proficiency.setText(preview.getProficiency());//熟练程度
        			  bv_skill_itproficiency.setText(resume.getItProficiency());//IT技能熟练程度
     			     /*个人技能信息输入框*/
        			  ev_skill_professionaltitle.setText(preview.getComputerSkillDescribe());//专业证书名称
        			  ev_skill_otheritskills.setText(resume.getOtherSkills());//其他IT技能
        			  ev_skill_time.setText(resume.getUseTime());//最近使用时间
        			  ev_skill_speciality.setText(resume.getDescriptions());//专业技能描述
        			  keyId = resume.getKeyId();
        			  itProficiencyId = resume.getItProficiencyId();
         		  }
        	}
        }
	}

	/**
	 * @Description 重置跳转过来的控件的宽度
	 * @param Oview
	 * @param view
	 */
	private void getParams(View Oview, View view) {
		// Requires every label to sit in a LinearLayout; other parent params would throw a
		// ClassCastException here.
		LinearLayout.LayoutParams lay = (LinearLayout.LayoutParams) view.getLayoutParams();
		lay.width = Oview.getMeasuredWidth();
		view.setLayoutParams(lay);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.lv_skill_computerskill://跳转计算机水平选择框
			// Each request code pairs with the case of the same number in onActivityResult, and
			// the type extra is overwritten each time because the intent is shared.
			intent.setClass(mContext, SelectSingleActivity.class);
			intent.putExtra("type", "COMPUTERSKILL");
			startActivityForResult(intent, 40001);
			break;
		case R.id.lv_skill_proficiency://跳转熟练程度选择框
			intent.setClass(mContext, SelectSingleActivity.class);
			intent.putExtra("type", "PROFICIENCY");
			startActivityForResult(intent, 40002);
			break;
		case R.id.lv_skill_itproficiency://跳转IT技能熟练程度选择框
			intent.setClass(mContext, SelectSingleActivity.class);
			intent.putExtra("type", "ITPROFICIENCY");
			startActivityForResult(intent, 40003);
			break;
		}
	}

	/*键盘隐藏*/
	public void keyboardHide() {
		if (getCurrentFocus() != null)
			((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
			InputMethodManager.HIDE_NOT_ALWAYS);
	}
	
	/*键盘显示*/
	public void keyboardShow(EditText ev) {
		 ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(ev, InputMethodManager.SHOW_IMPLICIT);
	}

	/**
	 * 页面返回值监测
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed picks fall through without touching the stored values.
		switch (resultCode) {
		case RESULT_OK:
			switch (requestCode) {
			//计算机水平返回值处理
			case 40001:
				if (data != null) {
					//1.获取返回值
					ch = (ChoiceBean) data.getSerializableExtra("data");
				    //2.重绘控件值
					bv_skill_computerskill.setText(ch.getContent());
		    		//3.重绘全局变量
		    		computerAbilityId = ch.getId() + "";
		    		computerAbility = ch.getContent()+"";
				}
				break;
		    //熟练程度返回值处理
			case 40002:
				if (data != null) {
					//1.获取返回值
					ch = (ChoiceBean) data.getSerializableExtra("data");
				    //2.重绘控件值
					bv_skill_proficiency.setText(ch.getContent());
		    		//3.重绘全局变量
		    		proficiencyId = ch.getId() + "";
		    		proficiency = ch.getContent()+"";
				}
				break;
		    //IT技能熟练程度返回值
			case 40003:
				if (data != null) {
					//1.获取返回值
					ch = (ChoiceBean) data.getSerializableExtra("data");
				    //2.重绘控件值
					bv_skill_itproficiency.setText(ch.getContent());
		    		//3.重绘全局变量
					itProficiencyId = ch.getId() + "";
					itProficiency = ch.getContent()+"";
				}
				break;
			}
			break;
		}
	}

	/**
	 * 检测输入信息
	 * 
	 * @return
	 */
	public boolean checkValue() {
		// The chain is else-if, so num ends at 1 as soon as any single value is non-empty and
		// stays 0 only when all seven are empty.
		boolean result = false;
		count = 0;
		int num = 0;
		// 1.获取输入值
		professional =ev_skill_professionaltitle.getText().toString().trim();//专业证书名称
		otherSkills = ev_skill_otheritskills.getText().toString().trim();//其他IT技能
		useTime = ev_skill_time.getText().toString().trim();//最近使用时间
		// Besides validating, this step stores the trimmed field text in the fields that save
		// reads next, so save must call checkValue first.
		descriptions = ev_skill_speciality.getText().toString().trim();//专业技能描述
		//2.开始捕获
		if(!TextUtils.isEmpty(computerAbility)){//获取计算机水平的值
			num++;
		}else if(!TextUtils.isEmpty(proficiency)){//获取熟练程度的值
			num++;
		}else if(!TextUtils.isEmpty(professional)){//获取专业证书名称的值
			num++;
		}else if(!TextUtils.isEmpty(otherSkills)){//获取其他IT技能的值
			num++;
		}else if(!TextUtils.isEmpty(itProficiencyId)){//获取IT技能熟练程度的值
			num++;
		}else if(!TextUtils.isEmpty(useTime)){//获取最近使用时间的值
			num++;
		}else if(!TextUtils.isEmpty(descriptions)){//获取专业技能描述的值
			num++;
		}
		//3.至少填写一项才可保存
		if(num>0){
			result = true;
		}else{
			showToast("您没有填写任何信息");
		}
		return result;
	}

	/** 显示提示
	 * @param content
	 */
	public void showToast(String content) {
		Toast.makeText(CreateResumeSkillActivity.this, content,	Toast.LENGTH_LONG).show();
	}

	/** 获取输入值
	 * @param et
	 * @return
	 */
	public String getValue(EditText et) {
		return et.getText().toString().trim();
	}
	
	/** 返回事件
	 * @param view
	 */
	public void getBack(View view){
		keyboardHide();//隐藏键盘
		finish();
	}
	
	/** 保存事件
	 * @param view
	 */
	public void save(View view){
		keyboardHide();//隐藏键盘
		if(checkValue()){//检测输入信息
			count = 0;
			// Only ids are sent for the three choices; the display texts set in onActivityResult
			// are used on screen only.
			resume.setResumeId(resumeId);//简历ID
			resume.setOtherSkills(otherSkills);//其他IT技能
			resume.setItProficiencyId(itProficiencyId);//IT技能熟练程度--Id
			resume.setUseTime(useTime);//最近使用时间
			resume.setDescriptions(descriptions);//专业技能描述
			// Holds the preloaded entry's key or null for a new entry, which lets the server tell
			// an update from an addition.
			resume.setKeyId(keyId);//保存技能项ID
			resume.setComputerAbilityId(computerAbilityId);//计算机水平--Id
			resume.setComputerSkillDescribe(professional);//专业证书名称
			resume.setProficiencyId(proficiencyId);//熟练程度--Id
			// The whole bean is sent as one JSON string under the data key, next to the device id
			// and the session id from UserInfo.
			String data = JSON.toJSONString(resume);
			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("data", data);
			params.put("imei", telephonyManager.getDeviceId());
			params.put("sid", UserInfo.getSid(mContext));
			Util.commitDatas(params, "/personal/resume/addskillfrommobile",this);
		}
	}
}
