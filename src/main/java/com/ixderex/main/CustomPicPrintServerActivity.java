/*
 * Lets the user place a picture under a template outline and snapshot the result as a JPEG for
 * upload or printing. The picture can come from server category lists, the gallery, the camera or
 * a phone upload through the embedded upload server. onCreate builds the views, starts
 * MyAcceptThread, which owns the static handler on its own Looper, requests print parameters and
 * starts the upload server. Messages reaching that handler are dispatched by their what codes into
 * handleBackData, which parses JSON, fills the PictureServerDataUtil lists and sends SHOW_PIC_NAME
 * or SHOW_PIC_IMAGE to rebuild the grids on the UI thread. rotateBitmap and endMatrix carry the
 * current picture and its drag/zoom transform between the click, touch and result callbacks.
 */
package com.ixderex.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.zxing.WriterException;
import com.ixderex.adapter.HorizontalGridViewPicAdapter;
import com.ixderex.adapter.HorizontalGridViewTxtAdapter;
import com.ixderex.magiccase.R;
import com.ixderex.util.BottomMenu;
import com.ixderex.util.MyDialog;
import com.ixderex.util.ParameterDataUtil;
import com.ixderex.util.PictureServerDataUtil;
import com.ixderex.util.PrintServerOrderUtil;
import com.ixderex.util.ServerOrderUtil;
import com.ixderex.util.StatusBarUtil;
import com.ixderex.util.UploadServer;
import com.ixderex.util.Util;
import com.ixderex.view.ProDialogView;
import com.ixderex.zxing.CaptureActivity;
import com.ixderex.zxing.encode.QRCodeEncoder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint({ "ClickableViewAccessibility", "HandlerLeak" })
public class CustomPicPrintServerActivity extends Activity implements View.OnClickListener, View.OnTouchListener {

	// Created inside MyAcceptThread.run on that thread's Looper, so every message it handles runs
	// off the UI thread; the show* helpers therefore hop back with runOnUiThread before touching
	// views.
	public static Handler handler;
	// 拖拉照片模式
	public static final int MODE_NONE = 0;
	// Set on the first finger down; MODE_SCALE replaces it when a second finger lands, and
	// MODE_NONE ends the gesture on any finger up.
	public static final int MODE_DRAG = 1;
	/** 缩放 */
	public static final int MODE_SCALE = 2;

	// These request codes are matched in onActivityResult to tell a QR scan, a camera capture and
	// a gallery pick apart.
	private static final int REQUEST_CODE_SCAN = 0x0000;// 扫描二维码的请求码
	private static final int REQUEST_TAKE_PHOTO_CODE = 111;// 拍照
	private static final int REQUEST_CODE_PHOTO_PICTURE = 110;// 选择照片

	// 保存照片根路径
	public final static String SAVED_IMAGE_PATH = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath();

