/*
 * Displays the personal favourites layout, extending plain Activity rather than the shared base
 * class, and has no back method.
 */
package com.cts.recruit;

import android.app.Activity;
import android.os.Bundle;

/**
 * 个人收藏界面
 */
public class PersonalCollectActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_collect);
	}
}
