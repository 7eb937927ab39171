/*
 * Holds process-wide static state for a device link over Bluetooth or Wi-Fi (streams, sockets,
 * connection flags, message handlers), shared list caches, and assorted helpers for the UI, files,
 * preferences and server errors. Background work runs on one shared cached thread pool through
 * small thread classes. infoMessage installs infoHandler, which flips the connection flags, shows
 * toasts through the wrapped Activity and forwards received data to showHandler. SendFileToMachine
 * streams a file over whichever link those flags report as up. The remaining methods are
 * independent helpers, and most of them are static.
 */
package com.ixderex.util;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.ixderex.magiccase.R;
import com.ixderex.thread.ConnectDevicesThread;
import com.ixderex.thread.HttpRequestOtherThread;
import com.ixderex.thread.SendDataThread;
import com.ixderex.thread.SleepThread;
import com.ixderex.view.RoundProgressBar;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint({ "WorldWriteableFiles", "HandlerLeak" })
public class Util {

	// Integer codes used as Message.what values; infoHandler's switch picks its case by value
	// alone, so codes that travel through the same handler must stay distinct.
	public static final int CONNECT_SERVER = 0;
	public static final int UNCONNECT_SERVER = -1;
	public static final int BLE_CLOSE = 22;
	public static final int BLE_CONNECTED = 23;
	public static final int BLE_CONNECTFAILE = 24;
	public static final int REC_DATA = 21;
	public static final int UPDATE_UI = 19;
	public static final int WIFI_CONNECTED = 28;
	public static final int WIFI_CONNECTFAILE = 29;
	public static final int WIFI_CLOSE = 30;
	public static final int TYPE_PHONE = 31;
	public static final int TYPE_WATCH = 32;
	public static final int TYPE_IPAD = 33;
	public static final int TYPE_CAMERA = 34;
	public static final int TYPE_CAR = 35;
	public static final int TYPE_OTHER = 36;
	public static final int TYPE_POS = 37;
	public static final int TYPE_E_CIGARETTE = 38;
	public static final int TYPE_PSP = 39;
	public static final int TYPE_COMPUTER = 40;
	public static final int TYPE_SOUND = 41;
	public static final int TYPE_EARPHONE =42;
	public static final int DOWNAPK_SUCCESS =26;
    public static final int CRASH_ERROR = 20;
    public static final int PERMISSION_FAILE =27;

	// Nothing in this class reads or writes these lists; they are shared storage for other code in
	// the process.
	public static List<String> ListAllModel = new ArrayList<String>();
	public static List<String> ListOrigin = new ArrayList<String>();
	public static List<String> ListShow = new ArrayList<String>();
	public static List<String> ListType = new ArrayList<String>();

	public static List<String> ListModelType = new ArrayList<String>();
	public static List<String> ListBrandName = new ArrayList<String>();
	public static List<String> ListFileName = new ArrayList<String>();
	public static List<String> ListShowName = new ArrayList<String>();

	public static List<Integer> listAllPageNum = new ArrayList<Integer>();
	public static List<String> listAllPageName = new ArrayList<String>();
	
	public static List<String> newAddListURL = new ArrayList<String>();
	public static List<String> newAddListBrandName = new ArrayList<String>();
	public static List<String> newAddListShowName = new ArrayList<String>();
	public static List<String> newAddListShowNameC = new ArrayList<String>();
	public static List<String> updateList = new ArrayList<String>();

    public static boolean isGetAccoutSucc = false;
	public static boolean SEND_SUCCESS = false;
    public static boolean isFirstInit = true;
    public static boolean isTest = false ;
	public static boolean isGetAllPage = false;
	public static boolean isNowMatchUser = true;
	public static boolean isDebug = true;
	public static boolean isSearchForBrand = false;
	public static boolean isChangeReconnect = true;
	// isNeedReconnect is set true by the WIFI_CLOSE case and cleared by reConnectWifi, so only one
	// reconnect attempt starts per disconnect.
	public static boolean isNeedReconnect = true;
	public static boolean isReactionOpen = false;
	public static boolean isChangeModel = false;
	public static boolean isSend = false;
	public static boolean isBackBrand = false;
	public static boolean isCheck = true;
	// Both link flags are written only by infoHandler and read by SendFileToMachine to choose the
	// output stream and by reConnectWifi.
	public static boolean isConnectWifi =false;
	public static boolean isConnectBle =false;
    public static boolean isClickHistory =false;

