/*
 * Shows the signed-in user's own company comments in a list and lets them pick rows for a batch
 * delete. onCreate fetches the comments with the device id and session id, parses the "data" array
 * into mList and attaches a new adapter. Row checkboxes and the select-all box both write row
 * positions into positionSet. That set also drives the count on the delete action and whether the
 * bottom delete bar is visible. The delete action sends the keyIds of the chosen rows and closes
 * the screen when the server answers with status "9999".
 */
package com.cts.recruit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.androidquery.callback.ImageOptions;
import com.cts.recruit.base.BaseActivity;
import com.cts.recruit.beans.CompanyCommentBean;
import com.cts.recruit.utils.PhoneInfo;
import com.cts.recruit.utils.UserInfo;
import com.cts.recruit.utils.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的评论
 */
public class PersonalCommentActivity extends BaseActivity implements
		View.OnClickListener {
	private ListView personal_comment_listview;
	/**
	 * Replaced wholesale by the parsed response, and the row positions stored in positionSet index
	 * into this list.
	 */
	List<CompanyCommentBean> mList = new ArrayList<CompanyCommentBean>();
	private PersonalCommentAdapter mAdapter;
	/**
	 * Shared holder reassigned on every getView call, so it refers only to the row currently being
	 * bound.
	 */
	ViewHolder mHolder;

	private View personal_comment_del_layout_line;
	private RelativeLayout personal_comment_del_layout;
	private CheckBox personal_comment_del_all;
	private TextView personal_comment_del_all_action;

	/**
	 * Positions, not keyIds, of the checked rows; the select-all listener swaps in a new set
	 * instead of clearing this one, and the delete action maps each position back to a keyId
	 * through mList.
	 */
	public Set<Integer> positionSet = new HashSet<Integer>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_comment);

		initView();
		initLsnr();

		// The dialog is closed in the callback on both the parsed-response path and the
		// null-response path.
		Util.startProgressDialog(mContext, "数据加载中...", true);
		mAq.ajax("https://www.recruit.example/service/job/getCommentList?source=mobileapp&imei="
				+ new PhoneInfo(mContext).getDeviceId()
				+ "&sid="
				+ UserInfo.getSid(mContext), JSONObject.class,
				new AjaxCallback<JSONObject>() {
					@Override
					public void callback(String url, JSONObject object,
							AjaxStatus status) {
						System.out.println(url);
						System.out.println(object);
						// A null object means the request produced no JSON, so only a toast is
						// shown and the list keeps whatever adapter it already had.
						if (object != null) {
							try {
								// A JSONException from a missing "data" key skips both the parse
								// and the adapter setup, leaving the list without a new adapter.
								mList = JSON.parseArray(
										object.getString("data"),
										CompanyCommentBean.class);
								mAdapter = new PersonalCommentAdapter();
								personal_comment_listview.setAdapter(mAdapter);
							} catch (JSONException e) {
								e.printStackTrace();
							}
						} else {
							Toast.makeText(mContext,
									"您的网络不给力...请稍后再试...", Toast.LENGTH_SHORT)
									.show();
						}
						Util.stopProgressDialog();
						super.callback(url, object, status);
					}

				});
	}

	private void initView() {
		personal_comment_listview = (ListView) findViewById(R.id.personal_comment_listview);
		personal_comment_del_layout_line = findViewById(R.id.personal_comment_del_layout_line);
		personal_comment_del_layout = (RelativeLayout) findViewById(R.id.personal_comment_del_layout);
		personal_comment_del_all = (CheckBox) findViewById(R.id.personal_comment_del_all);
		personal_comment_del_all_action = (TextView) findViewById(R.id.personal_comment_del_all_action);
	}

	private void initLsnr() {
		personal_comment_del_all_action
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Builds a comma-separated keyId list from the checked positions, in the
						// set's iteration order; e.g. positions {0, 2} with keyIds 11 and 15 give
						// "11,15,", and the substring below drops the trailing comma to leave
						// "11,15".
						StringBuffer sb = new StringBuffer();
						for (Integer position : positionSet) {
							sb.append(mList.get(position).getKeyId() + ",");
						}
						StringBuffer sb1 = new StringBuffer(sb.toString()
								.substring(0, sb.length() - 1));

						HashMap<String, String> params = new HashMap<String, String>();
						params.put("imei", new PhoneInfo(mContext)
								.getDeviceId());
						params.put("sid", UserInfo.getSid(mContext));
						params.put("keyId", sb1.toString());
						System.out.println(params);
						// Posts imei, sid and the joined keyIds; only a "9999" status counts as
						// success, which shows a toast and finishes the activity, while any other
						// status leaves the screen as it is.
						mAq.ajax("https://www.recruit.example/service/job/deleteComment",
								params, JSONObject.class,
								new AjaxCallback<JSONObject>() {
									@Override
									public void callback(String url,
											JSONObject object, AjaxStatus status) {
										System.out.println(url);
										if (object != null) {
											System.out.println(object);
											try {
												if (object
														.getString("status")
														.equals("9999")) {
													Toast.makeText(mContext, "删除成功", Toast.LENGTH_SHORT).show();
													finish();
												}
											} catch (JSONException e) {
												e.printStackTrace();
											}
										} else {
											Toast.makeText(mContext,
													"您的网络不给力...请稍后再试...",
													Toast.LENGTH_SHORT).show();
										}
										super.callback(url, object, status);
									}
								});
					}
				});
		personal_comment_del_all
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						// Checking selects every index from 0 to size-1 and refreshes the rows so
						// each checkbox is re-bound; unchecking empties the set and hides the
						// delete bar directly.
						if (isChecked) {
							positionSet = new HashSet<Integer>();
							for (int i = 0; i < mList.size(); i++) {
								positionSet.add(i);
							}
							mAdapter.notifyDataSetChanged();
						} else {
							positionSet = new HashSet<Integer>();
							mAdapter.notifyDataSetChanged();
							personal_comment_del_layout_line
									.setVisibility(View.GONE);
							personal_comment_del_layout
									.setVisibility(View.GONE);
						}
						// The action label is rewritten with the current selection size in
						// parentheses, so select-all over 5 rows shows 5 and clearing shows 0.
						if (positionSet == null) {
							personal_comment_del_all_action.setText("批量删除（0）");
						} else {
							personal_comment_del_all_action.setText("批量删除（"
									+ positionSet.size() + "）");
						}
					}
				});
	}

	@Override
	public void onClick(View v) {

	}

	public void back(View v) {
		finish();
	}

	/**
	 * Binds mList to the list rows; each row's checkbox reads and writes positionSet by position,
	 * so the selection follows the row index and not the recycled view.
	 */
	class PersonalCommentAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return mList.size();
		}

		@Override
		public Object getItem(int position) {
			return mList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The row id is just the position; a comment's keyId lives only in its bean.
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			View view = convertView;
			mHolder = new ViewHolder();
			// Views are inflated and looked up only for a fresh row; a recycled row already
			// carries its holder as its tag.
			if (view == null) {
				view = LayoutInflater.from(mContext).inflate(
						R.layout.item_personal_comment, null);
				mHolder.personal_comment_username = (TextView) view
						.findViewById(R.id.personal_comment_username);
				mHolder.personal_comment_company_name = (TextView) view
						.findViewById(R.id.personal_comment_company_name);
				mHolder.personal_comment_time = (TextView) view
						.findViewById(R.id.personal_comment_time);
				mHolder.personal_comment_evaluation = (TextView) view
						.findViewById(R.id.personal_comment_evaluation);
				mHolder.personal_comment_content = (TextView) view
						.findViewById(R.id.personal_comment_content);
				mHolder.personal_comment_head = (ImageView) view
						.findViewById(R.id.personal_comment_head);
				mHolder.personal_comment_choice = (CheckBox) view
						.findViewById(R.id.personal_comment_choice);
				view.setTag(mHolder);
			} else {
				mHolder = (ViewHolder) view.getTag();
			}
			CompanyCommentBean commentBean = mList.get(position);
			if (commentBean != null) {
				// Unknown gist values fall back to the same text as GIST_TYPE_1; the case labels
				// compile because the GIST fields are final with constant initialisers.
				String tempGist = "在那工作过";
				switch (commentBean.getGist()) {
				case GIST_TYPE_1:
					tempGist = "在那工作过";
					break;
				case GIST_TYPE_2:
					tempGist = "在那面试过";
					break;
				case GIST_TYPE_3:
					tempGist = "有朋友在那";
					break;
				case GIST_TYPE_4:
					tempGist = "听朋友说";
					break;

				default:
					break;
				}
				mHolder.personal_comment_username.setText(commentBean
						.getUserName() + " （" + tempGist + "）");
				mHolder.personal_comment_company_name.setText(commentBean
						.getCompanyName());
				mHolder.personal_comment_time.setText(commentBean
						.getCreateTime());
				mHolder.personal_comment_content
						.setText(commentBean.getContent());
				// Types -1, 0 and 1 pick the bad, middling and good label and drawable; any other
				// value sets neither, so a recycled row keeps what it showed before.
				switch (commentBean.getType()) {
				case -1:
					mHolder.personal_comment_evaluation.setText("差评");
					mHolder.personal_comment_evaluation
							.setCompoundDrawablesWithIntrinsicBounds(
									mContext.getResources().getDrawable(
											R.drawable.addcomment_bad_press),
									null, null, null);
					break;
				case 0:
					mHolder.personal_comment_evaluation.setText("中评");
					mHolder.personal_comment_evaluation
							.setCompoundDrawablesWithIntrinsicBounds(
									mContext.getResources().getDrawable(
											R.drawable.addcomment_soso_press),
									null, null, null);
					break;
				case 1:
					mHolder.personal_comment_evaluation.setText("好评");
					mHolder.personal_comment_evaluation
							.setCompoundDrawablesWithIntrinsicBounds(
									mContext.getResources().getDrawable(
											R.drawable.addcomment_good_press),
									null, null, null);
					break;
				}
				// Avatar corners are rounded by the value Util.dip2px returns for 3, and the image
				// is loaded through the shared AQuery instance into this row's image view.
				ImageOptions options = new ImageOptions();
				options.round = Util.dip2px(mContext, 3);
				mAq.id(mHolder.personal_comment_head).image(
						commentBean.getAvatar(), options);
			}
			// Setting the new listener before setChecked below means any state change during
			// re-binding reports this row's position, not the position the recycled view showed
			// before.
			mHolder.personal_comment_choice
					.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
						@Override
						public void onCheckedChanged(CompoundButton buttonView,
								boolean isChecked) {
							if (isChecked) {
								positionSet.add(position);
							} else {
								positionSet.remove(position);
							}
							// The delete bar stays visible exactly while at least one position is
							// selected.
							if (positionSet.size() != 0) {
								del_layout_show();
							} else {
								del_layout_hide();
							}
							if (positionSet == null) {
								personal_comment_del_all_action
										.setText("批量删除（0）");
							} else {
								personal_comment_del_all_action
										.setText("批量删除（"
												+ positionSet.size() + "）");
							}
						}
					});
			// The checkbox state is restored from positionSet on every bind, because a recycled
			// view still holds the previous row's check.
			if (positionSet.contains(position)) {
				mHolder.personal_comment_choice.setChecked(true);
			} else {
				mHolder.personal_comment_choice.setChecked(false);
			}
			return view;
		}

		private void del_layout_show() {
			personal_comment_del_layout_line.setVisibility(View.VISIBLE);
			personal_comment_del_layout.setVisibility(View.VISIBLE);
		}

		private void del_layout_hide() {
			personal_comment_del_layout_line.setVisibility(View.GONE);
			personal_comment_del_layout.setVisibility(View.GONE);
		}
	}

	// 在那工作过
	private final int GIST_TYPE_1 = 1;
	// 在那面试过
	private final int GIST_TYPE_2 = 2;
	// 有朋友在那
	private final int GIST_TYPE_3 = 3;
	// 听朋友说
	private final int GIST_TYPE_4 = 4;

	/**
	 * Row view cache stored as each row view's tag, so the findViewById lookups run once per
	 * inflated view.
	 */
	static class ViewHolder {
		TextView personal_comment_username;
		TextView personal_comment_company_name;
		TextView personal_comment_time;
		TextView personal_comment_evaluation;
		TextView personal_comment_content;
		ImageView personal_comment_head;
		CheckBox personal_comment_choice;
	}

}
