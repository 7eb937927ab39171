/*
 * An about screen that shows the app version, asks a connected device over BLE or Wi-Fi for its
 * firmware version, model type and bound user, lets the user cycle the model, and checks a server
 * for an app update. onCreate sets up the views, installs shared static handlers on Util,
 * registers a Bluetooth disconnect receiver and then sends GETVER. Device replies arrive as
 * strings on Util.showHandler and chain the queries: a VER reply triggers GETTYPE, and a TYPE
 * reply triggers GETUSER. The update check reports back through Util.dataHandler, which parses
 * JSON and may offer a download. Because the handlers are static fields, assigning them replaces
 * whatever another screen installed.
 */
package com.ixderex.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.ixderex.magiccase.R;
import com.ixderex.updata.DownloadTask;
import com.ixderex.updata.VersionUpdateUtil;
import com.ixderex.util.CrashHandler;
import com.ixderex.util.ParameterDataUtil;
import com.ixderex.util.ServerOrderUtil;
import com.ixderex.util.StatusBarUtil;
import com.ixderex.util.Util;
import com.ixderex.view.ProDialogView;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("HandlerLeak")
public class AboutActivity extends Activity implements View.OnClickListener {
	private Context mContext;
	private Button bt_back, bt_official_website, bt_check_update;
	private Button bt_model, bt_oi, bt_ok;
	private TextView tv_bind_user, tv_version, tv_machine_version;
	public static Handler handlerMe;
	private Util get;
	/**
	 * Last model string the device reported in a TYPE reply; it stays null until one arrives, and
	 * while it is null changeModel does nothing.
	 */
	private String type;
	private ProDialogView proDialog = new ProDialogView();
	private ServerOrderUtil getOrder = new ServerOrderUtil();
	private ParameterDataUtil getParam = new ParameterDataUtil();
	private VersionUpdateUtil getUpdate = new VersionUpdateUtil();
	/**
	 * Cycle order for changeModel; the entries are distinct, so at most one index can match the
	 * current type.
	 */
	private final String[] MODEL = { "180", "230", "320", "350", "600" };
	private String setType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_about);
		// 透明状态栏
		StatusBarUtil.setRootViewFitsSystemWindows(this, true);
		StatusBarUtil.setTranslucentStatus(this);
		mContext = this.getApplicationContext();
		get = new Util(this);
		//捕获全局异常
		CrashHandler crashHandler = CrashHandler.getInstance();
		crashHandler.init(getApplicationContext(), AboutActivity.this);
		initView();
		// The handlers must be installed before getState sends GETVER, or the reply would go to a
		// previous screen's handler.
		messageHandle();
		registerBoradcastReceiver();
		getState();
	}

	private void getState() {
		// Nothing is sent unless a BLE or Wi-Fi link flag is set; the version, type and user
		// fields then keep their layout text.
		if (Util.isConnectBle || Util.isConnectWifi) {
			new Handler().postDelayed(new Runnable() {
				public void run() {
					get.sendCmd("GETVER;");
				}
			}, 50);
		}
	}

	private void initView() {
		tv_bind_user = findViewById(R.id.bind_user);
		tv_version = findViewById(R.id.tv_version);
		tv_machine_version = findViewById(R.id.tv_machine_version);
		bt_official_website = findViewById(R.id.bt_official_website);
		bt_check_update = findViewById(R.id.bt_check_update);
		bt_model = findViewById(R.id.bt_model);
		bt_back = findViewById(R.id.bt_back);
		bt_ok = findViewById(R.id.bt_ok);
		bt_oi = findViewById(R.id.bt_oi);
		bt_official_website.setOnClickListener(this);
		bt_check_update.setOnClickListener(this);
		bt_model.setOnClickListener(this);
		bt_oi.setOnClickListener(this);
		bt_back.setOnClickListener(this);
		bt_ok.setOnClickListener(this);
		// getVersionName returns null if the package lookup fails, so the label would then end in
		// "null".
		tv_version.setText(getString(R.string.software_version)
				+ getVersionName(mContext));
	}

	@Override
	public void onClick(View v) {
		Bundle bundle;
		Intent intent;
		switch (v.getId()) {
		// OK, the back button and the BACK key all open ClassifyActivity with id 2, and none of
		// them finishes this activity.
		case R.id.bt_ok:
			bundle = new Bundle();
			bundle.putInt("id", 2);
			intent = new Intent();
			intent.putExtras(bundle);
			intent.setClass(v.getContext(), ClassifyActivity.class);
			v.getContext().startActivity(intent);
			break;
		case R.id.bt_back:
			bundle = new Bundle();
			bundle.putInt("id", 2);
			intent = new Intent();
			intent.putExtras(bundle);
			intent.setClass(v.getContext(), ClassifyActivity.class);
			v.getContext().startActivity(intent);
			break;
		case R.id.bt_official_website:
			intent = new Intent(AboutActivity.this,
					OfficialWebsiteActivity.class);
			startActivity(intent);
			break;
		case R.id.bt_model:
			changeModel();
			break;
		case R.id.bt_oi:
			intent = new Intent(AboutActivity.this, InstructionsActivity.class);
			startActivity(intent);
			break;
		case R.id.bt_check_update:
			// The progress dialog opened here is closed in the CHECK_UPDATE case of
			// Util.dataHandler when the server reply arrives.
			proDialog.init(AboutActivity.this, getString(R.string.about_check_update)
					+ "...", true);
			proDialog.start();
			getOrder.checkUpdateApp("http://app-server.example/app/MagicCase.txt");
			break;
		}
	}

	private void messageHandle() {
		Util.showHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				String backData;
				switch (msg.what) {

				// Each reply field is read from just after the first ':' up to the first ';', or
				// to the end if there is no ';'; for example "VER:1.2;" yields "1.2". Only the
				// first ':' is used, so one reply is expected to hold a single field.
				case Util.UPDATE_UI:
					backData = (String) msg.obj;
					Log.e("about", backData);
					if (backData.indexOf("VER:") != -1) {
						if (backData.indexOf(";") != -1) {
							String ver = backData.substring(
									backData.indexOf(":") + 1,
									backData.indexOf(";"));
							tv_machine_version.setText(getString(R.string.machine_version)
									+ ver);
						} else {
							String ver = backData.substring(
									backData.indexOf(":") + 1,
									backData.length());
							tv_machine_version.setText(getString(R.string.machine_version)
									+ ver);
						}
						if (Util.isConnectBle || Util.isConnectWifi) {
							new Handler().postDelayed(new Runnable() {
								public void run() {
									get.sendCmd("GETTYPE;");
								}
							}, 50);
						}
					}
					// The value "NULL" means no user is bound, so the label is shown without a
					// name.
					if (backData.indexOf("USER:") != -1) {
						String userName;
						if (backData.indexOf(";") != -1) {
							userName = backData.substring(
									backData.indexOf(":") + 1,
									backData.indexOf(";"));
						} else {
							userName = backData.substring(
									backData.indexOf(":") + 1,
									backData.length());
						}
						if (userName.equals("NULL")) {
							tv_bind_user.setText(getString(R.string.bind_user));
						} else {
							tv_bind_user.setText(getString(R.string.bind_user)
									+ userName);
						}
					}
					// A TYPE reply stores the model for changeModel and then asks for the user,
					// completing the VER, TYPE, USER chain.
					if (backData.indexOf("TYPE:") != -1) {
						if (backData.indexOf(";") != -1) {
							type = backData.substring(
									backData.indexOf(":") + 1,
									backData.indexOf(";"));
						} else {
							type = backData.substring(
									backData.indexOf(":") + 1,
									backData.length());
						}
						bt_model.setText(type);
						if (Util.isConnectBle || Util.isConnectWifi) {
							new Handler().postDelayed(new Runnable() {
								public void run() {
									get.sendCmd("GETUSER;");
								}
							}, 50);
						}
					}
				default:
					break;
				}
			}
		};
		Util.dataHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case ServerOrderUtil.CHECK_UPDATE:
					// The dialog is closed before the reply is checked, so it also goes away when
					// the reply is null.
					if (proDialog != null) {
						if (proDialog.isShowing()) {
							if (proDialog.isShowing()) {
								proDialog.cancel();
							}
						}
					}
					String backData = (String) msg.obj;
					Log.e("CHECK_UPDATE", "backData--->" + backData);
					if (backData != null) {
						handleCheckUpdate(backData, mContext);
					}
					break;
				// On CRASH_ERROR the app returns to the login screen and this activity is
				// finished.
				case Util.CRASH_ERROR:
					Intent intent = new Intent(AboutActivity.this, LoginActivity.class);
					startActivity(intent);
					finish();
					break;
				}
			}
		};
	}

	/**
	 * The reply must be JSON with versionCode, versionName, cFunUpdate and eFunUpdate; a missing
	 * key throws JSONException, which is only printed, so the user then sees neither a dialog nor
	 * a toast.
	 */
	private void handleCheckUpdate(String backData, Context mContext) {
		try {
			JSONObject jsonObject = new JSONObject(backData);
			int versionCode = jsonObject.getInt("versionCode");
			String versionName = jsonObject.getString("versionName");
			String cFunUpdate = jsonObject.getString("cFunUpdate");
			String eFunUpdate = jsonObject.getString("eFunUpdate");
			// The shared update list is cleared and refilled with the English or the Chinese
			// notes, depending on the language setting, one entry per CRLF-separated line.
			Util.updateList.clear();
			if(getParam.getEnglishState()) {
				String[] lines = eFunUpdate.split("\r\n");
				for (int i = 0; i < lines.length; i++) {
					Util.updateList.add(lines[i]);
				}
			}else {
				String[] lines = cFunUpdate.split("\r\n");
				for (int i = 0; i < lines.length; i++) {
					Util.updateList.add(lines[i]);
				}
			}
			Util.versionCode = versionCode;
			// isNeedUpdate compares the server code with the installed app; when no update is
			// needed, the show_tip2 toast is shown instead.
			if (get.isNeedUpdate(Util.versionCode, mContext)) {
				if (Util.updateList != null) {
					String content = "";
					// Each note line is followed by a blank line; for example, notes ["a","b"]
					// become "a\n\nb\n\n".
					for (int i = 0; i < Util.updateList.size(); i++) {
						content = content + Util.updateList.get(i) + "\n";
						content = content + "\n";
					}
					ShowDialog(versionName, content,
							"http://app-server.example/app/MagicCase.apk");
				}
			} else {
				Util.ShowText(AboutActivity.this, getString(R.string.show_tip2));
			}
		} catch (JSONException e1) {
			e1.printStackTrace();
		} catch (NumberFormatException e1) {
			e1.printStackTrace();
		}
	}

	private void ShowDialog(String newversion, String content,
			final String url) {
		new AlertDialog.Builder(this)
				.setTitle(
						getString(R.string.show_state63) + " V:"
								+ newversion)
				.setMessage(content)
				.setPositiveButton(getString(R.string.update),
						new DialogInterface.OnClickListener() {
							// Accepting closes the dialog and hands the APK URL to DownloadTask,
							// which this activity passes to itself.
							public void onClick(DialogInterface dialog,int which) {
								dialog.dismiss();
								DownloadTask downloadTask = new DownloadTask(
										AboutActivity.this);
								downloadTask.execute(url);
							}
						})
				.setNegativeButton(getString(R.string.cancel),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						}).show();
	}

	/**
	 * Finds the current type in MODEL and moves to the next entry, wrapping from index 4 back to
	 * 0; for example "350" becomes "600" and "600" becomes "180". The button text is set first,
	 * then SETTYPE is sent, and after a 500 ms sleep GETTYPE reads the value back, so the TYPE
	 * reply overwrites the button with what the device actually accepted. An unknown or null type
	 * matches nothing, and nothing is sent.
	 */
	private void changeModel() {
		for (int i = 0; i < MODEL.length; i++) {
			if (MODEL[i].equals(type)) {
				if (i == 4) {
					bt_model.setText(MODEL[0]);
					setType = "SETTYPE:" + MODEL[0] + ";";
					Log.e("setType", setType);
					if (Util.isConnectBle || Util.isConnectWifi) {
						get.sendCmd(setType);
					}
					// The sleep runs on the click thread, so the screen does not respond during
					// these 500 ms.
					try {
						Thread.sleep(500);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					if (Util.isConnectBle || Util.isConnectWifi) {
						get.sendCmd("GETTYPE;");
					}
				} else {
					bt_model.setText(MODEL[i + 1]);
					setType = "SETTYPE:" + MODEL[i + 1] + ";";
					Log.e("setType", setType);
					if (Util.isConnectBle || Util.isConnectWifi) {
						get.sendCmd(setType);
					}
					try {
						Thread.sleep(500);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					if (Util.isConnectBle || Util.isConnectWifi) {
						get.sendCmd("GETTYPE;");
					}
				}
			}
		}
	}

	/**
	 * 获取版本号名称
	 */
	public synchronized static String getVersionName(Context context) {
		// Returns null when the package info can't be read, because the exception is caught and
		// only printed.
		String versionName = null;
		try {
			// ---get the package info---
			PackageManager pm = context.getPackageManager();
			PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
			versionName = packageInfo.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return versionName;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// BACK is consumed and sent to ClassifyActivity instead of the default finish; other keys
		// keep their normal behaviour.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Bundle bundle = new Bundle();
			bundle.putInt("id", 2);
			Intent intent = new Intent();
			intent.putExtras(bundle);
			intent.setClass(AboutActivity.this, ClassifyActivity.class);
			startActivity(intent);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 监听蓝牙连接状态的广播
	 */
	private void registerBoradcastReceiver() {
		// Only ACL disconnects are watched; connect events and Wi-Fi loss are not seen by this
		// receiver.
		IntentFilter disConnectedFilter = new IntentFilter(BluetoothDevice.ACTION_ACL_DISCONNECTED);
		registerReceiver(stateChangeReceiver, disConnectedFilter);
	}

	private BroadcastReceiver stateChangeReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Reacts only when the disconnected device equals Util.device, and forwards BLE_CLOSE
			// to Util.infoHandler for whatever screen installed that handler.
			if (intent.getAction().equals(BluetoothDevice.ACTION_ACL_DISCONNECTED) && Util.device != null
					&& Util.device.equals(intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE))) {
				Message msg = new Message();
				msg.what = Util.BLE_CLOSE;
				Util.infoHandler.sendMessage(msg);
			}
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 解绑广播
		unregisterReceiver(stateChangeReceiver);
	}
}
