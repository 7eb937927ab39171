/*
 * Shows the terms page from a bundled HTML asset in a WebView and sends the user on to
 * LoginActivity when they accept or press Back. The WebView is built in code with the application
 * context and placed in a container. onDestroy therefore detaches it from that container before
 * destroying it.
 */
package com.ixderex.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;

import com.ixderex.magiccase.R;
import com.ixderex.util.AppUtil;
import com.ixderex.util.StatusBarUtil;

public class TermsActivity extends Activity  {
	private static final String TAG = TermsActivity.class.getSimpleName();
    private Button bt_back;
    private FrameLayout web_view_container;
	private WebView web_view;

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // requestWindowFeature must come before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_terms);

        StatusBarUtil.setRootViewFitsSystemWindows(this,true);
		StatusBarUtil.setTranslucentStatus(this);
		initView();
	}

	private void initView(){
		bt_back = findViewById(R.id.bt_back);
        web_view_container = findViewById(R.id.web_view_container);

		web_view = new WebView(getApplicationContext());
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		web_view.setLayoutParams(params);
		// With a WebViewClient set, links inside the terms page load in this WebView instead of
		// being handed to another app.
		web_view.setWebViewClient(new WebViewClient());
        web_view_container.addView(web_view);

		String language = AppUtil.getSystemLanguage();
		Log.i(TAG,"当前语言："+language);
		// Only the exact code "zh" picks the Chinese page and button text; any other language gets
		// the English ones.
		if(language.equals("zh")){
			web_view.loadUrl("file:///android_asset/terms_chinese.html");
			bt_back.setText(getResources().getString(R.string.read_ok_chinese));
		}else{
			web_view.loadUrl("file:///android_asset/terms.html");
			bt_back.setText(getResources().getString(R.string.read_ok));
		}

		bt_back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(TermsActivity.this,LoginActivity.class);
				startActivity(intent);
				finish();
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed by returning true and does the same as the button: it opens
		// LoginActivity and finishes, rather than only closing this screen.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent(TermsActivity.this,LoginActivity.class);
			startActivity(intent);
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

    @Override
    protected void onDestroy() {
        super.onDestroy();
        web_view_container.removeAllViews();
        web_view.destroy();
    }
}