	public static int versionCode = 0;
	public static int usableNum = 0;
	public static int modelNum = 0;
	public static int pagerPosition = 0;
	public static int brandPosition = 0;
	public static int listPosition = 0;
	public static int modelPosition = 0;

	public static int allNum = 0;
	public static int allModelNum = 0;

	// infoHandler is created by infoMessage; showHandler must be assigned before a REC_DATA
	// message arrives, because infoHandler calls it without a null check. dataHandler is unused
	// here.
	public static Handler dataHandler = null;
	public static Handler infoHandler = null;
	public static Handler showHandler = null;

	// On WIFI_CLOSE, wifiOs and wifiIs are closed and reset to null; bleOs is written directly
	// during file sends.
	public static OutputStream bleOs = null;
	public static OutputStream wifiOs = null;
	public static InputStream wifiIs = null;
	public static InputStream bleIs = null;
	public static Socket socket = null;
	public static BluetoothDevice device = null;
	public static BluetoothSocket bTSocket = null;
	public static BluetoothAdapter mBTAdapter = null;

	public static String nowSpeed = "0";
	public static String nowForce = "0";
	public static String nowPsc = "0";
	public static String nowTotalData = "0";
	public static String nowUsable = "0";
	public static String nowVer = "0";
	public static String carPass = null;

	public static String searchStr1 = null;
	public static String searchStr2 = null;
	public static String nowBleName = null;
	public static String pltData = null;
	public static String getmodelUrl = null;
	public static String getmodelName = null;
	public static String getBrandUrl = null;
	public static String getmobileName = null;
	public static String showMobileName = null;
	public static String showMobileNameC = null;
	public static String historymodelName = null;
	public static String historymobileName = null;
	public static String Usable = null;
	public static String NowMobileName = null;
	public static String clickModelName = null;

	// A cached pool reuses idle threads or creates new ones, so tasks submitted back to back may
	// run concurrently and finish in any order.
	public static ExecutorService mExecutorService = Executors.newCachedThreadPool();

	// Supplies the language flag, the stored IP and the Bluetooth-mode flag that this class reads.
	private ParameterDataUtil getParam = new ParameterDataUtil();
	// Minimum gap in milliseconds between two calls that isFastClick accepts.
	private static final int MIN_CLICK_DELAY_TIME = 8000;
	// Static and starting at 0, so the very first isFastClick call in the process is always
	// accepted.
	private static long lastClickTime;
	private Activity mActivity;

	// The Activity is used for resources and toasts in infoHandler and showConnectError.
	public Util(Activity mActivity) {
		this.mActivity = mActivity;
	}

	public void sendHttpOther(int otherNum, String sendStr) {
		mExecutorService.execute(new HttpRequestOtherThread(otherNum, sendStr));
	}

    // The parameter shadows the static isTest field, so SleepThread receives the argument and not
    // the field.
    public static void onDelay(boolean isTest){
        mExecutorService.execute(new SleepThread(isTest));
    }
	public static void connectDevice() {
        mExecutorService.execute(new ConnectDevicesThread());
	}

	// Each command is a separate pool task, so two commands sent in quick succession are not
	// guaranteed to be written in the order they were sent.
	public void sendCmd(String str) {
		mExecutorService.execute(new SendDataThread(str));
	}

