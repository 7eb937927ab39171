package com.ixderex.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

/**
 * A "please wait" dialog: a spinner and a message. The screens build it on the main thread
 * (init, start) and close it from their worker threads too (isShowing, cancel), so every
 * change to the window is run on the main thread.
 */
public class ProDialogView {

	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private volatile ProgressDialog dialog;
	// true from start() until cancel(), so a worker thread sees the state at once
	private volatile boolean showing;

	/**
	 * Builds the dialog with its message. A dialog of an earlier init that is still up is
	 * closed, so only one is ever on the screen.
	 */
	public void init(final Context context, final String message, final boolean cancelable) {
		runOnMain(new Runnable() {
			@Override
			public void run() {
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
				}
				showing = false;
				final ProgressDialog d = new ProgressDialog(context);
				d.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				d.setMessage(message);
				d.setCancelable(cancelable);
				d.setCanceledOnTouchOutside(false);
				// closed by the back key (cancelable dialogs) or by cancel()
				d.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface di) {
						if (dialog == d) {
							showing = false;
						}
					}
				});
				dialog = d;
			}
		});
	}

	public void start() {
		showing = true;
		runOnMain(new Runnable() {
			@Override
			public void run() {
				// cancel() may have come first from a worker thread
				if (dialog != null && showing && !dialog.isShowing()) {
					dialog.show();
				}
			}
		});
	}

	/** Whether the dialog is up (started and neither cancelled here nor by the user). */
	public boolean isShowing() {
		return dialog != null && showing;
	}

	public void cancel() {
		showing = false;
		runOnMain(new Runnable() {
			@Override
			public void run() {
				if (dialog != null && dialog.isShowing()) {
					dialog.cancel();
				}
			}
		});
	}

	private void runOnMain(Runnable r) {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			r.run();
		} else {
			mainHandler.post(r);
		}
	}
}
