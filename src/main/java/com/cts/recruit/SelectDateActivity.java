/*
 * Year and month picker. showCity fills two cyclic wheels with the years 1950 to 2014 and the
 * months 01 to 12, and OK returns the chosen labels as the "years" and "month" extras. The
 * optional "title" extra replaces the heading only when it is non-empty. Close finishes without a
 * result.
 */
package com.cts.recruit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cts.recruit.views.ArrayWheelAdapter;
import com.cts.recruit.views.WheelView;

/**
 * 出生 时间 期望 入职时间等时间选择
 */
public class SelectDateActivity extends Activity implements View.OnClickListener {
	/**
	 * 年、月两个滚动条
	 */
	private WheelView hh,mm;
	private LinearLayout lay_close, lay_ok,lay_showCity;
	private TextView tv_time;
	private Intent intent;
	/**
	 * Holds 65 entries, one per year starting at 1950; the size must match the loop count in
	 * showCity.
	 */
	private String[] txtyy=new String[65];
	private String[] txtmm=new String[12];
	String title="";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_selectdate);
		findViews();
	}

	/**
	 * 获取控件ID
	 */
	public void findViews() {
		intent=getIntent();
		title=intent.getStringExtra("title");
		lay_showCity=(LinearLayout)findViewById(R.id.lay_showCity);
		hh=(WheelView)findViewById(R.id.hh);
		mm=(WheelView)findViewById(R.id.mm);
		lay_close = (LinearLayout) findViewById(R.id.lay_close);
		lay_ok = (LinearLayout) findViewById(R.id.lay_ok);
		tv_time=(TextView)findViewById(R.id.tv_time);
		lay_ok.setOnClickListener(SelectDateActivity.this);
		lay_close.setOnClickListener(SelectDateActivity.this);
		if(!TextUtils.isEmpty(title)){
			tv_time.setText(title);
		}
		showCity();
	}
	
	@Override
	public void onClick(View view) {
		Intent data=new Intent();
		switch (view.getId()) {
		case R.id.lay_close:// 关闭时间选择框
			finish();
			break;
		case R.id.lay_ok:// 确定
			// The wheel indexes are parsed back and used to look up the label arrays, with tabs
			// stripped from the text, e.g. year index 37 returns "1987" and month index 2 returns
			// "03".
			data.putExtra("years", txtyy[Integer.parseInt(getYearItem())].toString().replaceAll("\t", ""));
			data.putExtra("month", txtmm[Integer.parseInt(getMonthItem())].toString().replaceAll("\t", ""));
			setResult(Activity.RESULT_OK, data);
			finish();
			break;
		}
	}
    /**
     * 滚动条显示数据
     */
    public void showCity(){
    	int y=1950;
    	   for(int i = 0; i < 65; i++) {
    		   txtyy[i]=y+i+"";
    	   }
    	   hh.setVisibleItems(5);
    	   hh.setCyclic(true);
    	   hh.setLabel(" 年");
           hh.setAdapter(new ArrayWheelAdapter<String>(txtyy));
    	   for(int i = 0; i < 12; i++) {
    		   //把数字转换成字符串换成 (01,02...09,..12)
    		   String temp="";
    		   // Indexes 0 to 8 stand for months 1 to 9 and get a leading zero, e.g. i=2 gives
    		   // "03"; indexes 9 to 11 give "10" to "12".
    		   if(i<9){
    			   temp="0"+(i+1);
    		   }else{
    			   temp=(i+1)+"";
    		   }
    		   txtmm[i]=temp+"";
    	   }
    	   mm.setVisibleItems(5);
    	   mm.setCyclic(true);
    	   mm.setLabel(" 月");
           mm.setAdapter(new ArrayWheelAdapter<String>(txtmm));
           //设置默认选中项
           hh.setCurrentItem(37);
           // Together with the year default set just before, the wheels open on 1987 (index 37
           // counted from 1950) and month 03 (index 2).
           mm.setCurrentItem(2);
    }
	private WheelView getWheel(int id) {
		return (WheelView) findViewById(id);
	}
	/**
	 * 当前选择的年
	 * @return
	 */
	private String getYearItem() {
		// Converts the current wheel index to a string, which onClick parses back to index txtyy.
		return String.format("" + (getWheel(R.id.hh).getCurrentItem() + 0));
	}
	/**
	 * 当前选择的月
	 * @return
	 */
	private String getMonthItem() {
		return String.format("" + (getWheel(R.id.mm).getCurrentItem() + 0));
	}
}
