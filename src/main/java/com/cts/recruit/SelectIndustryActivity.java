/*
 * Two-step industry and position picker. Its data come from Util.getIudustryData. showCity drops
 * the first top-level entry, fills the industry wheel with the rest and fills the job wheel with
 * the positions of the first remaining industry. A change listener reloads the job wheel whenever
 * the industry wheel moves. The first OK tap swaps to the job wheel; the second returns an
 * IndustryJobBean with the chosen ids and names under "data", but only if both lists are
 * non-empty. Close finishes with no result.
 */
package com.cts.recruit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cts.recruit.beans.IndustryJobBean;
import com.cts.recruit.beans.IudustryFirstNodeEntity;
import com.cts.recruit.beans.IudustrySecondNodeEntity;
import com.cts.recruit.utils.Util;
import com.cts.recruit.views.ArrayWheelAdapter;
import com.cts.recruit.views.OnWheelChangedListener;
import com.cts.recruit.views.WheelView;

import java.util.List;

/**
 * 行业分类/期望职位
 */
public class SelectIndustryActivity extends Activity implements View.OnClickListener {
	/**
	 * 行业、职位两个滚动条
	 */
	private WheelView industry,job;
	private LinearLayout lay_close, lay_ok,lay_showCity;
	private TextView tv_time;
	private Intent intent;
	
	private IndustryJobBean indjob;
    private List<IudustryFirstNodeEntity> firstlist;
	private List<IudustrySecondNodeEntity> secondlist;
    private int arrlength=0;
    private String[] countries=null;
    private String[] cities=null;
    /**
     * Count of OK taps; 0 until the first tap swaps from the industry wheel to the job wheel.
     */
    private int number=0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_selectindustryjob);
		lay_showCity=(LinearLayout)findViewById(R.id.lay_showCity);
		industry=(WheelView)findViewById(R.id.hh);
		job=(WheelView)findViewById(R.id.mm);
		lay_close = (LinearLayout) findViewById(R.id.lay_close);
		lay_ok = (LinearLayout) findViewById(R.id.lay_ok);
		tv_time=(TextView)findViewById(R.id.tv_time);
		intent=getIntent();
		tv_time.setText("请选择行业类别");
		lay_ok.setOnClickListener(SelectIndustryActivity.this);
		lay_close.setOnClickListener(SelectIndustryActivity.this);
		//两个滚动条先显示其中一个，隐藏另一个
		industry.setVisibility(View.VISIBLE);
		job.setVisibility(View.GONE);
		//数据实现行业职位联动
		showCity();
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.lay_close:// 关闭选择框
			finish();
			break;
		case R.id.lay_ok:// 确定
			// Only taps after the first one build the result; when either list is empty, finish
			// runs without setResult, so the caller gets a canceled result.
			if(number>0){
				if(firstlist!=null&&firstlist.size()>0&&secondlist!=null&&secondlist.size()>0){
					Intent data = new Intent();
					String data1 = getIndustryItem();
					String data2 = getJobItem();
					indjob=new IndustryJobBean();
					// Indexes refer to the trimmed firstlist, so wheel position 3 selects the
					// fourth industry left after the first entry was removed. secondlist always
					// backs the job wheel, so the job index matches it.
					indjob.setIndustryId(firstlist.get(Integer.parseInt(data1)).getFirstNodeId()+"");
					indjob.setIndustryName(firstlist.get(Integer.parseInt(data1)).getFirstNodeName()+"");
					indjob.setJobId(secondlist.get(Integer.parseInt(data2)).getSecondNodeId()+"");
					indjob.setJobName(secondlist.get(Integer.parseInt(data2)).getSecondNodeName()+"");
					data.putExtra("data", indjob);
					setResult(Activity.RESULT_OK, data);
				}
				finish();
			}
			else{
				number++;
				//切换下一个滚动选择
				getVisibility();
			}
			
			break;
		}
	}
    /**
     * 数据实现行业职位联动
     */
    public void showCity(){
    	// A load failure is only logged; firstlist then stays null, both wheels stay empty, and OK
    	// finishes without a result.
    	try {
    		firstlist = Util.getIudustryData(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
        if(firstlist!=null&&firstlist.size()>0){
        	//去除第一项
           firstlist.remove(0);
        	arrlength=firstlist.size();
           countries=new String[arrlength];
	    	   for(int i = 0; i < firstlist.size(); i++) {
	    		   countries[i]=firstlist.get(i).getFirstNodeName();
	    	   }
	    	   industry.setVisibleItems(5);
	    	   industry.setCyclic(false);
	           industry.setAdapter(new ArrayWheelAdapter<String>(countries));
	           job.setVisibleItems(5);
	           // Moving the industry wheel replaces secondlist and the job adapter and resets the
	           // job wheel to item 0, which keeps the job index inside the new list.
	           industry.addChangingListener(new OnWheelChangedListener() {
					@Override
					public void onChanged(WheelView wheel, int oldValue, int newValue) {
						//获取相应行业下的职位
						secondlist=firstlist.get(newValue).getSecondNode();
						cities=new String[secondlist.size()];
						for(int i=0;i<secondlist.size();i++){
							cities[i]=secondlist.get(i).getSecondNodeName();
						}
						job.setAdapter(new ArrayWheelAdapter<String>(cities));
						job.setCurrentItem(0);
						job.setCyclic(false);
						//把第二个滚动条显示在最上面
						job.setCurrentItem(0);
					}
	           });
	           //默认显示第一个行业下的职位
	           secondlist=firstlist.get(0).getSecondNode();
	           //把职位显示
		    	cities=new String[secondlist.size()];
		    	for(int i=0;i<secondlist.size();i++){
		    		cities[i]=secondlist.get(i).getSecondNodeName();
		    	}
	           // At first the job wheel holds the positions of the first remaining industry,
	           // matching the industry wheel's starting position 0.
	           job.setAdapter(new ArrayWheelAdapter<String>(cities));
	           industry.setCurrentItem(0);
	           
        }
    	
    }
    /**
     * 控制那个滚动条显示隐藏
     */
    public void getVisibility(){
    	// Flips which wheel is visible; on the first OK tap this moves from the industry wheel to
    	// the job wheel.
    	if(industry.getVisibility()==View.VISIBLE){
    		job.setVisibility(View.VISIBLE);
    		industry.setVisibility(View.GONE);
    	}else{
    		job.setVisibility(View.GONE);
    		industry.setVisibility(View.VISIBLE);
    	}
    }
	private WheelView getWheel(int id) {
		return (WheelView) findViewById(id);
	}
	/**
	 * 当前选择的大分类位置
	 * @return
	 */
	private String getIndustryItem() {
		// Converts the current index to a string, e.g. 3 gives "3", which onClick parses back to
		// an int.
		return String.format("" + (getWheel(R.id.hh).getCurrentItem() + 0));
	}
	/**
	 * 当前选择的大分类下的小分类位置
	 * @return
	 */
	private String getJobItem() {
		return String.format("" +(getWheel(R.id.mm).getCurrentItem() + 0));
	}
}
