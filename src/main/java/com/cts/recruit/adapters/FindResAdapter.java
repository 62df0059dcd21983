/*
 * Shows job-position rows, each with a checkbox, and drives a batch bar whose views the caller
 * passes in. positionSet holds the indices of ticked rows. The row checkboxes, the select-all box
 * and both batch buttons read or replace it, and the bar's counters and visibility follow its
 * size. Every getView call re-attaches the select-all and batch-button listeners, so they take
 * effect once any row has been bound. Batch send joins the selected ids and passes them to
 * Util.sendResume, and batch collect posts them to the collection service.
 */
package com.cts.recruit.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.cts.recruit.R;
import com.cts.recruit.beans.PositionBean;
import com.cts.recruit.utils.PhoneInfo;
import com.cts.recruit.utils.UserInfo;
import com.cts.recruit.utils.Util;
import com.cts.recruit.views.FlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 找工作--Adapter
 */
public class FindResAdapter extends BaseAdapter {
	private List<PositionBean> mList = new ArrayList<PositionBean>(); // 数据集合
	private Context mContext;// 上下文
	private View find_res_del_layout_line;//批量操作分割线
	private RelativeLayout find_res_del_layout;//批量操作模块
	private CheckBox choice;//全选复选框
	private TextView all_send , all_collect;//批量投递 , 批量收藏
	/**
	 * A single holder field that getView reassigns on every call, so it only refers to the row
	 * currently being bound.
	 */
	ViewHolder mHolder;
	/**
	 * Select-all replaces this set object rather than clearing it, so any outside reference to the
	 * old set stops seeing changes.
	 */
	public Set<Integer> positionSet = new HashSet<Integer>();
	public Set<HashMap<Integer, String>> welfareSet = new HashSet<HashMap<Integer, String>>();

	/**
	 * A list without a batch bar: getView wires the bar's parts, so they are views that no screen shows.
	 */
	public FindResAdapter(List<PositionBean> list, Context context) {
		this(list, context, new View(context), new RelativeLayout(context), new CheckBox(context), new TextView(context), new TextView(context));
	}

	/**
	 * find_res_del_layout must be a RelativeLayout, because it is cast here.
	 */
	public FindResAdapter(List<PositionBean> list, Context context,View find_res_del_layout_line , View find_res_del_layout , CheckBox choice,TextView all_send,TextView all_collect) {
		this.mList = list;
		this.mContext = context;
		this.find_res_del_layout_line = find_res_del_layout_line;
		this.find_res_del_layout = (RelativeLayout) find_res_del_layout;
		this.choice = choice;
		this.all_send = all_send;
		this.all_collect = all_collect;
	}
	
	//显示批量操作和全选布局
	private void del_layout_show(){
		this.find_res_del_layout_line.setVisibility(View.VISIBLE);
		this.find_res_del_layout.setVisibility(View.VISIBLE);
	}
	
