/*
 * Lets the user pick a city from a single list that starts with the located city, followed by the
 * hot cities and then every stored city. initData builds that list once from saved preferences,
 * and onStart refreshes its first row from a location lookup. A tap on a city saves it, marks in
 * the user settings that a city was chosen, and returns it to the caller.
 */
package com.cts.recruit;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.cts.recruit.adapters.CityAdapter;
import com.cts.recruit.base.BaseActivity;
import com.cts.recruit.beans.CityBean;
import com.cts.recruit.beans.UserSettings;
import com.cts.recruit.jenn.SharedPreferencesUtil;
import com.cts.recruit.utils.BaiduLocation;

import java.util.ArrayList;
import java.util.List;

import org.taptwo.android.widget.LetterListView;

public class CitySelectActivity extends BaseActivity {
	
	private ListView lv_city;
	private LetterListView letterListView;
	private CityAdapter cityAdapter;
	
	/**
	 * The full city list, all read from SharedPreferencesUtil in initData.
	 */
	private List<CityBean> citys;
	private List<CityBean> hotCitys;
	private CityBean lastSelectCity;
	/**
	 * The combined list the adapter shows: index 0 is the location city, then hot cities, then all
	 * cities. Row positions index straight into it.
	 */
	private List<CityBean> mList;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_city_select);
		initUI();
		initData();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// onStart runs after onCreate, so mList and cityAdapter already exist here. On success,
		// row 0 is replaced with the stored location city so its position stays fixed.
		new BaiduLocation(mContext, new BaiduLocation.BaiduLocationLisener() {
			
			@Override
			public void success(String str) {
				cityAdapter.setLocationText(str);
				mList.set(0, SharedPreferencesUtil.getLocationCity(mContext));
			}
		}).getLocation();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the window resources the adapter holds, so they do not outlive the activity.
		cityAdapter.releaseWindowManager();
	}


	/*
	 * 初始化布局
	 */
	private void initUI() {
		lv_city = (ListView) findViewById(R.id.lv_city);
		letterListView = (LetterListView) findViewById(R.id.mlv_contact);
		final Button bt_city_cancel = (Button) findViewById(R.id.bt_city_cancel);
		// One listener class serves both the list taps and the cancel button.
		lv_city.setOnItemClickListener(new JennOnClick());
		bt_city_cancel.setOnClickListener(new JennOnClick());
	}


	/*
	 * 初始化数据
	 */
	private void initData() {
		citys = SharedPreferencesUtil.getCitys(this);
		hotCitys = SharedPreferencesUtil.getHotCity(this);
		lastSelectCity = SharedPreferencesUtil.getLocationCity(this);
		mList = new ArrayList<CityBean>();
		// The location city must be added first because onStart overwrites index 0.
		mList.add(lastSelectCity);
		mList.addAll(hotCitys);
		mList.addAll(citys);
		cityAdapter = new CityAdapter(this, mList, lv_city, letterListView);
		lv_city.setAdapter(cityAdapter);
	}
	
	class JennOnClick implements AdapterView.OnItemClickListener, View.OnClickListener{

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			CityBean cityBean = mList.get(position);
			// A row whose name equals this literal is ignored, and the tap does nothing.
			if (!cityBean.getCityName().equals("正在定位...")) {
				SharedPreferencesUtil.setLastSelectCity(mContext, cityBean);
				UserSettings user = SharedPreferencesUtil.getUserSettings(mContext);
				if (user == null) {
					// Starts fresh settings when none are stored, so the selectCity flag can still
					// be saved.
					user = new UserSettings();
				}
				user.setSelectCity(true);
				SharedPreferencesUtil.setUserSettings(mContext, user);
				Intent data = new Intent();
				// The caller gets the chosen city under the "city" extra.
				data.putExtra("city", cityBean);
				setResult(RESULT_OK, data);
				finish();
			}
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.bt_city_cancel:
				finish();
				break;
			}
		}
		
	}
	
}
