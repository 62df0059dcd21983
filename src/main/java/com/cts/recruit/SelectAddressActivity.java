/*
 * Two-step province and city picker shared by the household-registration, current-address and
 * work-area screens, which differ only in the title chosen from the "type" extra. showCity loads
 * provinces through XmlPull, fills the province wheel and seeds the city wheel with the first
 * province's cities. A change listener rebuilds the city wheel whenever the province wheel moves.
 * Only one wheel is visible at a time. The first OK tap swaps to the city wheel; the second
 * returns an IndustryJobBean with the province id and name in its industry fields and the city id
 * and name in its job fields. Close finishes without a result.
 */
package com.cts.recruit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cts.recruit.beans.AreaBean;
import com.cts.recruit.beans.CityBean;
import com.cts.recruit.beans.IndustryJobBean;
import com.cts.recruit.jenn.XmlPull;
import com.cts.recruit.views.ArrayWheelAdapter;
import com.cts.recruit.views.OnWheelChangedListener;
import com.cts.recruit.views.WheelView;

import java.util.List;

/**
 * 省市区选择/现居住地址
 */
public class SelectAddressActivity extends Activity implements View.OnClickListener {
	/**
	 * 省、市两个滚动条
	 */
	private WheelView industry,job;
	private LinearLayout lay_close, lay_ok,lay_showCity;
	private TextView tv_time;
	private Intent intent;
	
	private IndustryJobBean indjob;
    private List<AreaBean> arealist;
	private List<CityBean> citylist;
    /**
     * Number of provinces, set when the province wheel is filled.
     */
    private int arrlength=0;
    private String[] countries=null;
    private String[] cities=null;
    /**
     * Count of OK taps; 0 until the first tap swaps from the province wheel to the city wheel.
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
		//根据传递过来的类型设置标题
		String type=intent.getStringExtra("type");
		//户籍所在地、现居住地址、工作地区共用此界面
		if(type.equals("AREA")){
			tv_time.setText("请选择户籍所在地");
		}else if(type.equals("ADDRESS")){
			tv_time.setText("请选择现居住地址");
		}else if(type.equals("WORKAREA")){
			tv_time.setText("请选择工作地区");
		}
		lay_ok.setOnClickListener(SelectAddressActivity.this);
		lay_close.setOnClickListener(SelectAddressActivity.this);
		//两个滚动条先显示其中一个，隐藏另一个
		industry.setVisibility(View.VISIBLE);
		job.setVisibility(View.GONE);
		//数据实现省市联动
		showCity();
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.lay_close:// 关闭选择框
			finish();
			break;
		case R.id.lay_ok:// 确定
			// When either list is empty, finish runs without setResult, so the caller receives the
			// default canceled result.
			if(number>0){
				if(arealist!=null&&arealist.size()>0&&citylist!=null&&citylist.size()>0){
					Intent data = new Intent();
					String data1 = getProvinceItme();
					String data2 = getCityItem();
					indjob=new IndustryJobBean();
					// Wheel positions come back as strings and are parsed to index arealist and
					// citylist. citylist is kept equal to the list behind the city wheel, so both
					// indexes match what is shown, e.g. province wheel 2 and city wheel 0 pick
					// arealist.get(2) and its first city.
					indjob.setIndustryId(arealist.get(Integer.parseInt(data1)).getProvinceId()+"");
					indjob.setIndustryName(arealist.get(Integer.parseInt(data1)).getProvinceName()+"");
					indjob.setJobId(citylist.get(Integer.parseInt(data2)).getCityId()+"");
					indjob.setJobName(citylist.get(Integer.parseInt(data2)).getCityName()+"");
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
     * 数据实现省市联动
     */
    public void showCity(){
    	 arealist=XmlPull.getAreaBeans(SelectAddressActivity.this);
    	//输出结果
    	for(int i=0;i<arealist.size();i++){
    		System.out.println(arealist.get(i).getProvinceName());
    		citylist=arealist.get(i).getCitys();
    		for(int j=0;j<citylist.size();j++){
    			System.out.println(citylist.get(j).getCityName());
    		}
    	}
        if(arealist!=null&&arealist.size()>0){
        	arrlength=arealist.size();
           countries=new String[arrlength];
	    	   for(int i = 0; i < arealist.size(); i++) {
	    		   countries[i]=arealist.get(i).getProvinceName();
	    	   }
	    	   industry.setVisibleItems(5);
	    	   industry.setCyclic(false);
	           industry.setAdapter(new ArrayWheelAdapter<String>(countries));
	           job.setVisibleItems(5);
	           // On each province change the city wheel gets a new adapter and returns to item 0,
	           // so a previous city index cannot point past a shorter city list.
	           industry.addChangingListener(new OnWheelChangedListener() {
					@Override
					public void onChanged(WheelView wheel, int oldValue, int newValue) {
						//获取相应省份的城市
						citylist=arealist.get(newValue).getCitys();
						cities=new String[citylist.size()];
						for(int i=0;i<citylist.size();i++){
							cities[i]=citylist.get(i).getCityName();
						}
						job.setAdapter(new ArrayWheelAdapter<String>(cities));
						job.setCurrentItem(0);
						job.setCyclic(false);
						//把第二个滚动条显示在最上面
						job.setCurrentItem(0);
					}
	           });
	           //默认显示第一个省份的城市
	           citylist=arealist.get(0).getCitys();
	           //把市区显示
		    	cities=new String[citylist.size()];
		    	for(int i=0;i<citylist.size();i++){
		    		cities[i]=citylist.get(i).getCityName();
		    	}
	           // Until the province wheel moves, the city wheel shows the first province's cities,
	           // matching the province wheel's starting position 0.
	           job.setAdapter(new ArrayWheelAdapter<String>(cities));
	           industry.setCurrentItem(0);
	           
        }
    	
    }
    /**
     * 控制那个滚动条显示隐藏
     */
    public void getVisibility(){
    	// Flips which wheel is visible; on the first OK tap this moves from the province wheel to
    	// the city wheel.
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
	 * 当前选择的省份位置
	 * @return
	 */
	private String getProvinceItme() {
		// Returns the wheel's current index as a decimal string, e.g. index 4 gives "4", which
		// onClick parses back to an int.
		return String.format("" + (getWheel(R.id.hh).getCurrentItem() + 0));
	}
	/**
	 * 当前选择的城市位置
	 * @return
	 */
	private String getCityItem() {
		return String.format("" +(getWheel(R.id.mm).getCurrentItem() + 0));
	}
}
