/*
 * Lets the user scan for nearby classic Bluetooth devices, lists those whose names match a fixed
 * set of substrings, bonds the one tapped, and then returns to ClassifyActivity. onCreate
 * registers the broadcast receiver before starting discovery, so scan and bond results flow back
 * through bTReceive. The adapter, selected device, socket and streams live in static fields of
 * Util, which this screen reads and overwrites. Both bonding paths (already bonded, or bonded
 * later by broadcast) store the device's address and name in shared preferences and then call
 * closeBleAndGoHome, which tears down any old connection before leaving. The receiver is
 * unregistered in onDestroy.
 */
package com.ixderex.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.ixderex.adapter.MyBleAdapter;
import com.ixderex.magiccase.R;
import com.ixderex.util.CrashHandler;
import com.ixderex.util.StatusBarUtil;
import com.ixderex.util.Util;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/*******************************************************************
 +
 + 【功 能】：蓝牙连接
 +
 *******************************************************************/
@SuppressLint("HandlerLeak")
public class SearchBleActivity extends Activity implements View.OnClickListener {

	/**
	 * Created lazily by showProgressDialog and reset to null by dismissProgressDialog, so null
	 * means no dialog is showing.
	 */
	protected ProgressDialog mProgressDlg;
	private   Button          search;
	private   Button          back;
	private   ListView        mLvBle;
	private   MyBleAdapter    mAdapter;
	private   Util get;