	/*
	 * 防止点击btn反复执行方法
	 */
	public static boolean isFastClick() {
		// Returns true when at least 8000 ms have passed since the previous call, meaning the
		// action may proceed. The timestamp is updated even on rejected calls, so tapping
		// repeatedly keeps extending the wait. For example, calls at 10000 and 15000 give false
		// (5000 ms gap), and a call at 24000 gives true (9000 ms gap).
		boolean flag = false;
		long curClickTime = System.currentTimeMillis();
		if ((curClickTime - lastClickTime) >= MIN_CLICK_DELAY_TIME) {
			flag = true;
		}
		lastClickTime = curClickTime;
		return flag;
	}

	/**
	 * 判断是否需要更新
	 */
	public boolean isNeedUpdate(int new_version, Context context) {
		// If the package lookup fails, version_code stays 0 and any positive new_version reports
		// that an update is needed.
		int version_code = 0;
		Log.e("获取到的版本号：", new_version + "");
		try {
			PackageManager manager = context.getPackageManager();
			PackageInfo info = manager.getPackageInfo(context.getPackageName(),
					0);
			version_code = info.versionCode;// 版本号
			Log.e("当前版本号：", String.valueOf(version_code));
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// A strict comparison, so an equal version code means no update.
		if (version_code < new_version) {
			return true;
		} else {
			return false;
		}
	}

	public static List<String> ReadTxtToListAsIs(String strFilePath,
			String originalFileName) {
		// A missing file yields an empty list. A read error midway is caught and returns the lines
		// read so far.
		List<String> newList = new ArrayList<String>();
		try {
			File fileReader = new File(strFilePath, originalFileName);
			// isFile is already false for a path that does not exist, so the exists check adds
			// nothing.
			if (fileReader.isFile() && fileReader.exists()) {
				InputStreamReader read = new InputStreamReader(new FileInputStream(
						fileReader), "UTF-8");
				BufferedReader bufferedReader = new BufferedReader(read);
				String lineTxt = null;
				while ((lineTxt = bufferedReader.readLine()) != null) {
					newList.add(lineTxt);
				}
				read.close();
				bufferedReader.close();
			} else {
				Log.e("Login", "can not find file:" + originalFileName);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return newList;
	}

	/**** 读取文件每行，并按语言转换型号名 ***/
	@SuppressLint("ShowToast")
	public List<String> ReadTxtToList(String strFilePath,
			String originalFileName) {
		// Like ReadTxtToListAsIs, except that each line's name part is run through
		// DataExchange.TextConversion in the direction given by the English setting.
		List<String> newList = new ArrayList<String>();
		try {
			File fileReader = new File(strFilePath, originalFileName);
			if (fileReader.isFile() && fileReader.exists()) {
				InputStreamReader read = new InputStreamReader(new FileInputStream(
						fileReader), "UTF-8");
				BufferedReader bufferedReader = new BufferedReader(read);
				String lineTxt = null;
				String model = null;
				String mobile = null;
				while ((lineTxt = bufferedReader.readLine()) != null) {
					// A line counts as tagged when it contains both '<' and '>' anywhere. Order is
					// not checked, so "a>b<c" is also split at its last '<'.
					if (lineTxt.lastIndexOf("<") == -1
							|| lineTxt.lastIndexOf(">") == -1) {
						if (getParam.getEnglishState() == true) {
							newList.add(DataExchange.TextConversion(true, lineTxt));
						} else {
							newList.add(DataExchange.TextConversion(false, lineTxt));
						}

					} else {
						// Splits at the last '<' and converts only the part before it. For
						// example, "Foo X<abc>" gives model "Foo X " and mobile "<abc>", which is
						// appended unchanged.
						model = lineTxt.substring(0, lineTxt.lastIndexOf('<'));
						mobile = lineTxt.substring(lineTxt.lastIndexOf('<'),
								lineTxt.length());
						if (getParam.getEnglishState() == true) {
							newList.add(DataExchange.TextConversion(true, model) + mobile);
						} else {
							newList.add(DataExchange.TextConversion(false, model) + mobile);
						}
					}
				}
				read.close();
				bufferedReader.close();
			} else {
				Log.e("Login", "can not find file:" + originalFileName);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return newList;
	}

	// 分发处理
	public void infoMessage() {
		// The no-argument Handler constructor binds to the calling thread's Looper, so infoMessage
		// must be called on a thread that has one, such as the UI thread. Worker threads can then
		// post here, and the toasts run on that thread.
		infoHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				// 转发接收到的数据
				case REC_DATA:
					// Received data is wrapped in a new UPDATE_UI message so that showHandler, and
					// not this handler, updates the screen.
					String backData = (String) msg.obj;
					Message rcDataMsg = new Message();
					rcDataMsg.what = UPDATE_UI;
					rcDataMsg.obj = backData;
					showHandler.sendMessage(rcDataMsg);
					break;
				case BLE_CLOSE:
					isConnectBle = false;
					ShowText(mActivity,mActivity.getResources().getString(R.string.show_state27));
					break;
				case BLE_CONNECTED:
					isConnectBle = true;
					ShowText(mActivity, mActivity.getResources().getString(R.string.show_state25));
					// As soon as the Bluetooth link is reported up, the "GETVF;" command is queued
					// to the device.
					sendCmd("GETVF;");
					break;
				case BLE_CONNECTFAILE:
					isConnectBle = false;
					ShowText(mActivity,mActivity.getResources().getString(R.string.show_state26));
					break;
				case WIFI_CLOSE:
					isConnectWifi = false;
					// Re-arming isNeedReconnect lets the next reConnectWifi call start a
					// connection attempt.
					isNeedReconnect = true;
					ShowText(mActivity,mActivity.getResources().getString(R.string.show_state30));
					if (wifiOs != null) {
						try {
							wifiOs.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
						// The streams are reset to null after closing so that later null checks
						// treat the Wi-Fi link as gone.
						wifiOs = null;
					}
					if (wifiIs != null) {
						try {
							wifiIs.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
						wifiIs = null;
					}
					break;
				case WIFI_CONNECTED:
					isConnectWifi = true;
					ShowText(mActivity, mActivity.getResources().getString(R.string.show_state28));
					// The Wi-Fi link queues the same "GETVF;" request as the Bluetooth branch.
					sendCmd("GETVF;");
					break;
				case WIFI_CONNECTFAILE:
					isConnectWifi = false;
					ShowText(mActivity,mActivity.getResources().getString(R.string.show_state29));
					break;
				default:
					break;
				}
			}
		};
	}

	public void SendFileToMachine(final String path, final Activity mAct) {
		// The progress dialog is built and shown on the calling thread, and the transfer runs on a
		// separate new thread outside the pool.
		final View view = mAct.getLayoutInflater().inflate(R.layout.send_file_dialog, null);
		final RoundProgressBar mRoundProgressBar = view.findViewById(R.id.roundProgressBar2);
		final MyDialog mMyDialog = new MyDialog(mAct, 0, 0, view,R.style.MyDialogOne);
		mMyDialog.setCancelable(true);
		mMyDialog.show();
		new Thread(new Runnable() {

			@Override
			public void run() {
				// With neither link up, the thread returns before isSend is set and nothing is
				// sent.
				if(!isConnectWifi && !isConnectBle){
					return;
				}
				isSend = true;
				int readLen = 0;
				int sendNum = 0;
				InputStream fileIn;
				try {
					fileIn = new FileInputStream(path);
					// For a local FileInputStream, available() gives the bytes remaining, which
					// here is the whole file, so the progress maximum equals the total bytes that
					// will be counted in sendNum.
					int fileLen = fileIn.available();
					// The file is sent in 128-byte chunks with a 50 ms pause after each. For
					// example, a 1280-byte file takes 10 chunks and about 500 ms of pauses.
					byte[] buffer = new byte[128];
					mRoundProgressBar.setMax(fileLen);
					while ((readLen = fileIn.read(buffer)) > 0) {
						sendNum += readLen;
						// The channel is chosen again for every chunk from the link that is up.
						if(isConnectBle) {
							bleOs.write(buffer, 0, readLen);
							bleOs.flush();
						} else {
							wifiOs.write(buffer, 0, readLen);
							wifiOs.flush();
						}
						mRoundProgressBar.setProgress(sendNum);
						Thread.sleep(50);
					}
					fileIn.close();
					mMyDialog.cancel();
				} catch (IOException e) {
					e.printStackTrace();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				// Reached after the normal path and after either caught exception, so isSend is
				// cleared in those cases.
				isSend = false;
			}
		}).start();

	}

	public static void ShowText(Activity mAct,String str) {
		Toast.makeText(mAct, str,Toast.LENGTH_SHORT).show();
	}

	// First tries a numeric "code" field and maps it through showError. If parsing fails or "code"
	// is missing, the JSONException falls back to the string field "return" and matches it against
	// known phrases. If neither field can be read, nothing is shown.
	public static void errorHandle(String backData,Activity mActivity) {
		JSONObject json = null;
		int code = 0;
		try {
			json = new JSONObject(backData);
			code = json.getInt("code");
			showError(code,mActivity);

		} catch (JSONException e) {
			e.printStackTrace();
			try {
				String data =new JSONObject(backData).getString("return");
				// Phrases are tested in order by substring, and the first match wins. Text that
				// matches none is shown raw.
				if(data.indexOf("Daily maximum downloads exceeded") != -1){
					ShowText(mActivity,mActivity.getResources().getString(R.string.show_state14));
				} else if (data.indexOf("Insufficient Downloads") != -1){
					ShowText(mActivity,mActivity.getResources().getString(R.string.show_state15));
				} else if (data.indexOf("The user has been disabled") != -1){
					ShowText(mActivity,mActivity.getResources().getString(R.string.show_state16));
				} else if (data.indexOf("user does not exist") != -1) {
					ShowText(mActivity,mActivity.getResources().getString(R.string.show_state17));
				} else if (data.indexOf("file does not exist") != -1) {
					ShowText(mActivity,mActivity.getResources().getString(R.string.show_state18));
				} else if (data.indexOf("parameter is incorrect") != -1) {
					ShowText(mActivity,mActivity.getResources().getString(R.string.show_state19));
				} else if (data.indexOf("api error") != -1) {
					ShowText(mActivity,mActivity.getResources().getString(R.string.show_state20));
				} else if (data.indexOf("json error") != -1) {
					ShowText(mActivity, mActivity.getResources().getString(R.string.show_state21));
				} else if (data.indexOf("The password is incorrect") != -1) {
					ShowText(mActivity,mActivity.getResources().getString(R.string.show_state05));
				} else{
					ShowText(mActivity, data);
				}
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
		}
	}

	public static void showError(int code,Activity mActivity) {
		// Codes 1 to 21 map to messages, and some share one (1 and 3, 5 and 19). Any other code,
		// including the 0 left by a failed parse, shows nothing.
		switch (code) {
		case 1:
			ShowText(mActivity,mActivity.getResources().getString(R.string.show_state19));
			break;
		case 2:
			ShowText(mActivity,mActivity.getResources().getString(R.string.show_state20));
			break;
		case 3:
			ShowText(mActivity,mActivity.getResources().getString(R.string.show_state19));
			break;
		case 4:
			ShowText(mActivity,mActivity.getResources().getString(R.string.show_state01));
			break;
		case 5:
			ShowText(mActivity,mActivity.getResources().getString(R.string.show_state02));
			break;
		case 6:
			ShowText(mActivity,mActivity.getResources().getString(R.string.show_state03));
			break;
		case 7:
			ShowText(mActivity,mActivity.getResources().getString(R.string.show_state04));
			break;
		case 8:
			ShowText(mActivity,mActivity.getResources().getString(R.string.show_state05));
			break;
		case 9:
			ShowText(mActivity,mActivity.getResources().getString(R.string.show_state06));
			break;
		case 10:
			ShowText(mActivity,mActivity.getResources().getString(R.string.show_state07));
			break;
		case 11:
			ShowText(mActivity,mActivity.getResources().getString(R.string.show_state08));
			break;
		case 12:
			ShowText(mActivity,mActivity.getResources().getString(R.string.show_state09));
			break;
		case 13:
			ShowText(mActivity,mActivity.getResources().getString(R.string.show_state10));
			break;
		case 14:
			ShowText(mActivity,mActivity.getResources().getString(R.string.show_state11));
			break;
		case 15:
			ShowText(mActivity,mActivity.getResources().getString(R.string.show_state12));
			break;
		case 16:
			ShowText(mActivity,mActivity.getResources().getString(R.string.show_state13));
			break;
		case 17:
			ShowText(mActivity,mActivity.getResources().getString(R.string.show_state14));
			break;
		case 18:
			ShowText(mActivity,mActivity.getResources().getString(R.string.show_state15));
			break;
		case 19:
			ShowText(mActivity,mActivity.getResources().getString(R.string.show_state02));
			break;
		case 20:
			ShowText(mActivity,mActivity.getResources().getString(R.string.show_state22));
			break;

		case 21:
			ShowText(mActivity,mActivity.getResources().getString(R.string.show_state77));
			break;
		default:
			break;
		}
	}

	@TargetApi(19)
	public static void setTranslucentStatus(boolean on, Activity mActivity) {

		Window win = mActivity.getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		// Only the translucent-status bit changes; all other window flags keep their values.
		if (on) {
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}
		win.setAttributes(winParams);
	}
	
	public void reConnectWifi(Activity mActivity) {
		// All three conditions must hold. Since isNeedReconnect is then cleared, repeated calls do
		// not start another connect until WIFI_CLOSE sets it again.
		if(!isConnectWifi && getParam.getIP().length() > 0 && isNeedReconnect) {
			ShowText(mActivity,mActivity.getResources().getString(R.string.show_state31)+ "...");
			connectDevice();
            isNeedReconnect =false ;
		}
	}

    // saveName serves as both the preferences file name and the key within it. commit writes
    // synchronously before returning.
    public static void SetSharedPreferences(Context mActivity,String saveName, String data) {
        SharedPreferences share = mActivity.getSharedPreferences(saveName,
                Context.MODE_APPEND);
        SharedPreferences.Editor editor = share.edit();
        editor.putString(saveName, data);
        editor.commit();
    }

    public static String GetSharedPreferences(Context mActivity,String getStringName) {
        SharedPreferences sharedPreferences = mActivity.getSharedPreferences(
                getStringName, Context.MODE_PRIVATE);
        // A stored empty string and a missing key both come back as "0", so the caller cannot tell
        // them apart from a stored "0".
        String result = sharedPreferences.getString(getStringName, "");
        if ("".equals(result)) {
            result ="0";
        }
        return result;
    }

    public static void deleteContent(Context mActivity,String saveName) {
        SharedPreferences sharedPreferences = mActivity.getSharedPreferences(
                saveName, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        // Removes the key of the same name from the file of the same name, matching how
        // SetSharedPreferences stores it.
        edit.remove(saveName);
        edit.commit();
    }

    public static void deleteFile(String path,String deleteFileName) {
        File fileDelete = new File(path, deleteFileName);
        if (fileDelete.isFile() && fileDelete.exists()) {
            // The boolean result of delete is not checked, so a failed deletion goes unreported.
            fileDelete.delete();
        } else {
            Log.e("Login", "can not find file");
        }
    }
    

	public void showConnectError() {
		// The message is chosen by the stored Bluetooth-mode setting, not by the live isConnectBle
		// flag.
		if(getParam.getBleState()){
			ShowText(mActivity, mActivity.getResources().getString(R.string.show_state23));
		} else {
			ShowText(mActivity, mActivity.getResources().getString(R.string.show_state24));
		}
	}

    /****
     * 删除list内字符串重复元素
     ******/
    public List<String> removeListLast(List<String> listHistory) {
        // Returns at most 20 entries with duplicates removed, keeping each first occurrence in
        // order. A null input gives an empty list.
        List<String> newList = new ArrayList<String>();
        List<String> resultList = new ArrayList<String>();
        String previous = null;
        resultList.clear();
        newList.clear();
        if (listHistory != null) {
            for (int i = 0; i < listHistory.size(); i++) {
                newList.add("1");
                // Pre-sizes newList to min(size, 20) placeholders so that the set calls below stay
                // in range.
                if (i == 19)
                    break;
            }
            for (int i = 0; i < listHistory.size(); i++) {
                // With more than 20 entries, the last entry moves to the front and the first 19
                // follow, shifted one place. For example, h0..h20 gives [h20, h0, ..., h18], and
                // h19 is dropped. With 20 or fewer entries, the list is copied as is.
                if (listHistory.size() > 20) {
                    if (i == 0) {
                        previous = listHistory.get(i);
                        newList.set(i, listHistory.get(listHistory.size() - 1));
                    } else {
                        newList.set(i, previous);
                        previous = listHistory.get(i);
                    }
                    if (i == 19)
                        break;
                } else {
                    newList.set(i, listHistory.get(i));
                }
            }
        } else {
            newList = new ArrayList<String>();
        }
        if (!newList.isEmpty()) {
            // List.contains is a linear scan, which is acceptable for at most 20 entries. For
            // example, [a, b, a] becomes [a, b].
            Iterator<String> iterator = newList.iterator();
            while (iterator.hasNext()) {
                String next = iterator.next();
                boolean contains = resultList.contains(next);
                if (!contains)
                    resultList.add(next);
            }
            return resultList;
        } else {
            return resultList;
        }
    }

	public static String spaceBetweenScripts(String checkStr){
		// Inserts a space wherever the text switches between a run of digits, a run of Latin
		// letters and a run of common CJK ideographs. For example, "iPhone6s" becomes "iPhone 6
		// s".
		String numTest = checkStr;
		String backStr = "";
		boolean isLastNum = false;
		boolean isLastNAlph = false;
		boolean isLastNChina = false;
		for(int i = 0;i<numTest.length();i++){
			// On a single character, "[0-9]*" matches only a digit, because the string is never
			// empty. The patterns are recompiled on every character.
			Pattern p = Pattern.compile("[0-9]*");
			Matcher m = p.matcher(String.valueOf(numTest.charAt(i)));  
			if(m.matches()){
				isLastNum = true;
				if(isLastNAlph){
					backStr += " ";
					isLastNAlph = false;
				}
				if(isLastNChina){
					backStr += " ";
					isLastNChina = false;
				}
			}
			// Each character falls into at most one class, so at most one of the three blocks
			// changes the flags per character.
			p = Pattern.compile("[a-zA-Z]");  
			m = p.matcher(String.valueOf(numTest.charAt(i)));
			if(m.matches()){
				isLastNAlph = true;
				if(isLastNum){
					backStr += " ";
					isLastNum = false;
				}
				if(isLastNChina){
					backStr += " ";
					isLastNChina = false;
				}
			} 
			// Characters outside all three classes leave the flags untouched. For example, "a-1"
			// becomes "a- 1": the '-' is copied as is, and the letter-to-digit switch still adds a
			// space before '1'.
			p = Pattern.compile("[\u4e00-\u9fa5]");  
			m = p.matcher(String.valueOf(numTest.charAt(i)));
			if(m.matches()){
				isLastNChina = true;
				if(isLastNum){
					backStr += " ";
					isLastNum = false;
				}
				if(isLastNAlph){
					backStr += " ";
					isLastNAlph = false;
				}
			}
			// The original character is always appended after any separator, so the output only
			// grows by the inserted spaces.
			backStr += String.valueOf(numTest.charAt(i));
		}
		Log.e("brand",backStr);
		return backStr;
	}

}
