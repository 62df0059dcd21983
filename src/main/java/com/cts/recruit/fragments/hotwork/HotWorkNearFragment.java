/*
 * Shows a paged list of job positions near the device, fetched by an HTTP POST task and filtered
 * by conditions picked in ConditionActivity. After the view exists, initUI wires the list and
 * footer, then starts the first request once a location is known. Picking conditions rebuilds
 * mparmas with page 1. Tapping the footer raises the page in mconditionBean and rewrites the last
 * parameter. Every request goes through JennAsynTask, which fills mpositionBeans off the UI thread
 * and then hands the adapter a copy.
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

import com.cts.recruit.ConditionActivity;
import com.cts.recruit.FindResDetailsActivity;
import com.cts.recruit.R;
import com.cts.recruit.adapters.HotWorkNearAdapter;
import com.cts.recruit.base.BaseFragment;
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

/**
 * 附近职位
 * 
 */
public class HotWorkNearFragment extends BaseFragment {
	/**
	 * Request code that ties the ConditionActivity launch in JennOnClick to its result in
	 * onActivityResult.
	 */
	private final int RQ_CODE_CONDITION = 0x123;
	private ListView lv_near;
	private ViewGroup ll_near_conditions;
	private HotWorkNearAdapter mAdapter;
	/**
	 * Positions gathered across pages. A response for page 1 replaces the list and any later page
	 * appends to it.
	 */
	private List<PositionBean> mpositionBeans;
	private LayoutInflater minflater;
	private View mView;
	/**
	 * Parameter list shared by the first request, the filter request and load-more. Load-more
	 * changes only the last element.
	 */
	private List<NameValuePair> mparmas;
	/**
	 * Holds the active filter and the page counter. It is replaced by the bean returned from
	 * ConditionActivity.
	 */
	private ConditionBean mconditionBean;
	/**
	 * Spinner on the load-more footer. Whether the icon is visible also serves as the busy flag
	 * that onClick checks.
	 */
	private RotateAnimation mRotateAnimation;

	private ImageView iv_load_more;// 加载更多
	private TextView tv_load_more;