	/**
	 * Shared with MyBleAdapter through setData; the receiver appends to it, refresh clears it, and
	 * list item positions index straight into it.
	 */
	private List<BluetoothDevice> mDeviceList = new ArrayList<BluetoothDevice>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_buletooth);

		//设置从根部拉伸状态栏，使状态栏能和主题色一样
		StatusBarUtil.setRootViewFitsSystemWindows(this, true);
		StatusBarUtil.setTranslucentStatus(this);
		//捕获错误日志
		CrashHandler crashHandler   = CrashHandler.getInstance();
		crashHandler.init(getApplicationContext(), this);
		get = new Util(this);
		initView();
		messageHandle();
		// Registered before searchBle so that ACTION_FOUND broadcasts from the first scan already
		// reach the list; the matching unregister is in onDestroy.
		registerBTReceiver();
		mAdapter = new MyBleAdapter(this);
		mAdapter.setData(mDeviceList);
		mLvBle.setAdapter(mAdapter);
		mLvBle.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@SuppressLint("MissingPermission") @Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// Discovery is stopped before bonding, because an active scan slows pairing and
				// connections.
				if (Util.mBTAdapter != null) {
					Util.mBTAdapter.cancelDiscovery();
				}
				BluetoothDevice device = mDeviceList.get(position);
				bondBT(device);
			}
		});
		//开始在周围找寻设备
		searchBle();
	}

	private void messageHandle() {
		// Both handlers are stored in static Util fields so other code can post to this screen;
		// showHandler currently ignores every message.
		Util.showHandler = new Handler() {//界面显示
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				int what = msg.what;//界面类型
				switch (what) {
					default:
						break;
				}
			}
		};
		Util.dataHandler = new Handler() {//数据处理
			public void handleMessage(android.os.Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
					// A CRASH_ERROR message sends the user to LoginActivity and closes this
					// screen.
					case Util.CRASH_ERROR:
						Intent intent = new Intent(SearchBleActivity. this,
								LoginActivity.class);
						startActivity(intent);
						finish();
						break;
					default:
						break;
				}
			}
		};
	}

	private void initView() {
		mLvBle = findViewById(R.id.lv_ble);
		// ListView显示已配对和未配对的BLE设备的名字
		search = findViewById(R.id.ib_ble_update);
		back = findViewById(R.id.ib_ble_back);
		//判断是否打开了GPS定位
		if (!isLocationEnabled(this)) {
			toOpenGPS(this);
		}

		back.setOnClickListener(this);
		search.setOnClickListener(this);
	}

	/**
	 * 判断定位是否打开
	 */
	public static boolean isLocationEnabled(Context context) {
		boolean isOpen = false;
		// From KitKat on, the location mode setting is read, and a missing setting is caught and
		// leaves the result false; older versions count location as on when the allowed-providers
		// string is non-empty.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			try {
				// 获取定位模式
				int locationMode = Settings.Secure.getInt(context.getContentResolver(),
						Settings.Secure.LOCATION_MODE);
				// LOCATION_MODE_OFF：定位关闭
				isOpen = locationMode != Settings.Secure.LOCATION_MODE_OFF;
			} catch (Settings.SettingNotFoundException e) {
				e.printStackTrace();
			}
		} else {
			String locationProviders = Settings.Secure.getString(context.getContentResolver(),
					Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
			isOpen = !TextUtils.isEmpty(locationProviders);
		}
		return isOpen;
	}

	/**
	 * 跳转GPS设置
	 */
	public static void toOpenGPS(final Activity activity) {
		// The cancel button has no listener and only dismisses the dialog; OK opens the location
		// source settings screen.
		final AlertDialog.Builder builder = new AlertDialog.Builder(activity)
				.setTitle(activity.getString(R.string.show_state68))
				.setMessage(activity.getString(R.string.show_state84))
				.setNegativeButton(activity.getString(R.string.cancel), null)
				.setPositiveButton(activity.getString(R.string.ok_confirm), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
						Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
						activity.startActivity(intent);
						dialogInterface.dismiss();
					}
				});
		builder.show();
	}

	/**
	 * 蓝牙开始查找设备
	 */

	private void searchBle() {
		// 首先确定蓝牙适配器可用，然后开始查找设备
		if (Util.mBTAdapter == null) {
			// The adapter is fetched once and cached in Util; on hardware without Bluetooth it
			// stays null and no scan happens.
			Util.mBTAdapter = BluetoothAdapter.getDefaultAdapter();
		}
		if (Util.mBTAdapter != null) {
			if (!Util.mBTAdapter.isEnabled()) {
				// enable() only turns the radio on and does not start discovery here, so when
				// Bluetooth was off a scan begins only on a later searchBle call, such as the
				// refresh button.
				Util.mBTAdapter.enable();
			} else if (!Util.mBTAdapter.isDiscovering()) {
				// When a scan is already running, nothing new is started and results keep arriving
				// through the receiver.
				Util.mBTAdapter.startDiscovery();
			}
		}
	}

	/**
	 * 注册广播接收器
	 */
	public void registerBTReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(BluetoothDevice.ACTION_FOUND);
		filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
		filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
		filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
		filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
		filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
		this.registerReceiver(bTReceive, filter);
	}

	/**
	 * 广播接收器 BroadcastReceiver receive bluetooth message
	 */
	@SuppressLint("MissingPermission")
	private BroadcastReceiver bTReceive = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// Discovery has found a device. Get the BluetoothDevice
			// object and its info from the Intent.
			if (BluetoothDevice.ACTION_FOUND.equals(action)) {
				BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
				// 列表中已有该设备，或列表中有名称、地址为空的设备时不再添加
				for (BluetoothDevice d : mDeviceList) {
					if (TextUtils.isEmpty(d.getName()) || TextUtils.isEmpty(d.getAddress())
							|| (d.getName().equals(device.getName()) && d.getAddress().equals(device.getAddress()))) {
						return;
					}
				}

				//搜索过滤所有B0-B9 Foison Lensun........
				if(!TextUtils.isEmpty(device.getName())&&device.getName().length()>0){
					if(device.getName().indexOf("B0")!=-1||device.getName().indexOf("B1")!=-1||
							device.getName().indexOf("B2")!=-1||device.getName().indexOf("B3")!=-1||
							device.getName().indexOf("B4")!=-1||device.getName().indexOf("B5")!=-1||
							device.getName().indexOf("B6")!=-1||device.getName().indexOf("B7")!=-1||
							device.getName().indexOf("B8")!=-1||device.getName().indexOf("B9")!=-1||
							device.getName().indexOf("Lensun")!=-1||device.getName().indexOf("Bascocut")!=-1||
							device.getName().indexOf("Lensun")!=-1||device.getName().indexOf("lensun")!=-1||
							device.getName().indexOf("TENETH")!=-1||device.getName().indexOf("Bascocut")!=-1||
							device.getName().indexOf("Foison")!=-1||device.getName().indexOf("Suchi")!=-1||
							device.getName().indexOf("forward")!=-1||device.getName().indexOf("ATB")!=-1||
							device.getName().indexOf("ARMOR")!=-1||device.getName().indexOf("BT18")!=-1||
							device.getName().indexOf("EC2")!=-1||device.getName().indexOf("ZC2")!=-1||
							device.getName().indexOf("CUT")!=-1||device.getName().indexOf("MILI")!=-1||
							device.getName().indexOf("MiLi")!=-1){
						//加入搜索列表
						mDeviceList.add(device);
						// Tells the ListView to reread mDeviceList, which now holds the new
						// device.
						mAdapter.notifyDataSetChanged();
					}
				}
			} else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) { // 配对
				Log.e("BroadcastReceiver", "BluetoothDevice.ACTION_BOND_STATE_CHANGED");

				BluetoothDevice blnDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
				// The bond state comes from the device carried in the broadcast, which may differ
				// from the one tapped.
				switch (blnDevice.getBondState()) {
					case BluetoothDevice.BOND_NONE:// 删除配对
						// Only refreshes the view when a listed device has the same name, ignoring
						// case; the list itself is not changed.
						for (BluetoothDevice device : mDeviceList) {
							if (device.getName().equalsIgnoreCase(blnDevice.getName())) {

								mAdapter.notifyDataSetChanged();
								break;
							}
						}
						break;
					case BluetoothDevice.BOND_BONDED:// 确定配对

						mAdapter.notifyDataSetChanged();
						// Completes a bond started by createBond in bondBT, storing the device the
						// same way as bondBT does for an already bonded device.
						Util.device = blnDevice;
						Util.SetSharedPreferences(getApplicationContext(), "deviceAddress",blnDevice.getAddress());
						Util.SetSharedPreferences(getApplicationContext(), "deviceName", blnDevice.getName());
						closeBleAndGoHome();
						break;
				}
			} else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
				// Adapter state changes are only logged, so turning Bluetooth on does not start a
				// scan by itself.
				Log.e("BroadcastReceiver", "BluetoothAdapter.ACTION_BOND_STATE_CHANGED");

			} else if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action)) {

				// A link drop is forwarded to Util.infoHandler as BLE_CLOSE; that handler must
				// already be set, or the call throws.
				Message msg = new Message();
				msg.what = Util.BLE_CLOSE;
				Util.infoHandler.sendMessage(msg);
			}
		}
	};

	@Override
	protected void onStop() {
		super.onStop();
		// Stops scanning whenever the screen is no longer visible.
		if (Util.mBTAdapter != null) {
			Util.mBTAdapter.cancelDiscovery();
		}

	}

	protected void onDestroy() {
		super.onDestroy();
		if (Util.mBTAdapter != null) {
			Util.mBTAdapter.cancelDiscovery();
		}
		// Pairs with registerBTReceiver in onCreate.
		unregisterReceiver(bTReceive);
	}

	// 蓝牙配对
	@SuppressLint("MissingPermission")
	private void bondBT(BluetoothDevice device) {
		// 未配对的进行配对
		int connectState = device.getBondState();
		// Only BOND_NONE and BOND_BONDED are handled, so tapping a device that is still bonding
		// does nothing.
		switch (connectState) {
			// 未配对
			case BluetoothDevice.BOND_NONE:
				try {
					// createBond is called through reflection; a failure is only printed, and
					// success is reported later as ACTION_BOND_STATE_CHANGED in bTReceive.
					Method createBondMethod = BluetoothDevice.class.getMethod("createBond");
					createBondMethod.invoke(device);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			// 已配对，进行连接
			case BluetoothDevice.BOND_BONDED:

				// A device that is already bonded triggers no bond broadcast, so it is saved and
				// selected here directly.
				Util.device = device;
				//保存连接后的蓝牙名称和地址
				Util.SetSharedPreferences(getApplicationContext(), "deviceAddress",device.getAddress());//蓝牙地址
				Util.SetSharedPreferences(getApplicationContext(), "deviceName", device.getName());
				closeBleAndGoHome();

				break;
		}
	}

	/**
	 * 关闭旧的蓝牙连接并返回首页
	 */
	private void closeBleAndGoHome() {
		// Closes the socket, output stream and input stream from any earlier connection; each is
		// set to null even if close throws, so a fresh connection to Util.device can be opened
		// later.
		if (Util.bTSocket != null) {
			try {
				Util.bTSocket.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			Util.bTSocket = null;
		}
		//关闭输出流
		if (Util.bleOs != null) {
			try {
				Util.bleOs.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			Util.bleOs = null;
		}

		//关闭输入流
		if (Util.bleIs != null) {
			try {
				Util.bleIs.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			Util.bleIs = null;
		}
		//蓝牙切换连接提示
		Util.ShowText(SearchBleActivity.this,getString(R.string.show_state83));
		//连接蓝牙切换
		Util.isChangeReconnect = true;

		//连接好蓝牙后返回到首页
		Intent intent = new Intent(SearchBleActivity.this, ClassifyActivity.class);
		startActivity(intent);

		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ib_ble_update:
				// Refresh empties the list and the view before scanning again, so earlier results
				// do not block new ones in the duplicate check.
				mDeviceList.clear();
				mAdapter.notifyDataSetChanged();
				searchBle();
				break;
			case R.id.ib_ble_back:
				Intent intent = new Intent(SearchBleActivity. this,
						ClassifyActivity.class);
				startActivity(intent);
				finish();
				break;
			default:
				break;
		}

	}

	/**
	 * Creates a dialog only when none exists; a later call with a different message is ignored,
	 * and setProgressMsg changes the text instead.
	 */
	protected void showProgressDialog(final String msg) {
		runOnUiThread(new Runnable() {
			public void run() {
				if (mProgressDlg == null) {
					mProgressDlg = ProgressDialog.show(SearchBleActivity.this, null, msg, true);
					mProgressDlg.setCancelable(true);
				}
			}
		});
	}

	/**
	 * Clearing the field lets the next showProgressDialog create a new dialog.
	 */
	protected void dismissProgressDialog() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (mProgressDlg != null) {
					mProgressDlg.dismiss();
					mProgressDlg = null;
				}
			}
		});
	}

	protected void setProgressMsg(final String msg) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if ((mProgressDlg != null) && (mProgressDlg.isShowing())) {
					mProgressDlg.setMessage(msg);
				}
			}
		});
	}

	public void showToast(final String msg) {
		// No toast is posted once the activity is finishing.
		if (!isFinishing()) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(SearchBleActivity.this, msg, Toast.LENGTH_SHORT).show();
				}
			});
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back goes to ClassifyActivity and closes this screen instead of the default back
		// behaviour; returning true consumes the key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent(SearchBleActivity. this,
					ClassifyActivity.class);
			startActivity(intent);
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}


}
