/*
 * Collects a job-position review (good, so-so or bad rating, reasons, an overall verdict, free
 * text and an optional picture) and posts it for the position id passed in the launching intent.
 * One JennOnClick handler type serves every widget: radio buttons, checkboxes, radio groups,
 * clicks and text edits. Each handler writes into the shared commentBean and the shared checkBoxs
 * list. initUI must inflate the three reason stubs before the first simulated check, because that
 * check looks up the checkboxes inside them. On submit, commentBean is validated and sent; the
 * screen finishes only when the reply status is "9999".
 */
package com.cts.recruit;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.cts.recruit.base.BaseActivity;
import com.cts.recruit.beans.CommentBean;
import com.cts.recruit.dialogs.Ok_Cancel_Dialog;
import com.cts.recruit.utils.PhoneInfo;
import com.cts.recruit.utils.UserInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.taptwo.android.widget.ButtonLeft;

public class AddCommentActivity extends BaseActivity {
	/**
	 * Each stub holds the reason checkboxes for one rating; all three are inflated up front and
	 * only the one for the current rating is shown.
	 */
	private ViewStub sv_addcomment_good, sv_addcomment_soso, sv_addcomment_bad;

	private RadioButton rb_addcomment_good, rb_addcomment_soso,
			rb_addcomment_bad;

	/**
	 * Stored in commentBean and sent as the "type" parameter, so the server receives "1", "0" or
	 * "-1".
	 */
	private final int GOOD = 1;
	private final int SOSO = 0;
	private final int BAD = -1;

	/**
	 * Two groups that act as one: checking a button in either clears the other (see the RadioGroup
	 * handler).
	 */
	private RadioGroup rg_addcomment_gist_1, rg_addcomment_gist_2;

	private ButtonLeft bv_insert_img;
	private LinearLayout lv_image;
	private ImageView iv_image;
	private TextView tv_reupload, tv_delete;

	// 照片
	private String imgpath;

	/**
	 * Keeps the last decoded picture shown in iv_image.
	 */
	private Bitmap bm;

	private Intent intent;
	private String positionid;

	private CommentBean commentBean = new CommentBean();

