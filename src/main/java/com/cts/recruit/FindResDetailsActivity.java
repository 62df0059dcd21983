/*
 * Shows one job position, chosen by the "positionId" extra, with its company details and photos.
 * From here the user can apply, toggle the favourite, call the contact phone or open the comment
 * screen. onCreate binds the views, installs the static handler and fetches the details; the
 * callback fills mBean and phone, and showDetails renders them. Applying and favouriting need a
 * logged-in user, otherwise toLogin offers the login screen. mBean stays null until the fetch
 * succeeds, so the handler and the favourite action check it first.
 */
package com.cts.recruit;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.cts.recruit.base.BaseActivity;
import com.cts.recruit.beans.CompanyPic;
import com.cts.recruit.beans.FindResDetailsBean;
import com.cts.recruit.dialogs.Ok_Cancel_Dialog;
import com.cts.recruit.utils.PhoneInfo;
import com.cts.recruit.utils.UserInfo;
import com.cts.recruit.utils.Util;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 职位详情：一个职位及其所属公司，可申请、收藏、拨打电话、写点评、查看企业照片
 */
public class FindResDetailsActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Message 1 marks the position as applied (已申请).
	 */
	public static Handler handler;

	/**
	 * Taken from the intent and sent with the details request, the application and the favourite
	 * toggle. It is also handed to the comment screen.
	 */
	private String positionId;
	/**
	 * Null until getDetails succeeds; the handler and collect both depend on it.
	 */
	private FindResDetailsBean mBean;
	// 联系电话，详情里 phone_number 的值
	private String phone;

	private TextView tv_details_name, tv_details_salary, tv_details_time,
			tv_details_info, tv_details_welfare, tv_details_desc,
			tv_details_contact, tv_details_company, tv_details_company_info,
			tv_details_company_loc, tv_details_company_desc;
	private LinearLayout ll_details_company_pic;
	private Button bt_details_send, bt_details_collect;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_find_res_details);
		positionId = getIntent().getStringExtra("positionId");
		initUI();

		// Reassigned by every onCreate, so the static field points at the latest instance's
		// handler. Its messages run on the main thread that created it.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				// Records the applied state in mBean when it has loaded, and disables the button
				// as 已申请 so it cannot be pressed again on this screen.
				case 1:
					if (mBean != null) {
						mBean.setIs_employ(1);
					}
					bt_details_send.setText("已申请");
					bt_details_send.setEnabled(false);
					break;
				default:
					break;
				}
			}
		};

		getDetails();
	}

	private void initUI() {
		tv_details_name = (TextView) findViewById(R.id.tv_details_name);
		tv_details_salary = (TextView) findViewById(R.id.tv_details_salary);
		tv_details_time = (TextView) findViewById(R.id.tv_details_time);
		tv_details_info = (TextView) findViewById(R.id.tv_details_info);
		tv_details_welfare = (TextView) findViewById(R.id.tv_details_welfare);
		tv_details_desc = (TextView) findViewById(R.id.tv_details_desc);
		tv_details_contact = (TextView) findViewById(R.id.tv_details_contact);
		tv_details_company = (TextView) findViewById(R.id.tv_details_company);
		tv_details_company_info = (TextView) findViewById(R.id.tv_details_company_info);
		tv_details_company_loc = (TextView) findViewById(R.id.tv_details_company_loc);
		tv_details_company_desc = (TextView) findViewById(R.id.tv_details_company_desc);
		ll_details_company_pic = (LinearLayout) findViewById(R.id.ll_details_company_pic);
		bt_details_send = (Button) findViewById(R.id.bt_details_send);
		bt_details_collect = (Button) findViewById(R.id.bt_details_collect);

		bt_details_send.setOnClickListener(this);
		bt_details_collect.setOnClickListener(this);
		findViewById(R.id.bt_details_call).setOnClickListener(this);
		findViewById(R.id.bt_details_comment).setOnClickListener(this);
	}

	/**
	 * 获取职位详情
	 */
	private void getDetails() {
		Util.startProgressDialog(mContext, "加载中...", true);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("positionId", positionId);
		// The sid is read and sent even when no user is logged in.
		params.put("sid", UserInfo.getSid(mContext));
		params.put("imei", new PhoneInfo(mContext).getDeviceId());
		params.put("source", "mobileapp");
		params.put("timestamp", new Date().getTime() + "");
		mAq.ajax("https://www.jobsite.example/service/job/getPositionDetail", params, JSONObject.class,
				new AjaxCallback<JSONObject>() {
					@Override
					public void callback(String url, JSONObject object, AjaxStatus status) {
						Util.stopProgressDialog();
						if (object != null) {
							try {
								if (object.getString("status").equals("9999")) {
									JSONObject data = object.getJSONObject("data");
									// fastjson maps the whole data object onto FindResDetailsBean.
									// The phone is read separately from the raw JSON with
									// optString, which gives "" when phone_number is absent; the
									// call button treats "" as no number.
									mBean = JSON.parseObject(data.toString(), FindResDetailsBean.class);
									phone = data.optString("phone_number");
									showDetails();
								} else {
									Toast.makeText(mContext, object.optString("msg"), Toast.LENGTH_SHORT).show();
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						} else {
							Toast.makeText(mContext, "您的网络不给力...请稍后再试...", Toast.LENGTH_SHORT).show();
						}
						super.callback(url, object, status);
					}
				});
	}

	private void showDetails() {
		tv_details_name.setText(mBean.getPosition_name());
		String salary = mBean.getPosition_salary();
		// A salary of "面议" shows alone; any other value gets the unit, e.g. "5000" renders as an
		// orange 5000 followed by 元/月.
		String negotiate = "面议".equals(salary) ? "" : "元/月";
		tv_details_salary.setText(Html.fromHtml("<font color=\"#FF8C29\">" + salary + "</font>" + negotiate));
		tv_details_time.setText("发布时间：" + mBean.getPosition_time() + "  浏览：" + mBean.getPosition_browse());
		tv_details_info.setText("招聘人数：" + mBean.getInvite_member()
				+ "\n学历：" + mBean.getPosition_education()
				+ "\n工作经验：" + mBean.getPosition_experience()
				+ "\n职位性质：" + mBean.getPosition_prop()
				+ "\n工作地区：" + mBean.getWork_area()
				+ "\n工作地点：" + mBean.getWork_loc());
		tv_details_welfare.setText("福利：" + mBean.getPosition_welfare());
		tv_details_desc.setText(mBean.getPosition_desc());
		tv_details_contact.setText("联系人：" + mBean.getContact_name() + "\n邮箱：" + mBean.getEmail());
		tv_details_company.setText(mBean.getCompany_name());
		tv_details_company_info.setText("性质：" + mBean.getCompany_nature() + "  规模：" + mBean.getCompany_scale());
		tv_details_company_loc.setText("地址：" + mBean.getCompany_loc());
		tv_details_company_desc.setText(mBean.getCompany_desc());

		if (mBean.getIs_employ() == 1) {
			// Reuses the handler's case 1 so the applied state is drawn in one place. The message
			// is queued and handled after showDetails returns.
			handler.sendEmptyMessage(1);
		}
		// 0 means not favourited; any other value shows as 已收藏.
		bt_details_collect.setText(mBean.getIs_favourite() == 0 ? "收藏" : "已收藏");

		// 企业照片，点击查看大图
		ll_details_company_pic.removeAllViews();
		List<CompanyPic> pics = mBean.getCompany_pic();
		if (pics != null) {
			// One 80dp square LayoutParams object is shared by every thumbnail. The right margin
			// is 5 raw pixels, not dp.
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(Util.dip2px(mContext, 80),
					Util.dip2px(mContext, 80));
			lp.rightMargin = 5;
			for (int i = 0; i < pics.size(); i++) {
				// Captured in each iteration, so each thumbnail opens its own picture; ViewImages
				// receives a single URL in "imgpaths".
				final String url = pics.get(i).getUrl();
				ImageView iv = new ImageView(mContext);
				iv.setLayoutParams(lp);
				iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
				ll_details_company_pic.addView(iv);
				mAq.id(iv).image(url);
				iv.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.putExtra("imgpaths", url);
						intent.setClass(mContext, ViewImages.class);
						startActivity(intent);
					}
				});
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_details_send:
			if (!UserInfo.isLogin(mContext)) {
				toLogin();
				break;
			}
			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("imei", new PhoneInfo(mContext).getDeviceId());
			params.put("sid", UserInfo.getSid(mContext));
			// The button is changed only when handler message 1 arrives, not on return from this
			// call.
			Util.sendResume(params, positionId, mContext);
			break;
		case R.id.bt_details_collect:
			if (!UserInfo.isLogin(mContext)) {
				toLogin();
				break;
			}
			// collect derives the toggle from mBean's state, so the button is ignored until the
			// details have loaded.
			if (mBean == null) {
				break;
			}
			collect();
			break;
		case R.id.bt_details_call:
			if (TextUtils.isEmpty(phone)) {
				Toast.makeText(mContext, "暂无联系电话", Toast.LENGTH_SHORT).show();
				break;
			}
			Util.callNumber(mContext, phone);
			break;
		case R.id.bt_details_comment:
			Intent intent = new Intent();
			// The comment screen receives the id under the lowercase key "positionid".
			intent.putExtra("positionid", positionId);
			intent.setClass(mContext, AddCommentActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	/**
	 * 收藏 / 取消收藏
	 */
	private void collect() {
		// A favourite of 0 sends type 1 (collect); any other value sends type 0 (cancel). The
		// variable is final, so the callback applies the same state it requested.
		final int favouriteType = (mBean.getIs_favourite() == 0 ? 1 : 0);
		// The parameters are appended to the URL as a GET query exactly as they are, with no
		// encoding step here.
		mAq.ajax("https://www.jobsite.example/service/job/collection"
				+ "?positionid=" + positionId
				+ "&imei=" + new PhoneInfo(mContext).getDeviceId()
				+ "&sid=" + UserInfo.getSid(mContext)
				+ "&type=" + favouriteType, JSONObject.class,
				new AjaxCallback<JSONObject>() {
					@Override
					public void callback(String url, JSONObject object, AjaxStatus status) {
						if (object != null) {
							try {
								if (object.getString("status").equals("9999")) {
									mBean.setIs_favourite(favouriteType);
									bt_details_collect.setText(favouriteType == 1 ? "已收藏" : "收藏");
								}
								// The msg is toasted whatever the status.
								Toast.makeText(mContext, object.getString("msg"), Toast.LENGTH_SHORT).show();
								// Even on a non-success status, this exact message means the
								// server already holds the favourite, so the local state is forced
								// to 1 to match.
								if (object.getString("msg").equals("你已经收藏过该职位")) {
									mBean.setIs_favourite(1);
									bt_details_collect.setText("已收藏");
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						} else {
							Toast.makeText(mContext, "您的网络不给力...请稍后再试...", Toast.LENGTH_SHORT).show();
						}
						super.callback(url, object, status);
					}
				});
	}

	/**
	 * 未登录时提示登录
	 */
	private void toLogin() {
		final Ok_Cancel_Dialog dialog = new Ok_Cancel_Dialog(mContext);
		dialog.setMessage("您还没有登录!");
		dialog.setLefttxt("取  消");
		dialog.setRighttxt("登  录");
		// The listener given to setOnConfirmClickListener only dismisses. The one given to
		// setOnClickListeners opens CenterLoginActivity without requesting a result, then
		// dismisses.
		dialog.setOnConfirmClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.setOnClickListeners(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent().setClass(mContext, CenterLoginActivity.class));
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	public void back(View view) {
		finish();
	}
}
