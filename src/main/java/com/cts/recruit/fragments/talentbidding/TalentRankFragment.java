/*
 * Inflates fragment_talent_rank into mView and adds no behaviour of its own once the activity is
 * created.
 */
package com.cts.recruit.fragments.talentbidding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cts.recruit.R;
import com.cts.recruit.base.BaseFragment;

public class TalentRankFragment extends BaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.fragment_talent_rank, null);
		return mView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

	}

}
