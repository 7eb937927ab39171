/*
 * Lets the signed-in user redeem a recharge key and then refreshes how many uses remain. onClick
 * sends the trimmed key through ServerOrderUtil.rechargeAccount. Replies arrive on the static
 * Util.dataHandler installed by messageHandle, which dispatches on msg.what and, for data replies,
 * on the shared static ServerOrderUtil.REC_STATE. A 2013 reply triggers the getAccount request,
 * and its 2012 reply is parsed by handleAccount, which stores the count in Util's static fields
 * and returns to ClassifyActivity. Bluetooth disconnects are forwarded to Util.infoHandler while
 * the screen lives.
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
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ixderex.magiccase.R;
import com.ixderex.util.CrashHandler;
import com.ixderex.util.ParameterDataUtil;
import com.ixderex.util.ServerOrderUtil;
import com.ixderex.util.StatusBarUtil;
import com.ixderex.util.Util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 产品充值: sends the key (reply 1996 with REC_STATE 2013), then asks for the downloads left
 * (1996 with REC_STATE 2012, "data") and returns to the Me tab.
 */
@SuppressLint("HandlerLeak")
public class RechargeAccountActivity extends Activity implements OnClickListener {

	private final String TAG = "Recharge";
	private Button bt_back, bt_ok;
	private EditText ed_key;
	private TextView tv_account;
	private ServerOrderUtil getOrder = new ServerOrderUtil();
	private ParameterDataUtil getParam = new ParameterDataUtil();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
				| WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN); // 键盘弹出输入框不被遮挡
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); // 保持屏幕常亮
		// Has to precede setContentView on the next line, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_recharge);
		StatusBarUtil.setRootViewFitsSystemWindows(this, true);
		StatusBarUtil.setTranslucentStatus(this);
		CrashHandler crashHandler = CrashHandler.getInstance();
		// 注册crashHandler
		crashHandler.init(getApplicationContext(), this);
		initView();
		// Installed before any request can be sent, so replies reach this screen; Util.dataHandler
		// is static, so whichever screen set it last receives the replies.
		messageHandle();
		registerBoradcastReceiver();
	}

	private void initView() {
		tv_account = findViewById(R.id.tv_recharge_account);
		ed_key = (EditText) findViewById(R.id.ed_recharge_key);
		bt_ok = findViewById(R.id.bt_recharge_ok);
		bt_back = findViewById(R.id.bt_recharge_back);
		tv_account.setText(getString(R.string.account) + getParam.getUser());
		bt_ok.setOnClickListener(this);
		bt_back.setOnClickListener(this);
	}

	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.bt_recharge_ok:
				String key = ed_key.getText().toString().trim();
				// An empty or all-space key sends nothing and only shows acc_recharge_key_empty.
				if (key.length() > 0) {
					getOrder.rechargeAccount(getParam.getUser(), getParam.getToken(), key);
				} else
					Util.ShowText(RechargeAccountActivity.this, getString(R.string.acc_recharge_key_empty));
				break;
			case R.id.bt_recharge_back:
				backMe();
				break;
			default:
				break;
		}
	}

	// 返回"我的"页面
	private void backMe() {
		Bundle bundle = new Bundle();
		bundle.putInt("id", 2);
		Intent intent = new Intent();
		intent.putExtras(bundle);
		intent.setClass(this, ClassifyActivity.class);
		startActivity(intent);
		finish();
	}

	private void messageHandle() {
		// Replaced with a handler that does nothing beyond the base class, so messages sent to
		// showHandler while this screen is current are dropped.
		Util.showHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
			}
		};
		Util.dataHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				String backData;
				switch (msg.what) {
					case ServerOrderUtil.GET_DATA:
						// REC_STATE is read from ServerOrderUtil's static field at the moment the
						// message is handled; the message itself does not carry it.
						switch (ServerOrderUtil.REC_STATE) {
							case 2013:
								backData = (String) msg.obj;
								Log.e(TAG, "backData--->" + backData);
								Util.ShowText(RechargeAccountActivity.this, getString(R.string.acc_recharge_ok));
								// 刷新剩余次数
								getOrder.getAccount(getParam.getUser(), getParam.getToken());
								break;
							case 2012:
								backData = (String) msg.obj;
								Log.e(TAG, "backData--->" + backData);
								handleAccount(backData);
								break;
							default:
								break;
						}
						break;
					case Util.CRASH_ERROR:
						Intent intent = new Intent(RechargeAccountActivity.this, LoginActivity.class);
						startActivity(intent);
						finish();
						break;
					case ServerOrderUtil.SOCKET_TIME_OUT:
						Util.ShowText(RechargeAccountActivity.this, getString(R.string.show_state49));
						break;
					case ServerOrderUtil.ERROR_CODE:
						backData = (String) msg.obj;
						Log.e(TAG, "backData--->" + backData);
						Util.errorHandle(backData, RechargeAccountActivity.this);
						break;
					default:
						break;
				}
			}
		};
	}

	private void handleAccount(String backData) {
		try {
			// Example: a reply of {"data":"12"} sets nowUsable to "12", usableNum to 12 and
			// isGetAccoutSucc to true, then returns to ClassifyActivity.
			JSONObject jsonObject = new JSONObject(backData);
			String data = jsonObject.getString("data");
			Util.nowUsable = data;
			Util.usableNum = Integer.parseInt(data);
			Util.isGetAccoutSucc = true;
			backMe();
		} catch (JSONException e) {
			e.printStackTrace();
			Util.ShowText(RechargeAccountActivity.this, getString(R.string.show_state77));
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			backMe();
			return true;
		}
		else
			return super.onKeyDown(keyCode, event);
	}

	// 注册断开连接的广播
	private void registerBoradcastReceiver() {
		IntentFilter stateChangeFilter = new IntentFilter(
				BluetoothDevice.ACTION_ACL_DISCONNECTED);
		registerReceiver(stateChangeReceiver, stateChangeFilter);
	}

	// 广播接收器
	private BroadcastReceiver stateChangeReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Only ACL disconnects are registered, so this check passes for every broadcast the
			// filter lets through.
			if (intent.getAction().equals(
					BluetoothDevice.ACTION_ACL_DISCONNECTED)) {
				Message msg = new Message();
				msg.what = Util.BLE_CLOSE;
				Util.infoHandler.sendMessage(msg);
			}
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registration made in onCreate; the receiver is registered there
		// unconditionally, so this always has one to remove.
		unregisterReceiver(stateChangeReceiver);
	}
}
