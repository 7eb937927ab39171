package com.ixderex.catalog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.widget.TextView;

import com.ixderex.magiccase.R;
import com.ixderex.main.AboutActivity;
import com.ixderex.updata.VersionUpdateUtil;
import com.ixderex.util.Util;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** The app's update: the check on the main screen's start and from About, and the two downloads. */
public class UpdateTest extends CatalogSteps {

	private byte[] notes;

	@Before
	public void keepTheNotes() throws Exception {
		notes = Files.readAllBytes(standIn("update/MagicCase.txt").toPath());
		// a fresh process: the provider's roots (this test's storage) are read anew
		((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
	}

	@After
	public void putBackTheNotes() throws Exception {
		Files.write(standIn("update/MagicCase.txt").toPath(), notes);
	}

	/** The stand-in's update notes name that version (the app is version 1). */
	private void serverHasVersion(int code, String name) throws Exception {
		Files.write(standIn("update/MagicCase.txt").toPath(), ("{\"versionCode\":" + code + ",\"versionName\":\""
				+ name + "\",\"cFunUpdate\":\"1. 新增示例品牌\\r\\n2. 修正若干问题\",\"eFunUpdate\":"
				+ "\"1. Adds the Example brand\\r\\n2. Fixes some problems\"}").getBytes(StandardCharsets.UTF_8));
	}

	/** Until the app asks the phone to install the downloaded file, which must be the server's. */
	private void installAsked() throws Exception {
		until("the installer asked", 6000, () -> !phone.external.isEmpty());
		Intent install = phone.external.get(0);
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		File apk = new File(Environment.getExternalStorageDirectory(), "Apk/MagicCase.apk");
		assertTrue(install.getData().toString(), install.getData().toString().endsWith("/MagicCase.apk"));
		assertArrayEquals(Files.readAllBytes(standIn("update/MagicCase.apk").toPath()), Files.readAllBytes(apk.toPath()));
	}

	@Test
	public void aNewerVersionIsOfferedOnStartAndFromAboutAndDownloadedAndTheSameVersionIsNot() throws Exception {
		serverHasVersion(2, "1.1");
		Util.isCheck = true; // the first main screen of a run checks
		signUpAndLogIn(newUser(), "secret1");
		String title = app.getString(R.string.show_state63) + " V:1.1";
		until("the update offered", 5000, () -> phone.texts().contains(title));
		assertTrue(phone.texts().contains("1. Adds the Example brand\n\n2. Fixes some problems\n\n"));
		phone.tapText(app.getString(R.string.update));
		installAsked();

		phone.tap("id_tab_me").tapText(app.getString(R.string.about));
		phone.current(AboutActivity.class);
		phone.tap("bt_check_update");
		until("the update offered", 5000, () -> phone.texts().contains(title));
		phone.tapText(app.getString(R.string.cancel));
		serverHasVersion(1, "1.0");
		phone.tap("bt_check_update");
		toasted(R.string.show_tip2);
		assertFalse(phone.texts().contains(app.getString(R.string.show_state63) + " V:1.0"));
	}

	@Test
	public void theUpdateDialogShowsTheNotesAndDownloadsWithProgressThenAsksToInstall() throws Exception {
		signUpAndLogIn(newUser(), "secret1");
		phone.tap("id_tab_me").tapText(app.getString(R.string.about));
		AboutActivity about = phone.current(AboutActivity.class);
		new VersionUpdateUtil().ShowDownloadApkDialog(Arrays.asList("1. Adds the Example brand", "2. Fixes some problems"), about);
		phone.waitMs(20);
		assertTrue(phone.texts().contains("1. Adds the Example brand\n2. Fixes some problems"));
		Dialog dialog = ShadowDialog.getLatestDialog();
		phone.tap("updata_update");
		installAsked();
		// the progress of the last second's tick: a small file is whole by the first one or two
		String progress = ((TextView) dialog.findViewById(R.id.updata_progress)).getText().toString();
		assertTrue(progress, progress.matches(app.getString(R.string.util_updata_progress, "(0|100)")));
		assertFalse(dialog.isShowing());
	}
}
