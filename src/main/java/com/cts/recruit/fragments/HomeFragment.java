/*
 * Builds a job home screen with an auto-scrolling banner of six bundled images, shortcut panels
 * for hot, new and well-paid jobs, and city and search buttons. Below these are a two-page pager
 * of twelve category checkboxes and a list of the checked categories, each with its positions as
 * tappable tags. The checked set lives in mPosNavArray as comma-prefixed numbers, such as
 * ",0,3,10", and is loaded from and committed to shared preferences under pos_nav_array. Each
 * checkbox click goes through updatePosNav, which edits that string, saves it and calls
 * updateContent to rebuild the list. When the isHide argument is true, the banner and top layout
 * are hidden.
 */
package com.cts.recruit.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cts.recruit.CitySelectActivity;
import com.cts.recruit.FindResActivity;
import com.cts.recruit.HotWorkFragmentActivity;
import com.cts.recruit.R;
import com.cts.recruit.SearchActivity;
import com.cts.recruit.adapters.HomeViewFlowAdapter;
import com.cts.recruit.base.BaseFragment;
import com.cts.recruit.beans.CityBean;
import com.cts.recruit.beans.IndustryBean;
import com.cts.recruit.jenn.SharedPreferencesUtil;
import com.cts.recruit.utils.Util;
import com.cts.recruit.views.FlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.taptwo.android.widget.CircleFlowIndicator;
import org.taptwo.android.widget.ViewFlow;

