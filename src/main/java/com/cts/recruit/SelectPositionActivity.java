/*
 * Shows a two-step picker for position categories: the first wheel lists first-level nodes from
 * Util.getPositionData, and the second lists the second-level nodes nested in the selected
 * first-level node. showCity fills both wheels, and a change listener swaps the second wheel's
 * contents when the first wheel moves. The first OK press switches from the first wheel to the
 * second. The second press packs the chosen node ids and names into an IndustryJobBean, returned
 * as the "data" extra. firstlist and secondlist back the two wheels index for index.
 */
package com.cts.recruit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cts.recruit.beans.IndustryJobBean;
import com.cts.recruit.beans.PositionFirstNodeEntity;
import com.cts.recruit.beans.PositionSecondNodeEntity;
import com.cts.recruit.utils.Util;
import com.cts.recruit.views.ArrayWheelAdapter;
import com.cts.recruit.views.OnWheelChangedListener;
import com.cts.recruit.views.WheelView;

import java.util.List;

public class SelectPositionActivity extends Activity implements View.OnClickListener{
		private Intent intent;		
		private LinearLayout lay_showCity;
		private LinearLayout lay_close;
		private LinearLayout lay_ok;
		private TextView tv_time;
		/** 一级类别滚轮 */
		private WheelView industry;
		/** 二级类别滚轮 */
		private WheelView job;
		private int arrlength = 0;
		private List<PositionFirstNodeEntity> firstlist;
		private List<PositionSecondNodeEntity> secondlist;
		private IndustryJobBean indjob;
		private String[] countries = null;
		private String[] cities = null;
		/**
		 * 0 until the first OK press; after that the next OK returns the selection and finishes.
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
			intent = getIntent();
			this.tv_time.setText("请选择职位类别");
			this.lay_ok.setOnClickListener(this);
			this.lay_close.setOnClickListener(this);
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
				// The wheel positions index firstlist and secondlist, e.g. positions 1 and 0 pick
				// the first child shown for firstlist.get(1).
				if(this.number > 0){
					// With either list empty no result is set, but finish still runs, so the
					// caller gets RESULT_CANCELED.
					if(firstlist != null && firstlist.size() > 0 && secondlist != null && secondlist.size() > 0){
						Intent intent=new Intent();
						indjob=new IndustryJobBean();
						indjob.setIndustryId(firstlist.get(Integer.parseInt(getIndustryItem())).getFirstNodeId()+"");
						indjob.setIndustryName(firstlist.get(Integer.parseInt(getIndustryItem())).getFirstNodeName()+"");
						indjob.setJobId(secondlist.get(Integer.parseInt(getJobItem())).getSecondNodeId()+"");
						indjob.setJobName(secondlist.get(Integer.parseInt(getJobItem())).getSecondNodeName()+"");
						intent.putExtra("data", indjob);
						setResult(Activity.RESULT_OK,intent);
					}
					finish();
				}else{
					// 第一次确定时切换到二级类别滚轮
					number++;
					getVisibility();
				}
				break;
	
			default:
				break;
			}
		}
		
		/**
		 * 加载职位类别列表
		 */
		public void showCity() {
			// A failure in getPositionData is only printed, leaving firstlist null so the setup
			// below is skipped.
			try{
				firstlist=Util.getPositionData(this);
			}catch(Exception ex){
				ex.printStackTrace();
			}
			if(firstlist != null && firstlist.size() > 0){
				// Drops the first returned entry before building names; countries is built after
				// the removal, so wheel index i still maps to firstlist index i.
				firstlist.remove(0);
				arrlength = firstlist.size();
				this.countries = new String[arrlength];
				for (int i = 0; i < firstlist.size(); i++) {
					this.countries[i] = firstlist.get(i).getFirstNodeName();
				}
	
				this.industry.setVisibleItems(5);
				this.industry.setCyclic(false);
				this.industry.setAdapter(new ArrayWheelAdapter<String>(
						this.countries));
				this.job.setVisibleItems(5);
				// 一级类别改变时刷新二级类别列表
				this.industry.addChangingListener(new OnWheelChangedListener() {
					public void onChanged(WheelView wheel, int oldValue, int newValue) {
						 // Children come from the selected node's own getSecondNode list, so no
						 // further Util lookup is needed; the job wheel is reset to row 0 to stay
						 // within the new list.
						 secondlist=firstlist.get(newValue).getSecondNode();
						cities = new String[secondlist.size()];
						for (int i = 0; i < secondlist.size(); i++) {
							cities[i] = secondlist.get(i).getSecondNodeName();
						}
						SelectPositionActivity.this.job
								.setAdapter(new ArrayWheelAdapter<String>(cities));
						SelectPositionActivity.this.job.setCurrentItem(0);
						SelectPositionActivity.this.job.setCyclic(false);
						SelectPositionActivity.this.job.setCurrentItem(0);
					}
				});
				// Seeds the second wheel from node 0, matching the first wheel's starting row set
				// below.
				secondlist=firstlist.get(0).getSecondNode();
				cities = new String[secondlist.size()];
				for (int i = 0; i < secondlist.size(); i++) {
					cities[i] = secondlist.get(i).getSecondNodeName();
				}
				SelectPositionActivity.this.job
						.setAdapter(new ArrayWheelAdapter<String>(cities));
				SelectPositionActivity.this.industry.setCurrentItem(0);
			}
		}
		
		/**
		 * onClick calls this on the first OK press to hide the first-level wheel and show the
		 * second-level one.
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
			return (WheelView) findViewById(id);
		}

		/**
		 * 返回第一个滚轮的当前位置
		 */
		private String getIndustryItem() {
			// The index becomes a decimal string, e.g. 3 gives "3", which onClick parses back to
			// index firstlist.
			return (0 + getWheel(R.id.hh).getCurrentItem()) + "";
		}

		private String getJobItem() {
			return (0 + getWheel(R.id.mm).getCurrentItem()) + "";
		}
	}
