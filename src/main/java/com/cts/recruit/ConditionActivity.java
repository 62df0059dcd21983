/*
 * Edits the job search filter: area, salary, experience and company scale. Each choice is saved in
 * shared preferences and also kept in a ConditionBean. initData reads the saved ids, looks up
 * their labels in the Util choice lists, and copies both into the bean. Each field button opens a
 * ListDialog over its choice list. A pick writes the id and label to preferences, commits them,
 * and calls initData again so the labels and bean match. The confirm button returns the bean to
 * the caller. A city result from another screen can also set the area.
 */
package com.cts.recruit;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.cts.recruit.base.BaseActivity;
import com.cts.recruit.beans.ChoiceBean;
import com.cts.recruit.beans.CityBean;
import com.cts.recruit.beans.ConditionBean;
import com.cts.recruit.utils.Util;

import java.util.List;

public class ConditionActivity extends BaseActivity {
	
	/**
	 * Dialog types: the item click handler uses these to choose which preference keys to write.
	 */
	private static final int TYPE_POSITION = 0;
	private static final int TYPE_AREA = 1;
	private static final int TYPE_SALARY = 2;
	private static final int TYPE_EXPEIENCE = 3;
	private static final int TYPE_SCALE = 4;
	
	/**
	 * Holds the current filter and is returned as the "condition" extra on confirm.
	 */
	private ConditionBean mconditionBean = new ConditionBean(mContext);
	
