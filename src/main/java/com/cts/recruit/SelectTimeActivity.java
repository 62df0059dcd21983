/*
 * Shows three cyclic wheels for picking a year, month and day, and returns the choice to the
 * caller as zero-padded strings. The year and month change listeners store the selected indexes in
 * year and month. They then rebuild the day wheel's list from getDaysInMonth, so the number of
 * days follows both wheels. Pressing OK reads each wheel's current index, looks it up in the
 * matching string array and finishes with RESULT_OK. Close just finishes with no data.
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
import com.cts.recruit.views.OnWheelChangedListener;
import com.cts.recruit.views.WheelView;

public class SelectTimeActivity extends Activity implements View.OnClickListener {
	/**
	 * Holds the years 1950 through 2010, one per index, filled in showCity.
	 */
	private String[] txtyy = new String[61];
	private String[] txtmm = new String[12];
	/**
	 * Day labels for the current month; only the two change listeners assign it, each time a fresh
	 * array sized by getDaysInMonth.
	 */
	private String[] txtdd;
	private WheelView hh;
	private WheelView mm;
	private WheelView dd;
	private LinearLayout lay_showCity;
	private LinearLayout lay_ok;
	private LinearLayout lay_close;
	private Intent intent;
	private TextView tv_time;

	/**
	 * These hold selected wheel indexes, not calendar values: year 0 means 1950 and month 0 means
	 * January.
	 */
	private long year = 0;
	private long month = 0;
	String hours = "";
	String monthText = "";
	String day = "";
	String title = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_selecttime);
		findViews();
	}

	public void findViews() {
		intent = getIntent();
		title = intent.getStringExtra("title");
		lay_showCity = (LinearLayout) findViewById(R.id.lay_showCity);
		hh = (WheelView) findViewById(R.id.hh);
		mm = (WheelView) findViewById(R.id.mm);
		dd = (WheelView) findViewById(R.id.dd);
		lay_close = (LinearLayout) findViewById(R.id.lay_close);
		lay_ok = (LinearLayout) findViewById(R.id.lay_ok);
		tv_time = (TextView) findViewById(R.id.tv_time);
		lay_ok.setOnClickListener(this);
		lay_close.setOnClickListener(this);

		// An empty or absent title extra leaves the layout's own heading text.
		if (!TextUtils.isEmpty(title)) {
			tv_time.setText(title);
		}
		showCity();
	}

	@Override
	public void onClick(View v) {
		Intent data = new Intent();
		switch (v.getId()) {
		case R.id.lay_close:
			finish();
			break;
		case R.id.lay_ok:
			// The wheel index comes back as a string from getYearItem and is parsed into an array
			// index; tabs are stripped from each returned label.
			data.putExtra(
					"years",
					txtyy[Integer.parseInt(getYearItem())].toString()
							.replaceAll("\t", ""));
			data.putExtra("month",
					txtmm[Integer.parseInt(getMonthItem())].toString()
							.replaceAll("\t", ""));
			data.putExtra("day",
					txtdd[Integer.parseInt(getDayItem())].toString()
							.replaceAll("\t", ""));
			setResult(RESULT_OK, data);
			finish();
			break;
		default:
			break;
		}
	}

	public void showCity() {
		int y = 1950;
		for (int i = 0; i < 61; i++) {
			txtyy[i] = "" + (y + i);
		}
		hh.setVisibleItems(5);
		hh.setCyclic(true);
		hh.setLabel(" 年");// 添加文字
		hh.setAdapter(new ArrayWheelAdapter<String>(txtyy));
		hh.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				// Reuses the stored month index, so changing the year switches February between 28
				// and 29 days.
				year = newValue;
				System.out.println("year" + year);
				System.out.println("mm" + newValue);
				int k = getDaysInMonth(month);
				txtdd = new String[k];
				for (int i = 0; i < k; i++) {
					// Indexes 0 to 8 become 01 to 09, so every day label has two digits.
					if (i < 9) {
						day = "0" + (i + 1);
					} else {
						day = (i + 1) + "";
					}

					txtdd[i] = day + "";
				}
				dd.setAdapter(new ArrayWheelAdapter<String>(txtdd));
				dd.setCyclic(true);
				dd.setLabel(" 日");
			}
		});

		for (int i = 0; i < 12; i++) {
			if (i < 9) {
				monthText = "0" + (i + 1);
			} else {
				monthText = (i + 1) + "";
			}

			txtmm[i] = monthText + "";
		}
		mm.setVisibleItems(5);
		mm.setCyclic(true);
		mm.setLabel(" 月");
		mm.setAdapter(new ArrayWheelAdapter<String>(txtmm));
		mm.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				month = newValue;
				System.out.println("mm" + newValue);
				int k = getDaysInMonth(newValue);
				txtdd = new String[k];

				for (int i = 0; i < k; i++) {
					if (i < 9) {
						day = "0" + (i + 1);
					} else {
						day = (i + 1) + "";
					}

					txtdd[i] = day;
				}
				dd.setAdapter(new ArrayWheelAdapter<String>(txtdd));
				dd.setCyclic(true);
				dd.setLabel(" 日");
			}
		});
		// Index 37 starts the year wheel on 1987 (1950 + 37); month and day start on their first
		// entries.
		hh.setCurrentItem(37);
		mm.setCurrentItem(0);
		dd.setCurrentItem(0);
	}

	/**
	 * @return the lastDay
	 */
	public int getDaysInMonth(long num) {

		System.out.println(year + 1949 + "" + (num + 1));
		// num is a zero-based month index and year a zero-based offset from 1950. For example,
		// year 50 gives 2000, which is divisible by 4, so February (num 1) returns 29, while year
		// 0 (1950) gives 28. Other months get 31 or 30 by month number.
		if (((year + 1950) % 4 == 0) && ((num + 1) == 2)) {
			return 29;
		} else if (((year + 1950) % 4 != 0) && ((num + 1) == 2)) {
			return 28;
		} else if ((num + 1) == 1) {
			return 31;
		} else if ((num + 1) == 3) {
			return 31;
		} else if ((num + 1) == 5) {
			return 31;
		} else if ((num + 1) == 7) {
			return 31;
		} else if ((num + 1) == 8) {
			return 31;
		} else if ((num + 1) == 10) {
			return 31;
		} else if ((num + 1) == 12) {
			return 31;
		} else {
			return 30;
		}
	}

	/**
	 * Looks the wheel up again by id, which gives the same views held in hh, mm and dd.
	 */
	private WheelView getWheel(int id) {
		return (WheelView) findViewById(id);
	}

	private String getYearItem() {
		return "" + (getWheel(R.id.hh).getCurrentItem() + 0);
	}

	private String getMonthItem() {
		return "" + (getWheel(R.id.mm).getCurrentItem() + 0);
	}

	private String getDayItem() {
		return "" + (getWheel(R.id.dd).getCurrentItem() + 0);
	}

}
