/*
 * Shows a two-step picker: the first wheel lists industry names from Util.getIndustryFatherList,
 * and the second lists the jobs under whichever industry the first wheel is on. onCreate finds the
 * views, shows only the industry wheel and calls showCity to fill both wheels. The first OK press
 * hides the industry wheel and shows the job wheel. The second press builds an IndustryJobBean
 * from the two wheel positions, returns it as the "data" extra and finishes. The list and lists
 * fields hold the beans behind the two wheels, so each wheel index must stay aligned with them.
 */
package com.cts.recruit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cts.recruit.beans.IndustryBean;
import com.cts.recruit.beans.IndustryContent;
import com.cts.recruit.beans.IndustryJobBean;
import com.cts.recruit.utils.Util;
import com.cts.recruit.views.ArrayWheelAdapter;
import com.cts.recruit.views.OnWheelChangedListener;
import com.cts.recruit.views.WheelView;

import java.util.ArrayList;
import java.util.List;

public class SelectIndustryJobActivity extends Activity implements View.OnClickListener{
	private LinearLayout lay_showCity;
	private LinearLayout lay_close;
	private LinearLayout lay_ok;
	private TextView tv_time;
	/** 行业滚轮 */
	private WheelView industry;
	/** 职位滚轮 */
	private WheelView job;
	/**
	 * Length of countries, set from list.size() in showCity; it stays 0 when no industries load.
	 */
	private int arrlength = 0;
	private List<IndustryBean> list;
	private List<IndustryContent> lists;
	private IndustryJobBean indjob;
	/**
	 * countries holds the names on the industry wheel and cities those on the job wheel; index i
	 * in each matches index i in list and lists.
	 */
	private String[] countries = null;
	private String[] cities = null;
	/**
	 * Counts OK presses: at 0 the industry wheel is still showing, and any value above 0 makes the
	 * next OK return the result.
	 */
	private int number=0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_selectindustryjob);
		this.lay_showCity = (LinearLayout) findViewById(R.id.lay_showCity);
		this.industry = (WheelView) findViewById(R.id.hh);
		this.job = (WheelView) findViewById(R.id.mm);
		this.lay_close = (LinearLayout) findViewById(R.id.lay_close);
		this.lay_ok = (LinearLayout) findViewById(R.id.lay_ok);
		this.tv_time = (TextView) findViewById(R.id.tv_time);
		this.lay_ok.setOnClickListener(this);
		this.lay_close.setOnClickListener(this);
		this.tv_time.setText("请选择职位名称");
		// Only one wheel is visible at a time; the job wheel stays hidden until the first OK
		// press.
		this.industry.setVisibility(View.VISIBLE);
		this.job.setVisibility(View.GONE);
		showCity();
	}
	
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.lay_close:
			finish();
			break;
		case R.id.lay_ok:
			// On the second press, each wheel position is turned into a string and parsed back to
			// an int to index the lists, so industry position 2 picks list.get(2).
			if(this.number > 0){
				// If either list is empty no result is set, yet finish still runs below, so the
				// caller gets the default result, RESULT_CANCELED.
				if(list != null && list.size() > 0 && lists != null && lists.size() > 0){
					Intent intent=new Intent();
					indjob=new IndustryJobBean();
					indjob.setIndustryId(list.get(Integer.parseInt(getIndustryItem())).getId()+"");
					indjob.setIndustryName(list.get(Integer.parseInt(getIndustryItem())).getName()+"");
					indjob.setJobId(lists.get(Integer.parseInt(getJobItem())).getId()+"");
					indjob.setJobName(lists.get(Integer.parseInt(getJobItem())).getName()+"");
					intent.putExtra("data", indjob);
					setResult(Activity.RESULT_OK,intent);
				}
				finish();
			}else{
				// 第一次确定时切换到职位滚轮
				number++;
				getVisibility();
			}
			break;

		default:
			break;
		}
	}
	
	/**
	 * 加载行业及职位列表
	 */
	public void showCity() {
		list=new ArrayList<IndustryBean>();
		lists=new ArrayList<IndustryContent>();
		// The empty list made above is replaced by Util's return value; a null or empty return
		// skips all setup, leaving both wheels without adapters.
		list=Util.getIndustryFatherList(this);
		if(list != null && list.size() > 0){
			arrlength = list.size();
			this.countries = new String[arrlength];
			getResources();
			for (int i = 0; i < list.size(); i++) {
				this.countries[i] = list.get(i).getName();
				// This reassigns lists on every pass, so after the loop it holds only the last
				// industry's jobs. The seeding after the listener reloads it for the first industry.
				lists=Util.getIndustrySonList(this, countries[i]);
				for (int j = 0; j < lists.size(); j++) {
					System.out.println(lists.get(j).getId()+"=="+lists.get(j).getName());
				}
			}

			this.industry.setVisibleItems(5);
			this.industry.setCyclic(false);
			this.industry.setAdapter(new ArrayWheelAdapter<String>(
					this.countries));
			this.job.setVisibleItems(5);
			// 行业改变时刷新职位列表
			this.industry.addChangingListener(new OnWheelChangedListener() {
				// Given the new industry index, it reloads lists and cities for that industry and
				// resets the job wheel to row 0, so a job position left from the old industry
				// never indexes the new list.
				public void onChanged(WheelView wheel, int oldValue, int newValue) {
					lists = Util.getIndustrySonList(SelectIndustryJobActivity.this, countries[newValue]);
					cities = new String[lists.size()];
					for (int i = 0; i < lists.size(); i++) {
						cities[i] = lists.get(i).getName();
					}
					SelectIndustryJobActivity.this.job
							.setAdapter(new ArrayWheelAdapter<String>(cities));
					SelectIndustryJobActivity.this.job.setCurrentItem(0);
					SelectIndustryJobActivity.this.job.setCyclic(false);
					SelectIndustryJobActivity.this.job.setCurrentItem(0);
				}
			});
			// Seeds lists and cities for industry 0, the row the industry wheel is set to below,
			// so the two wheels start in step.
			lists=Util.getIndustrySonList(this, countries[0]);
			cities = new String[lists.size()];
			for (int i = 0; i < lists.size(); i++) {
				cities[i] = lists.get(i).getName();
			}
			SelectIndustryJobActivity.this.job
					.setAdapter(new ArrayWheelAdapter<String>(cities));
			SelectIndustryJobActivity.this.industry.setCurrentItem(0);
		}
	}
	
	/**
	 * Swaps which wheel is shown; onClick calls it on the first OK press to move from the industry
	 * wheel to the job wheel.
	 */
	public void getVisibility(){
		if(this.industry.getVisibility() == View.VISIBLE){
			this.job.setVisibility(View.VISIBLE);
			this.industry.setVisibility(View.GONE);
		}else{
			this.job.setVisibility(View.GONE);
			this.industry.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 返回WheelView
	 */
	private WheelView getWheel(int id) {
		// Looks the wheel up again by id; R.id.hh and R.id.mm are the views held in industry and
		// job.
		return (WheelView) findViewById(id);
	}

	/**
	 * 返回第一个滚轮的当前位置
	 */
	private String getIndustryItem() {
		// Adding 0 and concatenating "" gives the index as a decimal string, e.g. position 4
		// becomes "4", which onClick parses back.
		return (0 + getWheel(R.id.hh).getCurrentItem()) + "";
	}

	private String getJobItem() {
		// Its position indexes lists, which the change listener keeps matched to the chosen
		// industry.
		return (0 + getWheel(R.id.mm).getCurrentItem()) + "";
	}
}
