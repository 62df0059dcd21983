/*
 * Main screen with four tab fragments in content_view, chosen through the main_menu_rg radio
 * group. onCreate creates the fragments, adds the one picked by the "tabIndex" extra, and then
 * stores sid "0" when the "recruit" preferences say the user is not logged in. Each later check
 * change calls switchContent(mContent, target), which hides the current fragment and adds or
 * re-shows the target, keeping mContent on the visible one. A separate click listener on the find
 * button also opens HotWorkFragmentActivity, and onResume/onPause report the session to Umeng
 * analytics.
 */
package com.cts.recruit;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioGroup;

import com.cts.recruit.fragments.FindFragment;
import com.cts.recruit.fragments.HomeFragment;
import com.cts.recruit.fragments.PersonalFragment;
import com.cts.recruit.fragments.ResumeFragment;
import com.cts.recruit.utils.UserInfo;
import com.umeng.analytics.MobclickAgent;

public class MainActivity extends FragmentActivity implements View.OnClickListener {

    private final String TAG = "MainActivity";
    public static RadioGroup mMain_menu;
    /**
     * mContent is the fragment currently in content_view; switchContent(from, to) is always called
     * with it as from.
     */
    public Fragment mHome, mFind, mResume, mCenter, mContent;
    String sid = "";
    public static final int RQ_CREATE_RESUME = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Null keeps the fragment manager from restoring fragments saved earlier, so only the new
        // instances below end up in the container.
        super.onCreate(null);
        setContentView(R.layout.activity_main);

        initView();
        initLsnr();

        findViewById(R.id.main_menu_find).setOnClickListener(this);

        mHome = new HomeFragment();
        mFind = new FindFragment();
        mResume = new ResumeFragment();
        mCenter = new PersonalFragment();

        // tabIndex 0 to 3 selects mHome, mFind, mResume or mCenter as the first fragment; a
        // missing extra gives 0, so mHome.
        int index = getIntent().getIntExtra("tabIndex", 0);
        switch (index) {
            case 0:
                mContent = mHome;
                break;

            case 1:
                mContent = mFind;
                break;

            case 2:
                mContent = mResume;
                break;

            case 3:
                mContent = mCenter;
                break;

            default:

                break;
        }
        switchContent(mContent);
        // isLogin reads as true when absent, so sid is overwritten with "0" only when the flag was
        // stored as false.
        SharedPreferences sp = getSharedPreferences("recruit",
                Context.MODE_PRIVATE);

        // 未登录时将sid置为"0"
        if (!sp.getBoolean("isLogin", true)) {
            sp.edit().putString("sid", "0").commit();
        }

    }

    private void initView() {
    }

    private void initLsnr() {
        sid = UserInfo.getSid(this);
        mMain_menu = (RadioGroup) findViewById(R.id.main_menu_rg);
        // Every check change switches away from whatever mContent holds, so this relies on
        // mContent being the fragment added in onCreate.
        mMain_menu.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {

                    case R.id.main_menu_home:
                        switchContent(mContent, mHome);
                        break;

                    case R.id.main_menu_find:
                        switchContent(mContent, mFind);
                        break;

                    case R.id.main_menu_resume:

                        switchContent(mContent, mResume);
                        break;

                    case R.id.main_menu_center:

                        switchContent(mContent, mCenter);
                        break;

                    default:
                        break;
                }

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // The same find radio button is also in the group, so one tap both checks it, which
            // switches to mFind through the group listener, and starts HotWorkFragmentActivity.
            case R.id.main_menu_find:
                startActivity(new Intent().setClass(this,
                        HotWorkFragmentActivity.class));
                break;

            default:
                break;
        }

    }

    /**
     * Adds without hiding anything, so it suits only the first fragment placed in an empty
     * content_view.
     */
    private void switchContent(Fragment to) {
        FragmentManager fm = getSupportFragmentManager();
        // 1. 开启Fragment事务
        FragmentTransaction transaction = fm.beginTransaction();
        // 2. 添加或切换Fragment
        transaction.add(R.id.content_view, to);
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
        if (from != to) {
            FragmentManager fm;
            FragmentTransaction transaction;
            // mContent is set to the target before the transaction so the next tab change hides
            // this fragment.
            mContent = to;
            fm = getSupportFragmentManager();
            // 1. 开启Fragment事务
            transaction = fm.beginTransaction();
            // 2. 添加或切换Fragment
            if (!to.isAdded()) {
                transaction.hide(from).add(R.id.content_view, to).commit();
            } else {
                transaction.hide(from).show(to).commit();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause below so Umeng can measure how long this screen stays
        // in the foreground.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
