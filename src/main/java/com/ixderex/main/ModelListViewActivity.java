/*
 * Shows the models of one brand, or the results of a keyword search, as a list, and sends a tapped
 * model to the next screen. onCreate sets up the window and views, installs the reply handler in
 * the static Util.dataHandler, registers a Bluetooth disconnect receiver and then starts loading.
 * For a brand, the page count is looked up in a page table that is fetched once and cached in
 * Util. The pages are then requested one by one, and the model names of the chosen product type
 * are collected into Util.ListOrigin. Each request first sets the shared
 * ServerOrderUtil.REC_STATE, which tells the handler how to parse the next GET_DATA reply.
 * showList and SeparateModel turn the collected names into Util.ListShow and Util.ListModelType,
 * and other screens read these and other static Util fields.
 */
package com.ixderex.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixderex.adapter.ModelListAdapter;
import com.ixderex.magiccase.R;
import com.ixderex.thread.HttpRequestOtherThread;
import com.ixderex.util.ConstantData;
import com.ixderex.util.CrashHandler;
import com.ixderex.util.DataExchange;
import com.ixderex.util.FilmDataTypeUtil;
import com.ixderex.util.ParameterDataUtil;
import com.ixderex.util.ServerDataUtil;
import com.ixderex.util.ServerOrderUtil;
import com.ixderex.util.StatusBarUtil;
import com.ixderex.util.Util;
import com.ixderex.view.ProDialogView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * HandlerLeak is raised by the anonymous Handler in messageHandle. DefaultLocale is raised by the
 * toUpperCase() calls without a Locale in the parsing methods.
 */
@SuppressLint({"HandlerLeak", "DefaultLocale"})
public class ModelListViewActivity extends Activity implements View.OnClickListener{
	
	//定义全局变量
	private Context mContext;
	// The tappable back area; the back key in onKeyDown leads to the same brand screen.
	private LinearLayout iv_back;
	private EditText search_text;
	private Util get;
	private Button search;
	private Button search_history;
	private ModelListAdapter adapter;
	private ListView mListView;
	// Taken from the IMAGE_POSITION extra. 101 loads a brand's full model list from the server,
	// and SEARCH_RESULT (102) shows the no-result message when nothing is cached.
	private int pagerPosition;
	// First character of the keyword, converted by DataExchange.TextConversion when the English
	// state is on; searchHandle uses it as the filter.
	private String keywordFirst;
	// Set from the search box in onClick just before handleSearch, and read again later by
	// searchHandle when the reply arrives.
	private String keyword;
	// Path of the app's private files directory; getServerData.saveListState and Util.deleteFile
	// write under it.
	private String appPathstr;
	private static final int SEARCH_RESULT = 102;
	private static final String TAG = "ModelList";
	private TextView tv_show_type;
    // Total number of pages for the current brand, from the page table or the "num" reply; it
    // stays 0 until one of those is read.
    private int pageNum = 0;
    // One-based number of the page being requested. getPageDataHandle raises it by one per reply
    // until it reaches pageNum, so each new instance of the screen starts again from page 1.
    private int getPageNum = 1;
	// A single progress dialog shared by every request on this screen. The handler branches close
	// it once a reply ends the request chain.
	private ProDialogView proDialog = new ProDialogView();
	// Set on the first tap of the back area and never cleared in this class, so later taps start
	// nothing.
	private boolean isClickBack = false;
	//实例化各个util
	private ServerOrderUtil getOrder = new ServerOrderUtil();
	private ServerDataUtil getServerData = new ServerDataUtil();
	private ParameterDataUtil getParam = new ParameterDataUtil();
	private FilmDataTypeUtil getFilmData = new FilmDataTypeUtil();
	