	//隐藏批量操作和全选布局
	private void del_layout_hide(){
		this.find_res_del_layout_line.setVisibility(View.GONE);
		this.find_res_del_layout.setVisibility(View.GONE);
	}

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
		if (convertView == null) {
			mHolder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_find_res, null);
			mHolder.name = (TextView) convertView.findViewById(R.id.name); // 招聘职位
			mHolder.member = (TextView) convertView.findViewById(R.id.member); // 招聘人数
			mHolder.address = (TextView) convertView.findViewById(R.id.address); // 地址
			mHolder.company = (TextView) convertView.findViewById(R.id.company); // 公司名称
			mHolder.salary = (TextView) convertView.findViewById(R.id.salary); // 月薪
			mHolder.days = (TextView) convertView.findViewById(R.id.days);// 福利
			mHolder.choice = (CheckBox) convertView.findViewById(R.id.choice);// 选择
			mHolder.welfare_layout = (FlowLayout) convertView.findViewById(R.id.welfare_layout);// 福利标签
			mHolder.salary_hint = (TextView) convertView.findViewById(R.id.salary_hint);// 底标
			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}
		PositionBean findResBean = mList.get(position);
		if (findResBean != null) {
			
			mHolder.name.setText(findResBean.getName());// 招聘职位
			mHolder.member.setText("招聘："
					+ findResBean.getMember() + "  "
					+ findResBean.getGender() + "  "
					+ findResBean.getAge() + "  "
					+ findResBean.getEducation());
			
			mHolder.address.setText(findResBean.getCompany_loc());// 地址
			mHolder.company.setText(findResBean.getCompany());// 公司名称
			// 认证图标
			if (findResBean.getIs_verification().equals("1")) {
				mHolder.company.setCompoundDrawablesWithIntrinsicBounds(0, 0,
						R.drawable.jobs_yanzheng_icon, 0);
			} else if (findResBean.getIs_verification().equals("2")) {
				mHolder.company.setCompoundDrawablesWithIntrinsicBounds(0, 0,
						R.drawable.jobs_yanzheng_icon1, 0);
			} else if (findResBean.getIs_verification().equals("3")) {
				mHolder.company.setCompoundDrawablesWithIntrinsicBounds(0, 0,
						R.drawable.jobs_yanzheng_icon2, 0);
			} else {
				mHolder.company.setCompoundDrawablesWithIntrinsicBounds(0, 0,
						0, 0);
			}
			mHolder.salary.setText(findResBean.getSalary());
			// A negotiable salary (面议) has no per-month unit, so the hint is cleared.
			if (findResBean.getSalary().equals("面议")) {
				mHolder.salary_hint.setText("");
			} else {
				mHolder.salary_hint.setText("元/月");
			}
			if(findResBean.getWelfare().equals("")){
				mHolder.days.setText("");
			}
			else{
				mHolder.days.setText(findResBean.getWelfare());
				
			}
			// The listener is replaced before the checked state is restored below; otherwise
			// setChecked on a recycled row would run the previous row's listener and add or remove
			// that row's index. The restore fires this listener only when the state flips, and it
			// then re-applies an index that already matches positionSet while refreshing the bar.
			mHolder.choice.setOnCheckedChangeListener(new OnCheckedChangeListener() {
				
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					if(isChecked){
					
						positionSet.add(position);
					}else{
						positionSet.remove(position);
					}
					if(positionSet.size()!=0){
						del_layout_show();
					}else{
						del_layout_hide();
					}
					if (positionSet == null) {
						all_send.setText("批量投递（0）");
						all_collect.setText("批量收藏（0）");
					} else {
						all_send.setText("批量投递（" + positionSet.size() + "）");
						all_collect.setText("批量收藏（" + positionSet.size() + "）");
					}
				}
			});
			//根据选中集合恢复复选框状态
			if(positionSet.contains(position)){
				mHolder.choice.setChecked(true);
			}else{
				mHolder.choice.setChecked(false);
			}
		}
		/**
		 * 全选
		 */
		
		choice.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Ticking selects indices 0 to size-1. notifyDataSetChanged re-binds the visible
				// rows, whose checkboxes flip to checked and whose row listeners then show the
				// bar.
				if(isChecked){
					positionSet = new HashSet<Integer>();
					for(int i=0;i<mList.size();i++){
						positionSet.add(i);
					}
					notifyDataSetChanged();
				}else{
					positionSet = new HashSet<Integer>();
					notifyDataSetChanged();
					del_layout_hide();
				}
				if (positionSet == null) {
					all_send.setText("批量投递（0）");
					all_collect.setText("批量收藏（0）");
				} else {
					all_send.setText("批量投递（" + positionSet.size() + "）");
					all_collect.setText("批量收藏（" + positionSet.size() + "）");
				}
			}
		});
		
		/**
		 * 批量投递
		 */
		all_send.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//封装item的id
				StringBuffer sb = new StringBuffer();
				// Each id is appended with a comma and the last comma is cut off, e.g. ticked rows
				// with ids 11 and 15 give "11,15", in HashSet iteration order.
				for (int index : positionSet) {
					sb.append(mList.get(index).getId()+",");
				}
				//去掉最后一个","
				StringBuffer sb2 = new StringBuffer(sb.toString().substring(0, sb.length()-1));
				HashMap<String, Object> params = new HashMap<String, Object>();// 请求参数
			    // Alongside the id list, the request carries the device id and the session id.
			    params.put("imei", new PhoneInfo(mContext).getDeviceId());
				params.put("sid", UserInfo.getSid(mContext));
				Util.sendResume(params, sb2.toString(),mContext);
			}
		});
		
		/**
		 * 批量收藏
		 */
		all_collect.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				StringBuffer sb = new StringBuffer();
				for (int index : positionSet) {
					sb.append(mList.get(index).getId()+",");
				}
				//去掉最后一个","
				StringBuffer sb2 = new StringBuffer(sb.toString().substring(0, sb.length()-1));
				AQuery aq = new AQuery(mContext);
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("imei", new PhoneInfo(mContext).getDeviceId());
				params.put("sid", UserInfo.getSid(mContext));
				params.put("positionid",sb2.toString());
				// A toast appears only when the reply's status is "9999". Other replies show
				// nothing, and parse errors are only printed.
				params.put("type","1");
				aq.ajax("https://www.hiring.example/service/job/collection", params, JSONObject.class,
						new AjaxCallback<JSONObject>() {
							@Override
							public void callback(String url, JSONObject json,
									AjaxStatus status) {
								try {
									if (json != null && json.getString("status").equals("9999")) {
										Toast.makeText(mContext, "收藏成功", Toast.LENGTH_SHORT).show();
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
								super.callback(url, json, status);
							}
						});
			}
		});

		return convertView;
	}

	static class ViewHolder {
		TextView name, member, address, company, salary, days, salary_hint;
		FlowLayout welfare_layout;
		CheckBox choice;
	}
}
