/*
 * Screen for picking an LED colour with three 0–255 seek bars, one per channel, kept in sync with
 * a connected device over Bluetooth or Wi‑Fi through the shared Util helper. On start it sends
 * "GETRGB;" and fills the bars from the "RGB:r,g,b;" reply, which reaches handleMachineData
 * through the static Util.showHandler. Releasing any bar sends "SETRGB:r,g,b;" built from the
 * three string fields. A Bluetooth ACL disconnect of Util.device is forwarded to Util.infoHandler,
 * and a CRASH_ERROR on Util.dataHandler sends the user to LoginActivity; both buttons and the back
 * key open ClassifyActivity with id 1.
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
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ixderex.magiccase.R;
import com.ixderex.util.CrashHandler;
import com.ixderex.util.StatusBarUtil;
import com.ixderex.util.Util;

public class LedControlActivity extends Activity implements OnClickListener{

	private Context mContext;
	private Button bt_back,bt_ok;
	private TextView tv_r,tv_g,tv_b;
	private SeekBar sb_r,sb_g,sb_b;
	private Util get;
	/**
	 * Channel values as text, pasted straight into the SETRGB command; starting at "0" means a
	 * send before any reply or slider move carries zeros for untouched channels.
	 */
	private String nowR="0",nowG="0",nowB="0";
	private int rNum=0,gNum=0,bNum=0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        //保持屏幕常亮
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // requestWindowFeature has to come before setContentView, because Android refuses to add a
        // window feature once content is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_led_control);
		//设置状态栏
		StatusBarUtil.setRootViewFitsSystemWindows(this, true);
		StatusBarUtil.setTranslucentStatus(this);
		// 获取到全局的上下文
		mContext = getApplicationContext();
		get = new Util(this);
		// 初始化异常捕获器
		CrashHandler crashHandler = CrashHandler.getInstance();
		crashHandler.init(getApplicationContext(),this);
		// 初始化View
		initView();
		// 显示处理
		messageHandle();
		//注册广播接收器
		registerBoradcastReceiver();
		//获取当前RGB值
		if (Util.isConnectBle||Util.isConnectWifi) {
			// The reply comes back through Util.showHandler, so messageHandle must already have
			// installed this screen's handlers; it runs a few lines above.
			get.sendCmd("GETRGB;");
		}
	}

	@SuppressLint("HandlerLeak")
	private void messageHandle(){

		// These handlers are static fields on Util, so assigning them routes replies and errors to
		// this screen in place of whatever handler was there before; being created on the main
		// thread, they may touch views directly.
		Util.showHandler = new Handler(){
			public void handleMessage(Message msg){
				super.handleMessage(msg);
				switch(msg.what){
				case Util.UPDATE_UI:
					// The sender must put a String in obj; anything else throws ClassCastException
					// here.
					String backData = (String) msg.obj;
					handleMachineData(backData);
					break;
				}
			}
		};

		Util.dataHandler = new Handler(){
			public void handleMessage(Message msg){
				super.handleMessage(msg);
				switch(msg.what){
				//断开连接
				case Util.CRASH_ERROR:
					Intent intent = new Intent(LedControlActivity.this, LoginActivity.class);
					startActivity(intent);
					finish();
					break;
				}
			}
		};
	}
	
	// 初始化View,设置监听
	private void initView(){
		bt_back = findViewById(R.id.bt_back);
		bt_ok = findViewById(R.id.bt_ok);
		tv_r = findViewById(R.id.tv_r);
		tv_g = findViewById(R.id.tv_g);
		tv_b = findViewById(R.id.tv_b);
		findViewById(R.id.show_led);
		sb_r = findViewById(R.id.sb_r);
		sb_g = findViewById(R.id.sb_g);
		sb_b = findViewById(R.id.sb_b);
		
		bt_back.setOnClickListener(this);
		bt_ok.setOnClickListener(this);
		
		sb_r.setMax(255);
		sb_g.setMax(255);
		sb_b.setMax(255);
		sb_r.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				if (Util.isConnectBle||Util.isConnectWifi) {
					// The send is delayed 50 ms like the progress updates, and both go to the same
					// main looper in time order, so the last queued nowR/nowG/nowB update runs
					// before this command reads them.
					new Handler().postDelayed(new Runnable() {
                
                	public void run() {
                		// With R=200, G=0, B=35 this builds "SETRGB:200,0,35;".
                		String sendStr = "SETRGB:"+nowR+","+nowG+","+nowB+";";
                		get.sendCmd(sendStr);
                	}
				}, 50);
			}
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, final int progress, boolean fromUser) {
				// The label and field only change while a link flag is set; also fires when
				// handleMachineData changes the progress, rewriting the label in this listener's
				// "R：" form 50 ms later.
				if (Util.isConnectBle||Util.isConnectWifi) {
					new Handler().postDelayed(new Runnable() {
                
                	public void run() {
						rNum = progress;
						nowR = String.valueOf(rNum);
						tv_r.setText("R："+nowR);
					}
					}, 50);
				}
			}
		});
		
		// Same delayed update and release-to-send scheme as the red bar, for green.
		sb_g.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				if (Util.isConnectBle||Util.isConnectWifi) {
					new Handler().postDelayed(new Runnable() {
                
                	public void run() {
                		String sendStr = "SETRGB:"+nowR+","+nowG+","+nowB+";";
                		get.sendCmd(sendStr);
                	}
				}, 50);
			}
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, final int progress, boolean fromUser) {
				if (Util.isConnectBle||Util.isConnectWifi) {
					new Handler().postDelayed(new Runnable() {
                
                	public void run() {
						gNum = progress;
						nowG = String.valueOf(gNum);
						tv_g.setText("G："+nowG);
					}
					}, 50);
				}
			}
		});
		
		// Same scheme again, for blue.
		sb_b.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				if (Util.isConnectBle||Util.isConnectWifi) {
					new Handler().postDelayed(new Runnable() {
                
                	public void run() {
                		String sendStr = "SETRGB:"+nowR+","+nowG+","+nowB+";";
                		get.sendCmd(sendStr);
                	}
				}, 50);
			}
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, final int progress, boolean fromUser) {
				if (Util.isConnectBle||Util.isConnectWifi) {
					new Handler().postDelayed(new Runnable() {
                
                	public void run() {
						bNum = progress;
						nowB = String.valueOf(bNum);
						tv_b.setText("B："+nowB);
					}
					}, 50);
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		// Both buttons start ClassifyActivity without finishing this one, so this screen stays on
		// the back stack.
		switch(v.getId()){
		case R.id.bt_back:
			Bundle bundle1 = new Bundle();
	        bundle1.putInt("id", 1);
			Intent backIntent = new Intent();
			backIntent.putExtras(bundle1);
			backIntent.setClass(LedControlActivity.this,ClassifyActivity.class); 
			startActivity(backIntent);
			break;
		case R.id.bt_ok:
			Bundle bundle = new Bundle();
	        bundle.putInt("id", 1);
			Intent okIntent = new Intent();
			okIntent.putExtras(bundle);
			okIntent.setClass(LedControlActivity.this,ClassifyActivity.class); 
			startActivity(okIntent);
			break;
		}
	}
	
	//处理下位机数据
	private void handleMachineData(String backData){
		// Trace of "RGB:12,34,56;": text after the first colon up to the first comma gives "12",
		// the remainder "34,56;" gives "34" up to its comma, and "56;" gives "56" up to the
		// semicolon; a non-numeric part throws NumberFormatException, and a reply with a single
		// comma throws StringIndexOutOfBoundsException.
		if (backData.indexOf("RGB:")!=-1) {
			if(backData.indexOf(",")!=-1){
				if(backData.indexOf(";")!=-1){
					nowR=backData.substring(backData.indexOf(":")+1, backData.indexOf(","));
					tv_r.setText("R:"+nowR);
					rNum = Integer.parseInt(nowR);
					sb_r.setProgress(rNum);
					String rest=backData.substring(backData.indexOf(",")+1, backData.length());
					nowG=rest.substring(0, rest.indexOf(","));
					tv_g.setText("G:"+nowG);
					gNum = Integer.parseInt(nowG);
					sb_g.setProgress(gNum);
					rest=rest.substring(rest.indexOf(",")+1, rest.length());
					nowB=rest.substring(0, rest.indexOf(";"));
					tv_b.setText("B:"+nowB);
					bNum = Integer.parseInt(nowB);
					sb_b.setProgress(bNum);
				}
			}
		}
	}

	// 物理按键处理
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		// Returning true for the back key consumes it, so the default finish does not happen and
		// only ClassifyActivity is started.
		boolean returnFlag=true;
		switch(keyCode)
		{
		case KeyEvent.KEYCODE_BACK:
				Bundle bundle = new Bundle();
		        bundle.putInt("id", 1);
				Intent intent = new Intent();
				intent.putExtras(bundle);
				intent.setClass(LedControlActivity.this,ClassifyActivity.class); 
				startActivity(intent);
			break;
		default:
			returnFlag=super.onKeyDown(keyCode, event);
			break;
		}
		return returnFlag;
	}

	//注册广播接收器
	private void registerBoradcastReceiver(){
		//注册广播接收者，监听蓝牙连接状态并做处理
		IntentFilter disConnectedFilter = new IntentFilter("android.bluetooth.device.action.ACL_DISCONNECTED");
		// Registered in onCreate and unregistered in onDestroy, so the receiver lives exactly as
		// long as this activity.
		registerReceiver(stateChangeReceiver, disConnectedFilter);
	}

	private BroadcastReceiver stateChangeReceiver=new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Disconnects of any other Bluetooth device, or any while Util.device is null, are
			// ignored.
			if (intent.getAction().equals("android.bluetooth.device.action.ACL_DISCONNECTED") && Util.device != null
					&& Util.device.equals(intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE))) {
				Message msg = new Message();
				// A Bluetooth ACL drop of the cutter is forwarded as message 22.
				msg.what =Util.BLE_CLOSE;
				Util.infoHandler.sendMessage(msg);
			}
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Without this the activity would leak its registered receiver.
		unregisterReceiver(stateChangeReceiver);
	}

}
