/*
 * Shows a message list using the outbox layout and the outbox adapter, without making any request.
 * onCreateView inflates the layout into mView, and initUI then looks views up in it.
 */
package com.cts.recruit.fragments.msg;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.cts.recruit.R;
import com.cts.recruit.adapters.PersonalMsgOutboxAdapter;
import com.cts.recruit.base.BaseFragment;
import com.cts.recruit.beans.PersonalMsgOutboxBean;

import java.util.List;

public class PersonalMsgDraftsboxFragment extends BaseFragment {
	private View mView;
	private ListView msg_outbox;
	private List<PersonalMsgOutboxBean> mlist;
	private PersonalMsgOutboxAdapter madapter;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflating with a null parent means layout params from a container are not applied; the
		// view is kept in mView because initUI runs later.
		mView = inflater.inflate(R.layout.fragment_personal_msg_outbox,null);
		return mView;
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initUI();
	}
	/**
	 * Must run after onCreateView, since every lookup goes through mView; onActivityCreated keeps
	 * that order.
	 */
	private void initUI() {
		msg_outbox = (ListView)mView.findViewById(R.id.msg_outbox);
		RelativeLayout bottom_delete_layout = (RelativeLayout) mView.findViewById(R.id.bottom_delete_layout);
		// The adapter receives whatever mlist holds when this runs, together with the bottom
		// delete bar.
		madapter = new PersonalMsgOutboxAdapter(mContext, mlist,bottom_delete_layout);
		msg_outbox.setAdapter(madapter);	
		// The delete bar starts hidden whatever the adapter does with it.
		bottom_delete_layout.setVisibility(View.GONE);
	}
}
