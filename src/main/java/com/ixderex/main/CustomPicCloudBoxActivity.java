/*
 * Lets the user place a picture under a red template outline and sends the composed image, with
 * the outline left out, to a cloud print box bound by scanning its code. Pictures come from server
 * categories, the gallery or the camera. Touch drags and pinches pictureView through a matrix, and
 * the rotate button turns rotateBitmap by 90 degrees. Messages posted to the static handler carry
 * a JSON string, and their what value picks the step: binding a box chains a status refresh into a
 * printer-list fetch, and a send asked for while unbound waits on sendAfterBind until the printer
 * name is known. On first entry the picture data is fetched as a chain of print ids, then
 * categories, then one category's urls, all kept in getPic.
 */
package com.ixderex.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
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
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.ixderex.adapter.HorizontalGridViewPicAdapter;
import com.ixderex.adapter.HorizontalGridViewTxtAdapter;
import com.ixderex.magiccase.R;
import com.ixderex.util.BottomMenu;
import com.ixderex.util.ParameterDataUtil;
import com.ixderex.util.PictureServerDataUtil;
import com.ixderex.util.PrintServerOrderUtil;
import com.ixderex.util.ServerOrderUtil;
import com.ixderex.util.StatusBarUtil;
import com.ixderex.util.Util;
import com.ixderex.view.ProDialogView;
import com.ixderex.zxing.CaptureActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 云盒打印：与CustomPicPrintServerActivity相同的图片编辑（模板轮廓、图库、拍照、旋转、预览），
 * 发送时把合成的图片提交给扫码绑定的云盒打印
 */
@SuppressLint({ "ClickableViewAccessibility", "HandlerLeak" })
public class CustomPicCloudBoxActivity extends Activity implements View.OnClickListener, View.OnTouchListener {

	// Static so other code can post results here; initHandler replaces it on every onCreate, so
	// only the newest instance of this screen receives them.
	public static Handler handler;
	// 拖拉照片模式
	public static final int MODE_NONE = 0;
	public static final int MODE_DRAG = 1;
	// MODE_DRAG is set by one finger down and MODE_SCALE by a second finger; any finger up returns
	// to MODE_NONE.
	public static final int MODE_SCALE = 2;

	// Request codes tell onActivityResult whether a result is a scan, a camera shot or a gallery
	// pick.
	private static final int REQUEST_CODE_SCAN = 0x0000;// 扫描云盒二维码
	private static final int REQUEST_TAKE_PHOTO_CODE = 111;// 拍照
	private static final int REQUEST_CODE_PHOTO_PICTURE = 110;// 选择照片
	// 发送给云盒的图片文件名
	private static final String BOX_IMAGE_NAME = "cloud_box_img.jpg";
	// 图片Base64前的头，打印服务据此解码图片
	private static final String IMAGE_HEADER = "data:image/jpeg;base64,";

	// Values of msg.what that handler switches on, one for each kind of reply.
	private final int REFRESH_PRINTER_INFORMATION = 1;// 刷新云盒状态
	private final int GET_PRINTER_LIST = 2;// 获取打印机
	private final int COMMIT_PRINT = 9;// 提交打印
	private final int CANCLE_PRINTER_JOB = 10;// 取消打印
	private final int GET_PRINT_PARM = 2022;
	private final int GET_PIC_TK = 2023;
	private final int GET_PIC_TYPE = 2024;

	private ImageView templateView;// 模板图片
	private ImageView pictureView;// 自定义图片
	private RelativeLayout picLayout;
	private GridView gridViewPic;
	private GridView gridViewTxt;
	private TextView tv_print_name;
	private TextView tv_print_task;
	// Kept so the red outline is built once per template load.
	private Bitmap outlineBitmap;// 红色模板轮廓
	// The unscaled current picture; rotation works on it, and pictureView shows a scaled copy.
	private Bitmap rotateBitmap;// 当前自定义图片
	private boolean isPreview = false;
	// Set only by a send tapped while unbound; cleared by any failure in the bind chain, and by
	// the deferred send itself once a printer name arrives.
	private boolean sendAfterBind = false;// 发送时未绑定云盒：绑定并取得打印机后再发送
	private String photoPath;// 照相地址
	// Empty means no committed task; the cancel button checks this before calling the server.
	private String taskId = "";// 打印任务id
	// 拖拉缩放
	private Matrix startMatrix = new Matrix();
	private Matrix endMatrix = new Matrix();
	private PointF startPointF = new PointF();
	private int MODE = MODE_NONE;
	private float distance;

