/*
 * Stand-in for the RequestListView paging list library (no registry serves it), written here from
 * the app's callers (FindResActivity, TalentAllFragment). A ListView that POSTs its URL with its
 * params and the page number through AQuery, hands the raw reply body to its listener, and loads
 * the next page when its footer is clicked. Pages start at 1.
 */
package com.hao.requestlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;

import java.util.HashMap;
import java.util.Map;

public class RequestListView extends ListView {

	public interface OnCompleteListener {
		void onSuccess(String body);

		void onFail();
	}

	public View mFooterView;
	private TextView mFooterText;
	private ProgressBar mFooterProgress;

	private AQuery mAq;
	private String mUrl;
	private String mPageParaName = "page";
	private final Map<String, Object> mParams = new HashMap<String, Object>();
	private int mPage = 1;
	private boolean mLoading;
	private int mSerial;
	private String mHintIdle = "";
	private String mHintLoading = "";
	private OnCompleteListener mListener;

	public RequestListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mAq = new AQuery(context);
		LinearLayout footer = new LinearLayout(context);
		footer.setOrientation(LinearLayout.HORIZONTAL);
		footer.setGravity(Gravity.CENTER);
		int pad = (int) (12 * getResources().getDisplayMetrics().density);
		footer.setPadding(pad, pad, pad, pad);
		mFooterProgress = new ProgressBar(context);
		mFooterProgress.setIndeterminate(true);
		mFooterProgress.setVisibility(View.GONE);
		int size = (int) (20 * getResources().getDisplayMetrics().density);
		footer.addView(mFooterProgress, new LinearLayout.LayoutParams(size, size));
		mFooterText = new TextView(context);
		mFooterText.setPadding(pad, 0, 0, 0);
		footer.addView(mFooterText);
		footer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!mLoading) {
					request(mPage + 1);
				}
			}
		});
		mFooterView = footer;
		addFooterView(mFooterView);
	}

	public void setUrl(String url) {
		mUrl = url;
	}

	/** Sets or replaces one request parameter. */
	public void setUrlPara(String name, String value) {
		mParams.put(name, value);
	}

	public void clearPara() {
		mParams.clear();
	}

	public void setUrlPageParaName(String name) {
		mPageParaName = name;
	}

	/** The app always passes 1; every request is a POST form. */
	public void setRequestType(int type) {
	}

	public void setFooterHint(String idle, String loading) {
		mHintIdle = idle;
		mHintLoading = loading;
		mFooterText.setText(mLoading ? loading : idle);
	}

	public void setFooterBackground(int resId) {
		mFooterView.setBackgroundResource(resId);
	}

	public void setProgressDrawable(int resId) {
		mFooterProgress.setIndeterminateDrawable(getResources().getDrawable(resId));
	}

	public void setOnCompleteListener(OnCompleteListener listener) {
		mListener = listener;
	}

	/** Back to page 1; the footer comes back if a caller removed it. */
	public void resetPageCount() {
		mPage = 1;
		if (getFooterViewsCount() == 0) {
			addFooterView(mFooterView);
		}
	}

	/** Requests the current page with the current parameters. */
	public void showResult() {
		request(mPage);
	}

	private void request(final int page) {
		final int serial = ++mSerial;
		setLoading(true);
		Map<String, Object> params = new HashMap<String, Object>(mParams);
		params.put(mPageParaName, String.valueOf(page));
		AjaxCallback<String> cb = new AjaxCallback<String>() {
			@Override
			public void callback(String url, String body, AjaxStatus status) {
				// A reply to a request that a newer one replaced (filter change) is dropped.
				if (serial != mSerial) {
					return;
				}
				setLoading(false);
				if (body != null) {
					mPage = page;
					if (mListener != null) {
						mListener.onSuccess(body);
					}
				} else if (mListener != null) {
					mListener.onFail();
				}
			}
		};
		mAq.ajax(mUrl, params, String.class, cb);
	}

	private void setLoading(boolean loading) {
		mLoading = loading;
		mFooterText.setText(loading ? mHintLoading : mHintIdle);
		mFooterProgress.setVisibility(loading ? View.VISIBLE : View.GONE);
	}
}
