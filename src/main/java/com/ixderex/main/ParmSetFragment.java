/*
 * A settings tab that loads saved values into its fields and checkboxes, then turns taps into
 * device command strings. Saved values come from ParameterDataUtil, shared preferences and the
 * static Util fields isReactionOpen, nowPsc and nowSpeed. Most commands go out through
 * Util.sendCmd only while Util.isConnectWifi or Util.isConnectBle is set, and Util.isSend is
 * raised around some sends. The Wi-Fi and Bluetooth buttons close the static socket and stream
 * fields held in Util before switching mode. Navigation buttons start another activity and finish
 * the host activity. onCreateView must run first, because initView binds every view the handlers
 * use.
 */
package com.ixderex.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ixderex.magiccase.R;
import com.ixderex.util.ParameterDataUtil;
import com.ixderex.util.Util;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressLint("InflateParams")
public class ParmSetFragment extends Fragment implements View.OnTouchListener,
	View.OnClickListener{

	/**
	 * Root of the inflated layout; initView looks up every child view through it.
	 */
	private View 			mView;
	private EditText 		ed_ip;					//编辑框：IP
	private EditText 		ed_port;				//编辑框：端口
	private EditText        ed_go_home;             //编辑框：go_home

	private CheckBox		cb_reaction_open;		//打开防碰撞
	private CheckBox		cb_reaction_close;		//关闭防碰撞
	private CheckBox		cb_led_open;    		//LED灯:打开
	private CheckBox		cb_led_close;  			//LED灯:关闭
	private Button			bt_wifi;				//连接wifi按钮
	private Button			bt_ble;					//连接蓝牙按钮
	private Button			bt_test;			    //自检按钮
	private Button			bt_send;				//发送go_home命令
	private Button			bt_send2;				//发送防碰撞阈值
	private Button			bt_send3;				//自定义LED灯
	private Button			bt_next;				//下一个
	private Button			bt_reset;				//reset命令
	private Button			bt_speed_add;
	private Button			bt_speed_less;
	private EditText 		ed_reaction;	        //编辑框:设置防碰撞值
	private SeekBar		    sb_speed;		     	//速度seekbar
	private TextView        tv_show_speed;          //显示速度

	private Context 		mContext;
	private Util 			get;
	private ImageButton 	xadd,xless,yadd,yless;
	private ParameterDataUtil getParam = new ParameterDataUtil();//存取参数的工具类
	/**
	 * Speed kept in steps of 10 alongside the seek bar, whose progress is speedNum/10; for example
	 * 250 matches progress 25.
	 */
	private int speedNum;							//速度设置整数值  Progress
	/**
	 * Alternates on each seek-bar release that sends: one release sends at once and sets it, the
	 * next posts a delayed send and clears it.
	 */
	private boolean isChangeNum = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with a null parent, so the root's XML layout parameters are not resolved
		// against the container; the class-level SuppressLint covers this warning.
		mView = inflater.inflate(R.layout.tab_set,null);
		mContext = getActivity();
		get = new Util(getActivity());

		initView();

		return mView;
	}


	private void initView() {

		bt_speed_add = mView.findViewById(R.id.bt_speed_add);
		bt_speed_less = mView.findViewById(R.id.bt_speed_less);

		bt_send3 = mView.findViewById(R.id.bt_send3);
		bt_send2 = mView.findViewById(R.id.bt_send2);
		bt_reset = mView.findViewById(R.id.bt_reset);
		bt_send = mView.findViewById(R.id.bt_send);
		bt_wifi = mView.findViewById(R.id.bt_wifi);
		bt_ble = mView.findViewById(R.id.bt_ble);
		bt_test = mView.findViewById(R.id.bt_test);
		bt_next = mView.findViewById(R.id.bt_next);

		xadd = mView.findViewById(R.id.ib_xadd);
		xless = mView.findViewById(R.id.ib_xless);
		yless = mView.findViewById(R.id.ib_yless);
		yadd = mView.findViewById(R.id.ib_yadd);

		ed_ip = mView.findViewById(R.id.ed_ip);
		ed_port = mView.findViewById(R.id.ed_port);
		ed_go_home = mView.findViewById(R.id.ed_go_home);
		ed_reaction = mView.findViewById(R.id.ed_reaction);

		sb_speed = mView.findViewById(R.id.sb_speed);
		tv_show_speed = mView.findViewById(R.id.tv_show_speed);

		// The go-home field starts from the distance kept in ParameterDataUtil, while the other
		// fields are refilled below from preferences.
		ed_go_home.setText( getParam.getBackDistance());
		ed_go_home.clearFocus();
		ed_reaction.clearFocus();
		ed_ip.clearFocus();
		ed_port.clearFocus();

		cb_reaction_close = mView.findViewById(R.id.cb_reaction_close);
		cb_reaction_open = mView.findViewById(R.id.cb_reaction_open);
		cb_led_open = mView.findViewById(R.id.cb_led_open);
		cb_led_close = mView.findViewById(R.id.cb_led_close);
		cb_led_close.setOnClickListener(this);
		cb_led_open.setOnClickListener(this);
		cb_reaction_close.setOnClickListener(this);
		cb_reaction_open.setOnClickListener(this);

		bt_speed_add.setOnClickListener(this);
		bt_speed_less.setOnClickListener(this);
		bt_send3.setOnClickListener(this);
		bt_send2.setOnClickListener(this);
		bt_reset.setOnClickListener(this);
		bt_send.setOnClickListener(this);
		bt_test.setOnClickListener(this);
		bt_wifi.setOnClickListener(this);
		bt_ble.setOnClickListener(this);
		bt_next.setOnClickListener(this);

		yless.setOnTouchListener(this);
		yadd.setOnTouchListener(this);
		xadd.setOnTouchListener(this);
		xless.setOnTouchListener(this);

		// The checkbox pair mirrors Util.isReactionOpen, and only the open state shows the last
		// sent threshold Util.nowPsc with the cursor at its end.
		if(Util.isReactionOpen){
			ed_reaction.setText(Util.nowPsc);
			ed_reaction.requestFocus();
			ed_reaction.setSelection(ed_reaction.getText().length()); //定位光标到EditText 内容末尾
			cb_reaction_open.setChecked(true);
			cb_reaction_close.setChecked(false);
		}else{
			ed_reaction.setText("");
			cb_reaction_open.setChecked(false);
			cb_reaction_close.setChecked(true);
		}

		if(getParam.getLedState()){
			cb_led_open.setChecked(true);
			cb_led_close.setChecked(false);
		}else{
			cb_led_open.setChecked(false);
			cb_led_close.setChecked(true);
		}

		// A stored value of "0" is shown as an empty field instead of the literal 0; the same
		// holds for the IP below.
		if(Util.GetSharedPreferences(mContext, "port").equals("0")){
			ed_port.setText("");
		}else{
			ed_port.setText(Util.GetSharedPreferences(mContext, "port"));
		}

		if(Util.GetSharedPreferences(mContext, "ip").equals("0")){
			ed_ip.setText("");
		}else{
			ed_ip.setText(Util.GetSharedPreferences(mContext, "ip"));
		}

		// Util.nowSpeed must hold an integer string, or parseInt throws here; for example "250"
		// gives speedNum 250 and seek-bar progress 25.
		speedNum = Integer.parseInt(Util.nowSpeed);
		tv_show_speed.setText(getString(R.string.speed)+Util.nowSpeed);
		sb_speed.setProgress(Integer.parseInt(Util.nowSpeed)/10);

		sb_speed.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

				// On release the speed is sent as THCV<speed>;, but only while connected; a speed
				// of 0 shows a message instead of sending.
				if(!Util.isConnectBle && !Util.isConnectWifi){
					get.showConnectError();
				}else{
					if(speedNum==0){
						Util.ShowText(getActivity(),getString(R.string.show_state72));
					}else{
						Util.isSend = true;
						if(isChangeNum){
							// The Runnable reads the speedNum field when it runs, so it sends the
							// speed current one second later, not the speed at posting time.
							new Handler().postDelayed(new Runnable(){
								@Override
								public void run() {
									sendCMD("THCV"+String.valueOf(speedNum)+";");
								}
							}, 1000);
							isChangeNum=false;
						}else{
							sendCMD("THCV" + String.valueOf(speedNum) + ";");
							isChangeNum = true;
						}
						// Cleared straight after posting, so isSend is already false before the
						// delayed send fires.
						Util.isSend=false;
					}

				}
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

				// Also fires for the setProgress calls in onClick, which recompute the same value;
				// progress 37 becomes speed 370. While disconnected, speedNum and the label stay
				// unchanged.
				if(Util.isConnectBle||Util.isConnectWifi){
					speedNum = progress*10;
					Util.nowSpeed = String.valueOf(speedNum);
					tv_show_speed.setText(getString(R.string.speed)+Util.nowSpeed);
				}

			}
		});

	}

	/**
	 * Each arrow button sends its THCH command on ACTION_DOWN and a "@" on ACTION_UP or
	 * ACTION_CANCEL, so the command lasts as long as the press.
	 */
	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (v.getId()) {

		case R.id.ib_yless:
			//返回Y
			if(event.getAction() == MotionEvent.ACTION_DOWN){
				Util.isSend=true;
				// sendCMD shows the connection error on press, while release checks the connection
				// inline, so a disconnected press reports the error only once.
				sendCMD("THCH3;");

			}else if(event.getAction() == MotionEvent.ACTION_CANCEL){
				if(Util.isConnectWifi||Util.isConnectBle){
					sendCMD("@");
				}
				Util.isSend=false;

			}else if(event.getAction() == MotionEvent.ACTION_UP){
				if(Util.isConnectWifi||Util.isConnectBle){
					sendCMD("@");
				}
				Util.isSend=false;	
			}

			break;
		case R.id.ib_xadd:
			//X+
			if(event.getAction() == MotionEvent.ACTION_DOWN){
				Util.isSend=true;
				sendCMD("THCH1;");

			}else if(event.getAction() == MotionEvent.ACTION_CANCEL){
				if(Util.isConnectWifi||Util.isConnectBle){
					sendCMD("@");
				}
				Util.isSend=false;	
			}else if(event.getAction() == MotionEvent.ACTION_UP){
				if(Util.isConnectWifi||Util.isConnectBle){
					sendCMD("@");
				}
				Util.isSend=false;	
			}

			break;
		case R.id.ib_yadd:
			//Y+
			if(event.getAction() == MotionEvent.ACTION_DOWN){
				Util.isSend=true;
				sendCMD("THCH4;");

			}else if(event.getAction() == MotionEvent.ACTION_CANCEL){
				if(Util.isConnectWifi||Util.isConnectBle){
					sendCMD("@");
				}
				Util.isSend=false;	
			}else if(event.getAction() == MotionEvent.ACTION_UP){
				if(Util.isConnectWifi||Util.isConnectBle){
					sendCMD("@");
				}
				Util.isSend=false;	
			}

			break;
		case R.id.ib_xless:
			//后退X
			if(event.getAction() == MotionEvent.ACTION_DOWN){
				Util.isSend=true;
				sendCMD("THCH2;");

			}else if(event.getAction() == MotionEvent.ACTION_CANCEL){
				if(Util.isConnectWifi||Util.isConnectBle){
					sendCMD("@");
				}
				Util.isSend=false;	
			}else if(event.getAction() == MotionEvent.ACTION_UP){
				if(Util.isConnectWifi||Util.isConnectBle){
					sendCMD("@");
				}
				Util.isSend=false;	
			}

			break;
		default:
			break;
		}
		// Marking every event as handled keeps the buttons' own touch handling, such as press
		// state and click dispatch, from running.
		return true;
	}


	@Override
	public void onClick(View which) {
		// Only the Wi-Fi branch sets this; it blocks navigation when the typed port is not an
		// integer.
		boolean isPortError = false;
		
		switch (which.getId()) {		
			case R.id.bt_test:
				if(Util.isConnectWifi||Util.isConnectBle){
					Util.isSend=true;
					sendCMD("THCT;");
					Util.isSend=false;
				}
				break;
			case R.id.bt_ble:
				// BLE mode is saved both in ParameterDataUtil and as bleflag "0". Only the Wi-Fi
				// flag is cleared, and closeConnect(true) closes only the Wi-Fi socket and
				// streams.
				getParam.setBleState(true);
				Util.SetSharedPreferences(mContext, "bleflag", "0");
				Util.isConnectWifi = false;
				Util.isNeedReconnect=true;
				
				closeConnect(getParam.getBleState());
				//跳到蓝牙页面
				Intent go_buletooth = new Intent(getActivity(),SearchBleActivity.class);
				startActivity(go_buletooth);
				getActivity().finish();
				break;
			case R.id.bt_wifi:
				// Wi-Fi mode is bleflag "1"; both connection flags are cleared, and
				// closeConnect(false) closes the Wi-Fi and Bluetooth objects.
				getParam.setBleState(false);
				Util.SetSharedPreferences(mContext, "bleflag", "1");
				Util.isConnectWifi = false;
				Util.isConnectBle = false;
				Util.isNeedReconnect=true;
				
				closeConnect(getParam.getBleState());
				
				String machine_port = ed_port.getText().toString().trim();//获取wifi端口号
				String machine_ip = ed_ip.getText().toString().trim();

				// An empty IP clears the stored preference but leaves the IP in getParam
				// unchanged, so the check below can still pass on an earlier IP.
				if(machine_ip.length()>0){
					Util.SetSharedPreferences(mContext, "ip", machine_ip);
					getParam.setIP(machine_ip);
				}else{
					ed_ip.setText("");
					Util.SetSharedPreferences(mContext, "ip", "");
				}

				if(machine_port.length()>0){
					// 检查端口格式
					if(enterTypeRight(machine_port)==-1){
						isPortError = true;
						Util.ShowText(getActivity(), getString(R.string.show_state89));
					}else{
						isPortError = false;
						Util.SetSharedPreferences(mContext, "port", machine_port);
						getParam.setPort(machine_port);
					}

				}else{
					ed_port.setText("");
					Util.SetSharedPreferences(mContext, "port", "");
				}
				// isConnectWifi was cleared above, so this depends on getParam's IP. That IP is
				// only updated when the IP field is non-empty. An empty port keeps isPortError
				// false.
				if(!Util.isConnectWifi && getParam.getIP().length()>0){
					if(!isPortError){
						Intent goClass = new Intent(getActivity(),ClassifyActivity.class);
						startActivity(goClass);
						getActivity().finish();
					}
				}else{
					Util.ShowText(getActivity(), getString(R.string.show_state74));
				}
	

				break;
			case R.id.bt_speed_add:
				if(Util.isConnectWifi||Util.isConnectBle){
					// Steps up by 10 below 990, otherwise pins the speed at 1000; for example 980
					// gives 990, 990 gives 1000, and 1000 resends 1000.
					if(speedNum<990){
						speedNum = speedNum +10;
						sb_speed.setProgress(speedNum/10);
						Util.nowSpeed = String.valueOf(speedNum);
						sendCMD("THCV"+String.valueOf(speedNum)+";");
					}else{
						speedNum = 1000;
						sb_speed.setProgress(speedNum/10);
						Util.nowSpeed = String.valueOf(speedNum);
						sendCMD("THCV"+String.valueOf(speedNum)+";");
					}
					tv_show_speed.setText(getString(R.string.speed)+Util.nowSpeed);
				}
				break;
			case R.id.bt_speed_less:
				if(Util.isConnectWifi||Util.isConnectBle){
					// Steps down by 10 from 20 or more, otherwise shows a message and pins the
					// speed at 10; for example 20 gives 10, and 10 stays 10.
					if(speedNum>=20){
						speedNum = speedNum -10;
						sb_speed.setProgress(speedNum/10);
						Util.nowSpeed = String.valueOf(speedNum);
						sendCMD("THCV"+String.valueOf(speedNum)+";");
					}else{
						Util.ShowText(getActivity(),getString(R.string.show_state72));
						speedNum = 10;
						sb_speed.setProgress(speedNum/10);
						Util.nowSpeed = String.valueOf(speedNum);
						sendCMD("THCV"+String.valueOf(speedNum)+";");
					}
					tv_show_speed.setText(getString(R.string.speed)+Util.nowSpeed);
				}
				break;
			case R.id.cb_reaction_close:
				
				// When disconnected, the pair is forced to open-checked and close-unchecked, and
				// Util.isReactionOpen is left unchanged.
				if(Util.isConnectBle || Util.isConnectWifi){
					Util.isReactionOpen = false;
					cb_reaction_close.setChecked(true);
					cb_reaction_open.setChecked(false);	
					// Closing sends SETPSC:0,30; and opening sends SETPSC:1,30;. Neither updates
					// Util.nowPsc, which only the threshold send button sets.
					get.sendCmd("SETPSC:0,30;");
				}else{
					cb_reaction_close.setChecked(false);
					cb_reaction_open.setChecked(true);
					get.showConnectError();
				}
				
				break;
			case R.id.cb_reaction_open:
				
				if(Util.isConnectBle || Util.isConnectWifi){
					Util.isReactionOpen = true;
					cb_reaction_close.setChecked(false);
					cb_reaction_open.setChecked(true);		
					ed_reaction.setText("30");
					get.sendCmd("SETPSC:1,30;");
				}else{
					cb_reaction_close.setChecked(true);
					cb_reaction_open.setChecked(false);
					get.showConnectError();
				}
				
				break;
			case R.id.bt_send:
				//发送go_home数据到下位机
				String content = ed_go_home.getText().toString().trim();//获取编辑框中的数据
				// Empty input is ignored without a message.
				if(content.length()>0){
					if(Util.isConnectBle || Util.isConnectWifi){
						// Values outside -4 to 12 are clamped; for example "15" becomes "12.0" and
						// "-7.5" becomes "-4.0". The clamped text is stored in getParam and
						// preference homeDistance, then sent as HOMEDIST:<value>;.
						if(isDouble(content)){
							if(Double.parseDouble(content) > 12){
								content = "12.0";
								ed_go_home.setText(content);
								ed_go_home.requestFocus();
								ed_go_home.setSelection(ed_go_home.getText().length());
							}
							if(Double.parseDouble(content) < -4){
								content = "-4.0";
								ed_go_home.setText(content);
								ed_go_home.requestFocus();
								ed_go_home.setSelection(ed_go_home.getText().length());
							}
							getParam.setBackDistance(content);
							get.sendCmd("HOMEDIST:"+content+";");
							Util.SetSharedPreferences(mContext, "homeDistance", getParam.getBackDistance());	
						}else{
							Util.ShowText(getActivity(), getString(R.string.show_state89));
						}
					}else{
						get.showConnectError();	
					}			
				}			
				break;
			case R.id.cb_led_close:
				//灯效关闭
				if(Util.isConnectBle||Util.isConnectWifi){
					// Preference openled holds "1" when the LED is off and "0" when it is on, the
					// opposite of getLedState.
					Util.SetSharedPreferences(mContext, "openled", "1");
					getParam.setLedState(false);
					cb_led_open.setChecked(false);
					cb_led_close.setChecked(true);
					get.sendCmd("LEDDT1;");

				}else{
					cb_led_open.setChecked(true);
					cb_led_close.setChecked(false);
					get.showConnectError();
				}
				break;
			case R.id.cb_led_open:
				//灯效打开
				if(Util.isConnectBle||Util.isConnectWifi){
					Util.SetSharedPreferences(mContext, "openled", "0");
					getParam.setLedState(true);
					cb_led_open.setChecked(true);
					cb_led_close.setChecked(false);
					get.sendCmd("LEDDT0;");
				}else{
					cb_led_open.setChecked(false);
					cb_led_close.setChecked(true);
					get.showConnectError();
				}
				break;
			case R.id.bt_send3:
				//自定义LED灯
				Intent goLed = new Intent(getActivity(),LedControlActivity.class);
				startActivity(goLed);
				getActivity().finish();
				break;

			case R.id.bt_reset:
				//reset
				if(Util.isConnectBle||Util.isConnectWifi){
					get.sendCmd("RESET;");

				}else{
					get.showConnectError();	
				}
				break;
			case R.id.bt_next:
				//进入下一页参数设置
				Intent goParm2 = new Intent(getActivity(),ParmSet2Activity.class);
				startActivity(goParm2);
				getActivity().finish();
				break;
			case R.id.bt_send2:
				// Ignored while anti-collision is off.
				if(!Util.isReactionOpen){
					return;
				}
				String str = ed_reaction.getText().toString().trim();
				if(str.length()>0){
					if(Util.isConnectBle||Util.isConnectWifi){
						// The integer check comes first, so the parseInt calls below cannot throw.
						// Values are clamped to 0–200; for example "250" becomes "200" and "-5"
						// becomes "0".
						if(enterTypeRight(str)==-1){
							Util.ShowText(getActivity(), getString(R.string.show_state89));
						}else{
							if(Integer.parseInt(str)<0){
								str = "0";
								ed_reaction.setText(str);
								ed_reaction.requestFocus();
								ed_reaction.setSelection(ed_reaction.getText().length());
							}
							if(Integer.parseInt(str)>200){
								str = "200";
								ed_reaction.setText(str);
								ed_reaction.requestFocus();
								ed_reaction.setSelection(ed_reaction.getText().length());
							}
							get.sendCmd("SETPSC:1"+","+str+";");
							// Saved so that initView shows this threshold the next time the tab is
							// built.
							Util.nowPsc = str;
						}

					}else{
						get.showConnectError();
					}
				}else{
					Util.ShowText(getActivity(), getString(R.string.show_state56));
				}
				break;
			default:
				break;
		}
	}

	// 判断是否为最多两位小数的数字（忽略负号）
	public boolean isDouble(String enterStr) {
		String effectiveStr;

		// A leading '-' is skipped before the check. For example, "-3.5" is checked as "3.5".
		if(enterStr.startsWith("-")){
			// 有负号：提取除去负号的字符
			effectiveStr =  enterStr.substring(enterStr.indexOf("-")+1, enterStr.length());
		}else{
			effectiveStr = enterStr;
		}
		// 匹配表达式
		Pattern pattern = Pattern.compile("^(([1-9]{1}\\d*)|([0]{1}))(\\.(\\d){0,2})?$");
		Matcher match = pattern.matcher(effectiveStr);
		return match.matches();
	}

	// 是整数返回0，否则返回-1
	private int enterTypeRight(String s) {
		// Anything Integer.parseInt accepts passes, including a sign such as "-5" or "+5".
		// Decimals such as "5.0" and values beyond int range give -1.
		int result = -1;
		try {
			Integer.parseInt(s);
			result = 0;
		} catch (Exception e) {
		}

		return result;
	}
	//已连接则发送命令，否则提示连接错误
	public void sendCMD(String str){
		// Used by the touch and speed handlers; other handlers check the connection themselves and
		// call get.sendCmd directly.
		if(Util.isConnectWifi||Util.isConnectBle){
			get.sendCmd(str);
		}else{
			get.showConnectError();
		}
	}

	/**
	 * With false, it closes and nulls the Wi-Fi socket and streams and then the Bluetooth socket
	 * and streams; with true, it handles only the Wi-Fi ones. A failed close is printed, and the
	 * field is still set to null.
	 */
	private void closeConnect(boolean isBle) {
		//互斥进行连接
		if(!isBle){
			//断开WIFI和蓝牙连接
			if(Util.socket!=null){
				try {
					Util.socket.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				Util.socket=null;
			}
			if(Util.wifiOs!=null){
				try {
					Util.wifiOs.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				Util.wifiOs=null;
			}
			if(Util.wifiIs!=null){
				try {
					Util.wifiIs.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				Util.wifiIs=null;
			}
			if(Util.bTSocket!=null){
				try {
					Util.bTSocket.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				Util.bTSocket=null;
			}
			if(Util.bleOs!=null){
				try {
					Util.bleOs.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				Util.bleOs=null;
			}
			if(Util.bleIs!=null){
				try {
					Util.bleIs.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				Util.bleIs=null;
			}
			Log.e("conn", "breakBle");
			Log.e("conn", "breakWifi");
		}else{
			//断开WIFI连接
			if(Util.socket!=null){
				try {
					Util.socket.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				Util.socket=null;
			}
			if(Util.wifiOs!=null){
				try {
					Util.wifiOs.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				Util.wifiOs=null;
			}
			if(Util.wifiIs!=null){
				try {
					Util.wifiIs.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				Util.wifiIs=null;
			}
			Log.e("conn", "breakWifi");
		}

	}

}
