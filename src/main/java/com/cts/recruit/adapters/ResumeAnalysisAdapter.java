/*
 * Binds a list of resume beans to rows that show each resume's name, an open or closed icon and
 * its last refresh time, and lets the user open a preview or ask the server to refresh that
 * resume. getView fills each recycled row through a ViewHolder kept in the row's tag, picks
 * rounded-corner backgrounds from the row's place in the list, and wires the click areas. A click
 * on the refresh area gathers that row's views and hands them to acquireData. acquireData shows a
 * spinning icon, posts the request through AQuery and, on success, saves the new time in shared
 * preferences under the resume id and shows it in the row.
 */
package com.cts.recruit.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.cts.recruit.R;
import com.cts.recruit.ResumePreviewActivity;
import com.cts.recruit.SlightResumePreviewActivity;
import com.cts.recruit.beans.ResumeAnalysisResumeBean;
import com.cts.recruit.utils.UserInfo;
import com.cts.recruit.utils.Util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ResumeAnalysisAdapter extends BaseAdapter {

	private Context mContext;
	private List<ResumeAnalysisResumeBean> dataresume = new ArrayList<ResumeAnalysisResumeBean>();

	ViewHolder mHolder;
	/**
	 * One pattern is used both to parse the refresh times coming from the beans and to format the
	 * time saved after a successful refresh, and it is shared by all rows and callbacks.
	 */
	SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	public AQuery mAq;
	String sid = "";
	public SharedPreferences mSp;
	public TelephonyManager telephonyManager;
	/**
	 * Reloaded from the animation resource on every refresh request, so it holds the animation of
	 * the latest request only.
	 */
	private RotateAnimation mRotateAnimation;

	/**
	 * The list is kept by reference, so getRemove and outside changes act on the same list the
	 * rows are drawn from.
	 */
	public ResumeAnalysisAdapter(Context context, List<ResumeAnalysisResumeBean> dataresume) {
		mContext = context;
		this.dataresume = dataresume;
		mAq = new AQuery(mContext);
		sid = UserInfo.getSid(mContext);
		mSp = mContext.getSharedPreferences("recruit", Context.MODE_PRIVATE);
		// Supplies the device id sent with every refresh request.
		telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
	}

	@Override
	public int getCount() {
		return dataresume.size();
	}

	@Override
	public Object getItem(int position) {
		return dataresume.get(position);
	}

	@Override
	public long getItemId(int position) {

		// The row id is the position, so ids shift when an item is removed.
		return position;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = convertView;
		// Child views are looked up only when a row is first inflated; a recycled row gets its
		// holder back from the tag.
		if (view == null) {
			view = LayoutInflater.from(mContext).inflate(R.layout.item_resume_analysis, null);
			mHolder = new ViewHolder();
			mHolder.tv_personal_resumename = (TextView) view.findViewById(R.id.tv_personal_resumename);
			mHolder.tv_personal_count = (TextView) view.findViewById(R.id.tv_personal_count);
			mHolder.tv_personal_refresh = (TextView) view.findViewById(R.id.tv_personal_refresh);
			mHolder.iv_open = (ImageView) view.findViewById(R.id.iv_open);
			mHolder.iv_personal_refresh = (ImageView) view.findViewById(R.id.iv_personal_refresh);
			mHolder.iv_personal_refreshs = (ImageView) view.findViewById(R.id.iv_personal_refreshs);
			mHolder.lv_personal_resumename = (LinearLayout) view.findViewById(R.id.lv_personal_resumename);//简历名称
			mHolder.lv_personal_count = (LinearLayout) view.findViewById(R.id.lv_personal_count);//浏览次数
			mHolder.lv_personal_refresh = (LinearLayout) view.findViewById(R.id.lv_personal_refresh);//简历刷新
			view.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) view.getTag();
		}

		// One row gets both ends rounded through getBG1; with more rows getBG2 rounds only the
		// first and last. For a count of 3, position 0 takes the top shapes, position 2 the bottom
		// shapes and position 1 neither.
		if (getCount() == 1) {
			getBG1(position, mHolder.lv_personal_resumename, mHolder.lv_personal_refresh);
		} else if (getCount() > 1) {
			getBG2(position, mHolder.lv_personal_resumename, mHolder.lv_personal_refresh);
		}
		mHolder.tv_personal_resumename.setText(dataresume.get(position).getResumeName());//填入简历名称
		// Only the string "1" shows the open icon; any other value shows the closed one.
		if (dataresume.get(position).getOpens().equals("1")) {
			mHolder.iv_open.setImageResource(R.drawable.open);
		} else {
			mHolder.iv_open.setImageResource(R.drawable.close);
		}
		String time = dataresume.get(position).getRefreshTime();
		// An empty time or the string "1970-01-01" counts as never refreshed, so a fixed notice is
		// shown instead of a time. If parsing fails, date stays null and is still passed to
		// Util.format.
		if (!TextUtils.isEmpty(time) && !time.equals("1970-01-01")) {
			Date date = null;
			try {
				date = df.parse(time);
			} catch (ParseException e1) {
				e1.printStackTrace();
			}
			mHolder.tv_personal_refresh.setText(Util.format(date) + "");//刷新时间
		} else {
			mHolder.tv_personal_refresh.setText("无刷新记录");
		}
		final String resumetype = dataresume.get(position).getResumetype();
		// Resume type "1" opens SlightResumePreviewActivity; any other type, including empty,
		// opens ResumePreviewActivity. Both get the resume id and the mode "PREVIEW".
		if (!TextUtils.isEmpty(resumetype) && resumetype.equals("1")) {
			mHolder.lv_personal_resumename.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent datas = new Intent();
					datas.putExtra("resumeId", dataresume.get(position).getResumeId());
					datas.putExtra("type", "PREVIEW");
					datas.setClass(mContext, SlightResumePreviewActivity.class);
					mContext.startActivity(datas);
				}
			});

		} else {
			mHolder.lv_personal_resumename.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent datas = new Intent();
					datas.putExtra("resumeId", dataresume.get(position).getResumeId());
					datas.putExtra("type", "PREVIEW");
					datas.setClass(mContext, ResumePreviewActivity.class);
					mContext.startActivity(datas);
				}
			});

		}
		mHolder.lv_personal_count.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});
		mHolder.lv_personal_refresh.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View view) {
				// The resume id is wrapped in JSON and sent as the "data" field, next to the
				// device id and a session id read again at click time.
				JSONObject param = new JSONObject();
				try {
					param.put("resumeId", dataresume.get(position).getResumeId());
				} catch (JSONException e) {
					e.printStackTrace();
				}
				HashMap<String, Object> params = new HashMap<String, Object>();

				params.put("data", param.toString());
				params.put("imei", telephonyManager.getDeviceId());
				params.put("sid", UserInfo.getSid(mContext));
				System.out.println(param.toString());
				ViewHolder mHolder = new ViewHolder(); // this row's own views, not the holder bound last
				// The clicked view is the refresh area, so findViewById returns that area itself
				// for lv_personal_refresh and searches its children for the icons and the time
				// text.
				mHolder.iv_personal_refresh = (ImageView) view.findViewById(R.id.iv_personal_refresh);//简历刷新图标
				mHolder.tv_personal_refresh = (TextView) view.findViewById(R.id.tv_personal_refresh);//简历刷新时间
				mHolder.lv_personal_refresh = (LinearLayout) view.findViewById(R.id.lv_personal_refresh);//简历刷新
				mHolder.iv_personal_refreshs = (ImageView) view.findViewById(R.id.iv_personal_refreshs);
				acquireData(params, "/service/resume/refreshresume", position, mHolder.lv_personal_refresh, mHolder.tv_personal_refresh, mHolder.iv_personal_refresh,
						mHolder.iv_personal_refreshs, dataresume.get(position).getResumeId());
			}
		});
		return view;
	}

	/**
	 * Holds a row's child views in the row's tag so a recycled row skips repeated lookups.
	 */
	static class ViewHolder {
		private ImageView iv_open, iv_personal_refresh, iv_personal_refreshs;
		private TextView tv_personal_resumename, tv_personal_count, tv_personal_refresh;
		private LinearLayout lv_personal_resumename, lv_personal_count, lv_personal_refresh;
	}

	/**
	 * Removes the item from the list only; the caller must call notifyDataSetChanged for the rows
	 * to redraw.
	 */
	public void getRemove(int position) {
		dataresume.remove(position);
	}

	/**
	 * 如果是一条数据的时候设置shape圆角背景
	 * 
	 * @param position
	 * @param resumeName
	 * @param resumeRefresh
	 */
	public void getBG1(int position, LinearLayout resumeName, LinearLayout resumeRefresh) {
		resumeName.setBackgroundResource(R.drawable.item_left_bg);
		resumeRefresh.setBackgroundResource(R.drawable.item_right_bg);
	}

	/**
	 * 如果是多条数据的时候设置shape圆角背景
	 * 
	 * @param position
	 * @param resumeName
	 * @param resumeRefresh
	 */
	public void getBG2(int position, LinearLayout resumeName, LinearLayout resumeRefresh) {
		if (position == 0) {
			resumeName.setBackgroundResource(R.drawable.item_left_top_bg);
			resumeRefresh.setBackgroundResource(R.drawable.item_right_top_bg);
		} else if (position == getCount() - 1) {
			resumeName.setBackgroundResource(R.drawable.item_left_bottom_bg);
			resumeRefresh.setBackgroundResource(R.drawable.item_right_bottom_bg);
		}
	}

	/**
	 * 网络请求--刷新简历
	 * 
	 * @param params
	 * @param url
	 * @param refreshRow
	 * @param refreshTime
	 * @param resumeid
	 */

	public void acquireData(HashMap<String, Object> params, String url, final int position, final LinearLayout refreshRow, final TextView refreshTime, final ImageView refreshIcon,
			final ImageView loadingIcon, final String resumeid) {
		System.out.println(params.toString());
		// While the request runs, the refresh area turns white and the static icon is swapped for
		// a spinning loading icon; the callback puts both back.
		refreshRow.setBackgroundColor(mContext.getResources().getColor(R.color.white));
		mRotateAnimation = (android.view.animation.RotateAnimation) AnimationUtils.loadAnimation(mContext, R.anim.rotate_load_more);
		loadingIcon.setVisibility(View.VISIBLE);
		loadingIcon.setImageResource(R.drawable.progres_r);
		refreshIcon.setVisibility(View.GONE);
		loadingIcon.startAnimation(mRotateAnimation);// 加载动画
		// With a parameter map AQuery sends a POST; callback receives the reply parsed as JSON, or
		// null when no usable reply arrives.
		mAq.ajax("https://www.jobs.example" + url, params, JSONObject.class, new AjaxCallback<JSONObject>() {

			@Override
			public void failure(int code, String message) {// 网络连接监听
				System.out.println(code);
				System.out.println(message);
				super.failure(code, message);
			}

			@Override
			public void callback(String url, JSONObject object, AjaxStatus status) {
				System.out.println("url:" + url);
				System.out.println("object:" + object);
				// A null object is shown as a network error. For a reply, result true records the
				// refresh, and in both outcomes the server's msg is shown as a toast.
				if (object != null) {
					try {
						if (object.getBoolean("result")) {
							SharedPreferences.Editor et = mSp.edit();
							// The current time is formatted and then parsed back with the same
							// pattern, which drops the milliseconds, so the shown date matches the
							// string saved in preferences.
							String times = df.format(new Date());
							System.out.println(times + "---");
							Date date = null;
							try {
								date = df.parse(times);
							} catch (ParseException e) {
								e.printStackTrace();
							}
							System.out.println(times);
							// The resume id is the key, so a later refresh of the same resume
							// overwrites the earlier time.
							et.putString(resumeid, times);
							et.commit();
							refreshTime.setText(Util.format(date));//刷新时间
							Toast.makeText(mContext, object.getString("msg"), Toast.LENGTH_LONG).show();
						} else {
							Toast.makeText(mContext, object.getString("msg"), Toast.LENGTH_LONG).show();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else {

					Toast.makeText(mContext, Util.NETWORK_ERROR, Toast.LENGTH_LONG).show();
				}
				// Reached after every outcome, whether success, refusal, JSON error or null reply,
				// so the row always leaves its loading state.
				refreshRow.setBackgroundResource(R.drawable.item_bg);
				loadingIcon.setVisibility(View.GONE);
				loadingIcon.setImageResource(mContext.getResources().getColor(R.color.transparent));
				refreshIcon.setVisibility(View.VISIBLE);

				super.callback(url, object, status);
			}

		});

	}
}
