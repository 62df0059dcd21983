/*
 * Shown when the user has no resume: the create button closes the screen with RESULT_OK, while
 * back closes it without setting a result.
 */
package com.cts.recruit;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.cts.recruit.base.BaseActivity;

public class TalentsNoneResumeActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_talents_none_resume);
		initUI();
	}

	private void initUI() {
		Button bt_create_resume = (Button) findViewById(R.id.bt_create_resume);
		bt_create_resume.setOnClickListener(new JennOnClick());

	}

	class JennOnClick implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.bt_create_resume: // 创建简历
				setResult(RESULT_OK);
				finish();
				break;
			}

		}

	}

	/**
	 * Finishing without setResult hands the caller RESULT_CANCELED, which is how it tells back
	 * apart from create.
	 */
	public void back(View view) {
		finish();
	}
}
