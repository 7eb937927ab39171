package com.ixderex.pic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.os.Environment;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.ixderex.AppTest;
import com.ixderex.main.CustomPicPrintServerActivity;
import com.ixderex.start.StandIns;
import com.ixderex.thread.HttpRequestOtherThread;
import com.ixderex.util.Util;
import com.ixderex.zxing.CaptureActivity;
import com.ixderex.zxing.encode.QRCodeEncoder;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** Steps shared by the tests of the custom picture screens. */
abstract class PicSteps extends AppTest {

	/** The preview of a phone film of model type B on the stand-in server (the red outline). */
	static final String MODEL_URL = "http://" + HttpRequestOtherThread.neutralNewAddress
			+ "/num_image/苹果 Apple/PHONE 12 PRO-B.png";
	/** Colours of the stand-in gallery's pictures (category 3, "Colours"). */
	static final int BLUE = Color.rgb(30, 60, 220);
	static final int RED = Color.rgb(220, 30, 30);
	/** The sky and the grass of the gallery's first picture (category 1). */
	static final int SKY = Color.rgb(120, 190, 250);
	static final int MEADOW = Color.rgb(60, 160, 60);

	/** The phone's storage is there, and the app may use the camera and the storage. */
	@Before
	public void storageMountedAndPermissionsGranted() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// the user allowed the camera and the storage when the app asked
		shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
				Manifest.permission.WRITE_EXTERNAL_STORAGE);
	}

	/** The app goes away: its screens close (the print screen's upload server stops with it). */
	@After
	public void closeScreens() {
		phone.closeAll();
	}

	/**
	 * Signs up and logs in, then opens the print-from-PC screen as ModelImageActivity does for the
	 * model PHONE 12 PRO-B; returns once the gallery has shown its first picture.
	 */
	protected CustomPicPrintServerActivity openPrintServerScreen() {
		signUpAndLogIn(newUser(), "secret1");
		Util.getmodelUrl = MODEL_URL;
		phone.start(new Intent(app, CustomPicPrintServerActivity.class));
		CustomPicPrintServerActivity screen = phone.current(CustomPicPrintServerActivity.class);
		galleryShown();
		return screen;
	}

	/**
	 * Signs up and logs in, then goes as a user does to the phone film PHONE 12 PRO-B (Phone, the
	 * Apple tile, the model, its B film), taps Custom and the choice with that id (bt_print_box,
	 * bt_print_pc); returns once the gallery has shown its first picture.
	 */
	protected void openCustomFromModel(String choice) {
		signUpAndLogIn(newUser(), "secret1");
		phone.tap("layout_phone");
		until("the brands", 5000, () -> count("gv_hot_brand") > 0);
		phone.item("gv_hot_brand", 0);
		until("Apple's models", 5000, () -> count("listView1") > 0);
		phone.item("listView1", 0).tap("bt_b");
		until("the B films", 5000, () -> count("gridview") > 0);
		phone.item("gridview", 0).tap("bt_custom").tap(choice);
		assertEquals(MODEL_URL, Util.getmodelUrl);
		galleryShown();
	}

	private int count(String idName) {
		try {
			return ((AdapterView<?>) phone.find(idName)).getCount();
		} catch (AssertionError notThere) {
			return 0;
		}
	}

	/** Until the gallery's strips are filled, its first picture is shown and the model's red outline over it. */
	protected void galleryShown() {
		until("the gallery shown", 8000, () -> phone.texts().contains("Colours")
				&& ((GridView) phone.find("grid_pic")).getCount() > 0
				&& bitmap("s5") != null && near(colourAt(bitmap("s5"), 0.5, 0.9), MEADOW)
				&& shows("s4", Color.RED));
	}

	/** On CaptureActivity: the camera sees a QR code of that text, or none when text is null (one preview frame). */
	protected void scan(String text) throws Exception {
		CaptureActivity capture = phone.waitFor(CaptureActivity.class, 3000);
		Camera camera = ReflectionHelpers.getField(capture, "mCamera");
		shadowOf(camera).invokePreviewCallback(frame(camera, text));
		phone.waitMs(100);
	}

	/** A preview frame (NV21) of the camera: a QR code of text on white, or white when text is null. */
	protected byte[] frame(Camera camera, String text) throws Exception {
		Camera.Size size = camera.getParameters().getPreviewSize();
		int w = size.width;
		int h = size.height;
		byte[] nv21 = new byte[w * h * 3 / 2];
		Arrays.fill(nv21, (byte) 255);
		Arrays.fill(nv21, w * h, nv21.length, (byte) 128);
		if (text != null) {
			int side = Math.min(w, h) * 3 / 4;
			Bitmap qr = new QRCodeEncoder(app, side, text).encodeAsBitmap();
			int left = (w - qr.getWidth()) / 2;
			int top = (h - qr.getHeight()) / 2;
			for (int y = 0; y < qr.getHeight(); y++) {
				for (int x = 0; x < qr.getWidth(); x++) {
					nv21[(top + y) * w + left + x] = (byte) Color.red(qr.getPixel(x, y));
				}
			}
		}
		return nv21;
	}

	/** The picture an ImageView shows, or null while it shows none (or a placeholder). */
	protected Bitmap bitmap(String idName) {
		Drawable d = ((ImageView) phone.find(idName)).getDrawable();
		return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap() : null;
	}

	/** The colour at a point of that picture, given as fractions of its width and height. */
	protected static int colourAt(Bitmap b, double x, double y) {
		return b.getPixel((int) (x * (b.getWidth() - 1)), (int) (y * (b.getHeight() - 1))) | 0xFF000000;
	}

	/** Whether two colours are the same but for the little a scaling or JPEG changes. */
	protected static boolean near(int a, int b) {
		return Math.abs(Color.red(a) - Color.red(b)) < 24 && Math.abs(Color.green(a) - Color.green(b)) < 24
				&& Math.abs(Color.blue(a) - Color.blue(b)) < 24;
	}

	/** Whether the ImageView shows a picture of that colour at its centre. */
	protected boolean shows(String idName, int colour) {
		Bitmap b = bitmap(idName);
		return b != null && near(colourAt(b, 0.5, 0.5), colour);
	}

	/** Until the ImageView shows a picture of that colour at its centre. */
	protected void untilShows(String idName, int colour) {
		until(idName + " shows " + Integer.toHexString(colour), 5000, () -> shows(idName, colour));
	}

	/** The other app that the screen started (picker, camera) answers it. */
	protected void answer(Intent request, int resultCode, Intent data) {
		shadowOf(phone.current()).receiveResult(request, resultCode, data);
		phone.waitMs(50);
	}

	/** The latest intent for another app that the app started. */
	protected Intent lastExternal() {
		return phone.external.get(phone.external.size() - 1);
	}

	/** Writes a w x h PNG: its left half one colour, its right half another. */
	protected File png(File f, int w, int h, int left, int right) throws IOException {
		Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				b.setPixel(x, y, x < w / 2 ? left : right);
			}
		}
		f.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(f)) {
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return f;
	}

	/** A string of the app in the language it shows. */
	protected String string(int id, Object... args) {
		return phone.current().getString(id, args);
	}

	/** The stand-in print service's data (boxes, categories, pictures) that this run reads. */
	protected File printData() {
		return new File(StandIns.server.getDataDir(), "print");
	}
}
