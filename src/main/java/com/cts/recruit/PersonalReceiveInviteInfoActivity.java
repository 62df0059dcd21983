/*
 * Shows one received job invitation passed in as an intent extra, with its details, its current
 * response state and its conversation history, and lets the user answer it. Each of the three
 * answer buttons opens a confirm dialog with two preset replies. Confirming posts the response
 * code and the entered text on a background task. On a success status the task updates the badge,
 * appends the user's message, writes the new state into the bean and returns the bean as the
 * activity result. The field respond is set by the click and read again when the reply arrives, so
 * the badge follows the most recent choice.
 */
package com.cts.recruit;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.cts.recruit.base.BaseActivity;
import com.cts.recruit.beans.PersonalReceiveInviteBean;
import com.cts.recruit.dialogs.JennOkCancelDialog;
import com.cts.recruit.jenn.AsynTaskHttpPost;
import com.cts.recruit.jenn.PictureTool;
import com.cts.recruit.utils.PhoneInfo;
import com.cts.recruit.utils.UserInfo;
import com.cts.recruit.utils.Util;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class PersonalReceiveInviteInfoActivity extends BaseActivity{

	private PersonalReceiveInviteBean mPersonalReceiveInviteBean;
	/**
	 * Response code of the user's choice: "1" accept, "2" undecided, "-1" refuse. JennOnClick sets
	 * it before its dialog opens, and both the request and onPostExecute read it.
	 */
	private String respond="0";
	private RelativeLayout invite_bottom_parent;
	private ImageView invite_accept;
	private LinearLayout invite_dialogue;
	private Button invite_respond_think;
	/**
	 * Text handed back by the confirm dialog; kept so onPostExecute can append it as a new
	 * left-hand row once the server reports success.
	 */
	private String conversation;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_receive_invite_info);
		// finish() does not stop onCreate, so it returns here; getExtras() itself is null when the
		// intent has no extras at all.
		if(getIntent().getExtras()==null||!getIntent().getExtras().containsKey("personalReceiveInviteBean")){
			Toast.makeText(mContext, "参数出错", Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		// The cast assumes the extra is a PersonalReceiveInviteBean; any other type throws
		// ClassCastException here.
		mPersonalReceiveInviteBean = (PersonalReceiveInviteBean) getIntent().getExtras().get("personalReceiveInviteBean");
		initUI();
	}
	
	private void initUI() {
		invite_dialogue=(LinearLayout) findViewById(R.id.invite_dialogue);
		TextView invite_company=(TextView) findViewById(R.id.invite_company);
		TextView invite_inviteDate=(TextView) findViewById(R.id.invite_inviteDate);
		TextView invite_companyMsg=(TextView) findViewById(R.id.invite_companyMsg);
		TextView invite_companyUrl=(TextView) findViewById(R.id.invite_companyUrl);
		TextView invite_position=(TextView) findViewById(R.id.invite_position);
		TextView invite_compensation=(TextView) findViewById(R.id.invite_compensation);
		TextView invite_workAddr=(TextView) findViewById(R.id.invite_workAddr);
		TextView invite_interviewTime=(TextView) findViewById(R.id.invite_interviewTime);
		TextView invite_linkName=(TextView) findViewById(R.id.invite_linkName);
		TextView invite_linkphone=(TextView) findViewById(R.id.invite_linkphone);
		TextView invite_linkEmail=(TextView) findViewById(R.id.invite_linkEmail);
		TextView invite_interviewAddr=(TextView) findViewById(R.id.invite_interviewAddr);
		Button invite_respond_yes=(Button) findViewById(R.id.invite_respond_yes);
		invite_respond_think=(Button) findViewById(R.id.invite_respond_think);
		Button invite_respond_no=(Button) findViewById(R.id.invite_respond_no);
		invite_bottom_parent=(RelativeLayout) findViewById(R.id.invite_bottom_parent);
		invite_accept=(ImageView) findViewById(R.id.invite_accept);
		
		// Tapping the date row opens FindResDetailsActivity for this invitation's position, passed
		// under the key "positionId".
		findViewById(R.id.invite_inviteDate_layout).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent();
				intent.putExtra("positionId", mPersonalReceiveInviteBean.getPositionid());
				intent.setClass(mContext, FindResDetailsActivity.class);
				startActivity(intent);
			}
		});
		
		// Binding and conversation rows share one try. An exception, for example from a null
		// compensation, respond or conversation list, skips the remaining binding, but the three
		// answer listeners below are still attached.
		try {
			invite_company.setText(mPersonalReceiveInviteBean.getCompanyName());
			invite_inviteDate.setText(mPersonalReceiveInviteBean.getInviteDate());
			invite_companyMsg.setText(mPersonalReceiveInviteBean.getCompanyMsg());
			invite_companyUrl.setText(mPersonalReceiveInviteBean.getPostitionInfoUrl());
			invite_position.setText(mPersonalReceiveInviteBean.getPosition());
			String unit="";
			// Only the exact string 面议 gets no unit; any other value, such as "8000", is followed
			// by 元/月.
			if(mPersonalReceiveInviteBean.getCompensation().equals("面议")){
				unit="";
			}else{
				unit="元/月";
			}
			invite_compensation.setText(Html.fromHtml("<font color=\"#ff8a00\">"+mPersonalReceiveInviteBean.getCompensation()+"</font>")+unit);
			invite_workAddr.setText(mPersonalReceiveInviteBean.getWorkAddr());
			invite_interviewTime.setText(mPersonalReceiveInviteBean.getInterviewTime());
			invite_linkName.setText(mPersonalReceiveInviteBean.getLinkName());
			invite_linkphone.setText(mPersonalReceiveInviteBean.getLinkPhone());
			invite_linkEmail.setText(mPersonalReceiveInviteBean.getLinkEmail());
			invite_interviewAddr.setText(mPersonalReceiveInviteBean.getInterviewAddr());
			
			// For "1" and "-1" the badge is shown and the answer bar hidden. For "2" the bar keeps
			// its layout visibility and only the undecided button is hidden, so the user can still
			// accept or refuse. Any other value, including an empty string, hides the badge and
			// shows the bar.
			if(mPersonalReceiveInviteBean.getRespond().equals("1")){
				invite_accept.setVisibility(View.VISIBLE);
				invite_bottom_parent.setVisibility(View.GONE);
				invite_accept.setBackgroundResource(R.drawable.talent_invite_accept);
			}else if(mPersonalReceiveInviteBean.getRespond().equals("-1")){
				invite_accept.setVisibility(View.VISIBLE);
				invite_bottom_parent.setVisibility(View.GONE);
				invite_accept.setBackgroundResource(R.drawable.talent_invite_refuse);
			}else if(mPersonalReceiveInviteBean.getRespond().equals("2")){
				invite_accept.setVisibility(View.VISIBLE);
				invite_respond_think.setVisibility(View.GONE);
				invite_accept.setBackgroundResource(R.drawable.talent_invite_hesitate);
			}else{
				invite_accept.setVisibility(View.GONE);
				invite_bottom_parent.setVisibility(View.VISIBLE);
			}
			
			//对话记录
			List<PersonalReceiveInviteBean.Conversation> conversations = mPersonalReceiveInviteBean.getConversations();
			// Both portraits are shared by every row; AQuery loads them off the UI thread and
			// caches them.
			String companyIcon = mPersonalReceiveInviteBean.getCompanyIcon();
			String userIcon = mPersonalReceiveInviteBean.getUserIcon();
			View addView;
			LayoutInflater inflater = LayoutInflater.from(mContext);
			// Rows are appended in list order. Only type "0" goes left with the user icon; every
			// other type value goes right with the company icon. For types 0,1,0 the result is
			// left, right, left.
			for(int i=0;i<conversations.size();i++){ //左侧对话为个人，右侧为公司
				String headImg=null;
				if(conversations.get(i).getType().equals("0")){
					// With a null parent the inflated root's layout_* attributes are ignored, and
					// addView gives the row default LinearLayout params.
					addView=inflater.inflate(R.layout.dialogue_left, null);
					headImg=userIcon;
				}else{
					addView=inflater.inflate(R.layout.dialogue_right, null);
					headImg=companyIcon;
				}
				ImageView portrait=(ImageView) addView.findViewById(R.id.portrait);
				TextView content=(TextView) addView.findViewById(R.id.content);
				TextView time=(TextView) addView.findViewById(R.id.time);
				
				mAq.id(portrait).image(headImg, true, true, 0, 0, PictureTool.roundedCorners(10));
				content.setText(conversations.get(i).getContent());
				time.setText(conversations.get(i).getTime());
				invite_dialogue.addView(addView);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Each button gets its own listener instance. Their title and reply fields are per
		// instance, but respond and conversation are shared activity fields.
		invite_respond_yes.setOnClickListener(new JennOnClick());
		invite_respond_think.setOnClickListener(new JennOnClick());
		invite_respond_no.setOnClickListener(new JennOnClick());
	}
	
	/***
	 *  点击事件
	 */
	class JennOnClick implements View.OnClickListener{
		private String mtitle;
		private String mreply2;
		private String mreply1;

		@Override
		public void onClick(View v) {
			// The listener is attached only to these three buttons, so every click sets the title,
			// both preset replies and respond before the dialog is built. For example, refuse
			// gives respond "-1".
			switch (v.getId()) {
			case R.id.invite_respond_yes:   //接受
				mtitle="接受邀请";
				mreply1="谢谢邀请";
				mreply2="请联系我";
				respond="1";
				break;
			case R.id.invite_respond_think:		//待定
				mtitle="待考虑";
				mreply1="公司距离有点远！";
				mreply2="薪资没达到我预期的！";
				respond="2";
				break;
			case R.id.invite_respond_no: //	拒绝
				mtitle="抱歉邀请";
				mreply1="谢谢，我有其它打算！";
				mreply2="已找到工作";
				respond="-1";
				break;
			}
			// The request goes out only from the dialog's finish callback, carrying whatever
			// string the dialog passes back.
			JennOkCancelDialog dialog=new JennOkCancelDialog(mContext, mtitle, mreply1, mreply2,new JennOkCancelDialog.DialogListener() {

				@Override
				public void finish(String input) {
					conversation=input;
					// onPostExecute stops the progress dialog on every result.
					Util.startProgressDialog(mContext, "数据加载中...", true);
					String sid=UserInfo.getSid(mContext);
					List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
					// Seven form fields are sent: timestamp, source, device id, session id,
					// invitation id, response code and the entered text.
					nameValuePairs.add(new BasicNameValuePair("timestamp", AsynTaskHttpPost.timestamp));
					nameValuePairs.add(new BasicNameValuePair("source", "mobileapp"));
					nameValuePairs.add(new BasicNameValuePair("imei", new PhoneInfo(mContext).getDeviceId()));
					nameValuePairs.add(new BasicNameValuePair("sid", sid));
					nameValuePairs.add(new BasicNameValuePair("receiveInviteID", mPersonalReceiveInviteBean.getReceiveInviteID()));
					nameValuePairs.add(new BasicNameValuePair("respond", respond));
					nameValuePairs.add(new BasicNameValuePair("conversation", conversation));
					new JennAsyn().execute(nameValuePairs);
				}
			});
			  dialog.show();
			dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);    //允许弹出输入法
		}
	}
	
	
	/***
	 * 提交回复状态
	 */
	class JennAsyn extends AsynTaskHttpPost{
		public JennAsyn() {
			super("https://www.hiring.example/service/bidding/updatereceivestatus");
		}
		
		/**
		 * Reduces the response body to its "status" string, so {"status":"9999"} becomes "9999".
		 * It returns null when the base call returns null or when parsing fails, because the
		 * caught exception leaves status null.
		 */
		@Override
		protected String doInBackground(List<NameValuePair>... params) {
			String json=super.doInBackground(params);
			String status=null;
			if(null==json){
				status=null;
			}else{
				try {
					status=new JSONObject(json).getString("status");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			return status;
		}	
		
		@SuppressLint("SimpleDateFormat")
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			Util.stopProgressDialog();
			// A null status (network or JSON failure) ends here with no toast.
			if(null==result)return;
			try {
				// Only "9999" counts as success. Any other status shows a failure toast and leaves
				// the screen, the bean and the activity result unchanged.
				if(!result.equals("9999")){
					Toast.makeText(mContext, "提交失败", Toast.LENGTH_SHORT).show();
				}else{
					Toast.makeText(mContext, "提交成功", Toast.LENGTH_SHORT).show();
					invite_bottom_parent.setVisibility(View.GONE);
					invite_accept.setVisibility(View.VISIBLE);
					// The success branch mirrors initUI: for "2" the bar is shown again with the
					// undecided button hidden, so accept and refuse stay available.
					if(respond.equals("1")){
						invite_accept.setBackgroundResource(R.drawable.talent_invite_accept);
						mPersonalReceiveInviteBean.setRespond("1");
					}else if(respond.equals("-1")){
						invite_accept.setBackgroundResource(R.drawable.talent_invite_refuse);
						mPersonalReceiveInviteBean.setRespond("-1");
					}else if(respond.equals("2")){
						invite_accept.setBackgroundResource(R.drawable.talent_invite_hesitate);
						mPersonalReceiveInviteBean.setRespond("2");
						invite_bottom_parent.setVisibility(View.VISIBLE);
						invite_respond_think.setVisibility(View.GONE);
					}else{
						invite_accept.setVisibility(View.GONE);
						mPersonalReceiveInviteBean.setRespond("0");
					}
					// The new message is added as a user-side row stamped with the device's
					// current local time in yyyy-MM-dd HH:mm:ss.
					if(null!=conversation){
						View addView = LayoutInflater.from(mContext).inflate(R.layout.dialogue_left, null);
						ImageView portrait=(ImageView) addView.findViewById(R.id.portrait);
						TextView time=(TextView) addView.findViewById(R.id.time);
						TextView content=(TextView) addView.findViewById(R.id.content);
						mAq.id(portrait).image(mPersonalReceiveInviteBean.getUserIcon());
						SimpleDateFormat formatter = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss");
						Date curDate =new  Date(System.currentTimeMillis());
						String date = formatter.format(curDate);
						time.setText(date);
						content.setText(conversation);
						invite_dialogue.addView(addView);
					}
					// Returns the updated bean under the same key it arrived with. Only a
					// successful submission sets RESULT_OK, and a later success replaces an
					// earlier result.
					Intent intent=new Intent();
					intent.putExtra("personalReceiveInviteBean",mPersonalReceiveInviteBean);
					setResult(RESULT_OK,intent);
				}
			}catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * The public (View) signature is the form a layout's android:onClick attribute requires.
	 */
	public void back(View v){
		finish();
	}
}
