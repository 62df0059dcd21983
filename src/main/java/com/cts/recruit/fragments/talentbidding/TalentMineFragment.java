/*
 * Shows the signed-in user's bidding résumé, or prompts visitors to log in, register or sign up.
 * onActivityCreated looks up every widget in mView, wires the three buttons, then calls showMine.
 * showMine picks one of three panel states from stored user data: no session, a session with
 * UserInfo.isHeighSalary false, or a session with it true. Only the last state calls
 * getBiddingResume, whose asynchronous callback parses the response into a TalentMineBean and
 * fills the widgets. Login and register are started for a result, so a successful return reruns
 * showMine and can move the screen into the résumé state.
 */
package com.cts.recruit.fragments.talentbidding;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.cts.recruit.CenterLoginActivity;
import com.cts.recruit.CenterRegisterActivity;
import com.cts.recruit.R;
import com.cts.recruit.TalentsHaveResumeActivity;
import com.cts.recruit.base.BaseFragment;
import com.cts.recruit.beans.TalentMineBean;
import com.cts.recruit.utils.PhoneInfo;
import com.cts.recruit.utils.UserInfo;
import com.cts.recruit.utils.Util;

import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener; onClick dispatches by view id for the three buttons registered
 * in initLsnr.
 */
public class TalentMineFragment extends BaseFragment implements
		View.OnClickListener {
	/**
	 * Prompt panels toggled by showMine: mine_denglu appears only when there is no session,
	 * mine_baoming only for a session with isHeighSalary false, and mine_pingjia in both of those
	 * states.
	 */
	private RelativeLayout mine_baoming, mine_denglu;
	private ImageView mine_pingjia;
	private TextView mine_user_name; // 姓名
	private TextView mine_position_name; // 职位名称
	private TextView mine_gender; // 性别
	private TextView mine_age; // 年龄
	private TextView mine_edu; // 学历
	private TextView mine_exp; // 工作年限
	private TextView mine_salary, mine_salary1; // 期望薪酬
	private TextView mine_intent_area; // 期望工作地区
	private TextView mine_label1, mine_label2, mine_label3, mine_label4,
			mine_label5, mine_label6; // 标签
	private TextView mine_intent_position; // 期望职位
	private TextView mine_position_category; // 职位类别
	private TextView mine_work_area; // 工作地点
	private TextView mine_work_days; // 工作天数
	private TextView mine_welfare; // 工作福利
	private TextView mine_current_status; // 应聘状态
	private TextView mine_need_time; // 最晚入职
	private TextView mine_accommodation_req;
	private TextView mine_dev_direction;
	private TextView mine_other_req;
	private ImageView mine_head; // 头像
	/**
	 * mine_wode holds the résumé content and is visible only in the signed-up state. The two
	 * LinearLayouts receive one inflated row per work or project entry, and their RelativeLayout
	 * wrappers are hidden when the matching list is empty.
	 */
	private LinearLayout ll_talent_mine_company, ll_talent_mine_project,
			ll_preview_show, mine_wode;
	private RelativeLayout ll_talent_mine_company_layout,
			ll_talent_mine_project_layout, talent_mine_content_layout;
	private TextView tv_have_resume_preview_compensation;
	/**
	 * Companion views hidden together with their matching value field when that field comes back
	 * blank, e.g. none_6 with the intended area and none_1 with the intended position.
	 */
	private TextView none_6, none_1, none_2, none_8, none_9, none_11, none_12,
			none_13, none_14, none_100, none_101, none_102;
	private TextView tv_self_evaluation;
	
	/**
	 * Counters filled from the bean each time the résumé loads successfully.
	 */
	private TextView mine_invite, mine_browse, mine_comment, mine_favourite;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// mView is kept so that onActivityCreated and initLsnr, which run after this returns, can
		// look up widgets in it.
		mView = inflater.inflate(R.layout.fragment_talent_mine, null);
		return mView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Every lookup has to finish before showMine runs, because the résumé callback writes into
		// these fields.
		mine_denglu = (RelativeLayout) mView.findViewById(R.id.mine_denglu);
		mine_baoming = (RelativeLayout) mView.findViewById(R.id.mine_baoming);
		mine_pingjia = (ImageView) mView.findViewById(R.id.mine_pingjia);
		mine_user_name = (TextView) mView.findViewById(R.id.mine_user_name); // 姓名
		mine_position_name = (TextView) mView
				.findViewById(R.id.mine_position_name); // 职位名称
		mine_gender = (TextView) mView.findViewById(R.id.mine_gender);
		mine_age = (TextView) mView.findViewById(R.id.mine_age);
		mine_edu = (TextView) mView.findViewById(R.id.mine_edu);
		mine_exp = (TextView) mView.findViewById(R.id.mine_exp);
		mine_salary = (TextView) mView.findViewById(R.id.mine_salary);
		mine_intent_area = (TextView) mView.findViewById(R.id.mine_intent_area);
		mine_label1 = (TextView) mView.findViewById(R.id.mine_label1);
		mine_label2 = (TextView) mView.findViewById(R.id.mine_label2);
		mine_label3 = (TextView) mView.findViewById(R.id.mine_label3);
		mine_label4 = (TextView) mView.findViewById(R.id.mine_label4);
		mine_label5 = (TextView) mView.findViewById(R.id.mine_label5);
		mine_label6 = (TextView) mView.findViewById(R.id.mine_label6);

		mine_intent_position = (TextView) mView
				.findViewById(R.id.mine_intent_position);
		mine_position_category = (TextView) mView
				.findViewById(R.id.mine_position_category);
		mine_work_area = (TextView) mView.findViewById(R.id.mine_work_area);
		mine_salary1 = (TextView) mView.findViewById(R.id.mine_salary1);
		mine_work_days = (TextView) mView.findViewById(R.id.mine_work_days);
		mine_welfare = (TextView) mView.findViewById(R.id.mine_welfare);
		mine_current_status = (TextView) mView
				.findViewById(R.id.mine_current_status);
		mine_need_time = (TextView) mView.findViewById(R.id.mine_need_time);
		mine_accommodation_req = (TextView) mView
				.findViewById(R.id.mine_accommodation_req);
		mine_dev_direction = (TextView) mView
				.findViewById(R.id.mine_dev_direction);
		mine_other_req = (TextView) mView.findViewById(R.id.mine_other_req);
		mine_head = (ImageView) mView.findViewById(R.id.mine_head);
		ll_talent_mine_company = (LinearLayout) mView
				.findViewById(R.id.ll_talent_mine_company);
		ll_talent_mine_company_layout = (RelativeLayout) mView
				.findViewById(R.id.ll_talent_mine_company_layout);
		ll_talent_mine_project = (LinearLayout) mView
				.findViewById(R.id.ll_talent_mine_project);
		ll_talent_mine_project_layout = (RelativeLayout) mView
				.findViewById(R.id.ll_talent_mine_project_layout);
		ll_preview_show = (LinearLayout) mView
				.findViewById(R.id.ll_preview_show);
		talent_mine_content_layout = (RelativeLayout) mView
				.findViewById(R.id.talent_mine_content_layout);
		mine_wode = (LinearLayout) mView.findViewById(R.id.mine_wode);
		tv_have_resume_preview_compensation = (TextView) mView
				.findViewById(R.id.tv_have_resume_preview_compensation);
		none_6 = (TextView) mView.findViewById(R.id.none_6);
		none_1 = (TextView) mView.findViewById(R.id.none_1);
		none_2 = (TextView) mView.findViewById(R.id.none_2);
		none_8 = (TextView) mView.findViewById(R.id.none_8);
		none_9 = (TextView) mView.findViewById(R.id.none_9);
		none_11 = (TextView) mView.findViewById(R.id.none_11);
		none_12 = (TextView) mView.findViewById(R.id.none_12);
		none_13 = (TextView) mView.findViewById(R.id.none_13);
		none_14 = (TextView) mView.findViewById(R.id.none_14);
		none_100 = (TextView) mView.findViewById(R.id.none_100);
		none_101 = (TextView) mView.findViewById(R.id.none_101);
		none_102 = (TextView) mView.findViewById(R.id.none_102);

		tv_self_evaluation = (TextView) mView
				.findViewById(R.id.tv_self_evaluation);

		mine_invite = (TextView) mView.findViewById(R.id.mine_invite);
		mine_browse = (TextView) mView.findViewById(R.id.mine_browse);
		mine_comment = (TextView) mView.findViewById(R.id.mine_comment);
		mine_favourite = (TextView) mView.findViewById(R.id.mine_favourite);
		
		
		// Listeners are attached first; showMine may then start a network request whose callback
		// touches the fields looked up above.
		initLsnr();
		showMine();
	}

	/**
	 * A sid of "0" is treated as no session. For example, sid "0" shows only mine_denglu and
	 * mine_pingjia. A real sid with isHeighSalary true hides both prompt panels, shows mine_wode
	 * and requests the résumé.
	 */
	private void showMine() {
		// 判断是否登录
		if (UserInfo.getSid(mContext).equals("0")) {
			System.out.println("没登陆");
			mine_denglu.setVisibility(View.VISIBLE);
			mine_pingjia.setVisibility(View.VISIBLE);
			mine_baoming.setVisibility(View.GONE);
			mine_wode.setVisibility(View.GONE);
		} else {
			// 判断是否报名
			if (UserInfo.isHeighSalary(mContext)) {
				System.out.println("已报名");
				mine_denglu.setVisibility(View.GONE);
				mine_baoming.setVisibility(View.GONE);
				mine_pingjia.setVisibility(View.GONE);
				mine_wode.setVisibility(View.VISIBLE);
				getBiddingResume();
			} else {
				// Logged in without the isHeighSalary flag: only the sign-up prompt and
				// mine_pingjia are shown, and no request is made.
				System.out.println("未报名");
				mine_baoming.setVisibility(View.VISIBLE);
				mine_pingjia.setVisibility(View.VISIBLE);
				mine_denglu.setVisibility(View.GONE);
				mine_wode.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Builds the request from the stored session id, the device id, a fixed source tag and the
	 * current time. The reply arrives later in the callback below, so nothing in the view changes
	 * when this method returns.
	 */
	private void getBiddingResume() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("sid", UserInfo.getSid(mContext));
		params.put("imei", new PhoneInfo(mContext).getDeviceId());
		params.put("source", "mobileapp");
		// Concatenating with an empty string turns the epoch milliseconds into their decimal text.
		params.put("timestamp", new Date().getTime() + "");
		System.out.println(params);
		mAq.ajax("https://www.hiring-portal.example/service/bidding/getBiddingResume",
				params, JSONObject.class, new AjaxCallback<JSONObject>() {

					@Override
					public void callback(String url, JSONObject object,
							AjaxStatus status) {
						System.out.println(url);
						// A null object means no JSON arrived; the else branch only shows a short
						// toast and leaves the widgets as they were.
						if (object != null) {
							TalentMineBean talentMineBean;
							try {
								// The "data" member is read as a string and mapped onto
								// TalentMineBean by fastjson. A missing "data" key makes getString
								// throw JSONException, which is caught below before any widget has
								// been updated.
								talentMineBean = JSON.parseObject(
										object.getString("data"),
										TalentMineBean.class);
								System.out.println(object.getString("data"));

								// Each field follows the same rule: if it is blank after trimming,
								// the widget is hidden, otherwise its text is set. The name uses
								// INVISIBLE rather than GONE, so its space in the layout stays
								// reserved.
								if (talentMineBean.getUserName().trim()
										.length() == 0) {
									mine_user_name.setVisibility(View.INVISIBLE);
								} else {
									mine_user_name.setText(talentMineBean
											.getUserName());
								}

								if (talentMineBean.getPositionName().trim()
										.length() == 0) {
									mine_position_name
											.setVisibility(View.GONE);
								} else {
									mine_position_name.setText(talentMineBean
											.getPositionName());
								}

								if (talentMineBean.getGender().trim().length() == 0) {
									mine_gender.setVisibility(View.GONE);
								} else {
									mine_gender.setText(talentMineBean
											.getGender());
								}
								if (talentMineBean.getAge().trim().length() == 0) {
									mine_age.setVisibility(View.GONE);
								} else {
									mine_age.setText(talentMineBean.getAge());
								}
								if (talentMineBean.getEdu().trim().length() == 0) {
									mine_edu.setVisibility(View.GONE);
								} else {
									mine_edu.setText(talentMineBean.getEdu());
								}
								if (talentMineBean.getExp().trim().length() == 0) {
									mine_exp.setVisibility(View.GONE);
								} else {
									mine_exp.setText(talentMineBean.getExp());
								}
								// A blank salary also hides tv_have_resume_preview_compensation.
								if (talentMineBean.getSalary().trim().length() == 0) {
									mine_salary.setVisibility(View.GONE);
									tv_have_resume_preview_compensation.setVisibility(View.GONE);
								} else {
									// The value "面议" gets no unit, and any other value gets "元/月"
									// after the orange part. For example, "8000" renders as an
									// orange 8000 followed by 元/月, while "面议" renders alone in
									// orange.
									String unit = "";
									if(talentMineBean.getSalary().trim().equals("面议")){
										unit = "";
									}else{
										unit = "元/月";
									}
									mine_salary.setText(Html.fromHtml("<font color=\"#ff8a00\">"
											+ talentMineBean.getSalary() + "</font>" + unit));
								}
								// From here on, each blank field hides its companion none_ view as
								// well as its value widget.
								if (talentMineBean.getIntentArea().trim()
										.length() == 0) {
									mine_intent_area.setVisibility(View.GONE);
									none_6.setVisibility(View.GONE);
								} else {
									mine_intent_area.setText(talentMineBean
											.getIntentArea());
								}
								// The six tags are checked one by one, and each blank tag is
								// hidden on its own.
								if (talentMineBean.getTag1().trim().length() == 0) {
									mine_label1.setVisibility(View.GONE);
								} else {
									mine_label1.setText(talentMineBean.getTag1());
								}
								if (talentMineBean.getTag2().trim().length() == 0) {
									mine_label2.setVisibility(View.GONE);
								} else {
									mine_label2.setText(talentMineBean.getTag2());
								}
								if (talentMineBean.getTag3().trim().length() == 0) {
									mine_label3.setVisibility(View.GONE);
								} else {
									mine_label3.setText(talentMineBean.getTag3());
								}
								if (talentMineBean.getTag4().trim().length() == 0) {
									mine_label4.setVisibility(View.GONE);
								} else {
									mine_label4.setText(talentMineBean.getTag4());
								}
								if (talentMineBean.getTag5().trim().length() == 0) {
									mine_label5.setVisibility(View.GONE);
								} else {
									mine_label5.setText(talentMineBean.getTag5());
								}
								if (talentMineBean.getTag6().trim().length() == 0) {
									mine_label6.setVisibility(View.GONE);
								} else {
									mine_label6.setText(talentMineBean.getTag6());
								}
								if (talentMineBean.getIntentPosition().trim()
										.length() == 0) {
									mine_intent_position.setVisibility(View.GONE);
									none_1.setVisibility(View.GONE);
								} else {
									mine_intent_position
											.setText(talentMineBean
													.getIntentPosition());
								}
								if (talentMineBean.getPositionCategory().trim()
										.length() == 0) {
									mine_position_category
											.setVisibility(View.GONE);
									none_2.setVisibility(View.GONE);
								} else {
									mine_position_category
											.setText(talentMineBean
													.getPositionCategory());
								}
								if (talentMineBean.getWorkArea().trim().length() == 0) {
									mine_work_area.setVisibility(View.GONE);
									none_8.setVisibility(View.GONE);
								} else {
									mine_work_area.setText(talentMineBean
											.getWorkArea());
								}
								
								// The same salary value and unit rule as mine_salary, applied to a
								// second widget, with none_9 hidden when the salary is blank.
								if (talentMineBean.getSalary().trim().length() == 0) {
									mine_salary1.setVisibility(View.GONE);
									none_9.setVisibility(View.GONE);
								} else {
									String unit = "";
									if(talentMineBean.getSalary().trim().equals("面议")){
										unit = "";
									}else{
										unit = "元/月";
									}
									mine_salary1.setText(Html.fromHtml("<font color=\"#ff8a00\">"
											+ talentMineBean.getSalary() + "</font>" + unit));
								}
								if (talentMineBean.getWorkdays().trim()
										.length() == 0) {
									mine_work_days.setVisibility(View.GONE);
									none_11.setVisibility(View.GONE);
								} else {
									mine_work_days.setText(talentMineBean
											.getWorkdays());
								}
								if (talentMineBean.getWelfare().trim()
										.length() == 0) {
									mine_welfare.setVisibility(View.GONE);
									none_12.setVisibility(View.GONE);
								} else {
									mine_welfare.setText(talentMineBean
											.getWelfare());
								}
								if (talentMineBean.getCurrentStatus().trim()
										.length() == 0) {
									mine_current_status.setVisibility(View.GONE);
									none_13.setVisibility(View.GONE);
								} else {
									mine_current_status
											.setText(talentMineBean
													.getCurrentStatus());
								}
								if (talentMineBean.getNeedTime().trim().length() == 0) {
									mine_need_time.setVisibility(View.GONE);
									none_14.setVisibility(View.GONE);
								} else {
									mine_need_time.setText(talentMineBean
											.getNeedTime());
								}
								if (talentMineBean.getAccommodationReq().trim()
										.length() == 0) {
									mine_accommodation_req
											.setVisibility(View.GONE);
									none_100.setVisibility(View.GONE);
								} else {
									mine_accommodation_req
											.setText(talentMineBean
													.getAccommodationReq());
								}
								if (talentMineBean.getDevDirection().trim()
										.length() == 0) {
									mine_dev_direction.setVisibility(View.GONE);
									none_101.setVisibility(View.GONE);
								} else {
									mine_dev_direction.setText(talentMineBean
											.getDevDirection());
								}
								if (talentMineBean.getOtherReq().trim()
										.length() == 0) {
									mine_other_req.setVisibility(View.GONE);
									none_102.setVisibility(View.GONE);
								} else {
									mine_other_req.setText(talentMineBean
											.getOtherReq());
								}
								// Hands the getUserHead value to mAq to load into mine_head.
								mAq.id(mine_head).image(
										talentMineBean.getUserHead());

								// 按实际长度来显示公司经历
								if (talentMineBean.getWorkExp().size() > 0) {
									for (int i = 0; i < talentMineBean
											.getWorkExp().size(); i++) {
										View view = LayoutInflater
												.from(mContext)
												.inflate(
														R.layout.item_experience_company,
														null);
										TextView mine_company_name = (TextView) view
												.findViewById(R.id.mine_company_name);
										TextView mine_company_property = (TextView) view
												.findViewById(R.id.mine_company_property);
										TextView mine_company_held = (TextView) view
												.findViewById(R.id.mine_company_held);
										TextView mine_company_job_description = (TextView) view
												.findViewById(R.id.mine_company_job_description);
										TextView mine_company_industry = (TextView) view
												.findViewById(R.id.mine_company_industry);
										mine_company_name
												.setText(talentMineBean
														.getWorkExp().get(i)
														.getCompanyName());
										mine_company_property
												.setText(talentMineBean
														.getWorkExp()
														.get(i)
														.getEnterpriseProperty());
										mine_company_held.setText(talentMineBean
												.getWorkExp().get(i)
												.getPositionsHeld());
										mine_company_job_description
												.setText(talentMineBean
														.getWorkExp()
														.get(i)
														.getJobDescription());
										mine_company_industry
												.setText(talentMineBean
														.getWorkExp()
														.get(i)
														.getIndustryCategory());
										ll_talent_mine_company.addView(view);
									}
								} else {
									// An empty work list hides the whole company section wrapper.
									ll_talent_mine_company_layout.setVisibility(View.GONE);
								}

								// 按实际长度来显示项目
								if (talentMineBean.getProjectExp().size() > 0) {
									for (int i = 0; i < talentMineBean
											.getProjectExp().size(); i++) {
										View view = LayoutInflater
												.from(mContext)
												.inflate(
														R.layout.item_experience_project,
														null);
										TextView mine_pro_name = (TextView) view
												.findViewById(R.id.mine_pro_name);
										TextView mine_pro_time = (TextView) view
												.findViewById(R.id.mine_pro_time);
										TextView mine_pro_held = (TextView) view
												.findViewById(R.id.mine_pro_held);
										TextView mine_pro_desc = (TextView) view
												.findViewById(R.id.mine_pro_desc);
										TextView mine_pro_held_desc = (TextView) view
												.findViewById(R.id.mine_pro_held_desc);
										mine_pro_name.setText(talentMineBean
												.getProjectExp().get(i)
												.getProjectName());
										mine_pro_time.setText(talentMineBean
												.getProjectExp().get(i)
												.getStartTimeY());
										mine_pro_held.setText(talentMineBean
												.getProjectExp().get(i)
												.getHoldPost());
										mine_pro_desc.setText(talentMineBean
												.getProjectExp().get(i)
												.getProjectDescription());
										mine_pro_held_desc.setText(talentMineBean
												.getProjectExp().get(i)
												.getDutyDescription());
										ll_talent_mine_project.addView(view);
									}
									ll_talent_mine_project_layout
											.setVisibility(View.VISIBLE);
								} else {
									ll_talent_mine_project_layout
											.setVisibility(View.GONE);
								}
								
								// The counters and the self-evaluation are set directly, without
								// the blank check used for the fields above.
								mine_invite.setText(talentMineBean.getMine_invite());
								mine_browse.setText(talentMineBean.getMine_browse());
								mine_comment.setText(talentMineBean.getMine_comment());
								mine_favourite.setText(talentMineBean.getMine_favourite());
								
								tv_self_evaluation.setText(talentMineBean.getSelfEvaluate());
								System.out.println(talentMineBean.toString());
							} catch (JSONException e) {
								e.printStackTrace();
							}
						} else {
							Toast.makeText(mContext,
									"您的网络不给力...请稍后再试...", Toast.LENGTH_SHORT)
									.show();
						}
						// Hands the result on to the base AjaxCallback after the widgets have been
						// updated.
						super.callback(url, object, status);
					}
				});
	}

	/**
	 * Registers this fragment as the listener for the three buttons handled in onClick.
	 */
	private void initLsnr() {
		mView.findViewById(R.id.mine_signin).setOnClickListener(this);
		mView.findViewById(R.id.mine_signup).setOnClickListener(this);
		mView.findViewById(R.id.mine_apply).setOnClickListener(this);
	}

	/**
	 * Only a RESULT_OK return with Util.TALENT_TO_LOGIN refreshes the state. Both login and
	 * register use that request code, so a successful registration also reruns showMine. Cancelled
	 * returns and other codes change nothing here.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case Util.TALENT_TO_LOGIN:
				showMine();
				break;
			default:
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 立即登录
		case R.id.mine_signin:
			startActivityForResult(new Intent().setClass(mContext,
					CenterLoginActivity.class), Util.TALENT_TO_LOGIN);
			break;
		// 立即注册
		case R.id.mine_signup:
			// Uses the login request code, so its result takes the same refresh path in
			// onActivityResult.
			startActivityForResult(new Intent().setClass(mContext,
					CenterRegisterActivity.class), Util.TALENT_TO_LOGIN);
			break;
		// 立即报名
		case R.id.mine_apply:
			// Started without asking for a result, so coming back from it does not rerun showMine.
			startActivity(new Intent().setClass(mContext,
					TalentsHaveResumeActivity.class));
			break;
		default:
			break;
		}
	}

}
