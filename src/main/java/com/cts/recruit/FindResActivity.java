/*
 * Displays a paged list of job positions loaded by RequestListView from a remote endpoint and lets
 * the user narrow it with filter popups. onCreate builds the request parameters from the last
 * selected city and the intent extras. The completion callback then appends each parsed page to
 * mList, which FindResAdapter shares. The area and salary popups send their parameter at once.
 * Experience, education and welfare choices are held in temp fields until the "more" panel's
 * confirm button sends them. Every refresh follows the same order: clear mList and the adapter's
 * positionSet, hide the delete bar, set the parameter, reset paging, then call showResult.
 */
package com.cts.recruit;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.cts.recruit.adapters.FindResAdapter;
import com.cts.recruit.base.BaseActivity;
import com.cts.recruit.beans.ChoiceBean;
import com.cts.recruit.beans.CityBean;
import com.cts.recruit.beans.CountryBean;
import com.cts.recruit.beans.PositionBean;
import com.cts.recruit.utils.Util;
import com.hao.requestlistview.RequestListView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FindResActivity extends BaseActivity implements View.OnClickListener {
	private RequestListView requestlv;
	private FindResAdapter mAdapter;
	private List<PositionBean> mList;
	private LinearLayout find_res_filter_layout;
	/**
	 * Codes passed to showWindow that choose which option list and which click handler the popup
	 * gets.
	 */
	private static final int POP_AREA = 1;
	private static final int POP_POSITION = 2;
	private static final int POP_SALARY = 3;
	private static final int POP_EDUCATION = 4;
	private static final int POP_EXPERIENCE = 5;
	private static final int POP_WELFARE = 6;
	private RelativeLayout find_res_del_layout;
	private View find_res_del_layout_line;
	private Button find_res_search;
	private Button bt_home_city;
	/**
	 * Staged ids from the sub-popups of the "more" panel. They reach the request only when more_ok
	 * is tapped, and "0" is sent if the user never picks one.
	 */
	private String tempEducationid = "0";
	private String tempExpreienceid = "0";
	private String tempWelfareid = "0";
	/**
	 * Names of the staged choices. getMoreDate puts the experience and education names into each
	 * row's value column, so a reopened panel shows the earlier pick.
	 */
	private String tempEducationName = "不限";
	private String tempExpreienceName = "不限";
	private String tempWelfareName = "不限";
	private CheckBox choice;
	private TextView all_send,all_collect;
	private LinearLayout requestlv_nodata;
	


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_find_res);
		super.onCreate(savedInstanceState);
		// initView must run before the adapter is built, because the adapter receives the
		// delete-bar views, checkbox and text views found there; built earlier, it would get
		// nulls.
		initView();
		initLsnr();
		// The same list object is filled by onSuccess and cleared by every filter change, so it
		// must never be replaced, only cleared and appended.
		mList = new ArrayList<PositionBean>();
		mAdapter = new FindResAdapter(mList, this,find_res_del_layout_line,
				find_res_del_layout,choice,all_send,all_collect);
		requestlv = (RequestListView) findViewById(R.id.requestlv);
		requestlv.setUrl("https://api.example/service/job/getPositions");
		requestlv.setAdapter(mAdapter);
		requestlv.setUrlPageParaName("page");
		// Epoch milliseconds cut to the first ten digits, which gives seconds while the count has
		// 13 digits: 1234567890123 becomes "1234567890".
		requestlv.setUrlPara("timestamp", (new Date().getTime() + "").substring(0,10));
		requestlv.setUrlPara("source", "mobileapp");
		requestlv.setUrlPara("areaid", Util.getLastSelectCity(mContext).getCityId()+"");
		// A plain keyword search sends the key along with fixed default ids for experience,
		// salary, scale and position.
		if(getIntent().getStringExtra("keyOnly")!=null){
			requestlv.setUrlPara("key", getIntent().getStringExtra("keyOnly"));
			requestlv.setUrlPara("experienceid", "0");
			requestlv.setUrlPara("salaryid", "-1");
			requestlv.setUrlPara("scaleid", "0");
			requestlv.setUrlPara("positionid", "0");
		}
		
		
		// This is checked after keyOnly, so when both extras are present, this value is the later
		// call for the key parameter.
		if(getIntent().getStringExtra("condition_key")!=null){
			requestlv.setUrlPara("key", getIntent().getStringExtra("condition_key"));
		}
		// 高薪职位: hotPosition=salary
		if(getIntent().getStringExtra("hotPosition")!=null){
			requestlv.setUrlPara("hotPosition", getIntent().getStringExtra("hotPosition"));
		}
		// Types 1 to 3 call clearPara, which drops everything set above, including areaid, key and
		// hotPosition, so each case rebuilds timestamp and source itself. Type 1 sends the city's
		// coordinates instead of an area id. Types 2 and 3 change only welfareid or experienceid.
		// Any other type keeps the parameters above.
		switch (getIntent().getIntExtra("type", 0)) {
		case 1:
			requestlv.clearPara();
			requestlv.setUrlPara("timestamp", (new Date().getTime() + "").substring(0,10));
			requestlv.setUrlPara("source", "mobileapp");
			requestlv.setUrlPara("experienceid", "0");
			requestlv.setUrlPara("salaryid", "-1");
			requestlv.setUrlPara("scaleid", "0");
			requestlv.setUrlPara("positionid", "0");
			requestlv.setUrlPara("longitude", Util.getLastSelectCity(mContext).getLongitude()+"");
			requestlv.setUrlPara("latitude", Util.getLastSelectCity(mContext).getLatitude()+"");
			break;
		case 2:
			requestlv.clearPara();
			requestlv.setUrlPara("timestamp", (new Date().getTime() + "").substring(0,10));
			requestlv.setUrlPara("source", "mobileapp");
			requestlv.setUrlPara("experienceid", "0");
			requestlv.setUrlPara("salaryid", "-1");
			requestlv.setUrlPara("scaleid", "0");
			requestlv.setUrlPara("positionid", "0");
			requestlv.setUrlPara("welfareid", "5");
			break;
		case 3:
			requestlv.clearPara();
			requestlv.setUrlPara("timestamp", (new Date().getTime() + "").substring(0,10));
			requestlv.setUrlPara("source", "mobileapp");
			requestlv.setUrlPara("experienceid", "1");
			requestlv.setUrlPara("salaryid", "-1");
			requestlv.setUrlPara("scaleid", "0");
			requestlv.setUrlPara("positionid", "0");
			break;
		}
		
		requestlv.setFooterHint("更多...", "加载中...");
		requestlv.setRequestType(1);
		requestlv.setFooterBackground(R.drawable.item_bg);
		requestlv.setProgressDrawable(R.drawable.progress);
		// Called once per loaded page; an empty page ends paging and a non-empty one is appended.
		requestlv.setOnCompleteListener(new RequestListView.OnCompleteListener() {

			@Override
			public void onSuccess(String data) {
				try {
					// The response's "data" field is parsed as a JSON array. An empty array
					// removes the footer so no further page is offered, and a non-empty one is
					// parsed again into PositionBean objects.
					JSONObject job = new JSONObject(data);
					if(JSON.parseArray(job.getString("data")).size()==0){
						requestlv.removeFooterView(requestlv.mFooterView);
					}else{
						mList.addAll(JSON.parseArray(job.getString("data"), PositionBean.class)) ;
					}
					
					mAdapter.notifyDataSetChanged();
					
					// Because filters clear mList before reloading, a query with no results shows
					// the no-data layout here instead of an empty list.
					if(mAdapter.getCount()== 0){
						requestlv.setVisibility(View.GONE);
						requestlv_nodata.setVisibility(View.VISIBLE);
					}else{
						requestlv.setVisibility(View.VISIBLE);
						requestlv_nodata.setVisibility(View.GONE);
						
					}
					
				} catch (JSONException e) {
					// Malformed JSON is only logged, and the list and the no-data view keep their
					// previous state.
					e.printStackTrace();
				}
			}

			@Override
			public void onFail() {
				Util.toastFail(mContext);
			}
		});
		// Sends the first request with the parameters set so far, so every setUrlPara call above
		// must come before it.
		requestlv.showResult();
		
		
		requestlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent intent = new Intent();
				intent.setClass(mContext, FindResDetailsActivity.class);
				// A position equal to mList.size() lies past the last loaded item, where the
				// list's footer row sits, so a click there opens nothing.
				if(mList.size()!=arg2){
					intent.putExtra("positionId", mList.get(arg2).getId());
					startActivity(intent);
				}
				
			}
		});
		

	}

	// 点击返回
	public void back(View v) {
		finish();
	}

	// 控件初始化
	private void initView() {
		find_res_search = (Button) findViewById(R.id.find_res_search);
		bt_home_city = (Button) findViewById(R.id.bt_home_city);
		find_res_filter_layout = (LinearLayout) findViewById(R.id.find_res_filter_layout);
		find_res_del_layout_line = findViewById(R.id.find_res_del_layout_line);
		find_res_del_layout = (RelativeLayout) findViewById(R.id.find_res_del_layout);
		choice = (CheckBox) findViewById(R.id.choice);
		all_send = (TextView) findViewById(R.id.all_send);
		all_collect = (TextView) findViewById(R.id.all_collect);
		requestlv_nodata = (LinearLayout) findViewById(R.id.requestlv_nodata);
	}

	/**
	 * Show or hide the delete bar and its divider together; every filter change hides them because
	 * the selection set is cleared at the same time.
	 */
	private void del_layout_show() {
		find_res_del_layout_line.setVisibility(View.VISIBLE);
		find_res_del_layout.setVisibility(View.VISIBLE);
	}

	private void del_layout_hide() {
		find_res_del_layout_line.setVisibility(View.GONE);
		find_res_del_layout.setVisibility(View.GONE);
	}

	// 监听初始化
	private void initLsnr() {
		find_res_search.setOnClickListener(this);
		bt_home_city.setOnClickListener(this);
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.find_res_search:
			startActivity(new Intent().setClass(mContext, SearchActivity.class));
			
			break;
		case R.id.bt_home_city:
			// Request code 1002 is the one onActivityResult matches to take the chosen city.
			startActivityForResult(new Intent().setClass(mContext, CitySelectActivity.class), 1002);
			break;
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 1002:
			if (resultCode == RESULT_OK) {
				// The button shows the returned CityBean, while the area label reads
				// Util.getLastSelectCity. The areaid below also comes from the returned bean.
				bt_home_city.setText(((CityBean) data.getSerializableExtra("city")).getCityName());
				((TextView)findViewById(R.id.area_pop)).setText(Util.getLastSelectCity(mContext).getCityName());
				mList.clear();
				mAdapter.positionSet.clear();
				del_layout_hide();
				requestlv.setUrlPara("areaid", ((CityBean) data.getSerializableExtra("city")).getCityId()+"");
				// Paging is reset before showResult so the new query starts from the first page
				// instead of continuing the old page count.
				requestlv.resetPageCount();
				requestlv.showResult();
			}
			break;
		default:
			break;
		}
		// The base class is called for every request code, including 1002.
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * The clicked view is passed on so that showWindow can write the chosen label back into it.
	 */
	public void area_pop(View v) {
		showWindow(POP_AREA, v);
	}

	public void position_pop(View v) {
		showWindow(POP_POSITION, v);
	}

	public void salary_pop(View v) {
		showWindow(POP_SALARY, v);
	}

	/**
	 * Two-level filter panel. Each row opens a sub-popup that stages an id and writes its label
	 * into the row. Only more_ok clears the list and sends all three staged ids in one reload.
	 */
	public void more_pop(View v) {
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.pop_more, null);
		ListView pop_listview = (ListView) view.findViewById(R.id.pop_listview);
		TextView more_ok = (TextView) view.findViewById(R.id.more_ok);
		final PopupWindow popupWindow = new PopupWindow(view,
				Util.getWidthPixels(mContext), Util.getHeightPixels(mContext));
		SimpleAdapter sa = new SimpleAdapter(mContext, getMoreDate(),
				R.layout.simple_list_item_1, new String[] { "name", "value" },
				new int[] { R.id.textview1, R.id.textview2 });
		
		more_ok.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
				mList.clear();
				mAdapter.positionSet.clear();
				del_layout_hide();
				// All three staged values are sent, so a field the user did not touch goes out as
				// its last value, initially "0".
				requestlv.setUrlPara("experienceid", tempExpreienceid);
				requestlv.setUrlPara("educationid", tempEducationid);
				requestlv.setUrlPara("welfareid", tempWelfareid);
				requestlv.resetPageCount();
				requestlv.showResult();		
			}
		});
		
		
		pop_listview.setAdapter(sa);
		pop_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				// Rows are matched by their "id" entry, with getMoreDate rebuilt for the lookup.
				// Row 0 has id 1 and opens experience, and row 1 has id 2 and opens education.
				switch (Integer.valueOf(getMoreDate().get(arg2).get("id"))) {
				case 0:
					showWindow(POP_WELFARE, arg1);
					break;
				case 1:
					showWindow(POP_EXPERIENCE, arg1);
					break;
				case 2:
					showWindow(POP_EDUCATION, arg1);
					break;
				default:
					break;
				}
			}
		});
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		// The panel is sized to the screen's pixel width and height and opens below the filter
		// bar.
		popupWindow.showAsDropDown(find_res_filter_layout, 0, 0);
	}

	/**
	 * Holds the popup most recently built by showWindow. A sub-popup opened from the "more" panel
	 * replaces it, and the handlers dismiss through this field.
	 */
	private PopupWindow popWindow = null;

	/**
	 * Builds a new popup on each call, and the type picks the list and handler. For area and
	 * salary, v is the filter TextView that receives the chosen label. For education, experience
	 * and welfare, v is a row of the "more" panel, and its textview2 gets the label.
	 */
	private void showWindow(int type, final View v) {
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.pop_public, null);
		ListView pop_listview = (ListView) view.findViewById(R.id.pop_listview);
		popWindow = new PopupWindow(view, Util.getWidthPixels(mContext),
				Util.getHeightPixels(mContext));
		switch (type) {
		case POP_AREA: {
			SimpleAdapter sa1 = new SimpleAdapter(mContext, getLocData(),
					R.layout.simple_list_item_1, new String[] { "name" },
					new int[] { R.id.textview1 });
			pop_listview.setAdapter(sa1);
			pop_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {

					if (popWindow != null) {
						popWindow.dismiss();
						((TextView) v)
								.setText(((TextView) arg1.findViewById(R.id.textview1))
										.getText());
						mList.clear();
						mAdapter.positionSet.clear();
						// getLocData is rebuilt to map the position to an id. Position 0 is the
						// city itself and the later ones are its countries in order, so arg2 = 2
						// sends the second country's id.
						requestlv.setUrlPara("areaid", getLocData().get(arg2).get("id"));
						requestlv.resetPageCount();
						requestlv.showResult();
						del_layout_hide();
					}
				}
			});
			break;
		}
		case POP_POSITION: {
			SimpleAdapter sa1 = new SimpleAdapter(mContext, getLocData(),
					R.layout.simple_list_item_1, new String[] { "test" },
					new int[] { R.id.textview1 });
			pop_listview.setAdapter(sa1);
			// Choosing an item here only dismisses the popup; no parameter or label changes.
			pop_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {

					if (popWindow != null) {
						popWindow.dismiss();
					}
				}
			});
			break;
		}
		case POP_SALARY: {
			SimpleAdapter sa1 = new SimpleAdapter(mContext, getSalaryDate(),
					R.layout.simple_list_item_1, new String[] { "name" },
					new int[] { R.id.textview1 });
			pop_listview.setAdapter(sa1);
			pop_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {

					if (popWindow != null) {
						popWindow.dismiss();
						((TextView) v)
								.setText(((TextView) arg1.findViewById(R.id.textview1))
										.getText());
						mList.clear();
						mAdapter.positionSet.clear();
						// The id comes from the matching entry of Util.getSalaryDate, rebuilt so
						// that the list position lines up with the displayed row.
						requestlv.setUrlPara("salaryid", getSalaryDate().get(arg2).get("id"));
						requestlv.resetPageCount();
						requestlv.showResult();
						del_layout_hide();
					}
				}
			});
			break;
		}
		case POP_EDUCATION: {
			final SimpleAdapter sa1 = new SimpleAdapter(mContext, getEducationDate(),
					R.layout.simple_list_item_1, new String[] { "name" },
					new int[] { R.id.textview1 });
			pop_listview.setAdapter(sa1);
			pop_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {

					if (popWindow != null) {
						popWindow.dismiss();
						((TextView) ((LinearLayout)v).findViewById(R.id.textview2))
								.setText(((TextView) arg1.findViewById(R.id.textview1))
										.getText());
						
						// Only staged; the request stays unchanged until more_ok is tapped in the
						// "more" panel.
						tempEducationid =getEducationDate().get(arg2).get("id");
						tempEducationName =getEducationDate().get(arg2).get("name");
						del_layout_hide();
					}
				}
			});
			break;
		}
		case POP_EXPERIENCE: {
			final SimpleAdapter sa1 = new SimpleAdapter(mContext, getExperienceDate(),
					R.layout.simple_list_item_1, new String[] { "name" },
					new int[] { R.id.textview1 });
			pop_listview.setAdapter(sa1);
			pop_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {

					if (popWindow != null) {
						popWindow.dismiss();
						((TextView) ((LinearLayout)v).findViewById(R.id.textview2))
								.setText(((TextView) arg1.findViewById(R.id.textview1))
										.getText());
						tempExpreienceid =getExperienceDate().get(arg2).get("id");
						tempExpreienceName =getExperienceDate().get(arg2).get("name");
						del_layout_hide();
					}
				}
			});
			break;
		}
		case POP_WELFARE: {
			final SimpleAdapter sa1 = new SimpleAdapter(mContext, getWelfare(),
					R.layout.simple_list_item_1, new String[] { "name" },
					new int[] { R.id.textview1 });
			pop_listview.setAdapter(sa1);
			pop_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {

					if (popWindow != null) {
						popWindow.dismiss();
						((TextView) ((LinearLayout)v).findViewById(R.id.textview2))
								.setText(((TextView) arg1.findViewById(R.id.textview1))
										.getText());
						
						tempWelfareid =getWelfare().get(arg2).get("id");
						tempWelfareName =getWelfare().get(arg2).get("name");
						del_layout_hide();
					}
				}
			});
			break;
		}
		}
		// The popup is focusable and gets a non-null background, which lets it be closed from
		// outside as well as by choosing an item.
		popWindow.setFocusable(true);
		// 点击其它地方消失
		popWindow.setOutsideTouchable(true);
		popWindow.setBackgroundDrawable(new BitmapDrawable());
		popWindow.showAsDropDown(find_res_filter_layout, 0, 0);
	}

	/**
	 * Entry 0 is the selected city with its city id, and each country follows. All values are
	 * strings because the list feeds a SimpleAdapter and setUrlPara.
	 */
	private List<HashMap<String, String>> getLocData() {
		List<HashMap<String, String>> locList = new ArrayList<HashMap<String, String>>();
		List<CountryBean> countries = Util.getLastSelectCity(mContext).getCountries();
		HashMap<String,String> hm1 = new HashMap<String, String>();
		hm1.put("name", Util.getLastSelectCity(mContext).getCityName());
		hm1.put("id", Util.getLastSelectCity(mContext).getCityId()+"");
		locList.add(hm1);
		for (int i = 0; i < countries.size(); i++) {
			HashMap<String, String> hm = new HashMap<String, String>();
			hm.put("name", countries.get(i).getCountryName());
			hm.put("id", countries.get(i).getCountryId() + "");
			locList.add(hm);
		}
		return locList;
	}

	/**
	 * Converts ChoiceBean options into name and id maps. Click handlers call it again to map a
	 * position to an id, so they rely on Util returning the options in the same order each time.
	 */
	private List<HashMap<String, String>> getSalaryDate() {
		List<HashMap<String, String>> salaryList = new ArrayList<HashMap<String, String>>();
		List<ChoiceBean> choices = Util.getSalaryDate();
		for (int i = 0; i < choices.size(); i++) {
			HashMap<String, String> hm = new HashMap<String, String>();
			hm.put("name", choices.get(i).getContent());
			hm.put("id", choices.get(i).getId() + "");
			salaryList.add(hm);
		}
		return salaryList;
	}

	/**
	 * Built the same way as the salary list, from Util.getEducationDate.
	 */
	private List<HashMap<String, String>> getEducationDate() {
		List<HashMap<String, String>> educationList = new ArrayList<HashMap<String, String>>();
		List<ChoiceBean> choices = Util.getEducationDate();
		for (int i = 0; i < choices.size(); i++) {
			HashMap<String, String> hm = new HashMap<String, String>();
			hm.put("name", choices.get(i).getContent());
			hm.put("id", choices.get(i).getId() + "");
			educationList.add(hm);
		}
		return educationList;
	}

	/**
	 * Built the same way as the salary list, from Util.getExperienceDate.
	 */
	private List<HashMap<String, String>> getExperienceDate() {
		List<HashMap<String, String>> experienceList = new ArrayList<HashMap<String, String>>();
		List<ChoiceBean> choices = Util.getExperienceDate();
		for (int i = 0; i < choices.size(); i++) {
			HashMap<String, String> hm = new HashMap<String, String>();
			hm.put("name", choices.get(i).getContent());
			hm.put("id", choices.get(i).getId() + "");
			experienceList.add(hm);
		}
		return experienceList;
	}

	/**
	 * Built the same way as the salary list, from Util.getWelfare.
	 */
	private List<HashMap<String, String>> getWelfare() {
		List<HashMap<String, String>> welfareList = new ArrayList<HashMap<String, String>>();
		List<ChoiceBean> choices = Util.getWelfare();
		for (int i = 0; i < choices.size(); i++) {
			HashMap<String, String> hm = new HashMap<String, String>();
			hm.put("name", choices.get(i).getContent());
			hm.put("id", choices.get(i).getId() + "");
			welfareList.add(hm);
		}
		return welfareList;
	}

	/**
	 * Builds the two rows of the "more" panel. The ids 1 and 2 are what more_pop's item handler
	 * switches on, and each value shows the staged choice's name.
	 */
	private List<HashMap<String, String>> getMoreDate() {
		List<HashMap<String, String>> moreList = new ArrayList<HashMap<String, String>>();

		HashMap<String, String> hm1 = new HashMap<String, String>();
		HashMap<String, String> hm2 = new HashMap<String, String>();

		hm1.put("id", 1 + "");
		hm1.put("name", "工作经验");
		hm1.put("value", tempExpreienceName);

		hm2.put("id", 2 + "");
		hm2.put("name", "学历要求");
		hm2.put("value", tempEducationName);

		moreList.add(hm1);
		moreList.add(hm2);

		return moreList;
	}

	@Override
	public void onResume() {
		// The city button is refreshed on every resume. The area label is replaced with the city
		// name only while it still shows the initial 区域 text, so a district chosen earlier is
		// kept.
		bt_home_city.setText(Util.getLastSelectCity(mContext).getCityName());
		if(((TextView)findViewById(R.id.area_pop)).getText().toString().equals("区域")){
			((TextView)findViewById(R.id.area_pop)).setText(Util.getLastSelectCity(mContext).getCityName());
		}
		super.onResume();
	}

}
