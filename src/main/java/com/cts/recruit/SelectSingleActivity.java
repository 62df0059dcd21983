/*
 * Shows a single-wheel picker whose option list depends on the "type" string extra. WORK and the
 * salary fallback build ChoiceBean lists from inline arrays, EDUCATION and AREA come from Util
 * helpers, and the other types parse a raw text resource, read by readFromRaw, through
 * Util.getNation. onCreate runs findViews, which must read the type before showCity uses it.
 * showCity then fills the wheel and picks a starting row for each type. OK returns the ChoiceBean
 * at the wheel position as the "data" extra, while close finishes without setting a result.
 */
package com.cts.recruit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cts.recruit.beans.ChoiceBean;
import com.cts.recruit.utils.Util;
import com.cts.recruit.views.ArrayWheelAdapter;
import com.cts.recruit.views.WheelView;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.util.EncodingUtils;

public class SelectSingleActivity extends Activity implements View.OnClickListener {
	private Intent intent;
	private LinearLayout lay_showCity;
	private LinearLayout lay_close;
	private LinearLayout lay_ok;
	private TextView tv_time;
	/**
	 * choice is a scratch bean reused by the inline-array loops; list holds the beans behind the
	 * wheel, index for index with data.
	 */
	ChoiceBean choice;
	List<ChoiceBean> list;
	private WheelView word;
	/**
	 * Set from the "type" extra in findViews; any value not matched in showCity falls through to
	 * the salary options.
	 */
	private String typeString = "";
	/**
	 * Labels shown on the wheel, copied from each bean's getContent after the type branches run.
	 */
	private String[] data = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_selectword);
		findViews();
		showCity();
	}

	/**
	 * 初始化控件并读取选择类型
	 */
	public void findViews() {
		this.lay_showCity = (LinearLayout) findViewById(R.id.lay_showCity);
		this.word = (WheelView) findViewById(R.id.work);
		this.lay_close = (LinearLayout) findViewById(R.id.lay_close);
		this.lay_ok = (LinearLayout) findViewById(R.id.lay_ok);
		this.tv_time = (TextView) findViewById(R.id.tv_time);
		this.lay_ok.setOnClickListener(this);
		this.lay_close.setOnClickListener(this);
		this.intent = getIntent();
		// Must run before showCity, which branches on typeString.
		this.typeString = intent.getStringExtra("type");
	}

	@Override
	public void onClick(View v) {
		// A fresh result Intent is built on each click; on OK it is returned with RESULT_OK even
		// when the list is empty and no "data" extra was added.
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.lay_close:
			finish();
			break;
		case R.id.lay_ok:
			// The wheel position is formatted as a string and parsed back, so position 3 returns
			// list.get(3).
			if (list != null && list.size() > 0) {
				intent.putExtra("data", list.get(Integer
						.parseInt(getSelectedItem())));
			}
			setResult(Activity.RESULT_OK, intent);
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * 按类型加载选项列表
	 */
	public void showCity() {
		this.word.setVisibleItems(5);
		// Cyclic by default; the default-row block below turns it off for most types, leaving it
		// on for WORK, EDUCATION, AREA, NATION and the salary fallback.
		this.word.setCyclic(true);
		list = new ArrayList<ChoiceBean>();
		if (typeString.equals("WORK")) {
			this.tv_time.setText("选择工作年限");
			// workid and work are parallel arrays: index i pairs the id workid[i] with the label
			// work[i], so index 3 gives id 36 with label 3年.
			String[] workid = { "0", "12", "24", "36", "48", "60", "72", "84",
					"96", "108", "120", "180", "240", "300", "360", "420" };
			String[] work = { "应届毕业生", "1年", "2年", "3年", "4年", "5年", "6年",
					"7年", "8年", "9年", "10年", "15年", "20年", "25年", "30年",
					"35年" };
			for (int i = 0; i < workid.length; i++) {
				choice = new ChoiceBean();
				choice.setId(Integer.parseInt(workid[i]));
				choice.setContent(work[i]);
				list.add(choice);
			}
			// Each branch sizes data to its own list; the labels are copied in after the branch
			// chain.
			data = new String[list.size()];
		} else if (typeString.equals("EDUCATION")) {
			this.tv_time.setText("选择学历");
			list = Util.getEducationDate();
			data = new String[list.size()];
		} else if (typeString.equals("AREA")) {
			this.tv_time.setText("选择区域");
			list = Util.getAreaDate(this);
			data = new String[list.size()];
		} else if (typeString.equals("NATION")) {
			this.tv_time.setText("选择民族");
			// From here on, each type reads a raw resource through readFromRaw and parses it with
			// Util.getNation; only the resource and the title differ.
			list = Util.getNation(readFromRaw(R.raw.nation));
			data = new String[list.size()];
		} else if (typeString.equals("STATUS")) {
			this.tv_time.setText("选择目前状况");
			list = Util.getNation(readFromRaw(R.raw.gongzuozhuangtai));
			data = new String[list.size()];
		} else if (typeString.equals("TIME")) {
			this.tv_time.setText("选择到岗时间");
			list = Util.getNation(readFromRaw(R.raw.leastentrytime));
			data = new String[list.size()];
		} else if (typeString.equals("DAY")) {
			this.tv_time.setText("选择工作天数");
			list = Util.getNation(readFromRaw(R.raw.workdays));
			data = new String[list.size()];
		} else if (typeString.equals("BOARD")) {
			this.tv_time.setText("选择食宿要求");
			list = Util.getNation(readFromRaw(R.raw.shishuyaoqiu));
			data = new String[list.size()];
		} else if (typeString.equals("GUARANTEE")) {
			this.tv_time.setText("选择社会保障");
			list = Util.getNation(readFromRaw(R.raw.shehuibaozhang));
			data = new String[list.size()];
		} else if (typeString.equals("MANDARIN")) {
			this.tv_time.setText("选择普通话熟练程度");
			// MANDARIN, CANTONESE, SPOKENENGLISH, PROFICIENCY and ITPROFICIENCY all read
			// shulianchengdu, so they show the same list and differ only in title and default row.
			list = Util.getNation(readFromRaw(R.raw.shulianchengdu));
			data = new String[list.size()];
		} else if (typeString.equals("CANTONESE")) {
			this.tv_time.setText("选择粤语熟练程度");
			list = Util.getNation(readFromRaw(R.raw.shulianchengdu));
			data = new String[list.size()];
		} else if (typeString.equals("ENGLISHLEVEL")) {
			this.tv_time.setText("选择英语等级");
			list = Util.getNation(readFromRaw(R.raw.yingyudengji));
			data = new String[list.size()];
		} else if (typeString.equals("SPOKENENGLISH")) {
			this.tv_time.setText("选择英语口语熟练程度");
			list = Util.getNation(readFromRaw(R.raw.shulianchengdu));
			data = new String[list.size()];
		} else if (typeString.equals("NATURE")) {
			this.tv_time.setText("选择企业性质");
			list = Util.getNation(readFromRaw(R.raw.companytype));
			data = new String[list.size()];
		} else if (typeString.equals("OTHERLANGUAGE")) {
			this.tv_time.setText("选择其他外语");
			list = Util.getNation(readFromRaw(R.raw.yuyanliebian));
			data = new String[list.size()];
		} else if (typeString.equals("COMPUTERSKILL")) {
			this.tv_time.setText("选择计算机水平");
			list = Util.getNation(readFromRaw(R.raw.jisuanjidengji));
			data = new String[list.size()];
		} else if (typeString.equals("PROFICIENCY")) {
			this.tv_time.setText("选择计算机水平的熟练程度");
			list = Util.getNation(readFromRaw(R.raw.shulianchengdu));
			data = new String[list.size()];
		} else if (typeString.equals("ITPROFICIENCY")) {
			this.tv_time.setText("选择其他IT的熟练程度");
			list = Util.getNation(readFromRaw(R.raw.shulianchengdu));
			data = new String[list.size()];
		} else {
			// Any type not matched above gets the expected-salary list: 20 options, id 0 and then
			// 1000 to 10000 in steps of 500, each label at the same index as its id.
			this.tv_time.setText("选择期望薪资");
			String[] nameid = { "0", "1000", "1500", "2000", "2500", "3000",
					"3500", "4000", "4500", "5000", "5500", "6000", "6500",
					"7000", "7500", "8000", "8500", "9000", "9500", "10000" };
			String[] name = { "无 ", "1000 元", "1500 元", "2000 元", "2500 元",
					"3000 元", "3500 元", "4000 元", "4500 元", "5000 元",
					"5500 元", "6000 元", "6500 元", "7000 元", "7500 元",
					"8000 元", "8500 元", "9000 元", "9500 元", "10000元" };
			for (int i = 0; i < name.length; i++) {
				choice = new ChoiceBean();
				choice.setId(Integer.parseInt(nameid[i]));
				choice.setContent(name[i]);
				list.add(choice);
			}
			data = new String[list.size()];
		}
		// A null or empty list leaves the wheel without an adapter; OK then returns no "data"
		// extra.
		if (list != null && list.size() > 0) {
			for (int i = 0; i < list.size(); i++) {
				this.data[i] = list.get(i).getContent();
			}
			if (data.length > 0) {
				this.word.setAdapter(new ArrayWheelAdapter<String>(this.data));
				// 按类型设置默认选中项
				if (typeString.equals("WORK")) {
					this.word.setCurrentItem(3);
				} else if (typeString.equals("EDUCATION")) {
					this.word.setCurrentItem(4);
				} else if (typeString.equals("AREA")) {
					this.word.setCurrentItem(0);
				} else if (typeString.equals("NATION")) {
					this.word.setCurrentItem(0);
				} else if (typeString.equals("STATUS")) {
					this.word.setCurrentItem(0);
					this.word.setCyclic(false);
				} else if (typeString.equals("TIME")) {
					this.word.setCurrentItem(0);
					this.word.setCyclic(false);
				} else if (typeString.equals("DAY")) {
					this.word.setCurrentItem(0);
					this.word.setCyclic(false);
				} else if (typeString.equals("BOARD")) {
					this.word.setCurrentItem(0);
					this.word.setCyclic(false);
				} else if (typeString.equals("GUARANTEE")) {
					this.word.setCurrentItem(0);
					this.word.setCyclic(false);
				} else if (typeString.equals("MANDARIN")) {
					this.word.setCurrentItem(3);
					this.word.setCyclic(false);
				} else if (typeString.equals("CANTONESE")) {
					this.word.setCurrentItem(2);
					this.word.setCyclic(false);
				} else if (typeString.equals("ENGLISHLEVEL")) {
					this.word.setCurrentItem(1);
					this.word.setCyclic(false);
				} else if (typeString.equals("SPOKENENGLISH")) {
					this.word.setCurrentItem(2);
					this.word.setCyclic(false);
				} else if (typeString.equals("OTHERLANGUAGE")) {
					this.word.setCurrentItem(0);
					this.word.setCyclic(false);
				} else if (typeString.equals("COMPUTERSKILL")) {
					this.word.setCurrentItem(2);
					this.word.setCyclic(false);
				} else if (typeString.equals("PROFICIENCY")) {
					this.word.setCurrentItem(0);
					this.word.setCyclic(false);
				} else if (typeString.equals("ITPROFICIENCY")) {
					this.word.setCurrentItem(0);
					this.word.setCyclic(false);
				} else if (typeString.equals("NATURE")) {
					this.word.setCurrentItem(0);
					this.word.setCyclic(false);
				} else {
					// The salary fallback starts on index 7, the 4000 元 option with id 4000.
					this.word.setCurrentItem(7);
				}
			}
		}
	}

	/**
	 * 返回WheelView
	 */
	private WheelView getWheel(int id) {
		return (WheelView) findViewById(id);
	}

	/**
	 * 返回滚轮的当前位置
	 */
	private String getSelectedItem() {
		// Adding 0 and concatenating "" gives the index as a decimal string, which onClick parses
		// back to index list.
		return (0 + getWheel(R.id.work).getCurrentItem()) + "";
	}

	private String getProvinceItmes() {
		return (0 + getWheel(R.id.mm).getCurrentItem()) + "";
	}

	/**
	 * Reads a raw resource whole and decodes it as text for Util.getNation; an exception before
	 * decoding is printed and the method returns an empty string.
	 */
	public String readFromRaw(int fileInRaw) {

		// 从raw中获取文件并读取数据
		String res = "";
		try {
			InputStream in = getResources().openRawResource(fileInRaw);
			int length = in.available();
			// Sized from available(), so the buffer covers the bytes the stream reports as
			// readable without blocking.
			byte[] buffer = new byte[length];
			in.read(buffer);
			// Decodes with the GBK charset, so the raw option files must be GBK-encoded text to
			// parse correctly.
			res = EncodingUtils.getString(buffer, "GBK");
			in.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return res;
	}
}
