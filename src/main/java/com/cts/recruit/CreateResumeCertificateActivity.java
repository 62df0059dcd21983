/*
 * Lets the user build and edit the certificate section of a resume as a vertical list of inflated
 * row views, each holding name, number, authority, issue date and an uploaded image. Rows are
 * added to a container and tracked in viewCertificate, while one set of shared view fields points
 * at whichever row was last inflated or tapped, so picker results from onActivityResult land in
 * that row. A picked image is decoded, shown and uploaded, and the server's image URL is kept in
 * the row's hidden tv_imgurl. Saving runs checkValue to turn every row into a CertificateBean,
 * stores each bean through mDb, sets the activity result and posts the list as JSON. Deleting a
 * row that carries a keyId also sends a delete request.
 */
package com.cts.recruit;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.cts.recruit.base.BaseActivity;
import com.cts.recruit.beans.CertificateBean;
import com.cts.recruit.beans.ChoiceBean;
import com.cts.recruit.beans.PreviwResumeBean;
import com.cts.recruit.dialogs.Ok_Cancel_Dialog;
import com.cts.recruit.utils.PhoneInfo;
import com.cts.recruit.utils.UserInfo;
import com.cts.recruit.utils.Util;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 创建简历：证书
 */
public class CreateResumeCertificateActivity extends BaseActivity implements View.OnClickListener{

	/**
	 * Container that holds one inflated item_create_resume_certificate row per certificate.
	 */
	private LinearLayout lv_addoption_certificate;
	private EditText ev_certificate_authority;
	private EditText ev_certificate_certificatename;
	private EditText ev_certificate_serialnumber;
	/**
	 * The widget fields below refer to a single row at a time; addCertificateItem, selectImg,
	 * onClick and the click handlers reassign them, so they point at the row most recently
	 * inflated or tapped.
	 */
	private ImageButton img_certificate_head_image;
	private Button bv_certificate_date,bv_certificate_upload;
	private TextView tv_certificate_delete,tv_certificate_upload,tv_imgpath,tv_imgurl;
	
