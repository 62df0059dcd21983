/*
 * Hosts two job lists under a pair of radio tabs inside R.id.find_content_view, with a city button
 * and a search button above them. After the views and listeners are wired in onActivityCreated,
 * the hot list is put in with a replace and recorded as mContent. Tab clicks then hide the current
 * child and add or show the other one. The city button opens CitySelectActivity for request 1001,
 * and both that result and onResume write a city name onto the button.
 */
package com.cts.recruit.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;

import com.cts.recruit.CitySelectActivity;
import com.cts.recruit.R;
import com.cts.recruit.SearchActivity;
import com.cts.recruit.base.BaseFragment;
import com.cts.recruit.beans.CityBean;
import com.cts.recruit.fragments.hotwork.HotWorkRecommendFragment;
import com.cts.recruit.utils.Util;

public class FindFragment extends BaseFragment implements View.OnClickListener {

	private RadioButton find_hot_position;
	private RadioButton find_all_position;
	private Button bt_home_city;
	private Button btn_home_search;
	/**
	 * The child now visible; switchContent(from, to) hides it and then points it at the target.
	 */
	private Fragment mContent;
	private Fragment mHotFragment;
	private Fragment mAllFragment;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.fragment_find, null);
		return mView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initView();
		initLsnr();
		initData();

		mHotFragment = new HotWorkRecommendFragment();
		mAllFragment = new HomeFragment();
		// The full list reuses HomeFragment with isHide set, which makes it hide its banner
		// carousel and top layout and keep only the category lists.
		Bundle arguments = new Bundle();
		arguments.putBoolean("isHide", true);
		mAllFragment.setArguments(arguments);
		switchContent(mHotFragment);
		// Must follow the first switchContent so the first tab click has a child to hide.
		mContent = mHotFragment;
	}

	/**
	 * 
	 * @Description 替换内容区域的 Fragment
	 * @param to
	 */
	private void switchContent(Fragment to) {
		FragmentTransaction transaction = getFragmentManager()
				.beginTransaction();
		// The first child is added with replace, off the back stack, so Back leaves it. Later tab
		// switches only hide and show it, so it stays attached.
		transaction.replace(R.id.find_content_view, to);
		transaction.commit();
	}

	private void switchContent(Fragment from, Fragment to) {
		// Tapping the tab that is already shown does nothing.
		if (from != to) {
			mContent = to;
			FragmentTransaction transaction = getFragmentManager()
					.beginTransaction();
			// A child is added on its first selection only; after that it is just shown again, so
			// its views and state survive tab switches.
			if (!to.isAdded()) {
				transaction.hide(from).add(R.id.find_content_view, to).commit();
			} else {
				transaction.hide(from).show(to).commit();
			}
		}
	}

	private void initData() {

	}

	private void initView() {
		find_hot_position = (RadioButton) mView
				.findViewById(R.id.find_hot_position);
		find_all_position = (RadioButton) mView
				.findViewById(R.id.find_all_position);

		bt_home_city = (Button) mView.findViewById(R.id.bt_home_city);
		btn_home_search = (Button) mView.findViewById(R.id.btn_home_search);

	}

	private void initLsnr() {
		find_hot_position.setOnClickListener(this);
		find_all_position.setOnClickListener(this);
		bt_home_city.setOnClickListener(this);
		btn_home_search.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_home_city:
			// Request code 1001 is matched in onActivityResult below.
			startActivityForResult(
					new Intent().setClass(mContext, CitySelectActivity.class),
					1001);
			break;

		case R.id.btn_home_search:
			startActivity(new Intent().setClass(mContext, SearchActivity.class));
			break;
		case R.id.find_hot_position:
			switchContent(mContent, mHotFragment);
			break;
		case R.id.find_all_position:
			switchContent(mContent, mAllFragment);
			break;
		}
	}
	
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 1001:
			if (resultCode == Activity.RESULT_OK) {
				// The picked city arrives as a serializable CityBean under the key city; only its
				// name is used here, and nothing is stored.
				bt_home_city.setText(((CityBean) data.getSerializableExtra("city")).getCityName());

			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onResume() {
		// Runs on every return to this screen and rewrites the button from the city that
		// Util.getLastSelectCity returns.
		bt_home_city.setText(Util.getLastSelectCity(mContext).getCityName());    
		super.onResume();
	}
}
