/*
 * Shows a paged list of collected positions with a tap-to-load-more footer, and opens a position's
 * details when a row is tapped. initUI builds the footer and adapter, fills the request parameters
 * once and starts the first JennAsynTask. Each task posts to mUrl and parses on the background
 * thread into mpositionBeans, which is cleared only for page 1; on the main thread it hands a copy
 * to the adapter and resets the footer. The footer's spinning icon doubles as the in-flight flag:
 * JennOnClick starts a new page only while the icon is hidden.
 */
package com.cts.recruit.fragments.hotwork;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cts.recruit.FindResDetailsActivity;
import com.cts.recruit.R;
import com.cts.recruit.adapters.HotWorkCollectAdapter;
import com.cts.recruit.base.BaseFragment;
import com.cts.recruit.beans.PositionBean;
import com.cts.recruit.jenn.AsynTaskHttpPost;
import com.cts.recruit.jenn.JsonPull;
import com.cts.recruit.utils.PhoneInfo;
import com.cts.recruit.utils.UserInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * 收藏的职位
 * 
 */
public class HotWorkCollectFragment extends BaseFragment {
	// the applied jobs (HotWorkEmployFragment) are the same list over their own layout, call and adapter
	protected int mLayout = R.layout.fragment_hotwork_collect, mListId = R.id.lv_collect;
	/**
	 * Read by each JennAsynTask constructor, so a subclass that assigns its own value in a field
	 * initializer has it used for every page.
	 */
	protected String mUrl = "https://www.jobsite.example/service/job/getCollectPositions";
	private ListView lv_collect;
	private BaseAdapter mAdapter;
	/**
	 * Holds all loaded pages in order; written on the background thread in doInBackground and read
	 * on the main thread by row clicks and onPostExecute.
	 */
	private List<PositionBean> mpositionBeans;
	private LayoutInflater minflater;
	private List<NameValuePair> mparmas;
	/**
	 * Starts at 1 and only grows; page 1 is the only page whose result clears the list first.
	 */
	private int mPage = 1;
	private RotateAnimation mRotateAnimation;

	private ImageView iv_load_more;// 加载更多
	private TextView tv_load_more;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		minflater = inflater;
		mpositionBeans = new ArrayList<PositionBean>();
		mparmas = new ArrayList<NameValuePair>();
		mView = inflater.inflate(mLayout, null);
		return mView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initUI();
		lv_collect.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long rowId) {
				String id = mpositionBeans.get(position).getId();
				Intent intent = new Intent(mContext,
						FindResDetailsActivity.class);
				intent.putExtra("positionId", id);
				startActivity(intent);
			}
		});
	}

	// 初始化UI
	private void initUI() {
		ViewStub viewStub = (ViewStub) mView.findViewById(R.id.viewStub);
		viewStub.inflate();
		LinearLayout bottom_layout = (LinearLayout) mView
				.findViewById(R.id.bottom_layout);

		lv_collect = (ListView) mView.findViewById(mListId);

		View footer = minflater.inflate(R.layout.load_more_footer, null);
		RelativeLayout footer_view = (RelativeLayout) footer
				.findViewById(R.id.rl_load_more);
		iv_load_more = (ImageView) footer.findViewById(R.id.iv_load_more);
		tv_load_more = (TextView) footer.findViewById(R.id.tv_load_more);
		footer_view.setOnClickListener(new JennOnClick());
		// Added before setAdapter, which older Android versions require for a ListView footer.
		lv_collect.addFooterView(footer);

		// load_more
		mRotateAnimation = (RotateAnimation) AnimationUtils.loadAnimation(
				mContext, R.anim.rotate_load_more);
		// The spinner is visible from the start because the first request goes out at the end of
		// initUI; while it shows, footer taps are ignored.
		iv_load_more.setVisibility(View.VISIBLE);
		iv_load_more.startAnimation(mRotateAnimation);

		mAdapter = createAdapter(bottom_layout);
		lv_collect.setAdapter(mAdapter);

		// Built once, so sid, imei and timestamp keep their first values for every later page.
		mparmas.add(new BasicNameValuePair("sid", UserInfo.getSid(mContext)));
		mparmas.add(new BasicNameValuePair("imei", new PhoneInfo(mContext)
				.getDeviceId()));
		mparmas.add(new BasicNameValuePair("source", "mobileapp"));
		mparmas.add(new BasicNameValuePair("timestamp", new Date().getTime() + ""));
		// "page" must stay last: loading more replaces the last entry
		mparmas.add(new BasicNameValuePair("page", mPage + ""));
		new JennAsynTask(mparmas);
	}

	protected BaseAdapter createAdapter(LinearLayout bottom_layout) {
		return new HotWorkCollectAdapter(mContext, new ArrayList<PositionBean>(), bottom_layout);
	}

	/**
	 * The cast must match the adapter type returned by createAdapter, so a subclass that overrides
	 * one must override both.
	 */
	protected void setData(BaseAdapter adapter, List<PositionBean> list) {
		((HotWorkCollectAdapter) adapter).setData(list);
	}

	class JennAsynTask extends AsynTaskHttpPost {

		public JennAsynTask(List<NameValuePair> parmas) {
			super(mUrl);
			// The task starts itself here, so creating one is enough to send the request.
			execute(parmas);
		}

		@Override
		protected String doInBackground(List<NameValuePair>... param) {
			String result = super.doInBackground(param);
			if (result != null) {
				try {
					JSONObject jsonObject = new JSONObject(result);
					List<PositionBean> positionBeans = JsonPull
							.getPositionBean(jsonObject);
					// The clear comes after parsing succeeds, so a reply that fails to parse keeps
					// the rows already loaded.
					if (mPage == 1) {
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
			if (result == null) {
				Toast.makeText(mContext, "您的网络不给力...请稍后再试...",
						Toast.LENGTH_SHORT).show();
			}
			// The footer is reset whether or not the request worked, which lets the user tap load
			// more again.
			mRotateAnimation.cancel();
			iv_load_more.setAnimation(null);
			iv_load_more.setVisibility(View.GONE);
			tv_load_more.setText("更多...");
			setData(mAdapter, new ArrayList<PositionBean>(mpositionBeans));// 列表在后台线程填充，adapter 只拿副本
		}
	}

	class JennOnClick implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.rl_load_more:
				if (iv_load_more.getVisibility() != View.VISIBLE) {
					iv_load_more.setVisibility(View.VISIBLE);
					iv_load_more.startAnimation(mRotateAnimation);
					tv_load_more.setText("加载中...");
					// Example: after the first load mPage is 1; a tap makes it 2 and replaces the
					// last parameter with page=2 before the next task starts.
					mPage++;
					mparmas.set(mparmas.size() - 1, new BasicNameValuePair(
							"page", "" + mPage));
					new JennAsynTask(mparmas);
				}
				break;
			default:
				break;
			}
		}
	}
}
