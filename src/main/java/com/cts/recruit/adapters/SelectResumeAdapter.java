/*
 * Shows the user's resumes in a selection list, with each row reading "name、intended position" and
 * a checkbox marking the default resume. The text and checkbox are made unclickable, and the row's
 * layout takes the click and passes the position to the static Select_Resume_Dialog.selectResume.
 * The defaults array runs parallel to the data list, one entry per position.
 */
package com.cts.recruit.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cts.recruit.R;
import com.cts.recruit.beans.ResumeBean;
import com.cts.recruit.dialogs.Select_Resume_Dialog;

import java.util.ArrayList;
import java.util.List;

public class SelectResumeAdapter extends BaseAdapter {

	private List<ResumeBean> data = new ArrayList<ResumeBean>();
	private Context mContext;
	ViewHolder mHolder;
	/**
	 * Parallel to data: defaults[i] is "true" when resume i is the default.
	 */
	String defaults[];

	public SelectResumeAdapter(Context ct, List<ResumeBean> data, String defaults[]) {
		mContext = ct;
		this.data = data;
		this.defaults = defaults;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			view = LayoutInflater.from(mContext).inflate(R.layout.item_select_resume, null);
			mHolder = new ViewHolder();
			mHolder.tv_resume = (TextView) view.findViewById(R.id.tv_resume);
			mHolder.cv_default = (CheckBox) view.findViewById(R.id.cv_default);
			mHolder.lv_selectresume = (LinearLayout) view.findViewById(R.id.lv_selectresume);
			view.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) view.getTag();
		}
		mHolder.tv_resume.setClickable(false);//设置不可以响应事件
		mHolder.cv_default.setClickable(false);//设置不可以响应事件
		String seekPosition = data.get(position).getSeekPosition();//求职意向
		// Null or empty parts become "", so the label never shows "null". For example, name "A"
		// with no position gives "A、".
		seekPosition = TextUtils.isEmpty(seekPosition) ? "" : seekPosition;
		String resumeName = data.get(position).getResumename();
		resumeName = TextUtils.isEmpty(resumeName) ? "" : resumeName;
		mHolder.tv_resume.setText(resumeName + "、" + seekPosition);// 填入简历名称
		System.out.println((defaults == null ? 0 : defaults.length) + "");
		// The checkbox state is set only when defaults holds at least two entries, and then
		// defaults must have an entry at every position shown.
		if (defaults != null && defaults.length > 1) {
			mHolder.cv_default.setChecked(defaults[position].equals("true"));// 是否默认
		}
		mHolder.lv_selectresume.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The position passed is the row's index into data at bind time.
				Select_Resume_Dialog.selectResume(position);
			}
		});
		return view;
	}

	/**
	 * Removes the item from the list only; the caller is left to redraw the list.
	 */
	public void getRemove(int position) {
		data.remove(position);
	}

	static class ViewHolder {
		private TextView tv_resume;
		private LinearLayout lv_selectresume;
		private CheckBox cv_default;
	}
}
