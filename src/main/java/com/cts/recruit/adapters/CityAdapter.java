/*
 * Backs a city picker list whose rows are sorted by sort key and grouped under a header on the
 * first row of each initial. The constructor builds a letter-to-row index from the sort keys, adds
 * a floating overlay view to the window, and hooks the LetterListView so that touching a letter
 * scrolls the list and briefly shows that letter on screen. The name view of row 0 is kept so
 * setLocationText can rewrite it, which works only after getView has bound row 0.
 */
package com.cts.recruit.adapters;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cts.recruit.R;
import com.cts.recruit.beans.CityBean;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import org.taptwo.android.widget.LetterListView;

public class CityAdapter extends BaseAdapter {
	private ListView mListView;
	private Context mContext;
	private List<CityBean> mList;
	private HashMap<String, Integer> alphaIndexer; // 存放存在的汉语拼音首字母和与之对应的列表位置
	private String[] sections; // 存放存在的汉语拼音首字母
	private Handler handler;
	private OverlayThread overlayThread; // 隐藏首字母浮层
	private TextView tv_overlay;
	private View v_overlay;
	private LayoutInflater inflater;
	private TextView locationTextView;
	private WindowManager windowManager;

	public CityAdapter(Context context, List<CityBean> list,
			ListView listView, LetterListView myLetListView) {
		// With a null list every field stays null and no letter listener is attached.
		if (list != null) {
			mContext = context;

			/*****set list view*****/
			mListView = listView;

			inflater = LayoutInflater.from(mContext);

			/********set city bean list********/
			mList = list;

			/*******get first letters*******/
			getFirstLetter(list);

			// initOverlay uses inflater and mContext, so it has to run after both are set.
			initOverlay();

			handler = new Handler();
			overlayThread = new OverlayThread();

			myLetListView.setOnTouchingLetterChangedListener(new LetterListViewListener());
		}
	}

	/**
	 * locationTextView is null until getView has bound row 0.
	 */
	public void setLocationText(String str) {
		locationTextView.setText(str);
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public CityBean getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;

		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_city, null);
			holder.alpha = (TextView) convertView
					.findViewById(R.id.item_city_apha);
			holder.name = (TextView) convertView
					.findViewById(R.id.item_city_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		if (position == 0) {
			locationTextView = holder.name;
		}

		CityBean bean = getItem(position);
		final String address = bean.getCityName();
		holder.name.setText(address);

		// A header shows only when this row's first sort-key character differs from the previous
		// row's, with an empty key counting as "#". For example, keys "baoding" then "beijing"
		// both give "b", so the second row's header is GONE.
		String currentName = "#";
		if (mList.get(position).getSortKey().length() > 0) {
			currentName = mList.get(position).getSortKey().substring(0, 1);
		}
		String previousName = "#";
		if ((position - 1 >= 0)
				&& (mList.get(position - 1).getSortKey().length() > 0))
			previousName = mList.get(position - 1).getSortKey().substring(0, 1);
		if (!previousName.equals(currentName)) {
			if (currentName.equals("热")) {
				currentName = "热门城市";
			} else if (currentName.equals("定")) {
				currentName = "定位当前所在城市";
			}
			holder.alpha.setVisibility(View.VISIBLE);
			holder.alpha.setText(currentName);
		} else {
			holder.alpha.setVisibility(View.GONE);
		}
		return convertView;
	}

	/**
	 * Puts the first row index of each run of equal getAlpha values in alphaIndexer, and the value
	 * in sections at that same index; all other slots of sections stay null. For example, keys
	 * "anshan", "beijing", "baoding" give {A=0, B=1} and sections [A, B, null].
	 */
	private void getFirstLetter(List<CityBean> list) {
		if (list != null) {
			alphaIndexer = new HashMap<String, Integer>();
			sections = new String[list.size()];
			for (int i = 0; i < list.size(); i++) {
				String currentStr = getAlpha(list.get(i).getSortKey());
				String previousStr = (i - 1) >= 0 ? getAlpha(list.get(i - 1)
						.getSortKey()) : "";
				if (!previousStr.equals(currentStr)) {
					String name = getAlpha(list.get(i).getSortKey());
					alphaIndexer.put(name, i);
					sections[i] = name;
				}
			}
		}
	}

	/**
	 * A key whose trimmed first character is an ASCII letter yields that letter in upper case,
	 * e.g. "shanghai" gives "S". Any other key comes back whole and untrimmed, so each distinct
	 * non-letter key forms its own group.
	 */
	private String getAlpha(String str) {
		if (str == null || str.trim().length() == 0) {
			return "#";
		}
		// 首字符不是字母时原样返回
		String returnStr = str;
		char c = str.trim().substring(0, 1).charAt(0);
		Pattern pattern = Pattern.compile("^[A-Za-z]+$");
		if (pattern.matcher(new StringBuilder().append(c).toString()).matches()) {
			returnStr = new StringBuilder().append(c).toString().toUpperCase(
					Locale.getDefault());
		}
		return returnStr;
	}

	/**
	 * 设置浮动窗口
	 */
	private void initOverlay() {
		if (null != windowManager) {
			releaseWindowManager();
		}
		// 浮动窗口布局
		v_overlay = inflater.inflate(R.layout.overlay, null);
		tv_overlay = (TextView) v_overlay.findViewById(R.id.tv_overlay);
		v_overlay.setVisibility(View.INVISIBLE);

		// The overlay can take neither focus nor touches, so input still reaches the list beneath
		// it.
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.TYPE_APPLICATION,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
						| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
				PixelFormat.TRANSLUCENT);
		lp.gravity = Gravity.CENTER;
		// 设置x、y偏移
		lp.x = 158;
		lp.y = 50;

		// 获取WindowManager
		windowManager = (WindowManager) mContext
				.getSystemService(Context.WINDOW_SERVICE);
		// 添加到布局中
		windowManager.addView(v_overlay, lp);
	}

	public void releaseWindowManager() {
		windowManager.removeView(v_overlay);
	}

	class OverlayThread implements Runnable {

		@Override
		public void run() {
			v_overlay.setVisibility(View.GONE);
		}

	}

	class ViewHolder {
		TextView alpha;
		TextView name;
	}

	private class LetterListViewListener implements
			LetterListView.OnTouchingLetterChangedListener {

		@Override
		public void onTouchingLetterChanged(String s) {
			// Letters with no group are ignored. Removing the pending hide before posting it again
			// keeps the overlay up while the finger slides across letters.
			if (alphaIndexer.get(s) != null) {
				int position = alphaIndexer.get(s);
				mListView.setSelection(position);
				tv_overlay.setText(sections[position].substring(0, 1));
				v_overlay.setVisibility(View.VISIBLE);
				handler.removeCallbacks(overlayThread);
				// 延迟1.5秒后执行，让overlay为不可见
				handler.postDelayed(overlayThread, 1500);
			}
		}
	}

}
