/*
 * Lists sent messages with a checkbox on each receiver row and a shared bottom bar for batch
 * deletion; the drafts adapter reuses it unchanged. Rows are bound from mBeans with their checked
 * state taken from isSelect, and a row click opens the sent-message detail. The row checkbox and
 * select-all box edit isSelect and the count on the delete label. Delete posts the selected outbox
 * IDs through JennAsyn; only a "9999" status removes them from mBeans and clears the selection.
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cts.recruit.PersonalMyMessageOutboxInfoActivity;
import com.cts.recruit.R;
import com.cts.recruit.beans.PersonalMsgOutboxBean;
import com.cts.recruit.jenn.AsynTaskHttpPost;
import com.cts.recruit.utils.PhoneInfo;
import com.cts.recruit.utils.UserInfo;
import com.cts.recruit.utils.Util;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class PersonalMsgOutboxAdapter extends BaseAdapter {

	/**
	 * getView resets each row checkbox from this list on every bind, so selection persists across
	 * scrolling only here.
	 */
	private List<PersonalMsgOutboxBean> isSelect;  //选中的已发消息list
	private RelativeLayout bottom_delete_layout;   //删除布局文件
	private TextView delete;                       //删除文本
	private Context context;                       //上下文
	private List<PersonalMsgOutboxBean> mBeans;    //已发消息list
	private LayoutInflater inflater;               //布局加载器

	/**
	 * PersonalMsgOutboxAdapter构造函数
	 * @param context   ：用户界面上下文
	 * @param beans  ：消息内容List
	 * @param bottom_delete_layout        ：布局控件
	 */
	public PersonalMsgOutboxAdapter(Context context,
			List<PersonalMsgOutboxBean> beans,
			RelativeLayout bottom_delete_layout) {
		this.context = context;                               //上下文
		this.inflater = LayoutInflater.from(context);         //布局加载器
		this.mBeans = beans;             //个人已发件箱内容
		isSelect = new ArrayList<PersonalMsgOutboxBean>();    //选中的列表
		this.bottom_delete_layout = bottom_delete_layout;     //底部布局控件
		// bottom_delete_layout must contain selectAll and delete; both listeners are created
		// without a bean because they act on the whole selection.
		CheckBox selectAll = (CheckBox) bottom_delete_layout.findViewById(R.id.selectAll);
		delete = (TextView) bottom_delete_layout.findViewById(R.id.delete);
		selectAll.setOnCheckedChangeListener(new JennOnClick());
		delete.setOnClickListener(new JennOnClick());
	}

	/**
	 * setData函数
	 * @param beans  ：消息内容列表
	 * setData函数用来设置消息内容列表并刷新
	 */
	public void setData(List<PersonalMsgOutboxBean> beans) {
		// isSelect is left as is, so beans picked from the previous list still count toward
		// deletion and toward the label count.
		this.mBeans = beans;      //将消息内容列表赋值给mBeans
		this.notifyDataSetChanged(); 
	}

	/**
	 * getCount函数
	 * getCount函数用来获取所有项的数量
	 * @return int:返回消息内容列表的数量
	 */
	@Override
	public int getCount() {
		return mBeans == null ? 0 : mBeans.size();
	}

	/**
	 * getItem函数
	 * @param position  :消息内容列表的位置
	 * getItem函数用来用来获取对应项
	 * @return PersonalMsgOutboxBean:返回消息内容列表在该位置上的消息内容
	 */
	@Override
	public PersonalMsgOutboxBean getItem(int position) {
		return mBeans.get(position);
	}

	/**
	 * getItemId函数
	 * @param position  :list的位置
	 * getItemId函数用来获取对应项的Id
	 * @return 0
	 */
	@Override
	public long getItemId(int position) {
		// Returns 0 for every row; nothing in this adapter depends on distinct item ids.
		return 0;
	}

	/**
	 * getView函数
	 * @param position  :消息内容列表的项的位置
	 * @param convertView  :可复用的视图
	 * @param parent  :父视图
	 * getView函数用来获取对应项的视图
	 * @return convertView
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;                 //视图持有者，保存列表项的控件
		if (convertView == null) {                //若无可复用的视图，则加载消息布局文件
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_msg_outbox, null); //填充消息布局文件为当前视图
			holder.name = (CheckBox) convertView.findViewById(R.id.outbox_name);
			holder.time = (TextView) convertView.findViewById(R.id.outbox_time);
			holder.content = (TextView) convertView.findViewById(R.id.outbox_content);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		PersonalMsgOutboxBean bean = getItem(position);    //获取该位置的消息内容
		holder.name.setText("收件人：" + bean.getReceiver());
		// Set on every bind so a recycled view does not keep the previous row's check; membership
		// uses the bean's equals.
		holder.name.setChecked(isSelect.contains(bean));
		holder.time.setText(bean.getTime());
		// The content is trimmed before display, so getContent() must not return null.
		holder.content.setText(bean.getContent().trim());
		// New listeners on each bind tie clicks to the bean now shown in this view.
		convertView.setOnClickListener(new JennOnClick(bean));
		holder.name.setOnClickListener(new JennOnClick(bean));
		return convertView;
	}

	/**
	 * 内部类
	 * 内部类用来保存列表项的CheckBox,TextView控件
	 */
	class ViewHolder {
		private CheckBox name;           //多选框控件
		private TextView time;
		private TextView content;
	}

	class JennAsyn extends AsynTaskHttpPost {

		public JennAsyn() {
			super("https://www.cnjob.com/service/message/delsendfrommobile");
		}

		@Override
		protected String doInBackground(List<NameValuePair>... params) {
			// A null reply stays null. Otherwise the status field is returned, or the whole reply
			// text when it is not JSON with a status.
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
			// Only "9999" counts as success. Raw text from a failed parse, or any other status,
			// shows the failure toast and keeps mBeans and isSelect as they were.
			if (!result.equals("9999")) {
				Toast.makeText(context, "提交失败", Toast.LENGTH_SHORT).show(); //出现错误提示
			} else {
				Toast.makeText(context, "提交成功", Toast.LENGTH_SHORT).show();
				// This edits the same list object passed to the constructor or setData, so the
				// holder of that list sees the removal.
				mBeans.removeAll(isSelect); // 移除已经选中的数据
				isSelect.clear(); // 已删除的不再算选中
				delete.setText("批量删除(0)");
				PersonalMsgOutboxAdapter.this.notifyDataSetChanged();
			}
		}
	}

	class JennOnClick implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
		private PersonalMsgOutboxBean bean;              //对应的已发消息

		public JennOnClick() {

		}

		public JennOnClick(PersonalMsgOutboxBean bean) {
			this.bean = bean;
		}

		@Override
		public void onClick(View view) {
			switch (view.getId()) {
			case R.id.delete: { // 点击删除
				if (isSelect.size() == 0) {
					Toast.makeText(context, "至少选择一个", Toast.LENGTH_SHORT).show();
					return;
				}
				// Builds a comma-separated ID list in selection order; outbox IDs 7 and 9 give
				// "7,9".
				StringBuffer outboxID = new StringBuffer();
				outboxID.append(isSelect.get(0).getOutboxID());
				for (int i = 1; i < isSelect.size(); i++) {
					outboxID.append("," + isSelect.get(i).getOutboxID());
				}
				Util.startProgressDialog(context, "数据加载中...", true); //显示进度条
				String sid = UserInfo.getSid(context);

				List<NameValuePair> params = new ArrayList<NameValuePair>();
				// The timestamp is read from AsynTaskHttpPost's static field rather than generated
				// here.
				params.add(new BasicNameValuePair("timestamp", AsynTaskHttpPost.timestamp));
				params.add(new BasicNameValuePair("source", "mobileapp"));
				params.add(new BasicNameValuePair("imei", new PhoneInfo(context).getDeviceId()));
				params.add(new BasicNameValuePair("sid", sid));
				params.add(new BasicNameValuePair("outboxID", outboxID.toString()));
				new JennAsyn().execute(params);
				// Hidden right after sending, not after the reply, so a failed delete leaves the
				// selection in place with the bar hidden.
				PersonalMsgOutboxAdapter.this.bottom_delete_layout.setVisibility(View.GONE);
				break;
			}
			case R.id.outbox_parent: {           //点击进入已发件箱详情
				Intent intent = new Intent(context,PersonalMyMessageOutboxInfoActivity.class); // 已发消息详情
				intent.putExtra("personalMsgOutboxBean", bean);   //传递消息内容
				context.startActivity(intent);
				break;
			}
			case R.id.outbox_name: {
				CheckBox checkBox = (CheckBox) view; //将界面的控件强制转换为CheckBox类型赋给checkBox
				// onClick runs after the checkbox has toggled itself, so isChecked is the state
				// just chosen; the contains check prevents adding a bean twice.
				if (checkBox.isChecked()) {
					bottom_delete_layout.setVisibility(View.VISIBLE);
					if (!isSelect.contains(bean)) {
						isSelect.add(bean);
					}
				} else {
					isSelect.remove(bean);
					if (isSelect.size() == 0) {
						bottom_delete_layout.setVisibility(View.GONE); //该布局将不显示，并且不占用布局空间
					}
				}
				delete.setText("批量删除(" + isSelect.size() + ")");
				break;
			}
			}

		}

		@Override
		public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
			switch (buttonView.getId()) {
			case R.id.selectAll: {
				// Cleared before addAll so that selecting all yields exactly mBeans with no
				// duplicates; the refresh then redraws each row's checkbox from the result.
				// Checking select-all does not by itself make the bar visible.
				isSelect.clear();
				if (isChecked) {
					isSelect.addAll(mBeans); //将mBeans中所有的元素添加到isSelect中
				} else {
					bottom_delete_layout.setVisibility(View.GONE);
				}
				delete.setText("批量删除(" + isSelect.size() + ")");
				PersonalMsgOutboxAdapter.this.notifyDataSetChanged(); //通知刷新
				break;
			}
			}
		}
	}
}
