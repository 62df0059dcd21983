/*
 * Fetches the signed-in user's invitations with inviteType 1 from the talent-invite endpoint and
 * shows them in a list. The POST starts in onCreate, before any view exists, while a progress
 * dialog is shown. The view is inflated afterwards, and initUI binds an adapter over whatever
 * mList holds at that moment, which may still be null. The background task parses the response
 * into mList off the main thread, and onPostExecute closes the dialog and pushes mList into the
 * adapter on success.
 */
package com.cts.recruit.fragments.talents;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.cts.recruit.R;
import com.cts.recruit.adapters.TalentsEntryAdapter;
import com.cts.recruit.base.BaseFragment;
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

public class TalentsEntryFragment extends BaseFragment {
	private List<CompanyInviteBean> mList;
	private ListView mListView;
	private TalentsEntryAdapter mAdapter;
	private View mView ;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Util.startProgressDialog(getActivity(), "加载数据中...", true);
		String sid = UserInfo.getSid(getActivity());
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("timestamp", AsynTaskHttpPost.timestamp));
		params.add(new BasicNameValuePair("source", AsynTaskHttpPost.source));
		params.add(new BasicNameValuePair("imei", new PhoneInfo(getActivity()).getDeviceId()));
		params.add(new BasicNameValuePair("sid", sid));
		// Type 1 picks this list; the interview fragment sends 0 to the same URL.
		params.add(new BasicNameValuePair("inviteType", "1"));
		new JennAsynTask().execute(params);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.fragment_talents_entry, null);
		return mView;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initUI();
	}

	private void initUI() {
		mListView = (ListView) mView.findViewById(R.id.lv_entry);
		// The empty view stands in whenever the adapter reports no rows.
		mListView.setEmptyView(mView.findViewById(R.id.empty));
		mAdapter = new TalentsEntryAdapter(mContext, mList);
		mListView.setAdapter(mAdapter);
	}

	class JennAsynTask extends AsynTaskHttpPost {
		public JennAsynTask() {
			super(URL_PERSONAL_TALENT_INVITE);
		}

		@Override
		protected String doInBackground(List<NameValuePair>... param) {
			String result = super.doInBackground(param);
			if (result == null) {
				result = null;
			} else {
				JSONObject jsonObject;
				try {
					jsonObject = new JSONObject(result);
					// Written on the worker thread and read in onPostExecute on the main thread;
					// the data field must hold a JSON array of invite objects.
					mList = JSON.parseArray(jsonObject.getString("data"), CompanyInviteBean.class);
					// A null parse turns the result null so no data is pushed; if parsing throws,
					// the raw string is still returned and setData receives whatever mList held.
					if (null == mList)
						result = null; 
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
			if (result != null) {
				mAdapter.setData(mList);
			}
		}
	}

}
