/*
 * Shows a paged list of bidding candidates loaded by a RequestListView. onActivityCreated sets the
 * URL, the fixed parameters, the page parameter name, the footer and the progress visuals, then
 * calls showResult to start loading. Each successful response's "data" array is appended to mList
 * and the adapter is refreshed, while a failure shows a toast. TalentAllAdapter renders each bean
 * as a row with a rounded avatar, a highlighted salary, a rise badge hidden when empty, and a
 * FlowLayout of tag chips.
 */
package com.cts.recruit.fragments.talentbidding;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.androidquery.callback.ImageOptions;
import com.cts.recruit.R;
import com.cts.recruit.base.BaseFragment;
import com.cts.recruit.beans.TalentAllBean;
import com.cts.recruit.utils.Util;
import com.cts.recruit.views.FlowLayout;
import com.hao.requestlistview.RequestListView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TalentAllFragment extends BaseFragment {

	private RequestListView requestlv;
	/**
	 * Pages are appended here and nothing in this class clears it, so rows keep the order in which
	 * pages arrived.
	 */
	List<TalentAllBean> mList = new ArrayList<TalentAllBean>();
	TalentAllAdapter talentAllAdapter = new TalentAllAdapter();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.fragment_talent_all, null);
		return mView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		requestlv = (RequestListView) mView.findViewById(R.id.requestlv);
		requestlv.setAdapter(talentAllAdapter);
		requestlv.setUrlPara("source", "mobileapp");
		// Taken once at setup as epoch milliseconds, so every page request sends the same
		// timestamp.
		requestlv.setUrlPara("timestamp", new Date().getTime() + "");
		requestlv
				.setUrl("https://www.service-host.example/service/bidding/getBiddingPerson");
		requestlv.setFooterHint("更多...", "加载中...");
		requestlv.setUrlPageParaName("page");
		requestlv.setRequestType(1);
		requestlv.setFooterBackground(R.drawable.item_bg);
		requestlv.setProgressDrawable(R.drawable.progress);
		requestlv.setOnCompleteListener(new RequestListView.OnCompleteListener() {

			@Override
			public void onSuccess(String result) {
				try {
					JSONObject jsonObject = new JSONObject(result);
					// Each page's rows go onto the end of the shared list; only a JSONException is
					// caught, and it is printed with nothing added.
					mList.addAll(JSON.parseArray(jsonObject.getString("data"),
							TalentAllBean.class));
					talentAllAdapter.notifyDataSetChanged();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFail() {
				Util.toastFail(mContext);
			}
		});
		requestlv.showResult();
	}

	/**
	 * One holder field shared by every getView call; it always refers to the row bound most
	 * recently.
	 */
	TalentAllAdapter.ViewHolder mHolder;

	class TalentAllAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return mList.size();
		}

		@Override
		public Object getItem(int position) {
			return mList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View mView = convertView;
			// A fresh holder is made each call, but for a recycled row it is replaced by the one
			// stored in that row's tag.
			mHolder = new ViewHolder();
			if (mView == null) {
				mView = LayoutInflater.from(mContext).inflate(
						R.layout.item_talent_all, null);
				mHolder.talent_all_position_name = (TextView) mView.findViewById(R.id.talent_all_position_name);
				mHolder.talent_all_salary = (TextView) mView.findViewById(R.id.talent_all_salary);
				mHolder.talent_all_user_name = (TextView) mView.findViewById(R.id.talent_all_user_name);
				mHolder.talent_all_condition = (TextView) mView.findViewById(R.id.talent_all_condition);
				mHolder.talent_all_intent_area = (TextView) mView.findViewById(R.id.talent_all_intent_area);
				mHolder.talent_all_school_name = (TextView) mView.findViewById(R.id.talent_all_school_name);
				mHolder.talent_all_head = (ImageView) mView.findViewById(R.id.talent_all_head);
				mHolder.talent_all_rise = (TextView) mView.findViewById(R.id.talent_all_rise);
				mHolder.talent_all_tag_layout = (FlowLayout) mView.findViewById(R.id.talent_all_tag_layout);
				mView.setTag(mHolder);
			} else {
				mHolder = (ViewHolder) mView.getTag();
			}

			final TalentAllBean talentAllBean = mList.get(position);
			// A null entry leaves a recycled row showing its previous candidate's data.
			if (talentAllBean != null) {
				mHolder.talent_all_position_name.setText(talentAllBean.getPositionName());
				// The unit is stripped so it isn't shown twice: "8000元/月" becomes "8000",
				// displayed in orange and followed by a single 元/月.
				String salary = talentAllBean.getSalary().trim();
				if(salary.contains("元/月")){
					salary = salary.replaceAll("元/月", "");
				}
				mHolder.talent_all_salary.setText(Html.fromHtml("期望薪资：<font color=\"#ff8a00\">"+ salary+ "</font>元/月"));
				mHolder.talent_all_user_name.setText(talentAllBean.getUserName());
				mHolder.talent_all_condition.setText(talentAllBean.getCondition());
				mHolder.talent_all_intent_area.setText(talentAllBean.getIntentArea());
				mHolder.talent_all_school_name.setText(talentAllBean.getSchoolName());
				ImageOptions options = new ImageOptions();
                // round sets the corner radius, in pixels, that AQuery applies to the loaded
                // avatar.
                options.round = Util.dip2px(mContext,Util.dip2px(mContext, 24));
				mAq.id(mHolder.talent_all_head).image(talentAllBean.getAvatar(),options);
				// The text is set before the emptiness check, so an empty rise would read "涨 % ",
				// but the badge is hidden in that case.
				mHolder.talent_all_rise.setText("涨 "+talentAllBean.getRise()+"% ");
				if (talentAllBean.getRise().equals("")) {
					mHolder.talent_all_rise.setVisibility(View.GONE);
				} else {
					mHolder.talent_all_rise.setVisibility(View.VISIBLE);
				}
				// Clears chips left over from a recycled row before this row's tags are added.
				mHolder.talent_all_tag_layout.removeAllViewsInLayout();
				// Each comma-separated tag becomes a white-on-blue chip followed by a one-space
				// spacer view; "a,b" yields four child views.
				String strings[] = talentAllBean.getTag().split(",");
				for (int i = 0; i < strings.length; i++) {
					TextView mTextView = new TextView(mContext);
					mTextView.setText(strings[i]);
					mTextView.setBackgroundResource(R.drawable.shape_corner_solidblue_strokeblue);
					mTextView.setTextColor(Color.WHITE);
					// Padding values are raw pixels, not dp.
					mTextView.setPadding(5, 3, 5, 3);
					mTextView.setEllipsize(TextUtils.TruncateAt.END);
					mHolder.talent_all_tag_layout.addView(mTextView);
					TextView mTextView1 = new TextView(mContext);
					mTextView1.setText(" ");
					mHolder.talent_all_tag_layout.addView(mTextView1);
				}
				// An empty tag string still splits into one empty chip, so the whole layout is
				// hidden when the trimmed tag is empty.
				if (talentAllBean.getTag().trim().length() == 0) {
					mHolder.talent_all_tag_layout.setVisibility(View.GONE);
				} else {
					mHolder.talent_all_tag_layout.setVisibility(View.VISIBLE);
				}
			}
			return mView;
		}

		/**
		 * Caches the row's child views in the row's tag so recycled rows skip findViewById.
		 */
		class ViewHolder {
			TextView talent_all_position_name,talent_all_salary,talent_all_user_name,talent_all_condition,talent_all_intent_area,talent_all_school_name,talent_all_rise;
			ImageView talent_all_head;
			FlowLayout talent_all_tag_layout;
		}
	}

}
