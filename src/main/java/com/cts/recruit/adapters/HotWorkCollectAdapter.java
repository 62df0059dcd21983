/*
 * Adds a batch-delete bottom bar to HotWorkFatherAdapter's rows of collected positions. Every row
 * control and every bar control gets a MyOnClick. It first lets JennOnClick handle the event, then
 * refreshes the bar from the size of mmutilSelect: it sets the delete count text, shows the bar
 * when the count is above zero and hides it otherwise.
 */
package com.cts.recruit.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cts.recruit.R;
import com.cts.recruit.beans.PositionBean;

import java.util.List;

/**
 * 热门职位匹配   收藏  adapter
 */
public class HotWorkCollectAdapter extends HotWorkFatherAdapter {
	private LinearLayout mbottom_layout;
	private CheckBox mchoice;
	private TextView mall_delete,mall_cancel;
	
	/**
	 * bottom_layout must contain views with the ids choice, all_delete and all_cancel. The bar
	 * starts hidden.
	 */
	public HotWorkCollectAdapter(Context context, List<PositionBean> list,LinearLayout bottom_layout) {
		super(context,list);
		this.mbottom_layout = bottom_layout;
		this.mchoice = (CheckBox) bottom_layout.findViewById(R.id.choice);
		this.mall_delete = (TextView) bottom_layout.findViewById(R.id.all_delete);
		this.mall_cancel = (TextView) bottom_layout.findViewById(R.id.all_cancel);
		
		mchoice.setOnCheckedChangeListener(new MyOnClick());
		mall_delete.setOnClickListener(new MyOnClick());
		mall_cancel.setOnClickListener(new MyOnClick());
		this.mbottom_layout.setVisibility(View.GONE);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// holder and positionBean are read from the inherited fields after super.getView returns,
		// so these listeners carry the bean of the row just bound.
		convertView = super.getView(position, convertView,parent);
		holder.rb_call.setOnClickListener(new MyOnClick(positionBean));
		holder.rb_send.setOnClickListener(new MyOnClick(positionBean));
		holder.cb_collect.setOnClickListener(new MyOnClick(positionBean));
		holder.cb_recommend_name.setOnClickListener(new MyOnClick(positionBean));
		return convertView;
	}
	
	public class MyOnClick extends JennOnClick {

		public MyOnClick(PositionBean bean) {
			super();
			this.positionBean = bean;
		}
		
		/**
		 * Bar controls use this form, which carries no row bean.
		 */
		public MyOnClick() {
			super();
		}
		
		@Override
		public void onClick(View v) {
			super.onClick(v);
			switch (v.getId()) {
			case R.id.cb_recommend_name:
				mall_delete.setText("批量删除（"+mmutilSelect.size()+"）");
				if (mmutilSelect.size()>0) {
					mbottom_layout.setVisibility(View.VISIBLE);
				}else{
					mbottom_layout.setVisibility(View.GONE);
				}
				break;
			case R.id.all_cancel:
				// If choice was ticked, unticking it fires onCheckedChanged, and the bar is hidden
				// in either case.
				mchoice.setChecked(false);
				mbottom_layout.setVisibility(View.GONE);
				break;

			default:
				break;
			}
		}
		
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			super.onCheckedChanged(buttonView, isChecked);
			switch (buttonView.getId()) {
			case R.id.choice:
				mall_delete.setText("批量删除（"+mmutilSelect.size()+"）");
				if (mmutilSelect.size()>0) {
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
