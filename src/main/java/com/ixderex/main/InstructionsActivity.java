/*
 * Shows a fixed instruction text built from string resources. The back key and both buttons open
 * AboutActivity without finishing this screen. Like the other screens, it keeps the display on,
 * sets up the crash handler, replaces the shared Util handlers and forwards Bluetooth ACL
 * disconnects until onDestroy.
 */
package com.ixderex.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.ixderex.magiccase.R;
import com.ixderex.util.CrashHandler;
import com.ixderex.util.StatusBarUtil;
import com.ixderex.util.Util;

@SuppressLint("HandlerLeak")
public class InstructionsActivity extends Activity implements View.OnClickListener {
	
	private Button bt_back,bt_ok;
	private Context mContext;
	private Util get;
	private TextView tv_tip;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Window flags and the no-title feature are set before setContentView, which the framework
		// requires for the feature request.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.activity_instructions);
		
		StatusBarUtil.setRootViewFitsSystemWindows(this, true);
		StatusBarUtil.setTranslucentStatus(this);
		mContext = getApplicationContext();
		get = new Util(this);
		
		CrashHandler crashHandler = CrashHandler.getInstance();  
        // 注册crashHandler  
        crashHandler.init(getApplicationContext(),this);  
		
		// initView must come before initTipText, because tv_tip is only assigned there.
		initView();
		
		initTipText();
		
		messageHandle();
		registerBoradcastReceiver();
	}
	
    private void initTipText() {
    	// Dashed rules split the text into four groups (states 93–97, 98–100, 101 and 102–103),
    	// with every line ending in CRLF.
    	String tip = "------------------------------------------------\r\n";
    	tip += getString(R.string.show_state93) + "\r\n";
    	tip += getString(R.string.show_state94) + "\r\n";
    	tip += getString(R.string.show_state95) + "\r\n";
    	tip += getString(R.string.show_state96) + "\r\n";   	
    	tip += getString(R.string.show_state97) + "\r\n";
    	tip += "------------------------------------------------\r\n";
    	tip += getString(R.string.show_state98) + "\r\n";
    	tip += getString(R.string.show_state99) + "\r\n";
    	tip += getString(R.string.show_state100) + "\r\n";
    	tip += "------------------------------------------------\r\n";
    	tip += getString(R.string.show_state101) + "\r\n";
    	tip += "------------------------------------------------\r\n";
    	tip += getString(R.string.show_state102) + "\r\n";
    	tip += getString(R.string.show_state103) + "\r\n";
    	tv_tip.setText(tip); 
	}
    
    private void messageHandle(){
		// Overwrites the static handlers left by the previous screen; what == 1 is accepted and
		// ignored.
		Util.showHandler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch(msg.what){
				case 1:
					
					break;
				}				
			}
		};
		
		// A crash report sends the user to LoginActivity and closes this screen.
		Util.dataHandler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch(msg.what){
				case Util.CRASH_ERROR:
					Intent intent = new Intent(InstructionsActivity.this, LoginActivity.class);
					startActivity(intent);
                	finish();
					break;
				}				
			}
		};
	}
	
	private void initView() {
		tv_tip = findViewById(R.id.tv_tip);
		bt_back = findViewById(R.id.bt_back);
		bt_ok = findViewById(R.id.bt_ok);
		
		bt_back.setOnClickListener(this);
		bt_ok.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		// Both buttons lead to AboutActivity and leave this activity running beneath it.
		switch(v.getId()){
		case R.id.bt_back:
			Intent intenta = new Intent(InstructionsActivity.this, AboutActivity.class);
			startActivity(intenta);
			break;
		case R.id.bt_ok:
			Intent intentc = new Intent(this, AboutActivity.class);
			startActivity(intentc);
			break;
		
		} 
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean finished = false;
		// Consumes Back by returning true, so the default finish is skipped after AboutActivity
		// opens.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent(InstructionsActivity.this, AboutActivity.class);
			startActivity(intent);
			finished = true;
		} else {
			finished = super.onKeyDown(keyCode, event);
		}

		return finished;
	}
	
    /**
     * Forwards an ACL disconnect as BLE_CLOSE to Util.infoHandler, which must be non-null.
     */
    private BroadcastReceiver stateChangeReceiver = new BroadcastReceiver() { //连接状态广播
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(BluetoothDevice.ACTION_ACL_DISCONNECTED)) {
            	Message msg = new Message();
            	msg.what = Util.BLE_CLOSE;
            	Util.infoHandler.sendMessage(msg);
            } 	
        }     
    }; 
    
    private void registerBoradcastReceiver() {
    	IntentFilter disConnectedFilter = new IntentFilter(BluetoothDevice.ACTION_ACL_DISCONNECTED);
    	// Paired with the unregister in onDestroy; the receiver lives for the whole activity
    	// lifetime, not just while it is visible.
    	registerReceiver(stateChangeReceiver, disConnectedFilter);
    }
    
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	unregisterReceiver(stateChangeReceiver);
    }
}
