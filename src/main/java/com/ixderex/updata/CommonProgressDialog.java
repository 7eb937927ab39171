package com.ixderex.updata;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The download progress dialog of DownloadTask: the platform's ProgressDialog.
 */
public class CommonProgressDialog extends ProgressDialog {

	public CommonProgressDialog(Context context) {
		super(context);
	}
}
