package com.ixderex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Progress drawn as a ring: a grey circle, an arc over it for the part done, and the percentage
 * in the middle. setMax and setProgress may be called from any thread (the file sender calls
 * them from its worker thread).
 */
public class RoundProgressBar extends View {

	private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();
	private final float ringWidth;

	private int max = 100;
	private int progress = 0;

	public RoundProgressBar(Context context) {
		this(context, null);
	}

	public RoundProgressBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RoundProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		float density = getResources().getDisplayMetrics().density;
		ringWidth = 6 * density;
		ringPaint.setStyle(Paint.Style.STROKE);
		ringPaint.setStrokeWidth(ringWidth);
		ringPaint.setColor(Color.rgb(0xDD, 0xDD, 0xDD));
		arcPaint.setStyle(Paint.Style.STROKE);
		arcPaint.setStrokeWidth(ringWidth);
		arcPaint.setStrokeCap(Paint.Cap.ROUND);
		arcPaint.setColor(Color.rgb(0x21, 0x96, 0xF3));
		textPaint.setColor(Color.rgb(0x21, 0x96, 0xF3));
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setTextSize(18 * getResources().getDisplayMetrics().scaledDensity);
	}

	/** The amount that fills the ring; values below 1 count as 1. */
	public synchronized void setMax(int max) {
		this.max = Math.max(1, max);
		if (progress > this.max) {
			progress = this.max;
		}
		postInvalidate();
	}

	/** The amount done, kept within 0 and max. */
	public synchronized void setProgress(int progress) {
		this.progress = Math.max(0, Math.min(progress, max));
		postInvalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int w = getWidth() - getPaddingLeft() - getPaddingRight();
		int h = getHeight() - getPaddingTop() - getPaddingBottom();
		float radius = Math.min(w, h) / 2f - ringWidth / 2f;
		if (radius <= 0) {
			return;
		}
		float cx = getPaddingLeft() + w / 2f;
		float cy = getPaddingTop() + h / 2f;
		canvas.drawCircle(cx, cy, radius, ringPaint);
		int m;
		int p;
		synchronized (this) {
			m = max;
			p = progress;
		}
		oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
		canvas.drawArc(oval, -90, 360f * p / m, false, arcPaint);
		int percent = (int) (100L * p / m);
		Paint.FontMetrics fm = textPaint.getFontMetrics();
		canvas.drawText(percent + "%", cx, cy - (fm.ascent + fm.descent) / 2f, textPaint);
	}
}
