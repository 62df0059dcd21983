/*
 * Shows a resume preview by placing a TalentMineFragment into the fr_resume_preview container when
 * the activity is created; back just finishes.
 */
package com.cts.recruit;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.cts.recruit.fragments.talentbidding.TalentMineFragment;

public class TalentsHaveResumePreviewFragmentActivity extends FragmentActivity
{

	private Fragment mfg_mine;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_talents_have_resume_preview);
		initUI();
	}

	private void initUI()
	{
		mfg_mine = new TalentMineFragment();
		// replace removes any fragment already in the container, so only this new instance remains
		// after recreation.
		getSupportFragmentManager().beginTransaction().replace(R.id.fr_resume_preview, mfg_mine).commit();

	}

	public void back(View view)
	{
		finish();
	}
}
