package com.cts.recruit.utils.viewimg;

import android.content.Context;
import android.widget.ImageView;

import com.androidquery.AQuery;

/**
 * ImageResizer that also takes http(s) URLs: those are downloaded (and cached) by AQuery, scaled
 * to the same size; anything else is a file path.
 */
public class ImageFetcher extends ImageResizer {

	public ImageFetcher(Context context, int imageSize) {
		super(context, imageSize);
	}

	@Override
	public void loadImage(String path, ImageView imageView, int type) {
		if (path != null && (path.startsWith("http://") || path.startsWith("https://"))) {
			new AQuery(mContext).id(imageView).image(path, true, true, mImageSize, 0);
		} else {
			super.loadImage(path, imageView, type);
		}
	}

}
