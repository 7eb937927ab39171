package com.ixderex.updata;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.ixderex.magiccase.R;

import java.util.List;

/**
 * The update dialog: the new version's notes, an update button and a cancel button, each handing
 * this dialog to the callback (cancel also closes it). setProgress shows the download's progress.
 */
public class DialogUpData extends Dialog {

	private TextView tvProgress;

	public DialogUpData(Context context, List<String> notes, final UpdataDialogCallback callback) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_updata);
		((TextView) findViewById(R.id.updata_notes)).setText(TextUtils.join("\n", notes));
		tvProgress = findViewById(R.id.updata_progress);
		Button btUpdate = findViewById(R.id.updata_update);
		Button btCancel = findViewById(R.id.updata_cancel);
		btUpdate.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				callback.updata(DialogUpData.this);
			}
		});
		btCancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				callback.cancle(DialogUpData.this);
				dismiss();
			}
		});
	}

	/**
	 * Shows the download's progress, percent given as text (e.g. "45").
	 */
	public void setProgress(String percent) {
		tvProgress.setVisibility(View.VISIBLE);
		tvProgress.setText(getContext().getString(R.string.util_updata_progress, percent));
	}
}
