/*
 * Lists inbox messages with a checkbox on each sender row and drives a shared bottom bar for batch
 * deletion. getView binds each row from mBeans and checks it when its bean is in isSelect. A row
 * click opens the message detail, while the row checkbox and the bar's select-all box change
 * isSelect and the count on the delete label. Delete posts the selected inbox IDs through
 * JennAsyn; only a reply status of "9999" removes those beans from mBeans and empties the
 * selection.
 */
package com.cts.recruit.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cts.recruit.PersonalMyMessageInboxInfoActivity;
import com.cts.recruit.R;
import com.cts.recruit.beans.PersonalMsgInboxBean;
import com.cts.recruit.jenn.AsynTaskHttpPost;
import com.cts.recruit.utils.PhoneInfo;
import com.cts.recruit.utils.UserInfo;
import com.cts.recruit.utils.Util;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

//收件箱消息适配器
public class PersonalMsgInboxAdapter extends BaseAdapter {

	/**
	 * Row checkboxes are redrawn from this list on every bind, so selection survives view
	 * recycling only through it.
	 */
	private List<PersonalMsgInboxBean> isSelect; // 选中的集合list
	private RelativeLayout bottom_delete_layout; // 删除的布局文件
	private TextView delete; // 删除的textView
	private Context context; // 上下文
	private List<PersonalMsgInboxBean> mBeans; // 收件消息的list
	private LayoutInflater inflater; // 布局加载器

