/*
 * Startup screen that restores saved settings into the shared ParameterDataUtil, starts server
 * requests, and picks the next screen when a two-second fade-in ends. onCreate runs initState,
 * then messageHandle, then getState, then countDownGo, so the static Util handlers are assigned
 * before any request starts. The only state linking the reply path to navigation is isLoginSucc.
 * The dataHandler sets it true on a GET_DATA message with REC_STATE 2012 and false on timeout or
 * error. The animation's end reads it once to open ClassifyActivity or LoginActivity, so replies
 * after the fade no longer change which screen opens.
 */
package com.ixderex.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.ixderex.magiccase.R;
import com.ixderex.util.FilmDataTypeUtil;
import com.ixderex.util.ParameterDataUtil;
import com.ixderex.util.ServerDataUtil;
import com.ixderex.util.ServerOrderUtil;
import com.ixderex.util.StatusBarUtil;
import com.ixderex.util.Util;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class Splash extends BaseActivity {

	private static final String TAG = "Splash";
	private Context mContext;
	/**
	 * Written on the main thread by dataHandler and read once when the fade ends; stays false if
	 * no success reply arrives within the 2000 ms fade.
	 */
	private boolean isLoginSucc = false;
	private Util get;
	private String appPathstr;
	private ServerOrderUtil getOrder = new ServerOrderUtil();
	private ServerDataUtil getData = new ServerDataUtil();
	private ParameterDataUtil getParam = new ParameterDataUtil();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		View view = View.inflate(this, R.layout.activity_splash, null);
		setContentView(view);

		StatusBarUtil.setRootViewFitsSystemWindows(this, false);//状态栏状态
		StatusBarUtil.setSplashTranslucentStatus(this);
		StatusBarUtil.setStatusBarDarkTheme(this, false);

		mContext = getApplicationContext();
		get = new Util(this);

		// Path handed to readAllLocalData and initListState in getState.
		appPathstr = getFilesDir().toString();// 获取内部文件存储地址

		// Must run before getState, which reads the token, user and use-version state loaded here.
		initState(); //初始化参数状态

		messageHandle();//消息处理

		getState(); //获取服务器状态（参数状态）

		countDownGo(view); //动画跳转
	}

	// 渐显动画结束后跳转
	private void countDownGo(View view) {
		// Fades the whole root view from 30% to full opacity; the 2000 ms duration is all the time
		// the account reply gets before the next screen is chosen.
		AlphaAnimation fadeIn = new AlphaAnimation(0.3f, 1.0f);
		fadeIn.setDuration(2000);
		view.startAnimation(fadeIn);
		fadeIn.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			// finish() after each startActivity keeps the splash off the back stack, so Back from
			// the next screen does not return here.
			@Override
			public void onAnimationEnd(Animation animation) {
				// 根据登录状态进行跳转
				if (isLoginSucc) {
					// 跳转到相应的界面
					Intent intent = new Intent(Splash.this,
							ClassifyActivity.class);
					startActivity(intent);
					finish();
				} else {
					Intent intent = new Intent(Splash.this, LoginActivity.class);
					startActivity(intent);
					finish();
				}
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});
	}

	private void getState() {
		getData.readAllLocalData(appPathstr);// 初始化本地数据
		// 获取型号数据
		final FilmDataTypeUtil getFilmData = new FilmDataTypeUtil();
		// Reloads the model lists on a worker thread when local data has no brand names or fewer
		// than five computer URLs, so onCreate is not held up; the splash does not wait for this
		// thread.
		if (getFilmData.getAllBrandName().size() == 0
				|| getFilmData.getComputerURL().size() < 5) {
			new Thread(new Runnable() {
				public void run() {
					getData.initListState(appPathstr);
				}
			}).start();
		}
		// A stored token longer than ten characters counts as a session. An empty token (length 0)
		// skips getAccount, so isLoginSucc stays false and the fade ends in LoginActivity.
		// Otherwise getAccount is sent with the saved user and token, and getAllNum follows only
		// after a successful reply.
		if (getParam.getToken().length() > 10) {
			getOrder.getAccount(getParam.getUser(), getParam.getToken());
		} else {
			getOrder.getAllNum("http://server.example/app/num.txt");
		}
	}

	/**
	 * Each Handler is built with the no-argument constructor during onCreate, so it binds to the
	 * main looper and its handleMessage runs on the same thread that reads isLoginSucc at the
	 * fade's end. infoHandler and showHandler only pass messages to the base class.
	 */
	@SuppressLint("HandlerLeak")
	private void messageHandle() {
		// handle接收消息
		Util.infoHandler = new Handler() {
			// handleMessage 为处理消息的方法
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
			}
		};

		Util.showHandler = new Handler() {
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
			}
		};

		Util.dataHandler = new Handler() {
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case ServerOrderUtil.GET_DATA:
					// Only REC_STATE 2012 marks success; any other state leaves isLoginSucc as it
					// was. On success the account JSON is applied and the usage-count request is
					// chained, which getState otherwise sends only when there is no token.
					switch (ServerOrderUtil.REC_STATE) {
					case 2012:
						isLoginSucc = true;
						// 请求服务器成功后
						String backData = (String) msg.obj;
						Log.i(TAG, "backData--->" + backData);
						handleAccount(backData);
						//获取已使用过的次数
						getOrder.getAllNum("http://server.example/app/num.txt");
						break;
					}
					break;
				case ServerOrderUtil.SOCKET_TIME_OUT:
					isLoginSucc = false;
					break;
				case ServerOrderUtil.ERROR_CODE:
					isLoginSucc = false;
					break;
				// A null payload is skipped; otherwise the count is parsed into Util.nowTotalData.
				case ServerOrderUtil.GET_ALL_NUM:
					String backData = (String) msg.obj;
					Log.e(TAG, "backData--->" + backData);
					if (backData != null) {
						handleGetAllNum(backData);
					}
					break;

				}
			}
		};
	}

	/**
	 * Sets Util.SEND_SUCCESS only when "code" is the string "1"; other codes leave the flag
	 * unchanged, and malformed JSON or a missing key is printed and ignored.
	 */
	private void handleSendAccount(String backData) {
		try {
			JSONObject jsobj = new JSONObject(backData);
			String code = jsobj.getString("code");// 获取发送账号信息返回编号
			if (code.equals("1")) {
				Util.SEND_SUCCESS = true;
			}
		}catch (JSONException e1) {
			e1.printStackTrace();
		} catch (NumberFormatException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * Copies the "getNum" value as a string into Util.nowTotalData; if the JSON is malformed or
	 * the key is missing, the previous value is kept.
	 */
	private void handleGetAllNum(String backData) {
		try{
			JSONObject jsobj = new JSONObject(backData);
			String showNum = jsobj.getString("getNum");//获取已使用的总次数
			Util.nowTotalData = showNum;
		}catch (JSONException e1) {
			e1.printStackTrace();
		}catch (NumberFormatException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * Example: {"data":"25"} sets nowUsable to "25", usableNum to 25 and isGetAccoutSucc to true,
	 * then reports the account with "1" when the use-version state is on, else "2". nowUsable is
	 * assigned before parsing, so a non-numeric value such as "abc" still updates nowUsable, but
	 * the NumberFormatException skips usableNum, the flag and the report.
	 */
	private void handleAccount(String backData) {
		// 处理服务器返回的账号数据
		try {
			JSONObject jsobj = new JSONObject(backData);
			// 剩余可用次数
			String data = jsobj.getString("data");// 获取返回剩余可用值
			Util.nowUsable = data;
			if (data != null) {
				Util.usableNum = Integer.parseInt(data);
				Util.isGetAccoutSucc = true;
				//记录数据
				if (getParam.getUseVersionState()){
					getOrder.snedAccount(getParam.getUser(), getParam.getPass(), "1");
				}else {
					getOrder.snedAccount(getParam.getUser(), getParam.getPass(), "2");
				}
			}
		} catch (JSONException e1) {
			e1.printStackTrace();
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
	}

    /**
     * Copies each saved preference string into the shared ParameterDataUtil. Most switches map the
     * string "0" to one boolean and every other value to the opposite, and the polarity differs
     * per key. "bleflag", "time", "rotate" and "ymirror" give true on "0", while "cut_center",
     * "sort" and "xmirror" give false on "0". "openled" is inverted, so "1" turns LED state off.
     */
    private void initState(){

        String serverNewState = Util.GetSharedPreferences(mContext,
                "type_new_server");
        // Only "1" selects server type 1; "0" and any other value fall back to 0.
        if (serverNewState.equals("0")) {
            getParam.setTypeNewServer(0);//正常服务器
        } else if (serverNewState.equals("1")) {
            getParam.setTypeNewServer(1);
        } else {
            getParam.setTypeNewServer(0);//默认采用正常服务器
        }

        //补灯
        String ledState = Util.GetSharedPreferences(mContext,
                "openled");
        if (ledState.equals("1")) {
            getParam.setLedState(false);
        } else {
            getParam.setLedState(true);
        }
        //切除中吧
        String cutState = Util.GetSharedPreferences(mContext,
                "cut_center");
        if (cutState.equals("0")) {
            getParam.setCentertShowState(false);
        } else {
            getParam.setCentertShowState(true);
        }
        //蓝牙
        String ble = Util.GetSharedPreferences(mContext, "bleflag");
        if (ble.equals("0")) {
            getParam.setBleState(true);
        } else {
            getParam.setBleState(false);
        }

        //版本状态
        String vetState = Util.GetSharedPreferences(mContext, "time");
        if (vetState.equals("0")) {
            getParam.setUseVersionState(true);
        } else {
            getParam.setUseVersionState(false);
        }

        //分拣功能
        String sortState = Util.GetSharedPreferences(mContext,
                "sort");
        if (sortState.equals("0")) {
            getParam.setSortOutState(false);
        } else {
            getParam.setSortOutState(true);
        }

        //左右
        String rotateState = Util.GetSharedPreferences(mContext,
                "rotate");
        if (rotateState.equals("0")) {
            getParam.setExchangeOutState(true);
        } else {
            getParam.setExchangeOutState(false);
        }

        //X镜像
        String xmirrorState = Util.GetSharedPreferences(mContext,
                "xmirror");
        if (xmirrorState.equals("0")) {
            getParam.setXmirrorOutState(false);
        } else {
            getParam.setXmirrorOutState(true);
        }

        //Y镜像
        String ymirrorState = Util.GetSharedPreferences(mContext,
                "ymirror");
        if (ymirrorState.equals("0")) {
            getParam.setYmirrorOutState(true);
        } else {
            getParam.setYmirrorOutState(false);
        }

        //角度
        if (Util.GetSharedPreferences(mContext, "rotateNum")
                .length() > 0) {
            // An empty string leaves the rotation unchanged. A non-empty value is parsed with
            // Double.parseDouble, so a value that isn't a number throws NumberFormatException out
            // of onCreate. Both branches store the parsed value, e.g. "0" gives 0.0 and "1.5"
            // gives 1.5.
            if (Double.parseDouble(Util.GetSharedPreferences(mContext,
                    "rotateNum")) == 0.0) {
                getParam.setRotateNum(0.0);
            } else {
                getParam.setRotateNum(Double
                        .parseDouble(Util.GetSharedPreferences(mContext,
                                "rotateNum")));
            }
        }

        //八边形系数
        if (Util.GetSharedPreferences(mContext, "agNum")
                .length() > 0) {
            // Same rule as rotateNum: empty keeps the current value, otherwise the parsed number
            // is stored.
            if (Double.parseDouble(Util.GetSharedPreferences(mContext,
                    "agNum")) == 0.0) {
                getParam.setAgNum(0.0);
            } else {
                getParam.setAgNum(Double
                        .parseDouble(Util.GetSharedPreferences(mContext,
                                "agNum")));
            }
        }

        //中心点系数
        if (Util.GetSharedPreferences(mContext, "csNum")
                .length() > 0) {
            // Same rule as rotateNum: empty keeps the current value, otherwise the parsed number
            // is stored.
            if (Double.parseDouble(Util.GetSharedPreferences(mContext,
                    "csNum")) == 0.0) {
                getParam.setCsNum(0.0);
            } else {
                getParam.setCsNum(Double
                        .parseDouble(Util.GetSharedPreferences(mContext,
                                "csNum")));
            }
        }

        String ynowToken = Util.GetSharedPreferences(mContext, "ytoken");// 令牌
        // Which stored token is used depends on the use-version state set above from "time":
        // "token" when true, "ytoken" when false, so this step must follow that one.
        if (!getParam.getUseVersionState()) {
            getParam.setToken(ynowToken);
        }

        String nowToken = Util.GetSharedPreferences(mContext, "token");// 令牌
        if (getParam.getUseVersionState()) {
            getParam.setToken(nowToken);
        }

        //偏移值
        String aForcestr = Util.GetSharedPreferences(mContext, "a_force");
        // A stored "0" is replaced with the default 300; any other string, including an empty one,
        // is stored unchanged. B and C do the same with 200 and 380.
        if (aForcestr.equals("0")) {
            getParam.setForceA("300");
        } else {
            getParam.setForceA(aForcestr);
        }

        String bForcestr = Util.GetSharedPreferences(mContext, "b_force");
        if (bForcestr.equals("0")) {
            getParam.setForceB("200");
        } else {
            getParam.setForceB(bForcestr);
        }

        String cForcestr = Util.GetSharedPreferences(mContext, "c_force");
        if (cForcestr.equals("0")) {
            getParam.setForceC("380");
        } else {
            getParam.setForceC(cForcestr);
        }

        //用户名密码
        getParam.setUser(Util
                .GetSharedPreferences(mContext, "user"));//账号

        getParam.setPass(Util
                .GetSharedPreferences(mContext, "pass"));//密码

        getParam.setPrintIp(Util
                .GetSharedPreferences(mContext, "printIp"));//打印

        // These values are copied as stored, with no defaults or checks.
        getParam.setDeviceAddress(Util.GetSharedPreferences(mContext, "deviceAddress"));
        getParam.setDeviceName(Util.GetSharedPreferences(mContext, "deviceName"));
        getParam.setDeviceID(Util.GetSharedPreferences(mContext, "deviceID"));
        getParam.setDeviceKey(Util.GetSharedPreferences(mContext, "deviceKey"));
        getParam.setPrintName(Util.GetSharedPreferences(mContext, "printName"));
        getParam.setIP(Util.GetSharedPreferences(mContext, "ip"));
        getParam.setPort(Util.GetSharedPreferences(mContext, "port"));
        getParam.setBackDistance(Util.GetSharedPreferences(mContext, "homeDistance"));
    }

}
