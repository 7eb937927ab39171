package com.ixderex.util;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

/**
 * The app's handler for uncaught exceptions: it logs the exception and sends Util.CRASH_ERROR (20)
 * to Util.dataHandler, which every screen treats as "open the login screen".
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

	private static final String TAG = "CrashHandler";
	private static CrashHandler instance = new CrashHandler();
	private Context mContext;
	private Activity mActivity;

	private CrashHandler() {
	}

	public static CrashHandler getInstance() {
		return instance;
	}

	public void init(Context context, Activity activity) {
		mContext = context;
		mActivity = activity;
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		Log.e(TAG, "uncaught exception in " + thread.getName(), ex);
		if (Util.dataHandler != null) {
			Util.dataHandler.sendEmptyMessage(Util.CRASH_ERROR);
		}
	}
}
