/*
 * Stand-in for the Umeng feedback SDK's FeedbackAgent (a feedback service; no registry serves it),
 * written here from the app's callers: startFeedbackActivity() opens the app's own feedback
 * screen, CenterFeedBackActivity.
 */
package com.umeng.fb;

import android.content.Context;
import android.content.Intent;

public class FeedbackAgent {

	private final Context mContext;

	public FeedbackAgent(Context context) {
		mContext = context;
	}

	public void startFeedbackActivity() {
		mContext.startActivity(new Intent().setClassName(mContext,
				"com.cts.recruit.CenterFeedBackActivity"));
	}
}
