package com.cts.recruit.views;

import android.content.Context;
import android.util.AttributeSet;

import com.cts.recruit.utils.AutoSortViewGroup;

/**
 * 标签流式布局: the wrapping row layout of AutoSortViewGroup under the name the layouts and
 * HomeFragment use.
 */
public class FlowLayout extends AutoSortViewGroup {

	public FlowLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

}