	// Holds the copy of the picture scaled to the layout height, which is what pictureView
	// actually shows after a gallery, camera or upload load.
	private Bitmap newBitmap;
	// Source for the rotate button; set by every Glide listener and every local load, then
	// replaced by the rotated copy, so each tap turns the picture another 90 degrees.
	private Bitmap rotateBitmap;
	// Red-tinted template produced by changeBitmapToRed; kept so leaving preview mode can put the
	// outline back.
	private Bitmap outlineBitmap;
	private ImageView templateView;// 模板图片
	private ImageView pictureView;// 自定义图片
	// 初始事件记录
	private Matrix startMatrix = new Matrix();
	// 结束事件记录
	private Matrix endMatrix = new Matrix();
	// 图片控制缩放和拖拉的中心点
	private PointF startPointF = new PointF();
	// 定义模式为NONE
	private int MODE = MODE_NONE;
	// Reused for the empty template drawable in preview/save and for the last decoded gallery or
	// camera picture.
	private Bitmap mBitmap;
	// Finger spacing recorded at the second pointer down; the divisor for the pinch scale factor
	// in onTouch.
	private float distance;
	private float scaleMultiple;
	GridView gridViewPic;
	GridView gridViewTxt;
	int lastX;
	int lastY;
	private LinearLayout LinearLayout_add;
	private LinearLayout LinearLayout_upload;
	private LinearLayout LinearLayout_back;
	// Static flag read after a scan: true when the scan came from the add button, so a successful
	// scan only binds; false when it came from saving, so the scan goes on to the upload screen.
	private static boolean isAdded = false;
	// Toggled by the preview button to switch between the outline view and the clean picture view.
	private boolean isPreview = false;
	private Button bt_photo;
	private Button bt_send_file;
	private Button bt_preview;
	private Button bt_rotate_pic;
	private RelativeLayout picLayout;
	// Used as the target width in setImgSize; it is re-read before each use because the value
	// taken in initView comes before the first layout pass and is normally 0.
	private int height = 0;
	// Created with the Activity on the UI thread, so the delayed snapshot in saveLayoutToPic runs
	// there.
	private Handler mHandler = new Handler();
	// Only the first entry is checked, in takePhoto, before the camera is launched.
	private String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};// 获取板块照片权限
	private BottomMenu menuWindow;
	private String filePaths;
	// Set when the camera option is chosen, read by takePhoto to register the output file and by
	// the camera result to decode it.
	private String photoPath;// 照相地址
	
	// Filled from the task_id field of a successful COMMIT_PRINT reply.
	private String taskId = "";// 打印任务id
	// Message what codes shared by the handler switch and the type argument of handleBackData;
	// SHOW_PIC_NAME and SHOW_PIC_IMAGE are sent by handleBackData itself once lists are filled.
	private final int REFRESH_PRINTER_INFORMATION = 1;// 刷新打印机状态
	private final int GET_PRINTER_LIST = 2;// 获取打印机
	private final int COMMIT_PRINT = 9;// 提交打印
	private final int CANCLE_PRINTER_JOB = 10;// 取消打印
	private final int SHOW_PIC_NAME = 11;
	private final int SHOW_PIC_IMAGE = 12;
	private final int GET_HTML_PIC_IMAGE = 13;
	// These three codes drive the start-up chain: print parameters, then category names, then the
	// pictures of a chosen category.
	private final int GET_PRINT_PARM = 2022;
	private final int GET_PIC_TK = 2023;
	private final int GET_PIC_TYPE = 2024;
	private PrintServerOrderUtil getPrintUtil = new PrintServerOrderUtil();
	private ParameterDataUtil getParam = new ParameterDataUtil();
	// getParm treats a non-empty print id list here as data already loaded, and skips the network
	// round trip.
	private PictureServerDataUtil getPic = new PictureServerDataUtil();
	private ProDialogView proDialog = new ProDialogView();
	private ServerOrderUtil getOrder = new ServerOrderUtil();
	// Started in initUpLoadServer and stopped in onDestroy; its port is also the one encoded in
	// the upload QR code.
	private UploadServer mUploadServer;
	// 弹出上传界面
	private MyDialog mMyDialog;
	// 监听线程的Looper，onDestroy时退出
	private Looper acceptLooper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature must run before setContentView, which is why the window setup comes
		// first.
		super.onCreate(savedInstanceState);
		//键盘弹出，内容整页上移
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_custom_pic);
		// 沉尝试浸状态栏
		StatusBarUtil.setRootViewFitsSystemWindows(this, true);
		StatusBarUtil.setTranslucentStatus(this);
		// Views must exist before getParm, because its cached-data path fills the grids and
		// pictureView immediately.
		initView();
		// 使用监听线程，监听打印机返回的状态以及一步通知
		new MyAcceptThread().start();
		getParm();
		// 初始化文件上传服务器
	    initUpLoadServer();
	}

	// The server is started on the same DEFAULT_SERVER_PORT that the upload button puts into its
	// QR code; an IOException is only printed, so the activity keeps running without the server.
	private void initUpLoadServer() {
		// 启动服务
		mUploadServer = new UploadServer(this, UploadServer.DEFAULT_SERVER_PORT);
		try {
			mUploadServer.start();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	// Chooses between a first load and a rebuild: with no print ids it shows the progress dialog
	// and asks the server for print parameters, which the handler chain later turns into category
	// and picture lists; otherwise it rebuilds the grids from the stored lists, picking English
	// names when getEnglishState is true, and reloads the picture at the stored position.
	private void getParm() {
		if (getPic.getPrintIdList().size() == 0) {
			proDialog.init(CustomPicPrintServerActivity.this, getString(R.string.show_state36) + "...", false);
			proDialog.start();
			// 获取打印机req
			String urlPrinterReq = "http://www.print-host.example:9012/pic/code";
			getOrder.getPrintParm(urlPrinterReq);
		} else {
			if (getPic.getTkImageNameList() != null && getPic.getTkImageNameList().size() > 0) {
				if (getParam.getEnglishState()) {
					setGridViewName(getPic.getTkImageEnNameList());
				} else {
					setGridViewName(getPic.getTkImageNameList());
				}
	
			}
			if (getPic.getSelectIdUrlList() != null && getPic.getSelectIdUrlList().size() > 0) {
				setGridViewUrl(getPic.getSelectIdUrlList());
				// The listener keeps the decoded bitmap in rotateBitmap and returns false, so
				// Glide still puts the image into pictureView itself.
				Glide.with(this)
				.asBitmap()
				.load(getPic.getSelectIdUrlList().get(getPic.getPicPosition()))
				.apply(new RequestOptions().placeholder(R.drawable.no_preview).dontAnimate())
				.listener(new RequestListener<Bitmap>() {
						
						@Override
						public boolean onResourceReady(Bitmap bitmap, Object o, Target<Bitmap> target, DataSource dataSource, boolean b) {
							rotateBitmap = bitmap;
							return false;
						}
						
						@Override
						public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Bitmap> target, boolean b) {
							return false;
						}
					}).into(pictureView);
			}
		}

	}

	// Wires every clickable view to onClick and prepares the two stacked ImageViews: pictureView
	// is the movable picture and templateView is the outline drawn over it.
	private void initView() {

		gridViewPic = findViewById(R.id.grid_pic);
		gridViewTxt = findViewById(R.id.grid_txt);
		LinearLayout_add = findViewById(R.id.LinearLayout_add);
		LinearLayout_upload = findViewById(R.id.LinearLayout_upload);
		LinearLayout_back = findViewById(R.id.LinearLayout_back);
		bt_photo = findViewById(R.id.bt_photo);
		bt_preview = findViewById(R.id.bt_preview);
		bt_send_file = findViewById(R.id.bt_send_file);
		bt_rotate_pic = findViewById(R.id.bt_rotate_pic);
		LinearLayout_upload.setOnClickListener(this);
		LinearLayout_add.setOnClickListener(this);
		LinearLayout_back.setOnClickListener(this);
		bt_photo.setOnClickListener(this);
		bt_preview.setOnClickListener(this);
		bt_send_file.setOnClickListener(this);
		bt_rotate_pic.setOnClickListener(this);
		
		picLayout = findViewById(R.id.relativeLayout1);
		height = picLayout.getMeasuredHeight();
		pictureView = findViewById(R.id.s5);
		pictureView.setDrawingCacheEnabled(true);
		// MATRIX scale type is required for the setImageMatrix calls in onTouch to move and zoom
		// the picture.
		pictureView.setScaleType(ImageView.ScaleType.MATRIX);
		pictureView.setOnTouchListener(this);
		pictureView.setBackgroundColor(Color.WHITE);

		templateView = findViewById(R.id.s4);
		templateView.setDrawingCacheEnabled(true);
		// The template comes from Util.getmodelUrl; once loaded it is recoloured red and replaces
		// the image Glide just set.
		Glide.with(this)
		.asBitmap()
		.load(Util.getmodelUrl)
		.apply(new RequestOptions().placeholder(R.drawable.no_preview).dontAnimate())
		.listener(new RequestListener<Bitmap>() {
				
			@Override
			public boolean onResourceReady(Bitmap bitmap, Object o, Target<Bitmap> target, DataSource dataSource, boolean b) {
				// Returning false lets Glide show the original first; changeBitmapToRed then
				// overwrites it with the red outline.
				changeBitmapToRed(bitmap, templateView);
				return false;
			}
				
			@Override
			public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Bitmap> target, boolean b) {
				return false;
			}
		}).into(templateView);
	}
	
	// Sizes the grid as one horizontal row: width is size times (60 + 4) dp converted with
	// density, for example 5 pictures at density 2 give 640 px wide with 120 px columns. Tapping
	// an item stores its index in getPic and loads that URL into pictureView.
	private void setGridViewUrl(final List<String> selectIdUrlList) {
		int size = selectIdUrlList.size();
		int length = 60;
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		float density = dm.density;
		int gridviewWidth = (int) (size * (length + 4) * density);
		int itemWidth = (int) (length * density);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridviewWidth, LinearLayout.LayoutParams.MATCH_PARENT);
		gridViewPic.setLayoutParams(params); // 重点
		gridViewPic.setColumnWidth(itemWidth); // 重点
		gridViewPic.setHorizontalSpacing(2);
		gridViewPic.setStretchMode(GridView.NO_STRETCH);
		gridViewPic.setNumColumns(size); // 重点
		HorizontalGridViewPicAdapter adapter = new HorizontalGridViewPicAdapter(getApplicationContext(), selectIdUrlList);
		gridViewPic.setAdapter(adapter);
		gridViewPic.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
				// Storing the position lets getParm reload the same picture the next time the
				// activity opens with cached data.
				getPic.setPicPosition(position);
				Glide.with(CustomPicPrintServerActivity.this)
						.asBitmap()
						.load(selectIdUrlList.get(position))
						.apply(new RequestOptions().placeholder(R.drawable.no_preview).dontAnimate())
						.listener(new RequestListener<Bitmap>() {

							@Override
							public boolean onResourceReady(Bitmap bitmap, Object o, Target<Bitmap> target, DataSource dataSource, boolean b) {
								rotateBitmap = bitmap;
								return false;
							}
							
							@Override
							public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Bitmap> target, boolean b) {
								return false;
							}
						}).into(pictureView);
			}
		});
	}

	// Same single-row layout as setGridViewUrl with 80 dp items. A tap requests that category's
	// pictures using the id at the same index, which relies on the name, English name and id lists
	// being filled in the same order, as GET_PIC_TK does.
	private void setGridViewName(final List<String> tkImageNameList) {
		int size = tkImageNameList.size();
		int length = 80;
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		float density = dm.density;
		int gridviewWidth = (int) (size * (length + 4) * density);
		int itemWidth = (int) (length * density);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridviewWidth, LinearLayout.LayoutParams.MATCH_PARENT);
		gridViewTxt.setLayoutParams(params); // 重点
		gridViewTxt.setColumnWidth(itemWidth); // 重点
		gridViewTxt.setHorizontalSpacing(2);
		gridViewTxt.setStretchMode(GridView.NO_STRETCH);
		gridViewTxt.setNumColumns(size); // 重点
		HorizontalGridViewTxtAdapter adapter = new HorizontalGridViewTxtAdapter(getApplicationContext(), tkImageNameList);
		gridViewTxt.setAdapter(adapter);
		gridViewTxt.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				proDialog.init(CustomPicPrintServerActivity.this, getString(R.string.show_state36) + "...", false);
				proDialog.start();
				// For example, an id of 7 gives the query cate_id=7&pages=0.
				String idStr = "cate_id=" + String.valueOf(getPic.getTkImageIdList().get(position)) + "&pages=0";
				String urlPrinterReq = "http://www.print-host.example:9012/pic/scpica?" + idStr;
				getOrder.getImageResourcesType(urlPrinterReq);
			}
		});
	}
	
	// The worker thread only posts back to the UI thread, so the per-pixel recolour runs on the UI
	// thread; the result is also kept in outlineBitmap for the preview toggle.
	private void changeBitmapToRed(final Bitmap mBitmap, final ImageView iv) {
		new Thread (new Runnable() {
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						outlineBitmap = change_bitmap_for_curr_color(mBitmap, Color.RED);
						iv.setImageBitmap(outlineBitmap);
					}
				});
				
			}
		}).start();
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Same navigation as the back key in onKeyDown: return to ModelImageActivity and close
		// this screen.
		case R.id.LinearLayout_back:
			Intent backClassify = new Intent(this, ModelImageActivity.class);
			startActivity(backClassify);
			this.finish();
			break;
		case R.id.LinearLayout_upload:
			// Builds the address of the embedded upload server for the phone to open; when no IPv4
			// address is found the string already holds null, so the second lookup decides whether
			// the QR dialog is shown.
			String ipLocal = "http://" + getLocalIpAddress() + ":" + UploadServer.DEFAULT_SERVER_PORT;
			if (getLocalIpAddress() == null) {
				Toast.makeText(this, "没有输入任何内容，无法生成二维码", Toast.LENGTH_SHORT).show();
			} else {
				// 根据字符串生成二维码图片并显示在界面上，第二个参数为图片的大小（240*240）
				QRCodeEncoder qrCodeEncoder = new QRCodeEncoder(this, 240, ipLocal);
				Bitmap qrBitmap;
				try {
					// encodeAsBitmap can throw WriterException, and the dialog is only built and
					// shown after it succeeds.
					qrBitmap = qrCodeEncoder.encodeAsBitmap();
					View view = CustomPicPrintServerActivity.this.getLayoutInflater().inflate(R.layout.show_code_dialog, null);
					ImageView iv_qrcode = view.findViewById(R.id.iv_qrcode);
					mMyDialog = new MyDialog(this, 0, 0, view, R.style.MyDialogOne);
					mMyDialog.setCancelable(true);
					mMyDialog.show();
					iv_qrcode.setImageBitmap(qrBitmap);
				} catch (WriterException e) {
					e.printStackTrace();
				}
			}
			break;
		case R.id.LinearLayout_add:
			// Marks this scan as bind-only so onActivityResult stays on this screen.
			isAdded = true;
			Intent intent = new Intent(CustomPicPrintServerActivity.this, CaptureActivity.class);
			startActivityForResult(intent, REQUEST_CODE_SCAN);
			break;
		case R.id.bt_photo:
			this.startGoPhoto();
			break;
		case R.id.bt_send_file:
			saveLayoutToPic();
			break;
		case R.id.bt_preview:
			// Preview swaps the outline for the empty drawable on a transparent background,
			// showing the picture as it will be captured; the second press restores the tinted
			// background and the red outline if it has loaded.
			if (!isPreview) {
				templateView.setBackgroundColor(Color.TRANSPARENT);// 透明背景
				templateView.invalidate();
				mBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.empty1);
				templateView.setImageBitmap(mBitmap);
				pictureView.setBackgroundColor(Color.WHITE);
				templateView.invalidate();
				pictureView.invalidate();
				isPreview = true;
			} else {
				pictureView.setBackgroundColor(Color.WHITE);
				templateView.setBackgroundColor(0x401C87C0);// 半透明背景
				pictureView.invalidate();
				templateView.invalidate();
				if (outlineBitmap != null) {
					templateView.setImageBitmap(outlineBitmap);
				}
				isPreview = false;
			}
			break;
		case R.id.bt_rotate_pic:
			// Nothing to rotate until some source has set rotateBitmap.
			if (rotateBitmap == null) {
				break;// 图片未加载
			}
			// The picture is first scaled so its width equals the layout height, then turned 90
			// degrees; rotateBitmap recycles newBitmap, and rotateBitmap then holds the turned
			// copy for the next tap.
			height = picLayout.getMeasuredHeight();
			newBitmap = setImgSize(rotateBitmap, height);
			rotateBitmap = rotateBitmap(newBitmap, 90);
			pictureView.setImageBitmap(rotateBitmap);
			
			break;
		default:
			break;
		}
	}

	// Walks every interface and returns the first IPv4 address that is neither loopback nor
	// link-local, in enumeration order; returns null when there is none or when listing interfaces
	// fails.
	public static String getLocalIpAddress() {
		try {
			for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
				NetworkInterface intf = en.nextElement();
				for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();) {
					InetAddress inetAddress = enumIpAddr.nextElement();
					if (!inetAddress.isLoopbackAddress() && !inetAddress.isLinkLocalAddress() && inetAddress instanceof Inet4Address)
						return inetAddress.getHostAddress();
				}
			}
		} catch (SocketException ex) {
			Log.e("WifiPreference IpAddress---error-", ex.toString());
		}
		return null;
	}

	/**
	 * 选择图片或者拍照
	 */
	private void startGoPhoto() {
		// 实例化底部菜单
		menuWindow = new BottomMenu(CustomPicPrintServerActivity.this, clickListener);

		// 显示窗口
		menuWindow.show();
	}

	/**
	 * 获得旋转后的bitmap对象
	 *
	 * @param origin
	 * @param alpha
	 * @return
	 */
	private Bitmap rotateBitmap(Bitmap origin, float alpha) {
		// A missing picture passes through as null, which the rotate button avoids by checking
		// rotateBitmap first.
		if (origin == null) {
			return null;
		}
		int width = origin.getWidth();
		int height = origin.getHeight();
		Matrix matrix = new Matrix();
		// setRotate turns about the origin; Bitmap.createBitmap sizes and offsets the result to
		// fit the rotated bounds, so a 300x200 input comes back as 200x300 for 90 degrees.
		matrix.setRotate(alpha);
		// 围绕原地进行旋转
		Bitmap newBM = Bitmap.createBitmap(origin, 0, 0, width, height, matrix, false);
		// createBitmap can return the source itself when the matrix changes nothing, for example a
		// rotation of 0, and that instance must not be recycled.
		if (newBM.equals(origin)) {
			return newBM;
		}
		// The source is recycled here, so callers must stop using the bitmap they passed in.
		origin.recycle();
		return newBM;
	}

	/**
	 * 以最省内存的方式读取本地资源的图片
	 *
	 * @param context
	 * @param resId
	 * @return
	 */
	public static Bitmap readBitMap(Context context, int resId) {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		// RGB_565 stores two bytes per pixel instead of four and has no alpha channel.
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		opt.inPurgeable = true;
		opt.inInputShareable = true;
		// 获取资源图片
		InputStream is = context.getResources().openRawResource(resId);
		Bitmap bitmap = BitmapFactory.decodeStream(is, null, opt);
		try {
			// The stream is closed after decoding; a close failure is only printed and the decoded
			// bitmap is still returned.
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	// Captures what the user sees without the outline: hides the template, builds the layout's
	// drawing cache, then waits 1000 ms on the UI thread so the views redraw before the cache is
	// read and saved.
	private void saveLayoutToPic() {
		proDialog.init(CustomPicPrintServerActivity.this, getString(R.string.show_state36) + "...", false);
		proDialog.start();
		templateView.setBackgroundColor(Color.TRANSPARENT);// 透明背景
		templateView.invalidate();
		mBitmap = readBitMap(this, R.drawable.empty1);
		templateView.setImageBitmap(mBitmap);
		pictureView.setBackgroundColor(Color.WHITE);
		templateView.invalidate();
		pictureView.invalidate();
		final View view = findViewById(R.id.relativeLayout1);
		view.setDrawingCacheEnabled(true);
		view.buildDrawingCache();
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// getDrawingCache may return null; savePicture returns early in that case and
				// nothing is written.
				Bitmap bmp = view.getDrawingCache();
				// 开始保存到本地图片
				savePicture(bmp, "svae_img" + ".jpg");
				view.destroyDrawingCache();
				if (proDialog != null && proDialog.isShowing()) {
					if (proDialog != null && proDialog.isShowing()) {
						proDialog.cancel();
					}
				}
				// 已绑定打印机则进入上传界面，否则扫码绑定
				if (!getParam.getPrintIp().equals("0")) {
					Intent uploadIntent =new Intent(CustomPicPrintServerActivity.this, UploadPictureWebActivity.class);
					startActivity(uploadIntent);
					CustomPicPrintServerActivity.this.finish();
				} else {
					isAdded = false;
					Intent intent = new Intent(CustomPicPrintServerActivity.this, CaptureActivity.class);
					startActivityForResult(intent, REQUEST_CODE_SCAN);
				}
			}
		}, 1000);

	}

	/** 获取程序名称 */
	public synchronized static String getAppName(Context context) {
		// Reads the application label resource; any failure, such as a missing label, is printed
		// and null is returned.
		String appName = null;
		try {
			PackageManager packageManager = context.getPackageManager();
			PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
			int labelRes = packageInfo.applicationInfo.labelRes;
			appName = context.getResources().getString(labelRes);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return appName;
	}
	
	/**
	 * 选择事件监听器
	 */
	private View.OnClickListener clickListener = new View.OnClickListener() {
		// btn1 takes a photo into a new file named by the current time in milliseconds under the
		// public Pictures directory, creating the empty file first; btn2 opens the gallery picker
		// for images.
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btn1:
				if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
					photoPath = SAVED_IMAGE_PATH + "/" + System.currentTimeMillis() + ".png";
					File imageDir = new File(photoPath);
					if (!imageDir.exists()) {
						try {
							imageDir.createNewFile();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					// takePhoto reads photoPath, so the path must be set above before this call.
					takePhoto();
				} else {
					Toast.makeText(CustomPicPrintServerActivity.this, "No SD Card!", Toast.LENGTH_SHORT).show();
				}
				break;
			case R.id.btn2:
				Intent intent = new Intent(Intent.ACTION_PICK, null);
				intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
				startActivityForResult(intent, REQUEST_CODE_PHOTO_PICTURE);
				break;
			default:
				break;
			}
		}
	};

	// Registers photoPath with MediaStore through its DATA column and passes the returned content
	// Uri as EXTRA_OUTPUT, so the camera writes where onActivityResult will look; nothing is
	// launched unless READ_EXTERNAL_STORAGE is granted.
	private void takePhoto() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		//保存图片
		File photoFile = new File(photoPath);
		ContentValues contentValues = new ContentValues(1);
		contentValues.put(MediaStore.Images.Media.DATA, photoFile.getAbsolutePath());
		if (ContextCompat.checkSelfPermission(this, permissions[0]) == PackageManager.PERMISSION_GRANTED) {
			Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
			startActivityForResult(intent, REQUEST_TAKE_PHOTO_CODE);
		}
	}

	// Scales uniformly so the width becomes scale: for a 1000x800 bitmap and scale 600, k is 0.6
	// and the result is 600x480. Callers pass the layout height, so the picture's width matches
	// the frame's height.
	public Bitmap setImgSize(Bitmap bm, int scale) {
		int width = bm.getWidth();
		int height = bm.getHeight();
		// 计算缩放比例
		float k = (float) scale / width;
		// 取得想要缩放的matrix参数
		Matrix matrix = new Matrix();
		matrix.postScale(k, k);
		// 得到新的图片
		return Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
	}

	// Called from the accept thread; runOnUiThread reaches the UI thread and the new Handler posts
	// once more to run on a later pass. It resets to the first URL, which callers guarantee exists
	// by sending SHOW_PIC_IMAGE only for non-empty lists.
	private void showPicImage() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				new Handler().post(new Runnable() {
					@Override
					public void run() {
						setGridViewUrl(getPic.getSelectIdUrlList());
						getPic.setPicPosition(0);
						Glide.with(CustomPicPrintServerActivity.this)
						.asBitmap()
						.load(getPic.getSelectIdUrlList().get(getPic.getPicPosition()))
						.apply(new RequestOptions().placeholder(R.drawable.no_preview).dontAnimate())
						.listener(new RequestListener<Bitmap>() {
									
									@Override
									public boolean onResourceReady(Bitmap bitmap, Object o, Target<Bitmap> target, DataSource dataSource, boolean b) {
										rotateBitmap = bitmap;
										return false;
									}
									
									@Override
									public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Bitmap> target,
											boolean b) {
										return false;
									}
								}).into(pictureView);
					}
				});

			}
		});
	}
	
	// Loads upload.jpg from the same cache directory used by getDiskCacheDir, downsampled to the
	// screen and re-compressed, keeps it in rotateBitmap and shows a copy scaled to the layout
	// height; a missing or undecodable file leaves the view unchanged.
	private void showHtmlPic() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				new Handler().post(new Runnable() {
					@Override
					public void run() {
						String picPath = getDiskCacheDir(CustomPicPrintServerActivity.this) + "/" + "upload.jpg";
						File file = new File(picPath);
						if (file.exists()) {
							Uri uri = Uri.fromFile(file);
							Bitmap bitmap = ImageSizeCompress(uri);
							if (bitmap != null) {
								bitmap = ImageMassCompress(bitmap);
								rotateBitmap = bitmap;
								height = picLayout.getMeasuredHeight();
								newBitmap = setImgSize(bitmap, height);
								pictureView.setImageBitmap(newBitmap);
							}
						}
					}
				});

			}
		});
	}
	
	/**
	 * 质量压缩方法
	 * 
	 * @param btm
	 * @return
	 */
	private Bitmap ImageMassCompress(Bitmap btm) {
		// Encodes once at quality 100 and, above 500 KB, picks quality as target times 100 over
		// size: 1,600,000 bytes gives 512000 * 100 / 1600000 = 32. The pixel size is unchanged;
		// only the JPEG detail of the decoded result drops.
		int mass = 100;
		final ByteArrayOutputStream baos = new ByteArrayOutputStream();
		btm.compress(Bitmap.CompressFormat.JPEG, mass, baos);
		int targer = 500 * 1024;
		int length = baos.toByteArray().length;

		if (length > targer) {
			// Since length exceeds the target here, the result is below 100, and it reaches 0 for
			// outputs larger than 51,200,000 bytes.
			mass = targer * 100 / length;
			if (mass > 100) {
				mass = 100;
			}
		}
		baos.reset();
		btm.compress(Bitmap.CompressFormat.JPEG, mass, baos);
		ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
		return BitmapFactory.decodeStream(bais);
	}
	
	/**
	 * 采样率压缩
	 */
	private Bitmap ImageSizeCompress(Uri uri) {
		Bitmap bitmap = null;
		InputStream inputStream = null;
		InputStream sampleStream = null;
		try {
			ContentResolver resolver = getContentResolver();
			inputStream = resolver.openInputStream(uri);
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			// With inJustDecodeBounds this returns null and only fills outWidth and outHeight; the
			// stream is used up, so a second one is opened for the real decode.
			bitmap = BitmapFactory.decodeStream(inputStream, null, options);

			DisplayMetrics dm = getResources().getDisplayMetrics();
			int heightPixels = dm.heightPixels; // 屏幕高
			int widthPixels = dm.widthPixels; // 屏幕宽
			int imageHeight = options.outHeight;// 图片高
			int imageWidth = options.outWidth; // 图片宽
			int yScale = (int) Math.ceil((float) imageHeight / heightPixels);
			int xScale = (int) Math.ceil((float) imageWidth / widthPixels);
			int scale = Math.max(yScale, xScale); // 选择大的采样率

			if (scale > 1) {
				options.inSampleSize = scale;
			}
			options.inJustDecodeBounds = false;
			sampleStream = resolver.openInputStream(uri);
			bitmap = BitmapFactory.decodeStream(sampleStream, null, options); //得到采样后需要的图片
			return bitmap;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (inputStream != null) {
					inputStream.close();
				}
				if (sampleStream != null) {
					sampleStream.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// Reached only after an exception, so callers must handle a null bitmap.
		return null;
	}

	// Same UI-thread hop as showPicImage; rebuilds the category grid in the current language.
	private void showPicName() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				new Handler().post(new Runnable() {
					@Override
					public void run() {
						if (getParam.getEnglishState()) {
							setGridViewName(getPic.getTkImageEnNameList());
						} else {
							setGridViewName(getPic.getTkImageNameList());
						}
					}
				});

			}
		});
	}
	
	//处理返回数据
	private void handleBackData(String backData,int type) {
		// Runs on the accept thread; each case parses the reply string for one message type, and
		// JSON errors are printed and leave the stored lists as they were.
		switch (type) {
		case COMMIT_PRINT://返回打印提交结果
			try {
				// Success needs code 200, and the task id then sits inside the data object.
				JSONObject jsonObject = new JSONObject(backData);
				int code = jsonObject.getInt("code");
				if (code == 200) {
					String data = jsonObject.getString("data");
					JSONObject jsonObject1 = new JSONObject(data);
					taskId = jsonObject1.getString("task_id");
					Log.e("taskId-->", taskId);
					Toast.makeText(CustomPicPrintServerActivity.this, getString(R.string.show_result_tip1), Toast.LENGTH_LONG).show();
				} else {
					Toast.makeText(CustomPicPrintServerActivity.this, getString(R.string.show_result_tip2), Toast.LENGTH_LONG).show();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case CANCLE_PRINTER_JOB://返回取消打印结果
			try {
				JSONObject jsonObject = new JSONObject(backData);
				int code = jsonObject.getInt("code");
				// A code other than 200 shows nothing; with 200, only a msg of exactly "success"
				// counts as cancelled.
				if (code == 200) {
					String msg = jsonObject.getString("msg");
					if (msg.equals("success")) {
						Toast.makeText(CustomPicPrintServerActivity.this, getString(R.string.show_result_tip3),Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(CustomPicPrintServerActivity.this, getString(R.string.show_result_tip4), Toast.LENGTH_SHORT).show();
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		// Closes the progress dialog, then takes only the first row's drivce_name as the printer
		// name and stores it in SharedPreferences under printName.
		case GET_PRINTER_LIST://获取打印机名字
			try {
				if (proDialog!=null && proDialog.isShowing()) {
					if (proDialog!=null && proDialog.isShowing()) {
						proDialog.cancel();
					}
				}
				JSONObject jsonObject = new JSONObject(backData);
				int code = jsonObject.getInt("code");
				if (code == 200) {
					JSONObject jsonObject1;
					JSONArray jsonArray;
					String data = jsonObject.getString("data");
					jsonObject1 = new JSONObject(data);
					String row = jsonObject1.getString("row");
					jsonArray = new JSONArray(row);
					jsonObject1 = (JSONObject) jsonArray.get(0);
					getParam.setPrintName(jsonObject1.getString("drivce_name"));
					Util.SetSharedPreferences(CustomPicPrintServerActivity.this, "printName", getParam.getPrintName());
					Toast.makeText(CustomPicPrintServerActivity.this, getString(R.string.show_result_tip8) + getParam.getPrintName(), Toast.LENGTH_SHORT).show();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		// Collects printBoxSN from every element of the data array without checking a code, then
		// asks for the category list; the progress dialog stays open until the GET_PIC_TK reply
		// closes it.
		case GET_PRINT_PARM:
			try {
				List<String> printIdList = new ArrayList<String>();
				printIdList.clear();
				getPic.getPrintIdList().clear();
				JSONObject jsonObject = new JSONObject(backData);
				String data = jsonObject.getString("data");
				JSONArray jsonArray = new JSONArray(data);
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObject1 = (JSONObject) jsonArray.get(i);
					printIdList.add(jsonObject1.getString("printBoxSN"));
				}
				getPic.setPrintIdList(printIdList);
				String urlGetImageResources = "http://www.print-host.example:9012/pic/sctype?type=tk";
				getOrder.getImageResources(urlGetImageResources);//获取分类图片集合
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		// Code 1 means success. The stored lists are cleared first, then id, name and English name
		// are added per category so all three share an index.
		case GET_PIC_TK://获取分类名字主集合
			try {
				if (proDialog!=null && proDialog.isShowing()) {
					if (proDialog!=null && proDialog.isShowing()) {
						proDialog.cancel();
					}
				}
				List<String> tkImageNameList = new ArrayList<String>();
				List<String> tkImageEnNameList = new ArrayList<String>();
				List<String> selectIdUrlList = new ArrayList<String>();
				List<Integer> tkImageIdList = new ArrayList<Integer>();
				JSONObject jsonObject = null;
				JSONArray jsonArray = null;
				JSONObject jsonObject1 = new JSONObject(backData);
				int code = jsonObject1.getInt("code");
				String childrenStr = null;
				if (code == 1) {
					tkImageNameList.clear();
					tkImageEnNameList.clear();
					selectIdUrlList.clear();
					tkImageIdList.clear();
					getPic.getTkImageIdList().clear();
					getPic.getSelectIdUrlList().clear();
					getPic.getTkImageNameList().clear();
					getPic.getTkImageEnNameList().clear();

					String data = jsonObject1.getString("data");
					jsonObject = new JSONObject(data);

					String tkStr = jsonObject.getString("tk");
					jsonArray = new JSONArray(tkStr);
					for (int i = 0; i < jsonArray.length(); i++) {
						jsonObject1 = (JSONObject) jsonArray.get(i);
						tkImageIdList.add(jsonObject1.getInt("id"));
						tkImageNameList.add(jsonObject1.getString("name"));
						tkImageEnNameList.add(jsonObject1.getString("ename"));
						// org.json returns the text "null" for a JSON null, so this skips
						// categories without children; when several have children, the last one
						// wins.
						if (!jsonObject1.getString("children").equals("null")) {
							childrenStr = jsonObject1.getString("children");
						}
					}
					if (childrenStr != null) {
						jsonArray = new JSONArray(childrenStr);
						for (int i = 0; i < jsonArray.length(); i++) {
							jsonObject1 = (JSONObject) jsonArray.get(i);
							selectIdUrlList.add(jsonObject1.getString("url"));
						}
					}
					// Each list is stored and its UI refresh sent only when non-empty, so an empty
					// part of the reply leaves the grid it feeds untouched.
					if (tkImageNameList != null && tkImageNameList.size() > 0) {
						getPic.setTkImageEnNameList(tkImageEnNameList);
						getPic.setTkImageNameList(tkImageNameList);
						getPic.setTkImageIdList(tkImageIdList);
						Message msg = handler.obtainMessage();
						msg.what = SHOW_PIC_NAME;
						handler.sendMessage(msg);
					}
					if (selectIdUrlList != null && selectIdUrlList.size() > 0) {
						getPic.setSelectIdUrlList(selectIdUrlList);
						Message msg = handler.obtainMessage();
						msg.what = SHOW_PIC_IMAGE;
						handler.sendMessage(msg);
					}
				}
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
		break;
		
		// Accepts code 0 or 1 and replaces the picture URL list with the url of every element in
		// data.
		case GET_PIC_TYPE://获取分类的图片集合
			try {
				if (proDialog!=null && proDialog.isShowing()) {
					if (proDialog!=null && proDialog.isShowing()) {
						proDialog.cancel();
					}
				}
				List<String> selectIdUrlList = new ArrayList<String>();
				JSONObject jsonObject1 = new JSONObject(backData);
				int code = jsonObject1.getInt("code");
				if (code == 0 || code == 1) {
					selectIdUrlList.clear();
					getPic.getSelectIdUrlList().clear();
					String data = jsonObject1.getString("data");
					JSONArray jsonArray = new JSONArray(data);
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject	jsonObject = (JSONObject) jsonArray.get(i);
						selectIdUrlList.add(jsonObject.getString("url"));
					}
					if (selectIdUrlList != null && selectIdUrlList.size() > 0) {
						getPic.setSelectIdUrlList(selectIdUrlList);
						Message msg = handler.obtainMessage();
						msg.what = SHOW_PIC_IMAGE;
						handler.sendMessage(msg);
					}
				}
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			
			break;
		default:
			break;
		}
	}
	/**
	 * 不透明像素的颜色替换为new_color，半透明像素置为透明
	 */
	public static Bitmap change_bitmap_for_curr_color(Bitmap curr_Bitmap, int new_color) {
		// A null bitmap is returned unchanged instead of throwing.
		if (curr_Bitmap == null) {
			return curr_Bitmap;
		}
		final int BLACK_COLOR = 0xFF000000;// 黑色字体
		int bitmap_w = curr_Bitmap.getWidth();
		int bitmap_h = curr_Bitmap.getHeight();
		// Fully transparent target used for partly transparent pixels; color_bg keeps a zero pixel
		// at zero.
		int color = 0x00000000;// transparent
		int color_bg = color & 0xFFFFFF;
		int color_new = new_color & 0xFFFFFF;
		int[] pixels = new int[bitmap_w * bitmap_h];
		curr_Bitmap.getPixels(pixels, 0, bitmap_w, 0, 0, bitmap_w, bitmap_h);
		for (int i = 0; i < bitmap_h; i++) {
			for (int j = 0; j < bitmap_w; j++) {
				int curr_index = bitmap_w * i + j;
				int color_int = pixels[curr_index];
				if (color_int == 0) {// 如果rgb全是0
					color_int = color_bg;
				} else {
					// alph is the top byte of the pixel; pixels with alpha 0 but non-zero colour
					// bits are left as they are.
					int alph = (color_int & BLACK_COLOR);
					if (alph != 0) {
						// Fully opaque pixels keep their alpha and take the new RGB: 0xFF336699
						// with Color.RED becomes 0xFFFF0000; any partial alpha becomes 0.
						if (alph == 0xff000000) {// 正常颜色
							color_int = color_new | alph;
						} else {
							color_int = color;
						}
					}
				}
				pixels[curr_index] = color_int;
			}
		}

		// Builds a new ARGB_8888 bitmap, so the source bitmap is not modified.
		return Bitmap.createBitmap(pixels, bitmap_w, bitmap_h, Bitmap.Config.ARGB_8888);
	}

	// A null bitmap writes nothing; an existing file is deleted first so the new JPEG replaces it.
	public void savePicture(Bitmap bm, String fileName) {
		if (bm == null) {
			return;
		}
		File f = new File(getDiskCacheDir(CustomPicPrintServerActivity.this) + "/" + fileName);
		try {
			if (f.exists()) {
				f.delete();
			}
			saveMyBitmap(f, bm);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取SD 卡的根目录
	 * 
	 * @return String
	 */
	public String getSDPath() {
		File sdDir = null;
		boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED); // 判断sd卡是否存在
		if (sdCardExist) {
			sdDir = Environment.getExternalStorageDirectory();// 获取根目录
		}
		return sdDir.toString();
	}

	// Writes a quality-100 JPEG; open and write errors are caught and printed here rather than
	// passed to the caller.
	public void saveMyBitmap(File f, Bitmap bitmap) throws IOException {
		Log.i("tag", (SystemClock.currentThreadTimeMillis()) + "");
		try {
			f.createNewFile();
			FileOutputStream fOut = new FileOutputStream(f);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
			fOut.flush();
			fOut.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		Log.i("MainActivity", f.getAbsolutePath());
	}

	// 缩放图片
	public Bitmap zoomImg(Bitmap bm, int newWidth ,int newHeight){
		// 获得图片的宽高
		int width = bm.getWidth();
		// Scales each axis on its own, so the aspect ratio can change: 200x100 to 100x100 gives
		// factors 0.5 and 1.0.
		int height = bm.getHeight();
		// 计算缩放比例
		float scaleWidth = ((float) newWidth) / width;
		float scaleHeight = ((float) newHeight) / height;
		// 取得想要缩放的matrix参数
		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight);
		// 得到新的图片
		return Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Stops parent views from taking the gesture, so drags on the picture are not turned into
		// scrolling.
		v.getParent().requestDisallowInterceptTouchEvent(true);
		
		switch (event.getAction() & event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				// A new drag starts from the matrix currently applied and the first finger's
				// position.
				startMatrix.set(pictureView.getImageMatrix());
				startPointF.set(event.getX(), event.getY());
				MODE = MODE_DRAG;
				
				break;
			case MotionEvent.ACTION_POINTER_DOWN:
				// Scaling starts from the last applied matrix and pivots on the first finger's
				// down point, not on the midpoint between the fingers.
				startMatrix.set(endMatrix);
				distance = getDistance(event);
				MODE = MODE_SCALE;
				
				break;
			case MotionEvent.ACTION_MOVE:
				if (MODE == MODE_DRAG) {
					endMatrix.set(startMatrix);
					endMatrix.postTranslate(event.getX() - startPointF.x, event.getY() - startPointF.y);
				} else if (MODE == MODE_SCALE) {
					// The factor is the ratio of current to initial spacing: fingers 100 px apart
					// at the start and 150 px now give 1.5.
					scaleMultiple = getDistance(event) / distance;
					endMatrix.set(startMatrix);
					endMatrix.postScale(scaleMultiple, scaleMultiple, startPointF.x, startPointF.y);
				}
				
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_UP:
				MODE = MODE_NONE;
				
				break;
			default:
				break;
		}
		// endMatrix is applied on every event, so after lifting the fingers the picture keeps the
		// last transform.
		pictureView.setImageMatrix(endMatrix);
		
		return true;
	}

	/**
	 * 计算两个点之间的距离*
	 */
	private static float getDistance(MotionEvent event) {
		// Uses pointer indexes 0 and 1, so it needs two fingers down, which holds for the
		// second-pointer-down and scale-mode moves that call it.
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			// The scanned text is stored as the printer IP in getParam and SharedPreferences; only
			// a scan started from saving (isAdded false) goes on to the upload screen and closes
			// this one.
			case REQUEST_CODE_SCAN://接收扫描返回结果
				//处理扫描结果
				if (data != null) {
					String content = data.getStringExtra("result");
						if (content != null) {
							//上位机ip地址
							getParam.setPrintIp(content);
							//提示扫描到打印机成功
							Util.SetSharedPreferences(CustomPicPrintServerActivity.this,
									"printIp", getParam.getPrintIp());
							Toast.makeText(CustomPicPrintServerActivity.this,
									getString(R.string.bind_succ), Toast.LENGTH_SHORT).show();
							if (!isAdded) {
								//弹出上传界面
								Intent uploadIntent =new Intent(CustomPicPrintServerActivity.this, UploadPictureWebActivity.class);
								startActivity(uploadIntent);
								this.finish();
							}
						}
				}
				break;
			case REQUEST_CODE_PHOTO_PICTURE:
				// 0 is RESULT_CANCELED, so a cancelled pick only shows a toast.
				if (resultCode == 0) {
					Toast.makeText(getApplication(), getString(R.string.show_result_tip6), Toast.LENGTH_LONG).show();
				} else {
					try {
						Uri uri = data.getData();
						// The full-size decode is kept in rotateBitmap and the view gets a copy
						// scaled to the layout height.
						mBitmap = decodeUriBitmap(uri);
						if (mBitmap != null) {
							rotateBitmap = mBitmap;
							height = picLayout.getMeasuredHeight();
							newBitmap = setImgSize(mBitmap, height);
							pictureView.setImageBitmap(newBitmap);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				break;
			case REQUEST_TAKE_PHOTO_CODE:
				try {
					// The file was created empty before capture, so it exists even after a
					// cancelled shot; an empty file decodes to null and nothing is shown.
					File photoFile = new File(photoPath);
					if (photoFile.exists()) {
						mBitmap = BitmapFactory.decodeFile(photoFile.getAbsolutePath());
						if (mBitmap != null) {
							rotateBitmap = mBitmap;
							height = picLayout.getMeasuredHeight();
							newBitmap = setImgSize(mBitmap, height);
							pictureView.setImageBitmap(newBitmap);
						}
					} else {
						Toast.makeText(CustomPicPrintServerActivity.this, getString(R.string.show_result_tip5), Toast.LENGTH_LONG).show();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			default:
				break;
		}
	}

	// Gives the static handler its own Looper thread: prepare, remember the Looper so onDestroy
	// can quit it, create the handler, then loop until quit.
	public class MyAcceptThread extends Thread {
		
		@Override
		public void run() {
			Looper.prepare();
			acceptLooper = Looper.myLooper();
			// Created without a Looper argument, the handler binds to the Looper just prepared on
			// this thread.
			handler = new Handler() {
				@SuppressLint("HandlerLeak")
				public void handleMessage(Message msg) {
					switch (msg.what) {
						case COMMIT_PRINT://返回打印提交结果
							String backData = (String) msg.obj;
							handleBackData(backData, COMMIT_PRINT);
							break;
						case REFRESH_PRINTER_INFORMATION://刷新打印机状态
							// A refresh request does not parse anything; it asks for the printer
							// list with the stored device id and key.
							getPrintUtil.getPrinterList(getParam.getDeviceID(), getParam.getDeviceKey());
							break;
						case CANCLE_PRINTER_JOB://返回取消打印结果
							backData = (String) msg.obj;
							handleBackData(backData, CANCLE_PRINTER_JOB);
							break;
						case GET_PRINT_PARM:
							backData = (String) msg.obj;
							handleBackData(backData, GET_PRINT_PARM);
							break;
						case GET_PIC_TK:
							backData = (String) msg.obj;
							handleBackData(backData, GET_PIC_TK);
							break;
						case GET_PIC_TYPE:
							backData = (String) msg.obj;
							handleBackData(backData, GET_PIC_TYPE);
							break;
						case GET_HTML_PIC_IMAGE:
							// An uploaded picture closes the QR dialog if it is open, then loads
							// the file from the cache directory.
							if (mMyDialog != null && mMyDialog.isShowing()) {
								mMyDialog.dismiss();
							}
							showHtmlPic();
							break;
						case SHOW_PIC_NAME:
							showPicName();
							break;
						case SHOW_PIC_IMAGE:
							showPicImage();
							break;
						case GET_PRINTER_LIST://获取打印机名字
							backData = (String) msg.obj;
							handleBackData(backData, GET_PRINTER_LIST);
							break;
					}
				}
			};
			// Blocks here handling messages until acceptLooper.quit is called from onDestroy.
			Looper.loop();
		}
	}
	
	/**
	 * uri转bitmap
	 *
	 * @param uri
	 * @return
	 */
	private Bitmap decodeUriBitmap(Uri uri) {
		// try-with-resources closes the stream; an IOException or undecodable data leaves the
		// result null.
		Bitmap bitmap = null;
		try (InputStream in = getContentResolver().openInputStream(uri)) {
			bitmap = BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bitmap;
	}
	
	/**
	 * 如果外部存储可用就使用getExternalCacheDir()
	 * 否则使用getCacheDir()
	 *
	 * @return
	 */
	private String getDiskCacheDir(Context context) {
		// External cache is used when storage is mounted or not removable, otherwise the internal
		// cache; savePicture and showHtmlPic both call this, so they agree on the directory.
		String cachePath;
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
			cachePath = context.getExternalCacheDir().getPath();
		} else {
			cachePath = context.getCacheDir().getPath();
		}
		return cachePath;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back returns to ModelImageActivity the same way as the back button; other keys keep
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			//返回自定义图案界面
			Intent backClassify = new Intent(this, ModelImageActivity.class);
			startActivity(backClassify);
			this.finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onDestroy() {
		// The upload server is stopped and the accept Looper quit, so the listener thread ends
		// with the activity.
		mUploadServer.stop();
		if (acceptLooper != null) {
			acceptLooper.quit();
		}
		super.onDestroy();
	}
}
