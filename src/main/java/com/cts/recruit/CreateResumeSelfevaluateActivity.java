/*
 * Edits the resume's self-evaluation text in one field, with a live counter of remaining
 * characters against an 800-character limit. The counter estimates characters as UTF-8 byte count
 * divided by three, stored in sianaturelength and reused by checkValue. save checks the text, sets
 * an OK result, and posts the text with the resume id. A static handler lets other code show or
 * hide a progress dialog by sending messages 3 and 4.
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
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.cts.recruit.base.BaseActivity;
import com.cts.recruit.beans.ChoiceBean;
import com.cts.recruit.beans.SelfEvaluationBean;
import com.cts.recruit.utils.UserInfo;
import com.cts.recruit.utils.Util;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CreateResumeSelfevaluateActivity extends BaseActivity implements View.OnClickListener {

	private EditText ev_train_evaluate;
	private TextView tv_train_evaluate;
	private String selfEvaluation;
	private Intent intent;  
	private String resumeId;
	private String sianature = "0" ;
	/**
	 * Byte length of the current text, refreshed by the watcher on every edit and read by
	 * checkValue.
	 */
	private int sianaturelength = 0;
	private String lengthprompt = "";
	ChoiceBean ch;
	SelfEvaluationBean resume = new SelfEvaluationBean();
	private int count = 0;
	private String types = "";
	private boolean one = false;
	/**
	 * Static so other classes can reach the live screen; onCreate replaces it each time the
	 * activity is created.
	 */
	public static Handler handler;
	List<SelfEvaluationBean> list;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_create_resume_selfevaluation);
		init();
		 handler = new Handler() {

				public void handleMessage(Message msg) {
					switch (msg.what) {

					// Message 3 opens a progress dialog and message 4 closes it.
					case 3:

						Util.startProgressDialog(CreateResumeSelfevaluateActivity.this, "简历发布中...", true);
						break;
					case 4:
						Util.stopProgressDialog();
						break;
					}
				}
			};
	}

	private void init() {
		intent = new Intent();
		intent = getIntent();
		types = intent.getStringExtra("type");
		resumeId = intent.getStringExtra("resumeId");
		selfEvaluation = intent.getStringExtra("selfEvaluation");
		ev_train_evaluate = (EditText) findViewById(R.id.ev_train_evaluate);
		tv_train_evaluate = (TextView) findViewById(R.id.tv_train_evaluate);
		// The watcher is attached before the saved text is set, so a preloaded evaluation updates
		// the counter immediately.
		ev_train_evaluate.addTextChangedListener(mTextWatcher);
		lengthprompt = "800";
		tv_train_evaluate.setText(lengthprompt);
		if(!TextUtils.isEmpty(selfEvaluation)){
			ev_train_evaluate.setText(selfEvaluation);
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
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		default:
			break;
		}
	}
	/**
	 * 
	 * 描述: 隐藏键盘
	 * 
	 * 
	 ******************************************************/
	public void keyboardHide() {
		if (getCurrentFocus() != null) {
			((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}
	/**
	 * 
	 * 描述: 显示键盘
	 * 
	 * 
	 ******************************************************/
	 public void keyboardShow(EditText ev) {
		((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(ev, InputMethodManager.SHOW_IMPLICIT);
	}
	

		/**
		 * 描述:显示吐司
		 ******************************************************/
		public void showToast(String str) {

				Toast.makeText(this, str, Toast.LENGTH_LONG).show();

		}
		
		/**
		* 描述:  点击后退按钮
		******************************************************/
		public void getBack(View v) {
			keyboardHide();
			this.finish();
		}
		/**
		* 描述:  校验数据合法性
		******************************************************/
		public boolean checkValue(){
			boolean value = false;
			selfEvaluation = ev_train_evaluate.getText().toString().trim();
			if(TextUtils.isEmpty(selfEvaluation)){
				showToast("请填写自我评价");
			}else{
				// Uses the byte count from the watcher: 2430 bytes count as 810 characters, so the
				// message reports 10 too many.
				if ((sianaturelength / 3)> 800){
		   			String sianaturelengths = String.format(getString(R.string.delete_individuality_signature), sianaturelength/ 3 - 800 + "");
		   			showToast(sianaturelengths);
				}else{
						value =true;
				}
			}
			return value;
		}
		/**
		* 描述: 保存内容
		******************************************************/
		public void save(View v) {
			keyboardHide();
			if(checkValue()){
				count = 0;
				Intent data = new Intent();
				data.putExtra("data", count);
				data.putExtra("types", types);
				// The OK result is set before the request, so the caller sees success once this
				// screen finishes.
				setResult(RESULT_OK, data);
				
				JSONObject param = new JSONObject();
				try {
					// The trimmed text taken by checkValue is sent, not the raw field content.
					param.put("selfEvaluation", selfEvaluation);
					param.put("resumeId", resumeId);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				HashMap<String, Object> params = new HashMap<String, Object>();
				params.put("data", param);
				params.put("imei", telephonyManager.getDeviceId());
				params.put("sid", UserInfo.getSid(mContext));
				Util.commitDatas(params, "/personal/resume/editmyEvafrommobile", CreateResumeSelfevaluateActivity.this);
			}
		}
		TextWatcher mTextWatcher = new TextWatcher() {
			private CharSequence temp;// 变化后的文本
			private int editStart;// 光标开始位置
			private int editEnd;// 光标结束位置

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				temp = s;
			}

			@Override
			public void afterTextChanged(Editable s) {
				editStart = ev_train_evaluate.getSelectionStart();
			    editEnd = ev_train_evaluate.getSelectionEnd();
			    // 按字节数除以3估算剩余可输入字数
			    sianaturelength = ev_train_evaluate.getText().toString().getBytes().length;
			    lengthprompt = (800 - sianaturelength/3) + "";
				// The counter turns the all_ff7300 colour once the estimate reaches 800, and
				// returns to all_383838 below that.
				if (sianaturelength / 3> 799){
					tv_train_evaluate.setTextColor(getResources().getColor(R.color.all_ff7300));
			    }else{
			    	tv_train_evaluate.setTextColor(getResources().getColor(R.color.all_383838));
			    }
			    tv_train_evaluate.setText(lengthprompt);
			}

		};

}
