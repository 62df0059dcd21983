/*
 * Edits the rewards section of a resume as a vertical list of inflated rows, each holding a reward
 * name, a year-month date button and a key id. initUi builds one row per reward from the passed
 * preview bean, or one blank row. Tapping a row's date area opens SelectDateActivity, and the
 * returned year and month are written into that row. save runs checkValue, which turns every row
 * into a RewardsBean, then sets an OK result and posts the list with the resume id. Deleting a row
 * asks for confirmation; if the row has a key id, a delete request is also sent.
 */
package com.cts.recruit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.cts.recruit.base.BaseActivity;
import com.cts.recruit.beans.ChoiceBean;
import com.cts.recruit.beans.PreviwResumeBean;
import com.cts.recruit.beans.RewardsBean;
import com.cts.recruit.dialogs.Ok_Cancel_Dialog;
import com.cts.recruit.utils.UserInfo;
import com.cts.recruit.utils.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/******************************************************
* 类描述: 创建简历 ---  奖励   简历模板界面  
******************************************************/

public class CreateResumeRewardsActivity extends BaseActivity implements View.OnClickListener{
	private LinearLayout lv_action_delete;
	/**
	 * addItem points these three fields at the views of the newest row, so initUi can fill that
	 * row right after creating it.
	 */
	private EditText ev_rewards_name;
	private String startTimeY,startTimeM;
	private Button bv_rewards_date;
	private Intent intent;  
	ChoiceBean ch;
	private String types = "";
	private RewardsBean rewards;
	/**
	 * Request code that onActivityResult matches to recognise a returning date picker.
	 */
	private final int REQUEST_REWARD_DATE = 20007;  //开始时间选择
    private LayoutInflater inflater;
    private LinearLayout ll_create_resume_rewards_add;
    /**
     * One inflated row view per reward, in the order added; checkValue reads rows from here and a
     * confirmed delete removes its row.
     */
    private List<View> Views;
    /**
     * Starts as the preview's rewards; checkValue replaces it with beans rebuilt from the rows,
     * and save serialises that rebuilt list.
     */
    private List<RewardsBean> list;
    private int count = 0;
    private TextView tv_keyid;
    private String resumeId ;
	PreviwResumeBean preview;
	View view;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflater = LayoutInflater.from(mContext);
		setContentView(R.layout.activity_create_resume_rewards);
		initUi();
	}

	/**
	* 描述:  初始化组建
	******************************************************/
	private void initUi() {
		intent = new Intent();
		// This launching intent is reused in onClick as the date-picker intent, so its extras
		// travel to SelectDateActivity together with the added title.
		intent = getIntent();
		types = intent.getStringExtra("type");
		resumeId = intent.getStringExtra("resumeId");
		preview = (PreviwResumeBean) intent.getSerializableExtra("data");
		ll_create_resume_rewards_add = (LinearLayout) findViewById(R.id.ll_create_resume_rewards_add);
        findViewById(R.id.bt_create_resume_rewards_add).setOnClickListener(this); 
      
		Views = new ArrayList<View>();
		list = new ArrayList<RewardsBean>();
		
		if ( preview != null ) {
			
			list = preview.getReward();
			
			if ( list != null && list.size() > 0) {
				
				if (list.size()>0) {
					// addItem runs first on each pass so the shared fields point at the new row
					// before its text is set; a reward with year 2015 and month 6 shows as
					// "2015年6月".
					for (int i = 0; i < list.size(); i++) {
						 addItem();
						 ev_rewards_name.setText(list.get(i).getAwardsName());
						 bv_rewards_date.setText(list.get(i).getAwardsYTime() +"年"+list.get(i).getAwardsMTime()+"月");
						 // A row loaded from an existing reward carries its key id; rows added by
						 // the user leave it empty, which later decides whether a delete is sent.
						 tv_keyid.setText(list.get(i).getKeyId());
					}
				}
				
			} else {
				// With no saved rewards the screen still opens with one empty row.
				addItem();
			}
		} else {
			addItem();
		}
		
	}
	
	  /**
	    * 描述:  动态创建奖励条目布局
	  ******************************************************/

	private void addItem() {

        final View view = inflater.inflate(R.layout.item_create_resume_rewards, null);
        lv_action_delete = (LinearLayout) view.findViewById(R.id.lv_action_delete);
		ev_rewards_name = (EditText) view.findViewById(R.id.ev_rewards_name);
        bv_rewards_date = (Button) view.findViewById(R.id.bv_rewards_date);
        tv_keyid = (TextView) view.findViewById(R.id.tv_keyid);
		view.findViewById(R.id.lv_rewards_date).setOnClickListener(this);
		// Each row gets its own listener holding that row's view, so a confirmed delete removes
		// exactly that row.
		view.findViewById(R.id.lv_action_delete).setOnClickListener(new JennOnClick(view));
        ll_create_resume_rewards_add.addView(view);    
        view.requestLayout();
        ll_create_resume_rewards_add.requestLayout();
        Views.add(view);
        showDelete();
    }
	
	/**
	 * 描述:  判定 是否显示删除按钮
	******************************************************/
	
	public void showDelete() {

			// Shows the delete control and bottom divider on every row; with no rows, nothing
			// changes.
			if (Views.size() > 0) {
				for (int i = 0; i < Views.size(); i++) {
					Views.get(i).findViewById(R.id.lv_action_delete).setVisibility(View.VISIBLE);
					Views.get(i).findViewById(R.id.v_bottom).setVisibility(View.VISIBLE);
				}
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
	    * 描述:  点击后退按钮
	   ******************************************************/

	public void getBack(View v) {
		keyboardHide();
		this.finish();
	}

		@Override
		public void onClick(View v) {
			switch (v.getId() ) {
			case R.id.bt_create_resume_rewards_add:
				addItem();
				break;
				
			case R.id.lv_rewards_date:
				// Looks up the date button under the tapped view and remembers it, so
				// onActivityResult writes the picked date into the row that was tapped.
				bv_rewards_date = (Button) v.findViewById(R.id.bv_rewards_date);
				intent.setClass(mContext,SelectDateActivity .class );
			    intent.putExtra("title", "请选择开始时间");
			    startActivityForResult(intent, REQUEST_REWARD_DATE);
				break;
				
			default :
				break;
			}

		}

		@Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			super.onActivityResult(requestCode, resultCode, data);
			// A cancelled picker leaves the date unchanged.
			if (resultCode == RESULT_OK) {
				switch (requestCode) {
				
					 case REQUEST_REWARD_DATE: {
							if (data != null) {
								startTimeY = data.getStringExtra("years");
								startTimeM = data.getStringExtra("month");
								// Year 2015 and month 6 give "2015年6月", the same format checkValue
								// later splits back apart.
								bv_rewards_date.setText(startTimeY+"年"+ startTimeM+"月");
							}
						 }
					 break;
				}	
			}
		}
 
		/**
		* 描述:  校验数据合法性
		******************************************************/
		public boolean checkValue(){
			int num=0;
			// The list is rebuilt from the rows on every check, so deleted rows and edited text
			// are reflected.
			list = new ArrayList<RewardsBean>();
			for (int i = 0; i < Views.size(); i++) {
				EditText ev_rewards_name = (EditText) Views.get(i).findViewById(R.id.ev_rewards_name);
				Button bv_rewards_date = (Button) Views.get(i).findViewById(R.id.bv_rewards_date);
				TextView tv_keyid = (TextView) Views.get(i).findViewById(R.id.tv_keyid);
				String keyid = tv_keyid.getText().toString().trim();
				String name = ev_rewards_name.getText().toString().trim();
				String date = bv_rewards_date.getText().toString().trim();
				
				// The first row with an empty name or date shows a message and stops the loop; num
				// becomes 1 and the method returns false.
				if(TextUtils.isEmpty(name)){
					num++;
					showToast("请填写奖励名称");
					break;
				}
				if(TextUtils.isEmpty(date)){
					num++;
					showToast("请填选择日期");
					break;
				}
				rewards = new RewardsBean();
				rewards.setResumeId(resumeId);
				// The year is the text before 年 and the month is the text between 年 and 月, so
				// "2015年6月" gives "2015" and "6".
				rewards.setAwardsYTime(date.substring(0, date.indexOf("年"))+"");
				rewards.setAwardsMTime(date.substring((date.indexOf("年")+1), date.indexOf("月"))+"");
				rewards.setAwardsName(name);
				rewards.setKeyId(keyid);
				list.add(rewards);
			 }
			return num==0;
		}
		/**
		 * 描述:显示吐司
		 ******************************************************/
		public void showToast(String str) {

				Toast.makeText(this, str, Toast.LENGTH_LONG).show();

		}
		/**
		* 描述: 保存内容
		* 返回参数 data 恒定为0
		******************************************************/
		public void save(View v) {
			keyboardHide();
			if(checkValue()){
				 // The result extra "data" is always 0; callers get the section name back through
				 // "types".
				 count = 0;
				 Intent data = new Intent();
				 data.putExtra("data", count);
				 data.putExtra("types", types);
				 setResult(RESULT_OK, data);
				 
				 // fastjson serialises the beans to a string, which is parsed back into a
				 // JSONArray so it can sit in the request object.
				 String json = JSON.toJSONString(list);
				 JSONArray jsonarray = JSONArray.parseArray(json);
				 System.out.println("json:"+json.toString());
				 JSONObject param = new JSONObject();
				try {
					param.put("resumeId", resumeId);
					param.put("rewardsExperience", jsonarray);
				 } catch (JSONException e) {
					e.printStackTrace();
				 }
				HashMap<String, Object> params = new HashMap<String, Object>();
				params.put("data", param);
				// Every request carries the device id and the stored session id alongside the
				// payload.
				params.put("imei", telephonyManager.getDeviceId());
				params.put("sid", UserInfo.getSid(mContext));
				Util.commitDatas(params, "/personal/resume/addrewardfrommobile", CreateResumeRewardsActivity.this);
			}
		}
		/*
		 * 描述:  删除条目的点击处理
		*/
		class JennOnClick implements View.OnClickListener {
			private View view;
			public JennOnClick(View view) {
				this.view = view;
			}
	    	@Override
	    	public void onClick(View v) {
			switch (v.getId()) {
			case R.id.lv_action_delete:
				if(view != null){
						
						// Remembers this row's key id view so the confirm callback can read the id
						// of the row being deleted.
						tv_keyid = (TextView) view.findViewById(R.id.tv_keyid);
						
						final Ok_Cancel_Dialog dialog = new Ok_Cancel_Dialog(mContext);
						dialog.setMessage("确实要删除该项吗？");
						dialog.setOnConfirmClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								// The row leaves both the screen and Views before any request is
								// made, so checkValue no longer sees it.
								ll_create_resume_rewards_add.removeView(view);
								Views.remove(view);
								showDelete();
								
								String keyid = tv_keyid.getText().toString().trim();
								// Only rows loaded with a key id send a delete request; a new row
								// is just removed locally.
								if (!TextUtils.isEmpty(keyid)) {
									org.json.JSONObject param = new org.json.JSONObject();
									try {
										param.put("resumeId", resumeId);
										param.put("keyId", tv_keyid.getText().toString().trim());
									 } catch (org.json.JSONException e) {
										e.printStackTrace();
									 }
									HashMap<String, Object> params = new HashMap<String, Object>();
									// The delete payload is sent as a JSON string, while save puts
									// a JSON object under the same key.
									params.put("data", param.toString());
									params.put("imei", telephonyManager.getDeviceId());
									params.put("sid", UserInfo.getSid(mContext));
									System.out.println(param.toString());
									Util.deleteData(params, "/personal/resume/delrewardfrommobile", mContext);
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

}