	private LinearLayout lv_uploading,lv_certificate_image;
	private Intent intent;
	PreviwResumeBean preview;
	private LayoutInflater inflater;
	/**
	 * Rows in display order; checkValue walks this list to build the beans, so a row removed from
	 * the screen must also be removed here, as JennOnClick does.
	 */
	private List<View> viewCertificate;
	private Bitmap bm;
	ChoiceBean ch;
	private String types="",startTimeY;
	private String startTimeM,resumeId;
	/**
	 * Public and static, so it refers to the handler built by the most recent onCreate; message 3
	 * opens the progress dialog and message 4 closes it.
	 */
	public static Handler handler;
	/**
	 * Reset to 0 in save, then written into each saved bean as its integrity value and returned as
	 * the "data" result extra.
	 */
	private int count=0;
	private TextView tv_keyid;
	CertificateBean certificate;
	/**
	 * First holds the entries from preview that fill the rows in init, then is rebuilt by
	 * checkValue from the row contents, and save reads that rebuilt list.
	 */
	private List<CertificateBean> list;
	/**
	 * Local path of the last picked image, cleared when a row's image is deleted.
	 */
	private String imgpath="";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_create_resume_certificate);
		// Created without a looper argument, so it binds to the looper of the thread running
		// onCreate, which is the main thread.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 3:
					Util.startProgressDialog(CreateResumeCertificateActivity.this, "简历发布中...", true);
					break;
				case 4:
					Util.stopProgressDialog();
					break;
				}
			}
		};
		// Must follow setContentView because init looks up views in that layout.
		this.init();
	}
	/**
	 * 初始化
	 */
	private void init(){
		// The new Intent is replaced at once by the launching intent; the date branch of onClick
		// later sets a class and title on whatever Intent this field holds at that moment.
		intent=new Intent();
		intent=getIntent();
		// save compares this with "MODIFY" and returns it to the caller as the "types" extra.
		types=intent.getStringExtra("type");
		resumeId=intent.getStringExtra("resumeId");
		preview=(PreviwResumeBean)intent.getSerializableExtra("data");
		inflater = LayoutInflater.from(mContext);
		
		lv_addoption_certificate=(LinearLayout)findViewById(R.id.lv_addoption_certificate);
		findViewById(R.id.bv_addoption_certificate).setOnClickListener(this);
		viewCertificate=new ArrayList<View>();
			
		// One filled row is created per entry in preview; without preview or entries, a single
		// empty row is created instead.
		if(preview!=null){
			list =preview.getRelevan();
			if(list!=null&&list.size()>0){
				if(list.size()>0){
					for (int i = 0; i < list.size(); i++) {
						// addCertificateItem points the shared fields at the new row, so the
						// setText calls below fill that row.
						addCertificateItem();
						ev_certificate_certificatename.setText(list.get(i).getCertificateTitle());
						ev_certificate_serialnumber.setText(list.get(i).getCertificateNumber());
						ev_certificate_authority.setText(list.get(i).getSsuingAuthority());
						// Written as year年month月 because checkValue parses the issue date back out
						// of this text; for example, year 2015 and month 6 give "2015年6月".
						bv_certificate_date.setText(list.get(i).getIssuanceDateY()+"年"+list.get(i).getIssuanceDateM()+"月");
						tv_keyid.setText(list.get(i).getKeyId());
						System.out.println(list.get(i).getImgpath()+"------------------------");
						String imgurl=list.get(i).getImgpath();
						// The hidden URL field is what checkValue checks to decide whether the row
						// has an uploaded image.
						tv_imgurl.setText(imgurl);
						if (!TextUtils.isEmpty(imgurl)) {
							// Loads the stored image through AQuery with memory and file caching,
							// showing R.drawable.failure if the load fails.
							mAq.id(img_certificate_head_image).image(imgurl,true,true,0,R.drawable.failure);
							// Each row shows either the upload prompt or the thumbnail area, never
							// both.
							lv_uploading.setVisibility(LinearLayout.GONE);
							lv_certificate_image.setVisibility(LinearLayout.VISIBLE);
						}else{
							lv_uploading.setVisibility(LinearLayout.VISIBLE);
							lv_certificate_image.setVisibility(LinearLayout.GONE);
						}
							
					}
				}
			}else{
				this.addCertificateItem();
			}
		}else{
			this.addCertificateItem();
		}
		
		
	}
	/**
	 * 显示删除
	 */
	public void showDelete(){
		// Makes the delete control and bottom divider visible on every row, including when only
		// one row remains.
		if(viewCertificate.size()>0){
			for (int i = 0; i < viewCertificate.size(); i++) {
				viewCertificate.get(i).findViewById(R.id.lv_certificate_delete).setVisibility(LinearLayout.VISIBLE);
				viewCertificate.get(i).findViewById(R.id.v_bottom).setVisibility(View.VISIBLE);
			}
		}
	}
	/**
	 * Points the shared fields at the tapped row before opening the picker, so the request 700
	 * result and showHead write into this row.
	 */
	public void selectImg(View view){
		tv_imgpath=(TextView)view.findViewById(R.id.tv_imgpath);
		tv_imgurl=(TextView)view.findViewById(R.id.tv_imgurl);
		img_certificate_head_image=(ImageButton)view.findViewById(R.id.img_certificate_head_image);
		lv_uploading=(LinearLayout)view.findViewById(R.id.lv_uploading);
		lv_certificate_image=(LinearLayout)view.findViewById(R.id.lv_certificate_image);
		tv_keyid=(TextView)view.findViewById(R.id.tv_keyid);
		intent = new Intent();
		intent.putExtra("type", "CERTIFICATE");
		intent.setClass(mContext, Head_change_Activity.class);
		startActivityForResult(intent, 700);
	}
	/**
	 * Last row inflated by addCertificateItem.
	 */
	View view;
	/**
	 * 添加证件条目
	 */
	private void addCertificateItem(){
		// Inflated without a parent and attached to the container further down.
		view = inflater.inflate(R.layout.item_create_resume_certificate,null);
		ev_certificate_certificatename=(EditText)view.findViewById(R.id.ev_certificate_certificatename);//证书名称
		ev_certificate_serialnumber=(EditText)view.findViewById(R.id.ev_certificate_serialnumber);//证书编号
		ev_certificate_authority=(EditText)view.findViewById(R.id.ev_certificate_authority);//颁发机构
		lv_uploading=(LinearLayout)view.findViewById(R.id.lv_uploading);//上传图片
		lv_certificate_image=(LinearLayout)view.findViewById(R.id.lv_certificate_image);//已上传图片
		bv_certificate_date=(Button)view.findViewById(R.id.bv_certificate_date);//日期
		bv_certificate_upload=(Button)view.findViewById(R.id.bv_certificate_upload);
		tv_certificate_upload=(TextView)view.findViewById(R.id.tv_certificate_upload);//上传图片按钮
		tv_certificate_delete=(TextView)view.findViewById(R.id.tv_certificate_delete);//删除图片
		img_certificate_head_image=(ImageButton)view.findViewById(R.id.img_certificate_head_image);//证件图片
		tv_keyid=(TextView)view.findViewById(R.id.tv_keyid);
		tv_imgpath=(TextView)view.findViewById(R.id.tv_imgpath);
		tv_imgurl=(TextView)view.findViewById(R.id.tv_imgurl);
		
		view.findViewById(R.id.lv_certificate_date).setOnClickListener(this);
		// Each listener captures this row's view, so taps act on the right row whatever the shared
		// fields hold.
		img_certificate_head_image.setOnClickListener(new UploadOnClick(view));
		view.findViewById(R.id.bv_certificate_upload).setOnClickListener(new UploadOnClick(view));
		view.findViewById(R.id.tv_certificate_upload).setOnClickListener(new UploadOnClick(view));
		view.findViewById(R.id.tv_certificate_delete).setOnClickListener(new DeleteImgOnClick(view));
		view.findViewById(R.id.lv_certificate_delete).setOnClickListener(new JennOnClick(view));
		lv_addoption_certificate.addView(view);
		view.requestLayout();
		lv_addoption_certificate.requestLayout();
		// Added to the container and to viewCertificate in the same call, which keeps the two in
		// the same order.
		viewCertificate.add(view);
		this.showDelete();
	}      
	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
	}
	@Override
	public void onClick(View views) {
		switch (views.getId()) {
		case R.id.bv_addoption_certificate://添加证件
			this.addCertificateItem();
			break;
		case R.id.lv_certificate_date://颁发日期
			// Looks up the date button under the tapped date area, so the request 20007 result is
			// written into that row's button.
			bv_certificate_date = (Button) views.findViewById(R.id.bv_certificate_date);
			intent.setClass(mContext, SelectDateActivity.class);
			intent.putExtra("title","请选择颁发日期");
			startActivityForResult(intent, 20007);
			break;
		case R.id.tv_certificate_upload://上传按钮
			tv_imgpath=(TextView)views.findViewById(R.id.tv_imgpath);
			tv_imgurl=(TextView)views.findViewById(R.id.tv_imgurl);
			tv_certificate_upload = (TextView) views.findViewById(R.id.tv_certificate_upload);
			tv_keyid=(TextView)views.findViewById(R.id.tv_keyid);
			
			break;
		case R.id.tv_certificate_delete://删除按钮
			tv_certificate_delete = (TextView) views.findViewById(R.id.tv_certificate_delete);
			
			break;
		}
	}
	public void keyboardHide() {
		if(getCurrentFocus()!=null){
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}
	public void keyboardShow(EditText ev) {
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imm.showSoftInput(ev, InputMethodManager.SHOW_IMPLICIT);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled picker leaves the row as it was.
		if(resultCode == RESULT_OK){
	         switch (requestCode) {
	         case 700:
	        	 if(data!=null){
	        		 // The picker returns a local file path in the "data" extra, which is stored
	        		 // in the row that selectImg chose.
	        		 imgpath=data.getStringExtra("data");
	        		 tv_imgpath.setText(imgpath);
	        		 if(!TextUtils.isEmpty(imgpath)){
		        		 showHead(imgpath);
	        		 }
	        	 }
	        	 break;
	         case 20007:
	        	 if(data!=null){
	        		 startTimeY=data.getStringExtra("years");
	        		 startTimeM=data.getStringExtra("month");
	        		 // For example, years "2015" and month "6" produce "2015年6月", the form that
	        		 // checkValue parses.
	        		 bv_certificate_date.setText(startTimeY+"年"+startTimeM+"月");
	        	 }
	        	 break;
	         }
	    }
		
	}
	/**
	 * 显示并上传证件图片
	 * @param filepath
	 */
	public void showHead(String filepath){
		// If the path does not exist, the row is left unchanged and nothing is uploaded.
		File file=new File(filepath);
		if(file.exists()){
			// When decodeFile returns null, the thumbnail area is still shown, but the upload
			// below is skipped.
			bm=BitmapFactory.decodeFile(filepath);
			img_certificate_head_image.setImageBitmap(bm);
			tv_imgpath.setText(filepath);
			lv_uploading.setVisibility(LinearLayout.GONE);
			lv_certificate_image.setVisibility(LinearLayout.VISIBLE);
			if(bm!=null){
				// The reply belongs to this item, whatever item the shared fields point at by then.
				final TextView tv_imgpath=this.tv_imgpath,tv_imgurl=this.tv_imgurl;
				final ImageButton img_certificate_head_image=this.img_certificate_head_image;
				final LinearLayout lv_uploading=this.lv_uploading,lv_certificate_image=this.lv_certificate_image;
				tv_keyid.getText().toString().trim();
				// Sends the device id, session id, the bitmap turned into a stream by
				// Util.bitmap2IS, and the resume id.
				HashMap<String, Object> params = new HashMap<String, Object>();
				params.put("imei",new PhoneInfo(mContext).getDeviceId());
				params.put("sid", UserInfo.getSid(mContext));
				params.put("is", Util.bitmap2IS(bm));
				params.put("resumeId", resumeId);
				
				System.out.println(Util.bitmap2IS(bm).toString());
				// AQuery delivers the callback on the main thread, so it may update the row's
				// views directly.
				mAq.ajax("https://www.jobsite.example/service/bidding/uploadcertAvatar", params, JSONObject.class, new AjaxCallback<JSONObject>() {
					@Override
					public void callback(String url, JSONObject object,
							AjaxStatus status) {
						System.out.println(url);
						System.out.println(object);
						if(object!=null){
							try {
								// A result of "9999" counts as success, and its "data" field is
								// stored as the row's image URL, which checkValue requires; any
								// other result resets the row to the upload prompt, and the
								// server's msg is shown in both cases.
								if(object.getString("result").equals("9999")){
									tv_imgurl.setText(object.getString("data"));
								}else{
									tv_imgpath.setText("");
									tv_imgurl.setText("");
									img_certificate_head_image.setImageBitmap(null);
									lv_uploading.setVisibility(LinearLayout.VISIBLE);
									lv_certificate_image.setVisibility(LinearLayout.GONE);
								}
								Toast.makeText(mContext,object.getString("msg"),Toast.LENGTH_SHORT).show();
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}else{
							tv_imgpath.setText("");
							tv_imgurl.setText("");
							img_certificate_head_image.setImageBitmap(null);
							lv_uploading.setVisibility(LinearLayout.VISIBLE);
							lv_certificate_image.setVisibility(LinearLayout.GONE);
							Toast.makeText(mContext,"您的网络不给力...请稍后再试...",Toast.LENGTH_SHORT).show();
						}
						super.callback(url, object, status);
					}
				});
			}
		}
		
	}
	/**
	 * Rebuilds list from every row in order and stops at the first row missing a title, date or
	 * image URL, after a toast; num counts that failure, at most once because of the break, and
	 * the result is true only when num stays 0, which includes the case of no rows.
	 */
	public boolean checkValue(){
		list=new ArrayList<CertificateBean>();
		boolean isbool=false;
		int num=0;
		for (int i = 0; i < viewCertificate.size(); i++) {
			EditText ev_certificate_certificatename=(EditText)viewCertificate.get(i).findViewById(R.id.ev_certificate_certificatename);//证书名称
			EditText ev_certificate_serialnumber=(EditText)viewCertificate.get(i).findViewById(R.id.ev_certificate_serialnumber);//证书编号
			EditText ev_certificate_authority=(EditText)viewCertificate.get(i).findViewById(R.id.ev_certificate_authority);//颁发机构
			Button bv_certificate_date=(Button)viewCertificate.get(i).findViewById(R.id.bv_certificate_date);//日期
			TextView tv_imgpath=(TextView)viewCertificate.get(i).findViewById(R.id.tv_imgpath);//图片
			TextView tv_imgurl=(TextView)viewCertificate.get(i).findViewById(R.id.tv_imgurl);//图片
			TextView tv_keyid=(TextView)viewCertificate.get(i).findViewById(R.id.tv_keyid);//keyid
				
				String keyid=tv_keyid.getText().toString().trim();
				bv_certificate_date.getText().toString().trim();
				// The date text must keep the year年month月 form set by init and onActivityResult,
				// because both substrings below depend on finding 年 and 月.
				String issuanceDateY=bv_certificate_date.getText().toString().trim();
				String ssuingAuthority=ev_certificate_authority.getText().toString().trim();
				String certificateTitle=ev_certificate_certificatename.getText().toString().trim();
				String certificateNumber=ev_certificate_serialnumber.getText().toString().trim();
				String imgurl=tv_imgurl.getText().toString().trim();
				if(TextUtils.isEmpty(certificateTitle)){
					showToast("请填写证书名称");
					isbool=false;
					num+=1;
					break;
				}
				if(TextUtils.isEmpty(issuanceDateY)){
					showToast("请选择颁发日期");
					isbool=false;
					num+=1;
					break;
				}
				if(TextUtils.isEmpty(imgurl)){
					showToast("请上传证件图片");
					isbool=false;
					num+=1;
					break;
				}
				certificate=new CertificateBean();
				certificate.setResumeId(resumeId);
			 	// For "2015年6月", 年 is at index 4 and 月 at index 6, so the month is substring(5,6)
			 	// = "6" and the year is substring(0,4) = "2015".
			 	certificate.setIssuanceDateM(""+issuanceDateY.substring(issuanceDateY.indexOf("年")+1, issuanceDateY.indexOf("月")));
			 	certificate.setIssuanceDateY(""+issuanceDateY.substring(0, issuanceDateY.indexOf("年")));
			 	certificate.setSsuingAuthority(ssuingAuthority);
			 	certificate.setCertificateNumber(certificateNumber);
			 	certificate.setCertificateTitle(certificateTitle);
			 	certificate.setImgpath(imgurl);
			 	// The key id comes from the hidden tv_keyid field and is empty for rows that were
			 	// not loaded from preview.
			 	certificate.setKeyId(keyid);
					list.add(certificate);
				
		}
		if (num==0) {
			isbool=true;
		}
		return isbool;
	}
	
	public void showToast(String message){
		Toast.makeText(this, message, Toast.LENGTH_LONG).show();
	}
	/**
	 * 返回
	 * @param v
	 */
	public void getBack(View v){
		keyboardHide();
		finish();
	}
	/**
	 * 保存
	 * @param v
	 */
	public void save(View v){
		keyboardHide();
		if(checkValue()){
			// Both branches create a fresh bean per entry from the checked list, set its integrity
			// to count, and store it through mDb.
			count=0;
			if(types.equals("MODIFY")){
				for (int i = 0; i < list.size(); i++) {
					certificate=new CertificateBean();
					certificate.setResumeId(resumeId);
				 	certificate.setIssuanceDateM(list.get(i).getIssuanceDateM());
				 	certificate.setIssuanceDateY(list.get(i).getIssuanceDateY());
				 	certificate.setSsuingAuthority(list.get(i).getSsuingAuthority());
				 	certificate.setCertificateNumber(list.get(i).getCertificateNumber());
				 	certificate.setCertificateTitle(list.get(i).getCertificateTitle());
				 	certificate.setCertificateIntegrity(count);
					certificate.setImgpath(list.get(i).getImgpath());
				 	mDb.save(certificate);
				}
			}else{
				for (int i = 0; i < list.size(); i++) {
				 	certificate=new CertificateBean();
					certificate.setResumeId(resumeId);
				 	certificate.setIssuanceDateM(list.get(i).getIssuanceDateM());
				 	certificate.setIssuanceDateY(list.get(i).getIssuanceDateY());
				 	certificate.setSsuingAuthority(list.get(i).getSsuingAuthority());
				 	certificate.setCertificateNumber(list.get(i).getCertificateNumber());
				 	certificate.setCertificateTitle(list.get(i).getCertificateTitle());
				 	certificate.setCertificateIntegrity(count);
					certificate.setImgpath(list.get(i).getImgpath());
				 	mDb.save(certificate);
				}
			}
			// The result is set before the data is sent to the server, and the activity does not
			// finish here.
			Intent data=new Intent();  
	        data.putExtra("data",count); 
	        data.putExtra("types",types);  
	        setResult(RESULT_OK,data);
			
			
			 // The checked list is turned into fastjson text, parsed back into a JSONArray, and
			 // placed under "certificateExperience" next to resumeId.
			 String json = JSON.toJSONString(list);
	        JSONArray jsonarray = JSONArray.parseArray(json);
	        System.out.println("json:" + json.toString());
	        com.alibaba.fastjson.JSONObject param = new com.alibaba.fastjson.JSONObject();
	        try {
				param.put("resumeId", resumeId);
				param.put("certificateExperience", jsonarray);
			} catch (com.alibaba.fastjson.JSONException e) {
				e.printStackTrace();
			}
	 		HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("data",param);
			params.put("imei",telephonyManager.getDeviceId());
			params.put("sid", UserInfo.getSid(mContext));
	 		// The request goes to the path relative to whatever base Util.commitDatas uses.
	 		Util.commitDatas(params, "/personal/resume/addcertfrommobile",CreateResumeCertificateActivity.this);
		}
	}
	/**
	 * Asks for confirmation and then removes one row, captured at construction, from the screen
	 * and from viewCertificate.
	 */
	class  JennOnClick implements View.OnClickListener{
		private View view;
		public JennOnClick(View view){
			this.view=view;
		}
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.lv_certificate_delete:
					if(view!=null){
						// The confirm handler below reads the key id from this shared field.
						tv_keyid=(TextView)view.findViewById(R.id.tv_keyid);
						final Ok_Cancel_Dialog dialog = new Ok_Cancel_Dialog(mContext);
						dialog.setMessage("确实要删除该项吗？");
						dialog.setOnConfirmClickListener(
								new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										// The row is removed locally first; a request to the
										// server follows only when the row has a non-empty key id.
										lv_addoption_certificate.removeView(view);
										viewCertificate.remove(view);
										showDelete();
										String keyid=tv_keyid.getText().toString().trim();
										if(!TextUtils.isEmpty(keyid)){
											JSONObject param = new JSONObject();
									        try {
												param.put("resumeId", resumeId);
												param.put("keyId", keyid);
											} catch (JSONException e) {
												e.printStackTrace();
											}
									 		HashMap<String, Object> params = new HashMap<String, Object>();
											// The delete payload is sent as a JSON string, while
											// save passes a fastjson object.
											params.put("data",param.toString());
											params.put("imei",telephonyManager.getDeviceId());
											params.put("sid", UserInfo.getSid(mContext));
											System.out.println(param.toString());
									 		Util.deleteData(params, "/personal/resume/delcertfrommobile",mContext);
										}
										dialog.dismiss();
									}
								});
						dialog.show();
					}
					break;
				default:break;
			}
		}
	}
	/**
	 * Clears the image of the captured row after confirmation by re-pointing the shared fields at
	 * that row; with its URL emptied, checkValue rejects the row until a new image is uploaded.
	 */
	class DeleteImgOnClick implements View.OnClickListener{
		private View view;
		public DeleteImgOnClick(View view){
			this.view=view;
		}
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.tv_certificate_delete:
				if(view!=null){
					final Ok_Cancel_Dialog dialog = new Ok_Cancel_Dialog(mContext);
					dialog.setMessage("确实要删除吗？");
					dialog.setOnConfirmClickListener(
							new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									// The clear happens only on the device; no server request is
									// made.
									imgpath="";
									img_certificate_head_image=(ImageButton)view.findViewById(R.id.img_certificate_head_image);
									tv_imgpath=(TextView)view.findViewById(R.id.tv_imgpath);
									tv_imgurl=(TextView)view.findViewById(R.id.tv_imgurl);
									lv_uploading=(LinearLayout)view.findViewById(R.id.lv_uploading);
									lv_certificate_image=(LinearLayout)view.findViewById(R.id.lv_certificate_image);
									tv_imgpath.setText("");
									tv_imgurl.setText("");
									img_certificate_head_image.setImageBitmap(null);
									lv_uploading.setVisibility(LinearLayout.VISIBLE);
									lv_certificate_image.setVisibility(LinearLayout.GONE);
									dialog.dismiss();
								}
							});
					dialog.show();
				}
				break;
			default:break;
			}
		}
	}
	/**
	 * The upload button and upload text both open the picker through selectImg, while tapping the
	 * image opens the viewer.
	 */
	class UploadOnClick implements View.OnClickListener{
		private View view;
		public UploadOnClick(View view){
			this.view=view;
		}
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.bv_certificate_upload://上传按钮
				if(view!=null){
					selectImg(view);
				}
				break;
			case R.id.img_certificate_head_image://查看证件图片
				tv_imgpath=(TextView)view.findViewById(R.id.tv_imgpath);
				tv_imgurl=(TextView)view.findViewById(R.id.tv_imgurl);
				intent = new Intent();
				intent.setClass(CreateResumeCertificateActivity.this,ViewImages.class);
				// The viewer receives this row's local path as "imgpath" and its server URL as
				// "imgpaths", either of which may be empty.
				intent.putExtra("imgpath",tv_imgpath.getText().toString().trim());
				intent.putExtra("imgpaths",tv_imgurl.getText().toString().trim());
				startActivity(intent);
				break;
			case R.id.tv_certificate_upload://上传按钮
				if(view!=null){
					selectImg(view);
				}
				break;
			}
		}
	}
}
