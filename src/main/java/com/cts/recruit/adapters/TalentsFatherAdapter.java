/*
 * Draws company invitation rows with position, area, pay, company, time, a read-state checkbox, a
 * rounded logo and a strip of welfare tags. getView reads each field from the CompanyInviteBean,
 * rebuilds the tag views on every bind and attaches a JennOnClick that carries the bean to
 * TalentInviteInfoActivity. setData swaps the list and redraws. Any exception while binding is
 * printed, and the view is returned in whatever state it had reached.
 */
package com.cts.recruit.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.cts.recruit.R;
import com.cts.recruit.TalentInviteInfoActivity;
import com.cts.recruit.beans.CompanyInviteBean;
import com.cts.recruit.jenn.PictureTool;

import java.util.List;

public class TalentsFatherAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private List<CompanyInviteBean> talentBeans;

	public TalentsFatherAdapter(Context context, List<CompanyInviteBean> list) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		talentBeans = list;
	}

	public void setData(List<CompanyInviteBean> data) {
		this.talentBeans = data;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {

		// A null list gives zero rows, so setData(null) empties the list.
		return talentBeans == null ? 0 : talentBeans.size();
	}

	@Override
	public CompanyInviteBean getItem(int position) {
		return talentBeans.get(position);
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		try {
			ViewHolder holder = null;
			// 如果缓存convertView为空，则需要创建View
			if (view == null) {
				holder = new ViewHolder();
				view = inflater.inflate(R.layout.item_talents, null);
				holder.tv_item_talents_position = (TextView) view.findViewById(R.id.tv_item_talents_position);// 职位名称
				holder.tv_item_talents_eare = (TextView) view.findViewById(R.id.tv_item_talents_eare);// 职位所在地区
				holder.tv_item_talents_compensation = (TextView) view.findViewById(R.id.tv_item_talents_compensation);// 薪资
				holder.tv_item_talents_companyName = (TextView) view.findViewById(R.id.tv_item_talents_companyName);// 公司名称
				holder.tv_item_talents_time = (TextView) view.findViewById(R.id.tv_item_talents_time);// 发送邀请时间
				holder.cb_item_talents_invite = (CheckBox) view.findViewById(R.id.cb_item_talents_invite);// 是否没看过邀请
				holder.iv_item_talents_portrait = (ImageView) view.findViewById(R.id.iv_item_talents_portrait);//头像
				holder.ll_item_talents_welfare=(LinearLayout)view.findViewById(R.id.ll_item_talents_welfare);//福利待遇
				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}
			CompanyInviteBean companyInviteBean = getItem(position);
			String positionName = companyInviteBean.getPosition();// 职位名称
			String eare = companyInviteBean.getEare();// 职位所在地区
			String compensation = companyInviteBean.getCompensation();// 薪资
			String companyName = companyInviteBean.getCompanyName();// 公司名称
			String time = companyInviteBean.getTime();// 发送邀请时间
			// accept is trimmed before the comparisons below, so " 1 " counts as "1".
			String accept = companyInviteBean.getAccept().trim();// 是否看过邀请
			String logo = companyInviteBean.getCompanyLogo();//头像
			String welfare=companyInviteBean.getWelfare();//福利待遇
			// Each comma-separated part becomes one tag, so "a,b" gives two tags; an empty string
			// still yields a single empty tag.
			String welfares[]=welfare.split(",");

			holder.tv_item_talents_position.setText(positionName);
			holder.tv_item_talents_eare.setText(eare);
			String unit = "";
			// The value "面议" is shown with no unit; any other value gets 元/月 after the orange
			// amount.
			if (compensation.trim().equals("面议")) {
				unit = "";
			} else {
				unit = "元/月";
			}
			holder.tv_item_talents_compensation.setText(Html.fromHtml("<font color=\"#ff8a00\">" + compensation + "</font>" + unit));
			holder.tv_item_talents_companyName.setText(companyName);
			holder.tv_item_talents_time.setText(time);
			// "1" shows a checked box, "-1" an unchecked box, and any other value hides the box.
			if (accept.equals("1")) {
				holder.cb_item_talents_invite.setVisibility(View.VISIBLE);
				holder.cb_item_talents_invite.setChecked(true);
			} else if (accept.equals("-1")) {
				holder.cb_item_talents_invite.setVisibility(View.VISIBLE);
				holder.cb_item_talents_invite.setChecked(false);
			} else {
				holder.cb_item_talents_invite.setVisibility(View.GONE);
			}
			// 根据网络地址获取位图（AQuery在后台加载并缓存）
			// ImageView显示圆角矩形图片
			new AQuery(context).id(holder.iv_item_talents_portrait).image(logo, true, true, 0, 0, PictureTool.roundedCorners(10.0f));
			// Tags are rebuilt on every bind, so the recycled row's old tags are cleared first.
			// Each tag is followed by a one-space TextView as a gap, so n tags add 2n children.
			holder.ll_item_talents_welfare.removeAllViews();
			for (int i = 0; i < welfares.length; i++) {
				TextView tv=new TextView(context);
				tv.setText(welfares[i]);
				tv.setBackgroundResource(R.drawable.shape_corner_solidblue_strokeblue);
				tv.setTextColor(Color.WHITE);
				tv.setPadding(5, 3, 5, 3);
				tv.setEllipsize(TextUtils.TruncateAt.END);
				holder.ll_item_talents_welfare.addView(tv);
				
				TextView tvs=new TextView(context);
				tvs.setText(" ");
				holder.ll_item_talents_welfare.addView(tvs);
			}
			// A new listener holding this row's bean replaces the previous one on every bind.
			view.setOnClickListener(new JennOnClick(companyInviteBean));
			return view;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return view;
	}

	class ViewHolder {
		TextView tv_item_talents_position;
		TextView tv_item_talents_eare;
		TextView tv_item_talents_compensation;
		TextView tv_item_talents_companyName;
		TextView tv_item_talents_time;
		CheckBox cb_item_talents_invite;
		ImageView iv_item_talents_portrait;//头像
		LinearLayout ll_item_talents_welfare;//福利待遇
	}

	/**
	 * Opens the invitation detail screen with the bean as an extra, but only when the clicked
	 * view's id is iv_item_talents_parent; other ids do nothing.
	 */
	class JennOnClick implements View.OnClickListener {
		private CompanyInviteBean companyInviteBean;

		public JennOnClick(CompanyInviteBean companyInviteBean) {
			this.companyInviteBean = companyInviteBean;
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.iv_item_talents_parent:

				if (companyInviteBean != null) {
					Intent intent = new Intent(context, TalentInviteInfoActivity.class);
					// The bean goes in as an Intent extra, so CompanyInviteBean must be
					// Serializable or Parcelable for this putExtra call to compile.
					intent.putExtra("companyInviteBean", companyInviteBean);
					context.startActivity(intent);
				}
				break;

			default:
				break;
			}

		}

	}

}
