package com.ixderex.catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.ixderex.magiccase.R;
import com.ixderex.main.BrandImageActivity;
import com.ixderex.main.ModelListViewActivity;
import com.ixderex.view.BrandSortModel;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/** The brand screen of a device type: its grid of brands, the A-Z side bar, the keyword search. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BrandsTest extends CatalogSteps {

	@Test
	public void aDeviceTypeOpensItsBrandGridWithLogosAndTheKeywordSearchFindsModelsOfEveryBrand() {
		signUpAndLogIn(newUser(), "secret1");
		phone.tap("layout_phone");
		phone.current(BrandImageActivity.class);
		assertEquals("Phone", text("tv_show_type"));
		// Polls every 50 ms for up to 5 s, as the logo picture arrives from the server after the
		// grid is already shown.
		until("Apple's logo from the server", 5000, () -> shows(pictureBeside("grid_brand",
				R.id.view_tv_brand_name, R.id.view_iv_brand_logo, "Apple"), "logos/pingguo.png"));

		phone.type("search_text", "one").tap("bt_search");
		phone.waitFor(ModelListViewActivity.class, 5000);
		// The keyword "one" must find models under both Apple and Example, in this order, so the
		// search is not limited to the brand shown first.
		assertEquals(Arrays.asList("PHONE 12 PRO<苹果 Apple>", "PHONE 12<苹果 Apple>", "EX ONE<示例 Example>"),
				rows("listView1"));
	}

	@Test
	public void theBrandsAreSortedAToZAndTheSideBarShowsTheTouchedLetterAndItsBrands() {
		signUpAndLogIn(newUser(), "secret1");
		phone.tap("layout_phone");
		AdapterView<?> grid = (AdapterView<?>) phone.find("grid_brand");
		List<String> letters = new ArrayList<String>();
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			if (grid.getAdapter().getItem(i) instanceof BrandSortModel) {
				letters.add(((BrandSortModel) grid.getAdapter().getItem(i)).getSortLetters());
			}
		}
		List<String> sorted = new ArrayList<String>(letters);
		// "#" sorts after every letter and the rest by compareTo; for example B, #, A sorts to A,
		// B, #, and the grid must already be in that order.
		sorted.sort((a, b) -> a.equals("#") ? (b.equals("#") ? 0 : 1) : b.equals("#") ? -1 : a.compareTo(b));
		assertEquals(sorted, letters);
		assertEquals("A", letters.get(0));
		assertEquals("#", letters.get(letters.size() - 1));

		// The press lands at the centre of the side bar, and the letter it picks must be neither A
		// nor #, so the grid has to scroll to show that letter's brands.
		phone.press("sidrbar");
		TextView shown = (TextView) phone.find("dialog");
		String letter = shown.getText().toString();
		assertEquals(View.VISIBLE, shown.getVisibility());
		String first = null;
		for (int i = 0; i < grid.getAdapter().getCount() && first == null; i++) {
			Object item = grid.getAdapter().getItem(i);
			if (item instanceof BrandSortModel && ((BrandSortModel) item).getSortLetters().equals(letter)) {
				first = ((BrandSortModel) item).getName();
			}
		}
		assertFalse(letter, letter.equals("A") || letter.equals("#"));
		String name = first;
		// The first brand under that letter must come into sight within 2 s while the bar is still
		// pressed.
		until("the first brand under " + letter + " in sight", 2000, () -> rows("grid_brand").contains(name));
		phone.release("sidrbar");
		// Releasing the bar hides the letter overlay but leaves the grid where it scrolled to.
		assertEquals(View.INVISIBLE, shown.getVisibility());
		assertTrue(rows("grid_brand").contains(name));
		// With the grid scrolled past the A brands, no row for Apple is in sight, so no picture
		// beside it is found.
		assertNull(pictureBeside("grid_brand", R.id.view_tv_brand_name, R.id.view_iv_brand_logo, "Apple"));
	}

	@Test
	public void theSearchListsAModelWithNoDashUnderABrandWithOne() throws Exception {
		Path brands = standIn("brands.txt").toPath();
		byte[] before = Files.readAllBytes(brands);
		File model = standIn("models/ktouch/W95.plt");
		model.getParentFile().mkdirs();
		Files.write(model.toPath(), new byte[0]);
		// The appended line is tab-separated (name, logo file, folder), and its folder ktouch
		// matches the directory the empty model file was put in.
		Files.write(brands, "\nK-Touch\tktouch.png\tktouch\n".getBytes(StandardCharsets.UTF_8), StandardOpenOption.APPEND);
		try {
			signUpAndLogIn(newUser(), "secret1");
			phone.tap("layout_phone");
			phone.type("search_text", "w95").tap("bt_search");
			phone.waitFor(ModelListViewActivity.class, 5000);
			// The dashed brand name is shown in full after the model name, with no other rows.
			assertEquals(Collections.singletonList("W95<K-Touch>"), rows("listView1"));
		} finally {
			Files.write(brands, before);
			model.delete();
			// The directory is deleted only after the model file, since deleting a directory
			// succeeds only once it is empty.
			model.getParentFile().delete();
		}
	}
}
