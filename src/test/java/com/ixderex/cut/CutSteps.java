package com.ixderex.cut;

import com.ixderex.AppTest;
import com.ixderex.main.ClassifyModelShowActivity;
import com.ixderex.main.ModelImageActivity;
import com.ixderex.main.ModelListViewActivity;

/** Steps shared by the tests of the screens that set the cutter up and cut. */
abstract class CutSteps extends AppTest {

	/** Until that text is on the screen or its dialogs. */
	protected void shown(String text) {
		until("shown " + text, 5000, () -> phone.texts().contains(text));
	}

	/** From the main screen to the cut screen of Apple's PHONE 12 (A, B, C and D), on the A, B or C tab. */
	protected ModelImageActivity openCutScreen(String tab) {
		phone.tap("id_tab_home").tap("layout_phone");
		until("the brands", 5000, () -> phone.texts().contains("Apple"));
		phone.item("grid_brand", brandAt("Apple"));
		phone.waitFor(ModelListViewActivity.class, 5000);
		until("the models", 5000, () -> phone.texts().contains("PHONE 12"));
		phone.item("listView1", 1); // PHONE 12 PRO, PHONE 12
		phone.waitFor(ClassifyModelShowActivity.class, 5000);
		phone.tap(tab);
		phone.item("gridview", 0);
		ModelImageActivity screen = phone.waitFor(ModelImageActivity.class, 5000);
		// the force is set, the screen waits for the cutter to take it
		until("the force set", 5000, () -> !phone.texts().contains("......"));
		return screen;
	}

	/** Signs up a user with one download, connects the cutter and opens the cut screen on that tab. */
	protected ModelImageActivity openCutScreenWithOneDownload(String tab) throws Exception {
		String user = newUser();
		signUpAndLogIn(user, "secret1");
		giveDownloads(user, 1);
		connectCutter();
		return openCutScreen(tab);
	}

	protected String string(int id) {
		return app.getString(id);
	}
}
