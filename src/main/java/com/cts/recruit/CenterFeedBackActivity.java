/*
 * Displays the feedback layout as-is; no input is read or sent from this code.
 */
package com.cts.recruit;

import android.os.Bundle;
import android.view.View;

import com.cts.recruit.base.BaseActivity;

/**
 * 意见反馈界面
 */
public class CenterFeedBackActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_center_feedback);
	}

	/**
	 * The view parameter is unused; finish ends this screen.
	 */
	public void back(View view) {
		this.finish();
	}
}
