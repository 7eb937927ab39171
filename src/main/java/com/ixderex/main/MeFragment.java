/*
 * Builds the account tab: it shows the user name, a total count and a usable count, lists seven
 * menu rows, and installs the shared Util.dataHandler, which handles the server replies and the
 * internal step messages below. Its main job is an incremental gallery update that runs as a chain
 * of messages. The brand-list reply finds brands not yet stored, and the page-count reply maps
 * model groups to page counts. Each new brand is then fetched page by page, its models are sorted
 * into categories, and the brand is appended to each matching category list. The fields pageNum,
 * getPageNum, getBrandNum and the add counters carry the chain's progress between messages,
 * alongside static lists in Util, so a run starts from showUpdateGalleryDialog, which resets them.
 * Other rows restore default settings, log out or clear the image cache, each after a confirmation
 * dialog.
 */
package com.ixderex.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixderex.magiccase.R;
import com.ixderex.util.FilmDataTypeUtil;
import com.ixderex.util.GlideCacheUtil;
import com.ixderex.util.MyDialog;
import com.ixderex.util.ParameterDataUtil;
import com.ixderex.util.ServerDataUtil;
import com.ixderex.util.ServerOrderUtil;
import com.ixderex.util.Util;
import com.ixderex.view.MyOneLineView;
import com.ixderex.view.ProDialogView;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * InflateParams covers the inflates with a null parent below. HandlerLeak covers the anonymous
 * Handler that messageHandle stores in a static field, where it keeps a reference to this
 * fragment.
 */
@SuppressLint({ "InflateParams", "HandlerLeak" }) 
public class MeFragment extends Fragment implements MyOneLineView.OnRootClickListener
{
    private Context mContext;
	private View mView;
	private Button  outLog;
    // One progress dialog is shared by the update, restore and cache-clear flows. Several steps
    // finish their flow only if it is still showing.
    private ProDialogView proDialog = new ProDialogView();
    // Set when an update run is started and cleared once the brand reply is parsed. While it is
    // true, error, crash and timeout messages set Util.isFirstInit to true.
    private boolean isInitData = false;
    private ServerOrderUtil getOrder = new ServerOrderUtil();
    // Page count of the brand being fetched, copied from Util.listAllPageNum. It stays 0 until a
    // matching model group is found.
    private int pageNum = 0;
	// Next page to request for the current brand, counted from 1. GetPageHandle raises it until it
	// reaches pageNum.
	private int getPageNum = 1;
	// Index into Util.newAddListBrandName and its three parallel lists for the brand currently
	// being fetched.
	private int getBrandNum = 0;
	// Total category additions in the current run. When it is 0 at the end, nothing is saved and
	// the no-update text is shown. The per-category counters below feed the summary toast.
	private int addNum = 0;
	private int addIpadNum = 0;
	private int addCarNum = 0;
	private int addPhoneNum = 0;
	private int addCameraNum = 0;
	private int addOtherNum = 0;
	private int addWatchNum = 0;
	private int addPosNum = 0;
	private int addPspNum = 0;
	private int addEcigaretteNum = 0;
	private int addComputerNum = 0;	
	private int addSoundNum = 0;
	private int addEarphoneNum = 0;
    private GlideCacheUtil glideUtil = new GlideCacheUtil();
	private ServerDataUtil getData = new ServerDataUtil();
	private ParameterDataUtil getParam = new ParameterDataUtil();
	private Util get;
	private FilmDataTypeUtil getFilmData = new FilmDataTypeUtil();
	private ServerDataUtil getServerData = new ServerDataUtil();
	// Internal files directory of the app, used as the base path for saving, reading and deleting
	// the stored gallery data.
	private String appPathstr;
	private LinearLayout llRoot;
	private TextView tv_account;
	private TextView tv_all_num;
	private TextView tv_usable;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflated without a parent, so the fragment container applies the layout when the
        // returned view is attached.
        mView = inflater.inflate(R.layout.tab_me, null);
        mContext =getActivity();
        get = new Util(getActivity());

