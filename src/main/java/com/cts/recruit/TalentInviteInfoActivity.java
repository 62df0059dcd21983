/*
 * Shows one company invitation passed in the launching intent and fills the header from that bean
 * at once. It then fetches the detail over HTTP and lets the user accept the invitation. onCreate
 * checks the bean, builds the UI and starts InfoAsyn. InfoAsyn fills the interview and contact
 * fields and may refresh the accept state. Tapping accept starts AcceptAsyn with the same
 * parameters plus accept=1. mCompanyInviteBean is the shared state: showAccept reads its accept
 * field to pick the badge and the button, and both tasks update that field before calling
 * showAccept.
 */
package com.cts.recruit;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cts.recruit.base.BaseActivity;
import com.cts.recruit.beans.CompanyInviteBean;
import com.cts.recruit.jenn.AsynTaskHttpPost;
import com.cts.recruit.utils.PhoneInfo;
import com.cts.recruit.utils.UserInfo;
import com.cts.recruit.utils.Util;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * 个人中心 --> 人才邀请 &被邀面试 --> 邀请详情，可接受邀请
 */
public class TalentInviteInfoActivity extends BaseActivity {
	/**
	 * The invitation from the list. Both the detail result and the accept result write its accept
	 * value back.
	 */
	private CompanyInviteBean mCompanyInviteBean;
	/**
	 * Views that are written after initUI returns, by InfoAsyn or showAccept, are kept as fields.
	 * Views that are set only once are locals in initUI.
	 */
	private TextView talent_invite_state, talent_invite_companyMsg,
			talent_invite_interviewTime, talent_invite_interviewAddr,
			talent_invite_linkName, talent_invite_linkPhone;
	private Button talent_invite_accept;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_talent_invite_info);
		mCompanyInviteBean = (CompanyInviteBean) getIntent()
				.getSerializableExtra("companyInviteBean");
		// Without the bean there is no inviteID for the requests, so the screen closes before any
		// view is touched.
		if (mCompanyInviteBean == null) {
			Toast.makeText(mContext, "参数出错", Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		initUI();

		// InfoAsyn.onPostExecute closes this dialog whether the request succeeds or fails.
		Util.startProgressDialog(mContext, AsynTaskHttpPost.LOCALING_DATA, true);
		new InfoAsyn().execute(inviteParams());
	}

	private void initUI() {
		TextView talent_invite_company = (TextView) findViewById(R.id.talent_invite_company);
		TextView talent_invite_time = (TextView) findViewById(R.id.talent_invite_time);
		TextView talent_invite_position = (TextView) findViewById(R.id.talent_invite_position);
		TextView talent_invite_compensation = (TextView) findViewById(R.id.talent_invite_compensation);
		TextView talent_invite_eare = (TextView) findViewById(R.id.talent_invite_eare);
		TextView talent_invite_welfare = (TextView) findViewById(R.id.talent_invite_welfare);
		ImageView talent_invite_logo = (ImageView) findViewById(R.id.talent_invite_logo);
		talent_invite_state = (TextView) findViewById(R.id.talent_invite_state);
		talent_invite_companyMsg = (TextView) findViewById(R.id.talent_invite_companyMsg);
		talent_invite_interviewTime = (TextView) findViewById(R.id.talent_invite_interviewTime);
		talent_invite_interviewAddr = (TextView) findViewById(R.id.talent_invite_interviewAddr);
		talent_invite_linkName = (TextView) findViewById(R.id.talent_invite_linkName);
		talent_invite_linkPhone = (TextView) findViewById(R.id.talent_invite_linkPhone);
		talent_invite_accept = (Button) findViewById(R.id.talent_invite_accept);

		talent_invite_company.setText(mCompanyInviteBean.getCompanyName());
		talent_invite_time.setText(mCompanyInviteBean.getTime());
		talent_invite_position.setText(mCompanyInviteBean.getPosition());
		String compensation = mCompanyInviteBean.getCompensation();
		String unit = "";
		// A negotiable salary is shown without the per-month unit and any other value gets the
		// unit. For example, "5000" becomes 5000元/月, with the number in orange.
		if (compensation.trim().equals("面议")) {
			unit = "";
		} else {
			unit = "元/月";
		}
		talent_invite_compensation.setText(Html.fromHtml("<font color=\"#ff8a00\">" + compensation + "</font>" + unit));
		talent_invite_eare.setText(mCompanyInviteBean.getEare());
		talent_invite_welfare.setText(mCompanyInviteBean.getWelfare());
		mAq.id(talent_invite_logo).image(mCompanyInviteBean.getCompanyLogo());
		showAccept();

		talent_invite_accept.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Util.startProgressDialog(mContext, "提交中...", true);
				List<NameValuePair> params = inviteParams();
				// Each tap builds a new list from inviteParams, so the accept field added here
				// never reaches the detail request.
				params.add(new BasicNameValuePair("accept", "1"));
				new AcceptAsyn().execute(params);
			}
		});
	}

	/**
	 * 接受状态："1" 已接受，"-1" 已拒绝，其它未回复（可接受）
	 */
	private void showAccept() {
		// A null accept is treated like an empty one. It falls to the unanswered branch, which
		// shows the accept button.
		String accept = mCompanyInviteBean.getAccept() == null ? ""
				: mCompanyInviteBean.getAccept().trim();
		if (accept.equals("1")) {
			talent_invite_state.setVisibility(View.VISIBLE);
			talent_invite_state.setText("已接受");
			talent_invite_state.setBackgroundResource(R.drawable.talent_invite_accept);
			talent_invite_accept.setVisibility(View.GONE);
		} else if (accept.equals("-1")) {
			talent_invite_state.setVisibility(View.VISIBLE);
			talent_invite_state.setText("已拒绝");
			talent_invite_state.setBackgroundResource(R.drawable.talent_invite_refuse);
			talent_invite_accept.setVisibility(View.GONE);
		} else {
			talent_invite_state.setVisibility(View.GONE);
			talent_invite_accept.setVisibility(View.VISIBLE);
		}
	}

	private List<NameValuePair> inviteParams() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// Common request fields plus inviteID, which selects the invitation. A new list is built
		// on every call so each request owns its own parameters.
		params.add(new BasicNameValuePair("timestamp", AsynTaskHttpPost.timestamp));
		params.add(new BasicNameValuePair("source", AsynTaskHttpPost.source));
		params.add(new BasicNameValuePair("imei", new PhoneInfo(mContext).getDeviceId()));
		params.add(new BasicNameValuePair("sid", UserInfo.getSid(mContext)));
		params.add(new BasicNameValuePair("inviteID", mCompanyInviteBean.getInviteID()));
		return params;
	}

	/***
	 * 邀请详情
	 */
	class InfoAsyn extends AsynTaskHttpPost {
		/**
		 * The parsed "data" object. It is set on the background thread and read in onPostExecute,
		 * and stays null if the reply cannot be parsed.
		 */
		private JSONObject data;

		public InfoAsyn() {
			super(URL_PERSONAL_TALENT_INVITE_INFO);
		}

		@Override
		protected String doInBackground(List<NameValuePair>... param) {
			// The raw reply is returned unchanged so onPostExecute can tell a network failure
			// (null) from a reply without usable data.
			String result = super.doInBackground(param);
			if (result != null) {
				try {
					data = new JSONObject(result).getJSONObject("data");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			Util.stopProgressDialog();
			if (result == null) {
				Toast.makeText(mContext, Util.NETWORK_ERROR, Toast.LENGTH_SHORT).show();
				return;
			}
			// If a reply arrived but had no parsable data, the fields stay as they were and no
			// message is shown.
			if (data == null) {
				return;
			}
			talent_invite_companyMsg.setText(data.optString("companyMsg"));
			talent_invite_interviewTime.setText(data.optString("interviewTime"));
			talent_invite_interviewAddr.setText(data.optString("interviewAddr"));
			talent_invite_linkName.setText(data.optString("linkName"));
			talent_invite_linkPhone.setText(data.optString("linkPhone"));
			// 列表里的状态可能已过时，以详情为准
			if (data.has("accept")) {
				// The value is overwritten only when the server sends the key. If the field is
				// absent, the value from the list is kept.
				mCompanyInviteBean.setAccept(data.optString("accept"));
				showAccept();
			}
		}
	}

	/***
	 * 接受邀请
	 */
	class AcceptAsyn extends AsynTaskHttpPost {
		public AcceptAsyn() {
			super(URL_PERSONAL_TALENT_INVITE_UPDATE);
		}

		@Override
		protected String doInBackground(List<NameValuePair>... params) {
			// Reduces the reply to its status string. Null means no reply or no status field, and
			// onPostExecute reports both as a network error.
			String json = super.doInBackground(params);
			String status = null;
			if (null != json) {
				try {
					status = new JSONObject(json).getString("status");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			return status;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			Util.stopProgressDialog();
			if (null == result) {
				Toast.makeText(mContext, Util.NETWORK_ERROR, Toast.LENGTH_SHORT).show();
			} else if (result.equals("9999")) {
				Toast.makeText(mContext, SUBMIT_SUCCESS, Toast.LENGTH_SHORT).show();
				// On status "9999" the local bean is marked accepted, so showAccept hides the
				// button and shows the accepted badge without a reload.
				mCompanyInviteBean.setAccept("1");
				showAccept();
			} else {
				Toast.makeText(mContext, "提交失败", Toast.LENGTH_SHORT).show();
			}
		}
	}

	public void back(View v) {
		finish();
	}
}
