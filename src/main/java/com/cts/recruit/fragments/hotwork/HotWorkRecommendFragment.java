/*
 * Shows a paged list of job positions fetched by HTTP POST, with a row of filter chips and a city
 * button above it. Filters picked in ConditionActivity rebuild the shared parameter list and
 * reload from page 1, while a tap on the list footer bumps the page and sends the same parameters
 * again. JennAsynTask parses each response on a background thread into mpositionBeans, clearing it
 * only for page 1. It then hands a copy to the adapter and stops the footer spinner. The footer
 * spinner's visibility doubles as the "request in flight" flag.
 */
package com.cts.recruit.fragments.hotwork;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cts.recruit.CitySelectActivity;
import com.cts.recruit.ConditionActivity;
import com.cts.recruit.FindResDetailsActivity;
import com.cts.recruit.R;
import com.cts.recruit.adapters.HotWorkRecommentAdapter;
import com.cts.recruit.base.BaseFragment;
import com.cts.recruit.beans.CityBean;
import com.cts.recruit.beans.ConditionBean;
import com.cts.recruit.beans.PositionBean;
import com.cts.recruit.jenn.AsynTaskHttpPost;
import com.cts.recruit.jenn.JsonPull;
import com.cts.recruit.jenn.SharedPreferencesUtil;
import com.cts.recruit.service.LocatoinService;
import com.cts.recruit.utils.BaiduLocation;
import com.cts.recruit.utils.PhoneInfo;
import com.cts.recruit.utils.UserInfo;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class HotWorkRecommendFragment extends BaseFragment {
	private ImageView iv_load_more;
	private TextView tv_load_more;
	private ViewGroup ll_recommend_conditions;
	private Button bt_recommend_location;
	private ListView lv_recommend;

	/**
	 * Distinct request codes that onActivityResult uses to tell the filter screen's result from
	 * the city picker's.
	 */
	private final int RQ_CODE_CONDITION = 0x123;
	private final int R_CODE_CITY_SELECT = 0x234;
	/**
	 * Holds the current filter ids and page number, and is read by doInBackground to decide
	 * whether to replace or append results.
	 */
	private ConditionBean mconditionBean;

	/**
	 * Accumulates positions across pages; written on the background thread and only copied out on
	 * the UI thread.
	 */
	private List<PositionBean> mpositionBeans;

	private HotWorkRecommentAdapter mAdapter;
	/**
	 * Request parameters reused between loads; the "page" pair is kept as the last entry, which
	 * the load-more handler relies on.
	 */
	private List<NameValuePair> mparmas;
	private RotateAnimation mRotateAnimation;
	private LayoutInflater minflater;
	private View mView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Kept so filter chips and the list footer can be inflated later, outside this method.
		minflater = inflater;
		mpositionBeans = new ArrayList<PositionBean>();
		mparmas = new ArrayList<NameValuePair>();
		mconditionBean = new ConditionBean(mContext);
		mView = inflater.inflate(R.layout.fragment_hotworkrecommend, null);
		return mView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initUI();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case RQ_CODE_CONDITION:
			// A cancelled filter screen or a result without the "condition" extra leaves the
			// current list and chips untouched.
			if (resultCode == Activity.RESULT_OK && data.hasExtra("condition")) {
				mconditionBean = (ConditionBean) data.getExtras().get(
						"condition");

				String area = mconditionBean.getArea();
				String salary = mconditionBean.getSalary();
				String experience = mconditionBean.getExperience();
				String scale = mconditionBean.getScale();

				List<String> conditions = new ArrayList<String>();
				// A filter whose value is "不限" gets no chip, so only narrowing filters are shown.
				if (!area.equals("不限")) {
					conditions.add(area);
				}
				if (!salary.equals("不限")) {
					conditions.add(salary);
				}
				if (!experience.equals("不限")) {
					conditions.add(experience);
				}
				if (!scale.equals("不限")) {
					conditions.add(scale);
				}
				ll_recommend_conditions.setVisibility(View.VISIBLE);
				// Old chips are removed first so repeated selections replace the row instead of
				// appending to it.
				ll_recommend_conditions.removeAllViews();
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				// One LayoutParams object is shared by every chip, and its right margin is in
				// pixels.
				lp.rightMargin = 5;
				for (int i = 0; i < conditions.size(); i++) {
					TextView textView = (TextView) minflater.inflate(
							R.layout.merge_textview_bg_blue, null);
					textView.setLayoutParams(lp);
					textView.setText(conditions.get(i));
					ll_recommend_conditions.addView(textView);
				}
				mparmas.clear();
				// Resetting to page 1 makes doInBackground clear the old results instead of
				// appending to them.
				mconditionBean.setPage(1);
				mparmas.add(new BasicNameValuePair("timestamp", mconditionBean
						.getTimestamp()));
				mparmas.add(new BasicNameValuePair("source", mconditionBean
						.getSource()));
				mparmas.add(new BasicNameValuePair("experienceid",
						mconditionBean.getExperienceId() + ""));
				mparmas.add(new BasicNameValuePair("areaid", mconditionBean
						.getAreaId()
						+ ""));
				mparmas.add(new BasicNameValuePair("salaryid", mconditionBean
						.getSalaryId()
						+ ""));
				mparmas.add(new BasicNameValuePair("positionid",
						mconditionBean.getPositionId() + ""));
				mparmas.add(new BasicNameValuePair("scaleid", mconditionBean
						.getScaleId()
						+ ""));
				mparmas.add(new BasicNameValuePair("sid", UserInfo.getSid(mContext)));
				mparmas.add(new BasicNameValuePair("imei", new PhoneInfo(mContext).getDeviceId()));
				// Added last so the load-more handler can overwrite it at size() - 1.
				mparmas.add(new BasicNameValuePair("page", mconditionBean
						.getPage()
						+ ""));
				// The constructor itself starts the request.
				new JennAsynTask(mparmas);
			}
			break;
		case R_CODE_CITY_SELECT:
			if (resultCode == Activity.RESULT_OK) {
				CityBean cityBean = (CityBean) data.getExtras().get("city");
				// A missing "city" extra leaves the button text as it was.
				if (cityBean != null) {
					bt_recommend_location.setText(cityBean.getCityName());
				}
			}
			break;
		default:
			break;
		}
	}

	private void initUI() {
		// 使用viewStub加载布局进来
		ViewStub viewStub = (ViewStub) mView.findViewById(R.id.viewStub);
		// The stub is inflated before the lookups below so any views it holds are in the hierarchy
		// when they are searched for.
		viewStub.inflate();

		LinearLayout bottom_layout = (LinearLayout) mView
				.findViewById(R.id.bottom_layout);
		lv_recommend = (ListView) mView.findViewById(R.id.lv_recommend);
		ll_recommend_conditions = (ViewGroup) mView
				.findViewById(R.id.ll_recommend_conditions);
		Button bt_addcomment_condition = (Button) mView
				.findViewById(R.id.bt_addcomment_condition);
		bt_recommend_location = (Button) mView
				.findViewById(R.id.bt_recommend_location);

		View footer = minflater.inflate(R.layout.load_more_footer, null);
		RelativeLayout footer_view = (RelativeLayout) footer
				.findViewById(R.id.rl_load_more);
		iv_load_more = (ImageView) footer.findViewById(R.id.iv_load_more);
		tv_load_more = (TextView) footer.findViewById(R.id.tv_load_more);

		bt_recommend_location.setOnClickListener(new JennOnClick());
		bt_addcomment_condition.setOnClickListener(new JennOnClick());
		footer_view.setOnClickListener(new JennOnClick());
		lv_recommend.setOnItemClickListener(new JennOnClick());

		ll_recommend_conditions.setVisibility(View.GONE);
		// Uses the saved last city when the location service has succeeded, otherwise starts a
		// location lookup that fills the button text on success.
		if (LocatoinService.mgetLocationSuccess) {
			bt_recommend_location.setText(SharedPreferencesUtil
					.getLastSelectCity(mContext).getCityName());
		} else {
			new BaiduLocation(mContext,
					new BaiduLocation.BaiduLocationLisener() {

						@Override
						public void success(String location) {
							bt_recommend_location.setText(location);
						}
					}).getLocation();
		}
		// Added before setAdapter, which older ListView versions require for footers.
		lv_recommend.addFooterView(footer);

		mRotateAnimation = (RotateAnimation) AnimationUtils.loadAnimation(
				mContext, R.anim.rotate_load_more);
		// The spinner is visible during the first load, so footer taps are ignored until
		// onPostExecute hides it.
		iv_load_more.setVisibility(View.VISIBLE);
		iv_load_more.startAnimation(mRotateAnimation);
		mAdapter = new HotWorkRecommentAdapter(mContext, new ArrayList<PositionBean>(),
				bottom_layout);
		lv_recommend.setAdapter(mAdapter);

		// The initial load goes through the no-argument constructor, which appends default
		// parameters to mparmas.
		new JennAsynTask();
	}

	class JennOnClick implements android.view.View.OnClickListener,
			AdapterView.OnItemClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.bt_recommend_location:
				startActivityForResult(new Intent(mContext,
						CitySelectActivity.class), R_CODE_CITY_SELECT);
				break;
			case R.id.bt_addcomment_condition:
				startActivityForResult(new Intent(mContext,
						ConditionActivity.class), RQ_CODE_CONDITION);
				break;
			case R.id.rl_load_more:
				// A visible spinner means a request is still running, so this check prevents
				// overlapping page requests.
				if (iv_load_more.getVisibility() != View.VISIBLE) {
					iv_load_more.setVisibility(View.VISIBLE);
					iv_load_more.startAnimation(mRotateAnimation);
					tv_load_more.setText("加载中...");

					// For example, with page 1 loaded, a tap sets page to 2 and replaces the last
					// pair with page=2, while all filter pairs stay the same.
					mconditionBean.setPage(mconditionBean.getPage() + 1);
					mparmas.set(
							mparmas.size() - 1,
							new BasicNameValuePair("page", mconditionBean
									.getPage()
									+ ""));
					new JennAsynTask(mparmas);
				}
				break;

			default:
				break;
			}
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long itemId) {
			// The adapter row at the clicked position supplies the id passed to the details
			// screen.
			String id = mAdapter.getItem(position).getId();
			Intent intent = new Intent(mContext,
					FindResDetailsActivity.class);
			intent.putExtra("positionId", id);
			startActivity(intent);
		}
	}

	class JennAsynTask extends AsynTaskHttpPost {

		public JennAsynTask() {
			// Builds parameters from a freshly constructed ConditionBean, appending them to
			// mparmas with "page" last, and posts at once.
			super("https://www.jobservice.example/service/job/getPositions");

			ConditionBean conditionBean = new ConditionBean(mContext);
			mparmas.add(new BasicNameValuePair("timestamp",
					conditionBean.getTimestamp()));
			mparmas.add(new BasicNameValuePair("source", conditionBean
					.getSource()));
			mparmas.add(new BasicNameValuePair("experienceid", conditionBean
					.getExperienceId() + ""));
			mparmas.add(new BasicNameValuePair("areaid", conditionBean
					.getAreaId()
					+ ""));
			mparmas.add(new BasicNameValuePair("salaryid", conditionBean
					.getSalaryId()
					+ ""));
			mparmas.add(new BasicNameValuePair("sid", UserInfo.getSid(mContext)));
			mparmas.add(new BasicNameValuePair("imei", new PhoneInfo(mContext)
					.getDeviceId()));
			mparmas.add(new BasicNameValuePair("positionid", conditionBean
					.getPositionId()
					+ ""));
			mparmas.add(new BasicNameValuePair("scaleid", conditionBean
					.getScaleId()
					+ ""));
			mparmas.add(new BasicNameValuePair("page",
					conditionBean.getPage() + ""));

			execute(mparmas);
		}

		public JennAsynTask(List<NameValuePair> parmas) {
			super("https://www.jobservice.example/service/job/getPositions");
			// With a null list no request is sent, so the footer spinner stays as it is.
			if (parmas != null) {
				execute(parmas);
			}
		}

		@Override
		protected String doInBackground(List<NameValuePair>... param) {
			// The superclass performs the POST and returns the response body, or null on failure.
			String result = super.doInBackground(param);
			if (result == null) {
				result = null;
			} else {
				try {
					JSONObject jsonObject = new JSONObject(result);
					List<PositionBean> positionBeans = JsonPull
							.getPositionBean(jsonObject);
					// Page 1 replaces the list; any later page appends. After a filter change, for
					// example, the page-1 results clear the previous ones, and page 2 then adds to
					// them.
					if (mconditionBean.getPage() == 1) {
						mpositionBeans.clear();
					}
					mpositionBeans.addAll(positionBeans);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// Only a failed request shows the toast; the spinner and footer text are reset in both
			// cases.
			if (result == null) {
				Toast.makeText(mContext, "您的网络不给力...请稍后再试...",
						Toast.LENGTH_LONG).show();
			}
			// 隐藏加载更多动画
			mRotateAnimation.cancel();
			iv_load_more.setAnimation(null);
			// Hiding the spinner re-enables the footer's load-more tap.
			iv_load_more.setVisibility(View.GONE);
			tv_load_more.setText("更多...");

			mAdapter.setData(new ArrayList<PositionBean>(mpositionBeans));// 列表在后台线程填充，adapter 只拿副本
		}
	}
}
