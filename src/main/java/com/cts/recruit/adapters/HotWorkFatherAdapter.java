/*
 * Binds a list of PositionBean job postings to list rows, showing each one's name, salary,
 * requirements, company, location, welfare tags, new badge and favourite state. A shared selection
 * list, mmutilSelect, is filled by the row name checkboxes and read by the bulk actions.
 * JennOnClick handles both the per-row buttons and the bulk buttons by switching on the view id.
 * Its actions include sending resumes through Util.sendResume, adding or removing favourites with
 * AQuery GET requests to the collection endpoint, dialing the posting's number and select-all.
 * getView sets the positionBean and holder fields as a side effect, so a subclass can read them
 * right after calling super.getView to attach listeners for that same row. A server status of
 * "9999" counts as success in every callback.
 */
package com.cts.recruit.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.cts.recruit.CenterLoginActivity;
import com.cts.recruit.R;
import com.cts.recruit.beans.PositionBean;
import com.cts.recruit.dialogs.Ok_Cancel_Dialog;
import com.cts.recruit.utils.PhoneInfo;
import com.cts.recruit.utils.UserInfo;
import com.cts.recruit.utils.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HotWorkFatherAdapter extends BaseAdapter {
    // 定义Context
    private Context context;
    // 定义LayoutInflater
    private LayoutInflater inflater;
    /**
     * Holds the item bound by the most recent getView call, so it is only meaningful immediately
     * after that call returns.
     */
    public PositionBean positionBean;
    private AQuery mAq;
    private List<PositionBean> positionBeans;
    /**
     * Like positionBean, this refers to the row holder from the most recent getView call.
     */
    public ViewHolder holder = null;
    /**
     * Postings currently selected, in insertion order, which is also the order of the ids sent by
     * the bulk actions; membership is tested with List.contains, so it relies on PositionBean's
     * equals.
     */
    public List<PositionBean> mmutilSelect;

    /**
     * The list is stored by reference, so later changes to it show up after notifyDataSetChanged;
     * the selection starts empty.
     */
    public HotWorkFatherAdapter(Context context, List<PositionBean> data) {
        super();
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.positionBeans = data;
        mAq = new AQuery(context);
        mmutilSelect = new ArrayList<PositionBean>();
    }

    /**
     * The selection is not cleared here, so postings selected from the old list stay in
     * mmutilSelect.
     */
    public void setData(List<PositionBean> positionBeans) {
        this.positionBeans = positionBeans;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list is treated as zero rows rather than failing.
        return positionBeans == null ? 0 : positionBeans.size();
    }

    @Override
    public PositionBean getItem(int position) {
        return positionBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so item ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Assigned before the view is built so that subclasses can read the row's bean after
        // super.getView returns.
        positionBean = getItem(position);
        // Children are looked up once per new row and cached in the tag; recycled rows take the
        // cached holder instead.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_recommend, null);
            holder.cb_recommend_name = (CheckBox) convertView
                    .findViewById(R.id.cb_recommend_name);
            holder.rb_call = (RadioButton) convertView
                    .findViewById(R.id.rb_hot_work_item_call);
            holder.rb_send = (RadioButton) convertView
                    .findViewById(R.id.rb_hot_work_item_send);
            holder.cb_collect = (CheckBox) convertView
                    .findViewById(R.id.cb_hot_work_item_collect);
            holder.iv_new = (ImageView) convertView
                    .findViewById(R.id.iv_recommend_new);
            holder.tv_recommend_salary = (TextView) convertView
                    .findViewById(R.id.tv_recommend_salary);
            holder.tv_recommend_info = (TextView) convertView
                    .findViewById(R.id.tv_recommend_info);
            holder.tv_recommend_company = (TextView) convertView
                    .findViewById(R.id.tv_recommend_company);
            holder.tv_recommend_company_loc = (TextView) convertView
                    .findViewById(R.id.tv_recommend_company_loc);
            holder.tv_recommend_welfares = (LinearLayout) convertView
                    .findViewById(R.id.ll_recommend_welfares);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // 职位名字 招聘信息 公司名称
        String name = positionBean.getName();
        // Salary must be non-null here, and trimming lets the "面议" check below match despite
        // surrounding spaces.
        String salary = positionBean.getSalary().trim();
        // Joins member, gender, age and education with single spaces; a null field shows as the
        // text "null" because of string concatenation.
        StringBuffer infoBuffer = new StringBuffer();
        infoBuffer.append(positionBean.getMember() + " ");
        infoBuffer.append(positionBean.getGender() + " ");
        infoBuffer.append(positionBean.getAge() + " ");
        infoBuffer.append(positionBean.getEducation());
        String company = positionBean.getCompany();
        String company_loc = positionBean.getCompany_loc();
        String welfare = positionBean.getWelfare();
        int isnew = positionBean.getIs_new();
        int isfavourite = positionBean.getIs_favourite();
        // Any nonzero value counts as already favourited.
        switch (isfavourite) {
            case 0:
                holder.cb_collect.setText("收藏");
                break;
            default:
                holder.cb_collect.setText("已收藏");
                break;
        }
        holder.cb_recommend_name.setText(name);
        // A negotiable salary gets no unit, otherwise the unit follows the orange amount, e.g.
        // salary "5000" shows an orange "5000" followed by "元/月".
        String negotiate = "面议".equals(salary) ? "" : "元/月";
        holder.tv_recommend_salary.setText(Html
                .fromHtml("<font color=\"#FF8C29\">" + salary + "</font>"
                        + negotiate));
        holder.tv_recommend_info.setText("招聘：" + infoBuffer);
        holder.tv_recommend_company.setText(company);
        holder.tv_recommend_company_loc.setText(company_loc);

        // Welfare is a comma-separated list, e.g. "a,b" gives two tags; a null or blank value
        // hides the whole tag row.
        if (welfare != null && !welfare.trim().equals("")) {
            String welfares[] = welfare.split(",");
            holder.tv_recommend_welfares.setVisibility(View.VISIBLE);
            // Needed because a recycled row still holds the tags of the posting it showed before.
            holder.tv_recommend_welfares.removeAllViews();
            // One LayoutParams instance is shared by every tag, giving each a 5 pixel right
            // margin.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, 0, 5, 0);
            for (int i = 0; i < welfares.length; i++) {
                View v = inflater.inflate(R.layout.merge_textview_bg_blue,
                        null);
                TextView tv_recommend_welfare = (TextView) v
                        .findViewById(R.id.tv_recommend_welfare);
                tv_recommend_welfare.setLayoutParams(lp);
                tv_recommend_welfare.setText(welfares[i]);
                holder.tv_recommend_welfares.addView(tv_recommend_welfare);
            }
        } else {
            holder.tv_recommend_welfares.setVisibility(View.GONE);
        }

        // A value of 0 hides the badge; any other value shows it.
        if (isnew == 0) {
            holder.iv_new.setVisibility(View.GONE);
        } else {
            holder.iv_new.setVisibility(View.VISIBLE);
        }
        // Restores the check state from the selection, since a recycled checkbox keeps whatever
        // state its previous row had.
        holder.cb_recommend_name.setChecked(mmutilSelect.contains(positionBean));
        return convertView;
    }

    class ViewHolder {
        public CheckBox cb_recommend_name; // 名字
        public RadioButton rb_call, rb_send; // 打电话 发简历
        public CheckBox cb_collect; // 收藏
        public ImageView iv_new; // 新推荐
        public TextView tv_recommend_salary; // 薪资
        public TextView tv_recommend_info; // 招聘信息
        public TextView tv_recommend_company; // 公司
        public TextView tv_recommend_company_loc; // 公司地址
        public LinearLayout tv_recommend_welfares;
    }

    /**
     * A single listener type serves row controls and bulk controls; positionBean is the row it was
     * made for and stays null when built with the no-argument constructor, so only the bulk cases
     * are usable then.
     */
    public class JennOnClick implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {


        public PositionBean positionBean;

        public JennOnClick() {
        }

        public JennOnClick(PositionBean positionBean) {
            this.positionBean = positionBean;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {

                case R.id.all_send:
                    // The empty check also guards the substring below, which would get an end
                    // index of -1 on an empty buffer.
                    if (mmutilSelect.size() == 0) {
                        Toast.makeText(HotWorkFatherAdapter.this.context, "至少选择一个", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    StringBuffer ids = new StringBuffer();
                    String id = null;
                    // 拼接选中职位的id
                    for (int i = 0; i < mmutilSelect.size(); i++) {

                        ids.append(mmutilSelect.get(i).getId() + ",");
                    }

                    // Drops the trailing comma, e.g. ids 12 and 34 build "12," then "12,34," and
                    // end as "12,34".
                    id = (ids.toString().substring(0, ids.length() - 1));
                    HashMap<String, Object> params = new HashMap<String, Object>();
                    // The device id and session id go to Util.sendResume together with the
                    // comma-joined position ids.
                    params.put("imei", new PhoneInfo(context).getDeviceId());
                    params.put("sid", UserInfo.getSid(HotWorkFatherAdapter.this.context));
                    Util.sendResume(params, id, HotWorkFatherAdapter.this.context);
                    break;
                // Bulk favourite: type=1 in the query adds every selected posting to the
                // favourites in one request.
                case R.id.all_collect:
                    if (mmutilSelect.size() == 0) {
                        Toast.makeText(HotWorkFatherAdapter.this.context, "至少选择一个", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    StringBuffer ids2 = new StringBuffer();
                    // 拼接选中职位的id
                    for (int i = 0; i < mmutilSelect.size(); i++) {

                        ids2.append(mmutilSelect.get(i).getId() + ",");
                    }
                    String id2 = (ids2.toString().substring(0, ids2.length() - 1));

                    // The ids are placed into the query string unencoded, in selection order.
                    mAq.ajax("https://www.jobsite.example/service/job/collection"
                            + "?positionid="
                            + id2
                            + "&imei="
                            + new PhoneInfo(HotWorkFatherAdapter.this.context)
                            .getDeviceId() + "&sid="
                            + UserInfo.getSid(HotWorkFatherAdapter.this.context)
                            + "&type=" + 1, JSONObject.class,
                            new AjaxCallback<JSONObject>() {
                                @Override
                                public void callback(String url,
                                                     JSONObject object, AjaxStatus status) {
                                    if (object != null) {
                                        try {
                                            if (object.getString("status").equals(
                                                    "9999")) {
                                                // The selection is read when the response arrives,
                                                // so postings selected or dropped during the request
                                                // are the ones marked.
                                                for (int i = 0; i < mmutilSelect.size(); i++) {

                                                    mmutilSelect.get(i).setIs_favourite(1);
                                                }

                                            }
                                            Toast.makeText(
                                                    HotWorkFatherAdapter.this.context,
                                                    object.getString("msg"),
                                                    Toast.LENGTH_SHORT).show();
                                            notifyDataSetChanged();
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        Toast.makeText(HotWorkFatherAdapter.this.context,
                                                "您的网络不给力...请稍后再试...",
                                                Toast.LENGTH_SHORT).show();
                                    }
                                    super.callback(url, object, status);
                                }
                            });
                    // Redraws right away, before the response; the callback redraws again to show
                    // the new favourite labels.
                    notifyDataSetChanged();
                    break;
                case R.id.all_cancel:
                    // Clearing the selection and redrawing unchecks every visible name checkbox
                    // through getView.
                    mmutilSelect.clear();
                    notifyDataSetChanged();
                    break;
                case R.id.all_delete:
                    if (mmutilSelect.size() == 0) {
                        Toast.makeText(HotWorkFatherAdapter.this.context, "至少选择一个", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    StringBuffer ids1 = new StringBuffer();
                    // Builds the same comma-joined form as above by putting the separator before
                    // each id after the first, e.g. "12" then "12,34".
                    String id1 = mmutilSelect.get(0).getId();
                    ids1.append(id1);
                    // 拼接选中职位的id
                    for (int i = 1; i < mmutilSelect.size(); i++) {

                        ids1.append("," + mmutilSelect.get(i).getId());
                    }

                    // type=0 removes the selected postings from the favourites; on success the
                    // hosting screen is closed, which requires the adapter's context to be an
                    // Activity.
                    mAq.ajax("https://www.jobsite.example/service/job/collection"
                            + "?imei="
                            + new PhoneInfo(HotWorkFatherAdapter.this.context)
                            .getDeviceId() + "&sid="
                            + UserInfo.getSid(HotWorkFatherAdapter.this.context)
                            + "&type=0&positionid=" + ids1, JSONObject.class,
                            new AjaxCallback<JSONObject>() {
                                @Override
                                public void callback(String url,
                                                     JSONObject object, AjaxStatus status) {
                                    System.out.println(url);
                                    System.out.println(object);
                                    if (object != null) {
                                        try {
                                            if (object.getString("status").equals(
                                                    "9999")) {
                                                ((Activity) HotWorkFatherAdapter.this.context).finish();
                                            }
                                            Toast.makeText(
                                                    HotWorkFatherAdapter.this.context,
                                                    object.getString("msg"),
                                                    Toast.LENGTH_SHORT).show();
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        Toast.makeText(HotWorkFatherAdapter.this.context,
                                                "您的网络不给力...请稍后再试...",
                                                Toast.LENGTH_SHORT).show();
                                    }
                                    super.callback(url, object, status);
                                }
                            });
                    break;
                // The box has already toggled when the click arrives, so the selection is brought
                // in line with its new state; the contains check keeps a posting from being added
                // twice.
                case R.id.cb_recommend_name:
                    CheckBox cb_recommend_name = (CheckBox) v;
                    if (cb_recommend_name.isChecked()) {
                        if (!mmutilSelect.contains(positionBean)) {
                            mmutilSelect.add(positionBean);
                        }
                    } else {

                        mmutilSelect.remove(positionBean);
                    }
                    break;
                case R.id.rb_hot_work_item_send:
                    // A missing session id or the value "0" is treated as logged out, and a dialog
                    // offering login is shown instead of sending.
                    String sid_ = UserInfo.getSid(context);
                    if (!TextUtils.isEmpty(sid_) && !sid_.equals("0")) {
                        HashMap<String, Object> params2 = new HashMap<String, Object>();
                        params2.put("imei", new PhoneInfo(context).getDeviceId());
                        params2.put("sid", UserInfo.getSid(HotWorkFatherAdapter.this.context));
                        Util.sendResume(params2, positionBean.getId(), HotWorkFatherAdapter.this.context);
                    } else {
                        final Ok_Cancel_Dialog dialog = new Ok_Cancel_Dialog(context);
                        dialog.setMessage("您还没有登录!");
                        dialog.setLefttxt("取  消");
                        dialog.setRighttxt("登  录");
                        // This listener only closes the dialog; the one below opens
                        // CenterLoginActivity and then closes it.
                        dialog.setOnConfirmClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        dialog.setOnClickListeners(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                context.startActivity(new Intent().setClass(context, CenterLoginActivity.class));
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    }
                    break;
                case R.id.rb_hot_work_item_call:
                    // Dials the number stored on this row's posting.
                    Util.callNumber(context, positionBean.getPhone_number());
                    break;
                case R.id.cb_hot_work_item_collect:
                    final CheckBox collectBox = (CheckBox) v;
                    // The request type flips the posting's current state: not favourited (0) sends
                    // type 1 to add, anything else sends type 0 to remove.
                    final int favouriteType = (positionBean.getIs_favourite() == 0 ? 1 : 0);
                    String position_id = positionBean.getId();
                    AjaxCallback<JSONObject> cb_ = new AjaxCallback<JSONObject>() {
                        @Override
                        public void callback(String url,
                                             JSONObject object, AjaxStatus status) {
                            if (object != null) {
                                try {
                                    // Only a success status updates the checkbox and the bean,
                                    // e.g. adding sets the text to "已收藏", checks the box and sets
                                    // is_favourite to 1.
                                    if (object.getString("status").equals("9999")) {

                                        if (favouriteType == 1) {
                                            collectBox.setText("已收藏");
                                            collectBox.setChecked(true);
                                            positionBean.setIs_favourite(1);
                                        } else {
                                            collectBox.setText("收藏");
                                            collectBox.setChecked(false);
                                            positionBean.setIs_favourite(0);
                                        }
                                    }

                                    Toast.makeText(
                                            HotWorkFatherAdapter.this.context,
                                            object.getString("msg"),
                                            Toast.LENGTH_SHORT).show();

                                    // This server message marks the posting as already collected,
                                    // so only the label is corrected; the bean's flag is left as
                                    // it was.
                                    if (object.getString("msg").equals("你已经收藏过该职位")) {
                                        collectBox.setText("已收藏");
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // On a failed request the box is unchecked whichever direction was
                                // attempted.
                                collectBox.setChecked(false);
                                Toast.makeText(HotWorkFatherAdapter.this.context,
                                        "您的网络不给力...请稍后再试...",
                                        Toast.LENGTH_SHORT).show();
                            }
                            super.callback(url, object, status);
                        }
                    };
                    mAq.ajax("https://www.jobsite.example/service/job/collection"
                            + "?positionid="
                            + position_id
                            + "&imei="
                            + new PhoneInfo(context).getDeviceId()
                            + "&sid="
                            + UserInfo.getSid(HotWorkFatherAdapter.this.context)
                            + "&type=" + favouriteType, JSONObject.class, cb_);
                    break;
            }
        }

        /**
         * Handles the select-all checkbox: checking replaces the selection with every posting in
         * the current list, and unchecking leaves it empty.
         */
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            switch (buttonView.getId()) {
                case R.id.choice:
                    mmutilSelect.clear();
                    if (isChecked) {
                        mmutilSelect.addAll(positionBeans);

                    }
                    notifyDataSetChanged();
                    break;

                default:
                    break;
            }

        }
    }

}
