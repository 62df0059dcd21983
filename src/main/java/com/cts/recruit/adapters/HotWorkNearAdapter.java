/*
 * Extends the list adapter with a bottom action bar holding a select-all checkbox and bulk send
 * and bulk collect buttons. The bar is shown only while something is selected, and the selection
 * count appears in both button labels. Every row control gets a fresh MyOnClick in getView.
 * MyOnClick runs the parent's handling first, then refreshes the bar from the updated selection.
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

public class HotWorkNearAdapter extends HotWorkFatherAdapter {
    private CheckBox mchoice;
    private LinearLayout mbottom_layout;
    private TextView mall_send;

    private TextView mall_collect;

    /**
     * bottom_layout must contain the views with ids choice, all_send and all_collect; the bar
     * starts hidden because nothing is selected yet.
     */
    public HotWorkNearAdapter(Context context, List<PositionBean> positionBeans,
                              LinearLayout bottom_layout) {
        super(context, positionBeans);
        this.mbottom_layout = bottom_layout;
        mchoice = (CheckBox) bottom_layout.findViewById(R.id.choice);
        mall_send = (TextView) bottom_layout.findViewById(R.id.all_send);
        mall_collect = (TextView) bottom_layout.findViewById(R.id.all_collect);
        mchoice.setOnCheckedChangeListener(new MyOnClick());
        mall_send.setOnClickListener(new MyOnClick());
        mall_collect.setOnClickListener(new MyOnClick());
        bottom_layout.setVisibility(View.GONE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The call to super sets holder and positionBean for this row, and the listeners below
        // rely on both.
        View view = super.getView(position, convertView, parent);
        holder.rb_call.setOnClickListener(new MyOnClick(positionBean));
        holder.rb_send.setOnClickListener(new MyOnClick(positionBean));
        holder.cb_collect.setOnClickListener(new MyOnClick(positionBean));
        holder.cb_recommend_name.setOnClickListener(new MyOnClick(positionBean));
        return view;
    }

    public class MyOnClick extends JennOnClick {
        public MyOnClick() {
            super();

        }

        /**
         * Sets the inherited field directly, with the same effect as the parent's one-argument
         * constructor.
         */
        public MyOnClick(PositionBean positionBean) {
            super();
            this.positionBean = positionBean;
        }

        @Override
        public void onClick(View v) {

            // The parent updates mmutilSelect first, so the counts read below already include this
            // click.
            super.onClick(v);

            switch (v.getId()) {

                case R.id.cb_recommend_name:
                    // With two postings selected the labels read "批量投递（2）" and "批量收藏（2）".
                    mall_send.setText("批量投递（" + mmutilSelect.size() + "）");
                    mall_collect.setText("批量收藏（" + mmutilSelect.size() + "）");

                    if (mmutilSelect.size() > 0) {
                        mbottom_layout.setVisibility(View.VISIBLE);
                    } else {
                        mbottom_layout.setVisibility(View.GONE);
                    }
                    break;
                default:
                    break;
            }

        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            // After select-all the count equals the whole list, and after unchecking it is zero,
            // which hides the bar.
            super.onCheckedChanged(buttonView, isChecked);

            switch (buttonView.getId()) {
                case R.id.choice:
                    mall_send.setText("批量投递（" + mmutilSelect.size() + "）");
                    mall_collect.setText("批量收藏（" + mmutilSelect.size() + "）");

                    if (mmutilSelect.size() > 0) {
                        mbottom_layout.setVisibility(View.VISIBLE);
                    } else {
                        mbottom_layout.setVisibility(View.GONE);
                    }
                    break;

                default:
                    break;
            }
        }
    }

}
