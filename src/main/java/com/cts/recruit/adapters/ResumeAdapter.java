/*
 * Binds a list of ResumeBean objects to rows of the item_resume layout. Each row shows the
 * resume's name, score, counts, area, sought position and open state, and wires click actions
 * according to the resume type. Type 1 rows open CreateSlightResumeActivity or
 * SlightResumePreviewActivity. Rows with a type above 1 open MyResumeActivity or
 * ResumePreviewActivity, and can also be deleted or refreshed through server calls made by
 * acquireData. Most actions first check the session id; when it is empty or "0", they send message
 * 7 to ResumeFragment.handler instead of acting. Default selection is passed to
 * ResumeFragment.setDefault, and a successful open-state change calls the registered
 * InitUiListener.
 */
package com.cts.recruit.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.cts.recruit.CreateSlightResumeActivity;
import com.cts.recruit.MyResumeActivity;
import com.cts.recruit.R;
import com.cts.recruit.ResumePreviewActivity;
import com.cts.recruit.SlightResumePreviewActivity;
import com.cts.recruit.beans.ResumeBean;
import com.cts.recruit.dialogs.Ok_Cancel_Dialog;
import com.cts.recruit.fragments.ResumeFragment;
import com.cts.recruit.utils.PhoneInfo;
import com.cts.recruit.utils.UserInfo;
import com.cts.recruit.utils.Util;
import com.cts.recruit.views.RoundProgressBar;
import com.hao.finaldb.FinalDb;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ResumeAdapter extends BaseAdapter {
	private Context mContext;
	private RotateAnimation mRotateAnimation;
	/**
	 * The constructor replaces this list with the caller's own reference, so getRemove changes the
	 * caller's list as well.
	 */
	private List<ResumeBean> dataresume = new ArrayList<ResumeBean>();
	/**
	 * Indexed by row position in getView, so the array passed in must be at least as long as the
	 * resume list; the initial five-slot array is always replaced by the constructor.
	 */
	private boolean[] defaults = new boolean[5];
	public TelephonyManager telephonyManager;
	public AQuery mAq;
	public FinalDb mDb;
	/**
	 * Snapshot of the session id taken at construction; the click handlers test this copy, while
	 * request parameters read UserInfo.getSid again at send time.
	 */
	String sid = "";

	/**
	 * Holder of whichever row getView bound most recently; it is a shared field, not a per-row
	 * value.
	 */
	ViewHolder mHolder;
	Ok_Cancel_Dialog dialog;
	/**
	 * Keeps the last decoded bitmap, so showHead returns the previous image when the requested
	 * file does not exist.
	 */
	private Bitmap bm;

	public ResumeAdapter(Context context, List<ResumeBean> dataresume,
			boolean[] defaults) {
		mContext = context;
		this.dataresume = dataresume;
		this.defaults = defaults;
		telephonyManager = (TelephonyManager) mContext
				.getSystemService(Context.TELEPHONY_SERVICE);
		mAq = new AQuery(mContext);
		mDb = FinalDb.create(mContext, "recruit", true);
		sid = UserInfo.getSid(mContext);
	}

	@Override
	public int getCount() {
		return dataresume.size();
	}

	@Override
	public Object getItem(int position) {
		return dataresume.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids of later rows shift down by one after getRemove.
		return position;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = convertView;
		// A fresh row is inflated and its views are looked up once; recycled rows reuse the holder
		// stored in their tag.
		if (view == null) {
			view = LayoutInflater.from(mContext).inflate(R.layout.item_resume,
					null);
			mHolder = new ViewHolder();
			mHolder.tv_work_position = (TextView) view
					.findViewById(R.id.tv_work_position);
			mHolder.tv_position = (TextView) view.findViewById(R.id.tv_position);
			mHolder.tv_area = (TextView) view.findViewById(R.id.tv_area);
			mHolder.tv_grade = (TextView) view.findViewById(R.id.tv_grade);
			mHolder.tv_refresh = (TextView) view.findViewById(R.id.tv_refresh);
			mHolder.tv_modify = (TextView) view.findViewById(R.id.tv_modify);
			mHolder.tv_default = (TextView) view.findViewById(R.id.tv_default);
			mHolder.tv_delete = (TextView) view.findViewById(R.id.tv_delete);
			mHolder.tv_position_count = (TextView) view
					.findViewById(R.id.tv_position_count);
			mHolder.tv_conform_count = (TextView) view
					.findViewById(R.id.tv_conform_count);
			mHolder.lv_modify = (LinearLayout) view.findViewById(R.id.lv_modify);
			mHolder.lv_delete = (LinearLayout) view.findViewById(R.id.lv_delete);
			mHolder.lv_default = (LinearLayout) view
					.findViewById(R.id.lv_default);
			mHolder.lv_refresh = (LinearLayout) view
					.findViewById(R.id.lv_refresh);
			mHolder.iv_modify = (ImageView) view.findViewById(R.id.iv_modify);
			mHolder.iv_delete = (ImageView) view.findViewById(R.id.iv_delete);
			mHolder.cv_default = (CheckBox) view.findViewById(R.id.cv_default);
			mHolder.iv_refresh = (ImageView) view.findViewById(R.id.iv_refresh);
			mHolder.iv_refreshs = (ImageView) view.findViewById(R.id.iv_refreshs);
			mHolder.lv_seeresume = (LinearLayout) view
					.findViewById(R.id.lv_seeresume);
			mHolder.v_xian = view.findViewById(R.id.v_xian);
			mHolder.iv_open = (ImageView) view.findViewById(R.id.iv_open);

			mHolder.mRoundProgressBar2 = (RoundProgressBar) view
					.findViewById(R.id.roundProgressBar2);

			mHolder.lv_pot_count = (LinearLayout) view
					.findViewById(R.id.lv_pot_count);
			mHolder.resume_open_box = (TextView) view
					.findViewById(R.id.resume_open_box);

			mHolder.resume_open = (LinearLayout) view
					.findViewById(R.id.resume_open);
			// Storing the holder lets the else branch skip every findViewById call when a row is
			// recycled.
			view.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) view.getTag();
		}

		mHolder.tv_area.setText(dataresume.get(position).getResumename());
		// The checkbox state comes from the parallel defaults array, not from the ResumeBean
		// itself.
		mHolder.cv_default.setChecked(defaults[position]);

		// Type 1 rows hide delete and use the CreateSlightResumeActivity and
		// SlightResumePreviewActivity screens; only types above 1 get delete and refresh handlers.
		if (dataresume.get(position).getResumetype() == 1) {
			mHolder.lv_delete.setVisibility(View.GONE);
			mHolder.lv_refresh.setOnClickListener(null); // a recycled row keeps no other resume's refresh
			mHolder.lv_modify.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (TextUtils.isEmpty(sid) || sid.equals("0")) {
						ResumeFragment.handler.sendEmptyMessage(7);
					} else {
						Intent datas = new Intent();
						datas.putExtra("resumeId", dataresume.get(position)
								.getResumeId());
						datas.setClass(mContext,
								CreateSlightResumeActivity.class);
						mContext.startActivity(datas);
					}
				}
			});

			mHolder.lv_seeresume.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (TextUtils.isEmpty(sid) || sid.equals("0")) {
						ResumeFragment.handler.sendEmptyMessage(7);
					} else {
						Intent datas = new Intent();
						datas.putExtra("resumeId", dataresume.get(position)
								.getResumeId());

						datas.putExtra("type","PREVIEW");
						datas.setClass(mContext,
								SlightResumePreviewActivity.class);
						mContext.startActivity(datas);
					}
				}
			});
			// Default selection is handled by ResumeFragment, keyed by the row position captured
			// when the row was bound.
			mHolder.lv_default.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					ResumeFragment.setDefault(position);
				}
			});

			if (dataresume.get(position).getCopen().equals("1")) {
				mHolder.iv_open.setImageResource(R.drawable.open);
			} else {
				mHolder.iv_open.setImageResource(R.drawable.close);
			}
		}

		// Every listener here captures the final position, so a click acts on whatever resume sits
		// at that index in dataresume when it fires.
		if (dataresume.get(position).getResumetype() > 1) {
			mHolder.lv_delete.setVisibility(View.VISIBLE);
			mHolder.lv_modify.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (TextUtils.isEmpty(sid) || sid.equals("0")) {
						ResumeFragment.handler.sendEmptyMessage(7);
					} else {
						Intent datas = new Intent();
						datas.putExtra("resumeId", dataresume.get(position)
								.getResumeId());
						datas.putExtra("type","MODIFY");
						datas.setClass(mContext, MyResumeActivity.class);
						mContext.startActivity(datas);
					}
				}
			});

			mHolder.lv_seeresume.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					if (TextUtils.isEmpty(sid) || sid.equals("0")) {
						ResumeFragment.handler.sendEmptyMessage(7);
					} else {
						Intent datas = new Intent();
						datas.putExtra("resumeId", dataresume.get(position)
								.getResumeId());
						datas.putExtra("type","PREVIEW");
						datas.setClass(mContext, ResumePreviewActivity.class);
						mContext.startActivity(datas);
					}
				}
			});
			mHolder.lv_default.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					ResumeFragment.setDefault(position);
				}
			});

			if (dataresume.get(position).getCopen().equals("1")) {
				mHolder.iv_open.setImageResource(R.drawable.open);
			} else {
				mHolder.iv_open.setImageResource(R.drawable.close);
			}

			mHolder.lv_delete.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (TextUtils.isEmpty(sid) || sid.equals("0")) {
						ResumeFragment.handler.sendEmptyMessage(7);
					} else {
						// A new dialog is built on each click and kept in the field, so the
						// confirm handler dismisses the dialog opened most recently.
						dialog = new Ok_Cancel_Dialog(mContext);
						dialog.setMessage("确定要删除这份简历吗？");
						dialog.setOnConfirmClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								JSONObject param = new JSONObject();
								try {
									param.put("resumeId", dataresume.get(
											position).getResumeId());
								} catch (JSONException e) {
									e.printStackTrace();
								}
								// The server receives three form fields: data as a JSON string
								// holding resumeId, the device IMEI, and the session id read fresh
								// from UserInfo.
								HashMap<String, Object> params = new HashMap<String, Object>();
								params.put("data", param.toString());
								params.put("imei",
										telephonyManager.getDeviceId());
								params.put("sid",
										UserInfo.getSid(mContext));
								System.out.println(param.toString());
								// The "delete" type makes acquireData skip its spinner, so the
								// refresh views passed here are never touched.
								acquireData(params,
										"/personal/resume/delresfrommobile",
										position, "delete", mHolder.lv_refresh,
										mHolder.tv_refresh, mHolder.iv_refresh,
										mHolder.iv_refreshs);
								dialog.dismiss();
							}
						});
						dialog.show();
					}
				}
			});
			// The handler receives the clicked refresh row itself, so the lookups below resolve to
			// children of that row.
			mHolder.lv_refresh.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View view) {

					if (TextUtils.isEmpty(sid) || sid.equals("0")) {
						ResumeFragment.handler.sendEmptyMessage(7);
					} else {
						JSONObject param = new JSONObject();
						try {
							param.put("resumeId", dataresume.get(position)
									.getResumeId());
						} catch (JSONException e) {
							e.printStackTrace();
						}
						HashMap<String, Object> params = new HashMap<String, Object>();
						params.put("data", param.toString());
						params.put("imei", telephonyManager.getDeviceId());
						params.put("sid", UserInfo.getSid(mContext));
						System.out.println(param.toString());
						ViewHolder mHolder = new ViewHolder(); // this row's own views, not the holder bound last
						mHolder.tv_refresh = (TextView) view
								.findViewById(R.id.tv_refresh);
						mHolder.lv_refresh = (LinearLayout) view
								.findViewById(R.id.lv_refresh);
						mHolder.iv_refresh = (ImageView) view
								.findViewById(R.id.iv_refresh);
						mHolder.iv_refreshs = (ImageView) view
								.findViewById(R.id.iv_refreshs);
						acquireData(params,
								"/personal/resume/refreshresfrommobile",
								position, "refresh", mHolder.lv_refresh,
								mHolder.tv_refresh, mHolder.iv_refresh,
								mHolder.iv_refreshs);

					}
				}
			});

		}

		// The score string must parse as an int or binding fails with NumberFormatException; for
		// example, "75" shows "75%" and a progress of 75.
		int score = Integer.parseInt(dataresume.get(position).getScore());
		// This runs after the click listeners are attached, because setOnClickListener makes a
		// view clickable again and would undo the disabling that getCheck applies to low scores.
		getCheck(score, mHolder.lv_default, mHolder.lv_refresh,
				mHolder.tv_default, mHolder.tv_refresh, mHolder.cv_default,
				mHolder.iv_refresh);

		mHolder.tv_grade.setText(score + "%");
		mHolder.tv_position_count.setText(dataresume.get(position)
				.getPositiontcount() + "");
		mHolder.tv_conform_count.setText(dataresume.get(position)
				.getConditioncount() + "");
		mHolder.tv_position.setText(dataresume.get(position).getJobarea());
		mHolder.tv_work_position.setText(dataresume.get(position)
				.getSeekPosition());
		mHolder.mRoundProgressBar2.setProgress(score);
		if (dataresume.get(position).getCopen().equals("1")) {// 1为，0否
			mHolder.iv_open.setImageResource(R.drawable.open);
		} else {
			mHolder.iv_open.setImageResource(R.drawable.close);
		}

		// The tag records the current open state as "1" or "0" so the click handler below can
		// decide which state to request.
		if ("1".equals(dataresume.get(position).getCopen())) {
			mHolder.resume_open_box.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.checkbox_checked, 0, 0, 0);
			mHolder.resume_open_box.setTag("1");
		} else {
			mHolder.resume_open_box.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.checkbox_normal, 0, 0, 0);
			mHolder.resume_open_box.setTag("0");
		}
		
		
		
		// The URL and drawable chosen on click are kept in fields of this listener so the
		// asynchronous callback can read bgRes once the response arrives.
		mHolder.resume_open.setOnClickListener(new OnClickListener() {
			String urlString = "";
			int dateType;
			int bgRes;

			@Override
			public void onClick(final View v) {

				// The box's tag holds the current open state; request the opposite one
				if ("0".equals(v.findViewById(R.id.resume_open_box).getTag())) {
					urlString = "https://www.jobsite.example/service/resume/changeopens?sid="
							+ UserInfo.getSid(mContext)
							+ "&imei="
							+ new PhoneInfo(mContext).getDeviceId()
							+ "&data=1&resumeid="
							+ dataresume.get(position).getResumeId();
					bgRes = R.drawable.checkbox_checked;
					// The tag flips at once, while the drawable changes only when the server
					// reports success, so a repeated click always requests the opposite of the
					// last request.
					v.findViewById(R.id.resume_open_box).setTag("1");
					dateType = 1;
				} else {
					urlString = "https://www.jobsite.example/service/resume/changeopens?sid="
							+ UserInfo.getSid(mContext)
							+ "&imei="
							+ new PhoneInfo(mContext).getDeviceId()
							+ "&data=0&resumeid="
							+ dataresume.get(position).getResumeId();
					bgRes = R.drawable.checkbox_normal;
					v.findViewById(R.id.resume_open_box).setTag("0");
					dateType = 0;
				}

				// Without a params map, AQuery issues a GET with everything encoded in the query
				// string, and its callback runs on the UI thread.
				mAq.ajax(urlString,
						JSONObject.class, new AjaxCallback<JSONObject>() {
							public void callback(String url, JSONObject object,
									AjaxStatus status) {
								System.out.println(url);
								System.out.println(object);
								if (object != null) {
									try {
										// Only a true "result" updates the checkbox drawable and
										// notifies the listener; the server's "info" text is shown
										// either way.
										if (object.getBoolean("result")) {
											((TextView) v
													.findViewById(R.id.resume_open_box))
													.setCompoundDrawablesWithIntrinsicBounds(
															bgRes, 0, 0, 0);
											if (mInitUiListener != null) {
												mInitUiListener.init();
											}

										}
										Toast.makeText(mContext,
												object.getString("info"),
												Toast.LENGTH_SHORT).show();
									} catch (JSONException e) {
										e.printStackTrace();
									}
								}

								super.callback(url, object, status);
							}
						});

			
				
				
			}
		});

		return view;
	}

	/**
	 * Only the data changes here; the row stays on screen until the list is refreshed, which
	 * acquireData triggers by sending handler messages after a delete.
	 */
	public void getRemove(int num) {
		dataresume.remove(num);
	}

	/**
	 * Decodes the image at full size when the file exists; otherwise it returns whatever bitmap
	 * was decoded last, or null if none was.
	 */
	public Bitmap showHead(String filepath) {
		File file = new File(filepath);
		if (file.exists()) {
			bm = BitmapFactory.decodeFile(filepath);
		}
		return bm;
	}

	public void progress(int progress) {

	}

	/**
	 * Toggles the given checkbox to the opposite of its current checked state.
	 */
	public void getCheck(CheckBox cv) {
		boolean check = cv.isChecked();
		if (check) {
			cv.setChecked(false);
		} else {
			cv.setChecked(true);
		}
	}

	/**
	 * Callback invoked after the server confirms a change to a resume's open state, so the owner
	 * can reload its UI.
	 */
	public interface InitUiListener {
		public void init();
	}

	public InitUiListener mInitUiListener;

	/**
	 * Only one listener is kept; each call replaces the previous one.
	 */
	public void setOnInitUiListener(InitUiListener l) {
		mInitUiListener = l;
	}

	// Resumes scoring below 60 get greyed-out, non-clickable default/refresh actions
	public void getCheck(int score, View ld, View lr, TextView td,
			TextView tr, CheckBox c, ImageView ir) {

		// The threshold is strict: a score of 59 greys out the default and refresh actions and
		// unchecks the box, while 60 restores item_bg backgrounds and blue text.
		if (score < 60) {
			ld.setBackgroundColor(mContext.getResources().getColor(R.color.white));
			lr.setBackgroundColor(mContext.getResources().getColor(R.color.white));
			td.setTextColor(mContext.getResources().getColor(R.color.all_cacaca));
			tr.setTextColor(mContext.getResources().getColor(R.color.all_cacaca));

			c.setClickable(false);
			c.setChecked(false);
			ld.setClickable(false);
			ir.setImageResource(R.drawable.shuaxin);
		} else {
			ld.setBackgroundResource(R.drawable.item_bg);
			lr.setBackgroundResource(R.drawable.item_bg);
			td.setTextColor(mContext.getResources().getColor(R.color.blue_deep));
			tr.setTextColor(mContext.getResources().getColor(R.color.blue_deep));

			ld.setClickable(true);
			ir.setImageResource(R.drawable.shuaxinxuanze);
		}
	}

	/**
	 * Sends params to the site path given in url and reports the outcome with a toast. For every
	 * type except "delete", the row background turns white and the static refresh icon is swapped
	 * for a spinning loading icon until the response arrives. On a true "result" with type
	 * "delete", the item is removed and the fragment's handler receives messages 0 and 4.
	 */
	public void acquireData(HashMap<String, Object> params, final String url,
			final int position, final String type, final LinearLayout refreshRow,
			final TextView refreshTime, final ImageView refreshIcon, final ImageView loadingIcon) {
		System.out.println(params.toString());
		if (!type.equals("delete")) {
			refreshRow.setBackgroundColor(mContext.getResources().getColor(R.color.white));
			mRotateAnimation = (RotateAnimation) AnimationUtils.loadAnimation(
					mContext, R.anim.rotate_load_more);
			loadingIcon.setVisibility(View.VISIBLE);
			loadingIcon.setImageResource(R.drawable.progres_r);
			refreshIcon.setVisibility(View.GONE);
			loadingIcon.startAnimation(mRotateAnimation);
		}

		// Because a params map is supplied, AQuery sends these fields as a POST form to the fixed
		// host plus the given path.
		mAq.ajax("https://www.jobsite.example" + url, params, JSONObject.class,
				new AjaxCallback<JSONObject>() {
					@Override
					public void failure(int code,
							String message) {
						System.out.println(code);
						System.out.println(message);
						super.failure(code, message);
					}

					public void callback(String url, JSONObject object,
							AjaxStatus status) {
						System.out.println("url:" + url);
						System.out.println("object:" + object);

						// A null object means no parseable JSON came back, and the generic network
						// error text is shown instead of the server's "msg".
						if (object != null) {
							try {
								if (object.getBoolean("result")) {
									// Removal uses the position captured when the request was
									// made, so it assumes the list was not reordered while the
									// request was pending.
									if (type.equals("delete")) {
										getRemove(position);

										ResumeFragment.handler
												.sendEmptyMessage(0);
										ResumeFragment.handler
												.sendEmptyMessage(4);
									}

									Toast.makeText(mContext,
											object.getString("msg"),
											Toast.LENGTH_LONG).show();
								} else {
									Toast.makeText(mContext,
											object.getString("msg"),
											Toast.LENGTH_LONG).show();
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						} else {
							Toast.makeText(mContext, Util.NETWORK_ERROR,
									Toast.LENGTH_LONG).show();
						}
						// Restores the row for non-delete calls regardless of outcome, hiding the
						// loading icon and showing the refresh icon again.
						if (!type.equals("delete")) {
							refreshRow.setBackgroundResource(R.drawable.item_bg);
							loadingIcon.setVisibility(View.GONE);
							loadingIcon.setImageResource(mContext.getResources().getColor(
									R.color.transparent));
							refreshIcon.setVisibility(View.VISIBLE);
						}
						super.callback(url, object, status);
					}
				});

	}

	/**
	 * Caches one row's child views so recycled rows avoid repeated findViewById lookups; an
	 * instance is stored in each row's tag.
	 */
	static class ViewHolder {
		ImageView iv_modify, iv_delete;
		TextView tv_work_position, tv_position, tv_area, tv_grade, tv_refresh,
				tv_modify, tv_default, tv_delete, tv_position_count,
				tv_conform_count;
		CheckBox cv_default;
		LinearLayout lv_modify, lv_delete, lv_refresh, lv_default, lv_pot_count,
				lv_seeresume;
		ImageView iv_refresh, iv_refreshs;
		View v_xian;
		ImageView iv_open;
		RoundProgressBar mRoundProgressBar2;
		TextView resume_open_box;
		LinearLayout resume_open;
	}

}
