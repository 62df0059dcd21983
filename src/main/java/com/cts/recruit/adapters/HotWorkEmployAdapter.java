/*
 * Shows a list of job positions and lets the user pick several of them for one batch delete
 * request. getView binds each PositionBean to a recycled row and ticks the row's name checkbox
 * when that bean is in the shared selection list. JennOnClick listeners on the rows and on the
 * bottom bar add to, fill or clear that list, then refresh the bar. The bar holds a select-all
 * box, a delete button whose label shows the count, and a cancel button, and it is hidden while
 * nothing is selected. Delete joins the selected ids into one AQuery request and finishes the
 * hosting Activity when the reply's status is true.
 */
package com.cts.recruit.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.cts.recruit.R;
import com.cts.recruit.beans.PositionBean;
import com.cts.recruit.utils.PhoneInfo;
import com.cts.recruit.utils.UserInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HotWorkEmployAdapter extends BaseAdapter {

	private Context context;
	private List<PositionBean> positionBeans;
	private LayoutInflater inflater;
	private AQuery mAq;
	/**
	 * Beans ticked for batch deletion. contains and remove match by PositionBean equality, and
	 * rows rebuild their tick state from this list each time they are drawn.
	 */
	private List<PositionBean> mmutilSelect;
	private LinearLayout mbottom_layout;
	// 全选框
	private CheckBox mchoice;
	// 批量删除按钮
	private TextView mall_delete;
	// 取消按钮
	private TextView mall_cancel;

	/**
	 * bottom_layout must contain views with the ids choice, all_delete and all_cancel; if one is
	 * missing, findViewById returns null and setting its listener throws. The bar starts hidden.
	 */
	public HotWorkEmployAdapter(Context context,List<PositionBean> positionBeans,LinearLayout bottom_layout) {
		super();
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.positionBeans = positionBeans;
		mAq = new AQuery(context);
		mmutilSelect = new ArrayList<PositionBean>();
		
		mbottom_layout = bottom_layout;
		//初始化一些控件和监听
		mchoice = (CheckBox) bottom_layout.findViewById(R.id.choice);
		mall_delete = (TextView) bottom_layout.findViewById(R.id.all_delete);
		mall_cancel = (TextView) bottom_layout.findViewById(R.id.all_cancel);
		
		mchoice.setOnCheckedChangeListener(new JennOnClick());
		mall_delete.setOnClickListener(new JennOnClick());
		mall_cancel.setOnClickListener(new JennOnClick());
		mbottom_layout.setVisibility(View.GONE);
	}

	/**
	 * The selection list is not cleared here, so beans chosen from the old list stay in it.
	 */
	public void setData(List<PositionBean> list) {
		this.positionBeans = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list shows as empty instead of throwing.
		return positionBeans == null ? 0 : positionBeans.size();
	}

	@Override
	public PositionBean getItem(int position) {
		return positionBeans.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;

		// Only a fresh row is inflated and looked up; a recycled row reuses the holder stored in
		// its tag.
		if (convertView == null) {
			holder = new ViewHolder();

			convertView = inflater.inflate(R.layout.item_recommend, null);
			// 职位名称
			holder.cb_recommend_name = (CheckBox) convertView
					.findViewById(R.id.cb_recommend_name);
			// 电话
			holder.rb_call = (RadioButton) convertView
					.findViewById(R.id.rb_hot_work_item_call);
			// 短信
			holder.rb_send = (RadioButton) convertView
					.findViewById(R.id.rb_hot_work_item_send);
			// 收藏
			holder.cb_collect = (CheckBox) convertView
					.findViewById(R.id.cb_hot_work_item_collect);
			// new icon
			holder.iv_new = (ImageView) convertView
					.findViewById(R.id.iv_recommend_new);
			// 薪水
			holder.tv_recommend_salary = (TextView) convertView
					.findViewById(R.id.tv_recommend_salary);
			// 其他信息
			holder.tv_recommend_info = (TextView) convertView
					.findViewById(R.id.tv_recommend_info);
			// 所属公司
			holder.tv_recommend_company = (TextView) convertView
					.findViewById(R.id.tv_recommend_company);
			// 公司地址
			holder.tv_recommend_company_loc = (TextView) convertView
					.findViewById(R.id.tv_recommend_company_loc);
			// 福利
			holder.tv_recommend_welfares = (LinearLayout) convertView
					.findViewById(R.id.ll_recommend_welfares);
			holder.rb_hot_work_item_layout = (RadioGroup) convertView.findViewById(R.id.rb_hot_work_item_layout);
			
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final PositionBean positionBean = getItem(position);
		// 获取信息
		String name = positionBean.getName();
		String salary = positionBean.getSalary();
		// Joins member, gender, age and education with single spaces, e.g. 3, 男, 25, 本科 give "3 男
		// 25 本科"; a null field appears as the text null.
		StringBuffer infoBuffer = new StringBuffer();
		infoBuffer.append(positionBean.getMember() + " ");
		infoBuffer.append(positionBean.getGender() + " ");
		infoBuffer.append(positionBean.getAge() + " ");
		infoBuffer.append(positionBean.getEducation());
		String company = positionBean.getCompany();
		String company_loc = positionBean.getCompany_loc();
		String welfare = positionBean.getWelfare();
		int isnew = positionBean.getIs_new();
		int isfavourite = positionBean.getIs_favourite();
		// 收藏
		switch (isfavourite) {
		case 0:
			holder.cb_collect.setText("收藏");
			break;
		default:
			holder.cb_collect.setText("已收藏");
			break;
		}

		// 岗位名称
		holder.cb_recommend_name.setText(name);

		// 薪资
		holder.tv_recommend_salary.setText(salary);

		// 招聘信息
		holder.tv_recommend_info.setText(infoBuffer);

		// 企业名称
		holder.tv_recommend_company.setText(company);

		// 企业地址
		holder.tv_recommend_company_loc.setText(company_loc);

		// 福利待遇
		if (welfare == null || welfare.trim().equals("")) {
			holder.tv_recommend_welfares.setVisibility(View.GONE);
		} else {
			// A comma list such as "五险,包吃" becomes two tag views; two commas in a row give an
			// empty tag, while trailing commas are dropped by split.
			String[] welfares = welfare.split(",");
			holder.tv_recommend_welfares.setVisibility(View.VISIBLE);

			// A recycled row still holds the tags of its previous position, so they are removed
			// before the new ones are added.
			holder.tv_recommend_welfares.removeAllViews();
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			// 5 pixel right gap between tags; the same params object is set on every tag.
			lp.setMargins(0, 0, 5, 0);
			// 每项福利加一个标签视图
			for (int i = 0; i < welfares.length; i++) {
				View welfareView = inflater.inflate(
						R.layout.merge_textview_bg_blue, null);
				TextView tv_recommend_welfare = (TextView) welfareView
						.findViewById(R.id.tv_recommend_welfare);
				tv_recommend_welfare.setLayoutParams(lp);
				tv_recommend_welfare.setText(welfares[i]);
				holder.tv_recommend_welfares.addView(welfareView);
			}
		}
		if (isnew == 0) {
			holder.iv_new.setVisibility(View.GONE);
		} else {
			holder.iv_new.setVisibility(View.VISIBLE);
		}

		// The tick comes from the selection list, not from the view, so a recycled row never shows
		// its previous position's tick.
		holder.cb_recommend_name.setChecked(mmutilSelect.contains(positionBean));
		// 电话
		holder.rb_call.setOnClickListener(new JennOnClick(positionBean));
		// 短信
		holder.rb_send.setOnClickListener(new JennOnClick(positionBean));
		// 收藏
		holder.cb_collect.setOnClickListener(new JennOnClick(positionBean));
		// 职位名称
		holder.cb_recommend_name.setOnClickListener(new JennOnClick(positionBean));
		// The RadioGroup is hidden on every row of this list.
		holder.rb_hot_work_item_layout.setVisibility(View.GONE);
		
		return convertView;
	}

	class ViewHolder {
		// 职位名称
		private CheckBox cb_recommend_name;
		// 电话
		private RadioButton rb_call;
		// 短信
		private RadioButton rb_send;
		// 收藏
		private CheckBox cb_collect;
		// 新图标
		private ImageView iv_new;
		// 薪水
		private TextView tv_recommend_salary;
		// 性别年龄
		private TextView tv_recommend_info;
		// 公司名称
		private TextView tv_recommend_company;
		// 公司地址
		private TextView tv_recommend_company_loc;
		// 福利
		private LinearLayout tv_recommend_welfares;
		
		private RadioGroup rb_hot_work_item_layout;

	}

	/**
	 * 点击事件
	 */
	public class JennOnClick implements View.OnClickListener,CompoundButton.OnCheckedChangeListener{
		/**
		 * Null for the bottom-bar listeners, whose ids never read it.
		 */
		private PositionBean positionBean;

		public JennOnClick() {
			super();
		}

		public JennOnClick(PositionBean positionBean) {
			super();
			this.positionBean = positionBean;
		}

		@Override
		public void onClick(View c) {
			switch (c.getId()) {

			case R.id.cb_recommend_name:
				
				CheckBox cb_recommend_name = (CheckBox) c;
				// The CheckBox has already toggled when onClick runs, so isChecked is the new
				// state; the contains check keeps the same bean from being added twice.
				if (cb_recommend_name.isChecked()) {
					if (!mmutilSelect.contains(positionBean)) {
						mmutilSelect.add(positionBean);
					}
				} else {
					mmutilSelect.remove(positionBean);
				}
				
				// E.g. two selected beans give 批量删除（2）; the bar hides again once the count reaches
				// zero.
				mall_delete.setText("批量删除（"+mmutilSelect.size()+"）");
				if(mmutilSelect.size()>0){
					mbottom_layout.setVisibility(View.VISIBLE);
				}else{
					mbottom_layout.setVisibility(View.GONE);
				}
				
				
				break;
				//下面是全部批量删除
			case R.id.all_delete:
				if(mmutilSelect.size()==0){
					Toast.makeText(context, "至少选择一个", Toast.LENGTH_SHORT).show();
					return;
				}
				StringBuffer del_ids = new StringBuffer(mmutilSelect.get(0).getId());
				// Each id after the first is prefixed with a comma.
				for (int i = 1; i < mmutilSelect.size(); i++) {
					del_ids.append(","+mmutilSelect.get(i).getId());
				}
				
				// Sends the session id, a millisecond timestamp, the device id and the joined ids
				// as query parameters, and parses the reply as a JSONObject.
				mAq.ajax(
						"https://www.jobsite.example/service/job/delapplyJob"
								+ "?sid="
								+ UserInfo.getSid(context)
								+ "&source=mobileapp&timestamp="
								+ new Date().getTime()
								+ "&imei="
								+ new PhoneInfo(context).getDeviceId() + "&positionid=" + del_ids,
						JSONObject.class, new AjaxCallback<JSONObject>() {
							@Override
							public void callback(String url, JSONObject json,
									AjaxStatus status) {
								System.out.println(url);
								System.out.println(json);
								// A null json means no usable reply arrived, and it is reported as
								// a network problem.
								if (json != null) {
									try {
										// Finishing requires context to be an Activity; the
										// server's msg toast is shown whether or not status is
										// true.
										if (json.getBoolean("status")) {
											((Activity)context).finish();
											
										}
										Toast.makeText(
												context,
												json.getString("msg"),
												Toast.LENGTH_SHORT).show();

									} catch (JSONException e) {
										// A missing status or msg key ends up here, and no toast
										// is shown.
										e.printStackTrace();
									}
								} else {
									Toast.makeText(
											context,
											"您的网络不给力...请稍后再试...",
											Toast.LENGTH_SHORT).show();
								}
								super.callback(url, json, status);
							}
						});
				break;
			case R.id.all_cancel:
				// Empties the selection and redraws so that every tick clears. If select-all was
				// ticked, setChecked(false) fires onCheckedChanged, which clears the list again
				// and updates the bar.
				mmutilSelect.clear();
				HotWorkEmployAdapter.this.notifyDataSetChanged();
				mchoice.setChecked(false);
				mbottom_layout.setVisibility(View.GONE);
				break;

			default:
				break;
			}
		}

		@Override
		public void onCheckedChanged(CompoundButton c, boolean checked) {
			switch (c.getId()) {
			
			case R.id.choice:
				//如果是全选，就要清除之前的选择
				mmutilSelect.clear();
				if(checked){
					mmutilSelect.addAll(positionBeans);
				}
				// Redraws so that every visible row's tick matches the new selection.
				HotWorkEmployAdapter.this.notifyDataSetChanged();
				mall_delete.setText("批量删除（"+mmutilSelect.size()+"）");
				if(mmutilSelect.size()>0){
					mbottom_layout.setVisibility(View.VISIBLE);
				}else{
					mbottom_layout.setVisibility(View.GONE);
				}
				break;

			default:
				break;
			}
		}

	}

}
