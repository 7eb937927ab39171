/*
 * Scans a QR code with the camera. onResume opens the camera once the CAMERA permission is
 * granted, and the preview is drawn into the SurfaceView's holder. onPreviewFrame hands each
 * frame's luminance to the zxing QRCodeReader. The first frame that decodes ends the activity with
 * RESULT_OK and the text in the extra "result". onPause releases the camera, and a denied
 * permission or a failed open shows a toast and finishes.
 */
package com.ixderex.zxing;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.ixderex.magiccase.R;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 扫描二维码：相机预览帧（NV21）逐帧交给zxing解码，扫到后以"result"返回二维码内容
 */
public class CaptureActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback, View.OnClickListener {

	private static final String TAG = "CaptureActivity";
	private static final int REQUEST_CAMERA_PERMISSION = 1;// 相机权限请求码

	private Camera mCamera;
	private SurfaceHolder mHolder;
	private int previewWidth = 0;// 预览帧宽
	private int previewHeight = 0;// 预览帧高
	/**
	 * Set in onResume and cleared in onPause, so a permission answer that arrives while paused
	 * does not open the camera; the next onResume opens it.
	 */
	private boolean isResumed = false;
	/**
	 * Once true, later frames are ignored, since frames keep arriving until onPause closes the
	 * camera.
	 */
	private boolean hasResult = false;
	private final QRCodeReader reader = new QRCodeReader();
	private final Map<DecodeHintType, Object> hints = new HashMap<DecodeHintType, Object>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_capture);
		SurfaceView surfaceView = findViewById(R.id.capture_preview);
		mHolder = surfaceView.getHolder();
		mHolder.addCallback(this);
		findViewById(R.id.capture_back).setOnClickListener(this);
		hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
		hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
	}

	@Override
	protected void onResume() {
		super.onResume();
		isResumed = true;
		// If both onRequestPermissionsResult and a later onResume call openCamera, the mCamera
		// check there keeps the camera to one open.
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
			openCamera();
		} else {
			ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.CAMERA }, REQUEST_CAMERA_PERMISSION);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (requestCode == REQUEST_CAMERA_PERMISSION) {
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				if (isResumed) {
					openCamera();
				}
			} else {
				Toast.makeText(this, getString(R.string.pr_camera_denied), Toast.LENGTH_SHORT).show();
				finish();
			}
		}
	}

	@Override
	protected void onPause() {
		isResumed = false;
		closeCamera();
		super.onPause();
	}

	private void openCamera() {
		if (mCamera != null) {
			return;
		}
		try {
			mCamera = Camera.open();
			// Read once here; onPreviewFrame uses these to size every frame it decodes.
			Camera.Size size = mCamera.getParameters().getPreviewSize();
			previewWidth = size.width;
			previewHeight = size.height;
			mCamera.setDisplayOrientation(90);// 竖屏显示
			mCamera.setPreviewCallback(this);
			startPreview();
		} catch (RuntimeException e) {
			// 没有相机或相机被占用
			Log.e(TAG, "open camera: " + e);
			// Releases a camera that opened before the failure and sets mCamera back to null.
			closeCamera();
			Toast.makeText(this, getString(R.string.pr_camera_failed), Toast.LENGTH_SHORT).show();
			finish();
		}
	}

	private void startPreview() {
		try {
			mCamera.setPreviewDisplay(mHolder);
		} catch (IOException e) {
			// surface还没建好，surfaceCreated时再设置
			Log.e(TAG, "preview display: " + e);
		}
		mCamera.startPreview();
	}

	private void closeCamera() {
		if (mCamera != null) {
			// The callback is removed before stopping and releasing, so no frame reaches
			// onPreviewFrame for a released camera.
			mCamera.setPreviewCallback(null);
			mCamera.stopPreview();
			mCamera.release();
			mCamera = null;
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		if (mCamera != null) {
			// The preview may have started before the surface existed; restarting it attaches the
			// newly created surface.
			mCamera.stopPreview();
			startPreview();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}

	/**
	 * 每一帧预览数据（NV21，前width*height字节为亮度）解码一次，直到扫到二维码
	 */
	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		// NV21 holds width*height luminance bytes followed by chroma, so a 640x480 frame has
		// 307200 luminance bytes out of 460800; a shorter buffer cannot hold a full frame and is
		// skipped.
		if (hasResult || data == null || data.length < previewWidth * previewHeight) {
			return;
		}
		// Only the luminance plane is read, over the whole frame with no crop and no mirroring.
		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, previewWidth, previewHeight, 0, 0, previewWidth, previewHeight, false);
		BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
		try {
			Result rawResult = reader.decode(bitmap, hints);
			hasResult = true;
			Intent intent = new Intent();
			intent.putExtra("result", rawResult.getText());
			setResult(RESULT_OK, intent);
			finish();
		} catch (ReaderException e) {
			// 本帧没有找到二维码，等下一帧
		} finally {
			// Clears the reader's state after every attempt, whether a code was found or not.
			reader.reset();
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.capture_back) {
			finish();
		}
	}
}