	/**
	 * Only sets up the lists and inflates the layout. View lookups wait for initUI, which runs
	 * from onActivityCreated.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		minflater = inflater;
		mpositionBeans = new ArrayList<PositionBean>();
		mparmas = new ArrayList<NameValuePair>();
		mconditionBean = new ConditionBean(mContext);
		mContext = getActivity();
		mView = inflater.inflate(R.layout.fragment_hotworknear, null);
		return mView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initUI();
		lv_near.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long rowId) {
				// The position's id goes to the details screen as the "positionId" extra.
				String id = mAdapter.getItem(position).getId();
				Intent intent = new Intent(mContext,
						FindResDetailsActivity.class);
				intent.putExtra("positionId", id);
				startActivity(intent);
			}
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case RQ_CODE_CONDITION:
			// Any other result, or a missing "condition" extra, leaves the current filter and list
			// untouched.
			if (resultCode == Activity.RESULT_OK && data.hasExtra("condition")) {
				mconditionBean = (ConditionBean) data.getExtras().get(
						"condition");
				String area = mconditionBean.getArea();
				String salary = mconditionBean.getSalary();
				String experience = mconditionBean.getExperience();
				String scale = mconditionBean.getScale();
				// Builds the chip labels, skipping each value equal to "不限". For example, a chosen
				// area and salary with experience and scale at "不限" gives two chips.
				List<String> conditions = new ArrayList<String>();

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

				// The chip row is cleared before refilling, so filtering again replaces the old
				// chips instead of adding to them.
				ll_near_conditions.setVisibility(View.VISIBLE);
				ll_near_conditions.removeAllViews();
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);

				lp.rightMargin = 5;

				for (int i = 0; i < conditions.size(); i++) {
					TextView textView = (TextView) minflater.inflate(
							R.layout.merge_textview_bg_blue, null);
					textView.setLayoutParams(lp);
					textView.setText(conditions.get(i));
					ll_near_conditions.addView(textView);
				}

				// Parameters are rebuilt from scratch and the page is reset to 1, so
				// doInBackground drops the old results. Longitude and latitude come from the
				// stored location city, not from the bean.
				mparmas.clear();
				mconditionBean.setPage(1);
				mparmas.add(new BasicNameValuePair("timestamp", mconditionBean
						.getTimestamp()));
				mparmas.add(new BasicNameValuePair("source", mconditionBean
						.getSource()));
				mparmas.add(new BasicNameValuePair("experienceid",
						mconditionBean.getExperienceId() + ""));
				mparmas.add(new BasicNameValuePair("areaid", mconditionBean
						.getAreaId() + ""));
				mparmas.add(new BasicNameValuePair("salaryid", mconditionBean
						.getSalaryId() + ""));
				mparmas.add(new BasicNameValuePair("positionid", mconditionBean
						.getPositionId() + ""));
				mparmas.add(new BasicNameValuePair("scaleid", mconditionBean
						.getScaleId() + ""));
				mparmas.add(new BasicNameValuePair("longitude", SharedPreferencesUtil.getLocationCity(mContext).getLongitude() + ""));
				mparmas.add(new BasicNameValuePair("latitude", SharedPreferencesUtil.getLocationCity(mContext).getLatitude() + ""));
				mparmas.add(new BasicNameValuePair("sid", UserInfo
						.getSid(mContext)));
				mparmas.add(new BasicNameValuePair("imei", new PhoneInfo(
						mContext).getDeviceId()));
				// "page" must stay last: loading more replaces the last entry
				mparmas.add(new BasicNameValuePair("page", mconditionBean
						.getPage() + ""));

				// The list-taking constructor starts the request itself.
				new JennAsynTask(mparmas);
			}
			break;
		default:
			break;
		}
	}

	// 初始化UI
	private void initUI() {
		// The stub is inflated before the lookups below, so views placed inside it can be found.
		ViewStub viewStub = (ViewStub) mView.findViewById(R.id.viewStub);
		viewStub.inflate();
		LinearLayout bottom_layout = (LinearLayout) mView
				.findViewById(R.id.bottom_layout);

		lv_near = (ListView) mView.findViewById(R.id.lv_near);
		ll_near_conditions = (ViewGroup) mView
				.findViewById(R.id.ll_near_conditions);
		final Button bt_near_condition = (Button) mView
				.findViewById(R.id.bt_near_condition);
		final TextView tv_near_location = (TextView) mView
				.findViewById(R.id.tv_near_location);

		// The footer is added before setAdapter, an order that older ListView versions require for
		// footers.
		View footer = minflater.inflate(R.layout.load_more_footer, null);
		RelativeLayout footer_view = (RelativeLayout) footer
				.findViewById(R.id.rl_load_more);
		iv_load_more = (ImageView) footer.findViewById(R.id.iv_load_more);
		tv_load_more = (TextView) footer.findViewById(R.id.tv_load_more);

		bt_near_condition.setOnClickListener(new JennOnClick());
		footer_view.setOnClickListener(new JennOnClick());

		ll_near_conditions.setVisibility(View.GONE);
		lv_near.addFooterView(footer);

		// load_more
		mRotateAnimation = (RotateAnimation) AnimationUtils.loadAnimation(
				mContext, R.anim.rotate_load_more);
		// The spinner runs during the first load. onPostExecute hides it, and only then does a
		// footer tap start a new page.
		iv_load_more.setVisibility(View.VISIBLE);
		iv_load_more.startAnimation(mRotateAnimation);

		// The adapter starts with an empty list and receives data only through setData in
		// onPostExecute.
		mAdapter = new HotWorkNearAdapter(mContext, new ArrayList<PositionBean>(), bottom_layout);
		lv_near.setAdapter(mAdapter);

		// 定位，并获取数据
		if (LocatoinService.mgetLocationSuccess) {
			tv_near_location.setText(SharedPreferencesUtil
					.getLocationCity(mContext).getLocDetail());
			new JennAsynTask();
		} else {
			new BaiduLocation(mContext, new BaiduLocation.BaiduLocationLisener() {
				@Override
				public void success(String location) {
					tv_near_location.setText(SharedPreferencesUtil
							.getLocationCity(mContext).getLocDetail());
					new JennAsynTask();
				}
			}).getLocation();
		}
	}

	/**
	 * Each constructor fires the POST itself, so creating the object is enough to start a load.
	 */
	class JennAsynTask extends AsynTaskHttpPost {
		public JennAsynTask() {
			super("https://api.recruit.example/service/job/getPositions");
			// The toast shows only while no location fix has been obtained.
			if (!LocatoinService.mgetLocationSuccess) {
				Toast.makeText(mContext, "正在获取附近职位..", Toast.LENGTH_SHORT)
						.show();
			}

			// A default-condition bean supplies the first request's values, including its page.
			// The parameters are appended to the shared mparmas.
			ConditionBean conditionBean = new ConditionBean(mContext, true);
			mparmas.add(new BasicNameValuePair("timestamp", conditionBean
					.getTimestamp()));
			mparmas.add(new BasicNameValuePair("source", conditionBean
					.getSource()));
			mparmas.add(new BasicNameValuePair("experienceid", conditionBean
					.getExperienceId() + ""));
			mparmas.add(new BasicNameValuePair("areaid", conditionBean
					.getAreaId() + ""));
			mparmas.add(new BasicNameValuePair("salaryid", conditionBean
					.getSalaryId() + ""));
			mparmas.add(new BasicNameValuePair("positionid", conditionBean
					.getPositionId() + ""));
			mparmas.add(new BasicNameValuePair("scaleid", conditionBean
					.getScaleId() + ""));
			mparmas.add(new BasicNameValuePair("longitude", conditionBean
					.getLongitude() + ""));
			mparmas.add(new BasicNameValuePair("latitude", conditionBean
					.getLatitude() + ""));
			mparmas.add(new BasicNameValuePair("sid", UserInfo.getSid(mContext)));
			mparmas.add(new BasicNameValuePair("imei", new PhoneInfo(mContext)
					.getDeviceId()));
			mparmas.add(new BasicNameValuePair("page", conditionBean.getPage()
					+ ""));
			execute(mparmas);
		}