	private TextView condition_area, condition_salary, condition_experience, condition_scale;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_condition);
		initView();
		initData();
	}

	private void initView() {
		condition_area = (TextView) findViewById(R.id.condition_area);
		condition_salary = (TextView) findViewById(R.id.condition_salary);
		condition_experience = (TextView) findViewById(R.id.condition_experience);
		condition_scale = (TextView) findViewById(R.id.condition_scale);
		Button bt_condition_sure = (Button) findViewById(R.id.bt_condition_sure);
		bt_condition_sure.setOnClickListener(new JennOnClick());
	}
	
	private void initData() {
		// Salary defaults to -1 and the others to 0. When a stored id matches no choice, the label
		// falls back to the literal that getContentFromId returns.
		condition_area.setText(getContentFromId(Util.getAreaDate(mContext), mSp.getInt("condition_area", 0)));
		condition_salary.setText(getContentFromId(Util.getSalaryDate(), mSp.getInt("condition_salary", -1)));
		condition_experience.setText(getContentFromId(Util.getExperienceDate(), mSp.getInt("condition_experience", 0)));
		condition_scale.setText(getContentFromId(Util.getScaleDate(), mSp.getInt("condition_scale", 0)));
		// The position id is copied into the bean, but no label is shown for it.
		mconditionBean.setPositionId(mSp.getInt("condition_position", 0));
		mconditionBean.setAreaId(mSp.getInt("condition_area", 0));
		mconditionBean.setSalaryId(mSp.getInt("condition_salary", -1));
		mconditionBean.setExperienceId(mSp.getInt("condition_experience", 0));
		mconditionBean.setScaleId(mSp.getInt("condition_scale", 0));
		// Labels are read back from the TextViews, so the bean holds exactly what is shown,
		// fallback literal included.
		mconditionBean.setArea(condition_area.getText().toString());
		mconditionBean.setSalary(condition_salary.getText().toString());
		mconditionBean.setExperience(condition_experience.getText().toString());
		mconditionBean.setScale(condition_scale.getText().toString());
	}
	
	/**
	 * Linear search for the first choice whose id equals id, returning its content. For example, a
	 * salary list with no entry of id -1 gives the fallback literal for the default salary.
	 */
	private String getContentFromId(List<ChoiceBean> list, int id) {
		for(int i = 0; i < list.size(); i++) {
			if (list.get(i).getId() == id) {
				return list.get(i).getContent();
			}
		}
		return "请选择";
	}
	
	public void back(View v){
		finish();
	}
	
	public void position(View v) {
	}
	
	public void area(View v) {
		// Each field opens a dialog over its own choice list and type. After show() the window is
		// set to 90% of the screen in each direction, truncated to int. On a 1080x1920 screen that
		// gives 972x1728.
		ListDialog listDialog = new ListDialog(mContext, R.style.DialogStyle, Util.getAreaDate(mContext), TYPE_AREA);
		listDialog.show();
		WindowManager.LayoutParams lp = listDialog.getWindow().getAttributes();
		lp.width = (int) (Util.getWidthPixels(mContext) * 0.9);
		lp.height = (int) (Util.getHeightPixels(mContext) * 0.9);
		listDialog.getWindow().setAttributes(lp);
	}
	
	public void salary(View v) {
		ListDialog listDialog = new ListDialog(mContext, R.style.DialogStyle, Util.getSalaryDate(), TYPE_SALARY);
		listDialog.show();
		WindowManager.LayoutParams lp = listDialog.getWindow().getAttributes();
		lp.width = (int) (Util.getWidthPixels(mContext) * 0.9);
		lp.height = (int) (Util.getHeightPixels(mContext) * 0.9);
		listDialog.getWindow().setAttributes(lp);
	}
	
	public void experience(View v) {
		ListDialog listDialog = new ListDialog(mContext, R.style.DialogStyle, Util.getExperienceDate(), TYPE_EXPEIENCE);
		listDialog.show();
		WindowManager.LayoutParams lp = listDialog.getWindow().getAttributes();
		lp.width = (int) (Util.getWidthPixels(mContext) * 0.9);
		lp.height = (int) (Util.getHeightPixels(mContext) * 0.9);
		listDialog.getWindow().setAttributes(lp);
	}
	
	public void scale(View v) {
		ListDialog listDialog = new ListDialog(mContext, R.style.DialogStyle, Util.getScaleDate(), TYPE_SCALE);
		listDialog.show();
		WindowManager.LayoutParams lp = listDialog.getWindow().getAttributes();
		lp.width = (int) (Util.getWidthPixels(mContext) * 0.9);
		lp.height = (int) (Util.getHeightPixels(mContext) * 0.9);
		listDialog.getWindow().setAttributes(lp);
	}
	
	class JennOnClick implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.bt_condition_sure:
				// Sends back the current bean with RESULT_OK and closes the screen.
				Intent intent = new Intent();
				intent.putExtra("condition", mconditionBean);
				setResult(RESULT_OK, intent);
				finish();
				break;
			}
		}
	}
	
	/**
	 * A themed list dialog of ChoiceBeans. Only the four-argument constructor sets mList and
	 * mDialogType, which both the adapter and the click handler read.
	 */
	class ListDialog extends Dialog implements android.view.View.OnClickListener  {

		private ListView dialog_res_list;
		Context context;
		int index;
		List<ChoiceBean> mList;
		int mDialogType;

		public ListDialog(Context context) {
			super(context);
			this.context = context;
		}

		public ListDialog(Context context, int theme) {
			super(context, theme);
			this.context = context;
		}

		public ListDialog(Context context, int theme, List<ChoiceBean> list, int type) {
			super(context, theme);
			this.context = context;
			this.mList = list;
			this.mDialogType = type;
		}

		public ListDialog(Context context, int theme, int index) {
			super(context, theme);
			this.context = context;
			this.index = index;
		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// The layout is inflated by hand so the cancel button and list can be wired before
			// setContentView.
			View view = inflater.inflate(R.layout.dialog_list, null);
			view.findViewById(R.id.dialog_cancel).setOnClickListener(this);

			dialog_res_list = (ListView) view.findViewById(R.id.dialog_res_list);
			dialog_res_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					switch (mDialogType) {
					case TYPE_POSITION:
						// Each type stores the chosen id and its display text under its own pair
						// of keys.
						mEditor.putInt("condition_position",mList.get(position).getId());
						mEditor.putString("condition_position_name", mList.get(position).getContent());
						break;
					case TYPE_AREA:
						mEditor.putInt("condition_area",mList.get(position).getId());
						mEditor.putString("condition_area_name", mList.get(position).getContent());
						break;
					case TYPE_SALARY:
						mEditor.putInt("condition_salary",mList.get(position).getId());
						mEditor.putString("condition_salary_name", mList.get(position).getContent());
						break;
					case TYPE_EXPEIENCE:
						mEditor.putInt("condition_experience",mList.get(position).getId());
						mEditor.putString("condition_experience_name", mList.get(position).getContent());
						break;
					case TYPE_SCALE:
						mEditor.putInt("condition_scale",mList.get(position).getId());
						mEditor.putString("condition_scale_name", mList.get(position).getContent());
						break;
					}
					// commit() writes the values synchronously, so the initData call below reads
					// them back through mSp.
					mEditor.commit();
					ListDialog.this.dismiss();
					// Reloading rebuilds every label and bean field from preferences. An area set
					// only through onActivityResult is replaced by the stored area at this point.
					initData();
				}
			});
			dialog_res_list.setAdapter(new ListDialogAdapter());
			setContentView(view);
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.dialog_cancel:
				ListDialog.this.dismiss();
				break;
			}
		}

		class ListDialogAdapter extends BaseAdapter {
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
				// Rows have no stable id, so the position is used as the id.
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				ChoiceBean item = (ChoiceBean) getItem(position);
				ViewHolder viewHolder;
				// Recycled rows reuse the TextView kept in their tag, so the layout is inflated
				// only for new rows.
				if (convertView == null) {
					viewHolder = new ViewHolder();
					convertView = LayoutInflater.from(mContext).inflate(
							R.layout.item_dialog_list, null);
					viewHolder.textView = (TextView) convertView.findViewById(R.id.textview);
					convertView.setTag(viewHolder);
				} else {
					viewHolder = (ViewHolder) convertView.getTag();
				}
				viewHolder.textView.setText(item.getContent());
				return convertView;
			}

			class ViewHolder {
				TextView textView;
			}
		}
	} 
	
	/**
	 * Request code checked in onActivityResult. A matching result is expected to carry a CityBean
	 * under "city".
	 */
	private final int RQ_CODE_LOCATION = 0X111;
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case RQ_CODE_LOCATION:
			// Only a successful result with extras updates the area.
			if (resultCode == RESULT_OK && data.getExtras()!= null) {
				CityBean cityBean = (CityBean) data.getExtras().get("city");
				// The chosen city updates only the label and the bean, not the preferences. The
				// next initData call therefore overwrites it.
				condition_area.setText(cityBean.getCityName());
				mconditionBean.setAreaId((int)cityBean.getCityId());
				mconditionBean.setArea(cityBean.getCityName());
			}
			break;

		default:
			break;
		}
	}
	

}
