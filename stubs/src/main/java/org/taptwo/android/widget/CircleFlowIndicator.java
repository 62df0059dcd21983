/*
 * Stand-in for the CircleFlowIndicator widget of the taptwo android-viewflow library (no registry
 * serves it), written here from the app's callers (HomeFragment). Draws one dot per real banner
 * item (the flow's side buffer) and marks the selected one (position % sideBuffer); the adapter's
 * count is endless and is never used.
 */
package org.taptwo.android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class CircleFlowIndicator extends View {

	private final Paint mActivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint mInactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float mRadius;
	private final float mSeparation;
	private ViewFlow mViewFlow;

	/**
	 * Only the standard View attributes are read here. Colours and radius are fixed, whereas the
	 * library's indicator takes them from its own XML attributes.
	 */
	public CircleFlowIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		mActivePaint.setColor(0xFFFFFFFF);
		mInactivePaint.setColor(0x88888888);
		mRadius = 4 * getResources().getDisplayMetrics().density;
		mSeparation = 3 * mRadius;
	}

	void setViewFlow(ViewFlow viewFlow) {
		mViewFlow = viewFlow;
		requestLayout();
		invalidate();
	}

	private int count() {
		return mViewFlow == null ? 0 : Math.max(mViewFlow.getmSideBuffer(), 0);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int count = count();
		int w = (int) (getPaddingLeft() + getPaddingRight() + 2 * mRadius
				+ Math.max(count - 1, 0) * mSeparation) + 1;
		int h = (int) (getPaddingTop() + getPaddingBottom() + 2 * mRadius) + 1;
		setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = count();
		if (count == 0) {
			return;
		}
		int active = mViewFlow.getSelectedItemPosition() % count;
		float span = 2 * mRadius + (count - 1) * mSeparation;
		float left = getPaddingLeft()
				+ (getWidth() - getPaddingLeft() - getPaddingRight() - span) / 2 + mRadius;
		float y = getPaddingTop()
				+ (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
		for (int i = 0; i < count; i++) {
			canvas.drawCircle(left + i * mSeparation, y, mRadius,
					i == active ? mActivePaint : mInactivePaint);
		}
	}
}
