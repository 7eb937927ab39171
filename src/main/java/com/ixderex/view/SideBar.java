package com.ixderex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A vertical letter index (A to Z and "#" until setIndexText gives the letters of the list).
 * Touching or sliding over it reports the letter under the finger and shows it in the text
 * view given by setTextView; lifting the finger hides that view again.
 */
public class SideBar extends View {

	public interface OnTouchingLetterChangedListener {
		void onTouchingLetterChanged(String s);
	}

	private List<String> letters = new ArrayList<String>(Arrays.asList("A", "B", "C", "D", "E",
			"F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V",
			"W", "X", "Y", "Z", "#"));
	private OnTouchingLetterChangedListener listener;
	private TextView textDialog;
	// index of the letter under the finger, -1 when not touched
	private int choose = -1;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float maxTextSize;

	public SideBar(Context context) {
		this(context, null);
	}

	public SideBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SideBar(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		maxTextSize = 13 * getResources().getDisplayMetrics().scaledDensity;
		paint.setTextAlign(Paint.Align.CENTER);
	}

	/** Replaces the letters shown (those present in the list). */
	public void setIndexText(ArrayList<String> indexText) {
		letters = new ArrayList<String>(indexText);
		choose = -1;
		invalidate();
	}

	/** The view that shows the touched letter in large type. */
	public void setTextView(TextView textView) {
		textDialog = textView;
	}

	public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = letters.size();
		if (count == 0) {
			return;
		}
		int width = getWidth();
		float cell = (float) (getHeight() - getPaddingTop() - getPaddingBottom()) / count;
		paint.setTextSize(Math.min(maxTextSize, cell * 0.8f));
		Paint.FontMetrics fm = paint.getFontMetrics();
		for (int i = 0; i < count; i++) {
			boolean chosen = i == choose;
			paint.setColor(chosen ? Color.rgb(0x21, 0x96, 0xF3) : Color.rgb(0x66, 0x66, 0x66));
			paint.setFakeBoldText(chosen);
			float centerY = getPaddingTop() + cell * i + cell / 2f;
			canvas.drawText(letters.get(i), width / 2f, centerY - (fm.ascent + fm.descent) / 2f,
					paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int count = letters.size();
		int action = event.getAction();
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			choose = -1;
			if (textDialog != null) {
				textDialog.setVisibility(View.INVISIBLE);
			}
			invalidate();
			return true;
		}
		if (count == 0) {
			return true;
		}
		float cell = (float) (getHeight() - getPaddingTop() - getPaddingBottom()) / count;
		int index = cell > 0 ? (int) ((event.getY() - getPaddingTop()) / cell) : 0;
		index = Math.max(0, Math.min(count - 1, index));
		if (index != choose) {
			choose = index;
			String letter = letters.get(index);
			if (listener != null) {
				listener.onTouchingLetterChanged(letter);
			}
			if (textDialog != null) {
				textDialog.setText(letter);
				textDialog.setVisibility(View.VISIBLE);
			}
			invalidate();
		}
		return true;
	}
}
