package com.ixderex.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar settings of a screen, made through the window's flags.
 */
public class StatusBarUtil {

	/**
	 * Whether the screen's root view keeps clear of the status bar (fitsSystemWindows). Called after
	 * setContentView.
	 */
	public static void setRootViewFitsSystemWindows(Activity activity, boolean fitSystemWindows) {
		ViewGroup content = activity.findViewById(android.R.id.content);
		View root = content.getChildAt(0);
		if (root != null) {
			root.setFitsSystemWindows(fitSystemWindows);
		}
	}

	/**
	 * A transparent status bar with the screen's content laid out beneath it.
	 */
	public static void setTranslucentStatus(Activity activity) {
		Window window = activity.getWindow();
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
				| View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.setStatusBarColor(Color.TRANSPARENT);
	}

	/**
	 * The splash screen: the status bar is hidden and the picture fills the whole screen.
	 */
	public static void setSplashTranslucentStatus(Activity activity) {
		Window window = activity.getWindow();
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
				| View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN);
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.setStatusBarColor(Color.TRANSPARENT);
	}

	/**
	 * Dark status bar icons (for a light background) when dark is true, light icons otherwise.
	 * Returns false where the system has no such setting (before Android 6.0).
	 */
	public static boolean setStatusBarDarkTheme(Activity activity, boolean dark) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			return false;
		}
		View decorView = activity.getWindow().getDecorView();
		int vis = decorView.getSystemUiVisibility();
		if (dark) {
			vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
		} else {
			vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
		}
		decorView.setSystemUiVisibility(vis);
		return true;
	}
}
