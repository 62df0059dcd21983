package com.cts.recruit.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.cts.recruit.R;

/**
 * 圆形进度条: a ring (roundColor) with the progress drawn over it (roundProgressColor) as an arc
 * from the top, clockwise, and the percentage in the middle.
 */
public class RoundProgressBar extends View {

	public static final int STROKE = 0;
	public static final int FILL = 1;

	private Paint paint = new Paint();
	private int roundColor;
	private int roundProgressColor;
	private float roundWidth;
	private int textColor;
	private float textSize;
	private int max;
	private boolean textIsDisplayable;
	private int style;
	private int progress;

	public RoundProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = context.getResources().getDisplayMetrics().density;
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressBar);
		roundColor = a.getColor(R.styleable.RoundProgressBar_roundColor, 0xffdddddd);
		roundProgressColor = a.getColor(R.styleable.RoundProgressBar_roundProgressColor, 0xff14b8ff);
		roundWidth = a.getDimension(R.styleable.RoundProgressBar_roundWidth, 4 * density);
		textColor = a.getColor(R.styleable.RoundProgressBar_textColor, 0xff14b8ff);
		textSize = a.getDimension(R.styleable.RoundProgressBar_textSize, 14 * density);
		max = a.getInteger(R.styleable.RoundProgressBar_max, 100);
		textIsDisplayable = a.getBoolean(R.styleable.RoundProgressBar_textIsDisplayable, true);
		style = a.getInt(R.styleable.RoundProgressBar_style, STROKE);
		a.recycle();
		paint.setAntiAlias(true);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float centre = Math.min(getWidth(), getHeight()) / 2f;
		float radius = centre - roundWidth / 2;

		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(roundWidth);
		paint.setColor(roundColor);
		canvas.drawCircle(centre, centre, radius, paint);

		paint.setColor(roundProgressColor);
		RectF oval = new RectF(centre - radius, centre - radius, centre + radius, centre + radius);
		float sweep = 360f * progress / max;
		if (style == FILL) {
			paint.setStyle(Paint.Style.FILL);
			canvas.drawArc(oval, -90, sweep, true, paint);
		} else {
			canvas.drawArc(oval, -90, sweep, false, paint);
		}

		if (textIsDisplayable && style == STROKE) {
			paint.setStrokeWidth(0);
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(textColor);
			paint.setTextSize(textSize);
			String text = (int) (100f * progress / max) + "%";
			float textWidth = paint.measureText(text);
			canvas.drawText(text, centre - textWidth / 2, centre + textSize / 2 - paint.descent() / 2, paint);
		}
	}

	/**
	 * Sets the progress (0..max) and redraws.
	 */
	public void setProgress(int progress) {
		this.progress = progress;
		postInvalidate();
	}

}