	// Helpers for print box requests, saved parameters, picture lists and server requests.
	private PrintServerOrderUtil getPrintUtil = new PrintServerOrderUtil();
	private ParameterDataUtil getParam = new ParameterDataUtil();
	private PictureServerDataUtil getPic = new PictureServerDataUtil();
	private ServerOrderUtil getOrder = new ServerOrderUtil();
	private ProDialogView proDialog = new ProDialogView();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_custom_pic_cloud_box);
		StatusBarUtil.setRootViewFitsSystemWindows(this, true);
		StatusBarUtil.setTranslucentStatus(this);
		initHandler();
		initView();
		// Must run after initView, because its cached path fills the grids created there.
		getParm();
		// 已绑定云盒：刷新云盒状态并取得打印机
		if (!getParam.getDeviceID().equals("0")) {
			// A device id of "0" means no box is bound; otherwise the refresh reply leads on to
			// the printer list.
			getPrintUtil.refreshPrinterInformation(getParam.getDeviceID());
		}
	}

	private void initView() {
		gridViewPic = findViewById(R.id.grid_pic);
		gridViewTxt = findViewById(R.id.grid_txt);
		findViewById(R.id.LinearLayout_back).setOnClickListener(this);
		findViewById(R.id.LinearLayout_add).setOnClickListener(this);
		// 局域网上传只用于电脑打印
		findViewById(R.id.LinearLayout_upload).setVisibility(View.GONE);
		findViewById(R.id.bt_photo).setOnClickListener(this);
		findViewById(R.id.bt_preview).setOnClickListener(this);
		findViewById(R.id.bt_send_file).setOnClickListener(this);
		findViewById(R.id.bt_rotate_pic).setOnClickListener(this);
		findViewById(R.id.bt_cancel_print).setOnClickListener(this);
		tv_print_name = findViewById(R.id.tv_print_name);
		tv_print_task = findViewById(R.id.tv_print_task);
		showPrintName();

		picLayout = findViewById(R.id.relativeLayout1);
		pictureView = findViewById(R.id.s5);
		pictureView.setScaleType(ImageView.ScaleType.MATRIX);
		pictureView.setOnTouchListener(this);
		pictureView.setBackgroundColor(Color.WHITE);
		templateView = findViewById(R.id.s4);
		// The template is fetched as a Bitmap so the listener can recolour it before it is shown.
		Glide.with(this)
		.asBitmap()
		.load(Util.getmodelUrl)
		.apply(new RequestOptions().placeholder(R.drawable.no_preview).dontAnimate())
		.listener(new RequestListener<Bitmap>() {

			@Override
			public boolean onResourceReady(Bitmap bitmap, Object o, Target<Bitmap> target, DataSource dataSource, boolean b) {
				// 模板改为红色轮廓
				outlineBitmap = CustomPicPrintServerActivity.change_bitmap_for_curr_color(bitmap, Color.RED);
				templateView.setImageBitmap(outlineBitmap);
				// Returning true tells Glide the result is handled, so it does not put the
				// original template over the red outline set just above.
				return true;
			}

			@Override
			public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Bitmap> target, boolean b) {
				// Returning false leaves the failure to Glide's normal handling on templateView;
				// outlineBitmap is left unchanged.
				return false;
			}
		}).into(templateView);
	}

	private void getParm() {
		// An empty print id list means nothing has been fetched yet, so the fetch chain starts
		// with a progress dialog. Otherwise the lists already in getPic are shown again, along
		// with the last picked picture position.
		if (getPic.getPrintIdList().size() == 0) {
			proDialog.init(this, getString(R.string.show_state36) + "...", false);
			proDialog.start();
			getOrder.getPrintParm("http://www.print-host.example:9012/pic/code");
		} else {
			showPicName();
			showPicImage(getPic.getPicPosition());
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.LinearLayout_back:
			goBack();
			break;
		case R.id.LinearLayout_add:// 扫码绑定云盒
			// A manual scan only binds; it must not set off a send afterwards.
			sendAfterBind = false;
			startActivityForResult(new Intent(this, CaptureActivity.class), REQUEST_CODE_SCAN);
			break;
		case R.id.bt_photo:
			new BottomMenu(this, clickListener).show();
			break;
		case R.id.bt_preview:// 预览：隐藏模板轮廓
			isPreview = !isPreview;
			// The outline is only hidden, so it can be shown again with the same bitmap.
			templateView.setVisibility(isPreview ? View.INVISIBLE : View.VISIBLE);
			break;
		case R.id.bt_rotate_pic:
			if (rotateBitmap != null) {
				Matrix matrix = new Matrix();
				matrix.setRotate(90);
				// Each tap rotates the current picture 90 degrees more, so four taps bring it back
				// to its first orientation.
				rotateBitmap = Bitmap.createBitmap(rotateBitmap, 0, 0, rotateBitmap.getWidth(), rotateBitmap.getHeight(), matrix, true);
				// The rotated image is rescaled to the layout's height, so a portrait picture
				// turned landscape fits the same way.
				pictureView.setImageBitmap(setImgSize(rotateBitmap, picLayout.getMeasuredHeight()));
			}
			break;
		case R.id.bt_send_file:
			// A device id of "0" means unbound: scanning begins with sendAfterBind set, so the
			// send resumes in handlePrinterList once a printer name is known.
			if (getParam.getDeviceID().equals("0")) {
				// 未绑定云盒，先扫码绑定
				Toast.makeText(this, getString(R.string.pr_no_box), Toast.LENGTH_SHORT).show();
				sendAfterBind = true;
				startActivityForResult(new Intent(this, CaptureActivity.class), REQUEST_CODE_SCAN);
			} else {
				sendToCloudBox();
			}
			break;
		case R.id.bt_cancel_print:
			// An empty taskId means no task was committed, or the last one was already cancelled.
			if (taskId.equals("")) {
				Toast.makeText(this, getString(R.string.pr_no_task), Toast.LENGTH_SHORT).show();
			} else {
				getPrintUtil.canclePrinterJob(getParam.getDeviceID(), getParam.getDeviceKey(), taskId);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 选择照片或者拍照
	 */
	private View.OnClickListener clickListener = new View.OnClickListener() {
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btn1:
				// A timestamped name gives each shot its own file. It is inserted into MediaStore
				// so the camera writes there, and onActivityResult then checks that photoPath
				// exists.
				photoPath = CustomPicPrintServerActivity.SAVED_IMAGE_PATH + "/" + System.currentTimeMillis() + ".png";
				ContentValues contentValues = new ContentValues(1);
				contentValues.put(MediaStore.Images.Media.DATA, photoPath);
				Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
				Intent takePhoto = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				takePhoto.putExtra(MediaStore.EXTRA_OUTPUT, uri);
				startActivityForResult(takePhoto, REQUEST_TAKE_PHOTO_CODE);
				break;
			case R.id.btn2:
				// The image MIME filter limits the picker to pictures; the chosen Uri is decoded
				// in onActivityResult.
				Intent pick = new Intent(Intent.ACTION_PICK, null);
				pick.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
				startActivityForResult(pick, REQUEST_CODE_PHOTO_PICTURE);
				break;
			default:
				break;
			}
		}
	};

	/**
	 * 保存合成的图片（不带模板轮廓）并提交给云盒打印
	 */
	private void sendToCloudBox() {
		// A null path means the layout had no size yet or the JPEG could not be written; nothing
		// is sent in either case.
		String filePath = saveLayoutToPic();
		if (filePath == null) {
			Toast.makeText(this, getString(R.string.pr_save_failed), Toast.LENGTH_SHORT).show();
			return;
		}
		tv_print_task.setText(getString(R.string.pr_task_sending));
		// IMAGE_HEADER is passed so the print service can decode the image it receives.
		getPrintUtil.commitPrint(getParam.getPrintName(), getParam.getDeviceID(), getParam.getDeviceKey(), filePath, IMAGE_HEADER, 0);
	}

	private String saveLayoutToPic() {
		int width = picLayout.getWidth();
		int height = picLayout.getHeight();
		// Before the first layout pass the size is 0, and createBitmap would throw on a zero width
		// or height.
		if (width <= 0 || height <= 0) {
			return null;
		}
		Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		int outlineVisibility = templateView.getVisibility();
		// The outline is hidden only while drawing, so the printed image holds just the picture,
		// and its previous visibility is restored afterwards in case preview had already hidden
		// it.
		templateView.setVisibility(View.INVISIBLE);
		picLayout.draw(new Canvas(bmp));
		templateView.setVisibility(outlineVisibility);
		// getExternalCacheDir returns null when external storage is unavailable, so the internal
		// cache is used instead.
		File dir = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
		// The fixed name means each send overwrites the previous image.
		File f = new File(dir, BOX_IMAGE_NAME);
		try {
			FileOutputStream fOut = new FileOutputStream(f);
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
			fOut.flush();
			fOut.close();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		return f.getAbsolutePath();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case REQUEST_CODE_SCAN:// 云盒二维码：{"deviceID":..,"deviceKey":..}
			// The scanner returns its text under "result"; a cancelled or empty scan is ignored.
			if (resultCode == RESULT_OK && data != null && data.getStringExtra("result") != null) {
				try {
					JSONObject jsonObject = new JSONObject(data.getStringExtra("result"));
					// The code must be JSON with both deviceID and deviceKey. Any other text
					// throws JSONException, which also drops a pending send.
					bindBox(jsonObject.getString("deviceID"), jsonObject.getString("deviceKey"));
				} catch (JSONException e) {
					sendAfterBind = false;
					Toast.makeText(this, getString(R.string.pr_not_box_code), Toast.LENGTH_SHORT).show();
				}
			}
			break;
		case REQUEST_CODE_PHOTO_PICTURE:
			if (resultCode == RESULT_CANCELED || data == null) {
				Toast.makeText(getApplication(), getString(R.string.show_result_tip6), Toast.LENGTH_LONG).show();
			} else {
				try {
					// decodeStream returns null for data that is not an image, and showPhoto
					// ignores a null bitmap.
					showPhoto(BitmapFactory.decodeStream(getContentResolver().openInputStream(data.getData())));
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
			}
			break;
		case REQUEST_TAKE_PHOTO_CODE:
			// The result code is not checked; whether a file exists at photoPath decides if the
			// shot worked.
			File photoFile = new File(photoPath);
			if (photoFile.exists()) {
				showPhoto(BitmapFactory.decodeFile(photoFile.getAbsolutePath()));
			} else {
				Toast.makeText(this, getString(R.string.show_result_tip5), Toast.LENGTH_LONG).show();
			}
			break;
		default:
			break;
		}
	}

	private void showPhoto(Bitmap bitmap) {
		if (bitmap != null) {
			// The full-size bitmap is kept for rotation, and only the view gets the scaled copy.
			rotateBitmap = bitmap;
			pictureView.setImageBitmap(setImgSize(bitmap, picLayout.getMeasuredHeight()));
		}
	}

	/**
	 * 绑定云盒：保存设备id和key，再向打印服务刷新云盒状态
	 */
	private void bindBox(String deviceId, String deviceKey) {
		getParam.setDeviceID(deviceId);
		getParam.setDeviceKey(deviceKey);
		// The old printer name is reset to "0", which means none, until the printer-list reply
		// supplies a new one.
		getParam.setPrintName("0");
		Util.SetSharedPreferences(this, "deviceID", deviceId);
		Util.SetSharedPreferences(this, "deviceKey", deviceKey);
		Util.SetSharedPreferences(this, "printName", "0");
		showPrintName();
		Toast.makeText(this, getString(R.string.bind_succ), Toast.LENGTH_SHORT).show();
		// The refresh reply, if the code is 200, asks for the printer list, and handlePrinterList
		// then sets the name.
		getPrintUtil.refreshPrinterInformation(deviceId);
	}

	private void showPrintName() {
		// "0" stands for no printer, both after binding and when nothing has been saved.
		if (getParam.getPrintName().equals("0")) {
			tv_print_name.setText(getString(R.string.pr_printer_none));
		} else {
			tv_print_name.setText(getString(R.string.pr_printer, getParam.getPrintName()));
		}
	}

	private void initHandler() {
		handler = new Handler() {
			public void handleMessage(Message msg) {
				// Each reply is a JSON string. A JSONException raised while parsing any case is
				// printed and the message dropped, with the screen left as it was.
				String backData = (String) msg.obj;
				try {
					switch (msg.what) {
					case REFRESH_PRINTER_INFORMATION:// 云盒在线则获取打印机
						// Code 200 means the box answered; anything else ends the bind chain and
						// drops a pending send.
						if (new JSONObject(backData).getInt("code") == 200) {
							getPrintUtil.getPrinterList(getParam.getDeviceID(), getParam.getDeviceKey());
						} else {
							sendAfterBind = false;
							Toast.makeText(CustomPicCloudBoxActivity.this, getString(R.string.pr_box_unknown), Toast.LENGTH_SHORT).show();
						}
						break;
					case GET_PRINTER_LIST:// 获取打印机名字
						handlePrinterList(new JSONObject(backData));
						break;
					case COMMIT_PRINT:// 返回打印提交结果
						handleCommit(new JSONObject(backData));
						break;
					case CANCLE_PRINTER_JOB:// 返回取消打印结果
						JSONObject cancel = new JSONObject(backData);
						// Cancelling counts as done only when code is 200 and msg is "success".
						if (cancel.getInt("code") == 200 && cancel.getString("msg").equals("success")) {
							tv_print_task.setText(getString(R.string.pr_task_cancelled, taskId));
							// Clearing taskId makes a second cancel tap report that there is no
							// task.
							taskId = "";
							Toast.makeText(CustomPicCloudBoxActivity.this, getString(R.string.show_result_tip3), Toast.LENGTH_SHORT).show();
						} else {
							Toast.makeText(CustomPicCloudBoxActivity.this, getString(R.string.show_result_tip4), Toast.LENGTH_SHORT).show();
						}
						break;
					case GET_PRINT_PARM:// 云盒列表，再获取图片分类
						handlePrintParm(new JSONObject(backData));
						break;
					case GET_PIC_TK:// 图片分类及默认分类的图片
						// The dialog is closed before parsing, so it goes away even when the reply
						// fails to parse.
						cancelProDialog();
						handlePicTk(new JSONObject(backData));
						break;
					case GET_PIC_TYPE:// 分类的图片
						cancelProDialog();
						handlePicType(new JSONObject(backData));
						break;
					default:
						break;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};
	}

	private void handlePrinterList(JSONObject jsonObject) throws JSONException {
		// A code other than 200 means the box refused; the pending send is dropped.
		if (jsonObject.getInt("code") != 200) {
			sendAfterBind = false;
			Toast.makeText(this, getString(R.string.pr_box_refused), Toast.LENGTH_SHORT).show();
			return;
		}
		// data is a JSON string whose object holds "row" as another JSON string, so each layer is
		// parsed in turn. Only the first printer's name is used, and an empty row makes get(0)
		// throw JSONException.
		JSONArray row = new JSONArray(new JSONObject(jsonObject.getString("data")).getString("row"));
		getParam.setPrintName(((JSONObject) row.get(0)).getString("drivce_name"));
		Util.SetSharedPreferences(this, "printName", getParam.getPrintName());
		showPrintName();
		Toast.makeText(this, getString(R.string.show_result_tip8) + getParam.getPrintName(), Toast.LENGTH_SHORT).show();
		// The deferred send runs only here, after the printer name is known, and the flag is
		// cleared first so it runs once.
		if (sendAfterBind) {
			sendAfterBind = false;
			sendToCloudBox();
		}
	}

	private void handleCommit(JSONObject jsonObject) throws JSONException {
		if (jsonObject.getInt("code") == 200) {
			// data is itself a JSON string holding task_id, which is stored for the cancel button.
			taskId = new JSONObject(jsonObject.getString("data")).getString("task_id");
			tv_print_task.setText(getString(R.string.pr_task, taskId, getParam.getPrintName()));
			Toast.makeText(this, getString(R.string.show_result_tip1), Toast.LENGTH_LONG).show();
		} else {
			// optString gives an empty string when msg is missing, so the refusal text still
			// shows.
			tv_print_task.setText(getString(R.string.pr_task_refused, jsonObject.optString("msg")));
			Toast.makeText(this, getString(R.string.show_result_tip2), Toast.LENGTH_LONG).show();
		}
	}

	private void handlePrintParm(JSONObject jsonObject) throws JSONException {
		List<String> printIdList = new ArrayList<String>();
		// Collects every box's printBoxSN; once this list is non-empty, getParm reuses the cached
		// lists.
		JSONArray jsonArray = new JSONArray(jsonObject.getString("data"));
		for (int i = 0; i < jsonArray.length(); i++) {
			printIdList.add(((JSONObject) jsonArray.get(i)).getString("printBoxSN"));
		}
		getPic.setPrintIdList(printIdList);
		getOrder.getImageResources("http://www.print-host.example:9012/pic/sctype?type=tk");
	}

	private void handlePicTk(JSONObject jsonObject) throws JSONException {
		// Only code 1 counts as success here; any other code leaves the grids as they were.
		if (jsonObject.getInt("code") != 1) {
			return;
		}
		List<String> tkImageNameList = new ArrayList<String>();
		List<String> tkImageEnNameList = new ArrayList<String>();
		List<Integer> tkImageIdList = new ArrayList<Integer>();
		String childrenStr = null;
		JSONArray jsonArray = new JSONArray(new JSONObject(jsonObject.getString("data")).getString("tk"));
		for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject tk = (JSONObject) jsonArray.get(i);
			tkImageIdList.add(tk.getInt("id"));
			tkImageNameList.add(tk.getString("name"));
			tkImageEnNameList.add(tk.getString("ename"));
			// org.json's getString returns "null" for a JSON null, so such categories are skipped.
			// If several categories have children, the last one wins: with A null, B set and C
			// null, B's pictures are shown.
			if (!tk.getString("children").equals("null")) {
				childrenStr = tk.getString("children");
			}
		}
		// The three lists are filled in the same loop, so index i names the same category in each
		// of them.
		if (tkImageNameList.size() > 0) {
			getPic.setTkImageIdList(tkImageIdList);
			getPic.setTkImageNameList(tkImageNameList);
			getPic.setTkImageEnNameList(tkImageEnNameList);
			showPicName();
		}
		if (childrenStr != null) {
			setPicUrlList(new JSONArray(childrenStr));
		}
	}

	private void handlePicType(JSONObject jsonObject) throws JSONException {
		int code = jsonObject.getInt("code");
		// Both code 0 and code 1 are taken as a picture list.
		if (code == 0 || code == 1) {
			setPicUrlList(new JSONArray(jsonObject.getString("data")));
		}
	}

	private void setPicUrlList(JSONArray jsonArray) throws JSONException {
		List<String> selectIdUrlList = new ArrayList<String>();
		for (int i = 0; i < jsonArray.length(); i++) {
			selectIdUrlList.add(((JSONObject) jsonArray.get(i)).getString("url"));
		}
		// An empty list keeps the previous pictures; a new list always opens at its first picture.
		if (selectIdUrlList.size() > 0) {
			getPic.setSelectIdUrlList(selectIdUrlList);
			showPicImage(0);
		}
	}

	private void showPicName() {
		// The English or the Chinese names are shown, but both share the index of tkImageIdList
		// used in the click handler.
		final List<String> nameList = getParam.getEnglishState() ? getPic.getTkImageEnNameList() : getPic.getTkImageNameList();
		if (nameList == null || nameList.size() == 0) {
			return;
		}
		setGridView(gridViewTxt, nameList.size(), 80, new HorizontalGridViewTxtAdapter(getApplicationContext(), nameList));
		gridViewTxt.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				proDialog.init(CustomPicCloudBoxActivity.this, getString(R.string.show_state36) + "...", false);
				proDialog.start();
				// The clicked position indexes tkImageIdList to give the category id, and page 0
				// is always requested.
				getOrder.getImageResourcesType("http://www.print-host.example:9012/pic/scpica?cate_id=" + getPic.getTkImageIdList().get(position) + "&pages=0");
			}
		});
	}

	private void showPicImage(int position) {
		final List<String> urlList = getPic.getSelectIdUrlList();
		if (urlList == null || urlList.size() == 0) {
			return;
		}
		setGridView(gridViewPic, urlList.size(), 60, new HorizontalGridViewPicAdapter(getApplicationContext(), urlList));
		gridViewPic.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				loadPicture(position);
			}
		});
		// A saved position past the new list's end falls back to 0; for example, a saved 5 with 3
		// urls loads the first picture.
		loadPicture(position < urlList.size() ? position : 0);
	}

	/**
	 * 横向一行的GridView：每格length dp
	 */
	private void setGridView(GridView gridView, int size, int length, ListAdapter adapter) {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		float density = dm.density;
		// Every cell gets its length plus 4 dp, and the grid is as wide as all of them together.
		// For 10 cells of 60 dp at density 2 that is 10 × 64 × 2 = 1280 px, so the cells sit in
		// one scrollable row.
		gridView.setLayoutParams(new LinearLayout.LayoutParams((int) (size * (length + 4) * density), LinearLayout.LayoutParams.MATCH_PARENT));
		gridView.setColumnWidth((int) (length * density));
		gridView.setHorizontalSpacing(2);
		gridView.setStretchMode(GridView.NO_STRETCH);
		// As many columns as items keeps every cell in a single row.
		gridView.setNumColumns(size);
		gridView.setAdapter(adapter);
	}

	// 把图库的图片放到模板轮廓下
	private void loadPicture(int position) {
		// The position is stored so that returning to this screen reopens the same picture.
		getPic.setPicPosition(position);
		Glide.with(this)
		.asBitmap()
		.load(getPic.getSelectIdUrlList().get(position))
		.apply(new RequestOptions().placeholder(R.drawable.no_preview).dontAnimate())
		.listener(new RequestListener<Bitmap>() {

			@Override
			public boolean onResourceReady(Bitmap bitmap, Object o, Target<Bitmap> target, DataSource dataSource, boolean b) {
				// Storing the bitmap lets the rotate button work on a server picture, and
				// returning false still lets Glide show it.
				rotateBitmap = bitmap;
				return false;
			}

			@Override
			public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Bitmap> target, boolean b) {
				return false;
			}
		}).into(pictureView);
	}

	private void cancelProDialog() {
		if (proDialog != null && proDialog.isShowing()) {
			proDialog.cancel();
		}
	}

	/**
	 * 按高度scale等比缩放
	 */
	private Bitmap setImgSize(Bitmap bm, int scale) {
		if (scale <= 0) {
			return bm;
		}
		// k makes the width equal to scale, so a 1000×2000 bitmap in an 800 px tall layout becomes
		// 800×1600.
		float k = (float) scale / bm.getWidth();
		Matrix matrix = new Matrix();
		matrix.postScale(k, k);
		return Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Stops parent views from taking the gesture over as a scroll.
		v.getParent().requestDisallowInterceptTouchEvent(true);
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			startMatrix.set(pictureView.getImageMatrix());
			startPointF.set(event.getX(), event.getY());
			MODE = MODE_DRAG;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			// A second finger starts the pinch from the matrix the drag left behind.
			startMatrix.set(endMatrix);
			distance = getDistance(event);
			MODE = MODE_SCALE;
			break;
		case MotionEvent.ACTION_MOVE:
			// Every move starts over from startMatrix, so the offset and scale are measured from
			// the start of the gesture and do not pile up. For example, a finger going from x 100
			// to 130 shifts the picture 30 px in total.
			endMatrix.set(startMatrix);
			if (MODE == MODE_DRAG) {
				endMatrix.postTranslate(event.getX() - startPointF.x, event.getY() - startPointF.y);
			} else if (MODE == MODE_SCALE) {
				// The ratio of finger spans is the zoom: a span going from 200 to 300 gives 1.5,
				// centred on the first finger's down point.
				float scaleMultiple = getDistance(event) / distance;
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
		pictureView.setImageMatrix(endMatrix);
		// Returning true keeps the move and up events coming to this listener.
		return true;
	}

	private static float getDistance(MotionEvent event) {
		// Reads pointers 0 and 1, so it is called only once a second finger is down, either on
		// pointer down or on a move in MODE_SCALE.
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}

	private void goBack() {
		// 返回自定义图案界面
		startActivity(new Intent(this, ModelImageActivity.class));
		this.finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