	public PersonalMsgInboxAdapter(Context context,
			List<PersonalMsgInboxBean> beans,
			RelativeLayout bottom_delete_layout) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.mBeans = beans;
		isSelect = new ArrayList<PersonalMsgInboxBean>();
		this.bottom_delete_layout = bottom_delete_layout;
		// The bar must contain selectAll and delete views; both get listeners without a bean
		// because they act on the whole selection.
		CheckBox selectAll = (CheckBox) bottom_delete_layout
				.findViewById(R.id.selectAll);
		delete = (TextView) bottom_delete_layout.findViewById(R.id.delete);
		selectAll.setOnCheckedChangeListener(new JennOnClick());
		delete.setOnClickListener(new JennOnClick());

	}

	/**
	 * 设置收件消息的list
	 * 
	 * @param beans
	 *            ：收件消息的list
	 */
	public void setData(List<PersonalMsgInboxBean> beans) {
		// Replaces the list reference without touching isSelect, so beans selected from the old
		// list stay counted until the selection is cleared.
		mBeans = beans;
		this.notifyDataSetChanged(); // 刷新
	}

	@Override
	public int getCount() {
		return mBeans == null ? 0 : mBeans.size();
	}

	@Override
	public PersonalMsgInboxBean getItem(int position) {
		return mBeans.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_msg_inbox, null);
			holder.name = (CheckBox) convertView.findViewById(R.id.inbox_name);
			holder.time = (TextView) convertView.findViewById(R.id.inbox_time);
			holder.content = (TextView) convertView
					.findViewById(R.id.inbox_content);
			holder.inbox_isread = (ImageView) convertView
					.findViewById(R.id.inbox_isread);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		PersonalMsgInboxBean bean = getItem(position); // 一条收件消息
		holder.name.setText("发件人：" + bean.getSender());
		// Set on every bind, including recycled views; membership is tested with the bean's
		// equals.
		holder.name.setChecked(isSelect.contains(bean));
		holder.time.setText(bean.getTime());
		holder.content.setText(bean.getContent());
		// A read flag of "1" shows the marker image and bolds the sender name, and any other value
		// hides the marker and clears bold; getIsRead() must not return null here.
		holder.inbox_isread
				.setVisibility(bean.getIsRead().equals("1") ? View.VISIBLE
						: View.GONE);
		holder.name.getPaint().setFakeBoldText(bean.getIsRead().equals("1"));
		// Fresh listeners on each bind carry this row's bean, so a recycled view never opens or
		// selects the bean it showed before.
		convertView.setOnClickListener(new JennOnClick(bean));
		holder.name.setOnClickListener(new JennOnClick(bean));

		return convertView;
	}

	class ViewHolder {
		private CheckBox name; // 发件人
		private TextView time; // 发件时间
		private TextView content; // 发件内容
		private ImageView inbox_isread; // 阅读标记
	}

	class JennAsyn extends AsynTaskHttpPost {

		public JennAsyn() {
			super("https://www.cnjob.com/service/message/delreceivefrommobile");
		}

		@Override
		protected String doInBackground(List<NameValuePair>... params) {
			// Reduces the reply to its status: a null reply stays null, parseable JSON yields its
			// status field, and anything else, such as plain text or JSON without status, is
			// returned as is.
			String json = super.doInBackground(params);
			if (json == null) {
				return null;
			}
			// 解析json，失败时返回原始结果
			try {
				JSONObject object = new JSONObject(json);
				return object.getString("status");
			} catch (Exception e) {
				e.printStackTrace();
			}
			return json;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			Util.stopProgressDialog();
			if (result == null)
				return;
			// Any result other than "9999", including raw text returned after a failed parse,
			// counts as failure and leaves mBeans and the selection untouched.
			if (!result.equals("9999")) {
				Toast.makeText(context, "提交失败", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(context, "提交成功", Toast.LENGTH_SHORT).show();
				// removeAll changes the same list object given to the constructor or setData, so
				// whoever holds that list sees the removal too.
				mBeans.removeAll(isSelect); // 移除已经选中的数据
				isSelect.clear(); // 已删除的不再算选中
				delete.setText("批量删除(0)");
				PersonalMsgInboxAdapter.this.notifyDataSetChanged();
			}
		}
	}

	class JennOnClick implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
		private PersonalMsgInboxBean bean;

		public JennOnClick() {
		}

		public JennOnClick(PersonalMsgInboxBean bean) {
			this.bean = bean;
		}

		@Override
		public void onClick(View view) {
			switch (view.getId()) {

			// 进入收件消息详情
			case R.id.inbox_parent: {
				Intent intent = new Intent(context,
						PersonalMyMessageInboxInfoActivity.class); // 进入已收消息活动
				intent.putExtra("personalMsgInboxBean", bean);
				context.startActivity(intent);
				break;
			}

			// 删除收件箱信息
			case R.id.delete: {
				if (isSelect.size() == 0) { // 至少要选中一个进行删除
					Toast.makeText(context, "至少选择一个", Toast.LENGTH_SHORT).show();
					return;
				}

				// 拼接接口需要的各种数据
				StringBuffer inboxID = new StringBuffer();
				// Joins the IDs in selection order; IDs 12, 15 and 20 give "12,15,20". The first
				// ID is appended outside the loop so no leading comma appears.
				inboxID.append(isSelect.get(0).getInboxID());
				for (int i = 1; i < isSelect.size(); i++) {
					inboxID.append("," + isSelect.get(i).getInboxID());
				}
				// This dialog is closed at the start of JennAsyn.onPostExecute, before the result
				// is checked.
				Util.startProgressDialog(context, "数据加载中...", true); // 开启进度条
				String sid = UserInfo.getSid(context); // 获取sid

				List<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("timestamp",
						AsynTaskHttpPost.timestamp));
				params.add(new BasicNameValuePair("source", "mobileapp"));
				params.add(new BasicNameValuePair("imei", new PhoneInfo(context)
						.getDeviceId()));
				params.add(new BasicNameValuePair("sid", sid));
				params.add(new BasicNameValuePair("inboxID", inboxID.toString()));

				new JennAsyn().execute(params); // 提交数据

				// The bar hides as soon as the request is sent, not when the reply arrives; after
				// a failed delete the selection remains but the bar stays hidden.
				PersonalMsgInboxAdapter.this.bottom_delete_layout
						.setVisibility(View.GONE); // 隐藏关闭

				break;
			}

			// 选中要删除的消息
			case R.id.inbox_name: {
				CheckBox checkBox = (CheckBox) view;
				// By the time onClick runs, the checkbox has already toggled, so isChecked is the
				// new state; the contains check keeps duplicates out.
				if (checkBox.isChecked()) { // 显示删除布局
					bottom_delete_layout.setVisibility(View.VISIBLE);
					if (!isSelect.contains(bean)) {
						isSelect.add(bean);
					}
				} else {
					isSelect.remove(bean);
					if (isSelect.size() == 0) { // 隐藏删除布局
						bottom_delete_layout.setVisibility(View.GONE);
					}
				}
				delete.setText("批量删除(" + isSelect.size() + ")"); // 刷新选中的数量
				break;
			}
			}

		}

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			switch (buttonView.getId()) {
			case R.id.selectAll: {
				// Clearing first means checking select-all leaves exactly the current mBeans and
				// unchecking leaves nothing. The refresh then redraws every row checkbox from
				// isSelect; checking does not by itself show the bar.
				isSelect.clear();
				if (isChecked) {
					isSelect.addAll(mBeans); // 选中的数据
				} else {
					// 删除布局关闭
					bottom_delete_layout.setVisibility(View.GONE);

				}
				delete.setText("批量删除(" + isSelect.size() + ")"); // 刷新选中的数量
				PersonalMsgInboxAdapter.this.notifyDataSetChanged(); // 刷新
				break;
			}
			}
		}
	}
}