	/**
	 * Reason checkboxes of the currently selected rating only; the causes string is always rebuilt
	 * from this list.
	 */
	List<CheckBox> checkBoxs = new ArrayList<CheckBox>();

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_addcomment);

		// getStringExtra gives null when the extra is absent, and that null would be sent as
		// positionid.
		positionid = this.getIntent().getStringExtra("positionid");

		initUI();
	}

	/**
	 * 初始化布局 视图
	 *
	 */
	private void initUI() {
		sv_addcomment_good = (ViewStub) findViewById(R.id.sv_addcomment_good);
		sv_addcomment_soso = (ViewStub) findViewById(R.id.sv_addcomment_soso);
		sv_addcomment_bad = (ViewStub) findViewById(R.id.sv_addcomment_bad);

		rb_addcomment_good = (RadioButton) findViewById(R.id.rb_addcomment_good);
		rb_addcomment_soso = (RadioButton) findViewById(R.id.rb_addcomment_soso);
		rb_addcomment_bad = (RadioButton) findViewById(R.id.rb_addcomment_bad);

		RadioGroup rg_addcomment_type = (RadioGroup) findViewById(R.id.rg_addcomment_type);

		rg_addcomment_gist_1 = (RadioGroup) findViewById(R.id.rg_addcomment_gist_1);
		rg_addcomment_gist_2 = (RadioGroup) findViewById(R.id.rg_addcomment_gist_2);

		Button bt_addcomment_submit = (Button) findViewById(R.id.bt_addcomment_submit);

		EditText et_addcomment_say = (EditText) findViewById(R.id.et_addcomment_say);

		// 添加图片 相关
		bv_insert_img = (ButtonLeft) findViewById(R.id.bv_insert_img);
		lv_image = (LinearLayout) findViewById(R.id.lv_image);
		iv_image = (ImageView) findViewById(R.id.iv_image);
		tv_reupload = (TextView) findViewById(R.id.tv_reupload);
		tv_delete = (TextView) findViewById(R.id.tv_delete);

		// -------------监听----------------------
		iv_image.setOnClickListener(new JennOnClick());
		tv_delete.setOnClickListener(new JennOnClick());
		tv_reupload.setOnClickListener(new JennOnClick());
		bv_insert_img.setOnClickListener(new JennOnClick());

		// 类型
		rb_addcomment_good.setOnCheckedChangeListener(new JennOnClick());
		rb_addcomment_soso.setOnCheckedChangeListener(new JennOnClick());
		rb_addcomment_bad.setOnCheckedChangeListener(new JennOnClick());
		rg_addcomment_type.setOnCheckedChangeListener(new JennOnClick());

		// 总评
		rg_addcomment_gist_1.setOnCheckedChangeListener(new JennOnClick());
		rg_addcomment_gist_2.setOnCheckedChangeListener(new JennOnClick());

		// 提交评论
		bt_addcomment_submit.setOnClickListener(new JennOnClick());

		// 评论 内容
		et_addcomment_say.addTextChangedListener(new JennOnClick());

		// ======================初始化内容==========================//
		sv_addcomment_good.inflate();
		sv_addcomment_soso.inflate();
		sv_addcomment_bad.inflate();

		// The stubs were inflated just above, so the cause checkboxes exist for findViewById;
		// after inflation, setVisibility on a ViewStub applies to the inflated layout.
		sv_addcomment_soso.setVisibility(View.GONE);
		sv_addcomment_bad.setVisibility(View.GONE);

		// Runs the rating handler by hand so checkBoxs, the type and the causes start out matching
		// the good rating.
		new JennOnClick().onCheckedChanged(rb_addcomment_good, true);
		// Records the first verdict button's tag as the default gist; this also clears the second
		// group.
		new JennOnClick().onCheckedChanged(rg_addcomment_gist_1,
				R.id.rb_addcomment_gist_1);
	}

	/**
	 * Request code 700 must match the case in onActivityResult.
	 */
	public void selectImg() {
		intent = new Intent();
		intent.putExtra("type", "CERTIFICATE");
		intent.setClass(mContext, Head_change_Activity.class);
		startActivityForResult(intent, 700);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a RESULT_OK reply to request 700 is acted on; an empty or missing path leaves the
		// current picture as it is.
		switch (resultCode) {
		case RESULT_OK:
			switch (requestCode) {
			case 700:
				if (data != null) {
					imgpath = data.getStringExtra("data");

					if (!TextUtils.isEmpty(imgpath))
						showHead(imgpath);
				}
				break;

			default:
				break;
			}

		default:
			break;
		}
	}

	/**
	 * 显示图片
	 *
	 * @param filepath
	 */
	public void showHead(String filepath) {
		File imgfile = new File(filepath);

		// A path to a file that no longer exists is ignored, so the insert button stays visible.
		if (imgfile.exists()) {
			bm = BitmapFactory.decodeFile(filepath);
			iv_image.setImageBitmap(bm);
			bv_insert_img.setVisibility(View.GONE);
			lv_image.setVisibility(View.VISIBLE);
		}
	}

	// =======================View.OnClickListener_UI===========================//

	/********************************* onClick **************************************/

	public void back(View v) {
		// Leaves without submitting; nothing in commentBean is kept.
		this.finish();
	}
	
	/********************************* 监听 **************************************/

	class JennOnClick implements CompoundButton.OnCheckedChangeListener,
			RadioGroup.OnCheckedChangeListener, View.OnClickListener, TextWatcher {
		/***************************** 类型 *****************************/
		@Override
		public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {
			// Checkbox events match no case, so they only recompute causes; an unchecked event
			// (isChecked false) also skips the switch and recomputes causes.
			if (isChecked)
				switch (buttonView.getId()) {
				case R.id.rb_addcomment_good:
					sv_addcomment_good.setVisibility(View.VISIBLE);
					sv_addcomment_soso.setVisibility(View.GONE);
					sv_addcomment_bad.setVisibility(View.GONE);

					CheckBox cb_cause_good_1 = (CheckBox) findViewById(R.id.cb_cause_good_1);
					CheckBox cb_cause_good_2 = (CheckBox) findViewById(R.id.cb_cause_good_2);
					CheckBox cb_cause_good_3 = (CheckBox) findViewById(R.id.cb_cause_good_3);
					CheckBox cb_cause_good_4 = (CheckBox) findViewById(R.id.cb_cause_good_4);
					CheckBox cb_cause_good_5 = (CheckBox) findViewById(R.id.cb_cause_good_5);

					cb_cause_good_1.setOnCheckedChangeListener(this);
					cb_cause_good_2.setOnCheckedChangeListener(this);
					cb_cause_good_3.setOnCheckedChangeListener(this);
					cb_cause_good_4.setOnCheckedChangeListener(this);
					cb_cause_good_5.setOnCheckedChangeListener(this);

					// Switching rating drops the other rating's boxes from the list, but those
					// boxes stay checked; switching back counts them again.
					// setOnCheckedChangeListener replaces the previous listener, so re-registering
					// adds no duplicates.
					checkBoxs.clear();
					checkBoxs.add(cb_cause_good_1);
					checkBoxs.add(cb_cause_good_2);
					checkBoxs.add(cb_cause_good_3);
					checkBoxs.add(cb_cause_good_4);
					checkBoxs.add(cb_cause_good_5);

					// The switch changes type only when a rating button becomes checked; when the
					// rating changes, the newly checked button sets the new type.
					commentBean.setType(GOOD);
					break;
				case R.id.rb_addcomment_soso:
					sv_addcomment_good.setVisibility(View.GONE);
					sv_addcomment_soso.setVisibility(View.VISIBLE);
					sv_addcomment_bad.setVisibility(View.GONE);
					CheckBox cb_cause_soso_1 = (CheckBox) findViewById(R.id.cb_cause_soso_1);
					CheckBox cb_cause_soso_2 = (CheckBox) findViewById(R.id.cb_cause_soso_2);
					CheckBox cb_cause_soso_3 = (CheckBox) findViewById(R.id.cb_cause_soso_3);
					CheckBox cb_cause_soso_4 = (CheckBox) findViewById(R.id.cb_cause_soso_4);

					cb_cause_soso_1.setOnCheckedChangeListener(this);
					cb_cause_soso_2.setOnCheckedChangeListener(this);
					cb_cause_soso_3.setOnCheckedChangeListener(this);
					cb_cause_soso_4.setOnCheckedChangeListener(this);

					checkBoxs.clear();
					checkBoxs.add(cb_cause_soso_1);
					checkBoxs.add(cb_cause_soso_2);
					checkBoxs.add(cb_cause_soso_3);
					checkBoxs.add(cb_cause_soso_4);

					// type
					commentBean.setType(SOSO);
					break;
				case R.id.rb_addcomment_bad:
					sv_addcomment_good.setVisibility(View.GONE);
					sv_addcomment_soso.setVisibility(View.GONE);
					sv_addcomment_bad.setVisibility(View.VISIBLE);

					CheckBox cb_cause_bad_1 = (CheckBox) findViewById(R.id.cb_cause_bad_1);
					CheckBox cb_cause_bad_2 = (CheckBox) findViewById(R.id.cb_cause_bad_2);
					CheckBox cb_cause_bad_3 = (CheckBox) findViewById(R.id.cb_cause_bad_3);
					CheckBox cb_cause_bad_4 = (CheckBox) findViewById(R.id.cb_cause_bad_4);
					CheckBox cb_cause_bad_5 = (CheckBox) findViewById(R.id.cb_cause_bad_5);
					CheckBox cb_cause_bad_6 = (CheckBox) findViewById(R.id.cb_cause_bad_6);

					cb_cause_bad_1.setOnCheckedChangeListener(this);
					cb_cause_bad_2.setOnCheckedChangeListener(this);
					cb_cause_bad_3.setOnCheckedChangeListener(this);
					cb_cause_bad_4.setOnCheckedChangeListener(this);
					cb_cause_bad_5.setOnCheckedChangeListener(this);
					cb_cause_bad_6.setOnCheckedChangeListener(this);

					checkBoxs.clear();
					checkBoxs.add(cb_cause_bad_1);
					checkBoxs.add(cb_cause_bad_2);
					checkBoxs.add(cb_cause_bad_3);
					checkBoxs.add(cb_cause_bad_4);
					checkBoxs.add(cb_cause_bad_5);
					checkBoxs.add(cb_cause_bad_6);

					commentBean.setType(BAD);
					break;
				}

			// causes
			StringBuffer sBuffer = new StringBuffer();
			// Joins the texts of the checked boxes. For example, with boxes "A" and "C" checked
			// the buffer is ",A,C", and substring(1) gives "A,C".
			for (int i = 0; i < checkBoxs.size(); i++) {
				CheckBox checkBox = checkBoxs.get(i);
				if (checkBox.isChecked()) {
					sBuffer.append("," + checkBox.getText().toString());
				}
			}
			// Null means no reason is chosen, and the submit check rejects that.
			if (sBuffer.length() > 0)
				commentBean.setCauses(sBuffer.toString().substring(1));
			else
				commentBean.setCauses(null);
		}

		/**
		 * Content stays null until the user first edits the field.
		 */
		@Override
		public void afterTextChanged(Editable s) {
			// 获取当前评论内容
			commentBean.setContent(s.toString());
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			// The listener is detached while the other group is cleared. Otherwise clearCheck
			// would call back with checkedId -1, findViewById(-1) would find nothing, and the
			// handler would also clear the group just checked. rg_addcomment_type matches no case
			// here.
			switch (group.getId()) {
			case R.id.rg_addcomment_gist_1:
				rg_addcomment_gist_2.setOnCheckedChangeListener(null);
				rg_addcomment_gist_2.clearCheck();
				rg_addcomment_gist_2.setOnCheckedChangeListener(this);
				break;
			case R.id.rg_addcomment_gist_2:
				rg_addcomment_gist_1.setOnCheckedChangeListener(null);
				rg_addcomment_gist_1.clearCheck();
				rg_addcomment_gist_1.setOnCheckedChangeListener(this);
				break;
			}

			// 总评
			switch (group.getId()) {
			case R.id.rg_addcomment_gist_1:
			case R.id.rg_addcomment_gist_2:
				// The gist sent to the server is the tag of the checked button, not its label.
				RadioButton radioButton = (RadioButton) findViewById(checkedId);
				commentBean.setGist(radioButton.getTag().toString());
				break;
			}
		}

		@Override
		public void onClick(View view) {
			switch (view.getId()) {

			case R.id.bv_insert_img:
				selectImg();
				break;
			case R.id.iv_image:
				intent = new Intent();
				intent.setClass(AddCommentActivity.this, ViewImages.class);
				intent.putExtra("imgpath", imgpath);
				startActivity(intent);
				break;
			case R.id.tv_reupload:
				selectImg();
				break;
			case R.id.tv_delete:
				// The picture is removed only after the user confirms in the dialog.
				final Ok_Cancel_Dialog dialog = new Ok_Cancel_Dialog(mContext);
				dialog.setMessage("确实要删除吗？");
				dialog.setOnConfirmClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Setting imgpath to empty means a later tap on the preview opens the
						// viewer with an empty path until a new picture is chosen.
						imgpath = "";

						iv_image.setImageBitmap(null);

						bv_insert_img.setVisibility(View.VISIBLE);
						lv_image.setVisibility(View.GONE);
						
						dialog.dismiss();
					}
				});
				dialog.show();
				break;

			case R.id.bt_addcomment_submit:// 提交
				// Checks run in order (reasons, then text present, then length), and the first
				// failure shows its message and stops the submit.
				if (commentBean.getCauses() == null) {
					Toast.makeText(mContext, "请选择原因", Toast.LENGTH_LONG).show();
					return;
				}

				if (commentBean.getContent() == null) {
					Toast.makeText(mContext, "提交之前说点儿什么吧~", Toast.LENGTH_LONG)
							.show();
					return;
				}

				// Counts characters of the raw text, spaces included; for example nine characters
				// are rejected and ten pass.
				if (commentBean.getContent().length() < 10) {
					Toast.makeText(mContext, "请您填写十个字以上的评论",
							Toast.LENGTH_LONG).show();
					return;
				}

				// The session id and device id go with the review so the server can tie it to the
				// user and the device.
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("sid", UserInfo.getSid(mContext));
				params.put("imei",
						new PhoneInfo(mContext).getDeviceId());

				params.put("causes", commentBean.getCauses());

				params.put("gist", commentBean.getGist());
				// Concatenating with "" turns the int code into text, for example -1 becomes "-1".
				params.put("type", commentBean.getType() + "");
				params.put("positionid", positionid);
				params.put("content", commentBean.getContent());

				mAq.ajax("https://www.jobsite.example/service/job/addDiscuss", params, JSONObject.class,
						new AjaxCallback<JSONObject>() {
							@Override
							public void callback(String url,
									org.json.JSONObject json, AjaxStatus status) { // ajax请求回调方法
								// A null json means the request or the parsing failed, and the
								// user sees the network error message.
								if (json != null) {
									// 成功获取数据
									try {
										// 提交成功
										if (json.getString("status").equals(
												"9999")) {
											// Only status "9999" closes the screen; the server's
											// msg is shown in either case.
											finish();
										}
										Toast.makeText(mContext,
												json.getString("msg"),
												Toast.LENGTH_SHORT).show();
									} catch (JSONException e) {
										// A reply without "status" or "msg" throws here; the error
										// is only logged and the screen stays open with no
										// message.
										e.printStackTrace();
									}

								} else {
									// ajax error, 显示错误信息
									Toast.makeText(mContext,
											"您的网络不给力...请稍后再试...",
											Toast.LENGTH_SHORT).show();
								}
								super.callback(url, json, status);
							}

						});

				break;
			default:
				break;
			}

		}
	}
}
