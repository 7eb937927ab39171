package com.ixderex.catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixderex.magiccase.R;
import com.ixderex.main.ClassifyActivity;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The Me tab's gallery update: the server's brands that the app lacks join their device types. */
public class GalleryUpdateTest extends CatalogSteps {

	@Test
	public void theServersNewBrandJoinsTheTypesOfItsModelsAndIsKeptAcrossARestart() {
		signUpAndLogIn(newUser(), "secret1");
		phone.tap("id_tab_me").tapText(app.getString(R.string.update_gallery)).tap("negativeButton");
		// the Example brand's models: EX ONE (a phone) and EX BAND WATCH (a watch)
		String added = app.getString(R.string.show_state104) + "\r\n" + app.getString(R.string.phone) + ":1\r\n"
				+ app.getString(R.string.watch) + ":1\r\n";
		until("the added brands", 6000, () -> added.equals(ShadowToast.getTextOfLatestToast()));

		phone.tapText(app.getString(R.string.update_gallery)).tap("negativeButton");
		toasted(R.string.show_state92);

		// the app started again (the stored login opens the main screen) reads the saved gallery
		restartTheAppAndWaitFor(ClassifyActivity.class, 5000);
		phone.tap("layout_watch");
		assertTrue(brandAt("Example") >= 0);
		phone.tap("LinearLayout_back").current(ClassifyActivity.class);
		phone.tap("layout_camera");
		assertEquals(-1, brandAt("Example"));
	}

	@Test
	public void aNewBrandWithNoModelsYetIsPassedOverAndTheUpdateEnds() throws Exception {
		Path brands = standIn("brands.txt").toPath();
		byte[] before = Files.readAllBytes(brands);
		Files.write(brands, "\nBlank\tblank.png\n".getBytes(StandardCharsets.UTF_8), StandardOpenOption.APPEND);
		try {
			signUpAndLogIn(newUser(), "secret1");
			phone.tap("id_tab_me").tapText(app.getString(R.string.update_gallery)).tap("negativeButton");
			String added = app.getString(R.string.show_state104) + "\r\n" + app.getString(R.string.phone) + ":1\r\n"
					+ app.getString(R.string.watch) + ":1\r\n";
			until("the added brands", 6000, () -> added.equals(ShadowToast.getTextOfLatestToast()));
		} finally {
			Files.write(brands, before);
		}
	}
}
