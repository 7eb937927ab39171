/*
 * Shows a searchable, letter-indexed grid of brands for the product category stored in
 * ParameterDataUtil, and routes the user from a chosen brand to ModelListViewActivity or
 * ModelImageActivity. onCreate builds the views, then setAdapter turns FilmDataTypeUtil's
 * per-category name lists into sorted BrandSortModel rows, and for phone, watch and tablet adds a
 * header grid of fixed hot brands from ConstantData. Keyword searches go to the server through
 * ServerOrderUtil, and the reply comes back on the static Util.dataHandler that messageHandle
 * installs. That reply is parsed into Util.ListOrigin before the list screen opens. The choices a
 * user makes are handed to later screens through static Util fields rather than intent extras
 * alone, so the order in which those fields are set before each startActivity matters.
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
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.ixderex.adapter.SortAdapter;
import com.ixderex.magiccase.R;
import com.ixderex.thread.HttpRequestOtherThread;
import com.ixderex.util.ConstantData;
import com.ixderex.util.CrashHandler;
import com.ixderex.util.DataExchange;
import com.ixderex.util.FilmDataTypeUtil;
import com.ixderex.util.GlideUtil;
import com.ixderex.util.ParameterDataUtil;
import com.ixderex.util.ServerOrderUtil;
import com.ixderex.util.StatusBarUtil;
import com.ixderex.util.Util;
import com.ixderex.view.BrandSortModel;
import com.ixderex.view.HeaderGridView;
import com.ixderex.view.PinyinComparator;
import com.ixderex.view.PinyinUtils;
import com.ixderex.view.ProDialogView;
import com.ixderex.view.SideBar;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * 品牌列表
 */
@SuppressLint({ "HandlerLeak", "NewApi", "DefaultLocale", "InflateParams" })
public class BrandImageActivity extends Activity implements View.OnClickListener {

	// Position extra sent with search results; the other launch paths in this class pass 101
	// instead, so the list screen can tell a search result from a brand pick.
	private static final int SEARCH_RESULT = 102;
	private static final String TAG = "Brand";
	private LinearLayout iv_back;
	// Set on the first tap of the on-screen back control so repeated taps do not start
	// ClassifyActivity more than once; it is never reset within this activity.
	private boolean isClickBack = false;
	private Button search, search_history;
	private EditText search_text;
	private Util get;
	private HeaderGridView sortListView;
	private SideBar sideBar;
	private TextView dialog, tv_show_type;
	private SortAdapter adapter;
	private String keyword;
	// Rows behind the brand grid, rebuilt by setAdapter; it stays null when the current category
	// has no names, and the side-bar listener checks for that before using the adapter.
	private List<BrandSortModel> SourceDateList;
	// Only read in the timeout and error branches of the data handler, where it decides whether
	// Util.isFirstInit is raised.
	private boolean isInitData = false;
	private ProDialogView proDialog = new ProDialogView();
	private ServerOrderUtil getOrder = new ServerOrderUtil();
	private ParameterDataUtil getParam = new ParameterDataUtil();
	private FilmDataTypeUtil getFilmData = new FilmDataTypeUtil();
	// Copied once from getParam in InitView; it chooses the English or Chinese name lists,
	// hot-brand captions and the TextConversion of search results.
	private boolean isEnglish = false;

	// 存放存储路径
	private String appPathstr;

