package com.ixderex.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixderex.magiccase.R;

/**
 * One row of the "me" page: an icon, a title, a text on the right and an optional arrow, with a
 * divider under it. The whole row is the click target.
 */
public class MyOneLineView extends LinearLayout {

	public interface OnRootClickListener {
		/** view is the row; its tag is the Integer given to setOnRootClickListener. */
		void onRootClick(View view);
	}

	private final ImageView ivIcon;
	private final TextView tvTitle;
	private final TextView tvRight;
	private final View tvArrow;

	public MyOneLineView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		LayoutInflater.from(context).inflate(R.layout.my_one_line_view, this, true);
		ivIcon = (ImageView) findViewById(R.id.view_iv_icon);
		tvTitle = (TextView) findViewById(R.id.view_tv_title);
		tvRight = (TextView) findViewById(R.id.view_tv_right);
		tvArrow = findViewById(R.id.view_tv_arrow);
	}

	public MyOneLineView initMine(int iconRes, String title, String right, boolean showArrow) {
		ivIcon.setImageResource(iconRes);
		tvTitle.setText(title);
		tvRight.setText(right);
		tvArrow.setVisibility(showArrow ? View.VISIBLE : View.GONE);
		return this;
	}

	public MyOneLineView setOnRootClickListener(final OnRootClickListener listener, int tag) {
		setTag(Integer.valueOf(tag));
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onRootClick(v);
			}
		});
		return this;
	}
}
