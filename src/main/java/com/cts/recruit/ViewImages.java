/*
 * Shows a single image full screen in a swipeable pager, with a title bar the user can show or
 * hide. onCreate copies the imgpath and imgpaths extras into one-slot static arrays, adds a pager
 * built in code to the layout, and installs a static Handler. getImage then attaches an adapter
 * whose single page loads the image into a PhotoView. The title bar, the path arrays and the
 * Handler are static, which is how the nested static adapter reaches them without a reference to
 * the activity.
 */
package com.cts.recruit;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.cts.recruit.utils.viewimg.ImageFetcher;
import com.cts.recruit.utils.viewimg.ImageResizer;
import com.cts.recruit.viewimg.HackyViewPager;
import com.cts.recruit.views.viewimg.PhotoView;

public class ViewImages extends Activity {

	private Intent intent;
	private ViewPager mViewPager;
	private RelativeLayout rel;
	private RelativeLayout rv_viewimg;
	/**
	 * Static so that the static adapter class and the Handler can both toggle it.
	 */
	static RelativeLayout rel_top;// 标题栏

	public static Handler handler;

	private static String err = null;

	/**
	 * Each array has exactly one slot, so the pager shows one page. Index 0 is overwritten every
	 * time the activity is created.
	 */
	public static String[] sImgPaths = new String[1];
	public static String[] sImgPath = new String[1];

	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.viewimages);

		intent = getIntent();
		sImgPath[0] = intent.getStringExtra("imgpath");
		sImgPaths[0] = intent.getStringExtra("imgpaths");

		mViewPager = new HackyViewPager(this);

		intent = getIntent();
		rel = (RelativeLayout) findViewById(R.id.relimg);
		rel_top = (RelativeLayout) findViewById(R.id.rel_top);
		rv_viewimg = (RelativeLayout) findViewById(R.id.rv_viewimg);
		rel.addView(mViewPager);

		rel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showToast("3333333333333333333333333");
			}
		});

		handler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				// Message 1 toggles the title bar, animating it in when hidden and out when shown.
				// Message 2 shows a toast, and any other code does nothing.
				switch (msg.what) {
				case 1:
					if (rel_top.getVisibility() == View.GONE) {
						Animation animations = AnimationUtils.loadAnimation(
								ViewImages.this, R.anim.translate_out);
						rel_top.startAnimation(animations);
						rel_top.setVisibility(View.VISIBLE);
					} else {
						Animation animation = AnimationUtils.loadAnimation(
								ViewImages.this, R.anim.translate_in);
						rel_top.startAnimation(animation);
						rel_top.setVisibility(View.GONE);
					}
					break;

				case 2:
					showToast("222222222222222");
					break;

				default:
					break;
				}
			}

		};

		getImage();
	}

	public void getImage() {

		runOnUiThread(new Runnable() {
			@Override
			public void run() {

				// runOnUiThread runs this immediately when already on the UI thread, as it is when
				// called from onCreate.
				mViewPager.setAdapter(new SamplePagerAdapter(ViewImages.this));
			}
		});
	}

	public void showToast(String st) {
		Toast.makeText(this, st, Toast.LENGTH_SHORT).show();
	}

	public void getBack(View v) {
		finish();
	}

	static class SamplePagerAdapter extends PagerAdapter {

		Context mContext;

		public SamplePagerAdapter(ViewImages viewPagerActivity) {
			mContext = viewPagerActivity;
		}

		@Override
		public int getCount() {
			// The count follows sImgPaths, which has one slot as created here.
			return sImgPaths.length;
		}

		@Override
		public View instantiateItem(ViewGroup container, int position) {
			final PhotoView photoView = new PhotoView(container.getContext());

			ImageResizer mImageWorker = new ImageFetcher(mContext, 800);
			String imagePath = sImgPath[position];
			String imagePaths = sImgPaths[position];
			// imgpath wins when it is non-empty. Otherwise the page loads imgpaths; for example,
			// an intent carrying only imgpaths gives a null imgpath, so imgpaths is used.
			if (TextUtils.isEmpty(imagePath)) {
				mImageWorker.loadImage(imagePaths, photoView, 2);
			} else {
				mImageWorker.loadImage(imagePath, photoView, 2);
			}
			container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			// A tap on the image only shows the title bar; hiding it is left to Handler message 1.
			photoView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					rel_top.setVisibility(View.VISIBLE);
				}
			});
			return photoView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the view itself as the page key, so an identity comparison
			// is enough.
			return view == object;
		}
	}
}
