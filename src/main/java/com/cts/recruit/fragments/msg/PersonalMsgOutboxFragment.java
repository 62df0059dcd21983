/*
 * Fetches a sent-message list with the same session and device parameters as the other list
 * screens, then loads it into the adapter. onActivityCreated builds the views, opens a progress
 * dialog and starts JennAsyn. Its worker step fills mlist from the response's "data" array.
 * onPostExecute then passes that list to the adapter and closes the dialog.
 */
package com.cts.recruit.fragments.msg;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.cts.recruit.R;
import com.cts.recruit.adapters.PersonalMsgOutboxAdapter;
import com.cts.recruit.base.BaseFragment;
import com.cts.recruit.beans.PersonalMsgOutboxBean;
import com.cts.recruit.jenn.AsynTaskHttpPost;
import com.cts.recruit.utils.PhoneInfo;
import com.cts.recruit.utils.UserInfo;
import com.cts.recruit.utils.Util;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class PersonalMsgOutboxFragment extends BaseFragment {
	private View mView;
	private ListView msg_outbox;
	private List<PersonalMsgOutboxBean> mlist;
	private PersonalMsgOutboxAdapter madapter;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.fragment_personal_msg_outbox,null);
		return mView;
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initUI();
		
		Util.startProgressDialog(mContext, "数据加载中...", true);
		String sid = UserInfo.getSid(getActivity());
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("timestamp", AsynTaskHttpPost.timestamp));
		params.add(new BasicNameValuePair("source", "mobileapp"));
		params.add(new BasicNameValuePair("imei", new PhoneInfo(getActivity()).getDeviceId()));
		params.add(new BasicNameValuePair("sid", sid));
		new JennAsyn().execute(params);
	}
	private void initUI() {
		msg_outbox = (ListView)mView.findViewById(R.id.msg_outbox);
		RelativeLayout bottom_delete_layout = (RelativeLayout) mView.findViewById(R.id.bottom_delete_layout);
		madapter = new PersonalMsgOutboxAdapter(mContext, mlist,bottom_delete_layout);
		msg_outbox.setAdapter(madapter);	
		bottom_delete_layout.setVisibility(View.GONE);
	}
	class JennAsyn extends AsynTaskHttpPost{

		public JennAsyn() {
			super("https://www.service-host.example/service/message/getsendmsglistmobile");
		}
		@Override
		protected String doInBackground(List<NameValuePair>... param) {
			// Null here means the post produced no body, and result stays null.
			String result = super.doInBackground(param);
			if(result == null){
				result = null;
			}else{
				try {
					JSONObject jsonObject = new JSONObject(result);
					mlist = JSON.parseArray(jsonObject.getString("data"), PersonalMsgOutboxBean.class);
					// A parse that yields null is turned into a null result, so onPostExecute
					// leaves the adapter as it was.
					if (mlist == null) {
						result = null;
					}
				} catch (Exception e) {
					// A thrown parse error leaves result non-null, so setData still runs with
					// whatever mlist held before.
					e.printStackTrace();
				}
			}
			return result;
		}
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// Only a non-null result updates the adapter; the dialog is closed on every path.
			if (result != null) {
				madapter.setData(mlist);
			}
			Util.stopProgressDialog();
		}
	}
}
