/*
 * Screen for a second page of limit settings: three numeric fields (rotation angle, ag, cs) and
 * five toggles, loaded from shared preferences and the ParameterDataUtil state in initView and
 * saved back on OK or on each toggle click. On creation it takes over the static Util.showHandler
 * and Util.dataHandler, so device replies reach this screen; after 100 ms it asks for the device
 * ID, and the ID reply then triggers a query for the bound user. The reset-user dialog uses those
 * replies and sends a reset command whose YES/NO answer comes back through showHandler. A receiver
 * forwards Bluetooth disconnects of Util.device to Util.infoHandler until onDestroy unregisters
 * it.
 */
package com.ixderex.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.ixderex.magiccase.R;
import com.ixderex.util.CrashHandler;
import com.ixderex.util.ParameterDataUtil;
import com.ixderex.util.StatusBarUtil;
import com.ixderex.util.Util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 第二页限制参数设置界面
 */
@SuppressLint("HandlerLeak")
public class ParmSet2Activity extends Activity implements OnClickListener {

	/**
	 * Application context, used for every preference read and write so the lookups do not hold on
	 * to this activity.
	 */
	private Context mContext;
	private EditText ed_ag, ed_cs, ed_rotate;
	private Button bt_back, bt_ok, bt_scale, bt_reset_user;
	private CheckBox cb_rotate, cb_sort, cb_xmirror, cb_ymirror, cb_180center;
	/**
	 * Validation results from handleSetParm; navigation happens only when all three are false. A
	 * flag is only reassigned when its field is non-empty, so clearing a field leaves that flag at
	 * its previous value.
	 */
	private boolean isRotateError = false, isAgError = false,isCsError = false;
	private ParameterDataUtil getParam = new ParameterDataUtil();
	private Util get;
	private AlertDialog alertDialog;
	/**
	 * id and bind_user stay null until the device replies arrive; pass holds what was typed in the
	 * reset dialog.
	 */
	private String id, bind_user, pass;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 隐藏软键盘并平移布局
		this.getWindow().setSoftInputMode(
				LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
						| LayoutParams.SOFT_INPUT_ADJUST_PAN);
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// 去除标题
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 设置状态栏及标题栏同色
		setContentView(R.layout.activity_parmset2);
		StatusBarUtil.setRootViewFitsSystemWindows(this,true);
		StatusBarUtil.setTranslucentStatus(this);
		CrashHandler crashHandler = CrashHandler.getInstance();
		crashHandler.init(getApplicationContext(),this);
		mContext = this.getApplicationContext();
		get = new Util(ParmSet2Activity.this);
		initView();
		messageHandle();
		registerBoradcastReceiver();
	}

	private void messageHandle() {

		// Util.showHandler is static, so assigning it here makes this screen the receiver of
		// UPDATE_UI messages, replacing whatever handler was set before.
		Util.showHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case Util.UPDATE_UI:
					String str = (String) msg.obj;
					Log.e("REC_DATA-->", "接收到数据:"+str);
					if(str.indexOf("ID:") != -1){
						// The ID is the text between the first ":" and the first ";" (or the end
						// when the reply has no ";"), so "ID:1234;" gives "1234". Getting the ID
						// then asks the device for its bound user, so the two queries always run
						// in that order.
						id = str.substring(str.indexOf(":")+1, str.indexOf(";") != -1 ? str.indexOf(";") : str.length());
						get.sendCmd("GETUSER;");
					}
					// Same parsing as the ID: "USER:abc;" gives "abc", and "USER:abc" with no ";"
					// also gives "abc".
					if(str.indexOf("USER:") != -1){
						if(str.indexOf(";") != -1){
							bind_user = str.substring(str.indexOf(":")+1, str.indexOf(";"));
						}else{
							bind_user = str.substring(str.indexOf(":")+1, str.length());
						}
						
					}
					// The checks are independent substring tests, not else-if branches, so one
					// reply can match several of them; "NO" and "YES" are the answers to the
					// USERREID command sent from the dialog.
					if(str.indexOf("NO") != -1){
						Util.ShowText(ParmSet2Activity.this, ParmSet2Activity.this.getString(R.string.show_state57));
					}
					// Success shows a message, opens the login screen and finishes this one.
					if(str.indexOf("YES") != -1){
						Util.ShowText(ParmSet2Activity.this, ParmSet2Activity.this.getString(R.string.show_state58));
						Intent i = new Intent(ParmSet2Activity.this, LoginActivity.class);
						ParmSet2Activity.this.startActivity(i);
						finish();
					}
					break;

				default:
					break;
				}
			}
		};
		
		// A CRASH_ERROR message sends the user back to the login page and closes this screen.
		Util.dataHandler = new Handler(){

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case Util.CRASH_ERROR:
					// 回到登录页
					Intent i = new Intent(ParmSet2Activity.this, LoginActivity.class);
					ParmSet2Activity.this.startActivity(i);
					finish();
					break;

				default:
					break;
				}
			}
			
		};
		// The 100 ms delay runs after both handlers are installed; DEVID is only sent while a BLE
		// or Wi-Fi link is flagged, otherwise id stays null.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				if(Util.isConnectBle||Util.isConnectWifi){
					get.sendCmd("DEVID;");//ID
				}
			}
		}, 100);
	}

	private void initView() {
		bt_scale = findViewById(R.id.bt_scale);
		bt_reset_user = findViewById(R.id.bt_reset_user);//重置用户
		bt_ok = findViewById(R.id.bt_ok);//保存并返回
		bt_back = findViewById(R.id.bt_back);//返回
		ed_cs = findViewById(R.id.ed_cs);
		ed_ag = findViewById(R.id.ed_ag);
		ed_rotate = findViewById(R.id.ed_rotate_angle);
		cb_sort = findViewById(R.id.sort);
		cb_rotate = findViewById(R.id.rotate);
		cb_xmirror = findViewById(R.id.xmirror);
		cb_ymirror = findViewById(R.id.ymirror);
		cb_180center = findViewById(R.id.cb_show_center);
		
		bt_scale.setOnClickListener(this);
		bt_reset_user.setOnClickListener(this);
		bt_ok.setOnClickListener(this);
		bt_back.setOnClickListener(this);
		cb_sort.setOnClickListener(this);
		cb_rotate.setOnClickListener(this);
		cb_xmirror.setOnClickListener(this);
		cb_ymirror.setOnClickListener(this);
		cb_180center.setOnClickListener(this);

		// A stored value of zero ("0" or "0.0") is shown as an empty field, so the user never sees
		// a literal 0. Only the rotation value is also copied into getParam here; ag and cs are
		// read only into the text fields.
		if (Util.GetSharedPreferences(mContext, "rotateNum").length() > 0) {
			if (Double.parseDouble(Util.GetSharedPreferences(mContext,
					"rotateNum")) == 0) {
				getParam.setRotateNum(0);
				ed_rotate.setText("");
			} else {
				getParam.setRotateNum(Double.parseDouble(Util
						.GetSharedPreferences(mContext, "rotateNum")));
				ed_rotate.setText(Util.GetSharedPreferences(mContext,
						"rotateNum"));
			}
		}
		if (Util.GetSharedPreferences(mContext, "agNum").length() > 0) {
			if (Double.parseDouble(Util
					.GetSharedPreferences(mContext, "agNum")) == 0) {
				ed_ag.setText("");
			} else {
				ed_ag.setText(Util.GetSharedPreferences(mContext, "agNum"));
			}
		}
		if (Util.GetSharedPreferences(mContext, "csNum").length() > 0) {
			if (Double.parseDouble(Util.GetSharedPreferences(mContext,
					"csNum")) == 0) {
				ed_cs.setText("");
			} else {
				ed_cs.setText(Util.GetSharedPreferences(mContext, "csNum"));
			}
		}
		// Checkbox states come from getParam rather than from the preference keys written in
		// onClick.
		if (getParam.getExchangeOutState()) {
			cb_rotate.setChecked(true);
		} else {
			cb_rotate.setChecked(false);
		}
		if (getParam.getSortOutState()) {
			cb_sort.setChecked(true);
		} else {
			cb_sort.setChecked(false);
		}
		if (getParam.getXmirrorState()) {
			cb_xmirror.setChecked(true);
		} else {
			cb_xmirror.setChecked(false);
		}
		if (getParam.getYmirrorState()) {
			cb_ymirror.setChecked(true);
		} else {
			cb_ymirror.setChecked(false);
		}
		if(getParam.getCentertShowState()){
			cb_180center.setChecked(true);
		}else{
			cb_180center.setChecked(false);
		}
	}

	/**
	 * Accepts a non-negative number with no leading zero and at most two decimals: "0", "12",
	 * "3.", "3.14" match; "012", "-1", "1.234" and "" do not.
	 */
	public boolean isDouble(String strnum) {
		// 整数或最多两位小数
		Pattern pattern = Pattern
				.compile("^(([1-9]{1}\\d*)|([0]{1}))(\\.(\\d){0,2})?$");
		Matcher match = pattern.matcher(strnum);
		return match.matches();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_ok:
			String tx_agNum = ed_ag.getText().toString().trim();
			String tx_csNum = ed_cs.getText().toString().trim();
			String tx_rotateNum = ed_rotate.getText().toString().trim();
			handleSetParm(tx_rotateNum,tx_agNum,tx_csNum);
			break;
		case R.id.bt_back:
			Bundle bundle = new Bundle();
			bundle.putInt("id", 1);
			Intent intent = new Intent();
			intent.putExtras(bundle);
			intent.setClass(v.getContext(),
					ClassifyActivity.class);
			v.getContext().startActivity(intent);
			break;
		case R.id.cb_show_center:
		// The new state is decided from getParam, not from the box, and the box is then set
		// explicitly, so getParam and the checkbox stay in step whatever the click did to the box.
		if (getParam.getCentertShowState()) {
			Util.SetSharedPreferences(mContext, "cut_center", "0");
			cb_180center.setChecked(false);
			getParam.setCentertShowState(false);
		} else {
			cb_180center.setChecked(true);
			Util.SetSharedPreferences(mContext, "cut_center", "1");
			getParam.setCentertShowState(true);
		}
		break;
		case R.id.ymirror:
			// For the ymirror key the stored string is "1" when the box is cleared and "0" when it
			// is checked, the reverse of the cut_center, sort and xmirror keys.
			if (getParam.getYmirrorState()) {
				Util.SetSharedPreferences(mContext, "ymirror", "1");
				cb_ymirror.setChecked(false);
				getParam.setYmirrorOutState(false);
			} else {
				Util.SetSharedPreferences(mContext, "ymirror", "0");
				cb_ymirror.setChecked(true);
				getParam.setYmirrorOutState(true);
			}
			break;
		case R.id.sort:
			if (getParam.getSortOutState()) {
				Util.SetSharedPreferences(mContext, "sort", "0");
				cb_sort.setChecked(false);
				getParam.setSortOutState(false);
			} else {
				cb_sort.setChecked(true);
				Util.SetSharedPreferences(mContext, "sort", "1");
				getParam.setSortOutState(true);
			}
			break;
		case R.id.rotate:
			// The rotate key uses the same reversed encoding as ymirror: "1" when cleared, "0"
			// when checked.
			if (getParam.getExchangeOutState()) {
				Util.SetSharedPreferences(mContext, "rotate", "1");
				cb_rotate.setChecked(false);
				getParam.setExchangeOutState(false);
			} else {
				Util.SetSharedPreferences(mContext, "rotate", "0");
				cb_rotate.setChecked(true);
				getParam.setExchangeOutState(true);
			}
			break;
		case R.id.xmirror:
			if (getParam.getXmirrorState()) {
				Util.SetSharedPreferences(mContext, "xmirror", "0");
				cb_xmirror.setChecked(false);
				getParam.setXmirrorOutState(false);
			} else {
				Util.SetSharedPreferences(mContext, "xmirror", "1");
				cb_xmirror.setChecked(true);
				getParam.setXmirrorOutState(true);
			}
			break;
		case R.id.bt_reset_user:
			showPasswordDialog(v);
			break;
		case R.id.bt_scale:
			Intent i = new Intent(this,ScaleSetActivity.class);
			startActivity(i);
			break;
		}
	}

	/**
	 * Each field goes through the same steps: empty resets the value to 0 and clears the field; a
	 * non-matching string shows a toast and sets its error flag; a valid number is clamped to its
	 * maximum before saving.
	 */
	private void handleSetParm(String tx_rotateNum,String tx_agNum,String tx_csNum) {
		//旋转角度 01
		if (tx_rotateNum.length() > 0) {
			// 是否为一位或两位小数
			if (isDouble(tx_rotateNum) == false) {
				isRotateError = true;
				Util.ShowText(this,getString(R.string.show_state89));
			} else {
				isRotateError = false;
				getParam.setRotateNum(Double.parseDouble(tx_rotateNum));
				// Example: "400" parses to 400, is clamped to 360, and String.valueOf writes
				// "360.0" back to the field and to preferences.
				if (getParam.getRotateNum() > 360) {
					getParam.setRotateNum(360);
					String s = String.valueOf(getParam.getRotateNum());
					ed_rotate.setText(s);
					Util.SetSharedPreferences(mContext, "rotateNum", s);
				} else {
					Util.SetSharedPreferences(mContext, "rotateNum",
							tx_rotateNum);
				}
			}
		} else {
			// The empty case stores "0.0" here and "0" for ag and cs; both parse to zero, so
			// initView shows an empty field either way.
			getParam.setRotateNum(0);
			ed_rotate.setText("");
			Util.SetSharedPreferences(mContext, "rotateNum", "0.0");
		}
		//针角度 02
		if (tx_agNum.length() > 0) {
			if (isDouble(tx_agNum) == false) {
				isAgError = true;
				Util.ShowText(this,getString(R.string.show_state89));
			} else {
				isAgError = false;
				getParam.setAgNum(Double.parseDouble(tx_agNum));
				// Example: "0.8" is clamped to 0.5 and saved as "0.5"; "0.25" is saved as typed.
				if (getParam.getAgNum() > 0.5) {
					getParam.setAgNum(0.5);
					String s = String.valueOf(getParam.getAgNum());
					ed_ag.setText(s);
					Util.SetSharedPreferences(mContext, "agNum", s);
				} else {
					Util.SetSharedPreferences(mContext, "agNum", tx_agNum);
				}
			}
		} else {
			getParam.setAgNum(0);
			ed_ag.setText("");
			Util.SetSharedPreferences(mContext, "agNum", "0");
		}
		//插值 03
		if (tx_csNum.length() > 0) {
			if (isDouble(tx_csNum) == false) {
				isCsError = true;
				Util.ShowText(this,getString(R.string.show_state89));
			} else {
				isCsError = false;
				getParam.setCsNum(Double.parseDouble(tx_csNum));
				if (getParam.getCsNum() > 0.5) {
					getParam.setCsNum(0.5);
					String s = String.valueOf(getParam.getCsNum());
					ed_cs.setText(s);
					Util.SetSharedPreferences(mContext, "csNum", s);
				} else {
					Util.SetSharedPreferences(mContext, "csNum", tx_csNum);
				}
			}
		} else {
			getParam.setCsNum(0);
			ed_cs.setText("");
			Util.SetSharedPreferences(mContext, "csNum", "0");
		}
		// Only when every flag is clear does the screen open ClassifyActivity with id 1, the same
		// target as the back button.
		if (!isRotateError&&!isAgError&&!isCsError) {
			Bundle bundle = new Bundle();
			bundle.putInt("id", 1);
			Intent intent = new Intent();
			intent.putExtras(bundle);
			intent.setClass(ParmSet2Activity.this.getApplicationContext(),
					ClassifyActivity.class);
			startActivity(intent);
		}
	
	}
	
	/**
	 * Builds the reset-user dialog from the ID and bound user gathered by showHandler, so before
	 * those replies arrive the fields show only their labels.
	 */
	private void showPasswordDialog(View v){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		View view = LayoutInflater.from(this).inflate(R.layout.reset_user_dialog, null);
		builder.setView(view);
		TextView tv_login_user = view.findViewById(R.id.tv_login_user);
		TextView tv_bind_user = view.findViewById(R.id.tv_bind_user);
		TextView tv_id = view.findViewById(R.id.tv_id);
		
		final EditText ed_pass = view.findViewById(R.id.ed_pass);
		Button bt_cancel = view.findViewById(R.id.bt_cancel);
		Button bt_ok = view.findViewById(R.id.bt_ok);
		
		if(id != null){
			tv_id.setText("ID:"+id);
		}else{
			tv_id.setText("ID:");
		}
		if(bind_user != null){
			// A device reply of "NULL" means no bound user, so only the label is shown.
			if(bind_user.equals("NULL")){
				tv_bind_user.setText(getString(R.string.bind_user));
			}else{
				tv_bind_user.setText(getString(R.string.bind_user)+bind_user);
			}
		}else{
			tv_bind_user.setText(getString(R.string.bind_user));
		}
		
		// A stored user of "0" leaves the login user text as laid out.
		if(!getParam.getUser().equals("0")){
			tv_login_user.setText(getString(R.string.account)+getParam.getUser());
		}
		//取消按钮
		bt_cancel.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
			}
		});
		//确定按钮
		bt_ok.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The command is sent only if a link is flagged; the result arrives later as a YES
				// or NO reply in showHandler.
				alertDialog.dismiss();
				hideInput();
				pass = ed_pass.getText().toString().trim();
				if(Util.isConnectBle||Util.isConnectWifi){
					get.sendCmd("USERREID:"+pass+";");//重置用户
				}
			}
		});
		
		// alertDialog is assigned only here, after both listeners are built; they read the field
		// when clicked, by which time it holds this dialog.
		alertDialog = builder.show();
	
	}
	
	/**
	 * 隐藏软键盘
	 */
	protected void hideInput() {
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		View v = getWindow().peekDecorView();
		if (v != null) {
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 按返回键,跳到第一页
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Bundle bundle = new Bundle();
			bundle.putInt("id", 1);
			Intent intent = new Intent();
			intent.putExtras(bundle);
			intent.setClass(ParmSet2Activity.this.getApplicationContext(),
					ClassifyActivity.class);
			startActivity(intent);

		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * 注册广播接收器
	 */
	private void registerBoradcastReceiver() {
		IntentFilter disConnectedFilter = new IntentFilter(
				BluetoothDevice.ACTION_ACL_DISCONNECTED);
		// Registration in onCreate is paired with the unregister in onDestroy.
		this.registerReceiver(stateChangeReceiver, disConnectedFilter);

	}

	// 蓝牙状态发生改变的广播接收器
	private BroadcastReceiver stateChangeReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Only a disconnect of the device stored in Util.device is reported; disconnects of
			// other devices, or any while Util.device is null, are ignored.
			if (intent.getAction().equals(
					BluetoothDevice.ACTION_ACL_DISCONNECTED) && Util.device != null
					&& Util.device.equals(intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE))) {
				// 蓝牙从连接状态到断开状态
				Message msg = new Message();
				msg.what = Util.BLE_CLOSE;
				Util.infoHandler.sendMessage(msg);
				// 发送蓝牙断开消息
			}
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregisters the receiver registered in onCreate.
		this.unregisterReceiver(stateChangeReceiver);

	}

}
