/*
 * A dialog that lists the user's resumes and submits the chosen one as a job application. onCreate
 * fills the message, hint and button labels from values set beforehand. It reads a "#"-separated
 * flag string from the "recruit" preferences to decide which row starts selected, then binds the
 * list through SelectResumeAdapter. selectedIndex, defaults and mAdapter are static, so
 * selectResume, called without an instance, changes the selection of the last dialog created.
 * Unless a confirm listener was set, OK posts the selected resume to the applyJob service through
 * AQuery, with a progress dialog shown until the callback runs.
 */
package com.cts.recruit.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.cts.recruit.FindResDetailsActivity;
import com.cts.recruit.R;
import com.cts.recruit.adapters.SelectResumeAdapter;
import com.cts.recruit.beans.ResumeBean;
import com.cts.recruit.utils.PhoneInfo;
import com.cts.recruit.utils.UserInfo;
import com.cts.recruit.utils.Util;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Select_Resume_Dialog extends AlertDialog {
	private Button btnOk;
	private Button btnCancel;
	/**
	 * Shared by all instances: onCreate sets it from the stored flags, selectResume sets it on a
	 * tap, and a successful submission resets it to 0.
	 */
	public static int selectedIndex = 0;
	private String message = "";
	private String hintmsg = "";
	private String btnstr1 = "";
	private String btnstr2 = "";
	private TextView tvMsg;
	private TextView tvhintmsg;
	private ListView lv_resume;
	private ImageButton bv_remove;
	private boolean cancelvisible = false;
	private Context mContext;
	private List<ResumeBean> list;
	public AQuery aq;
	/**
	 * Set only by the three-argument constructor; with the two-argument one it stays null.
	 */
	private String positionid;
	/**
	 * Static so the static selectResume can refresh the list of whichever dialog was created last.
	 */
	private static SelectResumeAdapter mAdapter;
	/**
	 * Holds one "true" or "false" string per row. The same array object is passed to the adapter,
	 * and selectResume rewrites it in place before notifying the adapter.
	 */
	public static String[] defaults;

	public Select_Resume_Dialog(Context context, List<ResumeBean> list) {
		super(context, R.style.DialogStyle);
		mContext = context;
		this.list = list;
	}

	public Select_Resume_Dialog(Context context, List<ResumeBean> list, String position) {
		super(context, R.style.DialogStyle);
		mContext = context;
		this.list = list;
		positionid = position;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_select_resume);
		btnOk = (Button) findViewById(R.id.btn_ok);
		btnCancel = (Button) findViewById(R.id.btn_cancel);
		tvMsg = (TextView) findViewById(R.id.tv_msg);
		tvhintmsg = (TextView) findViewById(R.id.tv_hintmsg);
		lv_resume = (ListView) findViewById(R.id.lv_resume);
		bv_remove = (ImageButton) findViewById(R.id.bv_remove);
		bv_remove.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dismiss();
			}
		});

		if (TextUtils.isEmpty(message)) {
			tvMsg.setVisibility(View.GONE);
		} else {
			tvMsg.setText(message);
		}

		if (TextUtils.isEmpty(hintmsg)) {
			tvhintmsg.setVisibility(View.GONE);
		} else {
			tvhintmsg.setText(hintmsg);
		}

		btnOk.setText(btnstr1);
		btnCancel.setText(btnstr2);

		if (onClickListeners != null) {
			btnCancel.setOnClickListener(onClickListeners);
		} else {
			btnCancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
				}
			});
		}

		if (onConfirmClickListener != null) {
			btnOk.setOnClickListener(onConfirmClickListener);
		} else {
			btnOk.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Submits the resume at the shared index; a submission that went through resets it
					// to 0 for the next dialog, a failed one keeps it for a retry.
					applyJob(list.get(selectedIndex));
				}
			});
		}

		defaults = getSharedPreference();
		// A missing preference yields the default "", which split turns into a single element. Any
		// result of at most one flag is therefore replaced by seven flags with row 0 selected.
		if (defaults == null || defaults.length <= 1) {
			defaults = new String[] { "true", "false", "false", "false", "false", "false", "false" };
		}
		
		// Picks the last "true" flag, so with "false#true#true" selectedIndex becomes 2.
		for (int i = 0; i < defaults.length; i++) {
			if (defaults[i].equals("true")) {
				selectedIndex = i;
			}
		}

		// With a null or empty list no adapter is set, and mAdapter keeps whatever adapter an
		// earlier dialog created.
		if (list != null && list.size() > 0) {
			mAdapter = new SelectResumeAdapter(mContext, list, defaults);
			lv_resume.setAdapter(mAdapter);
		}

	}

	public void setCancelVisible(boolean visible) {
		this.cancelvisible = visible;
	}

	public void setMessage(String mRes) {
		this.message = mRes;
	}

	public void setHintMessage(String mRes) {
		this.hintmsg = mRes;
	}

	public void setBtnText1(String mRes) {
		this.btnstr1 = mRes;
	}

	public void setBtnText2(String mRes) {
		this.btnstr2 = mRes;
	}

	private View.OnClickListener onConfirmClickListener;

	private View.OnClickListener onClickListeners;

	public void setOnConfirmClickListener(android.view.View.OnClickListener listener) {
		onConfirmClickListener = listener;
	}

	public void setOnClickListeners(android.view.View.OnClickListener listener) {
		onClickListeners = listener;
	}

	/**
	 * Builds the request only for a non-null resume. It sends the device id, session id, source,
	 * the current time in milliseconds, the resume id and the position id, and the callback runs
	 * when the response arrives.
	 */
	public void applyJob(ResumeBean resume) {
		// 初次获取数据，dialog显示
		Util.startProgressDialog(mContext, "简历发布中...", true);

		aq = new AQuery(mContext);
		if (resume != null) {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("imei", new PhoneInfo(mContext).getDeviceId());
			params.put("sid", UserInfo.getSid(mContext));
			params.put("source", "mobileapp");
			params.put("timestamp", new Date().getTime() + "");
			params.put("resumeid", resume.getResumeId());
			params.put("positionid", positionid);
			aq.ajax("https://www.jobsite.example/service/job/applyJob", params, JSONObject.class, new AjaxCallback<JSONObject>() {
				@Override
				public void callback(String url, JSONObject object, AjaxStatus status) {
					System.out.println(url);
					System.out.println(object);
					if (object != null) {
						try {
							// Status "9999" is handled as success: the dialog closes and the
							// shared selection returns to 0. The server's msg is shown as a toast
							// either way.
							if (object.getString("status").equals("9999")) {
								Select_Resume_Dialog.this.dismiss();
								selectedIndex = 0;
							}
							Toast.makeText(Select_Resume_Dialog.this.getContext(), object.getString("msg"), Toast.LENGTH_SHORT).show();
						} catch (JSONException e) {
							e.printStackTrace();
						}
					} else {
						// Reached when the callback receives no JSON object, so the user sees the
						// network message instead of a server msg.
						Toast.makeText(mContext, "您的网络不给力...请稍后再试...", Toast.LENGTH_SHORT).show();
					}
					// Runs on every callback path, including after a JSONException caught above,
					// so the progress dialog is closed whenever a response arrives.
					Util.stopProgressDialog();

					super.callback(url, object, status);
				}
			});
		}

	}


	/**
	 * Closes this dialog, sends message 1 to FindResDetailsActivity's static handler, then shows
	 * the given text in a new Ok_Dialog.
	 */
	public void getResults(String message) {
		dismiss();
		FindResDetailsActivity.handler.sendEmptyMessage(1);
		Ok_Dialog dialog = new Ok_Dialog(mContext);
		dialog.setMessage(message);
		dialog.show();
	}

	/**
	 * 从SharedPreference中读取数据
	 * 
	 * key:defaults需要读取保存在手机中名称为defaults的值
	 * 
	 * @return 读取的结果
	 */
	public String[] getSharedPreference() {
		// The stored value must be flags joined by "#", for example "true#false#false", which
		// selects row 0.
		String regularEx = "#";
		SharedPreferences sharedPreferences = mContext.getSharedPreferences("recruit", Context.MODE_PRIVATE);
		String values = sharedPreferences.getString("defaults", "");
		return values.split(regularEx);
	}

	/**
	 * Marks only index num as "true" and all others "false", then redraws the list; num outside
	 * the array clears every flag and leaves selectedIndex unchanged. Requires defaults to be set by
	 * onCreate first.
	 */
	public static void selectResume(int num) {
		for (int i = 0; i < defaults.length; i++) {
			if (num == i) {
				selectedIndex = num;
				defaults[i] = "true";
			} else {
				defaults[i] = "false";
			}

		}
		if (mAdapter != null) {
			mAdapter.notifyDataSetChanged();
		}
	}
}