/**
 * 首页界面
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener {

	private Button bt_home_city;
	private Button btn_home_search;
	private LinearLayout lv_hotwork;
	private LinearLayout lv_newwork;
	private LinearLayout lv_well_paid;
	private ViewPager mViewPager;
	private LinearLayout mNumLayout;
	private LinearLayout home_toptic_layout;
	private FrameLayout fl_home_viewflow;
	/**
	 * Request code for the city picker, checked in onActivityResult.
	 */
	private final int RC_City_Select = 10;

	/**
	 * The two pager pages, inflated once and reused by PositionNavPagerAdapter for positions 0 and
	 * 1.
	 */
	private List<View> mViewList;
	private LayoutInflater mLayoutInflater;
	private PositionNavPagerAdapter mPagerAdapter;
	/**
	 * Selected category ids, each written as a comma followed by the number; id k names the bean
	 * in field industryBean k.
	 */
	private StringBuffer mPosNavArray;
	private ViewFlow mViewFlow;

	private CircleFlowIndicator mIndic;
	private TextView tv_home_viewflowindic;
	private HomeViewFlowAdapter mViewFlowAdapter;
	/**
	 * The twelve categories from Util.getPosNav0 to getPosNav11; updateContent adds them in id
	 * order, not in the order they were checked.
	 */
	private IndustryBean industryBean0;
	private IndustryBean industryBean1;
	private IndustryBean industryBean2;
	private IndustryBean industryBean3;
	private IndustryBean industryBean4;
	private IndustryBean industryBean5;
	private IndustryBean industryBean6;
	private IndustryBean industryBean7;
	private IndustryBean industryBean8;
	private IndustryBean industryBean9;
	private IndustryBean industryBean10;
	private IndustryBean industryBean11;
	List<IndustryBean> mList;

	private LinearLayout home_position_content;
	private Intent data;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.fragment_home, null);

		// The carousel and content-list views are looked up here, before findViews wires the click
		// targets; onActivityCreated uses all of them.
		mViewFlow = (ViewFlow) mView.findViewById(R.id.vf_home_viewflow);
		home_position_content = (LinearLayout) mView
				.findViewById(R.id.home_position_content);
		mIndic = (CircleFlowIndicator) mView
				.findViewById(R.id.cfi_home_viewflowindic);
		tv_home_viewflowindic = (TextView) mView
				.findViewById(R.id.tv_home_viewflowindic);
		home_toptic_layout = (LinearLayout) mView
				.findViewById(R.id.home_toptic_layout);
		fl_home_viewflow = (FrameLayout) mView
				.findViewById(R.id.fl_home_viewflow);

		findViews();
		return mView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initLsnr();
		// getData decodes a fresh list of six bitmaps on each call; the second call below only
		// supplies the side buffer size, 6.
		mViewFlowAdapter = new HomeViewFlowAdapter(mContext, getData());
		mViewFlow.setAdapter(mViewFlowAdapter);
		mViewFlow.setmSideBuffer(getData().size());
		mViewFlow.setFlowIndicator(mIndic);
		mViewFlow.setSelection(3000);
		mViewFlow.startAutoFlowTimer();

		// With no saved value, the first category, id 0, starts selected.
		mPosNavArray = new StringBuffer(mSp.getString(
				"pos_nav_array", ",0"));

		industryBean0 = Util.getPosNav0();
		industryBean1 = Util.getPosNav1();
		industryBean2 = Util.getPosNav2();
		industryBean3 = Util.getPosNav3();
		industryBean4 = Util.getPosNav4();
		industryBean5 = Util.getPosNav5();
		industryBean6 = Util.getPosNav6();
		industryBean7 = Util.getPosNav7();
		industryBean8 = Util.getPosNav8();
		industryBean9 = Util.getPosNav9();
		industryBean10 = Util.getPosNav10();
		industryBean11 = Util.getPosNav11();

		// Needs mPosNavArray and all twelve beans set first.
		updateContent();

		mViewList = new ArrayList<View>();

		mLayoutInflater = mContext.getLayoutInflater();
		// Page 0 holds the checkboxes for ids 0 to 7 and page 1 those for 8 to 11, as
		// instantiateItem reads them.
		mViewList.add(mLayoutInflater.inflate(R.layout.position_navigation_01,
				null));
		mViewList.add(mLayoutInflater.inflate(R.layout.position_navigation_02,
				null));

		mPagerAdapter = new PositionNavPagerAdapter();
		mViewPager.setAdapter(mPagerAdapter);
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// There is one dot per page in mNumLayout; the dot whose index equals the selected
				// page gets the selected drawable and the rest get the unselected one.
				for (int j = 0; j < mNumLayout.getChildCount(); j++) {
					if (position == j) {
						mNumLayout.getChildAt(j).setBackgroundResource(
								R.drawable.dot_selected);
					} else {
						mNumLayout.getChildAt(j).setBackgroundResource(
								R.drawable.dot_unselected);
					}
				}
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
		// isHide is set by the hosting FindFragment; missing arguments or a missing key leave
		// everything visible.
		if (getArguments() != null && getArguments().get("isHide") != null
				&& getArguments().getBoolean("isHide")) {
			fl_home_viewflow.setVisibility(View.GONE);
			home_toptic_layout.setVisibility(View.GONE);
		}
	}

	/**
	 * Turns the id string into a list of categories for addContent; an empty string yields an
	 * empty list, so addContent only clears the content area.
	 */
	private void updateContent() {
		List<IndustryBean> tempList = new ArrayList<IndustryBean>();
		if (mPosNavArray.length() != 0) {
			// Ids other than 1 are found with a bare ",k" search, since none of them is the start
			// of another id in 0 to 11.
			if (mPosNavArray.indexOf("," + 0 + "") >= 0) {
				tempList.add(industryBean0);
			}

			// Id 1 needs the trailing comma because ",1" is also the start of ",10" and ",11":
			// ",0,10" contains ",1", but ",0,10," contains no ",1,".
			if ((mPosNavArray + ",").indexOf("," + 1 + ",") >= 0) {
				tempList.add(industryBean1);

			}
			if (mPosNavArray.indexOf("," + 2 + "") >= 0) {
				tempList.add(industryBean2);

			}
			if (mPosNavArray.indexOf("," + 3 + "") >= 0) {
				tempList.add(industryBean3);

			}
			if (mPosNavArray.indexOf("," + 4 + "") >= 0) {
				tempList.add(industryBean4);

			}
			if (mPosNavArray.indexOf("," + 5 + "") >= 0) {
				tempList.add(industryBean5);

			}

			if (mPosNavArray.indexOf("," + 6 + "") >= 0) {
				tempList.add(industryBean6);

			}

			if (mPosNavArray.indexOf("," + 7 + "") >= 0) {
				tempList.add(industryBean7);

			}
			if (mPosNavArray.indexOf("," + 8 + "") >= 0) {
				tempList.add(industryBean8);

			}
			if (mPosNavArray.indexOf("," + 9 + "") >= 0) {
				tempList.add(industryBean9);

			}
			if (mPosNavArray.indexOf("," + 10 + "") >= 0) {
				tempList.add(industryBean10);

			}
			if (mPosNavArray.indexOf("," + 11 + "") >= 0) {
				tempList.add(industryBean11);

			}

		}
		addContent(tempList);
	}

	/**
	 * Rebuilds the content area from scratch on each call: for each category, a title, a one-pixel
	 * rule and a FlowLayout of its position tags.
	 */
	private void addContent(List<IndustryBean> list) {
		home_position_content.removeAllViews();
		for (int i = 0; i < list.size(); i++) {
			TextView positionTitle = new TextView(mContext);
			positionTitle.setText(list.get(i).getName());
			positionTitle.setTextColor(0xff1897DA);
			positionTitle.setBackgroundColor(0xffDDDDDD);
			positionTitle
					.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 8,
							getResources().getDisplayMetrics()));
			positionTitle.setPadding(Util.dip2px(mContext, 8),
					Util.dip2px(mContext, 8), Util.dip2px(mContext, 8),
					Util.dip2px(mContext, 8));
			home_position_content.addView(positionTitle);

			View positionLine = new View(mContext);
			ViewGroup.LayoutParams positionLineParams = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, 1);
			positionLine.setLayoutParams(positionLineParams);
			positionLine.setBackgroundColor(0xff1897DA);
			home_position_content.addView(positionLine);
			FlowLayout autoSortViewGroup = new FlowLayout(mContext, null);

			// Eight dip in pixels, shared by every tag in this category.
			int defaultPadding = (int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, 8, getResources()
							.getDisplayMetrics());
			for (int j = 0; j < list.get(i).getPositionContents().size(); j++) {
				final TextView positionContent = new TextView(mContext);
				positionContent.setText(list.get(i).getPositionContents()
						.get(j).getName());
				positionContent.setPadding(defaultPadding, defaultPadding,
						defaultPadding, defaultPadding);
				positionContent.setGravity(Gravity.CENTER);
				// The tag carries the position name that the click handler sends as keyOnly.
				positionContent
						.setTag(list.get(i).getPositionContents().get(j)
								.getName());
				positionContent.setBackgroundResource(R.drawable.square_white_bg);
				positionContent.setClickable(true);

				positionContent.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.setClass(mContext, FindResActivity.class);
						intent.putExtra("keyOnly", positionContent.getTag()
								.toString());
						startActivity(intent);
						// Recolours the tapped tag after the search is launched; the next
						// updateContent rebuilds the tags without it.
						positionContent.setTextColor(0xffFF6600);
					}
				});
				autoSortViewGroup.addView(positionContent);
				// An empty TextView goes between tags as a spacer but not after the last one, so
				// three tags give the flow five children.
				if (j == list.get(i).getPositionContents().size() - 1) {

				} else {
					TextView longTextView = new TextView(mContext);
					longTextView.setText("");
					longTextView.setTextColor(0xff1897DA);
					longTextView.setGravity(Gravity.CENTER);
					autoSortViewGroup.addView(longTextView);
				}

			}
			home_position_content.addView(autoSortViewGroup,
					new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.WRAP_CONTENT));

		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reads the city through SharedPreferencesUtil, the same store that onActivityResult
		// writes to.
		bt_home_city.setText(SharedPreferencesUtil.getLastSelectCity(mContext)
				.getCityName());
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful pick that carries a non-null CityBean changes anything; a cancel or an
		// empty result leaves the city and preferences as they were.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case RC_City_Select:
				if (data.getExtras() != null) {
					CityBean city = (CityBean) data.getExtras().get("city");
					if (city != null) {
						SharedPreferencesUtil.setLastSelectCity(mContext, city);
						bt_home_city.setText(city.getCityName());
						// The city id is concatenated into a string and parsed back, so it must be
						// decimal integer text or Integer.valueOf throws; the parsed value is
						// saved as condition_area.
						mEditor.putInt("condition_area",
								Integer.valueOf(SharedPreferencesUtil
										.getLastSelectCity(mContext)
										.getCityId() + ""));
						mEditor.commit();
					}

				}
			}
		}
	}

	private void initLsnr() {

	}

	/**
	 * Called from onCreateView, so mView must already be inflated; it routes the shortcut panels
	 * and both buttons to onClick and finds the pager and its dot row.
	 */
	private void findViews() {
		lv_hotwork = (LinearLayout) mView.findViewById(R.id.lv_hotwork);
		lv_newwork = (LinearLayout) mView.findViewById(R.id.lv_newwork);
		lv_well_paid = (LinearLayout) mView.findViewById(R.id.lv_well_paid);
		bt_home_city = (Button) mView.findViewById(R.id.bt_home_city);
		btn_home_search = (Button) mView.findViewById(R.id.btn_home_search);
		lv_hotwork.setOnClickListener(this);
		lv_newwork.setOnClickListener(this);
		lv_well_paid.setOnClickListener(this);
		bt_home_city.setOnClickListener(this);
		btn_home_search.setOnClickListener(this);

		mViewPager = (ViewPager) mView.findViewById(R.id.pager);
		mNumLayout = (LinearLayout) mView.findViewById(R.id.pager_nav);

	}

	private List<Bitmap> getData() {
		List<Bitmap> list = new ArrayList<Bitmap>();

		list.add(Util.resources2Bitmap(mContext, R.drawable.viewflow1));
		list.add(Util.resources2Bitmap(mContext, R.drawable.viewflow2));
		list.add(Util.resources2Bitmap(mContext, R.drawable.viewflow3));
		list.add(Util.resources2Bitmap(mContext, R.drawable.viewflow4));
		list.add(Util.resources2Bitmap(mContext, R.drawable.viewflow5));
		list.add(Util.resources2Bitmap(mContext, R.drawable.viewflow6));

		return list;
	}

	@Override
	public void onClick(View v) {
		// Built up front but launched only by the well-paid branch, which adds hotPosition=salary.
		Intent intent = new Intent();
		intent.setClass(mContext, FindResActivity.class);
		switch (v.getId()) {

		case R.id.bt_home_city:
			startActivityForResult(
					new Intent(mContext, CitySelectActivity.class),
					RC_City_Select);
			break;
		case R.id.btn_home_search:
			data = new Intent();
			// SearchActivity receives this extra as its history key, and the intent is also kept
			// in the data field.
			data.putExtra("search_history", "home_search_history");
			data.setClass(mContext, SearchActivity.class);
			startActivity(data);
			break;
		case R.id.lv_newwork:
			startActivity(new Intent(mContext, FindResActivity.class));
			break;
		case R.id.lv_hotwork:
			startActivity(new Intent(mContext, HotWorkFragmentActivity.class));
			break;
		case R.id.lv_well_paid:
			intent.putExtra("hotPosition", "salary");
			startActivity(intent);
			break;
		}
	}

	/**
	 * Serves the two inflated pages and binds their checkboxes to mPosNavArray.
	 */
	class PositionNavPagerAdapter extends PagerAdapter {

		/**
		 * Checking appends id, so ",5" added to ",0,3" gives ",0,3,5". Unchecking searches for id
		 * plus a comma in the string with a comma appended, so the last token also matches and
		 * ",1" does not hit ",10". In ",0,1,5," it is found at 2, characters 2 to 4 are cut, and
		 * ",0,5" is left. The result is then committed and the list rebuilt.
		 */
		private void updatePosNav(View v, String id) {
			if (((CheckBox) v).isChecked()) {
				mPosNavArray.append(id);
			} else if ((mPosNavArray + ",").indexOf(id + ",") != -1) {
				mPosNavArray.replace((mPosNavArray + ",").indexOf(id + ","),
						(mPosNavArray + ",").indexOf(id + ",") + id.length(), "");
			}
			if (mPosNavArray.length() != 0) {
				mEditor.putString("pos_nav_array",
						mPosNavArray.toString());
			} else {
				mEditor.putString("pos_nav_array", "");
			}

			mEditor.commit();
			updateContent();
		}

		@Override
		public int getCount() {
			return mViewList.size();
		}

		@Override
		public boolean isViewFromObject(View v, Object obj) {
			// Each page is its own key, because instantiateItem returns the page view itself.
			return v == obj;
		}

		/**
		 * 获得指定位置的View，并设置选择器处理相应的逻辑
		 */
		@Override
		public Object instantiateItem(View container, int position) {
			Log.i("INFO", "instantiate item:" + position);
			((ViewPager) container).addView(mViewList.get(position), 0);
			View view = mViewList.get(position);

			switch (position) {
			case 0:
				LinearLayout pos_nav_01_04 = (LinearLayout) view
						.findViewById(R.id.pos_nav_01_04);
				// Child i of this row stands for id i; its starting state comes from its child
				// position, while the click handler maps by view id.
				for (int i = 0; i < pos_nav_01_04.getChildCount(); i++) {
					// Uses the trailing-comma form so that id 1 is not matched by 10 or 11.
					if ((mPosNavArray + ",").indexOf("," + (i + 0) + ",") >= 0) {
						((CheckBox) pos_nav_01_04.getChildAt(i)).setChecked(true);
					}

					pos_nav_01_04.getChildAt(i).setOnClickListener(
							new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									switch (v.getId()) {
									case R.id.pos_nav_01:
										updatePosNav(v, "," + 0 + "");
										break;
									case R.id.pos_nav_02:
										updatePosNav(v, "," + 1 + "");
										break;
									case R.id.pos_nav_03:
										updatePosNav(v, "," + 2 + "");
										break;
									case R.id.pos_nav_04:
										updatePosNav(v, "," + 3 + "");
										break;
									}
								}
							});
				}

				LinearLayout pos_nav_05_08 = (LinearLayout) view
						.findViewById(R.id.pos_nav_05_08);

				for (int i = 0; i < pos_nav_05_08.getChildCount(); i++) {
					// This row covers ids 4 to 7, so child i maps to i + 4.
					if (mPosNavArray.indexOf("," + (i + 4) + "") >= 0) {
						((CheckBox) pos_nav_05_08.getChildAt(i)).setChecked(true);
					}

					pos_nav_05_08.getChildAt(i).setOnClickListener(
							new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									switch (v.getId()) {
									case R.id.pos_nav_05:
										updatePosNav(v, "," + 4 + "");
										break;
									case R.id.pos_nav_06:
										updatePosNav(v, "," + 5 + "");
										break;
									case R.id.pos_nav_07:
										updatePosNav(v, "," + 6 + "");
										break;
									case R.id.pos_nav_08:
										updatePosNav(v, "," + 7 + "");
										break;
									}
								}
							});
				}
				break;

			case 1:

				LinearLayout pos_nav_09_12 = (LinearLayout) view
						.findViewById(R.id.pos_nav_09_12);
				for (int i = 0; i < pos_nav_09_12.getChildCount(); i++) {
					// Page 1 covers ids 8 to 11, so child i maps to i + 8.
					if (mPosNavArray.indexOf("," + (i + 8) + "") >= 0) {
						((CheckBox) pos_nav_09_12.getChildAt(i)).setChecked(true);
					}

					pos_nav_09_12.getChildAt(i).setOnClickListener(
							new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									switch (v.getId()) {
									case R.id.pos_nav_09:
										updatePosNav(v, "," + 8 + "");
										break;
									case R.id.pos_nav_10:
										updatePosNav(v, "," + 9 + "");
										break;
									case R.id.pos_nav_11:
										updatePosNav(v, "," + 10 + "");
										break;
									case R.id.pos_nav_12:
										updatePosNav(v, "," + 11 + "");
										break;
									}
								}
							});
				}

				break;

			}

			return mViewList.get(position);
		}

		@Override
		public void destroyItem(View container, int position, Object obj) {
			((ViewPager) container).removeView(mViewList.get(position));
		}
	}
}
