/*
 * Shows the bundled privacy-policy HTML in a WebView built in code and added to a container. When
 * the system language is "zh", it uses the Chinese page and button label; otherwise it uses the
 * default ones. The on-screen button and the hardware Back key both open LoginActivity and finish
 * this activity. onDestroy detaches and destroys the WebView.
 */
package com.ixderex.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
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

public class PrivacyPolicyActivity extends Activity {

    private static final String TAG = PrivacyPolicyActivity.class.getSimpleName();

    private WebView web_view;
    private FrameLayout web_view_container;
    private Button bt_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // requestWindowFeature must come before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_privacy_policy);
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        //设置状态栏透明
        StatusBarUtil.setTranslucentStatus(this);

        initView();
    }
    private void initView() {
        bt_back = findViewById(R.id.bt_back);

        web_view_container =  findViewById(R.id.web_view_container);
        // 创建WebView实例
        web_view = new WebView(getApplicationContext());
        // 设置WebView的布局参数
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        web_view.setLayoutParams(layoutParams);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        web_view.setWebViewClient(new WebViewClient());
        web_view_container.addView(web_view);
        String language = AppUtil.getSystemLanguage();
        Log.i(TAG, "当前语言：" + language);
        // Any language code other than exactly "zh" falls back to the default page.
        if (language.equals("zh")) {
            web_view.loadUrl("file:///android_asset/privacy_policy_chinese.html");
            bt_back.setText(getResources().getString(R.string.read_ok_chinese));
        } else {
            web_view.loadUrl("file:///android_asset/privacy_policy.html");
            bt_back.setText(getResources().getString(R.string.read_ok));
        }
        bt_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PrivacyPolicyActivity.this,LoginActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed by returning true after going to LoginActivity; other keys get the
        // default handling.
        boolean res_value = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(PrivacyPolicyActivity.this, LoginActivity.class);
            startActivity(intent);
            this.finish();
            res_value = true;
        } else {
            res_value = super.onKeyDown(keyCode, event);
        }
        return res_value;
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is removed from its container before destroy() is called.
        web_view_container.removeAllViews();
        // 在销毁时调用destroy方法清理资源
        web_view.destroy();
    }
}
