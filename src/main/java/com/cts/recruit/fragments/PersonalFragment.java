/*
 * Shows the personal center tab in one of two panels, chosen by the stored sid: a login and
 * register panel when it is "0", otherwise the nickname, avatar and counters panel. refresh runs
 * whenever the fragment becomes visible, through onResume or onHiddenChanged. For a signed-in user
 * it sends one AQuery request, and the reply's "data" object becomes a PersonalBean whose values
 * setCounters writes into the counter texts. The loading flag is shared between those triggers and
 * the callback and keeps overlapping refreshes to one request. Each clickable row opens its own
 * activity; login and nickname changes come back through onActivityResult so the panel updates.
 */
package com.cts.recruit.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.cts.recruit.CenterLoginActivity;
import com.cts.recruit.CenterRegisterActivity;
import com.cts.recruit.HotWorkFragmentActivity;
import com.cts.recruit.PersonalCommentActivity;
import com.cts.recruit.PersonalMyMessageFragmentActivity;
import com.cts.recruit.PersonalReceiveInviteActivity;
import com.cts.recruit.PersonalSettingActivity;
import com.cts.recruit.PersonalTalentInviteFragmentActivity;
import com.cts.recruit.R;
import com.cts.recruit.TalentBiddingActivity;
import com.cts.recruit.UserChangeNickActivity;
import com.cts.recruit.UserSafeActivity;
import com.cts.recruit.base.BaseFragment;
import com.cts.recruit.beans.PersonalBean;
import com.cts.recruit.jenn.AsynTaskHttpPost;
import com.cts.recruit.jenn.JsonPull;
import com.cts.recruit.utils.PhoneInfo;
import com.cts.recruit.utils.UserInfo;
import com.cts.recruit.utils.Util;

import java.util.Date;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * 个人中心：未登录时登录、注册；登录后昵称、头像、各项统计及各功能入口
 */
