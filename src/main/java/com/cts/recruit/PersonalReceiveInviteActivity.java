/*
 * Lists the job invitations the user has received. onCreate shows a progress dialog and posts
 * timestamp, source, imei and sid through JennAsyn. On the background thread it parses the
 * response's "data" array into mlist. Back on the main thread it either hands the list to the
 * adapter or swaps the list for a no-data view. When a detail screen returns RESULT_OK with an
 * updated bean, the matching entry in mlist is replaced and the adapter is refreshed.
 */
package com.cts.recruit;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.cts.recruit.adapters.PersonalReceiveInviteAdapter;
import com.cts.recruit.base.BaseActivity;
import com.cts.recruit.beans.PersonalReceiveInviteBean;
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
 * 接到的邀请
 */
public class PersonalReceiveInviteActivity extends BaseActivity {
	private ListView mlistView;
	private PersonalReceiveInviteAdapter madapter;
	private List<PersonalReceiveInviteBean> mlist;
	private RelativeLayout invite_button_layout;
	private CheckBox invite_selectAll;
	private TextView invite_delete;
	private LinearLayout lv_nodata,lv_delete;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_receive_invite);
		initUI();

		Util.startProgressDialog(mContext, "数据加载中...", true);
		String sid = UserInfo.getSid(this);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// 请求时间序列
		params.add(new BasicNameValuePair("timestamp", AsynTaskHttpPost.timestamp));
		params.add(new BasicNameValuePair("source", "mobileapp"));
		params.add(new BasicNameValuePair("imei", new PhoneInfo(this).getDeviceId()));
		params.add(new BasicNameValuePair("sid", sid));
		new JennAsyn().execute(params);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RQ_CODE_INFO results are handled; the returned bean replaces the first entry with
		// the same receiveInviteID, and an ID with no match changes nothing.
		if(resultCode == RESULT_OK) {
			switch (requestCode) {
			case PersonalReceiveInviteAdapter.RQ_CODE_INFO:
				if(data.getExtras().containsKey("personalReceiveInviteBean")) {
					PersonalReceiveInviteBean bean_temp = (PersonalReceiveInviteBean) (data.getExtras().get("personalReceiveInviteBean"));
					for(int i = 0; i < mlist.size(); i++) {
						if(bean_temp.getReceiveInviteID().equals(mlist.get(i).getReceiveInviteID())) {
							mlist.set(i, bean_temp);
							madapter.setData(mlist);
							break;
						}
					}
				}
				break;
			}
		}
	}

	private void initUI() {
		mlistView = (ListView) findViewById(R.id.lv_personal_receive_invite);
		invite_button_layout = (RelativeLayout) findViewById(R.id.bottom_delete_layout);
		invite_selectAll = (CheckBox) findViewById(R.id.selectAll);
		invite_delete = (TextView) findViewById(R.id.delete);
		lv_nodata = (LinearLayout) findViewById(R.id.lv_nodata);
		lv_delete = (LinearLayout) findViewById(R.id.lv_delete);
		// mlist is still null here because the request has not finished, so rows reach the adapter
		// later through setData; the adapter also receives the bottom bar, select-all box and
		// delete action to manage.
		madapter = new PersonalReceiveInviteAdapter(mContext,mlist,invite_button_layout,invite_selectAll,invite_delete);
		mlistView.setAdapter(madapter);
		//默认隐藏
		invite_button_layout.setVisibility(View.GONE);

	}

	public void back(View v) {
		this.finish();
	}

	class JennAsyn extends AsynTaskHttpPost {

		public JennAsyn() {
			super("https://www.recruit.example/service/bidding/getmyinvitefrommobile");
		}

		@Override
		protected String doInBackground(@SuppressWarnings("unchecked") List<NameValuePair>... param) {
			// The result is forced to null only when the base call returns null or the parsed list
			// is null, and onPostExecute reads null as no data.
			String result = super.doInBackground(param);
			if(result == null) {
				result = null;
			} else {
				try {
					JSONObject jsonObject = new JSONObject(result);
					// mlist is assigned off the main thread, so the UI should not read it before
					// onPostExecute runs.
					mlist = JSON.parseArray(jsonObject.getString("data"), PersonalReceiveInviteBean.class);
					System.out.println(jsonObject.getString(("data")));
					if(mlist == null) {
						result = null;
					}
				}catch (Exception e) {
					e.printStackTrace();
				}
			}
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			Util.stopProgressDialog();
			// 界面只能在主线程更改
			if(result == null) {
				mlistView.setVisibility(View.GONE);
				lv_delete.setVisibility(View.GONE);
				lv_nodata.setVisibility(View.VISIBLE);
			} else {
				mlistView.setVisibility(View.VISIBLE);
				lv_delete.setVisibility(View.VISIBLE);
				lv_nodata.setVisibility(View.GONE);
				madapter.setData(mlist);
			}
		}
	}

}
