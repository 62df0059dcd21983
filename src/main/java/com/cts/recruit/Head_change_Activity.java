/*
 * Lets the user take a photo or pick one from the gallery, then copies the image into a new JPEG
 * in the app's cache directory and returns its absolute path. The "type" extra changes only the
 * title and the file-name prefix. A cancelled or empty result leaves the screen open with no
 * message; a failed copy shows a toast and also stays open.
 */
package com.cts.recruit;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.cts.recruit.base.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 选择图片：拍照或从相册选取（type 为 PHOTO 头像，CERTIFICATE 证书/点评图片）
 * 
 * 选中的图片复制到应用缓存目录，RESULT_OK 时 extra "data" 为该文件的路径。
 */
public class Head_change_Activity extends BaseActivity implements View.OnClickListener {

	/**
	 * Request codes that tell the two onActivityResult branches apart.
	 */
	private final int RQ_ALBUM = 1;
	private final int RQ_CAMERA = 2;
	private String type;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_head_change);
		type = getIntent().getStringExtra("type");

		TextView tv_head_change_title = (TextView) findViewById(R.id.tv_head_change_title);
		tv_head_change_title.setText("PHOTO".equals(type) ? "更换头像" : "选择图片");
		findViewById(R.id.bt_head_change_camera).setOnClickListener(this);
		findViewById(R.id.bt_head_change_album).setOnClickListener(this);
		findViewById(R.id.bt_head_change_cancel).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_head_change_camera:
			startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), RQ_CAMERA);
			break;
		case R.id.bt_head_change_album:
			Intent intent = new Intent(Intent.ACTION_PICK);
			intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
			startActivityForResult(intent, RQ_ALBUM);
			break;
		case R.id.bt_head_change_cancel:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancel or a missing result intent returns quietly, leaving the chooser open for
		// another try.
		if (resultCode != RESULT_OK || data == null) {
			return;
		}
		// Each result gets a fresh name from the current milliseconds, so earlier files are not
		// overwritten.
		File file = new File(getCacheDir(), ("PHOTO".equals(type) ? "head_" : "img_")
				+ System.currentTimeMillis() + ".jpg");
		boolean saved = false;
		try {
			switch (requestCode) {
			case RQ_ALBUM:
				Uri uri = data.getData();
				if (uri != null) {
					InputStream in = getContentResolver().openInputStream(uri);
					OutputStream out = new FileOutputStream(file);
					// Copies in 8 KB chunks until read returns -1 at the end of the stream.
					byte[] buffer = new byte[8192];
					int len;
					while ((len = in.read(buffer)) != -1) {
						out.write(buffer, 0, len);
					}
					in.close();
					out.close();
					saved = true;
				}
				break;
			case RQ_CAMERA:
				// 未指定输出文件时，相机在 extra "data" 里返回照片
				Bitmap bm = (Bitmap) data.getParcelableExtra("data");
				if (bm != null) {
					OutputStream out = new FileOutputStream(file);
					// Saved as JPEG at quality 100. A bitmap returned in the camera's "data" extra
					// is usually only a thumbnail.
					bm.compress(Bitmap.CompressFormat.JPEG, 100, out);
					out.close();
					saved = true;
				}
				break;
			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (saved) {
			Intent result = new Intent();
			result.putExtra("data", file.getAbsolutePath());
			setResult(RESULT_OK, result);
			finish();
		} else {
			Toast.makeText(mContext, "图片获取失败", Toast.LENGTH_SHORT).show();
		}
	}
}
