package com.ixderex.pic;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.GridView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.ixderex.magiccase.R;
import com.ixderex.main.CustomPicPrintServerActivity;
import com.ixderex.main.UploadPictureWebActivity;
import com.ixderex.util.Util;
import com.ixderex.view.ProgressWebView;
import com.ixderex.zxing.CaptureActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowContentResolver.InsertStatement;

/** The print-from-PC screen: its gallery, photos, LAN upload, QR scan and the PC's print page. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PrintFromPcTest extends PicSteps {

	/** The address the PC's print program shows in its QR code. */
	static final String PC_ADDRESS = "http://pc-print.example:8090";

	@Test
	public void theGalleryFillsBothStripsAndATappedPictureGoesUnderTheRedOutline() {
		openPrintServerScreen();
		assertTrue(phone.texts().containsAll(Arrays.asList("Scenery", "Patterns", "Colours")));
		assertEquals(2, ((GridView) phone.find("grid_pic")).getCount());

		phone.item("grid_txt", 2);
		untilShows("s5", BLUE);
		phone.item("grid_pic", 1);
		untilShows("s5", RED);
	}

	@Test
	public void aScannedQrCodeIsSavedAsThePcPrintAddress() throws Exception {
		openPrintServerScreen();
		phone.tap("LinearLayout_add");
		// frames with no code in them leave it scanning
		scan(null);
		phone.current(CaptureActivity.class);

		scan(PC_ADDRESS);
		phone.current(CustomPicPrintServerActivity.class);
		assertEquals(string(R.string.bind_succ), phone.toast());
		assertEquals(PC_ADDRESS, Util.GetSharedPreferences(app, "printIp"));
	}

	@Test
	public void aPhotoFromTheGalleryOrTheCameraGoesUnderTheOutlineAndRotatesAndPreviewHidesTheOutline() throws Exception {
		openPrintServerScreen();
		phone.tap("bt_photo").tap("btn2");
		Intent pick = lastExternal();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		answer(pick, Activity.RESULT_CANCELED, null);
		assertEquals(string(R.string.show_result_tip6), phone.toast());

		// a picture twice as wide as high: red on the left, blue on the right
		File photo = png(new File(app.getCacheDir(), "gallery/photo.png"), 40, 20, RED, BLUE);
		phone.tap("bt_photo").tap("btn2");
		answer(lastExternal(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		Bitmap shown = bitmap("s5");
		assertTrue(shown.getWidth() > shown.getHeight());
		assertTrue(near(colourAt(shown, 0.1, 0.5), RED) && near(colourAt(shown, 0.9, 0.5), BLUE));

		// turned a quarter clockwise: the left (red) half is now on top
		phone.tap("bt_rotate_pic");
		shown = bitmap("s5");
		assertTrue(shown.getHeight() > shown.getWidth());
		assertTrue(near(colourAt(shown, 0.5, 0.1), RED) && near(colourAt(shown, 0.5, 0.9), BLUE));

		phone.tap("bt_preview");
		assertFalse(shows("s4", Color.RED));

		// the camera app writes its photo where the app asked it to
		phone.tap("bt_photo").tap("btn1");
		Intent capture = lastExternal();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
		List<InsertStatement> asked = shadowOf(app.getContentResolver()).getInsertStatements();
		File taken = new File(asked.get(asked.size() - 1).getContentValues().getAsString(MediaStore.Images.Media.DATA));
		png(taken, 30, 30, BLUE, BLUE);
		answer(capture, Activity.RESULT_OK, null);
		untilShows("s5", BLUE);
	}

	@Test
	public void rotateBeforeAnyPictureDoesNothingAndTheClosedScreenEndsItsListeningThread() throws Exception {
		signUpAndLogIn(newUser(), "secret1");
		Util.getmodelUrl = MODEL_URL;
		// tapped before the screen's first frame, so before the gallery can give it a picture
		ShadowChoreographer.setPaused(true);
		try {
			phone.start(new Intent(app, CustomPicPrintServerActivity.class)).tap("bt_rotate_pic");
		} finally {
			ShadowChoreographer.setPaused(false);
		}
		galleryShown();

		Thread listening = CustomPicPrintServerActivity.handler.getLooper().getThread();
		phone.closeAll();
		listening.join(2000);
		assertFalse(listening.isAlive());
	}

	@Test
	public void theUploadQrCodeGivesThisPhonesServerWhichServesItsPageAndShowsAPicturePostedToIt() throws Exception {
		openPrintServerScreen();
		phone.tap("LinearLayout_upload");
		URL address = new URL(decode(bitmap("iv_qrcode")));
		assertEquals(8080, address.getPort());
		assertNotNull("an address of this phone", NetworkInterface.getByInetAddress(InetAddress.getByName(address.getHost())));

		// a browser on the LAN (here on this machine, at the same port)
		String page = http("GET", "http://127.0.0.1:8080/", null);
		assertTrue(page, page.contains("enctype=\"multipart/form-data\""));
		try (InputStream asset = app.getAssets().open("index_en.html")) {
			// served as the app holds it, line breaks and all
			assertEquals(new String(asset.readAllBytes(), StandardCharsets.UTF_8), page);
		}
		File picture = new File(printData(), "pictures/3/red.png");
		assertEquals("Recive OK!", http("POST", "http://127.0.0.1:8080/", picture));
		untilShows("s5", RED);
		assertFalse(phone.texts().contains(string(R.string.la_scan_to_upload)));
	}

	@Test
	public void sendSavesTheCompositionAndOpensTheBoundPcsPageWhoseFileChooserGetsAFileAndWhichTimesOut() throws Exception {
		openPrintServerScreen();
		phone.tap("bt_send_file");
		// no PC bound yet: the PC's QR code first
		scan(PC_ADDRESS);
		phone.waitFor(UploadPictureWebActivity.class, 3000);
		// the picture as placed (the gallery's first: sky over grass), without the red outline
		File saved = new File(app.getExternalCacheDir(), "svae_img.jpg");
		Bitmap composed = BitmapFactory.decodeByteArray(Files.readAllBytes(saved.toPath()), 0, (int) saved.length());
		assertTrue(near(colourAt(composed, 0, 0), SKY));
		assertFalse(near(colourAt(composed, 0.5, 0.5), Color.RED));

		ProgressWebView page = (ProgressWebView) phone.find("webView1");
		assertEquals(PC_ADDRESS + "/en", shadowOf(page).getLastLoadedUrl());
		Uri[][] chosen = new Uri[1][];
		shadowOf(page).getWebChromeClient().onShowFileChooser(page, uris -> chosen[0] = uris, null);
		phone.waitMs(20);
		Intent chooser = lastExternal();
		assertEquals(Intent.ACTION_GET_CONTENT, chooser.getAction());
		answer(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(saved)));
		assertArrayEquals(new Uri[] {Uri.fromFile(saved)}, chosen[0]);

		// the page never finishes loading here
		until("back from the PC's page", 10000, () -> phone.current() instanceof CustomPicPrintServerActivity);
		assertEquals(string(R.string.faile_load_tip), phone.toast());
	}

	/** The text of the QR code in a picture. */
	static String decode(Bitmap b) throws Exception {
		int[] px = new int[b.getWidth() * b.getHeight()];
		b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
		return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
				new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)))).getText();
	}

	/** An HTTP request as a browser makes it; a file goes as a form's file field. */
	static String http(String method, String url, File file) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection(Proxy.NO_PROXY);
		c.setRequestMethod(method);
		if (file != null) {
			String boundary = "----picture" + System.nanoTime();
			c.setDoOutput(true);
			c.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
			try (OutputStream out = c.getOutputStream()) {
				out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\""
						+ file.getName() + "\"\r\nContent-Type: image/png\r\n\r\n").getBytes(StandardCharsets.UTF_8));
				out.write(Files.readAllBytes(file.toPath()));
				out.write(("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
			}
		}
		try (InputStream in = c.getInputStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}
}
