package com.cts.recruit.utils.viewimg;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.ImageView;

/**
 * Loads a picture file into an ImageView in the background, decoded down to about the size given
 * to the constructor.
 */
public class ImageResizer {

	protected Context mContext;
	protected int mImageSize;

	public ImageResizer(Context context, int imageSize) {
		mContext = context;
		mImageSize = imageSize;
	}

	/**
	 * Shows the picture at path in imageView once it is decoded; type is not used.
	 */
	public void loadImage(final String path, final ImageView imageView, int type) {
		if (TextUtils.isEmpty(path)) {
			return;
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = decodeSampledBitmapFromFile(path, mImageSize, mImageSize);
				if (bitmap != null) {
					imageView.post(new Runnable() {
						@Override
						public void run() {
							imageView.setImageBitmap(bitmap);
						}
					});
				}
			}
		}).start();
	}

	/**
	 * Decodes the file with the largest power-of-two inSampleSize that keeps both sides at least
	 * reqWidth x reqHeight.
	 */
	public static Bitmap decodeSampledBitmapFromFile(String filename, int reqWidth, int reqHeight) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filename, options);
		int inSampleSize = 1;
		while (options.outWidth / (inSampleSize * 2) >= reqWidth
				&& options.outHeight / (inSampleSize * 2) >= reqHeight) {
			inSampleSize *= 2;
		}
		options.inSampleSize = inSampleSize;
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(filename, options);
	}

}
