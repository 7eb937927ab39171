/*
 * Screen where the signed-in user sets a new password. The OK button checks that both trimmed
 * fields match and are non-empty, then asks the server order helper to change the password using
 * the stored user and token. The reply comes back through the static Util.dataHandler installed
 * here. On success the new password is saved and the stored tokens are reset before the app
 * returns to login. Back navigation opens ClassifyActivity with id 2, and while the activity
 * exists a Bluetooth disconnect broadcast is forwarded to Util.infoHandler.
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

import com.ixderex.magiccase.R;
import com.ixderex.util.CrashHandler;
import com.ixderex.util.ParameterDataUtil;
import com.ixderex.util.ServerOrderUtil;
import com.ixderex.util.StatusBarUtil;
import com.ixderex.util.Util;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("HandlerLeak")
public class ChangePassActivity extends Activity implements
        OnClickListener {

    private final String TAG = "ChangePass";
    private Button bt_back, bt_ok;
    private EditText ed_pass, ed_pass_ok;
    private Util get;
    /**
     * Kept in fields so that handleChangePass can save exactly the password that was sent once the
     * server confirms it.
     */
    private String pass, passok;
    private Context mContext;
    private ServerOrderUtil getOrder = new ServerOrderUtil();
    private ParameterDataUtil getParam = new ParameterDataUtil();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN); // 键盘弹出输入框不被遮挡
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); // 保持屏幕常亮
        // Must come before setContentView; requesting a window feature after the content is set
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_change_pass);
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        StatusBarUtil.setTranslucentStatus(this);
        mContext = getApplicationContext();
        get = new Util(this);
        CrashHandler crashHandler = CrashHandler.getInstance();
        // 注册crashHandler
        crashHandler.init(getApplicationContext(), this);
        // View setup, handler installation and receiver registration happen after the crash
        // handler is initialised; the receiver registered here is released in onDestroy.
        initView();
        messageHandle();
        registerBoradcastReceiver();
    }

    private void initView() {
        bt_ok = findViewById(R.id.bt_change_ok);
        bt_back = findViewById(R.id.bt_change_back);
        ed_pass = findViewById(R.id.ed_change_pass);
        ed_pass_ok = findViewById(R.id.ed_change_passok);
        bt_ok.setOnClickListener(this);
        bt_back.setOnClickListener(this);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_change_ok:
                pass = ed_pass.getText().toString().trim();
                passok = ed_pass_ok.getText().toString().trim();
                // Example: "abc " and "abc" both trim to abc, so the request is sent. Two empty
                // fields fail the length check and show the show_state70 toast instead.
                if (pass.equals(passok) && pass.length() > 0) {
                    // Only issues the request; the result arrives later as a GET_DATA message on
                    // Util.dataHandler.
                    getOrder.changePass(getParam.getUser(),
                            getParam.getToken(), pass);
                } else
                    Util.ShowText(ChangePassActivity.this, getString(R.string.show_state70));
                break;
            case R.id.bt_change_back:
                // Opens ClassifyActivity with id 2 without finishing this activity, the same as
                // the hardware back key in onKeyDown.
                Bundle bundle = new Bundle();
                bundle.putInt("id", 2);
                Intent intent = new Intent();
                intent.putExtras(bundle);
                intent.setClass(v.getContext(), ClassifyActivity.class);
                v.getContext().startActivity(intent);
                break;
            default:
                break;
        }
    }
    /**
     * Replaces the static Util handlers, so replies from ServerOrderUtil are routed to this
     * activity from now on. The showHandler installed here ignores every message.
     */
    private void messageHandle() {
        // 信息处理
        Util.showHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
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
                    case ServerOrderUtil.GET_DATA:
                        // GET_DATA is dispatched on the global REC_STATE rather than on the
                        // message itself; only SET_PASS replies are handled here.
                        switch (ServerOrderUtil.REC_STATE) {
                            case ServerOrderUtil.SET_PASS:
                                String backData = (String) msg.obj;
                                Log.e("Main", "backData--->" + backData);
                                handleChangePass(backData);
                                break;
                            default:
                                break;
                        }
                        break;
                    // A CRASH_ERROR message sends the user to LoginActivity and closes this
                    // screen.
                    case Util.CRASH_ERROR:
                        Intent intent = new Intent(ChangePassActivity.this, LoginActivity.class);
                        startActivity(intent);
                        finish();
                        break;
                    case ServerOrderUtil.SOCKET_TIME_OUT:
                        Util.ShowText(ChangePassActivity.this, getString(R.string.show_state49));
                        break;
                    // Error payloads from the server are logged and passed to Util.errorHandle
                    // with this activity as context.
                    case ServerOrderUtil.ERROR_CODE:
                        String backData = (String) msg.obj;
                        Log.e(TAG, "backData--->" + backData);
                        Util.errorHandle(backData, ChangePassActivity.this);
                    default:
                        break;
                }

            }
        };
    }

    /**
     * Success is signalled only by the succ field equal to "0"; any other value does nothing. A
     * reply that lacks succ or is not valid JSON lands in the JSONException branch and shows
     * show_state77.
     */
    private void handleChangePass(String backData) {
        try {
            JSONObject jsonObject = new JSONObject(backData);
            String data = jsonObject.getString("succ");
            if (data != null && data.equals("0")) {
                Util.SEND_SUCCESS = false;
                getParam.setPass(pass);
                Util.SetSharedPreferences(mContext, "pass", pass);
                Util.ShowText(ChangePassActivity.this, getString(R.string.show_state76));
                // Both stored tokens are overwritten with "0" before LoginActivity is started and
                // this screen is finished.
                Util.SetSharedPreferences(mContext, "token", "0");
                Util.SetSharedPreferences(mContext, "ytoken", "0");
                Intent intent = new Intent(this, LoginActivity.class);
                startActivity(intent);
                finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Util.ShowText(ChangePassActivity.this, getString(R.string.show_state77));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed by returning true and opens ClassifyActivity with id 2, like
        // the back button; other keys keep the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Bundle bundle = new Bundle();
            bundle.putInt("id", 2);
            Intent intent = new Intent();
            intent.putExtras(bundle);
            intent.setClass(this, ClassifyActivity.class);
            startActivity(intent);
            return true;
        }
        else
            return super.onKeyDown(keyCode, event);
    }

    // 注册断开连接的广播
    private void registerBoradcastReceiver() {
        // 注册广播
        IntentFilter stateChangeFilter = new IntentFilter(
                BluetoothDevice.ACTION_ACL_DISCONNECTED);
        // Listens only for ACL_DISCONNECTED. This registration must stay paired with the
        // unregisterReceiver call in onDestroy.
        registerReceiver(stateChangeReceiver, stateChangeFilter);
    }

    // 广播接收器
    private BroadcastReceiver stateChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // A disconnect is forwarded as a BLE_CLOSE message to the static Util.infoHandler,
            // which is handled by whichever screen installed that handler.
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
        // Unregisters the receiver registered in onCreate; unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        unregisterReceiver(stateChangeReceiver);
    }

}
