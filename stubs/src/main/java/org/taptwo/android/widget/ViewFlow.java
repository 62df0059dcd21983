/*
 * Stand-in for the ViewFlow widget of the taptwo android-viewflow library (no registry serves it),
 * written here from the app's callers (HomeFragment). A horizontal pager over an Adapter showing
 * the selected item's view: swiping moves to the neighbour, startAutoFlowTimer() advances it by a
 * Handler timer, and a CircleFlowIndicator is told of each switch.
 */
package org.taptwo.android.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Adapter;

/**
 * Pages an Adapter's items horizontally, holding only the previous, selected and next views. A
 * swipe, or the auto-flow timer, moves it to the neighbour. The android-viewflow ViewFlow animates
 * each snap with a Scroller and also switches on a fast fling measured by a VelocityTracker. This
 * stub does neither: it jumps at once with scrollTo, and it switches only after a drag longer than
 * a quarter of its width.
 */
public class ViewFlow extends ViewGroup {

	private static final int FLOW_SPAN = 3000;

	private Adapter mAdapter;
	private int mSideBuffer;
	private int mCurrent;
	private CircleFlowIndicator mIndicator;
	/** Views of the previous, selected and next item; a missing neighbour is null. */
	private final View[] mViews = new View[3];

	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private boolean mAutoFlow;
	private final Runnable mFlowRunnable = new Runnable() {
		@Override
		public void run() {
			if (!mDragging && mViews[2] != null) {
				setSelection(mCurrent + 1);
			}
			mHandler.postDelayed(this, FLOW_SPAN);
		}
	};

	private final int mTouchSlop;
	private float mDownX;
	private boolean mDragging;

	public ViewFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setAdapter(Adapter adapter) {
		mAdapter = adapter;
		setSelection(0);
	}

	/** The number of real items behind an endless adapter; the indicator draws that many dots. */
	public void setmSideBuffer(int sideBuffer) {
		mSideBuffer = sideBuffer;
	}

	int getmSideBuffer() {
		return mSideBuffer;
	}

	int getSelectedItemPosition() {
		return mCurrent;
	}

	public void setFlowIndicator(CircleFlowIndicator indicator) {
		mIndicator = indicator;
		indicator.setViewFlow(this);
	}

	public void setSelection(int position) {
		mCurrent = position;
		removeAllViewsInLayout();
		int count = mAdapter == null ? 0 : mAdapter.getCount();
		for (int i = 0; i < 3; i++) {
			int p = position - 1 + i;
			View old = mViews[i];
			mViews[i] = null;
			if (p >= 0 && p < count) {
				mViews[i] = mAdapter.getView(p, old, this);
				if (mViews[i].getLayoutParams() == null) {
					mViews[i].setLayoutParams(new LayoutParams(
							LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
				}
				addViewInLayout(mViews[i], -1, mViews[i].getLayoutParams(), true);
			}
		}
		scrollTo(getWidth(), 0);
		requestLayout();
		invalidate();
		if (mIndicator != null) {
			mIndicator.invalidate();
		}
	}

	public void startAutoFlowTimer() {
		mAutoFlow = true;
		mHandler.removeCallbacks(mFlowRunnable);
		mHandler.postDelayed(mFlowRunnable, FLOW_SPAN);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (mAutoFlow) {
			startAutoFlowTimer();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		mHandler.removeCallbacks(mFlowRunnable);
		super.onDetachedFromWindow();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int childWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
		int height = 0;
		for (View v : mViews) {
			if (v != null) {
				v.measure(childWidth, heightMeasureSpec);
				height = Math.max(height, v.getMeasuredHeight());
			}
		}
		if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
			height = MeasureSpec.getSize(heightMeasureSpec);
		}
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		for (int i = 0; i < 3; i++) {
			if (mViews[i] != null) {
				mViews[i].layout(i * width, 0, (i + 1) * width, b - t);
			}
		}
		if (!mDragging) {
			scrollTo(width, 0);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mDownX = ev.getX();
			mDragging = false;
			break;
		case MotionEvent.ACTION_MOVE:
			if (Math.abs(ev.getX() - mDownX) > mTouchSlop) {
				startDrag();
			}
			break;
		}
		return mDragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		int width = getWidth();
		float dx = ev.getX() - mDownX;
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mDownX = ev.getX();
			return true;
		case MotionEvent.ACTION_MOVE:
			if (!mDragging && Math.abs(dx) > mTouchSlop) {
				startDrag();
			}
			if (mDragging) {
				int min = mViews[0] != null ? 0 : width;
				int max = mViews[2] != null ? 2 * width : width;
				scrollTo(Math.max(min, Math.min(max, (int) (width - dx))), 0);
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			boolean dragged = mDragging;
			mDragging = false;
			if (dragged && dx < -width / 4 && mViews[2] != null) {
				setSelection(mCurrent + 1);
			} else if (dragged && dx > width / 4 && mViews[0] != null) {
				setSelection(mCurrent - 1);
			} else {
				scrollTo(width, 0);
			}
			if (mAutoFlow) {
				startAutoFlowTimer();
			}
			return true;
		}
		return super.onTouchEvent(ev);
	}

	private void startDrag() {
		mDragging = true;
		if (getParent() != null) {
			getParent().requestDisallowInterceptTouchEvent(true);
		}
	}
}
