/*
 * Lets the user either verify or set two safety questions with their answers, depending on the
 * type extra the caller passes. In verify mode the question labels are fixed and filled from the
 * question ids the server has stored. In modify mode each label opens a full-screen popup list for
 * picking a question. Each label's tag holds the chosen question id, and submit sends both tags
 * and both typed answers to the validate or set endpoint. A successful verify reopens this screen
 * in modify mode so new questions can be chosen.
 */
package com.cts.recruit;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.cts.recruit.base.BaseActivity;
import com.cts.recruit.beans.ChoiceBean;
import com.cts.recruit.utils.PhoneInfo;
import com.cts.recruit.utils.UserInfo;
import com.cts.recruit.utils.Util;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UserSafetyQuestionActivity extends BaseActivity {
	
	private EditText a1,a2;
	private TextView q1,q2;
	private Button submit;
	/**
	 * Popup ids passed to showWindow; they decide which label a chosen row updates.
	 */
	private static final int POP_QUESTION1 = 1;
	private static final int POP_QUESTION2 = 2;
	private RelativeLayout user_question_bar;
	/**
	 * Holds the most recent popup so that the row listeners can dismiss it. Each showWindow call
	 * replaces it.
	 */
	private PopupWindow popWindow= null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_safety_question);
		// A missing extra falls back to modify mode. The value is kept in the field and decides
		// both the view setup and what submit sends.
		type = getIntent().getIntExtra("type", Util.MODIFICAT_TYPE);
		init();
		setViewStatus();
	}
	private void init() {
		q1 = ((TextView) findViewById(R.id.q1));
		q2 = ((TextView) findViewById(R.id.q2));
		a1 = ((EditText) findViewById(R.id.a1));
		a2 = ((EditText) findViewById(R.id.a2));
		submit = ((Button) findViewById(R.id.submit));
		user_question_bar = ((RelativeLayout) findViewById(R.id.user_question_bar));
	}
	private void setViewStatus() {
		switch (type) {
		// Questions can't be changed in this mode: the labels lose their click and expand icon and
		// are filled only from the server response.
		case Util.VERIFICA_TYPE:
			q1.setClickable(false);
			q2.setClickable(false);
			q1.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			q2.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			submit.setText("验证");
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("imei", new PhoneInfo(mContext).getDeviceId());
			params.put("sid", UserInfo.getSid(mContext));
			params.put("source", "mobileapp");
			params.put("timestamp", new Date().getTime() + "");
			mAq.ajax("https://www.recruit-service.example/service/bidding/getmyquestion", params, JSONObject.class, new AjaxCallback<JSONObject>() {
				@Override
				public void callback(String url, JSONObject json, AjaxStatus status) {
					if (json != null) {
						System.out.println(url);
						System.out.println(json);
						try {
							// getInt throws JSONException when q2 is absent or not numeric, which
							// jumps to the catch before any label is set.
							json.getJSONObject("data").getInt("q2");
							// Matching is done on strings: q1 and q2 from the response are
							// compared with the list's id strings. For example, a stored q1 of "3"
							// sets q1's text to the question whose id is 3 and its tag to "3". An
							// id with no match leaves that label as it was.
							for (int i = 0; i < getSafetyQuestion().size(); i++) {
								if (json.getJSONObject("data").getString("q1").equals(getSafetyQuestion().get(i).get("id"))) {
									q1.setText(getSafetyQuestion().get(i).get("name"));
									q1.setTag(getSafetyQuestion().get(i).get("id"));
								}
								if (json.getJSONObject("data").getString("q2").equals(getSafetyQuestion().get(i).get("id"))) {
									q2.setText(getSafetyQuestion().get(i).get("name"));
									q2.setTag(getSafetyQuestion().get(i).get("id"));
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					} else {
						Toast.makeText(mContext, "您的网络不给力...请稍后再试...", Toast.LENGTH_SHORT).show();
					}
					super.callback(url, json, status);
				}
			});
			break;

		case Util.MODIFICAT_TYPE:
			q1.setClickable(true);
			q2.setClickable(true);
			q1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_action_expands, 0);
			q2.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_action_expands, 0);
			submit.setText("提交");
			// Tags start as the Integer 1, so if the user never opens a popup, submit sends "1"
			// for that question through string concatenation.
			q1.setTag(1);
			q2.setTag(1);
			break;
		}
	}
	/**
	 * Set once in onCreate from the intent, then read by setViewStatus and submit.
	 */
	int type;
	public void submit(View v){
		switch (type) {
		case Util.VERIFICA_TYPE:
			HashMap<String, String> params = new HashMap<String ,String>();
			params.put("imei", new PhoneInfo(mContext).getDeviceId());
			params.put("sid", UserInfo.getSid(mContext));
			params.put("source", "mobileapp");
			params.put("timestamp", new Date().getTime() + "");
			// Concatenating with an empty string turns either tag form, a String id from the
			// server or the list, or the starting Integer, into the same text.
			params.put("q1", q1.getTag() + "");
			params.put("q2", q2.getTag() + "");
			params.put("a1", a1.getText().toString());
			params.put("a2", a2.getText().toString());
			mAq.ajax("https://www.recruit-service.example/service/bidding/validateQuestion", params, JSONObject.class,
					new AjaxCallback<JSONObject>() {
						@Override
						public void callback(String url, JSONObject json,AjaxStatus status) {
							System.out.println(url);
							System.out.println(json);
							if (json != null) {
								try {
									// On status 9999 this screen is reopened in modify mode and
									// then closed, so the user goes on to choose new questions.
									// The server's msg is shown toasted in both outcomes.
									if (json.getString("status").equals("9999")) {
										Intent intent = new Intent();
										intent.setClass(mContext,UserSafetyQuestionActivity.class);
										intent.putExtra("type", Util.MODIFICAT_TYPE);
										startActivity(intent);
										finish();
									}
									Toast.makeText(mContext, json.getString("msg"), Toast.LENGTH_SHORT).show();
								} catch (JSONException e) {
									e.printStackTrace();
								}
							} else {
								Toast.makeText(mContext, "您的网络不给力...请稍后再试...",Toast.LENGTH_SHORT).show();
							}
							super.callback(url, json, status);
						}
					});
			break;
		case Util.MODIFICAT_TYPE:
			HashMap<String, String> setParams = new HashMap<String, String>();
			setParams.put("imei", new PhoneInfo(mContext).getDeviceId());
			setParams.put("sid", UserInfo.getSid(mContext));
			setParams.put("source", "mobileapp");
			setParams.put("timestamp", new Date().getTime() + "");
			setParams.put("q1", q1.getTag() + "");
			setParams.put("q2", q2.getTag() + "");
			setParams.put("a1", a1.getText().toString());
			setParams.put("a2", a2.getText().toString());
			mAq.ajax("https://www.recruit-service.example/service/bidding/setQuestion", setParams, JSONObject.class,
					new AjaxCallback<JSONObject>() {
						@Override
						public void callback(String url, JSONObject json,
								AjaxStatus status) {
							System.out.println(url);
							System.out.println(json);
							if (json != null) {
								try {
									// Status 9999 closes the screen. The server's msg toast
									// appears whether or not it closes.
									if (json.getString("status").equals("9999")) {
										finish();
									}
									Toast.makeText(mContext, json.getString("msg"),
											Toast.LENGTH_SHORT).show();
								} catch (JSONException e) {
									e.printStackTrace();
								}
							} else {
								Toast.makeText(mContext, "您的网络不给力...请稍后再试...",
										Toast.LENGTH_SHORT).show();
							}
							super.callback(url, json, status);
						}
					});
			break;
		}
	}
	public void cq1(View view) {
		showWindow(POP_QUESTION1);
	}

	public void cq2(View v) {
		showWindow(POP_QUESTION2);
	}
	/**
	 * Built fresh on each call from Util.getSafetyQuestion, with one map per question: the text
	 * under name and the id as a string under id. Positions follow the source list's order, which
	 * the popup row handlers depend on when they rebuild the list.
	 */
	private List<HashMap<String,String>> getSafetyQuestion() {
		List<HashMap<String,String>> data_list = new ArrayList<HashMap<String,String>>();
		List<ChoiceBean> safety_questions = Util.getSafetyQuestion();
		HashMap<String, String> item ;
		for (int i = 0; i < safety_questions.size(); i++) {
			item = new HashMap<String, String>();
			item.put("name", safety_questions.get(i).getContent());
			item.put("id", safety_questions.get(i).getId()+"");
			data_list.add(item);
		}
		return data_list;
	}
	/**
	 * The parameter type is the popup id (POP_QUESTION1 or POP_QUESTION2), and inside this method
	 * it hides the field of the same name.
	 */
	private void showWindow(final int type) {
		LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view_menu = mLayoutInflater.inflate(R.layout.pop_public, null, false);
		ListView pop_listview = (ListView) view_menu.findViewById(R.id.pop_listview);
		// Sized to the full screen width and height from Util, then dropped below the question
		// bar.
		popWindow = new PopupWindow(view_menu,Util.getWidthPixels(mContext), Util.getHeightPixels(mContext));
		switch (type) {
		case POP_QUESTION1:
			SimpleAdapter adapter1 = new SimpleAdapter(mContext, getSafetyQuestion(),
					R.layout.simple_list_item_1, new String[] { "name" },
					new int[] { R.id.textview1 });
			pop_listview.setAdapter(adapter1);
			pop_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> p, View v, int position,
						long id) {
					if (UserSafetyQuestionActivity.this.popWindow != null) {
						UserSafetyQuestionActivity.this.popWindow.dismiss();
						// position indexes a newly built list, which lines up with the adapter's
						// rows as long as Util.getSafetyQuestion returns the same order each time.
						q1.setText(getSafetyQuestion().get(position).get("name"));
						q1.setTag(getSafetyQuestion().get(position).get("id"));
					}

				}
			});
			break;
		case POP_QUESTION2:
			SimpleAdapter adapter2 = new SimpleAdapter(mContext, getSafetyQuestion(),
					R.layout.simple_list_item_1, new String[] { "name" },
					new int[] { R.id.textview1 });
			pop_listview.setAdapter(adapter2);
			pop_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> p, View v, int position,
						long id) {
					if (UserSafetyQuestionActivity.this.popWindow != null) {
						UserSafetyQuestionActivity.this.popWindow.dismiss();
						q2.setText(getSafetyQuestion().get(position).get("name"));
						q2.setTag(getSafetyQuestion().get(position).get("id"));
					}

				}
			});
			break;
		}
		
		// Focusable and outside-touchable, together with a background drawable, let a tap outside
		// the popup or the back key close it.
		popWindow.setFocusable(true);
		popWindow.setOutsideTouchable(true);
		popWindow.setBackgroundDrawable(new BitmapDrawable());
		popWindow.showAsDropDown(user_question_bar);
	}
	public void back(View v){
		finish();
	}
}
