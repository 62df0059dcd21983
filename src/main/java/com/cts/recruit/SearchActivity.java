/*
 * Lets the user search jobs by keyword and keeps a newest-first search history that is shown in a
 * list and stored as a JSON array. onCreate picks the preference key, loads the history into
 * mHistory and then builds the UI, so the adapter and every listener read the same list object.
 * The search button, the keyboard search action and a tap on a history row all lead into search.
 * search trims the keyword and rejects it if blank, moves it to the front of the history, saves
 * and redraws the list, then opens FindResActivity with the keyword.
 */
package com.cts.recruit;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.cts.recruit.base.BaseActivity;
import com.cts.recruit.beans.SearchBean;
import com.cts.recruit.utils.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * 关键字搜索职位，并保存搜索历史
 * 
 * 历史记录保存在 "recruit" 里，key 为 search_history 传入的值（首页 home_search_history），
 * 没有传入时为 Util.WORK_SEARCH_HISTORY。
 */
public class SearchActivity extends BaseActivity {

	private EditText et_search;
	/**
	 * Preference key for the history JSON. Callers that pass different keys keep separate
	 * histories.
	 */
	private String mHistoryKey;
	/**
	 * Newest-first history shared by search and HistoryAdapter. getHistory never returns null, so
	 * this is always a list.
	 */
	private List<SearchBean> mHistory;
	private HistoryAdapter mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);

		mHistoryKey = getIntent().getStringExtra("search_history");
		if (mHistoryKey == null) {
			mHistoryKey = Util.WORK_SEARCH_HISTORY;
		}
		// Must run before initUI, because the adapter created there reads mHistory when the list
		// first draws.
		mHistory = getHistory();
		initUI();
	}

	private void initUI() {
		et_search = (EditText) findViewById(R.id.et_search);
		ListView lv_search_history = (ListView) findViewById(R.id.lv_search_history);
		mAdapter = new HistoryAdapter();
		lv_search_history.setAdapter(mAdapter);
		lv_search_history.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position indexes mHistory directly because the adapter shows the rows in the
				// same order.
				search(mHistory.get(position).getContent());
			}
		});

		findViewById(R.id.bt_search).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				search(et_search.getText().toString());
			}
		});
		et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only the keyboard's search action is handled. Returning false lets every other
				// action keep its default behaviour.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					search(et_search.getText().toString());
					return true;
				}
				return false;
			}
		});
	}

	/**
	 * 搜索：记入历史，打开搜索结果
	 */
	private void search(String key) {
		// Trimming first means " java" and "java" share one history entry, and a whitespace-only
		// query is rejected.
		key = key.trim();
		if (TextUtils.isEmpty(key)) {
			Toast.makeText(mContext, "请输入搜索关键字", Toast.LENGTH_SHORT).show();
			return;
		}
		// 相同的关键字只保留一条，最近的在最前
		for (int i = 0; i < mHistory.size(); i++) {
			if (mHistory.get(i).getContent().equals(key)) {
				// At most one match can exist because each search removes any earlier copy before
				// adding, so the loop stops at the first hit. For example, history [a, b, c]
				// searched for b becomes [b, a, c].
				mHistory.remove(i);
				break;
			}
		}
		// The id is the current time in milliseconds as text. The whole list is then serialised
		// again and committed so the stored copy matches the one in memory.
		mHistory.add(0, new SearchBean().setId(System.currentTimeMillis() + "").setContent(key));
		mEditor.putString(mHistoryKey, JSON.toJSONString(mHistory));
		mEditor.commit();
		mAdapter.notifyDataSetChanged();

		Intent intent = new Intent();
		intent.putExtra("condition_key", key);
		intent.setClass(mContext, FindResActivity.class);
		startActivity(intent);
	}

	private List<SearchBean> getHistory() {
		// An absent key yields the empty default, which skips parsing.
		String history = mSp.getString(mHistoryKey, "");
		List<SearchBean> list = null;
		if (!TextUtils.isEmpty(history)) {
			list = JSON.parseArray(history, SearchBean.class);
		}
		// Both empty input and a null parse result become a new empty ArrayList, so callers never
		// receive null.
		return list == null ? new ArrayList<SearchBean>() : list;
	}

	public void back(View view) {
		finish();
	}

	class HistoryAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return mHistory.size();
		}

		@Override
		public SearchBean getItem(int position) {
			return mHistory.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				// Rows are inflated without a parent and reused through convertView. Only the text
				// is reset for each position.
				convertView = LayoutInflater.from(mContext).inflate(R.layout.item_search_history, null);
			}
			TextView tv_search_history = (TextView) convertView.findViewById(R.id.tv_search_history);
			tv_search_history.setText(getItem(position).getContent());
			return convertView;
		}
	}
}
