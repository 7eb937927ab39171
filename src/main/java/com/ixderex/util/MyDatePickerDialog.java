/*
 * A DatePicker view subclass that adds no behaviour; its three constructors only forward the
 * context, attributes and style to DatePicker.
 */
package com.ixderex.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.DatePicker;

public class MyDatePickerDialog extends DatePicker {

	public MyDatePickerDialog(Context context) {
		super(context);
	}

	public MyDatePickerDialog(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MyDatePickerDialog(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
