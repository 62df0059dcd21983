package com.cts.recruit.views.viewimg;

import android.content.Context;
import android.widget.ImageView;

/**
 * The picture of the image viewer, fitted into the page.
 */
public class PhotoView extends ImageView {

	public PhotoView(Context context) {
		super(context);
	}

}
