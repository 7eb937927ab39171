/*
 * Shows a login panel and a registration panel, and swaps between them by visibility. Both buttons
 * send requests through ServerOrderUtil, and replies come back on Util.dataHandler, where
 * REC_STATE tells a login reply from a register reply. A good login saves the credentials and the
 * token to shared preferences and then opens ClassifyActivity. A good registration fills the login
 * fields and switches back to the login panel.
 */
package com.ixderex.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixderex.magiccase.R;
import com.ixderex.util.ParameterDataUtil;
import com.ixderex.util.ServerOrderUtil;
import com.ixderex.util.StatusBarUtil;
import com.ixderex.util.Util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录界面: logs in (reply 1996 with REC_STATE 2001, {"token":...}) and registers an account
 * (reply 1996 with REC_STATE 2002, {"succ":"0"}); refusals arrive as 2000, a timeout as 1999.
 */
@SuppressLint("HandlerLeak")
public class LoginActivity extends Activity implements OnClickListener {

	private static final String TAG = "Login";
	private Context mContext;
	private LinearLayout ll_login, ll_register;
	private EditText ed_user, ed_pass;
	private EditText ed_reg_user, ed_reg_name, ed_reg_phone, ed_reg_key, ed_reg_pass, ed_reg_passok;
	private Button bt_login, bt_to_register, bt_register, bt_reg_back;
	private TextView tv_terms, tv_privacy;
	/**
	 * Kept from the click so handleLogin saves the exact values that were sent.
	 */
	private String user, pass;
	/**
	 * Kept so a successful registration can fill in the login fields.
	 */
	private String regUser, regPass;
	private ServerOrderUtil getOrder = new ServerOrderUtil();
	private ParameterDataUtil getParam = new ParameterDataUtil();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
				| WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN); // 键盘弹出输入框不被遮挡
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); // 保持屏幕常亮
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_login);
		StatusBarUtil.setRootViewFitsSystemWindows(this, true);
		StatusBarUtil.setTranslucentStatus(this);
		// The application context is used for shared preferences so they do not hold on to this
		// activity.
		mContext = getApplicationContext();
		initView();
		// Both handlers are installed after the views exist, because replies write to those views.
		messageHandle();
	}

	private void initView() {
		ll_login = findViewById(R.id.ll_login);
		ll_register = findViewById(R.id.ll_register);
		ed_user = findViewById(R.id.ed_login_user);
		ed_pass = findViewById(R.id.ed_login_pass);
		ed_reg_user = findViewById(R.id.ed_reg_user);
		ed_reg_name = findViewById(R.id.ed_reg_name);
		ed_reg_phone = findViewById(R.id.ed_reg_phone);
		ed_reg_key = findViewById(R.id.ed_reg_key);
		ed_reg_pass = findViewById(R.id.ed_reg_pass);
		ed_reg_passok = findViewById(R.id.ed_reg_passok);
		bt_login = findViewById(R.id.bt_login);
		bt_to_register = findViewById(R.id.bt_to_register);
		bt_register = findViewById(R.id.bt_register);
		bt_reg_back = findViewById(R.id.bt_reg_back);
		tv_terms = findViewById(R.id.tv_terms);
		tv_privacy = findViewById(R.id.tv_privacy);
		bt_login.setOnClickListener(this);
		bt_to_register.setOnClickListener(this);
		bt_register.setOnClickListener(this);
		bt_reg_back.setOnClickListener(this);
		tv_terms.setOnClickListener(this);
		tv_privacy.setOnClickListener(this);
		// 上次登录的账号密码 (a missing pref reads as "0")
		String saveUser = Util.GetSharedPreferences(mContext, "user");
		String savePass = Util.GetSharedPreferences(mContext, "pass");
		if (!saveUser.equals("0")) {
			ed_user.setText(saveUser);
		}
		if (!savePass.equals("0")) {
			ed_pass.setText(savePass);
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
			case R.id.bt_login:
				user = ed_user.getText().toString().trim();
				pass = ed_pass.getText().toString().trim();
				// Both fields are trimmed and must be non-empty; otherwise no request is made.
				if (user.length() > 0 && pass.length() > 0) {
					getOrder.Login(user, pass);
				} else
					Util.ShowText(LoginActivity.this, getString(R.string.acc_login_empty));
				break;
			case R.id.bt_to_register:
				ll_login.setVisibility(View.GONE);
				ll_register.setVisibility(View.VISIBLE);
				break;
			case R.id.bt_reg_back:
				ll_register.setVisibility(View.GONE);
				ll_login.setVisibility(View.VISIBLE);
				break;
			case R.id.bt_register:
				regUser = ed_reg_user.getText().toString().trim();
				regPass = ed_reg_pass.getText().toString().trim();
				String passok = ed_reg_passok.getText().toString().trim();
				if (regUser.length() == 0) {
					Util.ShowText(LoginActivity.this, getString(R.string.acc_login_empty));
				} else if (regPass.equals(passok) && regPass.length() > 0) {
					getOrder.registerAccount(regUser,
							ed_reg_name.getText().toString().trim(),
							ed_reg_phone.getText().toString().trim(),
							ed_reg_key.getText().toString().trim(), regPass);
				} else
					Util.ShowText(LoginActivity.this, getString(R.string.show_state70));
				break;
			case R.id.tv_terms:
				intent = new Intent(LoginActivity.this, TermsActivity.class);
				startActivity(intent);
				// The login screen finishes, so coming back from the terms or privacy page needs a
				// new start of this screen.
				finish();
				break;
			case R.id.tv_privacy:
				intent = new Intent(LoginActivity.this, PrivacyPolicyActivity.class);
				startActivity(intent);
				finish();
				break;
			default:
				break;
		}
	}

	private void messageHandle() {
		// Installs a handler that does nothing beyond the default, replacing any earlier one.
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
						// REC_STATE is a static field, not part of the message, and it tells which
						// request this reply answers.
						switch (ServerOrderUtil.REC_STATE) {
							case ServerOrderUtil.LOGIN:
								backData = (String) msg.obj;
								Log.i(TAG, "backData--->" + backData);
								handleLogin(backData);
								break;
							case ServerOrderUtil.REGISTER:
								backData = (String) msg.obj;
								Log.i(TAG, "backData--->" + backData);
								handleRegister(backData);
								break;
							default:
								break;
						}
						break;
					case ServerOrderUtil.SOCKET_TIME_OUT:
						Util.ShowText(LoginActivity.this, getString(R.string.show_state49));
						break;
					case ServerOrderUtil.ERROR_CODE:
						backData = (String) msg.obj;
						Log.e(TAG, "backData--->" + backData);
						// Error replies go to Util.errorHandle with this screen as their context.
						Util.errorHandle(backData, LoginActivity.this);
						break;
					default:
						break;
				}
			}
		};
	}

	private void handleLogin(String backData) {
		try {
			JSONObject jsonObject = new JSONObject(backData);
			// A reply without a token throws JSONException, so nothing is saved and show_state77
			// is shown.
			String token = jsonObject.getString("token");
			Util.SetSharedPreferences(mContext, "user", user);
			Util.SetSharedPreferences(mContext, "pass", pass);
			// Splash reads "token" when pref "time" is "0", else "ytoken"
			if (Util.GetSharedPreferences(mContext, "time").equals("0")) {
				Util.SetSharedPreferences(mContext, "token", token);
			} else {
				Util.SetSharedPreferences(mContext, "ytoken", token);
			}
			// getParam is updated as well as the preferences before ClassifyActivity starts.
			getParam.setUser(user);
			getParam.setPass(pass);
			getParam.setToken(token);
			// 新登录: ClassifyActivity gets the account again
			Util.isGetAccoutSucc = false;
			Util.SEND_SUCCESS = false;
			Intent intent = new Intent(LoginActivity.this, ClassifyActivity.class);
			startActivity(intent);
			finish();
		} catch (JSONException e) {
			e.printStackTrace();
			Util.ShowText(LoginActivity.this, getString(R.string.show_state77));
		}
	}

	private void handleRegister(String backData) {
		try {
			JSONObject jsonObject = new JSONObject(backData);
			String data = jsonObject.getString("succ");
			// Only a succ of "0" counts as success; any other value is ignored without a message.
			if (data != null && data.equals("0")) {
				Util.ShowText(LoginActivity.this, getString(R.string.acc_register_ok));
				// The fields are filled with the just-registered account, so the user can log in
				// at once.
				ed_user.setText(regUser);
				ed_pass.setText(regPass);
				ll_register.setVisibility(View.GONE);
				ll_login.setVisibility(View.VISIBLE);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Util.ShowText(LoginActivity.this, getString(R.string.show_state77));
		}
	}
}
