package com.ixderex.util;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.ixderex.magiccase.R;

/**
 * A menu at the bottom of the screen with two buttons: btn1 (take a photo) and btn2 (choose from
 * the gallery). A tap on either closes the menu and goes to the given listener.
 */
public class BottomMenu {

	private final Dialog dialog;

	public BottomMenu(Activity activity, final View.OnClickListener clickListener) {
		View view = activity.getLayoutInflater().inflate(R.layout.bottom_menu, null);
		dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(view);
		dialog.setCanceledOnTouchOutside(true);
		View.OnClickListener listener = new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
				clickListener.onClick(v);
			}
		};
		view.findViewById(R.id.btn1).setOnClickListener(listener);
		view.findViewById(R.id.btn2).setOnClickListener(listener);
	}

	public void show() {
		Window window = dialog.getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
		dialog.show();
	}
}