public class PersonalFragment extends BaseFragment implements
		View.OnClickListener {
	/**
	 * Exactly one of these two is visible at a time, chosen by refresh from the stored sid.
	 */
	private LinearLayout personal_login_layout, personal_info_layout;
	private ImageView personal_portrait;
	private TextView personal_nick;
	private TextView personal_msg_sum; // 未读消息
	private TextView personal_invite_sum; // 收到面试、已面试
	private TextView personal_comment_sum; // 评论、未读评论
	private TextView personal_collect_sum; // 收藏职位
	private TextView personal_talent_invite_sum; // 高薪邀请
	/** 个人中心数据请求中，避免重复请求 */
	private boolean loading = false;

	/**
	 * Only finds views here; click listeners are attached later in onActivityCreated through
	 * initLsnr, and data loads only on resume or unhide.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.fragment_personal, null);
		personal_login_layout = (LinearLayout) mView
				.findViewById(R.id.personal_login_layout);
		personal_info_layout = (LinearLayout) mView
				.findViewById(R.id.personal_info_layout);
		personal_portrait = (ImageView) mView
				.findViewById(R.id.personal_portrait);
		personal_nick = (TextView) mView.findViewById(R.id.personal_nick);
		personal_msg_sum = (TextView) mView.findViewById(R.id.personal_msg_sum);
		personal_invite_sum = (TextView) mView
				.findViewById(R.id.personal_invite_sum);
		personal_comment_sum = (TextView) mView
				.findViewById(R.id.personal_comment_sum);
		personal_collect_sum = (TextView) mView
				.findViewById(R.id.personal_collect_sum);
		personal_talent_invite_sum = (TextView) mView
				.findViewById(R.id.personal_talent_invite_sum);
		return mView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initLsnr();
	}

	private void initLsnr() {
		mView.findViewById(R.id.personal_login).setOnClickListener(this);
		mView.findViewById(R.id.personal_register).setOnClickListener(this);
		mView.findViewById(R.id.personal_msg).setOnClickListener(this);
		mView.findViewById(R.id.personal_invite).setOnClickListener(this);
		mView.findViewById(R.id.personal_comment).setOnClickListener(this);
		mView.findViewById(R.id.personal_collect).setOnClickListener(this);
		mView.findViewById(R.id.personal_employ).setOnClickListener(this);
		mView.findViewById(R.id.personal_change_nick).setOnClickListener(this);
		mView.findViewById(R.id.personal_safe).setOnClickListener(this);
		mView.findViewById(R.id.personal_talent_invite).setOnClickListener(this);
		mView.findViewById(R.id.personal_bidding).setOnClickListener(this);
		mView.findViewById(R.id.personal_setting).setOnClickListener(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		// 从设置（注销）、注册等页面返回时刷新
		if (!isHidden()) {
			refresh();
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {
			refresh();
		}
	}

	/**
	 * 按登录状态显示，登录后取个人中心数据
	 */
	private void refresh() {
		// A sid of "0" is the signed-out value; getSid must not return null here, since equals is
		// called on its result.
		if (UserInfo.getSid(mContext).equals("0")) {
			personal_login_layout.setVisibility(View.VISIBLE);
			personal_info_layout.setVisibility(View.GONE);
			// Resets the counters to what a fresh PersonalBean yields, so the signed-out view does
			// not keep the previous account's numbers.
			setCounters(new PersonalBean());
		} else {
			personal_login_layout.setVisibility(View.GONE);
			personal_info_layout.setVisibility(View.VISIBLE);
			personal_nick.setText(UserInfo.getUserName(mContext));
			// Clears the old avatar first, so an account without a picture, or whose picture is
			// still loading, does not show the previous image.
			personal_portrait.setImageBitmap(null);
			String portrait = UserInfo.getUserImg(mContext);
			// An empty value or "0" means no picture, and the view stays blank.
			if (!TextUtils.isEmpty(portrait) && !portrait.equals("0")) {
				mAq.id(personal_portrait).image(portrait);
			}
			getPersonCenter();
		}
	}

	private void getPersonCenter() {
		// Drops a refresh that arrives while a request is in flight; the callback resets the flag
		// on every outcome, network failure included, so the next refresh can send again.
		if (loading) {
			return;
		}
		loading = true;
		HashMap<String, String> params = new HashMap<String, String>();
		// The current time in milliseconds since the epoch, as a decimal string, taken anew for
		// each request.
		params.put("timestamp", new Date().getTime() + "");
		params.put("source", AsynTaskHttpPost.source);
		params.put("imei", new PhoneInfo(mContext).getDeviceId());
		params.put("sid", UserInfo.getSid(mContext));
		mAq.ajax(AsynTaskHttpPost.URL_PERSONAL, params, JSONObject.class,
				new AjaxCallback<JSONObject>() {

					@Override
					public void callback(String url, JSONObject object,
							AjaxStatus status) {
						loading = false;
						// A null object means no JSON came back; then only a toast shows and the
						// counters keep their values.
						if (object != null) {
							// A reply without a "data" object leaves the counters as they were.
							if (object.optJSONObject("data") != null) {
								setCounters(JsonPull.getPersonalBean(object));
							}
						} else {
							Toast.makeText(mContext, Util.NETWORK_ERROR,
									Toast.LENGTH_SHORT).show();
						}
						super.callback(url, object, status);
					}
				});
	}

	/**
	 * Builds each text by string concatenation; for example 2 invites and 1 interview give "2个邀请
	 * 已面试1", and 3 unread messages give "3条未读".
	 */
	private void setCounters(PersonalBean bean) {
		personal_msg_sum.setText(bean.getMsg_unread_sum() + "条未读");
		personal_invite_sum.setText(bean.getInvite_receive_sum() + "个邀请  已面试"
				+ bean.getInterview_sum());
		personal_comment_sum.setText(bean.getComment_sum() + "条  未读"
				+ bean.getComment_read_sum());
		personal_collect_sum.setText(bean.getCollect_position() + "个");
		personal_talent_invite_sum.setText("高薪邀请" + bean.getInvite_heigh_salary());
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed returns change nothing.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case Util.PERSONAL_TO_LOGIN:
				// A successful login refreshes at once; if the following onResume also calls
				// refresh, the loading flag stops it from sending a second request while this one
				// is open.
				refresh();
				break;
			case Util.ACCOUNT_TO_CHANGENICK:
				// Shows the new nickname straight from the returned "nick" extra, without asking
				// the server again.
				personal_nick.setText(data.getStringExtra("nick"));
				break;
			default:
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		// One Intent serves every branch; setClass picks the target, and only the branches that
		// add extras change it further.
		Intent intent = new Intent();
		switch (v.getId()) {
		// 登录
		case R.id.personal_login:
			startActivityForResult(intent.setClass(mContext,
					CenterLoginActivity.class), Util.PERSONAL_TO_LOGIN);
			break;
		// 注册
		case R.id.personal_register:
			startActivity(intent.setClass(mContext,
					CenterRegisterActivity.class));
			break;
		// 站内消息
		case R.id.personal_msg:
			startActivity(intent.setClass(mContext,
					PersonalMyMessageFragmentActivity.class));
			break;
		// 收到面试
		case R.id.personal_invite:
			startActivity(intent.setClass(mContext,
					PersonalReceiveInviteActivity.class));
			break;
		// 我的评论
		case R.id.personal_comment:
			startActivity(intent.setClass(mContext,
					PersonalCommentActivity.class));
			break;
		// 收藏的职位
		case R.id.personal_collect:
			// The collected and applied branches open the same activity, and this "only" extra is
			// the sole difference between them.
			intent.putExtra("only", "collectOnly");
			startActivity(intent.setClass(mContext,
					HotWorkFragmentActivity.class));
			break;
		// 投递的职位
		case R.id.personal_employ:
			intent.putExtra("only", "employOnly");
			startActivity(intent.setClass(mContext,
					HotWorkFragmentActivity.class));
			break;
		// 修改昵称
		case R.id.personal_change_nick:
			// Passes the nickname as currently shown, which comes from the last refresh or the
			// last change result.
			intent.putExtra("nickname", personal_nick.getText().toString());
			startActivityForResult(intent.setClass(mContext,
					UserChangeNickActivity.class), Util.ACCOUNT_TO_CHANGENICK);
			break;
		// 账户安全
		case R.id.personal_safe:
			startActivity(intent.setClass(mContext, UserSafeActivity.class));
			break;
		// 人才邀请&被邀面试
		case R.id.personal_talent_invite:
			startActivity(intent.setClass(mContext,
					PersonalTalentInviteFragmentActivity.class));
			break;
		// 人才竞价
		case R.id.personal_bidding:
			startActivity(intent.setClass(mContext,
					TalentBiddingActivity.class));
			break;
		// 设置
		case R.id.personal_setting:
			startActivity(intent.setClass(mContext,
					PersonalSettingActivity.class));
			break;
		default:
			break;
		}
	}

}
