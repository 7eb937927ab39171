package com.ixderex.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.Cursor;

import com.ixderex.AppTest;
import com.ixderex.start.StandIns;
import com.ixderex.util.MyDatabaseHelper;
import com.ixderex.util.Util;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class LanguageTest extends AppTest {

	@Before
	public void newerVersionOnTheServer() throws Exception {
		Util.isCheck = true; // the main screen checks once a run
		// The main screen's update check reads this file; the notice shows cFunUpdate or
		// eFunUpdate according to the chosen language.
		Files.write(new File(StandIns.server.getDataDir(), "update/MagicCase.txt").toPath(),
				("{\"versionCode\":9,\"versionName\":\"9.0\",\"cFunUpdate\":\"修正若干问题\","
						+ "\"eFunUpdate\":\"Fixes some problems\"}").getBytes(StandardCharsets.UTF_8));
	}

	@Test
	public void theStoredLanguageRowChoosesTheLanguage() {
		ContentValues zh = new ContentValues();
		zh.put("lgState", "zh");
		// The language row is inserted before login, so the app finds it when it starts.
		new MyDatabaseHelper(RuntimeEnvironment.getApplication()).insert(zh);

		signUpAndLogIn(newUser(), "secret1");
		// Waits for the update check to finish and its notice to appear.
		phone.waitMs(1500);
		assertTrue(phone.texts().toString(), phone.texts().toString().contains("修正若干问题"));
	}

	@Test
	public void withNoRowTheSystemLanguageIsChosenAndStored() {
		signUpAndLogIn(newUser(), "secret1");
		phone.waitMs(1500);
		assertTrue(phone.texts().toString(), phone.texts().toString().contains("Fixes some problems"));
		Cursor row = new MyDatabaseHelper(RuntimeEnvironment.getApplication()).query();
		row.moveToFirst();
		assertEquals("en", row.getString(row.getColumnIndex("lgState")));
	}
}
