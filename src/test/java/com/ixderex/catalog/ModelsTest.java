/*
 * Checks a brand's model list and variant screen against the server's catalogue. HUAWEI must list
 * the phones found across its pages, and a model's tabs must show variants whose pictures match
 * the server's PNGs. The search within the brand must narrow the list. A brand with no models
 * toasts and leaves the list empty. Native graphics mode gives decoded bitmaps real pixels, which
 * the middle-pixel comparison needs.
 */
package com.ixderex.catalog;

import static org.junit.Assert.assertEquals;

import com.ixderex.magiccase.R;
import com.ixderex.main.ClassifyModelShowActivity;
import com.ixderex.main.ModelImageActivity;
import com.ixderex.main.ModelListViewActivity;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/** A brand's models (its pages on the server), the search within the brand, a model's variants. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ModelsTest extends CatalogSteps {

	/**
	 * True once that variant's grid cell shows a bitmap whose middle pixel matches the model's PNG
	 * under models/huawei; false while the cell or its drawable is missing.
	 */
	private boolean variantShown(String model) {
		return shows(pictureBeside("gridview", R.id.ItemText, R.id.ItemImage, model),
				"models/huawei/" + model + ".png");
	}

	@Test
	public void aBrandListsTheModelsOfAllItsPagesAndAModelShowsItsVariantsWithPreviews() {
		signUpAndLogIn(newUser(), "secret1");
		phone.tap("layout_phone");
		phone.item("grid_brand", brandAt("HUAWEI"));
		phone.current(ModelListViewActivity.class);
		// HUAWEI's ten cut files come in three pages; the phones are on the first two
		until("the models of every page", 5000, () -> rows("listView1").size() == 2);
		assertEquals(Arrays.asList("MATE 40 PRO", "MATE 40"), rows("listView1"));
		assertEquals("HUAWEI", text("tv_show_type"));

		phone.item("listView1", 1);
		phone.current(ClassifyModelShowActivity.class);
		until("MATE 40-A with its preview", 5000, () -> variantShown("MATE 40-A"));
		phone.tap("bt_d");
		until("MATE 40-D with its preview", 5000, () -> variantShown("MATE 40-D"));
		assertEquals(Collections.singletonList("MATE 40-D"), rows("gridview"));

		phone.tap("LinearLayout_back");
		phone.type("search_text", "pro").tap("bt_search");
		until("the brand's models with pro", 5000, () -> rows("listView1").equals(Collections.singletonList("MATE 40 PRO")));
		phone.item("listView1", 0);
		phone.tap("bt_b").item("gridview", 0);
		phone.current(ModelImageActivity.class);
		assertEquals("MATE 40 PRO-B", text("tv_model"));
	}

	@Test
	public void aBrandWithNoModelsOnTheServerSaysSoAndStopsLoading() {
		signUpAndLogIn(newUser(), "secret1");
		phone.tap("layout_phone");
		phone.item("grid_brand", brandAt("Honor"));
		toasted(R.string.show_state54);
		assertEquals(Collections.emptyList(), rows("listView1"));
	}
}
