/*
 * Shows how many cut records exist and, after the user picks a date range, lists each distinct
 * product recorded in that range with how many times it appears. Record dates and products come
 * from two lists in FilmDataTypeUtil that listUpdate reads by the same index. isEffectiveDate
 * filters each record by date, then the matches are deduplicated, counted and split into model and
 * mobile columns for the ListView. The activity also installs the shared Util handlers so that a
 * crash message reopens LoginActivity, and forwards Bluetooth ACL disconnects to Util.infoHandler.
 * The receiver registered in onCreate is unregistered in onDestroy.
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
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.ixderex.magiccase.R;
import com.ixderex.util.CrashHandler;
import com.ixderex.util.FilmDataTypeUtil;
import com.ixderex.util.StatusBarUtil;
import com.ixderex.util.Util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint({ "HandlerLeak", "SimpleDateFormat" })
public class CutStatisticsActivity extends Activity implements View.OnClickListener {
	
	private Util get;
	private Context mContext;
	private Button showdailog;
	private ListView showList;
	private Button bt_ok,bt_back;
	private TextView showNum;
	private TextView tv_startTime,tv_endTime;
	
	// listUpdate reads getCutTime().get(i) and getCutProduct().get(i) together, so the product
	// list must hold at least as many entries as the time list.
	private FilmDataTypeUtil  getFilmData = new FilmDataTypeUtil();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// requestWindowFeature has to run before setContentView, because the framework rejects
		// window features requested after content is added.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.activity_cut_statistics);
		
		StatusBarUtil.setRootViewFitsSystemWindows(this, true);
		StatusBarUtil.setTranslucentStatus(this);
		mContext = getApplicationContext();
		get = new Util(this);
		
		CrashHandler crashHandler = CrashHandler.getInstance();  
        // 注册crashHandler  
        crashHandler.init(getApplicationContext(),this);  
		
		// initView runs first so the total count is on screen before the handlers and receiver
		// start taking events.
		initView();
		messageHandle();
		registerBoradcastReceiver();
	}
	
    private void initView() {
    	
    	showdailog = findViewById(R.id.showdailog);
    	showList = findViewById(R.id.lv_show_log);
    	bt_ok = findViewById(R.id.bt_ok);
    	bt_back = findViewById(R.id.bt_back);
    	showNum = findViewById(R.id.tv_cut_num);
    	
    	findViewById(R.id.show_cut_history);
    	tv_startTime= findViewById(R.id.tv_time_start);
    	tv_endTime = findViewById(R.id.tv_time_end);
    	findViewById(R.id.tv_show_mobile);
    	findViewById(R.id.tv_show_model);
    	findViewById(R.id.tv_show_num);

		// The total counts every stored product, not only those in a date range; a null list shows
		// 0.
		if(getFilmData.getCutProduct()!=null){
			showNum.setText(getString(R.string.total_num)+":"+String.valueOf(getFilmData.getCutProduct().size()));
		}else{
			showNum.setText(getString(R.string.total_num)+":"+"0");
		}
    	
    	showdailog.setOnClickListener(this);
    	bt_ok.setOnClickListener(this);
    	bt_back.setOnClickListener(this);
    }
    
	// Both buttons open ClassifyActivity with "id" set to 2 and do not finish this activity, so it
	// stays on the back stack.
	@Override
	public void onClick(View v) {
		Bundle bundle;
		Intent intent;
		switch(v.getId()){
		case R.id.showdailog:
			showDailog();
			break;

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
		default:break;
		}
	}
    

	// Replaces the static Util.showHandler and Util.dataHandler with this activity's handlers, so
	// messages posted to them reach whichever screen called this last. Created on the main thread,
	// they run there.
	private void messageHandle(){
		Util.showHandler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch(msg.what){
				case 1:
					break;
				}				
			}
		};
		
		Util.dataHandler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch(msg.what){
				// A crash report sends the user to LoginActivity and closes this screen.
				case Util.CRASH_ERROR:
					Intent intent = new Intent(CutStatisticsActivity.this, LoginActivity.class);
					startActivity(intent);
                	finish();
					break;
					
				}				
			}
		};
	}
	
	
	@SuppressLint("InflateParams")
	private void showDailog(){
		final View view = LayoutInflater.from(this).inflate(R.layout.dialog_date, null);
		final DatePicker startTime = view.findViewById(R.id.st);
		final DatePicker endTime = view.findViewById(R.id.et);
		
		final  TextView sText = view.findViewById(R.id.textView1);
		final TextView eText = view.findViewById(R.id.textView2);
		
		// Moves the start picker to day 1 of its current month and year, so the default range
		// begins at the start of that month.
		startTime.updateDate(startTime.getYear(), startTime.getMonth(), 1);
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		sText.setText(getString(R.string.start_time));
		eText.setText(getString(R.string.end_time));
		builder.setTitle(getString(R.string.select_time));
		builder.setView(view);
		builder.setPositiveButton(R.string.ok_confirm, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// DatePicker months are zero-based, hence the +1. Month and day are not
				// zero-padded, and the yyyy-MM-dd parse in listUpdate still accepts one-digit
				// fields.
				int month = startTime.getMonth() + 1;
				String st  = startTime.getYear() + "-" + month + "-" + startTime.getDayOfMonth();
				
				month = endTime.getMonth() + 1;
				String et = endTime.getYear() + "-" + month + "-" + endTime.getDayOfMonth();
				
				// Rejects an end before the start by comparing year, then month within the same
				// year, then day within the same year and month. Example: start on day 5 and end
				// on day 2 of the same month fails the third test, while equal dates pass all
				// three.
				if(endTime.getYear() < startTime.getYear()){
					showTimeError();
				} else if(endTime.getMonth()+1 < startTime.getMonth()+1 && endTime.getYear() == startTime.getYear()){
					showTimeError();
				} else if(endTime.getDayOfMonth() < startTime.getDayOfMonth() && endTime.getYear() == startTime.getYear() 
						&& (endTime.getMonth()+1 == startTime.getMonth()+1)){
					showTimeError();
				} else {				
					tv_startTime.setText(getString(R.string.start_time) + st);
					tv_endTime.setText(getString(R.string.end_time) + et);
					listUpdate(st,et);
				}
			}
		});
		builder.setNegativeButton(R.string.cancel, null);
		AlertDialog dialog = builder.create();
		dialog.show();
		// Keeps the soft keyboard hidden while the dialog is shown.
		dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
	}
	
	@SuppressLint("SimpleDateFormat")
	private void listUpdate(String st,String et){
		String format="yyyy-MM-dd";
		List<Map<String, String>> list = new ArrayList<Map<String,String>>();
		List<String> startList = new ArrayList<String>();
		List<String> resultList = new ArrayList<String>();
		List<String> timeList = new ArrayList<String>();
		
		startList.clear();
		resultList.clear();
		timeList.clear();
		list.clear();
		SimpleAdapter adapter = new SimpleAdapter(this, list,
				R.layout.cut_circle_name, //nameListView设置样式
				new String[] { "mobile", "model",
						"num"}, //nameListView取出column名
				new int[] { R.id.ItemText1, R.id.ItemText2,
						R.id.ItemText3 }); //activity_cut_statistics里面对应控件id
		
		showList.setAdapter(adapter);
		
		try {
			java.util.Date startTime=new SimpleDateFormat(format).parse(st);
			java.util.Date endTime=new SimpleDateFormat(format).parse(et);
			
			String entry;
			
			if(getFilmData.getCutTime()!=null && getFilmData.getCutTime().size() > 0 ){
			for(int i=0;i<getFilmData.getCutTime().size();i++){
				// Each stored time is parsed with the same pattern; one malformed entry throws
				// ParseException, which ends the whole update with the list left empty.
				java.util.Date cutDate = new java.text.SimpleDateFormat(format).parse(getFilmData.getCutTime().get(i));
				
				boolean isInRange = isEffectiveDate(cutDate, startTime, endTime);
				if(isInRange){
					startList.add(getFilmData.getCutProduct().get(i));
				}
			}
			
			if(startList.size() > 0){
			// Deduplicates matches in first-seen order with a linear contains check.
			for (String tmp : startList) {
				boolean result = resultList.contains(tmp);
				if(!result){//判断当前集合中是否存在当前遍历的数据，没有则添加到另一个集合中
					resultList.add(tmp);
				}
			}
		
			int num = 0;
			// For each distinct entry, counts its occurrences in the matches by trimmed equality.
			// Example: matches [X, Y, X] give resultList [X, Y] and timeList ["2", "1"].
			for (int i = 0; i < resultList.size(); i++) {
				String distinct= resultList.get(i).trim();
				for (int j = 0; j < startList.size(); j++) {
					String other= startList.get(j).trim();
					if(distinct.equals(other)){
						num++;
					}
				}
				timeList.add(String.valueOf(num));
				num=0;
			}
			
			for(int i=0;i<resultList.size();i++){
				entry = resultList.get(i);
				// Entries are read as model<mobile>: text before the first '<' is the model, and
				// text between it and the first '>' is the mobile. Example: "M<P>" gives model M
				// and mobile P. An entry without both brackets makes substring throw
				// StringIndexOutOfBoundsException, which the ParseException catch does not handle.
				String mobile =entry.substring(entry.indexOf("<")+ 1,entry.indexOf(">"));
				String model =entry.substring(0,entry.indexOf("<"));
				
				Map<String, String> map = new HashMap<String, String>();
				map.put("mobile", mobile);
				map.put("model", model);
				map.put("num", timeList.get(i));
				list.add(map);
			}
			
			SimpleAdapter adapter1 = new SimpleAdapter(this, list,
					R.layout.cut_circle_name, //nameListView设置样式
					new String[] { "mobile", "model",
							"num"}, //nameListView取出column名
					new int[] { R.id.ItemText1, R.id.ItemText2,
							R.id.ItemText3 }); //activity_cut_statistics里面对应控件id
			// A fresh adapter over the filled list replaces the empty one set above.
			showList.setAdapter(adapter1);
			}else{
				showNoRecordError();
			}
		  }else{
			  showNoRecordError();
		  }
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
	}
	
	// Treats the range as inclusive: exact equality with either bound returns true at once,
	// otherwise the date must be strictly after the start and before the end. Dates parsed from
	// yyyy-MM-dd fall at midnight, so a record on the end day matches by equality. Example: range
	// day 1 to day 10, a record on day 10 is true and one on day 11 is false.
	public static boolean isEffectiveDate(java.util.Date nowTime, java.util.Date startTime, java.util.Date endTime) {
		boolean result = true;
        if (nowTime.getTime() == startTime.getTime()|| nowTime.getTime() == endTime.getTime()) { 
          return result;
        } 

        Calendar date = Calendar.getInstance();
        date.setTime(nowTime);

        Calendar begin = Calendar.getInstance();
        begin.setTime(startTime);

        Calendar end = Calendar.getInstance();
        end.setTime(endTime);

        if (date.after(begin) && date.before(end)) {
        	result = true;
        } else {
        	result = false;
        }
        return result;
	}
	
	private void showNoRecordError() {
		// Shown when no record exists at all or none falls in the chosen range.
		Util.ShowText(this, getString(R.string.show_state40));
	}
	
	private void showTimeError() {
		Util.ShowText(this, getString(R.string.show_state41));
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean finished = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Bundle bundle = new Bundle();
			bundle.putInt("id", 2);
			Intent intent = new Intent();
			intent.putExtras(bundle);
			intent.setClass(this, ClassifyActivity.class);
			startActivity(intent);
			finished = true;
		} else {
			finished = super.onKeyDown(keyCode, event);
		}

		return finished;
	}
	
	// Turns an ACL disconnect into a BLE_CLOSE message on Util.infoHandler, which must already be
	// set or sendMessage throws NullPointerException.
	private BroadcastReceiver stateChangeReceiver = new BroadcastReceiver() { //连接状态广播
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(BluetoothDevice.ACTION_ACL_DISCONNECTED)) {
            	Message msg = new Message();
            	msg.what = Util.BLE_CLOSE;
            	Util.infoHandler.sendMessage(msg);
            } 	
        }     
    }; 
    
    // Registered in onCreate and paired with the unregister in onDestroy; registering twice
    // without that would leak the receiver.
    private void registerBoradcastReceiver() {
    	IntentFilter disConnectedFilter = new IntentFilter(BluetoothDevice.ACTION_ACL_DISCONNECTED);
    	registerReceiver(stateChangeReceiver, disConnectedFilter);
    }
    
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	unregisterReceiver(stateChangeReceiver);
    }
}
