/*
 * Shows one phone model's preview and name, lets the user tune cutting force (type it, step it by
 * 10, or run a test), set mirror and centring options, and start a cut on the connected cutter.
 * onCreate builds the views, installs two static handlers on Util, restores the force for the
 * current model type, registers a Bluetooth disconnect receiver and loads the image. A cut goes
 * from handleClickCutModel to cutHandle, which records history and asks the server for PLT data.
 * dataHandler passes the reply to getPltHandle, which transforms the points, writes file1 and
 * posts SEND_DATA so the file is sent. The machine's OK/FAIL reply comes back through showHandler
 * into machineDataHandle. isSetOk and isRunning hold back force, test and cut actions while a
 * force command is pending, until dataHandler gets SLEEP_OVER.
 */
package com.ixderex.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.ixderex.magiccase.R;
import com.ixderex.util.CrashHandler;
import com.ixderex.util.DataExchange;
import com.ixderex.util.EasyAES;
import com.ixderex.util.FilmDataTypeUtil;
import com.ixderex.util.MyDialog;
import com.ixderex.util.PLTFileHandle;
import com.ixderex.util.ParameterDataUtil;
import com.ixderex.util.ServerOrderUtil;
import com.ixderex.util.StatusBarUtil;
import com.ixderex.util.Util;
import com.ixderex.view.ProDialogView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The two handlers are anonymous inner subclasses of Handler, and the dialogs inflate their
 * layouts with a null parent; these two lint warnings are silenced for those cases.
 */