	// Order matters here: window flags and requestWindowFeature must come before setContentView,
	// views must exist before InitView looks them up, and the handlers are installed before any
	// search can be sent.
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Of the two setSoftInputMode calls, the later one replaces the earlier, so the window
		// ends up with the keyboard hidden and the layout resized when it appears.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
						| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
						| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		// 应用运行时，保持屏幕高亮，不锁屏
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Removing the title bar only works before content is set, which is why this precedes
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_brand);
		StatusBarUtil.setRootViewFitsSystemWindows(this, true);
		StatusBarUtil.setTranslucentStatus(this);
		// The Util instance is kept for its removeListLast helper used by the history dialog.
		get = new Util(this);
		// 设置该类为Android应用程序的默认异常处理器
		CrashHandler crashHandler = CrashHandler.getInstance();
		// After this call, an uncaught crash is reported through CrashHandler, and the data
		// handler below reacts to Util.CRASH_ERROR by returning to LoginActivity.
		crashHandler.init(getApplicationContext(), this);

		// 获取系统存放路径
		final File appPath = this.getFilesDir();
		// 文件夹路径获取字符串
		appPathstr = appPath.toString();
		// InitView fills the grid, messageHandle installs the static handlers, and the Bluetooth
		// receiver is registered last; onDestroy unregisters that receiver to keep the pair
		// balanced.
		InitView();
		messageHandle();
		registerBoradcastReceiver();


	}

	// Looks up the views, clears search state left by earlier screens, loads connection settings
	// into getParam, labels the category and then builds the grid, in that order.
	private void InitView() {
		search = (Button) findViewById(R.id.bt_search);
		sideBar = (SideBar) findViewById(R.id.sidrbar);
		search_text = (EditText) findViewById(R.id.search_text);
		dialog = (TextView) findViewById(R.id.dialog);
		sortListView = (HeaderGridView) findViewById(R.id.grid_brand);
		search_history = (Button) findViewById(R.id.bt_search_history);
		tv_show_type = (TextView) findViewById(R.id.tv_show_type);
		iv_back = (LinearLayout) findViewById(R.id.LinearLayout_back);
		iv_back.setOnClickListener(this);
		search.setOnClickListener(this);
		search_history.setOnClickListener(this);
		// Clearing these static search flags keeps state left by a previous search or history pick
		// from leaking into this screen.
		Util.searchStr2 = "";
		Util.isClickHistory = false;
		Util.isSearchForBrand = false;
		getParam.setTypeModel(1);
		// Device address, name, ip and port come from shared preferences each time the screen
		// opens, so getParam reflects what was last saved.
		getParam.setDeviceAddress(Util.GetSharedPreferences(this,"deviceAddress"));
		getParam.setDeviceName(Util.GetSharedPreferences(this,"deviceName"));
		getParam.setIP(Util.GetSharedPreferences(this,"ip"));
		getParam.setPort(Util.GetSharedPreferences(this,"port"));
		isEnglish = getParam.getEnglishState();
		// Picks the heading text for the current category; an unknown type leaves the label
		// unchanged.
		switch (getParam.getTypeProduct()) {
		case Util.TYPE_PHONE:
			tv_show_type.setText(getString(R.string.phone));
			break;
		case Util.TYPE_WATCH:
			tv_show_type.setText(getString(R.string.watch));
			break;
		case Util.TYPE_IPAD:
			tv_show_type.setText(getString(R.string.ipad));
			break;
		case Util.TYPE_CAMERA:
			tv_show_type.setText(getString(R.string.camera));
			break;
		case Util.TYPE_CAR:
			tv_show_type.setText(getString(R.string.car));
			break;
		case Util.TYPE_OTHER:
			tv_show_type.setText(getString(R.string.other));
			break;
		case Util.TYPE_POS:
			tv_show_type.setText(getString(R.string.pos));
			break;
		case Util.TYPE_E_CIGARETTE:
			tv_show_type.setText(getString(R.string.e_cigarette));
			break;
		case Util.TYPE_PSP:
			tv_show_type.setText(getString(R.string.psp));
			break;
		case Util.TYPE_COMPUTER:
			tv_show_type.setText(getString(R.string.computer));
			break;
		case Util.TYPE_SOUND:
			tv_show_type.setText(getString(R.string.sound));
			break;
		case Util.TYPE_EARPHONE:
			tv_show_type.setText(getString(R.string.earphone));
			break;
		default:
			break;
		}
		// initDatas must run before setAdapter, because filledData inside setAdapter pushes
		// letters to the side bar, which needs its text view bound first.
		initDatas();
		initEvents();
		setAdapter();
	}

	/**
	 * 右边侧壁栏初始化
	 */
	private void initDatas() {
		// Binds the overlay text view that the side bar uses to show the letter being touched.
		sideBar.setTextView(dialog);
	}

	/**
	 * 侧壁栏监听
	 */
	private void initEvents() {
		// Jumps the grid to the first brand whose sort letter matches the touched one; a -1 from
		// the adapter means no brand has that letter, and the grid is left where it is.
		sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
			@Override
			public void onTouchingLetterChanged(String s) {
				if (SourceDateList != null && SourceDateList.size() > 0) {
					// 该字母首次出现的位置
					int position = adapter.getPositionForSection(s.charAt(0));
					if (position != -1) {
						// The found index is shifted by one before setSelection, so the row shown
						// is one grid slot past the adapter index.
						sortListView.setSelection(position + 1);
					}
				}
			}
		});
	}

	// For the current category, turns the English or Chinese names into BrandSortModel rows, sorts
	// them with PinyinComparator and wraps them in a SortAdapter with the same name list and the
	// matching URL list. If that category's English list is null or empty, nothing is built and
	// the grid gets a null adapter.
	private void setAdapter() {
		switch (getParam.getTypeProduct()) {
		case Util.TYPE_PHONE:
			// Phone, watch and tablet branches also add the hot-brand header; the others do not,
			// which is why the item click handler below offsets positions only for these three
			// types.
			if (getFilmData.getPhoneEnName() != null && getFilmData.getPhoneEnName().size() > 0) {
				if (isEnglish) {
					// The emptiness check looks only at the English list, yet the Chinese list is
					// used when isEnglish is false, so both lists are expected to be filled
					// together.
					SourceDateList = filledData(getFilmData.getPhoneEnName());
					Collections.sort(SourceDateList, new PinyinComparator());
					adapter = new SortAdapter(this, SourceDateList, getFilmData.getPhoneEnName(), getFilmData.getPhoneURL());
				} else {
					SourceDateList = filledData(getFilmData.getPhoneChName());
					Collections.sort(SourceDateList, new PinyinComparator());
					adapter = new SortAdapter(this, SourceDateList, getFilmData.getPhoneChName(), getFilmData.getPhoneURL());
				}
				// The header is added before setAdapter on the grid, as header grids take headers
				// ahead of their adapter.
				sortListView.addHeaderView(initHeadView());
			}
			break;
		case Util.TYPE_WATCH:
			if (getFilmData.getWatchEnName() != null && getFilmData.getWatchEnName().size() > 0) {
					if (isEnglish) {
						SourceDateList = filledData(getFilmData.getWatchEnName());
						Collections.sort(SourceDateList, new PinyinComparator());
						adapter = new SortAdapter(this, SourceDateList, getFilmData.getWatchEnName(), getFilmData.getWatchURL());
					} else {
						SourceDateList = filledData(getFilmData.getWatchChName());
						Collections.sort(SourceDateList, new PinyinComparator());
						adapter = new SortAdapter(this, SourceDateList, getFilmData.getWatchChName(), getFilmData.getWatchURL());
					}
					sortListView.addHeaderView(initHeadView());
			}
			break;
		case Util.TYPE_IPAD:
			if (getFilmData.getIpadEnName() != null && getFilmData.getIpadEnName().size() > 0) {
					if (isEnglish) {
						SourceDateList = filledData(getFilmData.getIpadEnName());
						Collections.sort(SourceDateList, new PinyinComparator());
						adapter = new SortAdapter(this, SourceDateList, getFilmData.getIpadEnName(), getFilmData.getIpadURL());
					} else {
						SourceDateList = filledData(getFilmData.getIpadChName());
						Collections.sort(SourceDateList, new PinyinComparator());
						adapter = new SortAdapter(this, SourceDateList, getFilmData.getIpadChName(), getFilmData.getIpadURL());
					}
					sortListView.addHeaderView(initHeadView());
			}
			break;
		case Util.TYPE_CAMERA:
			if (getFilmData.getCameraEnName() != null && getFilmData.getCameraEnName().size() > 0) {
					if (isEnglish) {
						SourceDateList = filledData(getFilmData.getCameraEnName());
						Collections.sort(SourceDateList, new PinyinComparator());
						adapter = new SortAdapter(this, SourceDateList, getFilmData.getCameraEnName(), getFilmData.getCameraURL());
					} else {
						SourceDateList = filledData(getFilmData.getCameraChName());
						Collections.sort(SourceDateList, new PinyinComparator());
						adapter = new SortAdapter(this, SourceDateList, getFilmData.getCameraChName(), getFilmData.getCameraURL());
					}
			}
			break;
		case Util.TYPE_CAR:
			if (getFilmData.getCarEnName() != null && getFilmData.getCarEnName().size() > 0) {
					if (isEnglish) {
						SourceDateList = filledData(getFilmData.getCarEnName());
						Collections.sort(SourceDateList, new PinyinComparator());
						adapter = new SortAdapter(this, SourceDateList, getFilmData.getCarEnName(), getFilmData.getCarURL());
					} else {
						SourceDateList = filledData(getFilmData.getCarChName());
						Collections.sort(SourceDateList, new PinyinComparator());
						adapter = new SortAdapter(this, SourceDateList, getFilmData.getCarChName(), getFilmData.getCarURL());
					}
			}
			break;
		case Util.TYPE_OTHER:
			if (getFilmData.getOtherEnName() != null && getFilmData.getOtherEnName().size() > 0) {
					if (isEnglish) {
						SourceDateList = filledData(getFilmData.getOtherEnName());
						Collections.sort(SourceDateList, new PinyinComparator());
						adapter = new SortAdapter(this, SourceDateList, getFilmData.getOtherEnName(), getFilmData.getOtherURL());
					} else {
						SourceDateList = filledData(getFilmData.getOtherChName());
						Collections.sort(SourceDateList, new PinyinComparator());
						adapter = new SortAdapter(this, SourceDateList, getFilmData.getOtherChName(), getFilmData.getOtherURL());
					}
			}
			break;
		case Util.TYPE_POS:
			if (getFilmData.getPosEnName() != null && getFilmData.getPosEnName().size() > 0) {
					if (isEnglish) {
						SourceDateList = filledData(getFilmData.getPosEnName());
						Collections.sort(SourceDateList, new PinyinComparator());
						adapter = new SortAdapter(this, SourceDateList, getFilmData.getPosEnName(), getFilmData.getPosURL());
					} else {
						SourceDateList = filledData(getFilmData.getPosChName());
						Collections.sort(SourceDateList, new PinyinComparator());
						adapter = new SortAdapter(this, SourceDateList, getFilmData.getPosChName(), getFilmData.getPosURL());
					}
			}
			break;
		case Util.TYPE_E_CIGARETTE:
			if (getFilmData.getEcigaretteEnName() != null && getFilmData.getEcigaretteEnName().size() > 0) {
					if (isEnglish) {
						SourceDateList = filledData(getFilmData.getEcigaretteEnName());
						Collections.sort(SourceDateList, new PinyinComparator());
						adapter = new SortAdapter(this, SourceDateList, getFilmData.getEcigaretteEnName(), getFilmData.getEcigaretteURL());
					} else {
						SourceDateList = filledData(getFilmData.getEcigaretteChName());
						Collections.sort(SourceDateList, new PinyinComparator());
						adapter = new SortAdapter(this, SourceDateList, getFilmData.getEcigaretteChName(), getFilmData.getEcigaretteURL());
					}
			}
			break;
		case Util.TYPE_PSP:
			if (getFilmData.getPspEnName() != null && getFilmData.getPspEnName().size() > 0) {
					if (isEnglish) {
						SourceDateList = filledData(getFilmData.getPspEnName());
						Collections.sort(SourceDateList, new PinyinComparator());
						adapter = new SortAdapter(this, SourceDateList, getFilmData.getPspEnName(), getFilmData.getPspURL());
					} else {
						SourceDateList = filledData(getFilmData.getPspChName());
						Collections.sort(SourceDateList, new PinyinComparator());
						adapter = new SortAdapter(this, SourceDateList, getFilmData.getPspChName(), getFilmData.getPspURL());
					}
			}
			break;
		case Util.TYPE_COMPUTER:
			if (getFilmData.getComputerEnName() != null && getFilmData.getComputerEnName().size() > 0) {
					if (isEnglish) {
						SourceDateList = filledData(getFilmData.getComputerEnName());
						Collections.sort(SourceDateList, new PinyinComparator());
						adapter = new SortAdapter(this, SourceDateList, getFilmData.getComputerEnName(), getFilmData.getComputerURL());
					} else {
						SourceDateList = filledData(getFilmData.getComputerChName());
						Collections.sort(SourceDateList, new PinyinComparator());
						adapter = new SortAdapter(this, SourceDateList, getFilmData.getComputerChName(), getFilmData.getComputerURL());
					}
			}
			break;
		case Util.TYPE_SOUND:
			if (getFilmData.getSoundEnName() != null && getFilmData.getSoundEnName().size() > 0) {
					if (isEnglish) {
						SourceDateList = filledData(getFilmData.getSoundEnName());
						Collections.sort(SourceDateList, new PinyinComparator());
						adapter = new SortAdapter(this, SourceDateList, getFilmData.getSoundEnName(), getFilmData.getSoundURL());
					} else {
						SourceDateList = filledData(getFilmData.getSoundChName());
						Collections.sort(SourceDateList, new PinyinComparator());
						adapter = new SortAdapter(this, SourceDateList, getFilmData.getSoundChName(), getFilmData.getSoundURL());
					}
			}
			break;
		case Util.TYPE_EARPHONE:
			if (getFilmData.getEarphoneEnName() != null && getFilmData.getEarphoneEnName().size() > 0) {
					if (isEnglish) {
						SourceDateList = filledData(getFilmData.getEarphoneEnName());
						Collections.sort(SourceDateList, new PinyinComparator());
						adapter = new SortAdapter(this, SourceDateList, getFilmData.getEarphoneEnName(), getFilmData.getEarphoneURL());
					} else {
						SourceDateList = filledData(getFilmData.getEarphoneChName());
						Collections.sort(SourceDateList, new PinyinComparator());
						adapter = new SortAdapter(this, SourceDateList, getFilmData.getEarphoneChName(), getFilmData.getEarphoneURL());
					}
			}
			break;
		default:
			break;
		}
		// Runs for every type, including when no branch built an adapter, in which case the grid
		// has nothing to show.
		sortListView.setAdapter(adapter);

		// Saves the raw grid position for onResume, then finds the clicked BrandSortModel and
		// resolves it by name in clickItemGoModel.
		sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Util.brandPosition = position;
				if(getParam.getTypeProduct() == Util.TYPE_PHONE || getParam.getTypeProduct() == Util.TYPE_WATCH || getParam.getTypeProduct() == Util.TYPE_IPAD){
					// Here the header occupies the first grid positions, so 3 is subtracted to
					// reach the adapter index; with a header, grid position 3 maps to adapter row
					// 0.
					clickItemGoModel(((BrandSortModel) adapter.getItem(position - 3)).getName());
				}else{
					clickItemGoModel(((BrandSortModel) adapter.getItem(position )).getName());
				}
			}
		});
	}

	// Builds the hot-brand header: one map per ConstantData entry for the current category, bound
	// into a circular-item grid, with clicks sending the user straight to that brand.
	private View initHeadView() {
		ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
		View headView = getLayoutInflater().inflate(R.layout.hot_head_view,null);
		GridView mGvHotBrand = (GridView) headView.findViewById(R.id.gv_hot_brand);
		switch (getParam.getTypeProduct()) {
		case Util.TYPE_PHONE:
			// The image-URL array sets the loop bound, so the matching show-name arrays must be at
			// least as long.
			for (int i = 0; i < ConstantData.phoneHotImageUrl.length; i++) {
				HashMap<String, String> map = new HashMap<>();
				map.put("ItemImage", ConstantData.phoneHotImageUrl[i]);
				if (isEnglish) {
					map.put("ItemText", ConstantData.phoneHotShowName[i]);
				} else {
					map.put("ItemText", ConstantData.phoneHotShowNameC[i]);
				}
				list.add(map);
			}
			break;
		case Util.TYPE_WATCH:
			for (int i = 0; i < ConstantData.watchHotImageUrl.length; i++) {
				HashMap<String, String> map = new HashMap<>();
				map.put("ItemImage", ConstantData.watchHotImageUrl[i]);
				if (isEnglish) {
					map.put("ItemText", ConstantData.watchHotShowName[i]);
				} else {
					map.put("ItemText", ConstantData.watchHotShowNameC[i]);
				}
				list.add(map);
			}
			break;
		case Util.TYPE_IPAD:
			for (int i = 0; i < ConstantData.ipadHotImageUrl.length; i++) {
				HashMap<String, String> map = new HashMap<>();
				map.put("ItemImage", ConstantData.ipadHotImageUrl[i]);
				if (isEnglish) {
					map.put("ItemText", ConstantData.ipadHotShowName[i]);
				} else {
					map.put("ItemText", ConstantData.ipadHotShowNameC[i]);
				}
				list.add(map);
			}
			break;
		default:
			break;
		}
		SimpleAdapter adapter = new SimpleAdapter(this , list ,R.layout.brand_circle_grid,new String[] {"ItemImage","ItemText"}, new int[] {
				R.id.ItemImage, R.id.ItemText });
		// Image URLs are loaded through GlideUtil with a placeholder; returning false for any
		// other view lets SimpleAdapter bind the caption text itself.
		adapter.setViewBinder(new SimpleAdapter.ViewBinder() {
			@Override
			public boolean setViewValue(View view, Object data, String textRepresentation) {
				if (view instanceof ImageView) {
					ImageView iv = (ImageView) view;
					GlideUtil.GlideWithPlaceHolder(BrandImageActivity.this, data.toString()).into(iv);
					return true;
				} else
					return false;
			}
		});
		mGvHotBrand.setAdapter(adapter);
		mGvHotBrand.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Resets the saved grid position to 0 so onResume scrolls to the top, then
				// publishes the hot brand's English name, Chinese name, image name and URL in Util
				// before launching.
				Util.brandPosition = 0;
				switch (getParam.getTypeProduct()) {
				case Util.TYPE_PHONE:
					Util.pagerPosition = 101;
					Util.showMobileName = ConstantData.phoneHotShowName[position];
					Util.showMobileNameC = ConstantData.phoneHotShowNameC[position];
					Util.getmobileName = ConstantData.phoneHotImageName[position];
					Util.getBrandUrl = ConstantData.phoneHotImageUrl[position];
					// The ConstantData image name, not the display name, is what
					// startImagePagerActivity checks and passes on as the brand key.
					startImagePagerActivity(ConstantData.phoneHotImageName[position], 101);
					break;
				case Util.TYPE_WATCH:
					Util.pagerPosition = 101;
					Util.showMobileName = ConstantData.watchHotShowName[position];
					Util.showMobileNameC = ConstantData.watchHotShowNameC[position];
					Util.getmobileName = ConstantData.watchHotImageName[position];
					Util.getBrandUrl = ConstantData.watchHotImageUrl[position];
					startImagePagerActivity(ConstantData.watchHotImageName[position], 101);
					break;
				case Util.TYPE_IPAD:
					Util.pagerPosition = 101;
					Util.showMobileName = ConstantData.ipadHotShowName[position];
					Util.showMobileNameC = ConstantData.ipadHotShowNameC[position];
					Util.getmobileName = ConstantData.ipadHotImageName[position];
					Util.getBrandUrl = ConstantData.ipadHotImageUrl[position];
					startImagePagerActivity(ConstantData.ipadHotImageName[position], 101);
					break;
				default:
					break;
				}
			}
		});
		return headView;
	}

	/**
	 * 搜索功能
	 * 
	 * @param filterStr
	 */
	private void filterData(String filterStr) {
		// Filters SourceDateList by the given text and pushes the result into the adapter. Empty
		// text restores the full list; otherwise a name matches if it contains the text ignoring
		// case, or if its pinyin form starts with it. For example, with the text "ap", both
		// "Apple" and "Snapdragon" match through the contains test.
		List<BrandSortModel> mSortList = new ArrayList<BrandSortModel>();

		if (TextUtils.isEmpty(filterStr)) {
			// In the empty case the result is SourceDateList itself, so the sort below reorders
			// the source list in place rather than a copy.
			mSortList = SourceDateList;
		} else {
			mSortList.clear();
			for (BrandSortModel sortModel : SourceDateList) {
				String name = sortModel.getName();
				if (name.toUpperCase().indexOf(
						filterStr.toUpperCase()) != -1
						|| PinyinUtils.getPingYin(name).toUpperCase()
								.startsWith(filterStr.toUpperCase())) {
					mSortList.add(sortModel);
				}
			}
		}
		// 根据a-z进行排序
		Collections.sort(mSortList, new PinyinComparator());
		// 利用adapter.updateListView(mSortList)重新填充列表
		adapter.updateListView(mSortList);
	}

	// Wraps each name in a BrandSortModel whose sort letter is the first character of its
	// PinyinUtils form, uppercased, or "#" when that character is not A to Z. It also collects the
	// distinct letters, sorts them, and hands them to the side bar as its index. Each name must
	// convert to at least one character for substring(0,1) to succeed.
	@SuppressLint("DefaultLocale")
	private List<BrandSortModel> filledData(List<String> list) {
		List<BrandSortModel> mSortList = new ArrayList<BrandSortModel>();
		ArrayList<String > indexString=new ArrayList<String>();
		for (int i = 0; i < list.size(); i++) {
			BrandSortModel sortModel = new BrandSortModel();
			sortModel.setName(list.get(i));
			String sortString = PinyinUtils.getPingYin(list.get(i)).substring(0,1).toUpperCase();
			// Example: a name whose pinyin starts with "a" gets "A"; one starting with a digit or
			// symbol gets "#".
			if (sortString.matches("[A-Z]")) {
				sortModel.setSortLetters(sortString.toUpperCase());
				if (!indexString.contains(sortString)) {
					indexString.add(sortString);
				}
			} else {
				sortModel.setSortLetters("#");
				if (!indexString.contains("#")) {
					indexString.add("#");
				}
			}

			mSortList.add(sortModel);
		}
		// Natural string order puts "#" before the letters, since its character code is lower than
		// 'A', so the side bar shows it first.
		Collections.sort(indexString);
		sideBar.setIndexText(indexString);
		return mSortList;

	}


	// Replaces the shared static handlers in Util with ones tied to this activity; they are
	// created on the thread running onCreate, so messages posted from network threads are handled
	// on the UI thread.
	@SuppressLint("HandlerLeak")
	private void messageHandle() {
		// This handler ignores every message; it only keeps Util.showHandler pointing at a live
		// handler while this screen is up.
		Util.showHandler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch(msg.what){
					default:
						break;
				}
			}
		};
		
		// Receives network results and errors: search data ends in SearchAllHandle, timeouts flip
		// the server choice, error codes go to Util.errorHandle, and a crash signal returns to
		// login.
		Util.dataHandler = new Handler() {
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case ServerOrderUtil.GET_DATA:// 接收服务器数据
					// Only the SEARCH_KEYWORD receive state is handled; data that arrives while
					// ServerOrderUtil.REC_STATE holds any other value is dropped here.
					switch (ServerOrderUtil.REC_STATE) {
					case ServerOrderUtil.SEARCH_KEYWORD: 
						if (proDialog != null && proDialog.isShowing())
							proDialog.cancel();
						String getData = (String) msg.obj;
						Log.i(TAG, "getData--->" + getData);
						SearchAllHandle(getData);
						break;
					default:
						break;
					}
					break;
				case ServerOrderUtil.SOCKET_TIME_OUT:// 错误回传
					if (proDialog != null && proDialog.isShowing())
						proDialog.cancel();
					// Each timeout swaps the server choice between 0 and 1 and saves it as
					// "type_new_server", so the next request uses the other address; for example,
					// a stored 0 becomes 1 after one timeout and 0 again after a second one.
					switch (getParam.getTypeNewServer()) {
					case 0:
						getParam.setTypeNewServer(1);
						Util.SetSharedPreferences(getApplicationContext(),"type_new_server", "1");
						break;
					case 1:
						getParam.setTypeNewServer(0);
						Util.SetSharedPreferences(getApplicationContext(),"type_new_server", "0");
						break;
					default:
						break;
					}
					Util.ShowText(BrandImageActivity.this, getString(R.string.show_state49));
					if (isInitData) {
						Util.isFirstInit = true;
					}
					break;
				case ServerOrderUtil.ERROR_CODE:// 错误回传
					if (proDialog != null && proDialog.isShowing())
						proDialog.cancel();
					String backData = (String) msg.obj;
					Log.e(TAG, "backData--->" + backData);
					// The raw error text from the server is passed unchanged to Util.errorHandle,
					// which decides what the user sees.
					Util.errorHandle(backData, BrandImageActivity.this);
					if (isInitData) {
						Util.isFirstInit = true;
					}
					break;
				case Util.CRASH_ERROR:
					// On a crash signal, this screen is replaced by LoginActivity and finished so
					// it cannot be returned to.
					Intent intent = new Intent(BrandImageActivity.this, LoginActivity.class);
					startActivity(intent);
					finish();
					break;
				default:
					break;
				}
			}
		};
	}


	// Dispatches the three clickable views: back control, search button and history button.
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.LinearLayout_back:
			if (!isClickBack) {
				isClickBack = true;
				// Unlike the hardware back key in onKeyDown, this path starts ClassifyActivity
				// without finishing this activity.
				Intent backClassify = new Intent(this, ClassifyActivity.class);
				startActivity(backClassify);
			}
			break;
		case R.id.bt_search:
			searchKeyword();
			break;
		case R.id.bt_search_history:
			showSearchDialog();
		}
	}


	// Starts a server keyword search. Util.ListOrigin is replaced first so results from a previous
	// search are not mixed in, and the keyboard is hidden before validating. An empty or blank
	// entry only shows a toast; otherwise a progress dialog stays open until the data handler
	// cancels it on a reply, timeout or error.
	private void searchKeyword() {
		Util.ListOrigin = new ArrayList<String>();
		Util.ListOrigin.clear();
		Util.isSearchForBrand = true;
		keyword = search_text.getText().toString().trim();
		hideInput();
		if (keyword.length() == 0) {
			Toast.makeText(getApplicationContext(),
					getString(R.string.show_state56), Toast.LENGTH_SHORT).show();
		} else {
			// The trimmed keyword is kept in Util.searchStr1 for the screens that show the
			// results.
			Util.searchStr1 = keyword;

			proDialog.init(this, getString(R.string.show_state34) + "...", true);
			proDialog.start();
			// The request carries the user and token held in getParam; its answer arrives later
			// through Util.dataHandler, not as a return value.
			getOrder.searchKeyWord(keyword,getParam.getUser(),getParam.getToken());
		}
	}

	// Shows the recorded history entries in a dialog, or a toast when there are none. Flags in
	// Util are set up front so the model screen knows it was reached from history, and both dialog
	// buttons clear them again.
	private void showSearchDialog() {
		Util.isBackBrand = true;
		Util.isClickHistory = true;
		Util.isSearchForBrand = false;
		if (getFilmData.getCutHistoryRecode() != null && getFilmData.getCutHistoryRecode().size() > 0) {

			// Entries come from get.removeListLast applied to the history record, and are turned
			// into an array sized by a second call on the same list.
			final String[] protocolItems = get
					.removeListLast(getFilmData.getCutHistoryRecode()).toArray(
							new String[get.removeListLast(
									getFilmData.getCutHistoryRecode()).size()]);
			AlertDialog alertDialog = new AlertDialog.Builder(this)
					.setTitle(getString(R.string.cut_record)).setNegativeButton(getString(R.string.clear_record), new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialoginterface, int i) {
							// Clearing deletes the "history" file under the app files directory
							// and empties the in-memory list, so the record stays empty after the
							// app restarts.
							Util.deleteFile(appPathstr, "history");
							getFilmData.getCutHistoryRecode().clear();
							Util.isClickHistory = false;
							Util.isBackBrand = false;
						}
					})
					.setPositiveButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialoginterface,
								int i) {
							Util.isClickHistory = false;
							Util.isBackBrand = false;
						}
					})
					.setItems(protocolItems, new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int i) {
									// Each entry has the form model<brand>: the text between '<'
									// and '>' is the brand, and the text before '<' is the model,
									// run through TextConversion with false. For example,
									// "X20<Acme>" gives brand "Acme", model "X20" and the path
									// /num_image/Acme/X20.png.
									Util.modelPosition = i;
									Util.historymobileName = protocolItems[i].substring(protocolItems[i].indexOf("<") + 1,
											protocolItems[i].indexOf(">"));
									Util.historymodelName = DataExchange.TextConversion(false,protocolItems[i].substring(0,
											protocolItems[i].indexOf("<")));
									// Server choice 0 uses the new neutral address and anything
									// else the older one, matching the value the timeout branch
									// toggles.
									if(getParam.getTypeNewServer() == 0){
										Util.getmodelUrl = "http://" + HttpRequestOtherThread.neutralNewAddress + "/num_image/" + Util.historymobileName + "/" + Util.historymodelName + ".png";
									}else{
										Util.getmodelUrl = "http://" + HttpRequestOtherThread.neutralAddress + "/num_image/" + Util.historymobileName + "/" + Util.historymodelName + ".png";
									}
									Intent intent = new Intent(BrandImageActivity.this, ModelImageActivity.class);
									startActivity(intent);
									finish();
								}
							}).show();

			// 一定要在show()执行后
			WindowManager.LayoutParams params = alertDialog.getWindow()
				.getAttributes();
			// A fixed size in raw pixels, applied to the window that show() has just created.
			params.width = 1000;
			params.height = 1600;
			alertDialog.getWindow().setAttributes(params);

		} else {
			Util.ShowText(this, getString(R.string.no_record));
		}
	}

	// Looks up the clicked name in the current category's English list, also accepting a match
	// with the Chinese name at the same index. The first hit publishes that index's names, brand
	// key and URL in Util and launches the brand. The English, Chinese, brand-name and URL lists
	// must stay index-aligned; if nothing matches, no screen opens.
	private void clickItemGoModel(String clickName) {
		
		Util.isSearchForBrand = false;
		// 101 is set for every category before the lookup, even when the lookup then finds
		// nothing.
		Util.pagerPosition = 101;
		switch (getParam.getTypeProduct()) {
		case Util.TYPE_PHONE:
			for (int i = 0; i < getFilmData.getPhoneEnName().size(); i++) {
				if(getFilmData.getPhoneEnName().get(i).equals(clickName) || getFilmData.getPhoneChName().get(i).equals(clickName)){
					Util.showMobileName = getFilmData.getPhoneEnName().get(i);
					Util.showMobileNameC = getFilmData.getPhoneChName().get(i);
					Util.getmobileName = getFilmData.getPhoneBrandName().get(i);
					Util.getBrandUrl = getFilmData.getPhoneURL().get(i);
					startImagePagerActivity(getFilmData.getPhoneBrandName().get(i),101);
					// This break only leaves the for loop; the break after the loop then leaves
					// the switch.
					break;
				}
			}
			break;
		case Util.TYPE_WATCH:
			for (int i = 0; i < getFilmData.getWatchEnName().size(); i++) {
				if(getFilmData.getWatchEnName().get(i).equals(clickName) || getFilmData.getWatchChName().get(i).equals(clickName)){
					Util.showMobileName = getFilmData.getWatchEnName().get(i);
					Util.showMobileNameC = getFilmData.getWatchChName().get(i);
					Util.getmobileName = getFilmData.getWatchBrandName().get(i);
					Util.getBrandUrl = getFilmData.getWatchURL().get(i);
					startImagePagerActivity(getFilmData.getWatchBrandName().get(i),101);
					break;
				}
			}
			break;
		case Util.TYPE_IPAD:
			for (int i = 0; i < getFilmData.getIpadEnName().size(); i++) {
				if(getFilmData.getIpadEnName().get(i).equals(clickName) || getFilmData.getIpadChName().get(i).equals(clickName)){
					Util.showMobileName = getFilmData.getIpadEnName().get(i);
					Util.showMobileNameC = getFilmData.getIpadChName().get(i);
					Util.getmobileName = getFilmData.getIpadBrandName().get(i);
					Util.getBrandUrl = getFilmData.getIpadURL().get(i);
					startImagePagerActivity(getFilmData.getIpadBrandName().get(i),101);
					break;
				}
			}
			break;
		case Util.TYPE_CAMERA:
			for (int i = 0; i < getFilmData.getCameraEnName().size(); i++) {
				if(getFilmData.getCameraEnName().get(i).equals(clickName) || getFilmData.getCameraChName().get(i).equals(clickName)){
					Util.showMobileName = getFilmData.getCameraEnName().get(i);
					Util.showMobileNameC = getFilmData.getCameraChName().get(i);
					Util.getmobileName = getFilmData.getCameraBrandName().get(i);
					Util.getBrandUrl = getFilmData.getCameraURL().get(i);
					startImagePagerActivity(getFilmData.getCameraBrandName().get(i),101);
					break;
				}
			}
			break;
		case Util.TYPE_CAR:
			for (int i = 0; i < getFilmData.getCarEnName().size(); i++) {
				if(getFilmData.getCarEnName().get(i).equals(clickName) || getFilmData.getCarChName().get(i).equals(clickName)){
					Util.showMobileName = getFilmData.getCarEnName().get(i);
					Util.showMobileNameC = getFilmData.getCarChName().get(i);
					Util.getmobileName = getFilmData.getCarBrandName().get(i);
					Util.getBrandUrl = getFilmData.getCarURL().get(i);
					startImagePagerActivity(getFilmData.getCarBrandName().get(i),101);
					break;
				}
			}
			break;
		case Util.TYPE_OTHER:
			for (int i = 0; i < getFilmData.getOtherEnName().size(); i++) {
				if(getFilmData.getOtherEnName().get(i).equals(clickName) || getFilmData.getOtherChName().get(i).equals(clickName)){
					Util.showMobileName = getFilmData.getOtherEnName().get(i);
					Util.showMobileNameC = getFilmData.getOtherChName().get(i);
					Util.getmobileName = getFilmData.getOtherBrandName().get(i);
					Util.getBrandUrl = getFilmData.getOtherURL().get(i);
					startImagePagerActivity(getFilmData.getOtherBrandName().get(i),101);
					break;
				}
			}
			break;
		case Util.TYPE_POS:
			for (int i = 0; i < getFilmData.getPosEnName().size(); i++) {
				if(getFilmData.getPosEnName().get(i).equals(clickName) || getFilmData.getPosChName().get(i).equals(clickName)){
					Util.showMobileName = getFilmData.getPosEnName().get(i);
					Util.showMobileNameC = getFilmData.getPosChName().get(i);
					Util.getmobileName = getFilmData.getPosBrandName().get(i);
					Util.getBrandUrl = getFilmData.getPosURL().get(i);
					startImagePagerActivity(getFilmData.getPosBrandName().get(i),101);
					break;
				}
			}
			break;
		case Util.TYPE_E_CIGARETTE:
			for (int i = 0; i < getFilmData.getEcigaretteEnName().size(); i++) {
				if(getFilmData.getEcigaretteEnName().get(i).equals(clickName) || getFilmData.getEcigaretteChName().get(i).equals(clickName)){
					Util.showMobileName = getFilmData.getEcigaretteEnName().get(i);
					Util.showMobileNameC = getFilmData.getEcigaretteChName().get(i);
					Util.getmobileName = getFilmData.getEcigaretteBrandName().get(i);
					Util.getBrandUrl = getFilmData.getEcigaretteURL().get(i);
					startImagePagerActivity(getFilmData.getEcigaretteBrandName().get(i),101);
					break;
				}
			}
			break;
		case Util.TYPE_PSP:
			for (int i = 0; i < getFilmData.getPspEnName().size(); i++) {
				if(getFilmData.getPspEnName().get(i).equals(clickName) || getFilmData.getPspChName().get(i).equals(clickName)){
					Util.showMobileName = getFilmData.getPspEnName().get(i);
					Util.showMobileNameC = getFilmData.getPspChName().get(i);
					Util.getmobileName = getFilmData.getPspBrandName().get(i);
					Util.getBrandUrl = getFilmData.getPspURL().get(i);
					startImagePagerActivity(getFilmData.getPspBrandName().get(i),101);
					break;
				}
			}
			break;
		case Util.TYPE_COMPUTER:
			for (int i = 0; i < getFilmData.getComputerEnName().size(); i++) {
				if(getFilmData.getComputerEnName().get(i).equals(clickName) || getFilmData.getComputerChName().get(i).equals(clickName)){
					Util.showMobileName = getFilmData.getComputerEnName().get(i);
					Util.showMobileNameC = getFilmData.getComputerChName().get(i);
					Util.getmobileName = getFilmData.getComputerBrandName().get(i);
					Util.getBrandUrl = getFilmData.getComputerURL().get(i);
					startImagePagerActivity(getFilmData.getComputerBrandName().get(i),101);
					break;
				}
			}
			break;
		case Util.TYPE_SOUND:
			for (int i = 0; i < getFilmData.getSoundEnName().size(); i++) {
				if(getFilmData.getSoundEnName().get(i).equals(clickName) || getFilmData.getSoundChName().get(i).equals(clickName)){
					Util.showMobileName = getFilmData.getSoundEnName().get(i);
					Util.showMobileNameC = getFilmData.getSoundChName().get(i);
					Util.getmobileName = getFilmData.getSoundBrandName().get(i);
					Util.getBrandUrl = getFilmData.getSoundURL().get(i);
					startImagePagerActivity(getFilmData.getSoundBrandName().get(i),101);
					break;
				}
			}
			break;
		case Util.TYPE_EARPHONE:
			for (int i = 0; i < getFilmData.getEarphoneEnName().size(); i++) {
				if(getFilmData.getEarphoneEnName().get(i).equals(clickName) || getFilmData.getEarphoneChName().get(i).equals(clickName)){
					Util.showMobileName = getFilmData.getEarphoneEnName().get(i);
					Util.showMobileNameC = getFilmData.getEarphoneChName().get(i);
					Util.getmobileName = getFilmData.getEarphoneBrandName().get(i);
					Util.getBrandUrl = getFilmData.getEarphoneURL().get(i);
					startImagePagerActivity(getFilmData.getEarphoneBrandName().get(i),101);
					break;
				}
			}
			break;
		default:
			break;
		}
	}

	// Parses a non-empty reply into Util.ListOrigin, then always opens the model list in search
	// mode and finishes; an empty reply still opens the list, with whatever ListOrigin holds,
	// which searchKeyword has just reset.
	private void SearchAllHandle(String getData) {
			if (getData.length() > 0) {
				GetDataForList(getData);
			}
		
		Intent goList = new Intent(this, ModelListViewActivity.class);
		goList.putExtra(ConstantData.Extra.IMAGES, "search");
		goList.putExtra(ConstantData.Extra.IMAGE_POSITION, SEARCH_RESULT);
		startActivity(goList);
		finish();
	}

	// Splits the reply on "@@" into records of the form MODEL[BRAND], keeps those belonging to the
	// current category and appends them to Util.ListOrigin as "MODEL<BRAND>". The literal text
	// "null" means no results. Each record must contain '[' and ']', because substring is called
	// with their last positions.
	private void GetDataForList(String readModelData) {
		if (!readModelData.equals("null")) {
			String[] strs = readModelData.split("@@");
			for (int i = 0; i < strs.length; i++) {
				// Example: "x20.plt[Acme]" gives model "X20.PLT", which becomes "X20" after the
				// ".PLT" strip below, with brand "Acme", and is stored as "X20<Acme>".
				String modelName = strs[i].substring(0,
						(strs[i].lastIndexOf("["))).toUpperCase();
				String mobileName = strs[i].substring(
						(strs[i].lastIndexOf("[")) + 1,
						(strs[i].lastIndexOf("]")));
				if (modelName.indexOf(".PLT") != -1) {
					modelName = modelName.replace(".PLT", "");
				}
				// Records for these special brand names, and models containing "-SKIN-", are
				// skipped for every category; these names are the ones startImagePagerActivity
				// routes through a password prompt.
				if (!mobileName.equals("tri-Super")
						&& !mobileName.equals("tri Super")
						&& !mobileName.equals("DIY-1")
						&& !mobileName.equals("DIY 1")
						&& !mobileName.equals("DIY-2")
						&& !mobileName.equals("DIY 2")
						&& modelName.indexOf("-SKIN-") == -1) {
					switch (getParam.getTypeProduct()) {
					case Util.TYPE_PHONE:
						// Phone is the default bucket: a model is kept only if it carries none of
						// the markers that the other categories match on.
						if (modelName.indexOf("相机") == -1
								&& modelName.indexOf("手表") == -1
								&& modelName.indexOf("平板") == -1
								&& modelName.indexOf("CAMERA") == -1
								&& modelName.indexOf("WATCH") == -1
								&& modelName.indexOf("IPAD") == -1
								&& modelName.indexOf("IAPAD") == -1
								&& modelName.indexOf("BRACELET") == -1 
								&& modelName.indexOf("手环") == -1 
								&& modelName.indexOf("-游戏机-") == -1
								&& modelName.indexOf("AIRPODS") == -1
								&& modelName.indexOf("HEADSET") == -1
								&& modelName.indexOf("-耳机") == -1 
								&& modelName.indexOf("手柄") == -1
								&& modelName.indexOf("-POS-") == -1 
								&& modelName.indexOf("-汽车") == -1
								&& modelName.indexOf("-CAR") == -1 
								&& modelName.indexOf("模切机") == -1 
								&& modelName.indexOf("-音响") == -1 
								&& modelName.indexOf("-银行卡") == -1 
								&& modelName.indexOf("-电子烟") == -1
								&& modelName.indexOf("-电脑") == -1 
								&& modelName.indexOf("-手机维修") == -1 
								&& modelName.indexOf("-扫描仪") == -1 
								&& modelName.indexOf("-对讲机") == -1 
								&& modelName.indexOf("-无绳电话") == -1 
								&& modelName.indexOf("-家用电器") == -1 
								&& modelName.indexOf("-其它") == -1
								&& modelName.indexOf("-膜切机") == -1
								&& modelName.indexOf("-播放器") == -1
								&& modelName.indexOf("-蓝牙") == -1
								&& modelName.indexOf("-BLUETOOTH") == -1) {
							if (isEnglish) {
								// In English mode the model text goes through TextConversion with
								// true before storing; the brand part is stored as received.
								Util.ListOrigin.add(DataExchange.TextConversion(true,modelName) + "<" + mobileName + ">");
							} else {
								Util.ListOrigin.add(modelName + "<" + mobileName + ">");
							}
						}
						break;
					case Util.TYPE_WATCH:
						// The other categories work the other way round: a model is kept only when
						// it contains at least one of that category's markers.
						if (modelName.indexOf("手表") != -1
								|| modelName.indexOf("WATCH") != -1 
								|| modelName.indexOf("BRACELET") != -1 
								|| modelName.indexOf("手环") != -1) {
							if (isEnglish) {
								Util.ListOrigin.add(DataExchange.TextConversion(true,modelName) + "<" + mobileName + ">");
							} else {
								Util.ListOrigin.add(modelName + "<" + mobileName + ">");
							}
						}
						break;
					case Util.TYPE_IPAD:
						if (modelName.indexOf("平板") != -1
								|| modelName.indexOf("IPAD") != -1
								|| modelName.indexOf("IAPAD") != -1) {
							if (isEnglish) {
								Util.ListOrigin.add(DataExchange.TextConversion(true,modelName) + "<" + mobileName + ">");
							} else {
								Util.ListOrigin.add(modelName + "<" + mobileName + ">");
							}
						}
						break;
					case Util.TYPE_CAMERA:
						if (modelName.indexOf("相机") != -1 
								|| modelName.indexOf("CAMERA") != -1) {
							if (isEnglish) {
								Util.ListOrigin.add(DataExchange.TextConversion(true,modelName) + "<" + mobileName + ">");
							} else {
								Util.ListOrigin.add(modelName + "<" + mobileName + ">");
							}
						}
						break;
					case Util.TYPE_CAR:
						if (modelName.indexOf("-汽车") != -1 
								|| modelName.indexOf("-CAR") != -1) {
							if (isEnglish) {
								Util.ListOrigin.add(DataExchange.TextConversion(true,modelName) + "<" + mobileName + ">");
							} else {
								Util.ListOrigin.add(modelName + "<" + mobileName + ">");
							}
						}
						break;
					case Util.TYPE_OTHER:
						if (modelName.indexOf("-银行卡") != -1
								||modelName.indexOf("-蓝牙") != -1
								||modelName.indexOf("-BLUETOOTH") != -1
								||modelName.indexOf("-手机维修") != -1
								||modelName.indexOf("-扫描仪") != -1
								||modelName.indexOf("-对讲机") != -1
								||modelName.indexOf("-无绳电话") != -1
								||modelName.indexOf("-家用电器") != -1
								||modelName.indexOf("-其它") != -1
								||modelName.indexOf("-膜切机") != -1) {
							if (isEnglish) {
								Util.ListOrigin.add(DataExchange.TextConversion(true,modelName) + "<" + mobileName + ">");
							} else {
								Util.ListOrigin.add(modelName + "<" + mobileName + ">");
							}
						}
						break;
					case Util.TYPE_POS:
						if (modelName.indexOf("-POS-") != -1) {
							if (isEnglish) {
								Util.ListOrigin.add(DataExchange.TextConversion(true,modelName) + "<" + mobileName + ">");
							} else {
								Util.ListOrigin.add(modelName + "<" + mobileName + ">");
							}
						}
						break;
					case Util.TYPE_E_CIGARETTE:
						if (modelName.indexOf("-电子烟") != -1) {
							if (isEnglish) {
								Util.ListOrigin.add(DataExchange.TextConversion(true,modelName) + "<" + mobileName + ">");
							} else {
								Util.ListOrigin.add(modelName + "<" + mobileName + ">");
							}
						}
						break;
					case Util.TYPE_PSP:
						if (modelName.indexOf("-游戏机-") != -1 
								|| modelName.indexOf("手柄") != -1) {
							if (isEnglish) {
								Util.ListOrigin.add(DataExchange.TextConversion(true,modelName) + "<" + mobileName + ">");
							} else {
								Util.ListOrigin.add(modelName + "<" + mobileName + ">");
							}
						}
						break;
					case Util.TYPE_COMPUTER:
						if (modelName.indexOf("-电脑") != -1) {
							if (isEnglish) {
								Util.ListOrigin.add(DataExchange.TextConversion(true,modelName) + "<" + mobileName + ">");
							} else {
								Util.ListOrigin.add(modelName + "<" + mobileName + ">");
							}
						}
						break;
					case Util.TYPE_SOUND:
						if (modelName.indexOf("-音响") != -1
								|| modelName.indexOf("-播放器") != -1) {
							if (isEnglish) {
								Util.ListOrigin.add(DataExchange.TextConversion(true,modelName) + "<" + mobileName + ">");
							} else {
								Util.ListOrigin.add(modelName + "<" + mobileName + ">");
							}
						}
						break;
					case Util.TYPE_EARPHONE:
						if (modelName.indexOf("-耳机") != -1
								|| modelName.indexOf("AIRPODS") != -1 
								|| modelName.indexOf("HEADSET") != -1) {
							if (isEnglish) {
								Util.ListOrigin.add(DataExchange.TextConversion(true,modelName)  + "<" + mobileName + ">");
							} else {
								Util.ListOrigin.add(modelName + "<" + mobileName + ">");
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

	// Launches ModelListViewActivity for a brand key and finishes this screen. The three special
	// brand names, in both their dash and space spellings, first go through showPassDialog, each
	// with its own fixed code.
	private void startImagePagerActivity(String mobileName, int position) {
		if (!mobileName.equals("tri-Super")&& !mobileName.equals("tri Super")) {
			if (!mobileName.equals("DIY-1")&& !mobileName.equals("DIY 1")) {
				if (!mobileName.equals("DIY-2")&& !mobileName.equals("DIY 2")) {
					Intent intent = new Intent(this,ModelListViewActivity.class);
					intent.putExtra(ConstantData.Extra.IMAGES, mobileName);
					intent.putExtra(ConstantData.Extra.IMAGE_POSITION, position);
					startActivity(intent);
					finish();
				} else {
					showPassDialog("000002", mobileName, position);
				}
			} else {
				showPassDialog("000001", mobileName, position);
			}
		} else {
			showPassDialog("305040", mobileName, position);
		}
	}

	// Asks for a code in a dialog that back or outside taps cannot dismiss. A trimmed entry equal
	// to pass launches the same list screen as the direct path; anything else shows a toast, and
	// the dialog closes either way, so the user must pick the brand again to retry.
	private void showPassDialog(final String pass, final String mobileName, final int position) {
		AlertDialog.Builder builder = new AlertDialog.Builder(BrandImageActivity.this);
		builder.setTitle(getString(R.string.enter_password));
		LayoutInflater inflater = getLayoutInflater();
		View view = inflater.inflate(R.layout.enter_pass_layout, null);
		final EditText et_password = (EditText) view.findViewById(R.id.et_password);
		builder.setView(view);
		builder.setCancelable(false);
		builder.setPositiveButton(getString(R.string.ok_confirm), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				hideInput();// 隐藏键盘
				String enterPass = et_password.getText().toString().trim();
				if (enterPass.equals(pass)) {
					Intent intent = new Intent(BrandImageActivity.this,ModelListViewActivity.class);
					intent.putExtra(ConstantData.Extra.IMAGES, mobileName);
					intent.putExtra(ConstantData.Extra.IMAGE_POSITION, position);
					startActivity(intent);
					finish();
				} else {
					Util.ShowText(BrandImageActivity.this,getString(R.string.show_state05));
				}
			}
		});

		builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				hideInput();// 隐藏键盘
			}
		});

		builder.show();
	}

	/**
	 * 隐藏输入框
	 */
	protected void hideInput() {
		// peekDecorView returns null if the window has no decor yet, in which case nothing is
		// hidden.
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		View v = BrandImageActivity.this.getWindow().peekDecorView();
		if (null != v) {
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
		}
	}


	/**
	 * 获取程序版本号
	 * 
	 * @param context
	 *            上下文
	 * @return 程序版本号
	 */
	public synchronized static String getVersionName(Context context) {
		// Reads the installed package's versionName; any failure is printed and null is returned,
		// so callers must allow for null.
		try {
			PackageManager manager = context.getPackageManager();
			PackageInfo info = manager.getPackageInfo(context.getPackageName(),0);
			return info.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 监听返回按钮，直接回到分类界面
	 * 
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key always goes to ClassifyActivity and finishes this screen, and returning
		// true stops the default back handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {// 监控/拦截/屏蔽返回键
			Intent backClassify = new Intent(this, ClassifyActivity.class);
			startActivity(backClassify);
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Restores the grid to the position saved by the last item click, or to the top after a
		// hot-brand click set it to 0.
		sortListView.setSelection(Util.brandPosition);
	}
	
	/**
	 * 藍芽状态接收
	 */
	private BroadcastReceiver stateChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
        	// Only ACL disconnect broadcasts are registered for, and those are turned into a
        	// BLE_CLOSE message for Util.infoHandler, which some other screen must have set up by
        	// then.
        	String action = intent.getAction();
        	// 藍芽斷線
        	if(action.equals(BluetoothDevice.ACTION_ACL_DISCONNECTED)){
        		Message msg = new Message();
        		msg.what = Util.BLE_CLOSE;
        		Util.infoHandler.sendMessage(msg);
        	}
            
        }
    };
	
	/**
	 * 註冊藍芽接收的廣播
	 */
	private void registerBoradcastReceiver(){
		// 藍芽斷線
        IntentFilter disConnectedFilter = new IntentFilter(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        // Registered in onCreate, so the matching unregister in onDestroy is valid for the whole
        // lifetime of the activity.
        registerReceiver(stateChangeReceiver , disConnectedFilter);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregistering here pairs with registerBoradcastReceiver; without it the receiver would
		// outlive the activity.
		unregisterReceiver(stateChangeReceiver);
	}
}
