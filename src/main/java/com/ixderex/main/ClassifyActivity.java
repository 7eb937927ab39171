/*
 * Hosts a three-tab screen that swaps fragments in one container, and is also the hub that reacts
 * to the device link and to server replies through handlers stored in static fields of Util.
 * onCreate builds the views, selects the tab named by the "id" extra and installs the handlers. It
 * then registers a Bluetooth disconnect receiver, tries a reconnect and sends the startup
 * requests. Device replies travel from infoHandler (REC_DATA) to showHandler and then to
 * handleMachineData, which answers each reply with the next query: GETVF, then GETPSC, then
 * USERID, then GETHOMEDIST. Server replies arrive on dataHandler and set static flags in Util that
 * decide which requests later runs repeat.
 */
package com.ixderex.main;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixderex.magiccase.R;
import com.ixderex.updata.DownloadTask;
import com.ixderex.util.CrashHandler;
import com.ixderex.util.ParameterDataUtil;
import com.ixderex.util.ServerOrderUtil;
import com.ixderex.util.StatusBarUtil;
import com.ixderex.util.Util;

import java.util.Iterator;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listens for clicks on the three tab bars. Each tab fragment is created on first selection and
 * then kept and only hidden or shown.
 */
@SuppressLint({ "ResourceAsColor", "HandlerLeak" })
public class ClassifyActivity extends FragmentActivity implements
		View.OnClickListener{

	// Clickable tab bars; onClick tells them apart by view id.
	private LinearLayout mTabHome;
	private LinearLayout mTabSet;
	private LinearLayout mTabMe;

	// Tab icons, switched between a normal and a pressed drawable.
	private ImageButton mTabHomeImg;
	private ImageButton mTabSetImg;
	private ImageButton mTabMeImg;

	// Null until that tab is first selected; once set, the fragment is already in the container,
	// so later selections show it instead of adding it again.
	private Fragment tab1;
	private Fragment tab2;
	private Fragment tab3;

	private TextView show_top;
	private TextView show_state;
	
	// Server requests; the reply codes for them are handled in Util.dataHandler below.
	private ServerOrderUtil getOrder = new ServerOrderUtil();//服务发送相关类
	private ParameterDataUtil getParam = new ParameterDataUtil();//本地参数管理类
	
	private Context mContext;
	private BluetoothAdapter bluetoothAdapter;
	private Util get;//功能方法类
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setSoftInputMode(
    			WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN|
    			WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);//使软键盘不会对布局产生影响
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//保持屏幕长亮
		// Must run before setContentView on the next line, because Android refuses window features
		// once content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 隐藏标题栏
		setContentView(R.layout.activity_classify);
		StatusBarUtil.setRootViewFitsSystemWindows(this,true);
		StatusBarUtil.setTranslucentStatus(this);
		// The application context is used for preferences, reconnects and the update check, while
		// toasts and dialogs use the activity itself.
		mContext = getApplicationContext();
		get = new Util(this);
		//保存捕获的异常信息
		CrashHandler crashHandler = CrashHandler.getInstance();
		crashHandler.init(getApplicationContext(),this);

		initView();
		initEvent();

		Intent intent = getIntent();
		// A missing extra gives 0, the home tab; a value outside 0 to 2 leaves the container empty
		// and every icon normal.
		int tab = intent.getIntExtra("id", 0);
		// setSelect sets the pressed icon only when it creates a fragment, so all icons are reset
		// first.
		restImg();
		setSelect(tab);
		
		// Runs before the receiver, the reconnect and getState, so the Util handlers exist when
		// the results of those requests are handled in them.
		messageHandle();//初始化消息接收处理

		registerBoradcastReceiver();//接收蓝牙断开广播
		checkConnState();//检查连接状态
		getState();//获取一些机器信息
	}
	
	//这里相当于是一个初始化获取机器状态的方法
	private void getState(){
		//检查更新
		if(Util.isCheck){
			// isCheck is cleared right after the request, so the update check goes out only once
			// while the flag stays false.
			getOrder.checkUpdateApp("http://app-updates.example/app/product/MagicCase.txt");
			Util.isCheck = false;
		}
		//获取余额
		if(!Util.isGetAccoutSucc){//没获取过余额时再获取
			// Balance is requested until handleAccount parses a reply and sets isGetAccoutSucc;
			// that method also sends the account, so this else branch covers runs where the
			// balance is already known. The third argument is "1" or "2" depending on
			// getUseVersionState.
			getOrder.getAccount(getParam.getUser(), getParam.getToken());
		}else{
			//发送账户信息
			if(!Util.SEND_SUCCESS){
				if(getParam.getUseVersionState()){
					getOrder.snedAccount(getParam.getUser(), getParam.getPass(),"1");
				}else{
					getOrder.snedAccount(getParam.getUser(), getParam.getPass(),"2");
				}
			}
		}
		//获取速度与压力数据
		if(Util.isConnectBle || Util.isConnectWifi){
			// Starts the query chain handled in handleMachineData.
			get.sendCmd("GETVF;");
		}
	}

	private void initView() {
		show_top = findViewById(R.id.show_top);
		show_state = findViewById(R.id.show_state);

		mTabHome = findViewById(R.id.id_tab_home);
		mTabSet = findViewById(R.id.id_tab_set);
		mTabMe = findViewById(R.id.id_tab_me);

		mTabHomeImg = findViewById(R.id.id_tab_home_img);
		mTabSetImg = findViewById(R.id.id_tab_set_img);
		mTabMeImg = findViewById(R.id.id_tab_me_img);

		// The text follows the stored mode, not the live channel: with Wi-Fi up but BLE mode
		// stored, the label reads as BLE connected plus nowBleName.
		if(Util.isConnectBle || Util.isConnectWifi){//有一个通道连接就是已连接
			if(getParam.getBleState()){
				show_state.setText(getString(R.string.ble_stat_connect)+Util.nowBleName);
			}else{
				show_state.setText(getString(R.string.wifi_stat_connect));
			}
		}else{//否则是未连接
			if(getParam.getBleState()){
				show_state.setText(getString(R.string.ble_stat_disconnect));
			}else{
				show_state.setText(getString(R.string.wifi_stat_disconnect));
			}
		}
		//搜索关键字置空
		Util.searchStr1 = "";
		// The search keywords are reset each time this activity is created.
		Util.searchStr2 = "";
		//获取一些值
		getParam.setDeviceAddress(Util.GetSharedPreferences(mContext, "deviceAddress"));
		getParam.setDeviceName(Util.GetSharedPreferences(mContext, "deviceName"));
		getParam.setIP(Util.GetSharedPreferences(mContext, "ip"));
		getParam.setPort(Util.GetSharedPreferences(mContext, "port"));
	}

	private void initEvent() {
		mTabHome.setOnClickListener(this);
		mTabSet.setOnClickListener(this);
		mTabMe.setOnClickListener(this);

	}

	// Builds one transaction that hides every created tab and then adds or shows the chosen one,
	// so at most one tab is visible after the commit.
	private void setSelect(int i) {
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction trs = fm.beginTransaction();

		hideFragment(trs);

		switch (i) {
		case 0:
			if (tab1 == null) {
				tab1 = new HomeFragment();
				mTabHomeImg.setImageResource(R.drawable.home_press);
				trs.add(R.id.id_content, tab1);
			} else {
				trs.show(tab1);
			}
			break;
		case 1:

			if (tab2 == null) {
				tab2 = new ParmSetFragment();
				mTabSetImg.setImageResource(R.drawable.set_press);
				trs.add(R.id.id_content, tab2);
			} else {
				trs.show(tab2);
			}
			break;
		case 2:

			if (tab3 == null) {
				tab3 = new MeFragment();
				mTabMeImg.setImageResource(R.drawable.me_press);
				trs.add(R.id.id_content, tab3);
			} else {

				trs.show(tab3);
			}
			break;

		default:
			break;
		}
		trs.commit();

	}

	// Tabs that were never created were never added, so they are skipped.
	private void hideFragment(FragmentTransaction transaction) {
		if (tab1 != null) {
			transaction.hide(tab1);
		}
		if (tab2 != null) {
			transaction.hide(tab2);
		}
		if (tab3 != null) {
			transaction.hide(tab3);
		}

	}

	// Resets all icons, then marks the clicked tab as pressed and sets the matching title.
	public void onClick(View v) {

		restImg();
		switch (v.getId()) {
		case R.id.id_tab_home:
			setSelect(0);
			mTabHomeImg.setImageResource(R.drawable.home_press);
			show_top.setText(R.string.home);
			break;
		case R.id.id_tab_set:
			setSelect(1);
			mTabSetImg.setImageResource(R.drawable.set_press);
			show_top.setText(R.string.setting);
			break;
		case R.id.id_tab_me:
			setSelect(2);
			mTabMeImg.setImageResource(R.drawable.me_press);
			show_top.setText(R.string.my_account);
			break;

		default:
			break;
		}

	}

	private void restImg() {
		mTabHomeImg.setImageResource(R.drawable.home_normal);
		mTabSetImg.setImageResource(R.drawable.set_normal);
		mTabMeImg.setImageResource(R.drawable.me_normal);

	}
	
	private void checkConnState(){
		if(getParam.getBleState()){
			if(!Util.isConnectBle){//没连上才进行重连操作
				if(Util.isChangeReconnect){
					ReconnectBLE(mContext);
					Util.isChangeReconnect = false;
				}
			}
		}else{
			if(!Util.isConnectWifi && getParam.getIP()!=null && getParam.getIP().length()>5){
				//需要重连时进行重连
				if(Util.isNeedReconnect){
					Util.ShowText(ClassifyActivity.this, getString(R.string.show_state31)+"...");
					Util.connectDevice();
					Util.isNeedReconnect = false;
				}
			}
		}
	}

	// 蓝牙重连
	@SuppressLint("NewApi")
	private void ReconnectBLE(Context mContext) {
		// 先判断手机是否是启用蓝牙模块
		bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		// With no adapter nothing happens; if the adapter is off, it is only switched on and no
		// connect is tried on this call.
		if(bluetoothAdapter != null){
			if(bluetoothAdapter.isEnabled()){
				// A saved address of more than two characters counts as having a device to
				// reconnect to.
				if(getParam.getDeviceAddress().length()>2){
					// 开始搜索设备，已在搜索时直接返回
					if (bluetoothAdapter != null) {
						if(bluetoothAdapter.isDiscovering()){
							// If discovery is already running, the bonded devices are not checked
							// at all on this call.
							return;
						}
						bluetoothAdapter.startDiscovery();
					}
					Set<BluetoothDevice> pairedDevices = bluetoothAdapter.getBondedDevices();
					if (pairedDevices.size() > 0) {
						// 循环遍历已配对设备，找到保存的设备就连接
						for (Iterator<BluetoothDevice> iterator = pairedDevices.iterator(); iterator.hasNext();) {
							BluetoothDevice device = iterator.next();
							// Both the address and the name must equal the saved values; the first
							// match becomes Util.device and is connected, and the loop stops.
							if (device.getAddress().equals(getParam.getDeviceAddress()) && device.getName().equals(getParam.getDeviceName())) {
								Util.device = device;
								Util.nowBleName = device.getName();
								Util.connectDevice();
								break;
							}
						}
					}
					if (bluetoothAdapter != null) {
						// Discovery is stopped again once the bonded list has been scanned.
						bluetoothAdapter.cancelDiscovery();
					}
				}
			}else{
				//蓝牙没有打开就先打开
				turnOnBluetooth();
			}	
		}

	}
	
	//消息处理机制初始化
	private Handler handler;
	// Installs one local handler and three shared ones in Util; other code posts to the shared
	// ones by message code.
	private void messageHandle(){
		//两次点击返回键判断
		handler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// Reached by the message that exit posts 2000 ms after the first back press, which
				// ends the double-press window.
				isExit = false;
			}
		};
		//数据接收类型信息处理，都是机器返回的数据
		Util.showHandler = new Handler(){	
			public void handleMessage(Message msg){
				super.handleMessage(msg);
				String backData;
				switch(msg.what){
				case Util.UPDATE_UI:
					backData = (String)msg.obj;
					Log.e("REC_DATA-->","接收到数据:"+backData);
					handleMachineData(backData);
					break;
				default:
					break;
				}
			}
		};
		//设备通讯连接状态信息处理
		Util.infoHandler = new Handler(){
			public void handleMessage(Message msg){
				super.handleMessage(msg);
				Message m;
				String backData;
				switch(msg.what){
				//接收到设备数据，转给数据处理
				case Util.REC_DATA:
					backData = (String)msg.obj;
					m = new Message();
					m.what = Util.UPDATE_UI;
					m.obj = backData;
					Util.showHandler.sendMessage(m);
					break;
				//连接蓝牙成功
				case Util.BLE_CONNECTED:
					// A new BLE link restarts the query chain with GETVF.
					Util.isConnectBle = true;
					Util.ShowText(ClassifyActivity.this, getString(R.string.show_state25));
					show_state.setText(getString(R.string.ble_stat_connect)+Util.nowBleName);
					//获取速度与压力数据
					get.sendCmd("GETVF;");
					break;
				//蓝牙连接断开
				case Util.BLE_CONNECTFAILE:
					Util.isConnectBle = false;
					Util.ShowText(ClassifyActivity.this, getString(R.string.show_state26));
					show_state.setText(getString(R.string.ble_stat_disconnect));
					break;
				//连接wifi成功
				case Util.WIFI_CONNECTED:
					Util.isConnectWifi = true;
					Util.ShowText(ClassifyActivity.this, getString(R.string.show_state28));
					show_state.setText(getString(R.string.wifi_stat_connect));
					//获取速度与压力数据
					get.sendCmd("GETVF;");
					break;
				//wifi连接断开
				case Util.WIFI_CONNECTFAILE:
					Util.isConnectWifi = false;
					Util.ShowText(ClassifyActivity.this, getString(R.string.show_state29));
					show_state.setText(getString(R.string.wifi_stat_disconnect));
					break;
					//网络不可用
				case Util.WIFI_CLOSE:
					// Also sets isNeedReconnect, so the next checkConnState tries Wi-Fi again; the
					// label changes only in Wi-Fi mode.
					Util.isConnectWifi = false;
					Util.isNeedReconnect = true;
					Util.ShowText(ClassifyActivity.this, getString(R.string.show_state30));
					if(!getParam.getBleState()){
						show_state.setText(getString(R.string.wifi_stat_disconnect));
					}
					break;
				//蓝牙断开广播
				case Util.BLE_CLOSE:
					// Posted by stateChangeReceiver only after it has checked that Util.device is
					// not null. In BLE mode that device is reconnected once while
					// isChangeReconnect is set.
					Util.isConnectBle = false;
					Util.ShowText(ClassifyActivity.this, getString(R.string.show_state27));
					if(getParam.getBleState()){
						show_state.setText(getString(R.string.ble_stat_disconnect));
						//断开后自动重连一次
						if(Util.isChangeReconnect){
							Util.nowBleName = Util.device.getName();
							Util.connectDevice();
							Util.isChangeReconnect = false;
						}
					}
					break;
				default:
					break;
				}
			}
		};
		//服务器信息处理
		Util.dataHandler = new Handler(){
			public void handleMessage(Message msg){
				super.handleMessage(msg);
				String backData;
				switch(msg.what){
				//错误码处理
				case ServerOrderUtil.ERROR_CODE:
					backData = (String)msg.obj;
					Log.e("ERROR_CODE","backData--->"+backData);
					Util.errorHandle(backData,ClassifyActivity.this);
					break;
				// Network timeout: the user only sees a toast here.
				case ServerOrderUtil.SOCKET_TIME_OUT:
					Util.ShowText(ClassifyActivity.this, getString(R.string.show_state49));
					break;
				//跳转登录页面
				case Util.CRASH_ERROR:
					// Sends the user to the login screen and closes this one.
					Intent intent = new Intent(ClassifyActivity.this,LoginActivity.class);
					startActivity(intent);
					ClassifyActivity.this.finish();
					break;
				//检查更新
				case ServerOrderUtil.CHECK_UPDATE:
					backData = (String)msg.obj;
					Log.e("CHECK_UPDATE","backData--->"+backData);
					if(backData != null){
						handleCheckUpdate(backData,mContext);
					}
					break;
				//发送账户信息返回
				case ServerOrderUtil.SEND_ACCOUNT:
					backData = (String)msg.obj;
					Log.e("SEND_ACCOUNT","backData--->"+backData);
					if(backData != null){
						handleSendAccount(backData);
					}
					break;
				//收到服务器信息
				case ServerOrderUtil.GET_DATA:
					// Dispatches on the static ServerOrderUtil.REC_STATE; only 2012, the balance
					// reply, is handled, and any other state is ignored.
					switch(ServerOrderUtil.REC_STATE){
					//获取余额
					case 2012:
						backData = (String)msg.obj;
						Log.e("GET_USABLE","backData--->"+backData);
						handleAccount(backData);
						break;
					}
					break;
				}
			}
		}; 		
	}
	
	//机器返回的数据处理
	private void handleMachineData(String backData){
		//速度/压力数据
		if(backData.indexOf("V")!=-1 && backData.indexOf("F")!=-1 && backData.indexOf(";")!=-1){
			String speedStr = backData.substring(backData.indexOf("V")+1, backData.indexOf(";"));
			String forceStr = backData.substring(backData.indexOf("F")+1, backData.length()-1);
			Util.nowForce = forceStr;
			Util.nowSpeed = speedStr;
			if(Util.isConnectBle || Util.isConnectWifi){
				//获取魔镜状态
				get.sendCmd("GETPSC;");
			}
		}
		//魔镜数据
		if(backData.indexOf("PSC:")!=-1 && backData.indexOf(",")!=-1){
			// For "PSC:1,5;" the state is "1" (between the first ':' and the first ',') and the
			// number is "5" (after the ',' up to the last character minus one). Any state other
			// than "1" marks it closed and leaves nowPsc unchanged.
			String pscState = backData.substring(backData.indexOf(":")+1, backData.indexOf(","));
			String pscNum = backData.substring(backData.indexOf(",")+1, backData.length()-1);
			if(pscState.equals("1")){//1=已经开启魔镜
				Util.nowPsc = pscNum;
				Util.isReactionOpen = true;
			}else{
				Util.isReactionOpen = false;
			}
			// The user match query is skipped when the user is null or "0".
			if((Util.isConnectBle || Util.isConnectWifi) && getParam.getUser()!=null && !(getParam.getUser().equals("0"))){
				//与机器ID匹配查询
				get.sendCmd("USERID:"+getParam.getUser()+";");
			}
		}
		//不匹配结果
		if(backData.equals("NO")){
			Util.isNowMatchUser = false;
			Util.ShowText(this, getString(R.string.show_state48));
			//获取背后距离
			if(Util.isConnectBle || Util.isConnectWifi){
				get.sendCmd("GETHOMEDIST;");
			}
		}
		//匹配结果
		if(backData.equals("YES")){
			Util.isNowMatchUser = true;
			//获取背后距离
			if(Util.isConnectBle || Util.isConnectWifi){
				get.sendCmd("GETHOMEDIST;");
			}
		}
		//背后距离
		if(backData.indexOf("HOMEDIST:")!=-1 && backData.indexOf(";")!=-1){
			// "HOMEDIST:120;" stores "120" as the back distance.
			String homeDistStr = backData.substring(backData.indexOf(":")+1, backData.indexOf(";"));
			getParam.setBackDistance(homeDistStr);
		}
	}
	
	//处理检查更新
	private void handleCheckUpdate(String backData,Context context){
		String versionName;
		int versionCode;
		String cFunUpdate;
		String eFunUpdate;
		try {
			JSONObject jsonObject = new JSONObject(backData);
			versionCode = jsonObject.getInt("versionCode");
			versionName = jsonObject.getString("versionName");
			cFunUpdate = jsonObject.getString("cFunUpdate");
			eFunUpdate = jsonObject.getString("eFunUpdate");
			Util.updateList.clear();
			String strs[];
			//按语言选择更新说明
			if(getParam.getEnglishState()){
				strs = eFunUpdate.split("\r\n");
				for(int i=0;i<strs.length;i++){
					Util.updateList.add(strs[i]);
				}
			}else{
				strs = cFunUpdate.split("\r\n");
				for(int i=0;i<strs.length;i++){
					Util.updateList.add(strs[i]);
				}
			}
			Util.versionCode = versionCode;
            // The dialog is shown only when isNeedUpdate reports a newer versionCode.
            if(get.isNeedUpdate(Util.versionCode, context)){
            	if(Util.updateList!=null){
            		String content = "";
            		// Each note is followed by a blank line: notes "a" and "b" give "a\n\nb\n\n".
            		for(int i=0;i<Util.updateList.size();i++){
            			content = content + Util.updateList.get(i) + "\n";
            			content = content + "\n";
            		}
            		String apkUrl = "http://app-updates.example/app/product/MagicCase.apk";
            		ShowDialog(versionName,content,apkUrl);
            	}
            }
		} catch (JSONException e) {
			e.printStackTrace();
		}catch (NumberFormatException e){
			e.printStackTrace();
		}
	}
	
	// The title is a string resource plus " V:" and the version name; Update dismisses the dialog
	// and downloads the given url with DownloadTask, while Cancel only dismisses.
	private void ShowDialog(String newversion,String content,final String url){
        new AlertDialog.Builder(this).setTitle(getString(R.string.show_state63)+" V:"
         +newversion).setMessage(content)          
                .setPositiveButton(getString(R.string.update), new DialogInterface.OnClickListener(){
                    public void onClick(DialogInterface dialog, int which) {
                    	dialog.dismiss();
                		DownloadTask downloadTask = new DownloadTask(ClassifyActivity.this);
                		downloadTask.execute(url);
                    }
                })
                .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener(){
                    public void onClick(DialogInterface dialog, int which) {
                    	dialog.dismiss();
                    }
                }).show();
    }
	
	//收到发送账户信息返回
	private void handleSendAccount(String backData){
		// Only code "1" sets SEND_SUCCESS, which stops getState and handleAccount from sending the
		// account again; any other code leaves it false, so a later run retries.
		String code;
		try {
			JSONObject jsonObject = new JSONObject(backData);
			code = jsonObject.getString("code");
			if(code.equals("1")){
				Util.SEND_SUCCESS = true;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}catch (NumberFormatException e){
			e.printStackTrace();
		}
	}
	
	//获取余额
	private void handleAccount(String backData){
		String data;
		try {
			JSONObject jsonObject = new JSONObject(backData);
			data = jsonObject.getString("data");
			//获取剩余次数
			Util.nowUsable = data;
			if(data != null){
				Util.usableNum = Integer.parseInt(data);
				Util.isGetAccoutSucc = true;
				//发送账户信息
				if(!Util.SEND_SUCCESS){
					if(getParam.getUseVersionState()){
						getOrder.snedAccount(getParam.getUser(), getParam.getPass(),"1");
					}else{
						getOrder.snedAccount(getParam.getUser(), getParam.getPass(),"2");
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}catch (NumberFormatException e){
			e.printStackTrace();
		}
	}
	
	//两次点击退出应用
	private static boolean isExit = false;

	// A second back press within 2000 ms opens the home screen instead of calling finish, so this
	// activity stays alive.
	private void exit() {
		if (!isExit) {
			isExit = true;
			Util.ShowText(this, getString(R.string.show_state61));
			// 利用handler延迟发送更改状态信息
			handler.sendEmptyMessageDelayed(0, 2000);
		} else {
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.addCategory(Intent.CATEGORY_HOME);
			startActivity(intent);
		}
	}
	
	// Back never reaches super, so the default finish does not run; other keys keep their default
	// handling.
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exit();
		} else {
			return super.onKeyDown(keyCode, event);
		}
		return false;
	}
	
	//转换蓝牙状态为开启状态
	public static boolean turnOnBluetooth() {
		BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		if (bluetoothAdapter != null) {
			return bluetoothAdapter.enable();
		}
		return false;
	}
	
	//蓝牙状态接收广播
		private void registerBoradcastReceiver() {
			// Registered in onCreate and unregistered in onDestroy, so the receiver lives exactly
			// as long as the activity.
			IntentFilter disConnectedFilter = new IntentFilter(
					"android.bluetooth.device.action.ACL_DISCONNECTED");
			registerReceiver(stateChangeReceiver, disConnectedFilter); // 注册蓝牙断开接收器
		}
	// 蓝牙断开广播接收器
			private BroadcastReceiver stateChangeReceiver = new BroadcastReceiver() {
				public void onReceive(Context context, Intent intent) {
					// Disconnects of devices other than Util.device are ignored; a matching one is
					// turned into BLE_CLOSE on infoHandler.
					if (intent.getAction().equals(
							"android.bluetooth.device.action.ACL_DISCONNECTED") && Util.device != null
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
				// Pairs with the registration made in onCreate.
				unregisterReceiver(stateChangeReceiver);
			}


}