		/**
		 * A null list means nothing is sent.
		 */
		public JennAsynTask(List<NameValuePair> parmas) {
			super("https://api.recruit.example/service/job/getPositions");
			if (parmas != null) {
				execute(parmas);
			}
		}

		@Override
		protected String doInBackground(List<NameValuePair>... param) {
			// A null result passes straight through to onPostExecute. A parse failure is only
			// printed, and the raw result is still returned, so no network toast appears.
			String result = super.doInBackground(param);
			if (result == null) {
				result = null;
			} else {
				try {
					JSONObject jsonObject = new JSONObject(result);
					List<PositionBean> positionBeans = JsonPull
							.getPositionBean(jsonObject);
					// The page check reads the fragment's mconditionBean, not the bean built in
					// the no-argument constructor.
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
			// The list and footer are reset whether or not the request succeeded.
			if (result == null) {
				Toast.makeText(mContext, "您的网络不给力...请稍后再试...",
						Toast.LENGTH_SHORT).show();
			}
			// Returning the footer to idle re-enables the next load-more tap in onClick.
			mRotateAnimation.cancel();
			iv_load_more.setAnimation(null);
			iv_load_more.setVisibility(View.GONE);
			tv_load_more.setText("更多...");
			mAdapter.setData(new ArrayList<PositionBean>(mpositionBeans));// 列表在后台线程填充，adapter 只拿副本
		}
	}

	/**
	 * Handles both the condition button and the load-more footer.
	 */
	class JennOnClick implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.bt_near_condition:
				startActivityForResult(new Intent(mContext,
						ConditionActivity.class), RQ_CODE_CONDITION);
				break;
			case R.id.rl_load_more:
				// Taps during a running load are ignored. Otherwise, for example, page 1 becomes 2
				// and the last parameter is rewritten as page=2 before the request is sent.
				if (iv_load_more.getVisibility() != View.VISIBLE) {
					iv_load_more.setVisibility(View.VISIBLE);
					iv_load_more.startAnimation(mRotateAnimation);
					tv_load_more.setText("加载中...");
					mconditionBean.setPage(mconditionBean.getPage() + 1);
					mparmas.set(mparmas.size() - 1, new BasicNameValuePair(
							"page", "" + mconditionBean.getPage()));
					new JennAsynTask(mparmas);
				}
				break;
			default:
				break;
			}
		}
	}
}
