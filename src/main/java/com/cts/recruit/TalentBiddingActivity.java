/*
 * Hosts three fragments for the talent bidding screen and swaps among them from three radio
 * buttons. onCreate creates all three, adds the first to content_view and records it in mContent.
 * Each click passes mContent and the target to switchContent. That method hides the current
 * fragment and adds or shows the target, so a fragment stays in the manager once added.
 */
package com.cts.recruit;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioButton;

import com.cts.recruit.fragments.talentbidding.TalentAllFragment;
import com.cts.recruit.fragments.talentbidding.TalentMineFragment;
import com.cts.recruit.fragments.talentbidding.TalentRankFragment;

/**
 * 人才竞价：在全部、我的、排行三个页面间切换
 */
public class TalentBiddingActivity extends FragmentActivity implements View.OnClickListener {
    /**
     * mContent names the fragment currently shown, and switchContent uses it as the one to hide.
     */
    private android.support.v4.app.Fragment mContent, allFragment, mineFragment, rankFragment;
    RadioButton talent_bidding_all, talent_bidding_my, talent_bidding_rank;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Passing null instead of the saved state keeps the framework from restoring earlier
        // fragments, so only the fresh ones created below are in the manager.
        super.onCreate(null);
        setContentView(R.layout.activity_talent_bidding);
        initView();
        initLsnr();
        allFragment = new TalentAllFragment();
        mineFragment = new TalentMineFragment();
        rankFragment = new TalentRankFragment();
        mContent = allFragment;
        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.content_view, mContent);
        transaction.commit();
    }

    private void initView() {
        this.talent_bidding_all = (RadioButton) findViewById(R.id.talent_bidding_all);
        this.talent_bidding_my = (RadioButton) findViewById(R.id.talent_bidding_my);
        this.talent_bidding_rank = (RadioButton) findViewById(R.id.talent_bidding_rank);
    }

    private void initLsnr() {
        this.talent_bidding_all.setOnClickListener(this);
        this.talent_bidding_my.setOnClickListener(this);
        this.talent_bidding_rank.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.talent_bidding_all:
                switchContent(mContent, allFragment);
                break;
            case R.id.talent_bidding_my:
                switchContent(mContent, mineFragment);
                break;
            case R.id.talent_bidding_rank:
                switchContent(mContent, rankFragment);
                break;
            default:
                break;
        }
    }

    /**
     * 切换Fragment
     */
    public void switchContent(Fragment from, Fragment to) {
        // Clicking the tab already shown does nothing.
        if (from != to) {
            mContent = to;
            FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
            // A fragment is added only the first time and is just shown after that, so its views
            // and state survive switching.
            if (!to.isAdded()) {
                // 先判断是否被add过
                transaction.hide(from).add(R.id.content_view, to).commit(); // 隐藏当前的fragment，add下一个到Activity中
            } else {
                transaction.hide(from).show(to).commit(); // 隐藏当前的fragment，显示下一个
            }
        }
    }

    public void back(View v) {
        finish();
    }
}
