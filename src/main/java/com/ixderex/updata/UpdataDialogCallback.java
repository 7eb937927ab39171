/*
 * Callbacks that take the dialog where the user chose update or cancel.
 */
package com.ixderex.updata;

import android.app.Dialog;

public interface UpdataDialogCallback {
	 void updata(Dialog dialog);
	 void  cancle(Dialog dialog);
}
