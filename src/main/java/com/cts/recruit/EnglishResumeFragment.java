package com.cts.recruit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cts.recruit.base.BaseFragment;

/**
 * 英文简历 tab of MyResumeActivity: not yet available, it only says so. Back and save in the
 * title bar stay with ChineseResumeFragment.
 */
public class EnglishResumeFragment extends BaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with a null parent, so the root's layout params are not resolved against the
		// container.
		mView = inflater.inflate(R.layout.fragment_english_resume, null);
		return mView;
	}
}
