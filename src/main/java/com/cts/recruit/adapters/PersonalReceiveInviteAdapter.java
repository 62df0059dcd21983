/*
 * Shows received interview invitations as list rows and keeps one shared selection list for the
 * row checkboxes, the select-all checkbox and the delete button. Each row gets listeners bound to
 * its bean. Ticking a row, or select-all, adds beans to the selection and updates the delete
 * button's count. Delete joins the selected IDs and posts them on a background task. Only a
 * success status removes those beans from the list and clears the selection. Tapping a row opens a
 * detail screen for a result.
 */
package com.cts.recruit.adapters;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cts.recruit.PersonalReceiveInviteInfoActivity;
import com.cts.recruit.R;
import com.cts.recruit.beans.PersonalReceiveInviteBean;
import com.cts.recruit.jenn.AsynTaskHttpPost;
import com.cts.recruit.utils.PhoneInfo;
import com.cts.recruit.utils.UserInfo;
import com.cts.recruit.utils.Util;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class PersonalReceiveInviteAdapter extends BaseAdapter {

	private Activity context;
	private List<PersonalReceiveInviteBean> mBeans;
	private LayoutInflater inflater;

	/**
	 * Action bar that holds select-all and delete; it is shown when a row is ticked and hidden
	 * once the selection becomes empty.
	 */
	private RelativeLayout invite_button_layout;
	private TextView invite_delete;
	private CheckBox invite_selectAll;

	// 是否选中
	private List<PersonalReceiveInviteBean> isSelects = new ArrayList<PersonalReceiveInviteBean>();

	/**
	 * Request code for the detail screen; the hosting activity must check for this value when it
	 * handles the result.
	 */
	public static final int RQ_CODE_INFO = 0x123;

	/**
	 * Select-all and delete share the bean-less listener, because their branches of onClick never
	 * read the bean field.
	 */
	public PersonalReceiveInviteAdapter(Activity context,
			List<PersonalReceiveInviteBean> PersonalReceiveInviteBeans,
			RelativeLayout invite_button_layout, CheckBox invite_selectAll,
			TextView invite_delete) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		mBeans = PersonalReceiveInviteBeans;
		this.invite_button_layout = invite_button_layout;
		this.invite_delete = invite_delete;
		this.invite_selectAll = invite_selectAll;
		invite_selectAll.setOnClickListener(new JennOnClick());
		invite_delete.setOnClickListener(new JennOnClick());
	}

	/**
	 * Only the list reference changes; beans already in isSelects stay selected even if the new
	 * list no longer contains them.
	 */
	public void setData(List<PersonalReceiveInviteBean> PersonalReceiveInviteBeans) {
		mBeans = PersonalReceiveInviteBeans;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list shows as an empty list instead of throwing.
		return mBeans == null ? 0 : mBeans.size();
	}

	@Override
	public PersonalReceiveInviteBean getItem(int position) {
		return mBeans.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// New views are inflated only when there is no recycled view; the holder stored as the tag
		// avoids repeated findViewById calls.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_personal_receive_invite,
					null);
			holder.companyName = (CheckBox) convertView
					.findViewById(R.id.invite_company_name);
			holder.invite_position = (TextView) convertView
					.findViewById(R.id.invite_position);
			holder.invite_compensation = (TextView) convertView
					.findViewById(R.id.invite_compensation);
			holder.invite_eare = (TextView) convertView
					.findViewById(R.id.invite_eare);
			holder.invite_date = (TextView) convertView
					.findViewById(R.id.invite_date);
			holder.invite_isRead = (ImageView) convertView
					.findViewById(R.id.invite_isRead);
			holder.invite_image_state = (ImageView) convertView
					.findViewById(R.id.invite_image_state);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		PersonalReceiveInviteBean bean = getItem(position);
		holder.companyName.setText(bean.getCompanyName());
		// The check state is set again from the selection on every bind, otherwise a recycled
		// checkbox would keep the previous row's state.
		holder.companyName.setChecked(isSelects.contains(bean));
		holder.invite_position.setText(bean.getPosition());
		// For example, compensation "5000" is shown as "5000元/月", while "面议" gets no unit.
		String unit = "元/月";
		if (bean.getCompensation().equals("面议")) {
			unit = "";
		}
		holder.invite_compensation.setText(Html.fromHtml("<font color=\"#ff0000\">" + bean.getCompensation() + "</font>")+unit);
		holder.invite_eare.setText(bean.getWorkAddr());
		holder.invite_date.setText(bean.getInviteDate());
		// The unread marker is visible for any isRead value other than "1".
		holder.invite_isRead.setVisibility(bean.getIsRead().equals("1") ? View.GONE
				: View.VISIBLE);
		System.out.println(bean.getRespond());
		// Respond values "1", "-1" and "2" each pick their own stamp image.
		if (bean.getRespond().equals("1")) {
			holder.invite_image_state.setImageResource(R.drawable.talent_invite_accept);
		} else if (bean.getRespond().equals("-1")) {
			holder.invite_image_state.setImageResource(R.drawable.talent_invite_refuse);
		} else if (bean.getRespond().equals("2")) {
			holder.invite_image_state.setImageResource(R.drawable.talent_invite_hesitate);
		} else {
			// Any other respond value (unanswered) shows no stamp, also on a recycled row.
			holder.invite_image_state.setImageDrawable(null);
		}
		// New listeners are created on each bind so that a recycled view acts on the bean it now
		// shows.
		holder.companyName.setOnClickListener(new JennOnClick(bean));
		convertView.setOnClickListener(new JennOnClick(bean));
		return convertView;
	}

	class ViewHolder {
		private CheckBox companyName;
		private TextView invite_position;
		private TextView invite_compensation;
		private TextView invite_eare;
		private TextView invite_date;
		private ImageView invite_isRead;
		private ImageView invite_image_state;
	}

	/**
	 * Posts the delete request and reduces the response to the value of its "status" field.
	 */
	class JennAsyn extends AsynTaskHttpPost {

		public JennAsyn() {
			super(
					"https://www.recruit.example/service/bidding/delinterviewfrommobile");
		}

		@Override
		protected String doInBackground(List<NameValuePair>... parms) {
			// A null response is passed on as null, so onPostExecute shows no toast.
			String result = super.doInBackground(parms);
			// falls back to the raw response if it can't be parsed
			String state = result;
			if (result == null) {
				return state;
			}
			try {
				JSONObject json = new JSONObject(result);
				state = json.getString("status");
			} catch (Exception e) {
				e.printStackTrace();
			}
			return state;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// Closes the progress dialog opened by the delete click, whatever the outcome.
			Util.stopProgressDialog();
			if (result != null) {
				// "9999" is treated as success. Only then are the selected beans removed and the
				// selection cleared. On failure or a null result the selection stays.
				if (result.equals("9999")) {
					Toast.makeText(context, "提交成功", Toast.LENGTH_SHORT).show();
					// Beans are removed by equals, using the same references that select-all or
					// the row clicks put into isSelects.
					mBeans.removeAll(isSelects);
					isSelects.clear(); // 已删除的不再算选中
					invite_delete.setText("批量删除(0)");
					notifyDataSetChanged();
				} else {
					Toast.makeText(context, "提交失败", Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	/**
	 * One listener class for every control; it branches on the clicked view's id, and only row
	 * listeners carry a bean.
	 */
	class JennOnClick implements View.OnClickListener {

		private PersonalReceiveInviteBean personalReceiveInviteBean;

		public JennOnClick() {
		}

		public JennOnClick(PersonalReceiveInviteBean personalReceiveInviteBean) {
			this.personalReceiveInviteBean = personalReceiveInviteBean;
		}

		@Override
		public void onClick(View v) {
			CheckBox view;
			switch (v.getId()) {
			case R.id.invite_company_name:
				view = (CheckBox) v;
				// The checkbox has already toggled when onClick runs, so isChecked gives the new
				// state.
				if (view.isChecked()) {
					invite_button_layout.setVisibility(View.VISIBLE);
					if (!isSelects.contains(personalReceiveInviteBean)) {
						isSelects.add(personalReceiveInviteBean);
					}
				} else {
					isSelects.remove(personalReceiveInviteBean);
					// Unticking any row also unticks select-all, because not all rows are selected
					// any more.
					invite_selectAll.setChecked(false);
					invite_selectAll.setText("全选");
					if (isSelects.size() == 0) {
						invite_button_layout.setVisibility(View.GONE);
					}
				}
				invite_delete.setText("批量删除(" + isSelects.size() + ")");
				break;

			// Opens the detail screen with this row's bean as an extra.
			case R.id.rl_invite_parent:
				Intent intent = new Intent(context,
						PersonalReceiveInviteInfoActivity.class);
				intent.putExtra("personalReceiveInviteBean", personalReceiveInviteBean);
				context.startActivityForResult(intent,RQ_CODE_INFO);
				break;
			case R.id.delete:
				if (isSelects.size() == 0) {
					Toast.makeText(context, "至少选择一个", Toast.LENGTH_SHORT).show();
					break;
				}
				// IDs are joined with commas and no trailing comma, for example 7, 12 and 30
				// become "7,12,30".
				StringBuffer receiveInviteID = new StringBuffer();
				receiveInviteID.append(isSelects.get(0).getReceiveInviteID());
				for (int i = 1; i < isSelects.size(); i++) {
					receiveInviteID.append("," + isSelects.get(i).getReceiveInviteID());
				}
				Util.startProgressDialog(context, "数据加载中...", true);
				String sid = UserInfo.getSid(context);
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				// Every request sends the same shared timestamp value.
				params.add(new BasicNameValuePair("timestamp",
						AsynTaskHttpPost.timestamp));
				params.add(new BasicNameValuePair("source", "mobileapp"));
				params.add(new BasicNameValuePair("imei", new PhoneInfo(context)
						.getDeviceId()));
				params.add(new BasicNameValuePair("sid", sid));
				params.add(new BasicNameValuePair("receiveInviteID", receiveInviteID.toString()));

				new JennAsyn().execute(params);
				// The bar is hidden at once, but the selection stays until the server reports
				// success.
				invite_button_layout.setVisibility(View.GONE);
				break;

			case R.id.selectAll:
				view = (CheckBox) v;
				// The selection is cleared first so that select-all never adds duplicates, and
				// unticking it leaves the selection empty.
				isSelects.clear();
				if (view.isChecked()) {
					isSelects.addAll(mBeans);
					invite_selectAll.setText("全消");
				} else {
					invite_selectAll.setText("全选");
					invite_button_layout.setVisibility(View.GONE);
				}
				invite_delete.setText("批量删除(" + isSelects.size() + ")");
				// Rows are redrawn so that every row checkbox matches the new selection.
				notifyDataSetChanged();
				break;

			default:
				break;
			}
		}
	}
}
