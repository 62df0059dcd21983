/*
 * Arranges its children left to right and wraps to a new row when the next child would pass the
 * available width. onMeasure measures every child, then walks the visible ones to add up row
 * heights, where each row is as tall as its tallest child. onLayout repeats the same walk against
 * the final width to place each child. Both passes skip GONE children and use the same wrap test,
 * so a change to one must be made in the other as well, or the measured height will not match the
 * rows that are placed.
 */
package com.cts.recruit.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/***
 * 自动排列布局
 */
public class AutoSortViewGroup extends ViewGroup {
	Context mContext;

	public AutoSortViewGroup(Context context) {
		super(context);
		mContext = context;
	}

	public AutoSortViewGroup(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
	}

	public AutoSortViewGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Measures each child against the parent's specs first, so getMeasuredWidth and
		// getMeasuredHeight are valid in the loop below.
		this.measureChildren(widthMeasureSpec, heightMeasureSpec);

		int count = getChildCount();
		int verticalDimen = 0;// 父容器的高度
		int lineWidth = 0, maxViewHeight = 0;// 子view所在的行的宽度和高度
		int maxWidth = View.MeasureSpec.getSize(widthMeasureSpec);
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			if (View.GONE == child.getVisibility()) {
				continue;
			}
			int childWidth = child.getMeasuredWidth();
			// A child wider than the remaining line starts a new row; the finished row's tallest
			// height is added.
			if (lineWidth + childWidth > maxWidth) {// 如果所在的行宽度超过了父容器的宽度
				lineWidth = 0;// 换行
				verticalDimen += maxViewHeight;// 增加数值
				maxViewHeight = 0;
			}
			// Example: with a width of 300 and children 120, 120 and 100 wide, 120+120=240 fits,
			// but 240+100=340 is over 300, so the third child opens row two.
			maxViewHeight = Math.max(child.getMeasuredHeight(), maxViewHeight);

			lineWidth += childWidth;
		}
		// The loop adds a row's height only when a later child wraps, so the last row is added
		// here; with no visible children the total stays 0.
		verticalDimen += maxViewHeight;// 加上最后一行的高度
		// resolveSize keeps the summed height unless the height spec is EXACTLY, or AT_MOST a
		// smaller value.
		setMeasuredDimension(widthMeasureSpec, resolveSize(verticalDimen, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// 逐行摆放子view
		int childCount = this.getChildCount();
		// Uses the width settled by layout rather than the measure spec, with the same wrap test
		// as onMeasure.
		int layoutRightBound = getWidth();// 最右边的边界
		int childLeft = 0, topBound = 0;
		int maxChildHeight = 0;
		for (int i = 0; i < childCount; i++) {
			View view = this.getChildAt(i);
			if (View.GONE == view.getVisibility()) {
				continue;
			}
			int itemChildWidth = view.getMeasuredWidth();
			int itemChildHeight = view.getMeasuredHeight();
			if (childLeft + itemChildWidth > layoutRightBound) {// 换行
				childLeft = 0;
				topBound += maxChildHeight;
				maxChildHeight = 0;
			}
			maxChildHeight = Math.max(view.getMeasuredHeight(), maxChildHeight);
			// Each child gets exactly its measured size, and children in a row share the row's top
			// edge.
			view.layout(childLeft, topBound, childLeft
					+ itemChildWidth, topBound + itemChildHeight);
			childLeft += itemChildWidth;
		}

	}
}