	//初始化activity
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		//设置窗口基本参数
		getWindow().setSoftInputMode(
				android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
						| android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		//设置常亮
		getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		//设置无标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// requestWindowFeature must be called before setContentView, or Android throws. That is
		// why the no-title flag comes first.
		setContentView(R.layout.activity_model_list);
		StatusBarUtil.setRootViewFitsSystemWindows(this, true);
		StatusBarUtil.setTranslucentStatus(this);
		//获取当前页面的context(获取应用程序级别的上下文)
		mContext = getApplicationContext();
		//设置相关基本参数
		get = new Util(this);
		//崩溃容错处理
		CrashHandler crashHandler = CrashHandler.getInstance(); 
		// 注册此组件到应用  
		crashHandler.init(getApplicationContext(), this);
		//获取应用私有文件目录（data/data/package name/files）
		File appPath = this.getFilesDir();
	    // The rest of onCreate runs in a required order. initView fills mListView before initData
	    // can call showList. messageHandle installs the handler before initData sends any request,
	    // so no reply arrives without a handler.
	    appPathstr = appPath.toString();
		//初始化view
	    initView();
		//消息处理机制
		messageHandle();
		//注册蓝牙断开广播
		registerBoradcastReceiver();
		//数据初始化
		initData();
	}
	//初始化View
	private void initView(){
		// Binds the widgets of activity_model_list and routes the three buttons to onClick.
		search = (Button) findViewById(R.id.bt_search);
		mListView = (ListView)findViewById(R.id.listView1);
		search_text = (EditText)findViewById(R.id.search_text);
		tv_show_type = (TextView)findViewById(R.id.tv_show_type);
		search_history = (Button)findViewById(R.id.bt_search_history);
		iv_back = (LinearLayout)findViewById(R.id.LinearLayout_back);
		search.setOnClickListener(this);
		iv_back.setOnClickListener(this);
		search_history.setOnClickListener(this);

		getParam.setTypeModel(1);
		// Cleared so that a pick made in an earlier history dialog does not carry into this
		// screen; only the history item listener sets it true.
		Util.isClickHistory = false;
		// The brand title is shown only when the list belongs to one brand. The English state
		// picks showMobileName, otherwise showMobileNameC.
		if(!Util.isSearchForBrand){
			if(getParam.getEnglishState() == true){
				tv_show_type.setText(Util.showMobileName);
			}else{
				tv_show_type.setText(Util.showMobileNameC);
			}
		}
		// Restores the last query that handleSearch stored, with the cursor placed after its last
		// character.
		if(Util.searchStr2 != null){
			search_text.setText(Util.searchStr2);
			search_text.requestFocus();
			search_text.setSelection(search_text.getText().length());
		}
		
	}
	//初始化相关数据
	private void initData(){
		// The IMAGE_POSITION extra defaults to 0 when absent, and 0 matches neither 101 nor
		// SEARCH_RESULT.
		Bundle bundle = this.getIntent().getExtras();
		pagerPosition = bundle.getInt(ConstantData.Extra.IMAGE_POSITION, 0);
		// Brand mode: the old list is dropped, the brand name comes from the IMAGES extra (default
		// ""), and it is also remembered as the history brand.
		if(pagerPosition == 101){
			Util.ListOrigin = new ArrayList<String>();
			Util.ListOrigin.clear();
			Util.getmobileName = bundle.getString(ConstantData.Extra.IMAGES,"");
			Util.historymobileName = Util.getmobileName;
			Util.pagerPosition = pagerPosition;
			//分页查询
			if (!Util.isGetAllPage){
				proDialog.init(ModelListViewActivity.this, getString(R.string.show_state36)+"...", true);
				proDialog.start();
				// REC_STATE must be set before the request is sent. The handler reads it when the
				// reply comes to decide which parser runs.
				ServerOrderUtil.REC_STATE = ServerOrderUtil.GET_ALL_PAGE;
				getOrder.getAllPage(getParam.getUser(), getParam.getToken());
			}
			else {
				// If the cached table is empty, no dialog is shown and nothing is requested.
				if (Util.listAllPageName.size() > 0) {
					proDialog.init(ModelListViewActivity.this, getString(R.string.show_state36)+"...",
							true);
					proDialog.start();
					// listAllPageName and listAllPageNum are parallel lists. A match at index i
					// takes the page count from index i, and the first request uses getPageNum,
					// which is still 1.
					for(int i = 0;i < Util.listAllPageName.size();i++){
						if(Util.getmobileName.equals(Util.listAllPageName.get(i))){
							pageNum = Util.listAllPageNum.get(i);
							ServerOrderUtil.REC_STATE = ServerOrderUtil.GET_PAGE;
							getOrder.getModelPage(Util.getmobileName, getParam.getUser(),
									getParam.getToken(), String.valueOf(getPageNum));
						}
					}
					// The brand is not in the table, so the dialog started above is closed and the
					// not-found message is shown instead of paging.
					if (!Util.listAllPageName.contains(Util.getmobileName)) {
						proDialog.cancel();
						Util.ShowText(this, getString(R.string.show_state55));
					}
				}
			}
		} else {
			// Any other position reuses whatever Util.ListOrigin still holds from an earlier load;
			// with nothing cached, only SEARCH_RESULT reports that there is no result.
			if (Util.ListOrigin.size() > 0) {
				showList();
			}else if(pagerPosition == SEARCH_RESULT){
				Util.ShowText(this, getString(R.string.show_state53));
			}
		}
	}
	@Override
	public void onClick(View v) {
		// Dispatches the three buttons that initView registered with this listener.
		switch (v.getId()) {
		case R.id.LinearLayout_back:
			// Opens the brand screen without finishing this one, unlike the back key in onKeyDown.
			if (!isClickBack){
				isClickBack = true;
				Intent backbrand = new Intent(ModelListViewActivity.this,BrandImageActivity.class);
				startActivity(backbrand);
			}
			break;
			
		case R.id.bt_search:
			
				// Trimmed so that input made only of spaces counts as empty and gets the
				// empty-input toast in handleSearch.
				keyword = search_text.getText().toString().trim();
				handleSearch(keyword);
			
	
			break;
		case R.id.bt_search_history:
			// Opens the cut-history picker.
			handleSearchHistory();
			break;
		default:
			break;
		}
		
	}
	//将机型列表保存到txt文件
	private void saveListToTxt(String brand, List<String> listModel){
		try {
			String sdPath = Environment.getExternalStorageDirectory().getPath() + "/Brand";
			File file = new File(sdPath);
			if(!file.exists()){
				file.mkdirs();
			}
			File fs = new File(sdPath, brand + ".txt");
			if(fs.exists()){
				fs.delete();
			}
			FileOutputStream os = new FileOutputStream(fs);
			OutputStreamWriter writer = new OutputStreamWriter(os, "UTF-8");
			for(int i = 0; i < listModel.size(); i++){
				writer.write(listModel.get(i));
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

	// Installs the one reply handler in the static Util.dataHandler and replaces any earlier one,
	// so replies go to the most recently created instance. It is created on the main thread in
	// onCreate, so handleMessage runs on the UI thread and may touch views.
	private void messageHandle() {
		Util.dataHandler = new Handler() {
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				// Server error: the dialog is closed and the reply text is passed to
				// Util.errorHandle with this activity.
				case ServerOrderUtil.ERROR_CODE:
					
					if(proDialog != null){
						if(proDialog.isShowing()){
							if(proDialog.isShowing()){
								proDialog.cancel();
							}
						}
					}
					
					String errorData = (String) msg.obj;
					Log.i("class", "backData--->" + errorData);
		        	Util.errorHandle(errorData, ModelListViewActivity.this);
					
					break;
				// GET_DATA does not say which request it answers. The shared REC_STATE, set by
				// whichever request was sent last, picks the parser, so a late reply to an older
				// request would be parsed as the newer kind.
				case ServerOrderUtil.GET_DATA:
						switch (ServerOrderUtil.REC_STATE) {
						// Reply to a search within the current brand.
						case ServerOrderUtil.SEARCH:
							if(proDialog != null){
								if(proDialog.isShowing()){
									if(proDialog.isShowing()){
										proDialog.cancel();
									}
								}
							}
							String backData = (String) msg.obj;
							Log.i(TAG, "SEARCH getData--->" + backData);
							searchHandle(backData);
							break;
							// 品牌关键字搜索
						case ServerOrderUtil.SEARCH_KEYWORD:
							if(proDialog != null){
								if(proDialog.isShowing()){
									if(proDialog.isShowing()){
										proDialog.cancel();
									}
								}
							}
							String keywordData = (String) msg.obj;
							Log.e(TAG, "SEARCH getData--->" + keywordData);
							searchHandleAll(keywordData);
							break;
						// The dialog is left open here, because getModelNumberHandle goes on to
						// request the first page.
						case ServerOrderUtil.GET_MODEL_NUMBER:
							String numberData = (String) msg.obj;
							Log.i(TAG, "GET_MODEL_NUMBER getData--->" + numberData);
							getModelNumberHandle(numberData);
							break;
						// The dialog stays open across pages; getPageDataHandle closes it after
						// the last one.
						case ServerOrderUtil.GET_PAGE:
							String pageData = (String) msg.obj;
							Log.i(TAG, "GET_PAGE getData--->" + pageData);
							getPageDataHandle(pageData);
							break;
							// 分页查询获取所有的关键字
						case ServerOrderUtil.GET_ALL_PAGE:
							// Marks the page table as fetched, so later opens of this screen look
							// up page counts in the cache instead of asking again. A reply that
							// fails to parse clears the mark again.
							if (!Util.isGetAllPage) {
								Util.isGetAllPage = true;
							}
							String allPageData = (String) msg.obj;
							Log.e(TAG, "getData--->" + allPageData);
							getAllPageHandle(allPageData);
							break;
						}
					break;
				// Timeout: the server choice flips between 0 and 1 and is saved as
				// "type_new_server", so the next attempt uses the other address. For example, 0
				// becomes 1 in memory and "1" in the preferences. Any other value is left
				// unchanged.
				case ServerOrderUtil.SOCKET_TIME_OUT:
					if(proDialog != null){
						if(proDialog.isShowing()){
							if(proDialog.isShowing()){
								proDialog.cancel();
							}
						}
					}
					switch (getParam.getTypeNewServer()) {
					case 0:
						getParam.setTypeNewServer(1);
						Util.SetSharedPreferences(mContext, "type_new_server","1");
						break;
					case 1:
						getParam.setTypeNewServer(0);
						Util.SetSharedPreferences(mContext, "type_new_server","0");
						break;
					}
					Util.ShowText(ModelListViewActivity.this, getString(R.string.show_state49));
					break;
				// After a crash report the user is sent to the login screen, and this activity
				// finishes.
				case Util.CRASH_ERROR:
					Intent intent = new Intent(ModelListViewActivity.this,LoginActivity.class);
					startActivity(intent);
					finish();
					break;
				}
			}
		};
	}
	// Builds the visible list from Util.ListOrigin. The non-empty check is also a precondition of
	// SeparateModel, which reads the first element.
	private void showList(){
		//对获取的数据最后处理
		if (Util.ListOrigin.size() > 0) {
			Util.ListShow = new ArrayList<String>();
			Util.ListShow.clear();
			Util.ListShow = SeparateModel(Util.ListOrigin);
			if(Util.ListShow.size()>0){
				
				// A fresh adapter is built on each call, so the list shows Util.ListShow exactly
				// as it is at this moment.
				adapter = new ModelListAdapter(mContext, Util.ListShow);
				// 给ListView配置适配器
				mListView.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				// 给listview添加监听器
				mListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// The same position is stored for onResume, which scrolls back to it. The
						// tapped display name goes to ClassifyModelShowActivity through
						// Util.clickModelName.
						Util.listPosition = position;
						Util.modelPosition =position;
						Util.clickModelName = Util.ListShow.get(position);
						Intent intent = new Intent(ModelListViewActivity.this,ClassifyModelShowActivity.class);
						startActivity(intent);
						finish();
					}

				 });
			}
		}
	}
	//查询历史记录
	private void handleSearchHistory(){
		// Each history entry has the form "MODEL<BRAND>". The dialog lists the entries that
		// get.removeListLast returns from the cut history, with buttons to clear the record or
		// cancel.
		if(getFilmData.getCutHistoryRecode() != null){
			if(getFilmData.getCutHistoryRecode().size() > 0){
				final String items[] = get.removeListLast(getFilmData.getCutHistoryRecode())
						.toArray(new String[get.removeListLast(getFilmData.getCutHistoryRecode()).size()]);
				AlertDialog dialog = new AlertDialog.Builder(
						ModelListViewActivity.this)
						.setTitle(getString(R.string.cut_record))
						.setNegativeButton(getString(R.string.clear_record),
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialoginterface,
											int i) {
										// Clearing removes both the "history" file under the app
										// directory and the list in memory, so the dialog comes up
										// empty next time.
										Util.deleteFile(appPathstr,"history");
										getFilmData.getCutHistoryRecode().clear();
										Util.isClickHistory = false;
									}
								})
						.setPositiveButton(getString(R.string.cancel),
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialoginterface,
											int i) {
										Util.isClickHistory = false;
									}
								})
						.setItems(items, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int i) {
								Util.isClickHistory = true;
								Util.modelPosition = i;
								// Splits the picked entry. The text between '<' and '>' is the
								// brand, and the text before '<' is passed to
								// TextConversion(false, ...). For example, "X1<ABC>" gives the
								// brand "ABC" and the model "X1", before conversion.
								Util.historymobileName = items[i]
										.substring(items[i].indexOf("<") + 1,
												items[i].indexOf(">"));
								Util.historymodelName = DataExchange.TextConversion
										(false,(items[i].substring(0, items[i].indexOf("<"))));
								Util.isBackBrand = true;
								if(getParam.getTypeNewServer() == 0){
									Util.getmodelUrl = "http://"+HttpRequestOtherThread.neutralNewAddress+"/num_image/"
											+Util.historymobileName + "/"
											+Util.historymodelName + ".png";
								}else {
									Util.getmodelUrl = "http://"+HttpRequestOtherThread.neutralAddress + "/num_image/"
											+Util.historymobileName + "/"
											+ Util.historymodelName + ".png";
								}
								Intent intent = new Intent(ModelListViewActivity.this,ModelImageActivity.class);
								startActivity(intent);
								finish();
							}
						}).show();
				// The size is set after show() so that it applies to the window that is already
				// displayed: 1000 by 1600 pixels.
				WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		        params.width = 1000;
		        params.height = 1600;
		        dialog.getWindow().setAttributes(params);
			}else {
				Util.ShowText(ModelListViewActivity.this, getString(R.string.no_record));
			}
		}else {
			Util.ShowText(ModelListViewActivity.this, getString(R.string.no_record));
		}
		
	}
	// Empty input only shows a toast. Otherwise the query is stored for initView, the list is
	// reset, the keyboard is hidden and the progress dialog is started before the request is sent.
	private void handleSearch(String keyword) {
		if (keyword.length() == 0) {
			Toast.makeText(getApplicationContext(),
					getString(R.string.show_state56), Toast.LENGTH_SHORT).show();
		} else {
			Util.searchStr2 = keyword;
			Util.ListOrigin = new ArrayList<String>();
			Util.ListOrigin.clear();
			hideInput();
			proDialog.init(ModelListViewActivity.this, getString(R.string.show_state34)+"...", true);
			proDialog.start();
			//获取机型的关键字
			if(Util.isSearchForBrand){
				ServerOrderUtil.REC_STATE = ServerOrderUtil.SEARCH_KEYWORD;
				getOrder.searchKeyWord(keyword, getParam.getUser(),getParam.getToken());
			}else {
				ServerOrderUtil.REC_STATE = ServerOrderUtil.SEARCH;
				getOrder.searchBrandKeyWord(keyword,Util.getmobileName, getParam.getUser(),getParam.getToken());
			}
		}
	
    	
	}
	// Cross-brand results: getDataForList turns a non-empty reply into "NAME<TAG>" entries in
	// Util.ListOrigin. With no entries left, the message is shown and the list view keeps its
	// current adapter.
	private void searchHandleAll(String backData){
		Util.ListOrigin.clear();
    	if(backData.length() > 0){
    		//获取数据处理
			getDataForList(backData);
    	}
    	
    	if (Util.ListOrigin.size() > 0) {
    		showList();
		}else {
			Util.ShowText(this, getString(R.string.show_state53));
		}
	}
	// A reply that contains "null" anywhere counts as no result. The list view then gets an empty
	// adapter, so earlier results disappear.
	private void searchHandle(String backData) {
		if(backData.indexOf("null")!= -1){
			Util.ShowText(this, getString(R.string.show_state53));
			Util.ListOrigin.clear();
			Util.ListShow = new ArrayList<String>();
			Util.ListShow.clear();
			adapter = new ModelListAdapter(this, Util.ListShow);
			// 给ListView配置适配器
			mListView.setAdapter(adapter);
			adapter.notifyDataSetChanged();
		}else {
			Util.ListOrigin = new ArrayList<String>();
			Util.ListOrigin.clear();
			if(getParam.getEnglishState() == true){
				// Only the first character of the keyword is used as the filter. For example, the
				// keyword "p30" gives "p", and GetListForData then keeps every name that contains
				// "P". handleSearch rejects empty input, so substring(0, 1) has at least one
				// character to work on.
				keywordFirst = (DataExchange.TextConversion(keyword)).substring(0, 1);
			}else {
				keywordFirst = keyword.substring(0, 1);
			}
			Util.ListOrigin =  GetListForData(backData,keywordFirst);
			if(Util.ListOrigin.size()>0){
	
				Util.ListShow = new ArrayList<String>();
				Util.ListShow.clear();
				Util.ListShow = SeparateModel(Util.ListOrigin);
	
				// The same display and click logic as showList, built directly from the filtered
				// list.
				adapter = new ModelListAdapter(this, Util.ListShow);
				// 给ListView配置适配器
				mListView.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				// 给listview添加监听器
				mListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
	
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						Util.listPosition = position;
						Util.modelPosition =position;
						Util.clickModelName = Util.ListShow.get(position);
						Intent intent = new Intent(ModelListViewActivity.this,ClassifyModelShowActivity.class);
						startActivity(intent);
						finish();
					}
	
				 });
			}else{
				// No name matched, so the lists are cleared and an empty adapter replaces the
				// previous results.
				Util.ShowText(this, getString(R.string.show_state53));
				Util.ListOrigin.clear();
				Util.ListShow = new ArrayList<String>();
				Util.ListShow.clear();
				adapter = new ModelListAdapter(this, Util.ListShow);
				// 给ListView配置适配器
				mListView.setAdapter(adapter);
				adapter.notifyDataSetChanged();
			}
		}
	}
	// Reads "num" as a string. "-1" means the brand has no pages, and anything else must parse as
	// an int page count before the first page is requested.
	private void getModelNumberHandle(String backData) {
		JSONObject jsonObject;
		try {
			//获取返回的页数num
			jsonObject = new JSONObject(backData);
			final String numStr = jsonObject.getString("num");
			if(!numStr.equals("-1")){
				pageNum = Integer.parseInt(numStr);
				//分页查询
				ServerOrderUtil.REC_STATE = ServerOrderUtil.GET_PAGE;
				getOrder.getModelPage(Util.getmobileName,getParam.getUser(), getParam.getToken(), String.valueOf(getPageNum));
 			}else {
 				Util.ShowText(this, getString(R.string.show_state55));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		
	}
	// Rebuilds the cached page table from scratch. "data" is read for "modelnum" elements, and
	// each element is turned to text and parsed again as an object with "model" and "page". For
	// example, {"modelnum":1,"data":[{"model":"ABC","page":3}]} gives the names [ABC] and the
	// counts [3].
	private void getAllPageHandle(String backData) {
		Util.listAllPageNum.clear();
		Util.listAllPageName.clear();
		try {
			//获取分页
			JSONObject jsonObject = new JSONObject(backData);
			final int num = jsonObject.getInt("modelnum");
			JSONArray returns = jsonObject.getJSONArray("data");
			// If "modelnum" is larger than the length of "data", getString throws JSONException,
			// and the catch below clears isGetAllPage.
			if(num > 0){
				for (int i = 0;i < num;i++){
					String mobile = returns.getString(i);
					JSONObject jsonObject1 = new JSONObject(mobile);
					String brandName = jsonObject1.getString("model");
					int page = jsonObject1.getInt("page");
					Util.listAllPageNum.add(page);
					Util.listAllPageName.add(brandName);
				}
			}
			// The same lookup as in initData, run here because on the first open the table only
			// exists once this reply has been parsed.
			if (Util.listAllPageName.size() > 0) {
				for(int i = 0;i < Util.listAllPageName.size();i++){
					if(Util.getmobileName.equals(Util.listAllPageName.get(i))){
						pageNum = Util.listAllPageNum.get(i);
						//分页查询
						ServerOrderUtil.REC_STATE = ServerOrderUtil.GET_PAGE;
						getOrder.getModelPage(Util.getmobileName, getParam.getUser(),
								getParam.getToken(), String.valueOf(getPageNum));
					}
				}
		    }
			if (!Util.listAllPageName.contains(Util.getmobileName)) {
				proDialog.cancel();
				Util.ShowText(this, getString(R.string.show_state55));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// A failed parse clears the fetched mark, so the next open of the screen requests the
			// table again instead of trusting a partial one.
			Util.isGetAllPage = false;
		} catch (NumberFormatException e) {
			e.printStackTrace();
			Util.isGetAllPage = false;
		}
	}
	private void getPageDataHandle(String backData) {
		JSONObject jsonObject;
		String mobileName;
		// Each flag records whether any model on this page carries that category's marker. The
		// flags are set whatever product type is selected, and after the loop they add the brand
		// to the matching category lists.
		boolean isPos = false;
		boolean isPsp = false;
		boolean isEcigarette = false;
		boolean isComputer = false;
		boolean isSound = false;
		boolean isEarphone = false;
		boolean isCamera = false;
		boolean isIpad = false;
		boolean isWatch = false;
		boolean isCar = false;
		boolean isOther = false;
		try {
			//获取返回的页数和数据
			jsonObject = new JSONObject(backData);
			// Only the first "num" entries of "data" are read. Each one is parsed again as an
			// object, and its "model" is upper-cased, so later marker checks compare against
			// upper-case text.
			final int backNum = jsonObject.getInt("num");
			JSONArray returns = jsonObject.getJSONArray("data");
			//数据处理
			for (int i = 0; i < backNum; i++) {
				
				String modelName1 = returns.getString(i);
				JSONObject jsonObject1 = new JSONObject(modelName1);
				mobileName = jsonObject1.getString("model").toUpperCase();
				
				// The ".PLT" suffix is dropped, so "ABC-X1.plt" becomes "ABC-X1".
				if(mobileName.indexOf(".PLT") != -1){
					mobileName = mobileName.replace(".PLT","");
				}
				// Names that contain "-SKIN-" are skipped entirely; they set no flag and are not
				// listed.
				if (mobileName.indexOf("-SKIN-") == -1) {
					//机型贴代码
					if (mobileName.indexOf("-POS-") != -1) {
						isPos = true;
					}
					if (mobileName.indexOf("-游戏机-")!=-1||mobileName.indexOf("手柄") != -1){
						isPsp = true;
					}
					if(mobileName.indexOf("-耳机") != -1 || mobileName.indexOf("AIRPODS") != -1|| mobileName.indexOf("HEADSET") != -1) {
						isEarphone = true;
					}
					if(mobileName.indexOf("-音响") != -1) {
						isSound = true;
					}
					if(mobileName.indexOf("-电子烟") != -1) {
						isEcigarette = true;
					}
					if(mobileName.indexOf("-电脑") != -1) {
						isComputer = true;
					}
					if(mobileName.indexOf("相机")!=-1||mobileName.indexOf("CAMERA")!=-1){
						isCamera = true;
					}
					if(mobileName.indexOf("平板")!=-1||mobileName.indexOf("IPAD")!=-1||mobileName.indexOf("IAPAD")!=-1){
						isIpad = true;
					}
					if(mobileName.indexOf("手表") != -1 || mobileName.indexOf("WATCH") != -1
							|| mobileName.indexOf("BRACELET") != -1||
							mobileName.indexOf("手环") != -1) {
						isWatch = true;
					}
					if(mobileName.indexOf("-汽车") != -1 || mobileName.indexOf("-CAR") != -1) {
						isCar = true;
					}
					if(mobileName.indexOf("-银行卡")!=-1||mobileName.indexOf("-蓝牙")!=-1||
							mobileName.indexOf("-BLUETOOTH")!=-1||mobileName.indexOf("-膜切机")!=-1) {
						isOther = true;
					}
					// The selected product type decides which names are kept. TYPE_PHONE keeps
					// names with none of the category markers, and each other type keeps names
					// with its own markers. With the English state on, the kept name first passes
					// through TextConversion(true, ...).
					switch (getParam.getTypeProduct()) {
					case Util.TYPE_PHONE:
						//全部
						if(mobileName.indexOf("相机") == -1 && mobileName.indexOf("手表") == -1&&mobileName.indexOf("平板") == -1
								&&mobileName.indexOf("CAMERA") == -1 && mobileName.indexOf("WATCH") == -1
								&&mobileName.indexOf("IPAD") == -1&&mobileName.indexOf("IAPAD") == -1
								&&mobileName.indexOf("BRACELET") == -1&&mobileName.indexOf("手环") == -1
								&& mobileName.indexOf("-游戏机-")== -1&&mobileName.indexOf("AIRPODS") == -1
								&& mobileName.indexOf("HEADSET") == -1&&mobileName.indexOf("-耳机") == -1
								&& mobileName.indexOf("手柄") == -1&&mobileName.indexOf("-POS-") == -1
								&& mobileName.indexOf("-汽车") == -1&&mobileName.indexOf("-CAR") == -1
								&& mobileName.indexOf("模切机") == -1&&mobileName.indexOf("-音响") == -1
								&& mobileName.indexOf("-银行卡") == -1&&mobileName.indexOf("-电子烟") == -1
								&& mobileName.indexOf("-电脑") == -1&&mobileName.indexOf("-手机维修") == -1
								&& mobileName.indexOf("-扫描仪") == -1&&mobileName.indexOf("-对讲机") == -1
								&& mobileName.indexOf("-无绳电话") == -1&&mobileName.indexOf("-家用电器") == -1
								&& mobileName.indexOf("-其它") == -1&&mobileName.indexOf("-膜切机") == -1
								&& mobileName.indexOf("-播放器") == -1&&mobileName.indexOf("-蓝牙") == -1
								&&mobileName.indexOf("-BLUETOOTH")==-1){
							if(getParam.getEnglishState() == true){
								Util.ListOrigin.add(DataExchange.TextConversion(true,mobileName));
							}else {
								Util.ListOrigin.add(mobileName);
							}
						}
						break;
					
					case Util.TYPE_WATCH://手表
						if(mobileName.indexOf("手表") != -1 || mobileName.indexOf("WATCH") != -1
						|| mobileName.indexOf("BRACELET") != -1||
						mobileName.indexOf("手环") != -1){
							if(getParam.getEnglishState() == true){
								Util.ListOrigin.add(DataExchange.TextConversion(true,mobileName));
							}else {
								Util.ListOrigin.add(mobileName);
							}
						}
						break;
					case Util.TYPE_IPAD://平板
						if(mobileName.indexOf("平板")!= -1||mobileName.indexOf("IPAD") != -1||mobileName.indexOf("IAPAD") != -1){
							if(getParam.getEnglishState() == true){
								Util.ListOrigin.add(DataExchange.TextConversion(true,mobileName));
							}else {
								Util.ListOrigin.add(mobileName);
							}
						}
						break;
					case Util.TYPE_CAMERA://相机
						if(mobileName.indexOf("相机") != -1||mobileName.indexOf("CAMERA") != -1){
							if(getParam.getEnglishState() == true){
								Util.ListOrigin.add(DataExchange.TextConversion(true,mobileName));
							}else {
								Util.ListOrigin.add(mobileName);
							}
						}
						break;
					case Util.TYPE_CAR://汽车
						if(mobileName.indexOf("-汽车") != -1 || mobileName.indexOf("-CAR") != -1){
							if(getParam.getEnglishState() == true){
								Util.ListOrigin.add(DataExchange.TextConversion(true,mobileName));
							}else {
								Util.ListOrigin.add(mobileName);
							}
						}
						break;
						case Util.TYPE_OTHER://其它
							if(mobileName.indexOf("-银行卡") != -1 || mobileName.indexOf("-蓝牙") != -1||
									mobileName.indexOf("-BLUETOOTH")!=-1 || mobileName.indexOf("-手机维修") != -1
									|| mobileName.indexOf("-扫描仪") != -1||mobileName.indexOf("-对讲机") != -1||
									mobileName.indexOf("-无绳电话") != -1||mobileName.indexOf("-家用电器") != -1
									||mobileName.indexOf("-其它") != -1||mobileName.indexOf("-膜切机") != -1){
								if(getParam.getEnglishState() == true){
									Util.ListOrigin.add(DataExchange.TextConversion(true,mobileName));
								}else {
									Util.ListOrigin.add(mobileName);
								}
							}
							
							break;
						case Util.TYPE_POS://POS机
							if(mobileName.indexOf("-POS-") != -1){
								if(getParam.getEnglishState() == true){
									Util.ListOrigin.add(DataExchange.TextConversion(true,mobileName));
								}else {
									Util.ListOrigin.add(mobileName);
								}
							}
							break;
						case Util.TYPE_E_CIGARETTE://电子烟
							if(mobileName.indexOf("-电子烟") != -1){
								if(getParam.getEnglishState() == true){
									Util.ListOrigin.add(DataExchange.TextConversion(true,mobileName));
								}else {
									Util.ListOrigin.add(mobileName);
								}
							}
							break;
						case Util.TYPE_PSP://游戏机
							if(mobileName.indexOf("-游戏机-")!=-1||mobileName.indexOf("手柄") != -1){
								if(getParam.getEnglishState() == true){
									Util.ListOrigin.add(DataExchange.TextConversion(true,mobileName));
								}else {
									Util.ListOrigin.add(mobileName);
								}
							}
							break;
						case Util.TYPE_COMPUTER://电脑
							if(mobileName.indexOf("-电脑") != -1){
								if(getParam.getEnglishState() == true){
									Util.ListOrigin.add(DataExchange.TextConversion(true,mobileName));
								}else {
									Util.ListOrigin.add(mobileName);
								}
							}
							break;
						case Util.TYPE_SOUND://音响
							if(mobileName.indexOf("-音响") != -1||mobileName.indexOf("-播放器") != -1){
								if(getParam.getEnglishState() == true){
									Util.ListOrigin.add(DataExchange.TextConversion(true,mobileName));
								}else {
									Util.ListOrigin.add(mobileName);
								}
							}
							break;
						case Util.TYPE_EARPHONE://耳机
							if(mobileName.indexOf("-耳机") != -1|| mobileName.indexOf("AIRPODS") != -1
									|| mobileName.indexOf("HEADSET") != -1) {
								if(getParam.getEnglishState() == true){
									Util.ListOrigin.add(DataExchange.TextConversion(true,mobileName));
								}else {
									Util.ListOrigin.add(mobileName);
								}
							}break;
						default:
						break;
						}
				}
				
			}
			// The brand is added to a category only when isNameInList finds it absent, so
			// the four lists of a category get one entry each and stay aligned by index.
			// saveListState receives a fixed number per category, from 2 to 12.
			if(isIpad){
				if(!isNameInList(Util.getmobileName,getFilmData.getIpadBrandName())){
					getFilmData.getIpadURL().add(Util.getBrandUrl);
					getFilmData.getIpadBrandName().add(Util.getmobileName);
					getFilmData.getIpadEnName().add(Util.showMobileName);
					getFilmData.getIpadChName().add(Util.showMobileNameC);
					getServerData.saveListState(appPathstr,2);
				}
				
			}
			if(isWatch){
				if(!isNameInList(Util.getmobileName,getFilmData.getWatchBrandName())){
					getFilmData.getWatchURL().add(Util.getBrandUrl);
					getFilmData.getWatchBrandName().add(Util.getmobileName);
					getFilmData.getWatchEnName().add(Util.showMobileName);
					getFilmData.getWatchChName().add(Util.showMobileNameC);
					getServerData.saveListState(appPathstr,3);
				}
			}
			if(isCamera){
				if(!isNameInList(Util.getmobileName,getFilmData.getCameraBrandName())){
					getFilmData.getCameraURL().add(Util.getBrandUrl);
					getFilmData.getCameraBrandName().add(Util.getmobileName);
					getFilmData.getCameraEnName().add(Util.showMobileName);
					getFilmData.getCameraChName().add(Util.showMobileNameC);
					getServerData.saveListState(appPathstr,4);
				}
			}
			if(isOther){
				if(!isNameInList(Util.getmobileName,getFilmData.getOtherBrandName())){
					getFilmData.getOtherURL().add(Util.getBrandUrl);
					getFilmData.getOtherBrandName().add(Util.getmobileName);
					getFilmData.getOtherEnName().add(Util.showMobileName);
					getFilmData.getOtherChName().add(Util.showMobileNameC);
					getServerData.saveListState(appPathstr,5);
				}
			}
			if(isCar){
				if(!isNameInList(Util.getmobileName,getFilmData.getCarBrandName())){
					getFilmData.getCarURL().add(Util.getBrandUrl);
					getFilmData.getCarBrandName().add(Util.getmobileName);
					getFilmData.getCarEnName().add(Util.showMobileName);
					getFilmData.getCarChName().add(Util.showMobileNameC);
					getServerData.saveListState(appPathstr,6);
				}
			}
			if(isPos){
				if(!isNameInList(Util.getmobileName,getFilmData.getPosBrandName())){
					getFilmData.getPosURL().add(Util.getBrandUrl);
					getFilmData.getPosBrandName().add(Util.getmobileName);
					getFilmData.getPosEnName().add(Util.showMobileName);
					getFilmData.getPosChName().add(Util.showMobileNameC);
					getServerData.saveListState(appPathstr,7);
				}
			}
			if(isEcigarette){
				if(!isNameInList(Util.getmobileName,getFilmData.getEcigaretteBrandName())){
					getFilmData.getEcigaretteURL().add(Util.getBrandUrl);
					getFilmData.getEcigaretteBrandName().add(Util.getmobileName);
					getFilmData.getEcigaretteEnName().add(Util.showMobileName);
					getFilmData.getEcigaretteChName().add(Util.showMobileNameC);
					getServerData.saveListState(appPathstr,8);
				}
			}
			if(isPsp){
				if(!isNameInList(Util.getmobileName,getFilmData.getPspBrandName())){
					getFilmData.getPspURL().add(Util.getBrandUrl);
					getFilmData.getPspBrandName().add(Util.getmobileName);
					getFilmData.getPspEnName().add(Util.showMobileName);
					getFilmData.getPspChName().add(Util.showMobileNameC);
					getServerData.saveListState(appPathstr,9);
				}
			}
			if(isComputer){
				if(!isNameInList(Util.getmobileName,getFilmData.getComputerBrandName())){
					getFilmData.getComputerURL().add(Util.getBrandUrl);
					getFilmData.getComputerBrandName().add(Util.getmobileName);
					getFilmData.getComputerEnName().add(Util.showMobileName);
					getFilmData.getComputerChName().add(Util.showMobileNameC);
					getServerData.saveListState(appPathstr,10);
				}
			}
			if(isSound){
				if(!isNameInList(Util.getmobileName,getFilmData.getSoundBrandName())){
					getFilmData.getSoundURL().add(Util.getBrandUrl);
					getFilmData.getSoundBrandName().add(Util.getmobileName);
					getFilmData.getSoundEnName().add(Util.showMobileName);
					getFilmData.getSoundChName().add(Util.showMobileNameC);
					getServerData.saveListState(appPathstr,11);
				}
			}
			if(isEarphone){
				if(!isNameInList(Util.getmobileName,getFilmData.getEarphoneBrandName())){
					getFilmData.getEarphoneURL().add(Util.getBrandUrl);
					getFilmData.getEarphoneBrandName().add(Util.getmobileName);
					getFilmData.getEarphoneEnName().add(Util.showMobileName);
					getFilmData.getEarphoneChName().add(Util.showMobileNameC);
					getServerData.saveListState(appPathstr,12);
				}
			}
			//如果没有获得完数据，页确加，再次获取
			if (getPageNum < pageNum) {
				getPageNum ++;
				//分页查询
				ServerOrderUtil.REC_STATE = ServerOrderUtil.GET_PAGE;
				getOrder.getModelPage(Util.getmobileName, getParam.getUser(), getParam.getToken(), String.valueOf(getPageNum));
			}else {
				if(proDialog != null){
					if(proDialog.isShowing()){
						if(proDialog.isShowing()){
							proDialog.cancel();
						}
					}
				}
				// After the last page, an empty result shows the no-models message instead of a
				// list.
				if (Util.ListOrigin.size() > 0) {
					//控件内容显示
					showList();
				} else {
					Util.ShowText(ModelListViewActivity.this,
							getString(R.string.show_state54));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
	}
	// Parses cross-brand results of the form "ENTRY@@ENTRY". Each entry has the form "NAME[TAG]",
	// so it must contain '[' and ']'. The name is the text before the last '[', upper-cased and
	// without ".PLT", and the tag is the text between the last '[' and ']'. For example,
	// "abc-x1.plt[Q]" becomes "ABC-X1<Q>". A reply that is exactly "null" adds nothing.
	private void getDataForList(String data){

		String []strs;
    	if(!data.equals("null")){
    		strs = data.split("@@");
    		for (int i = 0; i < strs.length; i++) {
    			String mobileName = strs[i].substring(0, strs[i].lastIndexOf("[")).toUpperCase();
    			String model = strs[i].substring
    					(strs[i].lastIndexOf("[")+1,strs[i].lastIndexOf("]"));
    			if(mobileName.indexOf(".PLT") != -1){
    				mobileName = mobileName.replace(".PLT","");
    			}
    			if (mobileName.indexOf("-SKIN-") == -1){
    				// The same "-SKIN-" rule and product-type filter as getPageDataHandle, except
    				// that each kept name carries its tag in angle brackets for SeparateModel and
    				// the history format.
    				switch (getParam.getTypeProduct()) {
    				case Util.TYPE_PHONE://全部
    					if(mobileName.indexOf("相机") == -1 && mobileName.indexOf("手表") == -1&&mobileName.indexOf("平板") == -1
    							&&mobileName.indexOf("CAMERA") == -1 && mobileName.indexOf("WATCH") == -1
    							&&mobileName.indexOf("IPAD") == -1&&mobileName.indexOf("IAPAD") == -1
    							&&mobileName.indexOf("BRACELET") == -1&&mobileName.indexOf("手环") == -1
 								&& mobileName.indexOf("-游戏机-")== -1&&mobileName.indexOf("AIRPODS") == -1
 								&& mobileName.indexOf("HEADSET") == -1&&mobileName.indexOf("-耳机") == -1
 								&& mobileName.indexOf("手柄") == -1&&mobileName.indexOf("-POS-") == -1
 								&& mobileName.indexOf("-汽车") == -1&&mobileName.indexOf("-CAR") == -1
 								&& mobileName.indexOf("模切机") == -1&&mobileName.indexOf("-音响") == -1
 								&& mobileName.indexOf("-银行卡") == -1&&mobileName.indexOf("-电子烟") == -1
 								&& mobileName.indexOf("-电脑") == -1&&mobileName.indexOf("-手机维修") == -1
 								&& mobileName.indexOf("-扫描仪") == -1&&mobileName.indexOf("-对讲机") == -1
 								&& mobileName.indexOf("-无绳电话") == -1&&mobileName.indexOf("-家用电器") == -1
 								&& mobileName.indexOf("-其它") == -1&&mobileName.indexOf("-膜切机") == -1
 								&& mobileName.indexOf("-播放器") == -1&&mobileName.indexOf("-蓝牙") == -1
 								&&mobileName.indexOf("-BLUETOOTH")==-1){
    						if(getParam.getEnglishState() == true){
    							Util.ListOrigin.add((DataExchange.TextConversion(true,mobileName)) +"<"+model+">");
    						}else {
    	    					Util.ListOrigin.add(mobileName+"<"+model+">");
    						}
    					}
    					break;
    				
    				case Util.TYPE_WATCH://手表
    					if(mobileName.indexOf("手表") != -1 || mobileName.indexOf("WATCH") != -1
    					|| mobileName.indexOf("BRACELET") != -1||
    					mobileName.indexOf("手环") != -1){
    						if(getParam.getEnglishState() == true){
    							Util.ListOrigin.add((DataExchange.TextConversion(true,mobileName)) +"<"+model+">");
    						}else {
    	    					Util.ListOrigin.add(mobileName+"<"+model+">");
    						}
    					}
    					break;
    				case Util.TYPE_IPAD://平板
    					if(mobileName.indexOf("平板")!= -1||mobileName.indexOf("IPAD") != -1||mobileName.indexOf("IAPAD") != -1){
    						if(getParam.getEnglishState() == true){
    							Util.ListOrigin.add((DataExchange.TextConversion(true,mobileName)) +"<"+model+">");
    						}else {
    	    					Util.ListOrigin.add(mobileName+"<"+model+">");
    						}
    					}
    					break;
    				case Util.TYPE_CAMERA://相机
    					if(mobileName.indexOf("相机") != -1||mobileName.indexOf("CAMERA") != -1){
    						if(getParam.getEnglishState() == true){
    							Util.ListOrigin.add((DataExchange.TextConversion(true,mobileName)) +"<"+model+">");
    						}else {
    	    					Util.ListOrigin.add(mobileName+"<"+model+">");
    						}
    					}
    					break;
    				case Util.TYPE_CAR://汽车
    					if(mobileName.indexOf("-CAR") != -1||mobileName.indexOf("-汽车") != -1){
    						if(getParam.getEnglishState() == true){
    							Util.ListOrigin.add((DataExchange.TextConversion(true,mobileName)) +"<"+model+">");
    						}else {
    	    					Util.ListOrigin.add(mobileName+"<"+model+">");
    						}
    					}
    					break;
    				case Util.TYPE_OTHER://其它
    					if(mobileName.indexOf("-银行卡") != -1 || mobileName.indexOf("-蓝牙") != -1||
								mobileName.indexOf("-BLUETOOTH")!=-1 || mobileName.indexOf("-手机维修") != -1
								|| mobileName.indexOf("-扫描仪") != -1||mobileName.indexOf("-对讲机") != -1||
								mobileName.indexOf("-无绳电话") != -1||mobileName.indexOf("-家用电器") != -1
								||mobileName.indexOf("-其它") != -1||mobileName.indexOf("-膜切机") != -1){
    						if(getParam.getEnglishState() == true){
    							Util.ListOrigin.add((DataExchange.TextConversion(true,mobileName)) +"<"+model+">");
    						}else {
    	    					Util.ListOrigin.add(mobileName+"<"+model+">");
    						}
    					}
    					break;
    				case Util.TYPE_POS://POS机
						if(mobileName.indexOf("-POS-") != -1){
							if(getParam.getEnglishState() == true){
								Util.ListOrigin.add((DataExchange.TextConversion(true,mobileName)) +"<"+model+">");
							}else {
								Util.ListOrigin.add(mobileName+"<"+model+">");
							}
						}
						break;
    				case Util.TYPE_E_CIGARETTE://电子烟
						if(mobileName.indexOf("-电子烟") != -1){
							if(getParam.getEnglishState() == true){
								Util.ListOrigin.add((DataExchange.TextConversion(true,mobileName)) +"<"+model+">");
							}else {
								Util.ListOrigin.add(mobileName+"<"+model+">");
							}
						}
						break;
    				case Util.TYPE_PSP://游戏机
						if(mobileName.indexOf("-游戏机-")!=-1||mobileName.indexOf("手柄") != -1){
							if(getParam.getEnglishState() == true){
								Util.ListOrigin.add((DataExchange.TextConversion(true,mobileName)) +"<"+model+">");
							}else {
								Util.ListOrigin.add(mobileName+"<"+model+">");
							}
						}
						break;
    				case Util.TYPE_COMPUTER://电脑
						if(mobileName.indexOf("-电脑") != -1){
							if(getParam.getEnglishState() == true){
								Util.ListOrigin.add((DataExchange.TextConversion(true,mobileName)) +"<"+model+">");
							}else {
								Util.ListOrigin.add(mobileName+"<"+model+">");
							}
						}
						break;
    				case Util.TYPE_SOUND://音响
						if(mobileName.indexOf("-音响") != -1||mobileName.indexOf("-播放器") != -1){
							if(getParam.getEnglishState() == true){
								Util.ListOrigin.add((DataExchange.TextConversion(true,mobileName)) +"<"+model+">");
							}else {
								Util.ListOrigin.add(mobileName+"<"+model+">");
							}
						}
						break;
    				case Util.TYPE_EARPHONE://耳机
						if(mobileName.indexOf("-耳机") != -1|| mobileName.indexOf("AIRPODS") != -1
								|| mobileName.indexOf("HEADSET") != -1) {
							if(getParam.getEnglishState() == true){
								Util.ListOrigin.add((DataExchange.TextConversion(true,mobileName)) +"<"+model+">");
							}else {
								Util.ListOrigin.add(mobileName+"<"+model+">");
							}
						}
						break;
					default:
						break;
    				
    				}
    			}
    		}
    	}
		
	}

	//获取List的数据
	private List<String> GetListForData(String data,String keyword){
		// Returns a new list and leaves Util.ListOrigin untouched; searchHandle assigns the
		// result. Entries are split on "@@", upper-cased and stripped of ".PLT".
		String []strs;
		List<String> newList = new ArrayList<String>();
		newList.clear();
		strs = data.split("@@");
    	for (int i = 0; i < strs.length; i++) {
    		String mobileName = strs[i].toUpperCase();
    		if(mobileName.indexOf(".PLT") != -1){
    			mobileName = mobileName.replace(".PLT","");
    		}
    		if ((!mobileName.equals("null"))&& mobileName.indexOf("-SKIN-") == -1) {
    			// The keyword match ignores case on both sides, and it runs before the
    			// product-type filter. A name must pass both to be added.
    			if(mobileName.toUpperCase().contains(keyword.toUpperCase())){
    				switch (getParam.getTypeProduct()) {
	    			case Util.TYPE_PHONE://全部
						if(mobileName.indexOf("相机") == -1 && mobileName.indexOf("手表") == -1&&mobileName.indexOf("平板") == -1
								&&mobileName.indexOf("CAMERA") == -1 && mobileName.indexOf("WATCH") == -1
								&&mobileName.indexOf("IPAD") == -1&&mobileName.indexOf("IAPAD") == -1
								&&mobileName.indexOf("BRACELET") == -1&&mobileName.indexOf("手环") == -1
								&& mobileName.indexOf("-游戏机-")== -1&&mobileName.indexOf("AIRPODS") == -1
								&& mobileName.indexOf("HEADSET") == -1&&mobileName.indexOf("-耳机") == -1
								&& mobileName.indexOf("手柄") == -1&&mobileName.indexOf("-POS-") == -1
								&& mobileName.indexOf("-汽车") == -1&&mobileName.indexOf("-CAR") == -1
								&& mobileName.indexOf("模切机") == -1&&mobileName.indexOf("-音响") == -1
								&& mobileName.indexOf("-银行卡") == -1&&mobileName.indexOf("-电子烟") == -1
								&& mobileName.indexOf("-电脑") == -1&&mobileName.indexOf("-手机维修") == -1
								&& mobileName.indexOf("-扫描仪") == -1&&mobileName.indexOf("-对讲机") == -1
								&& mobileName.indexOf("-无绳电话") == -1&&mobileName.indexOf("-家用电器") == -1
								&& mobileName.indexOf("-其它") == -1&&mobileName.indexOf("-膜切机") == -1
								&& mobileName.indexOf("-播放器") == -1&&mobileName.indexOf("-蓝牙") == -1
								&&mobileName.indexOf("-BLUETOOTH")==-1){
		    				if(getParam.getEnglishState() == true){
		    					newList.add(DataExchange.TextConversion(true,mobileName));
		    				}else {
		    					newList.add(mobileName);
		    				}
		    			}break;
					
					case Util.TYPE_WATCH://手表
						if(mobileName.indexOf("手表") != -1 || mobileName.indexOf("WATCH") != -1
    					|| mobileName.indexOf("BRACELET") != -1||
    					mobileName.indexOf("手环") != -1){
							if(getParam.getEnglishState() == true){
								newList.add(DataExchange.TextConversion(true,mobileName));
							}else {
								newList.add(mobileName);
							}
						}
						break;
					case Util.TYPE_IPAD://平板
						if(mobileName.indexOf("平板")!= -1||mobileName.indexOf("IPAD") != -1||mobileName.indexOf("IAPAD") != -1){
							if(getParam.getEnglishState() == true){
								newList.add(DataExchange.TextConversion(true,mobileName));
							}else {
								newList.add(mobileName);
							}
						}
						break;
					case Util.TYPE_CAMERA://相机
						if(mobileName.indexOf("相机") != -1||mobileName.indexOf("CAMERA") != -1){
							if(getParam.getEnglishState() == true){
								newList.add(DataExchange.TextConversion(true,mobileName));
							}else {
								newList.add(mobileName);
							}
						}
						break;
					case Util.TYPE_CAR://汽车
						if(mobileName.indexOf("-汽车") != -1 || mobileName.indexOf("-CAR") != -1){
							if(getParam.getEnglishState() == true){
								newList.add(DataExchange.TextConversion(true,mobileName));
							}else {
								newList.add(mobileName);
							}
						}
						break;
					case Util.TYPE_OTHER://其它
						if(mobileName.indexOf("-银行卡") != -1 || mobileName.indexOf("-蓝牙") != -1||
								mobileName.indexOf("-BLUETOOTH")!=-1 || mobileName.indexOf("-手机维修") != -1
								|| mobileName.indexOf("-扫描仪") != -1||mobileName.indexOf("-对讲机") != -1||
								mobileName.indexOf("-无绳电话") != -1||mobileName.indexOf("-家用电器") != -1
								||mobileName.indexOf("-其它") != -1||mobileName.indexOf("-膜切机") != -1){
							if(getParam.getEnglishState() == true){
								newList.add(DataExchange.TextConversion(true,mobileName));
							}else {
								newList.add(mobileName);
							}
						}
						break;
						case Util.TYPE_POS://POS机
							if(mobileName.indexOf("-POS-") != -1){
								if(getParam.getEnglishState() == true){
									newList.add(DataExchange.TextConversion(true,mobileName));
								}else {
									newList.add(mobileName);
								}
							}
							break;
						case Util.TYPE_E_CIGARETTE://电子烟
							if(mobileName.indexOf("-电子烟") != -1){
								if(getParam.getEnglishState() == true){
									newList.add(DataExchange.TextConversion(true,mobileName));
								}else {
									newList.add(mobileName);
								}
							}
							break;
						case Util.TYPE_PSP://游戏机
							if(mobileName.indexOf("-游戏机-")!=-1||mobileName.indexOf("手柄") != -1){
								if(getParam.getEnglishState() == true){
									newList.add(DataExchange.TextConversion(true,mobileName));
								}else {
									newList.add(mobileName);
								}
							}
							break;
						case Util.TYPE_COMPUTER://电脑
							if(mobileName.indexOf("-电脑") != -1){
								if(getParam.getEnglishState() == true){
									newList.add(DataExchange.TextConversion(true,mobileName));
								}else {
									newList.add(mobileName);
								}
							}
							break;
						case Util.TYPE_SOUND://音响
							if(mobileName.indexOf("-音响") != -1||mobileName.indexOf("-播放器") != -1){
								if(getParam.getEnglishState() == true){
									newList.add(DataExchange.TextConversion(true,mobileName));
								}else {
									newList.add(mobileName);
								}
							}
							break;
						case Util.TYPE_EARPHONE://耳机
							if(mobileName.indexOf("-耳机") != -1|| mobileName.indexOf("AIRPODS") != -1
									|| mobileName.indexOf("HEADSET") != -1) {
								if(getParam.getEnglishState() == true){
									newList.add(DataExchange.TextConversion(true,mobileName));
								}else {
									newList.add(mobileName);
								}
							}
							break;
						default:
							break;
	    			}
    			}

    		}
    	}
    	return newList;
	}
	//显示字符串（处理成显示的list）
	private List<String> SeparateModel(List<String> mList){
		// Splits each entry at its first '-' into a display name and a model suffix. The format is
		// detected from the first entry alone, which is why mList must not be empty.
		List<String> ListShow = new ArrayList<String>();
		List<String> ListModelName = new ArrayList<String>();
		List<String> ListShowName = new ArrayList<String>();
		Util.ListModelType.clear();
		// In tagged form, "ABC-X1<Q>" shows as "ABC<Q>" and adds "-X1" to the suffixes. A space
		// before the dash stays with the suffix: "ABC -X1<Q>" gives "ABC<Q>" and " -X1". An entry
		// whose first '-' comes after '<' is shown whole.
		if((mList.get(0).indexOf("<") != -1)&&(mList.get(0).indexOf(">") != -1)){
			int i;
			String brandTag;
			for(i=0;i<mList.size();i++){
				String str =mList.get(i);
				// The character before the dash is read, so a dash must not be the first
				// character.
				if(str.indexOf("-") != -1 && str.indexOf('-') < str.indexOf('<')){
					if(str.substring(str.indexOf('-')-1, str.indexOf('-')).equals(" ")){
						ListModelName.add(str.substring(str.indexOf('-')-1, str.indexOf('<')));
						brandTag = mList.get(i).substring(mList.get(i).indexOf('<'), mList.get(i).indexOf('>')+1);
						ListShowName.add(mList.get(i).substring(0,mList.get(i).indexOf('-')-1)+brandTag);
					}else{
						ListModelName.add(str.substring(str.indexOf('-'), str.indexOf('<')));
						brandTag = mList.get(i).substring(mList.get(i).indexOf('<'), mList.get(i).indexOf('>')+1);
						ListShowName.add(mList.get(i).substring(0,mList.get(i).indexOf('-'))+brandTag);
					}
				}else{
					ListShowName.add(str);
				}
		    }
			
		}else{
			// Plain form: "ABC-X1" shows as "ABC" with the suffix "-X1". "ABC -X1" also shows as
			// "ABC", with the suffix " -X1". Names without a dash are shown whole.
			int i;
			for(i=0;i<mList.size();i++){
				String str =mList.get(i);
				if(str.indexOf("-") != -1){
					if(str.substring(str.indexOf('-')-1, str.indexOf('-')).equals(" ")){
						ListModelName.add(str.substring(str.indexOf('-')-1, str.length()));
						ListShowName.add(mList.get(i).substring(0,mList.get(i).indexOf('-')-1));
					}else{
						ListModelName.add(str.substring(str.indexOf('-'), str.length()));
						ListShowName.add(mList.get(i).substring(0,mList.get(i).indexOf('-')));
					}
				}else{
					ListShowName.add(str);
				}
		    }
		}
		// Duplicate display names are removed, and the first-seen order is kept. Several models of
		// one series therefore appear as one row, for example "ABC-X1" and "ABC-X2" as a single
		// "ABC".
		if(!ListShowName.isEmpty()){
			for (Iterator<String> iterator = ListShowName.iterator(); iterator.hasNext();) {
			    String note = iterator.next();
			    if(!ListShow.contains(note)){
					ListShow.add(note);
				}
			}
		}
		// The suffixes are deduplicated the same way into Util.ListModelType. That list was
		// cleared at the start, so it describes only this call's input.
		if(!ListModelName.isEmpty()){
			for (Iterator<String> iterator = ListModelName.iterator(); iterator.hasNext();) {
			    String note = iterator.next();
			    if(!Util.ListModelType.contains(note)){
					Util.ListModelType.add(note);
				}
			}
		}
		return ListShow;
		
	}
	//判断名称是否已在列表中
	private boolean isNameInList(String name,List<String> mList){
		// A linear scan using equals. A null list counts as not containing the name.
		boolean result = false;
		if(mList != null){
			for(int i=0;i<mList.size();i++){
				if(mList.get(i).equals(name)){
					result = true;
					break;
				}
			}
		}
		return result;
	}
	// 获取字符串的长度（ASCII字符计1，其它字符计4）
	public static int length(String s) {
		// Counts each char as 1, and adds 3 more for any char that is not ASCII. For example, "ab"
		// plus one Chinese character gives 1 + 1 + 4 = 6. A null string gives 0, and a surrogate
		// pair counts as two chars, 8 in total.
		if (s == null)
			return 0;
		char[] c = s.toCharArray();
		int len = 0;
		for (int i = 0; i < c.length; i++) {
			len++;
			if (!isLetter(c[i])) {
				len+=3;
			}
		}
		return len;
	}
	// 是否是ASCII字符
	public static boolean isLetter(char c) {
		// Integer division by 0x80 (128) is zero exactly when c is below 128. So digits,
		// punctuation and control characters also count: 'A' (65) gives true, and 'é' (233) gives
		// 1, so false.
		int k = 0x80;
		return c / k == 0;
	}
	/**
	 * 隐藏输入法窗口
	 */
	protected void hideInput() {
		// peekDecorView returns null when the window has no decor view yet; in that case nothing
		// is hidden.
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		View v = getWindow().peekDecorView();
		if (null != v) {
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)  {
		 
	    // Back always opens the brand screen and finishes this one. Returning true stops the
	    // default back handling from running as well, while other keys go to the default handling.
	    if (keyCode == KeyEvent.KEYCODE_BACK) {
	    	Intent backbrand = new Intent(ModelListViewActivity.this,BrandImageActivity.class);
			startActivity(backbrand);
			finish();
	        return true;
	    }else { 
	        return super.onKeyDown(keyCode, event);
	    }
	    
	}
	@Override
	public void onResume(){
		super.onResume();
		// Scrolls to the row tapped last, whose position the item listeners store in
		// Util.listPosition.
		mListView.setSelection(Util.listPosition);
	}
	private void registerBoradcastReceiver(){
        // Listens for Bluetooth ACL disconnects while this activity exists. It must stay paired
        // with the unregister call in onDestroy, because unregistering a receiver that was never
        // registered throws IllegalArgumentException.
        IntentFilter disConnectedFilter = new IntentFilter("android.bluetooth.device.action.ACL_DISCONNECTED");  
        registerReceiver(stateChangeReceiver, disConnectedFilter);
    }
	private BroadcastReceiver stateChangeReceiver =new BroadcastReceiver(){	
		public void onReceive(Context context, Intent intent){		
			String action = intent.getAction();
			// The disconnect is not handled here. It is passed on as a BLE_CLOSE message to
			// Util.infoHandler, a handler this class only sends to.
			if(action.equals("android.bluetooth.device.action.ACL_DISCONNECTED")){	
				Message msg = new Message();
				msg.what = Util.BLE_CLOSE;
				Util.infoHandler.sendMessage(msg);

			}

		}
	};
	@Override
	protected void onDestroy() { 
	    super.onDestroy(); 
	    // 取消注册的Receiver
	    unregisterReceiver(stateChangeReceiver);
	}
		// Marks a method at runtime with the permission names it needs, plus int arrays of
		// rationales and rejects that default to empty.
		@Retention(RetentionPolicy.RUNTIME)
		@Target(ElementType.METHOD)
		public @interface Permission {
		/** 授权权限 */
		String[] permissions();

		int[] rationales() default {};

		int[] rejects() default {};
	}
    
}