        File appPath = getActivity().getFilesDir();
        appPathstr = appPath.toString();
        initView();
        // Installs the handler before the total-count request below is sent, so its GET_ALL_NUM
        // reply is handled by this fragment.
        messageHandle();
        // The total is fetched only while the cached value is still "0". Otherwise the value
        // already shown by initView is kept. Util.nowTotalData must not be null here.
        if (Util.nowTotalData.equals("0"))
        {
        	getOrder.getAllNum("http://vendor.example/app/mokasi/num.txt");
		}
        return mView;
    }

    private void initView()
    {
        outLog = (Button) mView.findViewById(R.id.bt_out_login);
        tv_account = (TextView)mView.findViewById(R.id.tv_account);
        tv_usable = (TextView)mView.findViewById(R.id.tv_usable);
        tv_all_num = (TextView)mView.findViewById(R.id.tv_all_num);
        tv_account.setText(getString(R.string.account) + getParam.getUser());
        tv_all_num.setText(getString(R.string.total_data) + Util.nowTotalData);
        // Only the suffix after the usable count changes with getUseVersionState; the prefix and
        // count are the same in both branches.
        if (getParam.getUseVersionState()) {
        	tv_usable.setText(getString(R.string.usable) + Util.nowUsable + getString(R.string.show_state46));
		}else {
			tv_usable.setText(getString(R.string.usable) + Util.nowUsable + getString(R.string.show_state45));
		}
        
        llRoot = (LinearLayout)mView.findViewById(R.id.ll_root);
        // The second argument of setOnRootClickListener is the row number that onRootClick reads
        // back from the view tag. Rows 1 to 7 here must match its cases.
        llRoot.addView(new MyOneLineView(getActivity()).initMine(R.drawable.id_recharge, getString(R.string.product_recharge), "", true).setOnRootClickListener(this,1));
        llRoot.addView(new MyOneLineView(getActivity()).initMine(R.drawable.id_statistics, getString(R.string.cut_statistics), "", true).setOnRootClickListener(this,2));
        // The cache size is computed once, when the view is built, so it is not refreshed after
        // the cache is cleared.
        llRoot.addView(new MyOneLineView(getActivity()).initMine(R.drawable.id_update, getString(R.string.clear_cache), glideUtil.getCacheSize(mContext), true).setOnRootClickListener(this,3));
        llRoot.addView(new MyOneLineView(getActivity()).initMine(R.drawable.id_update, getString(R.string.update_gallery), "", true).setOnRootClickListener(this,4));
        llRoot.addView(new MyOneLineView(getActivity()).initMine(R.drawable.id_pass, getString(R.string.change_pass), "", true).setOnRootClickListener(this,5));
        llRoot.addView(new MyOneLineView(getActivity()).initMine(R.drawable.id_default, getString(R.string.restore_default), "", true).setOnRootClickListener(this,6));
        llRoot.addView(new MyOneLineView(getActivity()).initMine(R.drawable.id_about, getString(R.string.about), "", true).setOnRootClickListener(this,7));
        
        // Logging out goes through a confirmation dialog rather than acting on the first tap.
        outLog.setOnClickListener(new OnClickListener () {

            @Override
            public void onClick(View v) {
    			showOutAccountDialog(getActivity());
            }
        });
    }

    private void messageHandle()
    {
        // Replaces the static handler shared through Util, so messages posted there reach the
        // fragment that installed it last. The default Handler constructor binds to the looper of
        // the calling thread, which here is the main thread, so every case runs on the UI thread.
        Util.dataHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // Server error text goes to Util.errorHandle. If an update run was started and
                    // its brand reply has not yet been parsed, isFirstInit is set again.
                    case ServerOrderUtil.ERROR_CODE:
                    {
                        String backData = (String) msg.obj;
                        Log.e("class", "backData--->" + backData);
                        Util.errorHandle(backData,getActivity());
                        if (isInitData)
                            Util.isFirstInit = true;
                    }
                    break;
                    // Sends the user to the login screen and closes the host activity.
                    case Util.CRASH_ERROR:
                    {
                    	 
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                        getActivity().finish();
                        if (isInitData)
                            Util.isFirstInit = true;
                    }
                    break;
                    case ServerOrderUtil.GET_ALL_NUM:
                    {
	                    String backData = (String) msg.obj;
	                    Log.i("GET_ALL_NUM", "backData--->" + backData);
	                    // A null reply is ignored and the label keeps its old value.
	                    if(backData!=null){
	                    	handleGetAllNum(backData);
	                    }
	                   
	                }
		            break;
                    case ServerOrderUtil.GET_DATA:
                    {
                        // The parse step is chosen by the static ServerOrderUtil.REC_STATE at the
                        // moment the message is handled, not by a field of the message, so
                        // REC_STATE must still describe the reply being delivered.
                        switch (ServerOrderUtil.REC_STATE) {
                            // Update step 1: the brand list. Parsing it may send the page-count
                            // request.
                            case ServerOrderUtil.GET_BRAND:
                            {
                                String backData = (String) msg.obj;
                                Log.i("update", "getData--->" + backData);
                                getBrandHandle(backData);
                                isInitData = false;
                            }
                            break;
                           
                            // Update step 2: the table of model groups and their page counts.
                            // Parsing it sends 6001.
                            case ServerOrderUtil.GET_ALL_PAGE:
                            {
                                if (!Util.isGetAllPage)
                                {
                                    Util.isGetAllPage = true;//是否获取到所有型号数量
                                }
                                
                                String backData = (String) msg.obj;
                                Log.i("parm", "getData--->" + backData);
                                getAllPageHandle(backData);
                            }
                            break;
                          
                            // Update step 3: one page of models for the brand at getBrandNum.
                            case ServerOrderUtil.GET_PAGE://获具体型号名称
                            {
                                String backData = (String) msg.obj;
                                Log.i("parm", "GET_PAGE getData--->" + backData);
                                GetPageHandle(backData);
                            }
                            break;
                         
                        }
                        break;
                    }
                    case 6001:// 获取当前品牌全部型号
                    {
                        // Starts the first brand (index getBrandNum, which is 0 after a reset).
                        // Its name is looked up in listAllPageName to get its page count, then
                        // page 1 is requested. A brand absent from that list is skipped with 6002,
                        // as is a later one in 6002 itself. An empty new-brand list closes the progress
                        // dialog and shows the no-update text; a null list does nothing.
                        if (Util.newAddListBrandName != null){
                            if (Util.newAddListBrandName.size() > 0) {
                                // Each entry of listAllPageName equal to the brand name sends a
                                // page request. If a name appears twice, two requests go out and
                                // pageNum ends with the later count.
                                for (int i = 0; i < Util.listAllPageName.size(); i++){
                                    if (Util.newAddListBrandName.get(getBrandNum).equals(Util.listAllPageName.get(i))){
                                        pageNum = Util.listAllPageNum.get(i);
                                        getOrder.getModelPage(Util.newAddListBrandName.get(getBrandNum),getParam.getUser(),getParam.getToken(), String.valueOf(getPageNum));
                                    }
                                }
                                if (!Util.listAllPageName.contains(Util.newAddListBrandName.get(getBrandNum))){
                                    Util.dataHandler.sendEmptyMessage(6002);
                                }
                            }else {//没有更新
                                if (proDialog != null && proDialog.isShowing()){
                                    proDialog.cancel();
                                }
                                Util.ShowText(getActivity(), getString(R.string.show_state92));
                            }
                        }
                    }
                    break;
                    // Moves to the next new brand, or ends the run after the last one. The page
                    // counters reset first so the next brand starts at page 1.
                    case 6002:
                    {
                        pageNum = 0;
                        getPageNum = 1;
                        // The run ends when getBrandNum is the last index. For example, with three
                        // new brands the indexes are 0, 1 and 2, and a 6002 handled while
                        // getBrandNum is 2 takes the else branch.
                        if (getBrandNum != Util.newAddListBrandName.size() -1){
                            getBrandNum++;
                            // Same lookup as in 6001. A brand with no entry in the page table
                            // posts 6002 again, so brands with no entry are skipped one message at
                            // a time.
                            for (int i = 0; i < Util.listAllPageName.size(); i++){
                                if (Util.newAddListBrandName.get(getBrandNum).equals(Util.listAllPageName.get(i))){
                                    pageNum = Util.listAllPageNum.get(i);
                                    getOrder.getModelPage(Util.newAddListBrandName.get(getBrandNum), getParam.getUser(), getParam.getToken(), String.valueOf(getPageNum));
                                }
                            }
                            if (!Util.listAllPageName.contains(Util.newAddListBrandName.get(getBrandNum))){
                                Util.dataHandler.sendEmptyMessage(6002);
                            }
                        }else {//已更新完成
                            if (proDialog != null && proDialog.isShowing()){
                                proDialog.cancel();
                            }
                            // addNum is 0 when every new brand was already in each category it
                            // matched, or when no page matched anything. Nothing is saved in that
                            // case.
                            if (addNum == 0){
                                Util.ShowText(getActivity(), getString(R.string.show_state92));
                            }else {
                                // The category lists are saved once, at the end of the run, before
                                // the summary is built.
                                getData.saveAllDatatoFile(appPathstr);
                                String str = "";
                                str = str + getString(R.string.show_state104);
                                str = str + "\r\n";
                                // One line per category with a count above 0, in a fixed order
                                // starting with phone. For example, addPhoneNum 2 and addWatchNum
                                // 1 give the header line, then "phone:2", then "watch:1", using
                                // the localized labels.
                                if (addPhoneNum > 0){
                                    str = str + getString(R.string.phone) + ":" + String.valueOf(addPhoneNum);
                                    str = str + "\r\n";
                                }
                                if (addIpadNum > 0){
                                    str = str + getString(R.string.ipad) + ":" + String.valueOf(addIpadNum);
                                    str = str + "\r\n";
                                }
                                if (addCameraNum > 0){
                                    str = str + getString(R.string.camera) + ":" + String.valueOf(addCameraNum);
                                    str = str + "\r\n";
                                }
                                if (addWatchNum > 0){
                                    str = str + getString(R.string.watch) + ":" + String.valueOf(addWatchNum);
                                    str = str + "\r\n";
                                }
                                if (addCarNum > 0){
                                    str = str + getString(R.string.car) + ":" + String.valueOf(addCarNum);
                                    str = str + "\r\n";
                                }
                                if (addOtherNum > 0){
                                    str = str + getString(R.string.other) + ":" + String.valueOf(addOtherNum);
                                    str = str + "\r\n";
                                }
                                if (addPosNum > 0){
                                    str = str + getString(R.string.pos) + ":" + String.valueOf(addPosNum);
                                    str = str + "\r\n";
                                }
                                if (addPspNum > 0){
                                    str = str + getString(R.string.psp) + ":" + String.valueOf(addPspNum);
                                    str = str + "\r\n";
                                }
                                if (addEarphoneNum > 0){
                                    str = str + getString(R.string.earphone) + ":" + String.valueOf(addEarphoneNum);
                                    str = str + "\r\n";
                                }
                                if (addSoundNum > 0){
                                    str = str + getString(R.string.sound) + ":" + String.valueOf(addSoundNum);
                                    str = str + "\r\n";
                                }
                                if (addComputerNum > 0){
                                    str = str + getString(R.string.computer) + ":" + String.valueOf(addComputerNum);
                                    str = str + "\r\n";
                                }
                                if (addEcigaretteNum > 0){
                                    str = str + getString(R.string.e_cigarette) + ":" + String.valueOf(addEcigaretteNum);
                                    str = str + "\r\n";
                                }
                                // The summary uses a long toast centred vertically so the
                                // multi-line text fits.
                                Toast toast = Toast.makeText(getActivity(), str, Toast.LENGTH_LONG);
                                toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                                toast.show();
                            }
                        }
                    }
                    break;
                    // A timeout closes the progress dialog, which stops any running flow, and
                    // switches the server type for later requests.
                    case ServerOrderUtil.SOCKET_TIME_OUT:
                    {
                        if(proDialog!=null&&proDialog.isShowing()){
                        	proDialog.cancel();
                        }
                        // toggle between server types 0 and 1
                        switch (getParam.getTypeNewServer()) {
                            case 0:
                                getParam.setTypeNewServer(1);
                                Util.SetSharedPreferences(getActivity(), "type_new_server", "1");
                                break;
                            case 1:
                                getParam.setTypeNewServer(0);
                                Util.SetSharedPreferences(getActivity(), "type_new_server", "0");
                                break;
                        }
                        Util.ShowText(getActivity(), getString(R.string.show_state49));
                        if (isInitData)
                            Util.isFirstInit = true;
                    }
                    break;
                    // Posted by the clear-cache confirmation. The clearing runs on a background
                    // thread so the progress dialog can be drawn while it works.
                    case 6003:
                            proDialog.init(getActivity(), getString(R.string.clear_cache) + "...", true);
                            proDialog.start();
							new Thread() {
								public void run() {
									glideUtil.clearImageAllCache(getActivity());
									try {
										// Keeps the progress dialog up for at least one second
										// after clearing.
										Thread.sleep(1000);
									} catch (InterruptedException e) {
										e.printStackTrace();
									}
                                    // The classify screen opens with id 2 only if the dialog is
                                    // still showing. If it was dismissed meanwhile, the cache is
                                    // still cleared but no screen opens.
                                    if(proDialog!=null&&proDialog.isShowing()){
                                        proDialog.cancel();
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("id", 2);
                                        Intent intent = new Intent();
                                        intent.putExtras(bundle);
                                        intent.setClass(mContext, ClassifyActivity.class);
                                        startActivity(intent);
                                    }
								};
							}.start();

                    break;
                }
            }
        };
    }

	@Override
	public void onRootClick(View view) {
		// The tag is the row number given in initView. A view without an Integer tag would fail
		// this cast.
		int position = (Integer) view.getTag();
        switch (position) {
		 // Rows 1, 2, 5 and 7 open another screen and finish the host activity. Rows 3, 4 and 6
		 // only open a confirmation dialog. The intent declared in case 1 is reused by the later
		 // cases because a switch body is one scope.
		 case 1:
         
             Intent intent = new Intent(getActivity(), RechargeAccountActivity.class);
             startActivity(intent);
             getActivity().finish();
             break;
		 case 2:
			 intent = new Intent(getActivity(), CutStatisticsActivity.class);
	         startActivity(intent);
	         getActivity().finish();
			break;
		case 3:
			showCleanCacheDialog(getActivity());
			break;
		case 4:
			showUpdateGalleryDialog(getActivity());
			break;
		case 5:
			intent = new Intent(getActivity(), ChangePassActivity.class);
            startActivity(intent);
            getActivity().finish();
			break;
		case 6:
			showDefaultDialog(getActivity());
			break;
		case 7:
			 intent = new Intent(getActivity(), AboutActivity.class);
	         startActivity(intent);
	         getActivity().finish();
			break;
		}
	}
	// Asks before restoring defaults. The negative button carries out the restore, and the
	// positive button only closes the dialog.
	private void showDefaultDialog(Activity mActivity) {

        final View pw = mActivity.getLayoutInflater().inflate(
                R.layout.dialog_conn_ble, null);
        TextView message = (TextView) pw.findViewById(R.id.message);
        message.setText(getString(R.string.show_state38));

        final MyDialog mMyDialog = new MyDialog(mActivity,
                0, 0, pw, R.style.DialogTheme);

        mMyDialog.setCancelable(true);
        mMyDialog.show();

        Button positiveButton = (Button) mMyDialog.findViewById(R.id.positiveButton);
        positiveButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                mMyDialog.dismiss();
            }
        });

        Button negativeButton = (Button) mMyDialog.findViewById(R.id.negativeButton);
        negativeButton.setOnClickListener(new OnClickListener() {

            @SuppressLint("CommitPrefEdits") @Override
            public void onClick(View v) {
                mMyDialog.dismiss();
                // The progress dialog is started before the reset, and the paths below end the
                // flow only while it is still showing.
                proDialog.init(getActivity(), getString(R.string.restore_default) + "...", true);
                proDialog.start();
                getParam.setBackDistance("0");
                getParam.setCsNum(0.0);
                getParam.setAgNum(0.0);
                getParam.setRotateNum(0.0);
    			// Clears the in-memory brand list, deletes the stored "allBrand" file, and then
    			// loads the list again from that same name.
    			getFilmData.getAllBrandName().clear();
    			Util.deleteFile(appPathstr,"allBrand");
    			getFilmData.setAllBrandName(getData.readBrandDataToList(appPathstr,"allBrand"));

    			// Each stored setting below is written back as "0".
    			Util.SetSharedPreferences(mContext, "cut_center", "0");
    			Util.SetSharedPreferences(mContext, "sort", "0");
                Util.SetSharedPreferences(mContext, "rotate", "0");
                Util.SetSharedPreferences(mContext, "xmirror", "0");
    			Util.SetSharedPreferences(mContext, "ymirror", "0");
                Util.SetSharedPreferences(mContext, "openled", "0");
                Util.SetSharedPreferences(mContext, "agNum", "0");
                Util.SetSharedPreferences(mContext, "csNum", "0");
                Util.SetSharedPreferences(mContext, "rotateNum", "0");
                Util.SetSharedPreferences(mContext, "a_force", "0");
                Util.SetSharedPreferences(mContext, "b_force", "0");
                Util.SetSharedPreferences(mContext, "c_force", "0");
                // With a Bluetooth or Wi-Fi link, the home-distance command is sent right away,
                // built from getBackDistance after it was set to "0". Two more fixed commands
                // follow on a background thread.
                if (Util.isConnectBle || Util.isConnectWifi) {
                    String sendData = "HOMEDIST:" + getParam.getBackDistance() + ";";
                    get.sendCmd(sendData);
                    new Thread()
                    {
                        public void run()
                        {
                            try {
                                // The pauses of 500 ms and then 1200 ms space the commands apart,
                                // so the login screen opens only after the last one is sent.
                                Thread.sleep(500);
                                String sendData =  "THCF300;";
                                get.sendCmd(sendData);
                                Thread.sleep(1200);
                                sendData = "THCV50;";
                                get.sendCmd(sendData);
                                if (proDialog != null && proDialog.isShowing())
                                {
                                    proDialog.cancel();
                                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                                    startActivity(intent);
                                    getActivity().finish();
                                }
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }

                        }
                    }.start();
                }else {
                    // Without a device link, no commands are sent and the flow goes straight to
                    // the login screen.
                    if (proDialog != null && proDialog.isShowing())
                    {
                        proDialog.cancel();
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                        getActivity().finish();
                    }
                }
            }
        });
    }
	
	// Asks before logging out. The negative button carries out the logout.
	private void showOutAccountDialog(Activity mActivity) {

        final View pw = mActivity.getLayoutInflater().inflate(
                R.layout.dialog_conn_ble, null);
        TextView message = (TextView) pw.findViewById(R.id.message);
        message.setText(getString(R.string.show_state37));

        final MyDialog mMyDialog = new MyDialog(mActivity,
                0, 0, pw, R.style.DialogTheme);

        mMyDialog.setCancelable(true);
        mMyDialog.show();

        Button positiveButton = (Button) mMyDialog.findViewById(R.id.positiveButton);
        positiveButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                mMyDialog.dismiss();
            }
        });

        Button negativeButton = (Button) mMyDialog.findViewById(R.id.negativeButton);
        negativeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mMyDialog.dismiss();
                // Clears the in-memory login flags, writes "1" to isAutoLogin and "0" to both
                // tokens, then returns to the login screen.
                Util.isGetAccoutSucc = false;
                Util.SEND_SUCCESS =false;
    			Util.SetSharedPreferences(getActivity(), "isAutoLogin", "1");
    	        Util.SetSharedPreferences(mContext, "token", "0");
                Util.SetSharedPreferences(mContext, "ytoken", "0");
    	        
                Intent goLogin = new Intent(getActivity(), LoginActivity.class);
                startActivity(goLogin);
                getActivity().finish();
            }
        });
    }
    
	// Asks before starting an incremental gallery update. The negative button starts it.
	private void showUpdateGalleryDialog(Activity mActivity) {

        final View pw = mActivity.getLayoutInflater().inflate(
                R.layout.dialog_conn_ble, null);
        TextView message = (TextView) pw.findViewById(R.id.message);
        message.setText(getString(R.string.show_state91));

        final MyDialog mMyDialog = new MyDialog(mActivity,
                0, 0, pw, R.style.DialogTheme);
        mMyDialog.setCancelable(true);
        mMyDialog.show();

        Button positiveButton = (Button) mMyDialog.findViewById(R.id.positiveButton);
        positiveButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                mMyDialog.dismiss();
            }
        });

        Button negativeButton = (Button) mMyDialog.findViewById(R.id.negativeButton);
        negativeButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                mMyDialog.dismiss();
                // Every progress counter is reset so a repeated run starts at the first new brand
                // and counts additions from zero. Otherwise the 6002 end check and the summary
                // toast would use the values left by the previous run.
                pageNum = 0;
				getPageNum = 1;
				getBrandNum = 0;
				addNum = 0;
				addIpadNum = 0;
				addCarNum = 0;
				addPhoneNum = 0;
				addCameraNum = 0;
				addOtherNum = 0;
				addWatchNum = 0;
				addPspNum = 0;
				addPosNum = 0;
				addComputerNum = 0;
				addSoundNum = 0;
				addEarphoneNum = 0;
				addEcigaretteNum = 0;
                proDialog.init(getActivity(), getString(R.string.show_state36) + "...", true);
                proDialog.start();
            	// Sends the brand-list request that starts the chain. isInitData is set right
            	// after the send; the reply cannot be handled before this click handler returns,
            	// because both run on the main looper.
            	getOrder.getBrand(getParam.getUser(),getParam.getToken());
    			isInitData = true;
            }
        });
    }
	
	// Asks before clearing the image cache. The negative button confirms.
	private void showCleanCacheDialog(Activity mActivity) {

        final View pw = mActivity.getLayoutInflater().inflate(
                R.layout.dialog_conn_ble, null);
        TextView message = (TextView) pw.findViewById(R.id.message);
        message.setText(getString(R.string.show_state39));

        final MyDialog mMyDialog = new MyDialog(mActivity,
                0, 0, pw, R.style.DialogTheme);
        mMyDialog.setCancelable(true);
        mMyDialog.show();

        Button positiveButton = (Button) mMyDialog.findViewById(R.id.positiveButton);
        positiveButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                mMyDialog.dismiss();
            }
        });

        Button negativeButton = (Button) mMyDialog.findViewById(R.id.negativeButton);
        negativeButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                mMyDialog.dismiss();
                // Clearing is not done here. Message 6003 runs it through the shared handler.
                Message msg = new Message();
                msg.what = 6003;
                Util.dataHandler.sendMessage(msg);
            }
        });
    }
    // Parses the brand list, rebuilds Util.ListBrandName, ListShowName and ListFileName, and
    // queues the brands that are not yet stored. Then it requests the page-count table or reports
    // that there is nothing new.
    private void getBrandHandle(String backData)
    {
    	String url = "http://vendor.example/applogo/";
		try {
			JSONObject jsonObject = new JSONObject(backData);
			// The loop count comes from "num", not from the array length. If "num" is larger than
			// the array, getString throws, the catch below logs it, and the lists keep the brands
			// parsed so far.
			int num = jsonObject.getInt("num");
			JSONArray returns = jsonObject.getJSONArray("return");
			Util.ListBrandName.clear();
			Util.ListShowName.clear();
			Util.ListFileName.clear();
			for (int i = 0; i < num; i++) {
				// Each array element is itself JSON text. Its "Brand" field is a further JSON
				// string that holds "name" and "file".
				String mobile = returns.getString(i);
				
				String Brand = new JSONObject(mobile).getString("Brand");
				JSONObject jsonObject1 = new JSONObject(Brand);
				String brandName = jsonObject1.getString("name");
				Util.ListBrandName.add(brandName);// 品牌名
				Util.ListShowName.add(brandName);// 品牌显示名
				
				String fileName = jsonObject1.getString("file");
				// Icon names ending in ".jpg" are switched to ".png". For example, "x.jpg" becomes
				// "x.png". Other names are kept as they are.
				if (fileName.indexOf(".jpg") != -1) {
					fileName = fileName.replace(".jpg", ".png");
				}
				Util.ListFileName.add(fileName);//图标名
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (NumberFormatException e1) {
			e1.printStackTrace();
		}
		Log.e("me allBrandList", "" + getFilmData.getAllBrandName().size());
		Log.e("me getBrandList", "" + Util.ListBrandName.size());
		// New brands are searched for only when the server lists more brands than are stored. For
		// example, 40 stored and 42 received scans all 42 with isNameInAll; 40 received shows the
		// no-update text.
		if (Util.ListBrandName.size() > getFilmData.getAllBrandName().size()){
			if (Util.ListBrandName.size() > 0){
				Util.newAddListURL.clear();
				Util.newAddListBrandName.clear();
				Util.newAddListShowName.clear();
				Util.newAddListShowNameC.clear();

					for (int i = 0; i < Util.ListBrandName.size(); i++) {
						// Brands for which isNameInAll returns false are queued as new. The
						// four newAddList* lists are filled together so they stay index-aligned,
						// and they are read later by getBrandNum.
						if (!getData.isNameInAll(Util.ListBrandName.get(i))){
							
								Log.e("newAddListBrandName", Util.ListBrandName.get(i));
								Util.newAddListURL.add(url + Util.ListFileName.get(i));
								Util.newAddListBrandName.add(Util.ListBrandName.get(i));
								// Names with a CJK character and a space are split at the first
								// space. For example, "苹果 Apple" gives the display name "Apple"
								// and the Chinese name "苹果". Any other name is used whole for
								// both.
								if (isChinese(Util.ListShowName.get(i))) {
									if (Util.ListShowName.get(i).indexOf(" ") != -1) {
										String showName = Util.ListShowName.get(i).substring(Util.ListShowName.get(i).indexOf(" ") + 1, Util.ListShowName.get(i).length());
										Util.newAddListShowName.add(showName);
										showName = Util.ListShowName.get(i).substring(0, Util.ListShowName.get(i).indexOf(" "));
										Util.newAddListShowNameC.add(showName);
									}else {
										Util.newAddListShowName.add(Util.ListShowName.get(i));
										Util.newAddListShowNameC.add(Util.ListShowName.get(i));
									}
								}else {
									Util.newAddListShowName.add(Util.ListShowName.get(i));
									Util.newAddListShowNameC.add(Util.ListShowName.get(i));
								}
							
						}
					}
					// The page table is requested even when no brand was queued. In that case 6001
					// finds an empty list and shows the no-update text.
					getOrder.getAllPage(getParam.getUser(),getParam.getToken());
			}
		}else {//没有更新
			if (proDialog != null && proDialog.isShowing()) {
                proDialog.cancel();
            }
			Util.ShowText(getActivity(), getString(R.string.show_state92));
		}
		
        // Runs after every brand reply, including one whose parsing failed.
        Util.isFirstInit = false;

    }
    // Rebuilds listAllPageName and listAllPageNum as parallel lists of model group and page count,
    // then starts the per-brand download with 6001. Both lists are cleared first. On a parse error
    // 6001 is not sent, the progress dialog stays up and the table counts as not fetched.
    private void getAllPageHandle(String backData)
    {
    	 Util.listAllPageNum.clear();
	     Util.listAllPageName.clear();
	        try {
	            JSONObject jsonObject = new JSONObject(backData);
	            // The loop count comes from "modelnum". A count of 0 or less leaves both tables
	            // empty, but 6001 is still sent. Each entry pairs a "model" name with its "page"
	            // count.
	            int num = jsonObject.getInt("modelnum");
	            JSONArray returns = jsonObject.getJSONArray("data");
	            if (num > 0)
	            {
	                for (int i = 0; i < num; i++)
	                {
	                    String mobile = returns.getString(i);
	                    JSONObject jsonObject1 = new JSONObject(mobile);
	                    String brandName = jsonObject1.getString("model");
	                    int page = jsonObject1.getInt("page");
	                    Util.listAllPageNum.add(page);
	                    Util.listAllPageName.add(brandName);
	                }
	            }
	            Message msg = new Message();
	            msg.what = 6001;
	            Util.dataHandler.sendMessage(msg);

	        } catch (JSONException e) {
	            e.printStackTrace();
	            Util.isGetAllPage = false;
	        } catch (NumberFormatException e1) {
	            e1.printStackTrace();
	            Util.isGetAllPage = false;
	        }
    }
    // Parses one page of models for the current brand and sets a flag for each category matched by
    // any model on the page. It adds the brand to each flagged category, then requests the next
    // page or posts 6002.
    @SuppressLint("DefaultLocale")
    private void GetPageHandle(String backData)
	{
		boolean isPhone = false;
		boolean isIpad = false;
		boolean isWatch = false;
		boolean isCar = false;
		boolean isCamera = false;
		boolean isOther = false;
		boolean isPos = false;
		boolean isPsp = false;
		boolean isEcigarette = false;
		boolean isComputer = false;
		boolean isSound = false;
		boolean isEarphone = false;
		try {
			JSONObject jsonObject = new JSONObject(backData);
			int backNum = jsonObject.getInt("num");
			JSONArray returns = jsonObject.getJSONArray("data");
			// The loop count comes from "num". A mismatch with the array length throws, and the
			// catch leaves both the flags and the paging unprocessed.
			for (int i = 0; i < backNum; i++) {
				String modelName1 = returns.getString(i);
				JSONObject jsonObject1 = new JSONObject(modelName1);
				// Uppercasing lets the Latin keywords match in any case. The Chinese keywords are
				// unaffected.
				String modelName = jsonObject1.getString("model").toUpperCase();
				if (modelName.indexOf(".PLT") != -1) {
					modelName = modelName.replace(".PLT", "");
				}
				// The category checks do not exclude each other. For example, a name containing
				// both "CAMERA" and "WATCH" sets isCamera and isWatch, and the brand is added to
				// both lists.
				if ( modelName.indexOf("-POS-") != -1) {// POS
					isPos = true;
				}
				if ( modelName.indexOf("-游戏机-") != -1 || (modelName.indexOf("手柄") != -1)) {// 游戏机
					isPsp = true;
				}
				if ( modelName.indexOf("-耳机") != -1 || (modelName.indexOf("AIRPODS") != -1) ||(modelName.indexOf("HEADSET") != -1)) {// 耳机
					isEarphone = true;
				}
				if ( modelName.indexOf("-音响") != -1 || modelName.indexOf("-播放器") != -1) {// 音响
					isSound = true;
				}
				if ( modelName.indexOf("-电子烟") != -1) {// 电子烟
					isEcigarette = true;
				}
				if ( modelName.indexOf("-电脑") != -1) {// 电脑
					isComputer = true;
				}

				if (modelName.indexOf("相机") != -1 || (modelName.indexOf("CAMERA") != -1)) {// 相机
					isCamera = true;
				}
				if (modelName.indexOf("平板") != -1 || (modelName.indexOf("IPAD") != -1) || (modelName.indexOf("IAPAD") != -1)) {// ipad
					isIpad = true;
				}
				if (modelName.indexOf("手表") != -1 || (modelName.indexOf("WATCH") != -1) || (modelName.indexOf("BRACELET") != -1) || (modelName.indexOf("手环") != -1)) {// 手表
					isWatch = true;
				}
				if (modelName.indexOf("-汽车") != -1 || (modelName.indexOf("-CAR") != -1)) {// 汽车
					isCar = true;
				}
				if (modelName.indexOf("-银行卡") != -1 || modelName.indexOf("-蓝牙") != -1 || (modelName.indexOf("-BLUETOOTH") != -1) || modelName.indexOf("-手机维修") != -1 || modelName.indexOf("-扫描仪") != -1 || modelName.indexOf("-对讲机") != -1 || modelName.indexOf("-无绳电话") != -1 || modelName.indexOf("-家用电器") != -1 || modelName.indexOf("-其它") != -1 || modelName.indexOf("-膜切机") != -1) {// 其它配件
					isOther = true;
				}

				// A model counts as a phone only when it contains none of the keywords tested
				// above. One phone model on the page is enough to flag the brand as a phone brand.
				if (modelName.indexOf("相机") == -1 && modelName.indexOf("手表") == -1 && modelName.indexOf("平板") == -1 && (modelName.indexOf("CAMERA") == -1) && (modelName.indexOf("WATCH") == -1) && (modelName.indexOf("IPAD") == -1) && (modelName.indexOf("IAPAD") == -1) && (modelName.indexOf("BRACELET") == -1) && (modelName.indexOf("手环") == -1) && modelName.indexOf("-游戏机-") == -1 && (modelName.indexOf("AIRPODS") == -1) &&(modelName.indexOf("HEADSET") == -1)&& modelName.indexOf("-耳机") == -1 && modelName.indexOf("手柄") == -1 && modelName.indexOf("-POS-") == -1 && modelName.indexOf("-汽车") == -1 && modelName.indexOf("-CAR") == -1 && modelName.indexOf("模切机") == -1 && modelName.indexOf("-音响") == -1 && modelName.indexOf("-银行卡") == -1 && modelName.indexOf("-电子烟") == -1 && modelName.indexOf("-电脑") == -1 && modelName.indexOf("-手机维修") == -1 && modelName.indexOf("-扫描仪") == -1 && modelName.indexOf("-对讲机") == -1 && modelName.indexOf("-无绳电话") == -1 && modelName.indexOf("-家用电器") == -1 && modelName.indexOf("-其它") == -1 && modelName.indexOf("-膜切机") == -1 && modelName.indexOf("-播放器") == -1 && modelName.indexOf("-蓝牙") == -1 &&modelName.indexOf("-BLUETOOTH") == -1) {// 手机
					isPhone = true;
				}
			}
	        
			if (isPhone) {
				// Added only when isNameInList returns false for this category's brand list.
				// The four lists receive the URL, brand name, display name and Chinese name at the
				// same index.
				if (!getData.isNameInList(Util.newAddListBrandName.get(getBrandNum), getFilmData.getPhoneBrandName()))
                {
                    addNum++;
					addPhoneNum++;
                    getFilmData.getPhoneURL().add(Util.newAddListURL.get(getBrandNum));
                    getFilmData.getPhoneBrandName().add(Util.newAddListBrandName.get(getBrandNum));
                    getFilmData.getPhoneEnName().add(Util.newAddListShowName.get(getBrandNum));
                    getFilmData.getPhoneChName().add(Util.newAddListShowNameC.get(getBrandNum));
                    // The second argument is this category's number. The blocks below use 2 to 12
                    // in the same order as their if statements.
                    getServerData.saveListState(appPathstr, 1);
                }
			}
			if (isIpad) {
				if (!getData.isNameInList(Util.newAddListBrandName.get(getBrandNum), getFilmData.getIpadBrandName()))
                {
                    addNum++;
					addIpadNum++;
                    getFilmData.getIpadURL().add(Util.newAddListURL.get(getBrandNum));
                    getFilmData.getIpadBrandName().add(Util.newAddListBrandName.get(getBrandNum));
                    getFilmData.getIpadEnName().add(Util.newAddListShowName.get(getBrandNum));
                    getFilmData.getIpadChName().add(Util.newAddListShowNameC.get(getBrandNum));
                    getServerData.saveListState(appPathstr, 2);
                }
			}
			if (isWatch) {
				if (!getData.isNameInList(Util.newAddListBrandName.get(getBrandNum), getFilmData.getWatchBrandName()))
                {
                    addNum++;
					addWatchNum++;
                    getFilmData.getWatchURL().add(Util.newAddListURL.get(getBrandNum));
                    getFilmData.getWatchBrandName().add(Util.newAddListBrandName.get(getBrandNum));
                    getFilmData.getWatchEnName().add(Util.newAddListShowName.get(getBrandNum));
                    getFilmData.getWatchChName().add(Util.newAddListShowNameC.get(getBrandNum));
                    getServerData.saveListState(appPathstr, 3);
                }
			}
			if (isCamera) {// 相机
				if (!getData.isNameInList(Util.newAddListBrandName.get(getBrandNum), getFilmData.getCameraBrandName()))
                {
                    addNum++;
					addCameraNum++;
                    getFilmData.getCameraURL().add(Util.newAddListURL.get(getBrandNum));
                    getFilmData.getCameraBrandName().add(Util.newAddListBrandName.get(getBrandNum));
                    getFilmData.getCameraEnName().add(Util.newAddListShowName.get(getBrandNum));
                    getFilmData.getCameraChName().add(Util.newAddListShowNameC.get(getBrandNum));
                    getServerData.saveListState(appPathstr, 4);
                }
			}
			if (isOther) {
				if (!getData.isNameInList(Util.newAddListBrandName.get(getBrandNum), getFilmData.getOtherBrandName()))
                {
                    addNum++;
					addOtherNum++;
                    getFilmData.getOtherURL().add(Util.newAddListURL.get(getBrandNum));
                    getFilmData.getOtherBrandName().add(Util.newAddListBrandName.get(getBrandNum));
                    getFilmData.getOtherEnName().add(Util.newAddListShowName.get(getBrandNum));
                    getFilmData.getOtherChName().add(Util.newAddListShowNameC.get(getBrandNum));
                    getServerData.saveListState(appPathstr, 5);
                }
			}
			if (isCar) {// 汽车
				if (!getData.isNameInList(Util.newAddListBrandName.get(getBrandNum), getFilmData.getCarBrandName()))
                {
                    addNum++;
					addCarNum++;
                    getFilmData.getCarURL().add(Util.newAddListURL.get(getBrandNum));
                    getFilmData.getCarBrandName().add(Util.newAddListBrandName.get(getBrandNum));
                    getFilmData.getCarEnName().add(Util.newAddListShowName.get(getBrandNum));
                    getFilmData.getCarChName().add(Util.newAddListShowNameC.get(getBrandNum));
                    getServerData.saveListState(appPathstr, 6);
                }
			}
			if (isPos) {// POS
				if (!getData.isNameInList(Util.newAddListBrandName.get(getBrandNum), getFilmData.getPosBrandName()))
                {
                    addNum++;
					addPosNum++;
                    getFilmData.getPosURL().add(Util.newAddListURL.get(getBrandNum));
                    getFilmData.getPosBrandName().add(Util.newAddListBrandName.get(getBrandNum));
                    getFilmData.getPosEnName().add(Util.newAddListShowName.get(getBrandNum));
                    getFilmData.getPosChName().add(Util.newAddListShowNameC.get(getBrandNum));
                    getServerData.saveListState(appPathstr, 7);
                }
			}
			if (isEcigarette) {// 电子烟
				if (!getData.isNameInList(Util.newAddListBrandName.get(getBrandNum), getFilmData.getEcigaretteBrandName()))
                {
                    addNum++;
					addEcigaretteNum++;
                    getFilmData.getEcigaretteURL().add(Util.newAddListURL.get(getBrandNum));
                    getFilmData.getEcigaretteBrandName().add(Util.newAddListBrandName.get(getBrandNum));
                    getFilmData.getEcigaretteEnName().add(Util.newAddListShowName.get(getBrandNum));
                    getFilmData.getEcigaretteChName().add(Util.newAddListShowNameC.get(getBrandNum));
                    getServerData.saveListState(appPathstr, 8);
                }
			}
			if (isPsp) {// 游戏机
				if (!getData.isNameInList(Util.newAddListBrandName.get(getBrandNum), getFilmData.getPspBrandName()))
                {
                    addNum++;
					addPspNum++;
                    getFilmData.getPspURL().add(Util.newAddListURL.get(getBrandNum));
                    getFilmData.getPspBrandName().add(Util.newAddListBrandName.get(getBrandNum));
                    getFilmData.getPspEnName().add(Util.newAddListShowName.get(getBrandNum));
                    getFilmData.getPspChName().add(Util.newAddListShowNameC.get(getBrandNum));
                    getServerData.saveListState(appPathstr, 9);
                }
			}
			if (isComputer) {// 电脑
				if (!getData.isNameInList(Util.newAddListBrandName.get(getBrandNum), getFilmData.getComputerBrandName()))
                {
                    addNum++;
					addComputerNum++;
                    getFilmData.getComputerURL().add(Util.newAddListURL.get(getBrandNum));
                    getFilmData.getComputerBrandName().add(Util.newAddListBrandName.get(getBrandNum));
                    getFilmData.getComputerEnName().add(Util.newAddListShowName.get(getBrandNum));
                    getFilmData.getComputerChName().add(Util.newAddListShowNameC.get(getBrandNum));
                    getServerData.saveListState(appPathstr, 10);
                }
			}
			
			if (isSound) {
				if (!getData.isNameInList(Util.newAddListBrandName.get(getBrandNum), getFilmData.getSoundBrandName()))
                {
                    addNum++;
					addSoundNum++;
                    getFilmData.getSoundURL().add(Util.newAddListURL.get(getBrandNum));
                    getFilmData.getSoundBrandName().add(Util.newAddListBrandName.get(getBrandNum));
                    getFilmData.getSoundEnName().add(Util.newAddListShowName.get(getBrandNum));
                    getFilmData.getSoundChName().add(Util.newAddListShowNameC.get(getBrandNum));
                    getServerData.saveListState(appPathstr, 11);
                }
			}
			if (isEarphone) {
				if (!getData.isNameInList(Util.newAddListBrandName.get(getBrandNum), getFilmData.getEarphoneBrandName()))
                {
                    addNum++;
					addEarphoneNum++;
                    getFilmData.getEarphoneURL().add(Util.newAddListURL.get(getBrandNum));
                    getFilmData.getEarphoneBrandName().add(Util.newAddListBrandName.get(getBrandNum));
                    getFilmData.getEarphoneEnName().add(Util.newAddListShowName.get(getBrandNum));
                    getFilmData.getEarphoneChName().add(Util.newAddListShowNameC.get(getBrandNum));
                    getServerData.saveListState(appPathstr, 12);
                }
			}
			
			// Page requests go on until the brand's page count is reached. For example, with
			// pageNum 3, pages 1, 2 and 3 are requested, and after the reply to page 3 getPageNum
			// equals pageNum, so 6002 is posted.
			if (getPageNum < pageNum){
                getPageNum++;
                getOrder.getModelPage(Util.newAddListBrandName.get(getBrandNum), getParam.getUser(), getParam.getToken(), String.valueOf(getPageNum));
            }else {
                Message msg = new Message();
                msg.what = 6002;
                Util.dataHandler.sendMessage(msg);
            }
			
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
	}
 
    // Stores the "getNum" string in the shared Util.nowTotalData and refreshes the label. A later
    // onCreateView skips the fetch unless the stored value is "0".
    private void handleGetAllNum(String backData) {
		try {
			JSONObject jsonObject = new JSONObject(backData);
			Util.nowTotalData = jsonObject.getString("getNum");
			tv_all_num.setText(getString(R.string.total_data) + Util.nowTotalData);
		} catch (JSONException e1) {
			e1.printStackTrace();
		} catch (NumberFormatException e1) {
			e1.printStackTrace();
		}
		
	}
    
    // Tests one UTF-16 code unit against the basic CJK Unified Ideographs range, so characters
    // outside that block, including supplementary ones, return false.
    public boolean isChinese(char c) {
		return c >= 0x4E00 && c <= 0x9FA5;// 根据字节码判断
	}

	//判断字符串中是否有汉字
	public boolean isChinese(String str) { 
		boolean found = false;
		if (str == null) {
			return found;
		}
		for (char c:str.toCharArray()) {
			if (isChinese(c)) {
				found = true;
				break;
			}
		}
		return found;
	}

}
