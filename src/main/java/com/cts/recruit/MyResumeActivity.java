package com.cts.recruit;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioGroup;

public class MyResumeActivity extends FragmentActivity implements
		View.OnClickListener {

	public Fragment mChinese, mEnglish, mContent;
	public RadioGroup mMain_menu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(null); // the tabs are added anew below, so none are restored over them
		setContentView(R.layout.activity_my_resume);
		initView();
		initLsnr();
		mChinese = new ChineseResumeFragment();
		mEnglish = new EnglishResumeFragment();

		// Index 0 is the Chinese resume and 1 the English one. Other values leave mContent null
		// before it is passed to switchContent.
		int index = getIntent().getIntExtra("tabIndex", 0);
		switch (index) {
		case 0:
			mContent = mChinese;
			break;

		case 1:
			mContent = mEnglish;
			break;

		default:

			break;
		}
		switchContent(mContent);

	}

	private void initView() {

	}

	private void initLsnr() {
		RadioGroup rb_resume = (RadioGroup) findViewById(R.id.rg_resume);

		rb_resume.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {

				switch (checkedId) {

				case R.id.rv_chinese:
					switchContent(mContent, mChinese);
					break;

				case R.id.rv_english:
					switchContent(mContent, mEnglish);
					break;

				default:
					break;
				}

			}
		});
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {

		default:
			break;
		}

	}

	/**
	 * Used only for the first fragment, and adds it without hiding anything.
	 */
	private void switchContent(Fragment to) {
		FragmentManager fm = getSupportFragmentManager();
		// 1. 开启Fragment事务
		FragmentTransaction transaction = fm.beginTransaction();
		// 2. 添加或切换Fragment
		transaction.add(R.id.fv_resume, to);
		transaction.commit();

	}

	/**
	 * 切换内容
	 * 
	 * @param from
	 *            当前显示
	 * @param to
	 *            将要显示的
	 */
	public void switchContent(Fragment from, Fragment to) {
		// mContent always tracks the visible fragment. Each fragment is added once and afterwards
		// only hidden or shown.
		if (from != to) {
			FragmentManager fm;
			FragmentTransaction transaction;
			mContent = to;
			fm = getSupportFragmentManager();
			// 1. 开启Fragment事务
			transaction = fm.beginTransaction();
			// 2. 添加或切换Fragment
			if (!to.isAdded()) {
				transaction.hide(from).add(R.id.fv_resume, to).commit();
			} else {
				transaction.hide(from).show(to).commit();
			}
		}
	}

	// 获取返回键事件
	public void getBack(View v) {
		// Goes to ChineseResumeFragment's static handler even when the English tab is shown. What
		// 1 and 2 mean is set by that handler; if the Chinese tab was never added, back just closes.
		if (mChinese.isAdded()) {
			ChineseResumeFragment.handler.sendEmptyMessage(1);
		} else {
			finish();
		}
	}

	// 获取保存事件
	public void getSave(View v) {
		if (mChinese.isAdded()) {
			ChineseResumeFragment.handler.sendEmptyMessage(2);
		}
	}

}
