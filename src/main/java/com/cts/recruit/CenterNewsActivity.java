/*
 * Displays the message-notice layout, with a back action that closes the screen.
 */
package com.cts.recruit;

import android.os.Bundle;
import android.view.View;

import com.cts.recruit.base.BaseActivity;

/**
 * 消息提示界面
 */
public class CenterNewsActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_center_news);
	}
	
	/**
	 * The view argument is unused; calling finish ends this screen.
	 */
	public void back(View view) {
		this.finish();
	}
}
