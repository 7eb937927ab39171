package com.ixderex.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * A dialog showing the given view, width and height in pixels (0: as large as the view). cancel and
 * dismiss may be called from any thread: they are carried out on the main thread.
 */
public class MyDialog extends Dialog {

	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	public MyDialog(Context context, int width, int height, View layout, int style) {
		super(context, style);
		setContentView(layout);
		Window window = getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		params.width = width > 0 ? width : WindowManager.LayoutParams.WRAP_CONTENT;
		params.height = height > 0 ? height : WindowManager.LayoutParams.WRAP_CONTENT;
		params.gravity = Gravity.CENTER;
		window.setAttributes(params);
	}

	@Override
	public void cancel() {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			super.cancel();
		} else {
			mainHandler.post(new Runnable() {
				public void run() {
					MyDialog.super.cancel();
				}
			});
		}
	}

	@Override
	public void dismiss() {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			super.dismiss();
		} else {
			mainHandler.post(new Runnable() {
				public void run() {
					MyDialog.super.dismiss();
				}
			});
		}
	}
}
