/*
 * Stand-in for the Umeng feedback SDK's FeedbackAgent (a feedback service; no registry serves it),
 * written here from the app's callers: startFeedbackActivity() opens the app's own feedback
 * screen, CenterFeedBackActivity.
 */
package com.umeng.fb;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class FeedbackAgent {

	private final Context mContext;

	public FeedbackAgent(Context context) {
		mContext = context;
	}

	public void startFeedbackActivity() {
		Intent intent = new Intent().setClassName(mContext,
				"com.cts.recruit.CenterFeedBackActivity");
		if (!(mContext instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		mContext.startActivity(intent);
	}
}
