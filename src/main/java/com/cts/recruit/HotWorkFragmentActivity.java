/*
 * Hosts four fragments in the fl_hot_work container, switched by a radio group. onCreate either
 * adds one fragment alone and hides the radio group, when the "only" extra is "employOnly" or
 * "collectOnly", or adds mRecommentd first and, when the "from" extra is "home", moves straight to
 * mNear. Later taps go through switchFragment(from, to), which hides the fragment held in mShow
 * and adds or re-shows the target, so mShow must keep naming the visible fragment. The collect and
 * employ tabs need a sid other than "0".
 */
package com.cts.recruit;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.cts.recruit.fragments.hotwork.HotWorkCollectFragment;
import com.cts.recruit.fragments.hotwork.HotWorkEmployFragment;
import com.cts.recruit.fragments.hotwork.HotWorkNearFragment;
import com.cts.recruit.fragments.hotwork.HotWorkRecommendFragment;
import com.cts.recruit.utils.UserInfo;

/**
 * @description: 热门职位里 推荐、最近、收藏、投递 四种Fragment的显示
 */
public class HotWorkFragmentActivity extends FragmentActivity {
	RadioGroup rg_hot_work;
	/**
	 * mShow holds the fragment now shown in fl_hot_work; it stays null until switchFragment(from,
	 * to) first runs, and the single-fragment path never sets it because that path uses
	 * switchFragment(to).
	 */
	private Fragment mRecommentd, mNear, mCollect, mEmploy, mShow;
	private View v_hot_work_line;
	//判断是否从投递、收藏  跳转过来的  是的话隐藏“推荐、最近”类似按钮，只显示当前投递或收藏信息
	private static boolean isOnly = false; 	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Passing null instead of savedInstanceState keeps the fragment manager from restoring
		// earlier fragments, so the four fresh instances below are the only ones added.
		super.onCreate(null);
		setContentView(R.layout.activity_hotworkfragment);
		initUI();
		mRecommentd = new HotWorkRecommendFragment();
		mNear = new HotWorkNearFragment();
		mCollect = new HotWorkCollectFragment();
		mEmploy = new HotWorkEmployFragment();
		if(getIntent().getStringExtra("only")!=null){
			if(getIntent().getStringExtra("only").equals("employOnly")){
				switchFragment(mEmploy);
				isOnly = true;
				rg_hot_work.setVisibility(View.GONE);
				return;
			}
			if(getIntent().getStringExtra("only").equals("collectOnly")){
				switchFragment(mCollect);
				isOnly = true;
				rg_hot_work.setVisibility(View.GONE);
				return;
			}
		}
		// With mShow still null, both arguments are ignored and mRecommentd is added and recorded
		// as shown.
		switchFragment(null,null);
		// When opened from home, mNear is shown in place of mRecommentd, which is hidden.
		if(getIntent().getStringExtra("from")!=null&&getIntent().getStringExtra("from").equals("home")){
			switchFragment(mShow, mNear);
			findViewById(R.id.rg_hot_work).setVisibility(View.GONE);
		}
	}

	/**
	 * 初始化控件
	 */
	private void initUI() {
		rg_hot_work = (RadioGroup) findViewById(R.id.rg_hot_work);
		v_hot_work_line = findViewById(R.id.v_hot_work_line);		
		RadioButton rb_hot_word_recomment = (RadioButton) findViewById(R.id.rb_hot_work_recomment);
		RadioButton rb_hot_word_near = (RadioButton) findViewById(R.id.rb_hot_work_near);
		RadioButton rb_hot_word_collect = (RadioButton) findViewById(R.id.rb_hot_work_collect);
		RadioButton rb_hot_word_apply = (RadioButton) findViewById(R.id.rb_hot_work_employ);
		rb_hot_word_recomment.setOnClickListener(new JennOnClick());
		rb_hot_word_near.setOnClickListener(new JennOnClick());
		rb_hot_word_collect.setOnClickListener(new JennOnClick());
		rb_hot_word_apply.setOnClickListener(new JennOnClick());		
	}

	class JennOnClick implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.rb_hot_work_recomment:
				switchFragment(mShow, mRecommentd);
				break;
			case R.id.rb_hot_work_near:
				switchFragment(mShow, mNear);
				break;
			case R.id.rb_hot_work_collect:
				// A sid of "0" marks a user who is not logged in, so this tab shows a login toast
				// and the fragment container stays unchanged.
				if (UserInfo.getSid(HotWorkFragmentActivity.this).equals("0")) {
					Toast.makeText(HotWorkFragmentActivity.this, "请登录", Toast.LENGTH_SHORT).show();					
					break;
				}
				switchFragment(mShow, mCollect);
				break;
			case R.id.rb_hot_work_employ:
				if (UserInfo.getSid(HotWorkFragmentActivity.this).equals("0")) {
					Toast.makeText(HotWorkFragmentActivity.this, "请登录", Toast.LENGTH_SHORT).show();					
					break;
				}
				switchFragment(mShow, mEmploy);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * 切换内容
	 * @param from 当前显示
	 * @param to 将要显示的
	 */
	public void switchFragment(Fragment from, Fragment to) {
		FragmentManager fm = getSupportFragmentManager();
		// 1. 开启Fragment事务
		FragmentTransaction transaction = fm.beginTransaction();
		// 2. 添加或切换Fragment
		if (mShow==null) {
			mShow = mRecommentd;
			transaction.add(R.id.fl_hot_work, mShow).commit();
		} else if (from != to) {
			mShow = to;
			if (!to.isAdded()) {
				transaction.hide(from).add(R.id.fl_hot_work, to).commit();
			} else {
				transaction.hide(from).show(to).commit();
			}
			
		}
	}
	
	public void switchFragment(Fragment to) {
		FragmentManager fm = getSupportFragmentManager();
		// 1. 开启Fragment事务
		FragmentTransaction transaction = fm.beginTransaction();
		// 2. 添加或切换Fragment
		if (to==null) {
			Toast.makeText(this, "跳转错误", Toast.LENGTH_LONG).show();
		}else{
			transaction.add(R.id.fl_hot_work, to).commit();
		}
	}
	/**
	 * Closes the activity; the View parameter matches the signature a layout onClick attribute
	 * needs.
	 */
	public void back(View view){
		finish();
	}
	
	
}
