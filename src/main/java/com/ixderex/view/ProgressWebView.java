package com.ixderex.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

/**
 * A WebView with a thin progress bar along its top edge while a page loads. A file input of the
 * page opens a picker with startActivityForResult(intent, 2) on the hosting activity; the
 * activity hands the picked file back with onActivityCallBack(uri).
 */
@SuppressWarnings("deprecation")
public class ProgressWebView extends WebView {

	// the request code UploadPictureWebActivity.onActivityResult reads
	private static final int FILE_CHOOSER_REQUEST = 2;

	private final ProgressBar progressBar;
	// the page's callback for the picker now open, or null
	private ValueCallback<Uri[]> filePathCallback;

	public ProgressWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
		int height = (int) (3 * context.getResources().getDisplayMetrics().density);
		progressBar.setLayoutParams(new AbsoluteLayout.LayoutParams(
				AbsoluteLayout.LayoutParams.MATCH_PARENT, Math.max(1, height), 0, 0));
		progressBar.setMax(100);
		progressBar.setVisibility(View.GONE);
		addView(progressBar);
		getSettings().setJavaScriptEnabled(true);
		setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				if (newProgress >= 100) {
					progressBar.setVisibility(View.GONE);
				} else {
					progressBar.setVisibility(View.VISIBLE);
					progressBar.setProgress(newProgress);
				}
				super.onProgressChanged(view, newProgress);
			}

			@Override
			public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback,
					FileChooserParams params) {
				Activity activity = findActivity(getContext());
				if (activity == null) {
					return false;
				}
				// a picker left without a file (cancelled) still holds the page's callback:
				// answer it so the page can open the next one
				if (filePathCallback != null) {
					filePathCallback.onReceiveValue(null);
				}
				filePathCallback = callback;
				Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
				intent.addCategory(Intent.CATEGORY_OPENABLE);
				String[] accept = params != null ? params.getAcceptTypes() : null;
				// the page's accept type when it is a MIME type, else pictures (the page uploads one)
				intent.setType(accept != null && accept.length > 0 && accept[0].contains("/") ? accept[0] : "image/*");
				activity.startActivityForResult(intent, FILE_CHOOSER_REQUEST);
				return true;
			}
		});
	}

	/** Hands the file picked for the page's file input to the page. */
	public void onActivityCallBack(Uri uri) {
		if (filePathCallback != null) {
			filePathCallback.onReceiveValue(new Uri[] { uri });
			filePathCallback = null;
		}
	}

	private static Activity findActivity(Context context) {
		while (context instanceof ContextWrapper) {
			if (context instanceof Activity) {
				return (Activity) context;
			}
			context = ((ContextWrapper) context).getBaseContext();
		}
		return null;
	}
}
