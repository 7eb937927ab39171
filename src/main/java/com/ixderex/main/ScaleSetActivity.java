/*
 * Calibrates the machine's X and Y scale compensation. On open it asks the connected machine for
 * its current values with GETSXY; and shows the SXY reply. From a theoretical and a measured
 * length it computes a new integer compensation and sends both axes back in one SETSXY command. A
 * test button builds a fixed HP-GL outline, applies the stored mirror, swap and centering
 * settings, writes it to file1 in app storage and passes the path on through the static
 * dataHandler. Commands go out only while Util reports a BLE or Wi-Fi link, and ok, back and the
 * hardware back key all return to ParmSet2Activity.
 */
package com.ixderex.main;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.ixderex.magiccase.R;
import com.ixderex.util.CrashHandler;
import com.ixderex.util.PLTFileHandle;
import com.ixderex.util.ParameterDataUtil;
import com.ixderex.util.ServerOrderUtil;
import com.ixderex.util.StatusBarUtil;
import com.ixderex.util.Util;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ScaleSetActivity extends Activity implements OnClickListener{

	private Button bt_test150,bt_back,bt_ok,bt_set_x_scale,bt_x_clear,
	bt_y_clear,bt_set_y_scale;
	private EditText ed_x_theory,ed_x_origin,ed_sx_origin,ed_sx_new,
	ed_y_theory,ed_y_origin,ed_sy_origin,ed_sy_new;
	
	private String appPathstr;
	private Util get;
	/**
	 * Last compensation known per axis, taken from the parsed SXY reply or from the last SETSXY
	 * this screen sent. SETSXY always carries both axes, so changing one axis resends the other
	 * from here; it stays 0 if no reply was parsed.
	 */
	private int xOringNum=0,yOringNum=0;
	/**
	 * Base factors in getScaleComp; a compensation c is counted in thousandths on top of the base,
	 * so the effective factor is base + c/1000.
	 */
	private double X_PLT_1_base = 7.13590802,Y_PLT_1_base = 6.2741132;
	private ParameterDataUtil getParam = new ParameterDataUtil();
	private PLTFileHandle getPlt = new PLTFileHandle();
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); 
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_set_scale);
		
		//设置透明状态栏  
		StatusBarUtil.setRootViewFitsSystemWindows(this, true);
		StatusBarUtil.setTranslucentStatus(this);
		
		get = new Util(this);
		File appPath = this.getFilesDir();
		appPathstr = appPath.toString();
		
		CrashHandler crashHandler = CrashHandler.getInstance();
		// Registers this activity with the crash handler; dataHandler below reacts to CRASH_ERROR
		// by opening LoginActivity and finishing this screen.
		crashHandler.init(getApplicationContext(),ScaleSetActivity.this);

		// initView must run before messageHandle and getState, because replies and clicks write
		// into the EditTexts it looks up.
		initView();
		messageHandle();
		registerBoradcastReceiver();
		
		getState();
	}
	
	private void getState(){
		Handler handler = new Handler();
		// The request is posted 50 ms later and sent once per onCreate; if no link exists at that
		// moment, the fields keep what the layout shows.
		handler.postDelayed(new Runnable(){
         @Override
         public void run() {
			if((Util.isConnectBle == true)||(Util.isConnectWifi == true)){
             //get parameter state  
             get.sendCmd("GETSXY;");
			}
         }
     }, 50);
		
	}
	
    private void initView(){
    	
    	ed_x_theory = findViewById(R.id.ed_x_theory);
    	ed_x_origin = findViewById(R.id.ed_x_origin);
    	ed_sx_origin = findViewById(R.id.ed_sx_origin);
    	ed_sx_new = findViewById(R.id.ed_sx_new);
    	
    	ed_y_theory = findViewById(R.id.ed_y_theory);
    	ed_y_origin = findViewById(R.id.ed_y_origin);
    	ed_sy_origin = findViewById(R.id.ed_sy_origin);
    	ed_sy_new = findViewById(R.id.ed_sy_new);
    	
    	bt_test150 = findViewById(R.id.bt_test150);
    	bt_back = findViewById(R.id.bt_back);
    	bt_ok = findViewById(R.id.bt_ok);
    	
    	bt_x_clear = findViewById(R.id.bt_x_clear);
    	bt_set_x_scale = findViewById(R.id.bt_set_x_scale);
    	bt_y_clear = findViewById(R.id.bt_y_clear);
    	bt_set_y_scale = findViewById(R.id.bt_set_y_scale);
    	
    	bt_test150.setOnClickListener(this);
    	bt_back.setOnClickListener(this);
    	bt_ok.setOnClickListener(this);
    	bt_x_clear.setOnClickListener(this);
    	bt_set_x_scale.setOnClickListener(this);
    	bt_y_clear.setOnClickListener(this);
    	bt_set_y_scale.setOnClickListener(this);
    }
    
    private void messageHandle(){
    	
    	// Both handlers are static fields on Util, so assigning them replaces any handler stored
    	// there before, and messages sent to them now reach this activity.
    	Util.showHandler = new Handler() {
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
 
                switch (msg.what) {
                	
				case Util.UPDATE_UI:
					String backData = (String)msg.obj;
					handleMachineData(backData);
					break;
                } 
            }
        }; 
    	
    	Util.dataHandler = new Handler() {
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
 
                switch (msg.what) {
                
				case Util.CRASH_ERROR:
					//跳转到登录页
					Intent intent = new Intent(ScaleSetActivity.this, LoginActivity.class);
					startActivity(intent);
					finish();
					break;
				
				// Runs after sendTestData has returned and the file is written; the path must
				// match the one sendTestData writes.
				case ServerOrderUtil.SEND_DATA://测试150的图形
					String filePath = appPathstr+"/file1";
					get.SendFileToMachine(filePath,ScaleSetActivity.this);
					break;
                }
            }
    	};
    }
    
    private void handleMachineData(String backData){
	
    	// Example: "SXY:12,-5;" gives xOrigin "12" (between the first ':' and ',') and yOrigin
    	// "-5" (between ',' and ';').
    	if((backData.indexOf("SXY:") != -1)&&(backData.indexOf(",") != -1)&&(backData.indexOf(";") != -1)){
    		int index1 = backData.indexOf(":");
    		int index2 = backData.indexOf(",");
    		int index3 = backData.indexOf(";");
    			
    		String xOrigin = backData.substring(index1+1,index2);
    		String yOrigin = backData.substring(index2+1,index3);
    			
    		ed_sx_origin.setText(xOrigin);
    		ed_sy_origin.setText(yOrigin);
    		// On a parse failure the text is still shown, but xOringNum and yOringNum keep their
    		// earlier values.
    		try{
    			xOringNum = Integer.parseInt(xOrigin);
    			yOringNum = Integer.parseInt(yOrigin);
    		}catch (NumberFormatException e) {
    			Util.ShowText(ScaleSetActivity.this, getString(R.string.show_state89));
			}
    	}
    }

	@Override
	public void onClick(View v) {
		
		Intent intent;
		String newCompStr;
		String syNumStr;
		String sxNumStr;
		
		switch (v.getId()) {
		case R.id.bt_test150://测试150
			
			if((Util.isConnectBle == true)||(Util.isConnectWifi == true)){
				sendTestData();
			}
			break;
			
		case R.id.bt_ok:
		case R.id.bt_back:
			intent = new Intent(ScaleSetActivity.this, ParmSet2Activity.class);
			startActivity(intent);	
			ScaleSetActivity.this.finish();
			break;
			
		case R.id.bt_x_clear://清除所有数据并重新测试
			
			if((Util.isConnectBle == true)||(Util.isConnectWifi == true)){
				// The fields are reset only when a link exists, so the screen never shows zeros
				// that were not sent.
				ed_x_theory.setText("0.00");
				ed_x_origin.setText("0.00");
				ed_sx_origin.setText("0");
				ed_sx_new.setText("0");
			
				syNumStr = String.valueOf(yOringNum);
				// Resets X to 0 while keeping Y at its last reported or sent value.
				get.sendCmd("SETSXY:0,"+syNumStr+";");
				xOringNum = 0;
			}
			break;
			
		case R.id.bt_set_x_scale:
			
			if((Util.isConnectBle == true)||(Util.isConnectWifi == true)){
				// The old compensation is read from the ed_sx_origin text, not from xOringNum;
				// that field is not updated here, so a second press starts from the same old
				// value.
				int scaleX = getScaleComp(true);
				newCompStr = String.valueOf(scaleX);
				ed_sx_new.setText(newCompStr);
				
				syNumStr = String.valueOf(yOringNum);
				get.sendCmd("SETSXY:"+newCompStr+","+syNumStr+";");
				xOringNum = scaleX;
			}
			break;
			
		case R.id.bt_y_clear:
			
			if((Util.isConnectBle == true)||(Util.isConnectWifi == true)){
				ed_y_theory.setText("0.00");
				ed_y_origin.setText("0.00");
				ed_sy_origin.setText("0");
				ed_sy_new.setText("0");
				
				sxNumStr = String.valueOf(xOringNum);
				// Resets Y to 0 while keeping X at its last reported or sent value.
				get.sendCmd("SETSXY:"+sxNumStr+",0;");
				yOringNum = 0;
			}
			break;
			
		case R.id.bt_set_y_scale:
			
			if((Util.isConnectBle == true)||(Util.isConnectWifi == true)){
				int scaleY = getScaleComp(false);
				newCompStr = String.valueOf(scaleY);
				ed_sy_new.setText(newCompStr);
				
				sxNumStr = String.valueOf(xOringNum);
				get.sendCmd("SETSXY:"+sxNumStr+","+newCompStr+";");
				yOringNum = scaleY;
			}
			break;
			
		default:
			break;
		}
	}
	/**
	 * Builds the test outline, transforms it like a real job, writes it to file1 and then posts
	 * SEND_DATA so the send happens through dataHandler.
	 */
	private void sendTestData(){
		
		Util.pltData = "";
		// HP-GL commands: IN initializes, PU moves with the pen up, and PD draws to each following
		// coordinate pair.
		String testPlt = "IN IN PU2,6000 PD3180,6000 PD3194,5994 PD3200,5980 PD3200,20 PD3194,6 PD3180,0 PD20,0 PD6,6 PD0,20 PD0,5980 PD6,5994 PD20,6000 PD174,6015 ";
		
		getPlt.ReadFiletoPoint(testPlt);
		getPlt.GetPointMinMax();
		// Shifts the points so that the smallest X and Y become the origin, using the static
		// extents read right after GetPointMinMax.
		getPlt.OffsetOrigin(PLTFileHandle.iMinX, PLTFileHandle.iMinY);
	
		if(getParam.getXmirrorState()==true)
			getPlt.DataMirror(0,1);//x镜像
		
		if(getParam.getYmirrorState()==true)
			getPlt.DataMirror(1,0);//y镜像
		
		if(getParam.getExchangeOutState()==true)
			getPlt.ExChangeXY();//xy交互
		
		// The mirrored or swapped output is read back into points, so centering or the 5 mm offset
		// works on the transformed coordinates.
		getPlt.ReadFiletoPoint(getPlt.OutputMiddlePLTData());
		
		if(getParam.getCentertShowState()==true)//居中
			getPlt.OffsetCenter(PLTFileHandle.MaxXLenght, PLTFileHandle.MaxYLenght);
		else
			getPlt.Offset5mm(PLTFileHandle.MaxYLenght);

		Util.pltData = getPlt.OutputNowPLTData();
		
		String filePath = appPathstr+"/file1";
		
		File fs = new File(filePath);
		// Deletes any earlier file1 so that a fresh file is written.
		if (fs.exists())
			fs.delete();
		
		FileOutputStream os;
		try{
			os = new FileOutputStream(fs);
			os.write(Util.pltData.getBytes());
			os.close();
			
			// The message is posted only after the write succeeds; on an exception only a stack
			// trace is printed and nothing is sent.
			Message endRecv = new Message();
			endRecv.what = ServerOrderUtil.SEND_DATA;
			Util.dataHandler.sendMessage(endRecv);
		
		} catch (FileNotFoundException e1) {
				e1.printStackTrace();
		} catch (IOException e) {
				e.printStackTrace();
		}
	}
	
	/**
	 * Returns the new compensation for one axis from the theory, measured and old-compensation
	 * fields. It returns 0 when either length is 0 or when a field does not parse, and in the
	 * second case it also shows a toast.
	 */
	private int getScaleComp(boolean isGetXComp){
		
		int comp=0;
		String xTheory,xReal,xOldComp;
		String yTheory,yOldComp,yReal;
		if(isGetXComp){
			xTheory = ed_x_theory.getText().toString().trim();
			xReal = ed_x_origin.getText().toString().trim();
			xOldComp = ed_sx_origin.getText().toString().trim();
			
			try{
				float m_XTheory= Float.parseFloat(xTheory);
				float m_XReal= Float.parseFloat(xReal);
				int m_XOldComp= Integer.parseInt(xOldComp);
				
				// Example: theory 100, real 99, old 0 gives round((100*7.13590802/99 -
				// 7.13590802)*1000) = round(72.08) = 72. With theory 100, real 100 and old 72, the
				// result stays 72.
				if((m_XReal!=0)&&(m_XTheory!=0))
					comp = (int) Math.round(((m_XTheory*(X_PLT_1_base+m_XOldComp/1000.0))/m_XReal-X_PLT_1_base)*1000);
				else
					comp = 0;
				
			}catch (NumberFormatException e) {
				Util.ShowText(ScaleSetActivity.this, getString(R.string.show_state89));
			}
			
		}else{
			yTheory = ed_y_theory.getText().toString().trim();
			yOldComp= ed_sy_origin.getText().toString().trim();
			yReal= ed_y_origin.getText().toString().trim();
			try{
				float m_YTheory=Float.parseFloat(yTheory);
				float m_YReal=Float.parseFloat(yReal);
				int m_YOldComp=Integer.parseInt(yOldComp);
				
				// Same formula as X, using the Y base; the fields are read in a different order,
				// but the roles are the same.
				if((m_YReal!=0)&&(m_YTheory!=0))
					comp = (int) Math.round((m_YTheory*(Y_PLT_1_base+m_YOldComp/1000.0)/m_YReal-Y_PLT_1_base)*1000);
				else
					comp = 0;

			}catch (NumberFormatException e) {
				Util.ShowText(ScaleSetActivity.this, getString(R.string.show_state89));
			}
		}
		return comp;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		Intent intent;

		// Returning true consumes the back key, so the default finish without opening
		// ParmSet2Activity never runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) { //屏蔽物理返回按键
			
			intent = new Intent(ScaleSetActivity.this, ParmSet2Activity.class);
			startActivity(intent);	
			ScaleSetActivity.this.finish();
			
			return true;
			
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
	
	//注册BoradcastReceiver
	private void registerBoradcastReceiver(){
		
        IntentFilter disConnectedFilter = new IntentFilter(BluetoothDevice.ACTION_ACL_DISCONNECTED);  
        registerReceiver(stateChangeReceiver, disConnectedFilter); 
    	
	}
	
	 private BroadcastReceiver stateChangeReceiver = new BroadcastReceiver() {  
		 @Override  
		 public void onReceive(Context context, Intent intent) {  
			 String action = intent.getAction();  
			 // Only an ACL disconnect of the device stored in Util.device is forwarded; other
			 // devices, or a null Util.device, are ignored.
			 if (action.equals(BluetoothDevice.ACTION_ACL_DISCONNECTED) && Util.device != null
					 && Util.device.equals(intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE))) {
				 //断开连接
				 Message msg = new Message();
				 // A Bluetooth ACL disconnect of the cutter is forwarded as message 22 to Util.infoHandler.
				 msg.what = Util.BLE_CLOSE;
				 Util.infoHandler.sendMessage(msg);
			 } 		
		 }  
	 };  
	 
	 @Override
	 protected void onDestroy() {
		 super.onDestroy();
		 // Pairs with the registration made in onCreate through registerBoradcastReceiver.
		 unregisterReceiver(stateChangeReceiver);//注销广播接收者	
	 }
}
