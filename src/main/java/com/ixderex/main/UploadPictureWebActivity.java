/*
 * Shows a web page served from the printer address inside a ProgressWebView and gives it eight
 * seconds to finish loading. onCreate installs a WebViewClient whose onPageFinished stops the
 * countdown, loads the page, registers a Bluetooth disconnect receiver, starts the countdown and
 * then applies the stored language. If the countdown fires first, its task posts message 1001 to
 * mHandler, which shows a toast and returns to CustomPicPrintServerActivity. The back key and the
 * back control return to the same screen. A picked content Uri for request code 2 is handed to the
 * web view.
 */
package com.ixderex.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.LocaleList;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ixderex.magiccase.R;
import com.ixderex.util.MyDatabaseHelper;
import com.ixderex.util.ParameterDataUtil;
import com.ixderex.util.StatusBarUtil;
import com.ixderex.util.Util;
import com.ixderex.view.ProgressWebView;

import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

@SuppressLint({ "SetJavaScriptEnabled", "NewApi" })//防止lint检测到api忘记加版本号报错误。
public class UploadPictureWebActivity extends Activity implements View.OnClickListener{
	// Milliseconds to wait for the page to finish loading, used as the first delay in
	// addCountDown; 8000 gives eight seconds.
	private long timeout =8000;
	// Created in addCountDown and cancelled by the first of onPageFinished, the timeout task
	// itself or onDestroy.
	private Timer timer;
	private ProgressWebView mWebView;
    private LinearLayout LinearLayout_back;
    // Supplies the printer address and English flag read by loadUrlToView and receives the flag
    // set by initLanguageState.
    private ParameterDataUtil getParam=new ParameterDataUtil();
    
    
    // Built during field initialisation on the main thread, so it is bound to the main looper; the
    // Timer thread posts here so the toast and the activity switch run on the UI thread.
    @SuppressLint("HandlerLeak")
	private Handler mHandler=new Handler(){			//处理Handler里面的消息
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Only the timeout task in addCountDown sends 1001.
			if(msg.what==1001){
				Toast.makeText(UploadPictureWebActivity.this, getString(R.string.faile_load_tip), Toast.LENGTH_LONG).show();
				Intent intent=new Intent(UploadPictureWebActivity.this,CustomPicPrintServerActivity.class);
				startActivity(intent);
				// Finishing keeps this page off the back stack, so returning from
				// CustomPicPrintServerActivity does not reopen it.
				finish();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);  //设置屏幕不锁屏
		requestWindowFeature(Window.FEATURE_NO_TITLE);  //设置无标题栏
		StatusBarUtil.setRootViewFitsSystemWindows(this, true);
		StatusBarUtil.setTranslucentStatus(this);
		setContentView(R.layout.activity_upload);
		LinearLayout_back=findViewById(R.id.LinearLayout_back);
		LinearLayout_back.setOnClickListener(this);
		mWebView = findViewById(R.id.webView1);
		mWebView.setWebViewClient(new WebViewClient(){
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
				// The default WebViewClient returns false here, so links load inside this WebView
				// instead of an external browser.
				return super.shouldOverrideUrlLoading(view, request);
			}
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// WebView callbacks arrive on the UI thread after onCreate has returned, so
				// addCountDown has already assigned timer; this may fire more than once, and a
				// repeated cancel has no effect.
				timer.cancel();
				timer.purge();
			}
		});
		// Runs before initLanguageState, so the English flag it reads is whatever getParam held
		// before this activity sets it.
		loadUrlToView();
		registerBoradcastReceiver();
		addCountDown();
		// Runs after setContentView, so views already inflated keep their text; only strings
		// looked up later, such as the timeout toast, use the new locale.
		initLanguageState();
	}
	
	
	// Picks a language code, persists it on first use and applies it: the database row wins, then
	// the shared preferences, then "zh".
	private void initLanguageState() {
		String lgStr;
		MyDatabaseHelper dbHelper = new MyDatabaseHelper(this);
		Cursor cursor = dbHelper.query();
		// Only the first row of the query is read; any further rows are ignored.
		if(cursor.moveToFirst()){
			lgStr=cursor.getString(cursor.getColumnIndex("lgState"));
		}else{
			// A "language" preference of "1" means "lg_state" holds the chosen code; otherwise
			// Chinese is the default.
			if(Util.GetSharedPreferences(this, "language").equals("1")){
				lgStr=Util.GetSharedPreferences(this, "lg_state");
			}else{
				lgStr="zh";
			}
			// Storing the fallback means the next call takes the database branch and no longer
			// consults the preferences.
			ContentValues values = new ContentValues();
			values.put("lgState",lgStr);
			dbHelper.insert(values);
		}
		cursor.close();
		dbHelper.close();
		// Every code other than "zh" counts as English state, even when it maps to another
		// language.
		if(lgStr.equals("zh")){
			getParam.setEnglishState(false);
			switchLanguage(this, "zh");
		}else{
			getParam.setEnglishState(true);
			if(lgStr.equals("en")){
				switchLanguage(this, "en");
			}else if(lgStr.equals("ru")){
				switchLanguage(this, "ru");
			}else if(lgStr.equals("ko")){
				switchLanguage(this, "ko");
			}else if(lgStr.equals("ar")){
				switchLanguage(this, "ar");
			}else if(lgStr.equals("pt")){
				switchLanguage(this, "pt");
			}else if(lgStr.equals("es")){
				switchLanguage(this, "es");
			}else if(lgStr.equals("it")){
				switchLanguage(this, "it");
			}else if(lgStr.equals("th")){
				switchLanguage(this, "th");
			}else if(lgStr.equals("vi")){
				switchLanguage(this, "vi");
			}else if(lgStr.equals("uk")){
				switchLanguage(this, "uk");
			}else if(lgStr.equals("iw")){
				switchLanguage(this, "iw");
			}else if(lgStr.equals("hu")){
				switchLanguage(this, "hu");
			}else if(lgStr.equals("ka")){
				switchLanguage(this, "ka");
			}else if(lgStr.equals("tr")){
				switchLanguage(this, "tr");
			}else if(lgStr.equals("in")){
				switchLanguage(this, "in");
			}else if(lgStr.equals("ms")){
				switchLanguage(this, "ms");
			}else if(lgStr.equals("ph")){
				switchLanguage(this, "ph");
			}else if(lgStr.equals("fr")){
				switchLanguage(this, "fr");
			}else{
				switchLanguage(this, "en");
			}
		}
		
	}
	
	// Rewrites the Resources configuration for one of the codes initLanguageState produces, using
	// the locale API that the running platform level offers.
	protected void switchLanguage(Activity mActivity, String language){
		Resources resources = mActivity.getResources();
		DisplayMetrics metrics = resources.getDisplayMetrics();
		Configuration configuration= resources.getConfiguration();
		// From API 24, both the configuration and the process-wide default LocaleList are set, so
		// later lookups resolve against that single locale.
		if(Build.VERSION.SDK_INT>=24){
			if(language.equals("en")){
				configuration.setLocales(new LocaleList(Locale.ENGLISH));
				LocaleList.setDefault(new LocaleList(Locale.ENGLISH));
			}else if(language.equals("zh")){
				configuration.setLocales(new LocaleList(Locale.SIMPLIFIED_CHINESE));
				LocaleList.setDefault(new LocaleList(Locale.SIMPLIFIED_CHINESE));
			}else if(language.equals("es")){
				Locale myLocale =new Locale("es","ES");
				configuration.setLocales(new LocaleList(myLocale));
				LocaleList.setDefault(new LocaleList(myLocale));
			}else if(language.equals("it")){
				Locale myLocale =new Locale("it","IT");
				configuration.setLocales(new LocaleList(myLocale));
				LocaleList.setDefault(new LocaleList(myLocale));
			}else if(language.equals("ar")){
				Locale myLocale =new Locale("ar","AR");
				configuration.setLocales(new LocaleList(myLocale));
				LocaleList.setDefault(new LocaleList(myLocale));
			}else if(language.equals("ko")){
				Locale myLocale =new Locale("ko","KR");
				configuration.setLocales(new LocaleList(myLocale));
				LocaleList.setDefault(new LocaleList(myLocale));
			}else if(language.equals("pt")){
				Locale myLocale =new Locale("pt","PT");
				configuration.setLocales(new LocaleList(myLocale));
				LocaleList.setDefault(new LocaleList(myLocale));
			}else if(language.equals("ru")){
				Locale myLocale =new Locale("ru","RU");
				configuration.setLocales(new LocaleList(myLocale));
				LocaleList.setDefault(new LocaleList(myLocale));
			}else if(language.equals("th")){
				Locale myLocale =new Locale("th","TH");
				configuration.setLocales(new LocaleList(myLocale));
				LocaleList.setDefault(new LocaleList(myLocale));
			}else if(language.equals("vi")){
				Locale myLocale =new Locale("vi","VN");
				configuration.setLocales(new LocaleList(myLocale));
				LocaleList.setDefault(new LocaleList(myLocale));
			}else if(language.equals("uk")){
				Locale myLocale =new Locale("uk","UA");
				configuration.setLocales(new LocaleList(myLocale));
				LocaleList.setDefault(new LocaleList(myLocale));
			}else if(language.equals("iw")){
				Locale myLocale =new Locale("iw","IL");
				configuration.setLocales(new LocaleList(myLocale));
				LocaleList.setDefault(new LocaleList(myLocale));
			}else if(language.equals("hu")){
				Locale myLocale =new Locale("hu","HU");
				configuration.setLocales(new LocaleList(myLocale));
				LocaleList.setDefault(new LocaleList(myLocale));
			}else if(language.equals("ka")){
				Locale myLocale =new Locale("ka","GE");
				configuration.setLocales(new LocaleList(myLocale));
				LocaleList.setDefault(new LocaleList(myLocale));
			}else if(language.equals("tr")){
				Locale myLocale =new Locale("tr","TR");
				configuration.setLocales(new LocaleList(myLocale));
				LocaleList.setDefault(new LocaleList(myLocale));
			}else if(language.equals("in")){
				Locale myLocale =new Locale("in","ID");
				configuration.setLocales(new LocaleList(myLocale));
				LocaleList.setDefault(new LocaleList(myLocale));
			}else if(language.equals("ms")){
				Locale myLocale =new Locale("ms","MY");
				configuration.setLocales(new LocaleList(myLocale));
				LocaleList.setDefault(new LocaleList(myLocale));
			}else if(language.equals("ph")){
				Locale myLocale =new Locale("ph","PH");
				configuration.setLocales(new LocaleList(myLocale));
				LocaleList.setDefault(new LocaleList(myLocale));
			}else if(language.equals("fr")){
				Locale myLocale =new Locale("fr","FR");
				configuration.setLocales(new LocaleList(myLocale));
				LocaleList.setDefault(new LocaleList(myLocale));
			}
		}else if(Build.VERSION.SDK_INT>=17){
			if(language.equals("en")){
				configuration.setLocale(Locale.ENGLISH);
			}else if(language.equals("zh")){
				configuration.setLocale(Locale.SIMPLIFIED_CHINESE);
			}else if(language.equals("es")){
				Locale myLocale =new Locale("es","ES");
				configuration.setLocale(myLocale);
			}else if(language.equals("it")){
				Locale myLocale =new Locale("it","IT");
				configuration.setLocale(myLocale);
			}else if(language.equals("ar")){
				Locale myLocale =new Locale("ar","AR");
				configuration.setLocale(myLocale);
			}else if(language.equals("ko")){
				Locale myLocale =new Locale("ko","KR");
				configuration.setLocale(myLocale);
			}else if(language.equals("pt")){
				Locale myLocale =new Locale("pt","PT");
				configuration.setLocale(myLocale);
			}else if(language.equals("ru")){
				Locale myLocale =new Locale("ru","RU");
				configuration.setLocale(myLocale);
			}else if(language.equals("th")){
				Locale myLocale =new Locale("th","TH");
				configuration.setLocale(myLocale);
			}else if(language.equals("vi")){
				Locale myLocale =new Locale("vi","VN");
				configuration.setLocale(myLocale);
			}else if(language.equals("uk")){
				Locale myLocale =new Locale("uk","UA");
				configuration.setLocale(myLocale);
			}else if(language.equals("iw")){
				Locale myLocale =new Locale("iw","IL");
				configuration.setLocale(myLocale);
			}else if(language.equals("hu")){
				Locale myLocale =new Locale("hu","HU");
				configuration.setLocale(myLocale);
			}else if(language.equals("ka")){
				Locale myLocale =new Locale("ka","GE");
				configuration.setLocale(myLocale);
			}else if(language.equals("tr")){
				Locale myLocale =new Locale("tr","TR");
				configuration.setLocale(myLocale);
			}else if(language.equals("in")){
				Locale myLocale =new Locale("in","ID");
				configuration.setLocale(myLocale);
			}else if(language.equals("ms")){
				Locale myLocale =new Locale("ms","MY");
				configuration.setLocale(myLocale);
			}else if(language.equals("ph")){
				Locale myLocale =new Locale("ph","PH");
				configuration.setLocale(myLocale);
			}else if(language.equals("fr")){
				Locale myLocale =new Locale("fr","FR");
				configuration.setLocale(myLocale);
			}
		}else{
		    // Below API 17 the public locale field is assigned directly.
		    if(language.equals("en")){
				configuration.locale= Locale.ENGLISH;
			}else if(language.equals("zh")){
				configuration.locale=Locale.SIMPLIFIED_CHINESE;
			}else if(language.equals("es")){
				Locale myLocale =new Locale("es","ES");
				configuration.locale=myLocale;
			}else if(language.equals("it")){
				Locale myLocale =new Locale("it","IT");
				configuration.locale=myLocale;
			}else if(language.equals("ar")){
				Locale myLocale =new Locale("ar","AR");
				configuration.locale=myLocale;
			}else if(language.equals("ko")){
				Locale myLocale =new Locale("ko","KR");
				configuration.locale=myLocale;
			}else if(language.equals("pt")){
				Locale myLocale =new Locale("pt","PT");
				configuration.locale=myLocale;
			}else if(language.equals("ru")){
				Locale myLocale =new Locale("ru","RU");
				configuration.locale=myLocale;
			}else if(language.equals("th")){
				Locale myLocale =new Locale("th","TH");
				configuration.locale=myLocale;
			}else if(language.equals("vi")){
				Locale myLocale =new Locale("vi","VN");
				configuration.locale=myLocale;
			}else if(language.equals("uk")){
				Locale myLocale =new Locale("uk","UA");
				configuration.locale=myLocale;
			}else if(language.equals("iw")){
				Locale myLocale =new Locale("iw","IL");
				configuration.locale=myLocale;
			}else if(language.equals("hu")){
				Locale myLocale =new Locale("hu","HU");
				configuration.locale=myLocale;
			}else if(language.equals("ka")){
				Locale myLocale =new Locale("ka","GE");
				configuration.locale=myLocale;
			}else if(language.equals("tr")){
				Locale myLocale =new Locale("tr","TR");
				configuration.locale=myLocale;
			}else if(language.equals("in")){
				Locale myLocale =new Locale("in","ID");
				configuration.locale=myLocale;
			}else if(language.equals("ms")){
				Locale myLocale =new Locale("ms","MY");
				configuration.locale=myLocale;
			}else if(language.equals("ph")){
				Locale myLocale =new Locale("ph","PH");
				configuration.locale=myLocale;
			}else if(language.equals("fr")){
				Locale myLocale =new Locale("fr","FR");
				configuration.locale=myLocale;
			}
		}
		// Pushes the changed configuration into the resources; for a code matched by no branch the
		// configuration is left unchanged but still reapplied.
		resources.updateConfiguration(configuration, metrics);
	}
	private void loadUrlToView() {
		String ip=getParam.getPrintIp();
		if(getParam.getEnglishState()){
			mWebView.loadUrl(ip+"/en");
		}else{
			mWebView.loadUrl(ip);
		}
	}
		
	// Must be called once per activity, since each call replaces timer and only the latest one is
	// cancelled.
	private void addCountDown() {
		//超时仍未加载完成则提示失败并返回上一页；页面加载完成时取消定时器
		timer = new Timer();
		TimerTask timeoutTask = new TimerTask() {
			@Override
			public void run() {
				// The task runs on the Timer's own thread, so it only posts a message and leaves
				// UI work to mHandler.
				Message msg = new Message();
				msg.what = 1001;
				mHandler.sendMessage(msg);
				// Cancelling here turns the 1 ms repeating schedule into a single run.
				timer.cancel();
				timer.purge();
			}
		};
		// First run happens timeout milliseconds after this call; the repeat period never matters
		// because the task cancels the timer.
		timer.schedule(timeoutTask, timeout,1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 2 with RESULT_OK is handled; other results and a null Intent are
		// ignored without feedback.
		if (resultCode == RESULT_OK && requestCode == 2) {//成功
			if (data != null) {
				Uri uri = data.getData();
				if (uri != null) {
					// The selected content Uri is passed to the custom web view for the page that
					// asked for it.
					mWebView.onActivityCallBack(uri);
				} else {
					Toast.makeText(this, "data null!", Toast.LENGTH_LONG).show();
				}
			}
		}
	}

	// Registered in onCreate and paired with unregisterReceiver in onDestroy; registering twice
	// without unregistering would leak the receiver.
	private void registerBoradcastReceiver() {
		IntentFilter disConnectedFilter = new IntentFilter(BluetoothDevice.ACTION_ACL_DISCONNECTED);
		registerReceiver(stateChangeReceiver, disConnectedFilter);
	}

	private BroadcastReceiver stateChangeReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// The filter admits only ACL disconnects, so this check matches every delivered
			// broadcast.
			if(intent.getAction().equals(BluetoothDevice.ACTION_ACL_DISCONNECTED)){
				//蓝牙连接断开
				Message msg = new Message();
				msg.what = Util.BLE_CLOSE;
				// The disconnect is forwarded to the shared Util handler as BLE_CLOSE instead of
				// being handled in this activity.
				Util.infoHandler.sendMessage(msg);
			}
		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back leaves for CustomPicPrintServerActivity and finishes, the same route as the back
		// control and the timeout.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent=new Intent(UploadPictureWebActivity.this,CustomPicPrintServerActivity.class);
			startActivity(intent);
			finish();
		}
		// Returns false for every key, back included, so none is reported as consumed.
		return false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The timer may still be pending if the activity is destroyed before the page finishes or
		// the timeout fires.
		if (timer != null) {
			timer.cancel();
			timer.purge();
		}
		// Matches the registration in registerBoradcastReceiver; unregistering a receiver that was
		// never registered throws.
		unregisterReceiver(stateChangeReceiver);
	}

	@Override
	public void onClick(View v) {
		// Only the back control is registered with this listener, so every other id falls through
		// to default.
		switch (v.getId()) {
		case R.id.LinearLayout_back:
			Intent intent=new Intent(UploadPictureWebActivity.this,CustomPicPrintServerActivity.class);
			startActivity(intent);
			finish();
			break;
		default:
			break;
		}
	}

}
