/*
 * Feeds a looping image carousel. getCount reports Integer.MAX_VALUE and getView wraps each
 * position onto the bitmap list by modulo, so the strip can scroll without end. Tapping a bitmap
 * opens TalentBiddingActivity.
 */
package com.cts.recruit.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.cts.recruit.TalentBiddingActivity;
import com.cts.recruit.R;

import java.util.ArrayList;
import java.util.List;

public class HomeViewFlowAdapter extends BaseAdapter {
	private List<Bitmap> data = new ArrayList<Bitmap>();
	private Context mContext;
	ViewHolder mHolder;

	public HomeViewFlowAdapter(Context context, List<Bitmap> list) {
		this.mContext = context;
		this.data = list;
	}

	@Override
	public int getCount() {
		// getView takes the position modulo data.size(), so the list needs at least one bitmap.
		return Integer.MAX_VALUE;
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
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.home_viewflow_item, null);
			mHolder = new ViewHolder();
			mHolder.viewFlow = (ImageView) convertView
					.findViewById(R.id.imgView);
			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}
		// With 3 bitmaps, position 7 maps to index 1.
		Bitmap bitmap = data.get(position % data.size());
		// A null bitmap leaves the image and click listener from the recycled view in place.
		if (bitmap != null) {
			mHolder.viewFlow.setImageBitmap(bitmap);

			mHolder.viewFlow.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// Indexes 0 to 5 all open TalentBiddingActivity; any higher index does nothing.
					switch (position % data.size()) {
					case 0:
						// 竞价推广
						mContext.startActivity(new Intent().setClass(mContext,
								TalentBiddingActivity.class));
						break;
					case 1:
						mContext.startActivity(new Intent().setClass(mContext,
								TalentBiddingActivity.class));
						break;
					case 2:
						mContext.startActivity(new Intent().setClass(mContext,
								TalentBiddingActivity.class));
						break;
					case 3:
						mContext.startActivity(new Intent().setClass(mContext,
								TalentBiddingActivity.class));
						break;
					case 4:
						mContext.startActivity(new Intent().setClass(mContext,
								TalentBiddingActivity.class));
						break;
					case 5:
						mContext.startActivity(new Intent().setClass(mContext,
								TalentBiddingActivity.class));
						break;
					}
				}
			});
		}
		return convertView;
	}

	static class ViewHolder {
		ImageView viewFlow;
	}

}
