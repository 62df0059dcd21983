/*
 * Extends the hot-work list adapter with a bottom bar holding a select-all checkbox and batch send
 * and batch collect labels. The constructor wires the bar's controls to MyOnClick and hides the
 * bar. getView lets the parent build each row, then rebinds that row's controls to a MyOnClick
 * carrying the row's bean. After the superclass handling, MyOnClick writes the size of the
 * inherited mmutilSelect into both labels and shows the bar only while that size is above zero.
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

public class HotWorkRecommentAdapter extends HotWorkFatherAdapter {

	private TextView mall_send, mall_collect;
	private CheckBox mchoice;
	private LinearLayout mbottom_layout;

	public HotWorkRecommentAdapter(Context context,
			List<PositionBean> positionBeans, LinearLayout bottom_layout) {
		super(context, positionBeans);
		this.mbottom_layout = bottom_layout;
		// bottom_layout must contain choice, all_send and all_collect views; if one is missing,
		// its field is null and the listener calls below fail.
		this.mchoice = ((CheckBox) bottom_layout.findViewById(R.id.choice));
		this.mall_send = ((TextView) bottom_layout.findViewById(R.id.all_send));
		this.mall_collect = ((TextView) bottom_layout
				.findViewById(R.id.all_collect));
		this.mchoice.setOnCheckedChangeListener(new MyOnClick());
		this.mall_send.setOnClickListener(new MyOnClick());
		this.mall_collect.setOnClickListener(new MyOnClick());
		bottom_layout.setVisibility(LinearLayout.GONE);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The parent call must come first, because the holder and positionBean read below are
		// taken as this row's state; reordering would bind listeners to another row's bean.
		View rootView = super.getView(position, convertView, parent);
		holder.rb_call.setOnClickListener(new MyOnClick(positionBean));
		holder.rb_send.setOnClickListener(new MyOnClick(positionBean));
		holder.cb_collect.setOnClickListener(new MyOnClick(positionBean));
		holder.cb_recommend_name.setOnClickListener(new MyOnClick(positionBean));
		return rootView;
	}

	public class MyOnClick extends JennOnClick {
		public MyOnClick() {
		}

		public MyOnClick(PositionBean positionBean) {
			super();
			this.positionBean = positionBean;
		}

		public void onClick(View view) {
			super.onClick(view);
			switch (view.getId()) {
			case R.id.cb_recommend_name:
				// The count is read after super.onClick has run. With three selected rows both
				// labels end in （3） and the bar shows; at zero the bar is hidden.
				HotWorkRecommentAdapter.this.mall_send.setText("批量投递（"
						+ HotWorkRecommentAdapter.this.mmutilSelect.size() + "）");
				HotWorkRecommentAdapter.this.mall_collect.setText("批量收藏（"
						+ HotWorkRecommentAdapter.this.mmutilSelect.size() + "）");
				if (HotWorkRecommentAdapter.this.mmutilSelect.size() > 0) {
					HotWorkRecommentAdapter.this.mbottom_layout
							.setVisibility(LinearLayout.VISIBLE);
				} else {
					HotWorkRecommentAdapter.this.mbottom_layout
							.setVisibility(LinearLayout.GONE);
				}
				break;
			}
		}

		/**
		 * Same label and bar update as onClick, but triggered by the bar's own select-all
		 * checkbox.
		 */
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			super.onCheckedChanged(buttonView, isChecked);
			switch (buttonView.getId()) {
			case R.id.choice:
				HotWorkRecommentAdapter.this.mall_send.setText("批量投递（"
						+ HotWorkRecommentAdapter.this.mmutilSelect.size() + "）");
				HotWorkRecommentAdapter.this.mall_collect.setText("批量收藏（"
						+ HotWorkRecommentAdapter.this.mmutilSelect.size() + "）");
				if (HotWorkRecommentAdapter.this.mmutilSelect.size() > 0) {
					HotWorkRecommentAdapter.this.mbottom_layout
							.setVisibility(LinearLayout.VISIBLE);
				} else {
					HotWorkRecommentAdapter.this.mbottom_layout
							.setVisibility(LinearLayout.GONE);
				}
				break;
			}
		}
	}
}