@SuppressLint({"HandlerLeak", "InflateParams"})
public class ModelImageActivity extends Activity implements OnClickListener {
    private final String TAG = "ModelImage";
    private static long lastClickTime;
    private LinearLayout LinearLayout_back;
    private ImageView ItemImage;
    private TextView tv_name;
    // mobileName and modelName are filled in setForceState, from the history selection or the
    // current one. They feed the title, the history and statistics entries, and the PLT file name
    // asked from the server.
    private String mobileName, modelName, appPathstr;
    private Context mContext;
    // Counts machine replies that contain FAIL on this screen. The first failure resends file1
    // after a delay; the second one leaves the screen.
    private int failNum = 0;
    private CheckBox cb_180center, cb_ymirror;
    private String strDataLen;
    private byte[] imageByte = null;
    // Receives the list returned by get.removeListLast in cutHandle. Its content is then copied
    // back into the shared cut history.
    private List<String> ListTemp = new ArrayList<>();
    private Button bt_custom, bt_cut, bt_test, bt_force_add, bt_force_less;
    // One progress dialog shared by the force-command wait (sendForceDelay) and the PLT download
    // (cutHandle). Several dataHandler cases cancel it.
    private ProDialogView proDialog = new ProDialogView();
    // Kept in fields because the dialog buttons' listeners are created before the dialog exists
    // and must dismiss it when tapped.
    private AlertDialog alertDialog, tempDialog;// showlist 弹出列表
    // Set on the first tap of the back row while isBackBrand is set. Nothing in this class clears
    // it, so later taps in that branch do not start the brand screen again for this instance.
    private boolean isClickBack = false;
    private ServerOrderUtil getOrder = new ServerOrderUtil();
    private Util get;
    // isYmirror is the local up/down mirror choice used only for model type 3. isSetOk is false
    // while a force or test command waits for its delay. isRunning is true while sendForceDelay's
    // dialog is up. isCutSmall is passed to OffsetCenterCutPc. isSelectCutPc picks that offset and
    // is cleared on each cut tap.
    private boolean isYmirror = false, isSetOk = true, isRunning = false, isCutSmall = true, isSelectCutPc = false;
    private EditText ed_force;
    private Bitmap bitmap;
    private String packagePath;
    private ParameterDataUtil getParam = new ParameterDataUtil();
    private PLTFileHandle getPlt = new PLTFileHandle();
    private FilmDataTypeUtil getFilmData = new FilmDataTypeUtil();
    // Message code that dataHandler treats as the end of the force-command wait; it clears isSetOk
    // and isRunning.
    private static final int SLEEP_OVER = 2022;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters. initView must come before setForceState, because that method writes
        // ed_force and the checkboxes. messageHandle installs the reply handlers before any
        // command is sent. showPng runs last because it reads modelName, which setForceState
        // fills.
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to be called before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The keyboard stays hidden when the screen opens, and the window pans rather than resizes
        // when a field gets focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_cut_model);
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        StatusBarUtil.setTranslucentStatus(this);
        mContext = getApplicationContext();
        get = new Util(this);
        CrashHandler crashHandler = CrashHandler.getInstance();
        crashHandler.init(getApplicationContext(), this);
        File appPath = getFilesDir();
        // Base folder for file1, statistics, history, cut_time and MobilePng, all built from this
        // string.
        appPathstr = appPath.toString();
        initView();
        messageHandle();
        setForceState();
        registerBoradcastReceiver();  //蓝牙断开广播监听注册
        showPng();//显示型号图片

    }


    // Picks the model names, shows the stored force for the model type and sends "THCF<force>;"
    // when the type differs from the last one sent. The history path derives the type from the
    // name: "-A" or "-D" gives 1 (force A), "-B" gives 2, "-C" gives 3, anything else gives 1. The
    // checks run in that order and match anywhere in the name, so "X-C" gives type 3 and "X-A-C"
    // gives type 1.
    private void setForceState() {
        if (Util.isClickHistory) {
            mobileName = Util.historymobileName;
            modelName = Util.historymodelName;
            // With neither Bluetooth nor Wi-Fi up, the field shows 0, the type is not changed and
            // no command is sent.
            if (!Util.isConnectBle && !Util.isConnectWifi) {
                ed_force.setText("0");
                ed_force.setSelection(ed_force.length());
            } else if ((modelName.lastIndexOf("-A") != -1) || (modelName.lastIndexOf("-D") != -1)) {
                ed_force.setText(getParam.getForceA());
                ed_force.setSelection(ed_force.length());
                getParam.setTypeModel(1);
                // Sends only if no force was sent yet (previous type 0) or the type changed. For
                // example, previous type 2 and new type 1 sends "THCF" plus force A. Returning to
                // a model of the same type sends nothing.
                if (getParam.getTypePreModel() == 0 || (getParam.getTypePreModel() != getParam.getTypeModel())) {
                    String sendData = "THCF" + getParam.getForceA() + ";";
                    get.sendCmd(sendData);
                }

            } else if (modelName.lastIndexOf("-B") != -1) {
                ed_force.setText(getParam.getForceB());
                ed_force.setSelection(ed_force.length());
                getParam.setTypeModel(2);
                if (getParam.getTypePreModel() == 0 || (getParam.getTypePreModel() != getParam.getTypeModel())) {
                    String sendData = "THCF" + getParam.getForceB() + ";";
                    get.sendCmd(sendData);
                }

            } else if (modelName.lastIndexOf("-C") != -1) {
                ed_force.setText(getParam.getForceC());
                ed_force.setSelection(ed_force.length());
                getParam.setTypeModel(3);
                if (getParam.getTypePreModel() == 0 || (getParam.getTypePreModel() != getParam.getTypeModel())) {
                    String sendData = "THCF" + getParam.getForceC() + ";";
                    get.sendCmd(sendData);
                }

            } else {
                ed_force.setText(getParam.getForceA());
                ed_force.setSelection(ed_force.length());
                getParam.setTypeModel(1);
                if (getParam.getTypePreModel() == 0 || (getParam.getTypePreModel() != getParam.getTypeModel())) {
                    String sendData = "THCF" + getParam.getForceA() + ";";
                    get.sendCmd(sendData);
                }

            }
        } else {

            // Outside history the type already stored in getParam is kept. Types 1 and 4 share
            // force A, and any type other than 1 to 4 is reset to 1.
            mobileName = Util.getmobileName;
            modelName = Util.getmodelName;
            if (!Util.isConnectBle && !Util.isConnectWifi) {
                ed_force.setText("0");
                ed_force.setSelection(ed_force.length());
            } else if (getParam.getTypeModel() == 1 || getParam.getTypeModel() == 4) {
                ed_force.setText(getParam.getForceA());
                ed_force.setSelection(ed_force.length());
                if (getParam.getTypePreModel() == 0 || (getParam.getTypePreModel() != getParam.getTypeModel())) {
                    String sendData = "THCF" + getParam.getForceA() + ";";
                    get.sendCmd(sendData);
                }

            } else if (getParam.getTypeModel() == 2) {
                ed_force.setText(getParam.getForceB());
                ed_force.setSelection(ed_force.length());
                if (getParam.getTypePreModel() == 0 || (getParam.getTypePreModel() != getParam.getTypeModel())) {
                    String sendData = "THCF" + getParam.getForceB() + ";";
                    get.sendCmd(sendData);
                }

            } else if (getParam.getTypeModel() == 3) {
                ed_force.setText(getParam.getForceC());
                ed_force.setSelection(ed_force.length());
                if (getParam.getTypePreModel() == 0 || (getParam.getTypePreModel() != getParam.getTypeModel())) {
                    String sendData = "THCF" + getParam.getForceC() + ";";
                    get.sendCmd(sendData);
                }

            } else {
                ed_force.setText(getParam.getForceA());
                ed_force.setSelection(ed_force.length());
                getParam.setTypeModel(1);
                if (getParam.getTypePreModel() == 0 || (getParam.getTypePreModel() != getParam.getTypeModel())) {
                    String sendData = "THCF" + getParam.getForceA() + ";";
                    get.sendCmd(sendData);
                }

            }
        }

        // After the checkboxes are set, the same changed-type test records the type as the last
        // one sent and starts the wait. Offline this still records the type, but sendForceDelay
        // then does nothing.
        selectCBox(modelName);  // 设置镜面等选中状态
        if (getParam.getTypePreModel() == 0 || (getParam.getTypePreModel() != getParam.getTypeModel())) {
            getParam.setTypePreModel(getParam.getTypeModel());
            sendForceDelay(false);
        }
    }

    private void initView() {
        ed_force = findViewById(R.id.ed_force);//设置力度的输入框
        bt_custom = findViewById(R.id.bt_custom);//定制
        cb_180center = findViewById(R.id.cb_show_center);
        cb_ymirror = findViewById(R.id.ymirror);
        tv_name = findViewById(R.id.tv_model);
        LinearLayout_back = findViewById(R.id.LinearLayout_back);
        bt_cut = findViewById(R.id.bt_cut);
        bt_force_add = findViewById(R.id.bt_force_add);
        bt_force_less = findViewById(R.id.bt_force_less);
        bt_test = findViewById(R.id.bt_test);
        ItemImage = findViewById(R.id.ItemImage);
        ed_force.setOnClickListener(this);
        // TYPE_NULL stops the soft keyboard from opening on this field. Tapping it reaches
        // onClick, which opens showInputForceDialog to take the value.
        ed_force.setInputType(InputType.TYPE_NULL);
        LinearLayout_back.setOnClickListener(this);
        bt_custom.setOnClickListener(this);
        bt_cut.setOnClickListener(this);
        cb_ymirror.setOnClickListener(this);
        cb_180center.setOnClickListener(this);
        bt_force_add.setOnClickListener(this);
        bt_force_less.setOnClickListener(this);
        bt_test.setOnClickListener(this);
    }

    // Builds a dialog with its own input field. Cancel only closes it. OK closes it, hides the
    // keyboard and passes the trimmed text to sendEditTextForce; empty text changes nothing.
    private void showInputForceDialog(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.input_force_dialog, null);
        builder.setView(dialogView);
        final EditText ed_in_force = dialogView.findViewById(R.id.ed_in_force);
        Button bt_cancel = dialogView.findViewById(R.id.bt_cancel);
        Button bt_ok = dialogView.findViewById(R.id.bt_ok);
        bt_cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                tempDialog.dismiss();
            }
        });
        bt_ok.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                tempDialog.dismiss();
                hideInput();
                String forceStr = ed_in_force.getText().toString().trim();
                if (forceStr != null && forceStr.length() > 0) {
                    ed_force.setText(forceStr);
                    sendEditTextForce(forceStr);
                }
            }
        });
        tempDialog = builder.create();
        // Setting the view again with zero spacing removes the dialog's default padding around the
        // custom layout.
        tempDialog.setView(dialogView, 0, 0, 0, 0);
        ed_in_force.setFocusable(true);
        ed_in_force.setFocusableInTouchMode(true);
        ed_in_force.requestFocus();
        // The keyboard is requested 200 ms later on the Timer's thread, so the dialog can show and
        // the field can take focus first. The task cancels its Timer, which ends the Timer thread
        // after one run.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) ed_in_force.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(ed_in_force, 0);
                timer.cancel();
            }

        }, 200);
        tempDialog.show();
    }

    protected void hideInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // peekDecorView returns null if the window has no decor yet; in that case there is no
        // window token, and nothing is hidden.
        View v = getWindow().peekDecorView();
        if (null != v)
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    // For type 3, the stored mirror state is copied into isYmirror so the checkbox can be toggled
    // locally without changing the stored setting. Other types only show the stored state. The
    // centre checkbox always follows the stored centre state.
    private void selectCBox(String modelName) {
        if (getParam.getTypeModel() == 3) {
            if (getParam.getYmirrorState()) {
                isYmirror = true;
            } else {
                isYmirror = false;
            }
            if (isYmirror) cb_ymirror.setChecked(true);
            else cb_ymirror.setChecked(false);
        } else {
            if (getParam.getYmirrorState()) {
                cb_ymirror.setChecked(true);
            } else {
                cb_ymirror.setChecked(false);
            }
        }
        if (getParam.getCentertShowState()) {
            cb_180center.setChecked(true);
        } else {
            cb_180center.setChecked(false);
        }
    }

    // Runs only when connected. It marks a command as pending and, unless a wait is already
    // running, shows a progress dialog and calls Util.onDelay with the test flag. isRunning stops
    // a second dialog from stacking. Both flags return to their idle values only in dataHandler's
    // SLEEP_OVER case.
    private void sendForceDelay(boolean isTest) {
        if (Util.isConnectWifi || Util.isConnectBle) {
            isSetOk = false;
            if (!isRunning) {
                proDialog.init(this, "......", false);
                proDialog.start();
                Util.onDelay(isTest);
                isRunning = true;
            }
        }
    }

    //显示选择打印的pop框
    public void showList(View view) {
        // The print choice only appears for the phone product type with model type 2. In any other
        // case the custom button does nothing. Each choice stores the print mode, opens its screen
        // and finishes this one.
        if (Util.TYPE_PHONE == getParam.getTypeProduct()) {
            if (getParam.getTypeModel() == 2) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getString(R.string.select_print_tip));
                View dialogView = LayoutInflater.from(this).inflate(R.layout.custom_alertdialog, null);
                builder.setView(dialogView);
                Button bt_print_box = dialogView.findViewById(R.id.bt_print_box);
                Button bt_print_pc = dialogView.findViewById(R.id.bt_print_pc);
                bt_print_box.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                        getParam.setTypePrint(true);
                        Intent go_cut_pic = new Intent(ModelImageActivity.this, CustomPicCloudBoxActivity.class);
                        startActivity(go_cut_pic);
                        finish();
                    }
                });
                bt_print_pc.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                        getParam.setTypePrint(false);//服务器打印
                        Intent go_cut_pic = new Intent(ModelImageActivity.this, CustomPicPrintServerActivity.class);
                        startActivity(go_cut_pic);
                        finish();
                    }
                });
                alertDialog = builder.show();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // One listener serves every clickable view; the choice is made by view id.
        switch (v.getId()) {
            case R.id.LinearLayout_back:
                // With isBackBrand set, the brand screen opens once and this screen stays in the
                // stack. Otherwise the model list opens and this screen finishes. The hardware
                // back key in onKeyDown finishes in both cases.
                if (Util.isBackBrand) {
                    Util.isBackBrand = false;
                    if (!isClickBack) {
                        isClickBack = true;
                        Intent go_brand = new Intent(ModelImageActivity.this, BrandImageActivity.class);
                        startActivity(go_brand);
                    }
                } else {
                    Intent go_model = new Intent(ModelImageActivity.this, ClassifyModelShowActivity.class);
                    startActivity(go_model);
                    finish();
                }
                break;
            case R.id.bt_custom:
                showList(v);
                break;
            case R.id.bt_cut:
                isSelectCutPc = false;
                handleClickCutModel();
                break;
            case R.id.cb_show_center:
                // The click has already flipped the checkbox. The new state is derived from the
                // stored one, then saved both to preferences ("cut_center" = "1" or "0") and to
                // getParam. getPltHandle reads it to choose between centring and the 5 mm offset.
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
                // Only type 3 keeps its own mirror toggle in isYmirror, and that flag is not
                // saved. getPltHandle reads it for the up/down mirror of the next cut.
                if (getParam.getTypeModel() == 3) {
                    if (isYmirror) {
                        cb_ymirror.setChecked(false);
                        isYmirror = false;
                    } else {
                        cb_ymirror.setChecked(true);
                        isYmirror = true;
                    }
                }
                break;
            case R.id.ed_force:
                showInputForceDialog(v);
                break;
            case R.id.bt_test:
                // Sends "THCT;" only when connected and no command is pending, then waits with the
                // test flag set. A tap during the wait is ignored.
                if (Util.isConnectWifi || Util.isConnectBle) {
                    if (isSetOk) {
                        get.sendCmd("THCT;");
                        isSetOk = false;
                        sendForceDelay(true);
                    }
                }
                break;
            case R.id.bt_force_add:
                // Raises the force for the current type by 10 while it is below 1000, so 995
                // becomes 1005 and 1000 stays 1000. Types 1 and 4 share force A. The value is sent
                // as "THCF<n>;" and saved under a_force, b_force or c_force. The stored force must
                // be an integer string, because Integer.parseInt throws on anything else.
                if (Util.isConnectBle || Util.isConnectWifi) {
                    if (isSetOk) {
                        if (getParam.getTypeModel() == 1 || getParam.getTypeModel() == 4) {
                            int aForce = Integer.parseInt(getParam.getForceA());
                            if (aForce < 1000) {
                                aForce += 10;
                            }

                            getParam.setForceA(String.valueOf(aForce));
                            ed_force.setText(getParam.getForceA());
                            ed_force.setSelection(ed_force.length());
                            String sendData = "THCF" + getParam.getForceA() + ";";
                            get.sendCmd(sendData);
                            Util.SetSharedPreferences(mContext, "a_force", getParam.getForceA());
                        } else if (getParam.getTypeModel() == 2) {
                            int bForce = Integer.parseInt(getParam.getForceB());
                            if (bForce < 1000) {
                                bForce += 10;
                            }

                            getParam.setForceB(String.valueOf(bForce));
                            ed_force.setText(getParam.getForceB());
                            ed_force.setSelection(ed_force.length());
                            String sendData = "THCF" + getParam.getForceB() + ";";
                            get.sendCmd(sendData);
                            Util.SetSharedPreferences(mContext, "b_force", getParam.getForceB());
                        } else if (getParam.getTypeModel() == 3) {
                            int cForce = Integer.parseInt(getParam.getForceC());
                            if (cForce < 1000) {
                                cForce += 10;
                            }

                            getParam.setForceC(String.valueOf(cForce));
                            ed_force.setText(getParam.getForceC());
                            ed_force.setSelection(ed_force.length());
                            String sendData = "THCF" + getParam.getForceC() + ";";
                            get.sendCmd(sendData);
                            Util.SetSharedPreferences(mContext, "c_force", getParam.getForceC());
                        }
                    }
                    // Called even when a command was pending and nothing was sent. In that case
                    // isRunning keeps a second dialog from opening.
                    sendForceDelay(false);
                }
                break;
            case R.id.bt_force_less:
                // Lowers the force by 10 only while it is above 10. So 15 becomes 5, and any value
                // of 10 or below stays as it is. The send and the saving work as in the add
                // branch.
                if (Util.isConnectBle || Util.isConnectWifi) {
                    if (isSetOk) {
                        if (getParam.getTypeModel() == 1 || getParam.getTypeModel() == 4) {
                            int aForce = Integer.parseInt(getParam.getForceA());
                            if (aForce > 10) {
                                aForce -= 10;
                            }

                            getParam.setForceA(String.valueOf(aForce));
                            ed_force.setText(getParam.getForceA());
                            ed_force.setSelection(ed_force.length());
                            String sendData = "THCF" + getParam.getForceA() + ";";
                            get.sendCmd(sendData);
                            Util.SetSharedPreferences(mContext, "a_force", getParam.getForceA());
                        } else if (getParam.getTypeModel() == 2) {
                            int bForce = Integer.parseInt(getParam.getForceB());
                            if (bForce > 10) {
                                bForce -= 10;
                            }
                            getParam.setForceB(String.valueOf(bForce));
                            ed_force.setText(getParam.getForceB());
                            ed_force.setSelection(ed_force.length());
                            String sendData = "THCF" + getParam.getForceB() + ";";
                            get.sendCmd(sendData);
                            Util.SetSharedPreferences(mContext, "b_force", getParam.getForceB());
                        } else if (getParam.getTypeModel() == 3) {
                            int cForce = Integer.parseInt(getParam.getForceC());
                            if (cForce > 10) {
                                cForce -= 10;
                            }
                            getParam.setForceC(String.valueOf(cForce));
                            ed_force.setText(getParam.getForceC());
                            ed_force.setSelection(ed_force.length());
                            String sendData = "THCF" + getParam.getForceC() + ";";
                            get.sendCmd(sendData);
                            Util.SetSharedPreferences(mContext, "c_force", getParam.getForceC());
                        }
                    }
                    sendForceDelay(false);
                }
                break;
            default:
                break;
        }
    }


    // Starts a cut only if no force command is pending, a link is up, Util.isFastClick() returns
    // true and the login still matches. If no force command is pending but no link is up, it shows
    // the connect dialog. The usage counter only changes the message shown; cutHandle runs
    // whenever the login matches.
    private void handleClickCutModel() {
        if (isSetOk) {
            Log.e("Force set", "setOK");
            if (Util.isConnectWifi || Util.isConnectBle) {//切割
                if (Util.isFastClick()) {
                    if (Util.isNowMatchUser) {
                        if (getParam.getUseVersionState()) {
                            // In this mode a count from 1 to 10 is lowered before it is shown, so
                            // 5 shows as 4. A count of 0 is shown unchanged, and counts above 10
                            // show nothing.
                            if ((Util.usableNum < 11) && (Util.usableNum > 0)) {
                                Util.usableNum -= 1;
                                Util.ShowText(ModelImageActivity.this, getString(R.string.show_state78) + String.valueOf(Util.usableNum) +
                                        getString(R.string.show_state46) + getString(R.string.show_state79));
                            } else if (Util.usableNum == 0) {
                                Util.ShowText(ModelImageActivity.this, getString(R.string.show_state78) + String.valueOf(Util.usableNum) +
                                        getString(R.string.show_state46) + getString(R.string.show_state79));
                            }
                        } else {
                            // In the other mode the count is never lowered here. Only 1 or 0
                            // produce a message.
                            if ((Util.usableNum < 2) && (Util.usableNum > 0)) {
                                Util.ShowText(ModelImageActivity.this, getString(R.string.show_state82) + String.valueOf(Util.usableNum) +
                                        getString(R.string.show_state45) + getString(R.string.show_state79));
                            } else if (Util.usableNum == 0) {
                                Util.ShowText(ModelImageActivity.this, getString(R.string.show_state82) + String.valueOf(Util.usableNum) +
                                        getString(R.string.show_state45) + getString(R.string.show_state79));
                            }
                        }
                        cutHandle();
                    } else {//用户名密码不匹配  请重新登录
                        Util.ShowText(ModelImageActivity.this, getString(R.string.show_state48));
                    }
                } else {
                    Util.ShowText(ModelImageActivity.this, getString(R.string.show_state80));
                }
            } else {

                // The dialog's negative button leads to the Bluetooth search screen (finishing
                // this one) in Bluetooth mode. Otherwise it opens ClassifyActivity with id 1 and
                // leaves this screen in place.
                get.showConnectError();
                View view = getLayoutInflater().inflate(R.layout.dialog_conn_ble, null);
                final MyDialog mMyDialog = new MyDialog(this, 0, 0, view, R.style.DialogTheme);
                mMyDialog.setCancelable(true);
                mMyDialog.show();
                Button positiveButton = mMyDialog.findViewById(R.id.positiveButton);
                positiveButton.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        mMyDialog.dismiss();
                    }
                });
                Button negativeButton = mMyDialog.findViewById(R.id.negativeButton);
                negativeButton.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        mMyDialog.dismiss();
                        if (getParam.getBleState()) {
                            Intent go_ble = new Intent(ModelImageActivity.this, SearchBleActivity.class);
                            startActivity(go_ble);
                            finish();
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putInt("id", 1);
                            Intent intent = new Intent();
                            intent.putExtras(bundle);
                            intent.setClass(ModelImageActivity.this, ClassifyActivity.class);
                            startActivity(intent);
                        }
                    }
                });
            }
        } else {
            Log.e("Force set", "setting...");
        }
    }

    // Both handlers are static fields on Util, replaced each time this screen is created, so
    // replies go to the newest instance. The no-argument Handler binds to the looper of the thread
    // calling onCreate, the main thread, so handleMessage can touch views directly.
    private void messageHandle() {
        //蓝牙、wifi连接接收机器信息
        Util.showHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                switch (msg.what) {
                    case Util.UPDATE_UI:
                        // Machine replies arrive as String payloads under UPDATE_UI and are read
                        // as OK or FAIL by machineDataHandle.
                        String backData = (String) msg.obj;
                        Log.e(TAG, "接收数据：" + backData);
                        machineDataHandle(backData);
                        break;
                    default:
                        break;
                }
            }
        };

        //处理http接收返回信息
        Util.dataHandler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case Util.CRASH_ERROR:
                        // A crash report sends the user back to the login screen and closes this
                        // one.
                        Intent intent = new Intent(ModelImageActivity.this, LoginActivity.class);
                        startActivity(intent);
                        finish();
                        break;
                    case ServerOrderUtil.ERROR_CODE:
                        // Server errors close the download dialog and then go to Util.errorHandle
                        // with the raw reply.
                        if (proDialog != null && proDialog.isShowing())
                            if (proDialog.isShowing())
                                proDialog.cancel();
                        String errorReply = (String) msg.obj;
                        Log.i(TAG, "backData--->" + errorReply);
                        Util.errorHandle(errorReply, ModelImageActivity.this);
                        break;
                    case ServerOrderUtil.GET_DATA:
                        // The reply is routed by the static REC_STATE that cutHandle sets before
                        // its request. The GET_PLT path leaves the dialog open; the fast path
                        // closes it and skips a null body.
                        switch (ServerOrderUtil.REC_STATE) {
                            case ServerOrderUtil.GET_PLT:
                                String pltReply = (String) msg.obj;
                                Log.i(TAG, "getData--->" + pltReply);
                                getPltHandle(pltReply);
                                break;
                            case ServerOrderUtil.GET_FAST_PLT:
                                if (proDialog != null && proDialog.isShowing())
                                    if (proDialog.isShowing()) proDialog.cancel();
                                String backData = (String) msg.obj;
                                if (backData != null)
                                    getPltHandle(backData);
                                break;
                            default:
                                break;
                        }
                        break;
                    case ServerOrderUtil.SEND_DATA://Plt处理完，发送数据到机器去切
                        // file1 is the file getPltHandle writes. The same message is reposted
                        // after a delay when the machine reports its first failure, which resends
                        // the same file.
                        String filePath = appPathstr + "/file1";
                        get.SendFileToMachine(filePath, ModelImageActivity.this);
                        break;
                    case ServerOrderUtil.SOCKET_TIME_OUT:
                        if (proDialog != null && proDialog.isShowing())
                            if (proDialog.isShowing())
                                proDialog.cancel();
                        Util.ShowText(ModelImageActivity.this, getString(R.string.show_state49));
                        break;
                    case SLEEP_OVER:
                        if (proDialog != null && proDialog.isShowing())
                            if (proDialog.isShowing())
                                proDialog.cancel();
                        // End of the force-command wait. Clearing both flags allows new force,
                        // test and cut actions.
                        isSetOk = true;
                        isRunning = false;
                        break;
                }
            }
        };
    }

    private void machineDataHandle(String backData) {
        // Both checks are substring matches, so "FAIL;" or any reply containing FAIL counts. The
        // first failure shows a retry message and reposts SEND_DATA after 6000 ms. The second
        // failure shows an error and leaves to the brand screen or the model list.
        if (backData.equals("FAIL;") || backData.indexOf("FAIL") != -1) {
            failNum++;
            if (failNum == 2) {
                Util.ShowText(ModelImageActivity.this, getString(R.string.show_state50));
                if (Util.isBackBrand) {
                    Intent go_brand = new Intent(ModelImageActivity.this, BrandImageActivity.class);
                    startActivity(go_brand);
                    finish();
                    Util.isBackBrand = false;
                } else {
                    Intent go_model = new Intent(ModelImageActivity.this, ClassifyModelShowActivity.class);
                    startActivity(go_model);
                    finish();
                }
            } else {
                Util.ShowText(ModelImageActivity.this, getString(R.string.show_state51));
                Message endRecv = new Message();
                endRecv.what = ServerOrderUtil.SEND_DATA;
                Util.dataHandler.sendMessageDelayed(endRecv, 6000);
            }
        }
        // This block is not an else, so a reply containing both FAIL and OK runs both blocks.
        // Success shows a message and leaves the screen the same way as a failure does.
        if (backData.equals("OK;") || backData.indexOf("OK") != -1) {
            Util.ShowText(ModelImageActivity.this, getString(R.string.show_state52));
            if (Util.isBackBrand) {
                Intent go_brand = new Intent(ModelImageActivity.this, BrandImageActivity.class);
                startActivity(go_brand);
                finish();
                Util.isBackBrand = false;
            } else {
                Intent go_model = new Intent(ModelImageActivity.this, ClassifyModelShowActivity.class);
                startActivity(go_model);
                finish();
            }
        }
    }

    // Adds "model<mobile>" to the history and product lists, using the converted model name when
    // English is on, and the day's date to the time list. It saves all three, shows the download
    // dialog and asks the server for fast PLT data.
    private void cutHandle() {
        if (getParam.getEnglishState()) {
            getFilmData.getCutHistoryRecode().add(DataExchange.TextConversion(true, modelName) + "<" + mobileName + ">");
        } else {
            getFilmData.getCutHistoryRecode().add(modelName + "<" + mobileName + ">");
        }
        ListTemp.clear();
        // The history is passed through get.removeListLast, and the shared list's content is
        // replaced with the result. The shared list object stays the same, and only its entries
        // change.
        ListTemp = get.removeListLast(getFilmData.getCutHistoryRecode());
        getFilmData.getCutHistoryRecode().clear();
        getFilmData.getCutHistoryRecode().addAll(ListTemp);
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        // Calendar.MONTH counts from 0, hence the +1. Parts are not zero-padded, so day 5 of the
        // third month gives "year-3-5".
        int month1 = month + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        String time = String.valueOf(year) + "-" + String.valueOf(month1) + "-" + String.valueOf(day);
        getFilmData.getCutTime().add(time);
        if (getParam.getEnglishState()) {
            getFilmData.getCutProduct().add(DataExchange.TextConversion(true, modelName) + "<" + mobileName + ">");
        } else {
            getFilmData.getCutProduct().add(modelName + "<" + mobileName + ">");
        }
        saveValueState();
        proDialog.init(this, getString(R.string.show_state35) + "...", false);
        proDialog.start();
        // The ".plt" check is case-sensitive: a name already containing ".plt" is sent as is, and
        // any other name gets ".plt" added. The last argument is "1" when the version state is on
        // and "2" otherwise. REC_STATE is set before the request so dataHandler can route the
        // reply.
        if (modelName.indexOf(".plt") != -1) {
            ServerOrderUtil.REC_STATE = 2014;
            if (getParam.getUseVersionState()) {
                getOrder.getGetFastPLTData(mobileName, modelName, getParam.getUser(), getParam.getPass(), "1");
            } else {
                getOrder.getGetFastPLTData(mobileName, modelName, getParam.getUser(), getParam.getPass(), "2");
            }
        } else {
            String name = modelName + ".plt";
            ServerOrderUtil.REC_STATE = 2014;
            if (getParam.getUseVersionState()) {
                getOrder.getGetFastPLTData(mobileName, name, getParam.getUser(), getParam.getPass(), "1");
            } else {
                getOrder.getGetFastPLTData(mobileName, name, getParam.getUser(), getParam.getPass(), "2");
            }
        }
    }

    // 将byte[]保存为图片文件
    private void bytesToImageFile(String mobileName, String fileName, byte[] bytes) {
        try {
            // Files go under MobilePng/<mobileName>/<fileName> in the app folder, and the folders
            // are created when missing. An existing file is deleted first, and FileOutputStream
            // then creates it again, so old content is replaced. Any exception is only printed.
            File packagePath = new File(appPathstr + "/MobilePng/" + mobileName);
            if (!packagePath.exists()) {
                packagePath.mkdirs();
            }
            File file = new File(packagePath + "/" + fileName);
            if (!file.exists()) {
                file.createNewFile();
            } else {
                file.delete();
            }
            FileOutputStream fos = new FileOutputStream(file);
            fos.write(bytes, 0, bytes.length);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showPng() {
        // The title shows the converted model name when English is on, otherwise the raw name.
        if (getParam.getEnglishState()) {
            tv_name.setText(DataExchange.TextConversion(true, modelName));
        } else {
            tv_name.setText(modelName);
        }
        String name = modelName;
        if (name.indexOf(".PLT") != -1) {
            name.replace(".PLT", "");
        }

        // The URL comes from Util.getmodelUrl, not from modelName. no_preview is shown while
        // loading and again on failure. Both callbacks return false, so Glide still does its
        // normal handling and puts the loaded bitmap into the view.
        Glide.with(mContext).asBitmap().load(Util.getmodelUrl)
                .apply(new RequestOptions().placeholder(R.drawable.no_preview).dontAnimate()).listener(new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                ItemImage.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.no_preview));
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                return false;
            }
        }).into(ItemImage);
    }

    /**
     * 将位图设置成单色
     *
     * @param mBitmap 要设置的位图对象
     * @param iv      显示的imageview
     */
    private void changeBitmapToBlack(final Bitmap mBitmap, final ImageView iv) {
        // The worker thread only posts back to the UI thread, so the recolouring itself runs on
        // the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        iv.setImageBitmap(change_bitmap_for_curr_color(mBitmap, Color.BLACK));
                    }
                });
            }
        }).start();
    }

    /**
     * 更改位图的颜色，传入的颜色是ARGB_8888 或者是argb_8888，
     * 将所有像素的颜色替换成某一单色，返回生成的位图
     * 黑色：0xff000000
     *
     * @param curr_Bitmap 要改变特定颜色值为另一颜色值的位图对象
     * @param new_color   希望可以改变成的颜色值的ARGB值
     * @return 返回一个改变了传值的位图
     */
    public static Bitmap change_bitmap_for_curr_color(Bitmap curr_Bitmap,
                                                      int new_color) {
        // A null bitmap is returned as is. Otherwise a new ARGB_8888 bitmap is built from a pixel
        // copy, and the input bitmap is left as it was. For example, with black, a pixel
        // 0x80123456 becomes 0x80000000 and a pixel 0x00FFFFFF stays as it is.
        if (curr_Bitmap == null)
            return curr_Bitmap;
        final int BLACK_COLOR = 0xff000000;//透明度掩码
        int bitmap_w = curr_Bitmap.getWidth();
        int bitmap_h = curr_Bitmap.getHeight();
        /* 去掉透明度 */
        new_color &= 0x00ffffff;
        // Pixels are read row by row with stride equal to the width, so index = row * width +
        // column. For example, row 2, column 3 of a 10-wide image is index 23.
        int[] pixels = new int[bitmap_w * bitmap_h];// 初始化各像素点数值数组
        curr_Bitmap.getPixels(pixels, 0, bitmap_w, 0, 0, bitmap_w, bitmap_h);
        for (int i = 0; i < bitmap_h; i++) {
            for (int j = 0; j < bitmap_w; j++) {
                // 跳过上下各一行、左右各两列的边缘像素
                if (i != 0 && i != bitmap_h - 1 && j != 0 && j != 1 && j != bitmap_w - 1 && j != bitmap_w - 2) {
                    int curr_index = i * bitmap_w + j;
                    int color_int = pixels[curr_index];
                    // 不透明的像素保留原透明度，替换为新的颜色
                    if (color_int != 0 && (color_int & BLACK_COLOR) != 0)
                        pixels[curr_index] = new_color | (color_int & BLACK_COLOR);
                }
            }
        }
        Bitmap result = Bitmap.createBitmap(pixels, bitmap_w, bitmap_h,
                Bitmap.Config.ARGB_8888);/* 创建一个应用颜色的位图并返回 */
        return result;
    }

    // Builds a JSON body with user, token, mobile and model, and sends it with the GET_PLT code.
    // JSON errors are only printed, and nothing is sent then.
    private void getPLTData(String mobile, String model, String user, String token) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user", user);
            jsonObject.put("token", token);
            jsonObject.put("mobile", mobile);
            jsonObject.put("model", model);
            String sendBuf = jsonObject.toString();
            get.sendHttpOther(ServerOrderUtil.GET_PLT, sendBuf);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    // Util.pltData is cleared first, so an empty reply or a failed decrypt leaves it empty, with
    // nothing written or sent. Otherwise the decrypted PLT is run through these steps in order:
    // rotate; shift its smallest point to the origin; mirror; swap X and Y; re-parse; position; DA
    // offset; sort; corner processing. The result is then written to file1, and SEND_DATA is
    // posted.
    private void getPltHandle(String backData) {
        Util.pltData = "";
        if (backData.length() > 0) {
            String pltData = EasyAES.dencryptString(backData);
            if (pltData != null) {
                Log.e("Main", "backData--->" + pltData);
                getPlt.ReadFiletoPoint(pltData);
                //获取旋转角度----------------------------------
                if (getParam.getRotateNum() > 0) {
                    // Rotation runs before the min/max search, so the origin shift uses the
                    // rotated extent.
                    getPlt.Rotate(getParam.getRotateNum());
                }
                //获取最小点----------------------------------
                getPlt.GetPointMinMax();
                getPlt.OffsetOrigin(getPlt.iMinX, getPlt.iMinY);
                //是否启用左右镜像----------------------------------
                if (getParam.getXmirrorState()) {
                    getPlt.DataMirror(0, 1);
                }
                //是否启用上下镜像----------------------------------
                if (getParam.getTypeModel() == 3) {
                    if (isYmirror) {
                        getPlt.DataMirror(1, 0);
                    }
                } else {
                    if (getParam.getYmirrorState()) {
                        getPlt.DataMirror(1, 0);
                    }
                }
                //是否交换XY----------------------------------
                if (getParam.getExchangeOutState()) {

                    getPlt.ExChangeXY();
                }
                //再次获取文件数据----------------------------------
                getPlt.ReadFiletoPoint(getPlt.OutputMiddlePLTData());
                // The cut-pc offset wins whenever isSelectCutPc is set. Otherwise the centre
                // checkbox chooses between centring and the 5 mm offset.
                if (isSelectCutPc) {
                    getPlt.OffsetCenterCutPc(getPlt.MaxXLenght, getPlt.MaxYLenght, isCutSmall);
                } else {
                    if (getParam.getCentertShowState()) {
                        getPlt.OffsetCenter(getPlt.MaxXLenght, getPlt.MaxYLenght);
                    } else {
                        getPlt.Offset5mm(getPlt.MaxYLenght);
                    }
                }
                //-DA型号的偏移处理
                if (Util.isClickHistory) {
                    if (modelName.lastIndexOf("-DA") != -1) {
                        getPlt.OffsetDA(getPlt.MaxXLenght);
                    }
                } else {
                    if (modelName.lastIndexOf("-DA") != -1 && getParam.getTypeModel() == 4) {
                        getPlt.OffsetDA(getPlt.MaxXLenght);
                    }
                }

                //是否进行拼接排序----------------------------------
                if (getParam.getSortOutState()) {
                    getPlt.Sort();
                }
                //打开角闭合----------------------------------
                if ((getParam.getAgNum() > 0.1) || (getParam.getCsNum() > 0.1)) {
                    if (!(getParam.getAgNum() > 0.1)) {
                        getParam.setAgNum(0);
                    }
                    if (!(getParam.getCsNum() > 0.1)) {
                        getParam.setCsNum(0);
                    }
                    int m_uiAngleParam = (int) (getParam.getAgNum() * 40);
                    int m_uiClosedParam = (int) (getParam.getCsNum() * 40);
                    Util.pltData = getPlt.ProcAngleClosed(m_uiAngleParam, m_uiClosedParam);
                } else {
                    Util.pltData = getPlt.OutputNowPLTData();
                }
                //----------------------------------------------------------------------生成个新文件发送到机器----------------------------------------------------------------
                String filePath = appPathstr + "/file1";
                File fs = new File(filePath);
                if (fs.exists()) {
                    fs.delete();
                }
                FileOutputStream os;
                try {
                    os = new FileOutputStream(fs);
                    os.write(Util.pltData.getBytes());
                    os.close();
                    Message endRecv = new Message();
                    endRecv.what = ServerOrderUtil.SEND_DATA;
                    Util.dataHandler.sendMessage(endRecv);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // Same request form as getPLTData, plus a path field, sent with the GET_PNG code.
    private void getPNG(String mobile, String model, String user, String token, String path) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user", user);
            jsonObject.put("token", token);
            jsonObject.put("mobile", mobile);
            jsonObject.put("model", model);
            jsonObject.put("path", path);
            String sendBuf = jsonObject.toString();
            get.sendHttpOther(ServerOrderUtil.GET_PNG, sendBuf);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    // Writes the product, history and time lists to statistics, history and cut_time. Each file is
    // UTF-8, with one entry per line ending in CRLF, and replaces the old content. A null or empty
    // list leaves its file untouched. Errors are only printed, and the remaining files are still
    // tried.
    private void saveValueState() {
        FileOutputStream os;
        if (getFilmData.getCutProduct() != null && getFilmData.getCutProduct().size() > 0) {
            try {
                File fs = new File(appPathstr, "statistics");
                os = new FileOutputStream(fs);
                OutputStreamWriter writer = new OutputStreamWriter(os, "UTF-8");
                for (int i = 0; i < getFilmData.getCutProduct().size(); i++) {
                    writer.write(getFilmData.getCutProduct().get(i));
                    writer.write("\r\n");
                }
                writer.flush();
                writer.close();
                os.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (getFilmData.getCutHistoryRecode() != null && getFilmData.getCutHistoryRecode().size() > 0) {
            try {
                File fs = new File(appPathstr, "history");
                os = new FileOutputStream(fs);
                OutputStreamWriter writer = new OutputStreamWriter(os, "UTF-8");
                for (int i = 0; i < getFilmData.getCutHistoryRecode().size(); i++) {
                    writer.write(getFilmData.getCutHistoryRecode().get(i));
                    writer.write("\r\n");
                }
                writer.flush();
                writer.close();
                os.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (getFilmData.getCutTime() != null && getFilmData.getCutTime().size() > 0) {
            try {
                File fs = new File(appPathstr, "cut_time");
                os = new FileOutputStream(fs);
                OutputStreamWriter writer = new OutputStreamWriter(os, "UTF-8");
                for (int i = 0; i < getFilmData.getCutTime().size(); i++) {
                    writer.write(getFilmData.getCutTime().get(i));
                    writer.write("\r\n");
                }
                writer.flush();
                writer.close();
                os.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to the brand screen (clearing isBackBrand) or to the model list, and finishes
        // this screen in both cases. Returning true keeps the default back action from also
        // running.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (Util.isBackBrand) {
                Util.isBackBrand = false;
                Intent go_brand = new Intent(ModelImageActivity.this, BrandImageActivity.class);
                startActivity(go_brand);
                finish();
            } else {
                Intent go_model = new Intent(ModelImageActivity.this, ClassifyModelShowActivity.class);
                startActivity(go_model);
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    // Reacts only to ACL disconnects of the device stored in Util.device. Other devices and a null
    // Util.device are ignored.
    private BroadcastReceiver stateChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A drop of the cutter's Bluetooth link is not handled here; it is passed on to Util.infoHandler.
            if (intent.getAction().equals(BluetoothDevice.ACTION_ACL_DISCONNECTED) && Util.device != null
                    && Util.device.equals(intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE))) {
                //有连接被断开
                Message msg = new Message();
                msg.what = Util.BLE_CLOSE;
                Util.infoHandler.sendMessage(msg);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration made in onCreate; the receiver is registered for this
        // screen's whole life.
        unregisterReceiver(stateChangeReceiver);// 解除注册广播监听
    }

    private void registerBoradcastReceiver() {
        // The filter holds only the ACL-disconnected action, so no other Bluetooth broadcast
        // reaches the receiver.
        IntentFilter disConnectedFilter = new IntentFilter(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        registerReceiver(stateChangeReceiver, disConnectedFilter);
    }

    /*
     * 通过edittext传递力度
     */
    private void sendEditTextForce(String sendForce) {
        // A typed value is stored and sent as given, for whichever force the model type uses. The
        // step rules of the +/- buttons are not applied. Offline, the field resets to 0 and the
        // message depends on Bluetooth mode. A pending command skips the send, but the wait call
        // still runs.
        if (Util.isConnectBle || Util.isConnectWifi) {
            if (isSetOk) {
                if (getParam.getTypeModel() == 1 || getParam.getTypeModel() == 4) {
                    getParam.setForceA(sendForce);
                    ed_force.setText(getParam.getForceA());
                    ed_force.setSelection(ed_force.length());
                    String sendData = "THCF" + getParam.getForceA() + ";";
                    get.sendCmd(sendData);
                    Util.SetSharedPreferences(mContext, "a_force", getParam.getForceA());
                } else if (getParam.getTypeModel() == 2) {
                    getParam.setForceB(sendForce);
                    ed_force.setText(getParam.getForceB());
                    ed_force.setSelection(ed_force.length());
                    String sendData = "THCF" + getParam.getForceB() + ";";
                    get.sendCmd(sendData);
                    Util.SetSharedPreferences(mContext, "b_force", getParam.getForceB());
                } else if (getParam.getTypeModel() == 3) {
                    getParam.setForceC(sendForce);
                    ed_force.setText(getParam.getForceC());
                    ed_force.setSelection(ed_force.length());
                    String sendData = "THCF" + getParam.getForceC() + ";";
                    get.sendCmd(sendData);
                    Util.SetSharedPreferences(mContext, "c_force", getParam.getForceC());
                }
            }
            sendForceDelay(false);
        } else {
            ed_force.setText("0");
            ed_force.setSelection(ed_force.length());
            if (getParam.getBleState()) {
                Util.ShowText(ModelImageActivity.this, getString(R.string.show_state23));
            } else {
                Util.ShowText(ModelImageActivity.this, getString(R.string.show_state24));
            }
        }
    }
}
