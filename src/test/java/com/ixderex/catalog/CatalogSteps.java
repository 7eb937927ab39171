package com.ixderex.catalog;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixderex.AppTest;
import com.ixderex.start.StandIns;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowToast;

/** Steps shared by the tests of the catalogue: brands, models, previews, cut files, updates. */
abstract class CatalogSteps extends AppTest {

	/** Until the latest toast is that text. */
	protected void toasted(int text) {
		String want = app.getString(text);
		until("the toast " + want, 6000, () -> want.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** A file of the stand-in server's data. */
	protected File standIn(String path) {
		return new File(StandIns.server.getDataDir(), path);
	}

	/** The texts of the rows shown by a list or grid, in order. */
	protected List<String> rows(String idName) {
		List<String> out = new ArrayList<String>();
		ViewGroup list = (ViewGroup) phone.find(idName);
		for (int i = 0; i < list.getChildCount(); i++) {
			texts(list.getChildAt(i), out);
		}
		return out;
	}

	private static void texts(View v, List<String> out) {
		if (v instanceof TextView && v.getVisibility() == View.VISIBLE) {
			out.add(((TextView) v).getText().toString());
		} else if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				texts(((ViewGroup) v).getChildAt(i), out);
			}
		}
	}

	/** The picture of the cell of a list or grid that shows that text, or null. */
	protected ImageView pictureBeside(String idName, int textId, int imageId, String text) {
		ViewGroup list = (ViewGroup) phone.find(idName);
		for (int i = 0; i < list.getChildCount(); i++) {
			TextView t = (TextView) list.getChildAt(i).findViewById(textId);
			if (t != null && t.getText().toString().equals(text)) {
				return (ImageView) list.getChildAt(i).findViewById(imageId);
			}
		}
		return null;
	}

	/** Whether the picture shows that PNG of the stand-in (its colour in the middle). */
	protected boolean shows(ImageView iv, String png) {
		Drawable d = iv == null ? null : iv.getDrawable();
		if (!(d instanceof BitmapDrawable)) {
			return false;
		}
		Bitmap shown = ((BitmapDrawable) d).getBitmap();
		byte[] bytes;
		try {
			bytes = Files.readAllBytes(standIn(png).toPath());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		Bitmap file = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
		return shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2)
				== file.getPixel(file.getWidth() / 2, file.getHeight() / 2);
	}
}
