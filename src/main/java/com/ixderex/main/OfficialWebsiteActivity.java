/*
 * Shows a web page inside this screen and leaves for AboutActivity by either the on-screen back
 * button or the hardware back key. onCreate sets up the window and calls initView, which builds a
 * WebView in code, puts it in the website_container frame and loads the address held in the
 * acc_official_website_url string. backAbout is the single exit used by both back routes.
 * onDestroy detaches the WebView from its container and then destroys it.
 */
package com.ixderex.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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
import com.ixderex.util.StatusBarUtil;

/**
 * 官网: shows the maker's site (address in the string acc_official_website_url) and returns to
 * AboutActivity.
 */
public class OfficialWebsiteActivity extends Activity {
	private Button bt_back;
	private FrameLayout web_view_container;
	private WebView web_view;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Must come before setContentView, or the platform throws when the content view is already
		// set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_official_website);
		StatusBarUtil.setRootViewFitsSystemWindows(this, true);
		StatusBarUtil.setTranslucentStatus(this);
		initView();
	}

	private void initView() {
		bt_back = findViewById(R.id.bt_website_back);
		web_view_container = findViewById(R.id.website_container);
		// Created with the application context, not the activity, and sized by the params below to
		// fill the container.
		web_view = new WebView(getApplicationContext());
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		web_view.setLayoutParams(params);
		// 链接在本页面内打开
		web_view.setWebViewClient(new WebViewClient());
		web_view_container.addView(web_view);
		web_view.loadUrl(getString(R.string.acc_official_website_url));

		bt_back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				backAbout();
			}
		});
	}

	private void backAbout() {
		Intent intent = new Intent(OfficialWebsiteActivity.this, AboutActivity.class);
		startActivity(intent);
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			backAbout();
			// Returning true consumes the key, so the default back handling does not also finish
			// the screen without starting AboutActivity.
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
