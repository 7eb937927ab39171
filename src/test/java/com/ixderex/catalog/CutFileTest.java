/*
 * Walks a new account to Apple's PHONE 12-A and cuts it twice. With no downloads, the server
 * refuses and no DSZ data reaches the cutter. After one download is granted, the app builds
 * Util.pltData from the server's file. The cutter must get exactly that body, and its pen-down
 * strokes must match the server's strokes in width and height.
 */
package com.ixderex.catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.ixderex.magiccase.R;
import com.ixderex.main.ClassifyModelShowActivity;
import com.ixderex.main.ModelImageActivity;
import com.ixderex.start.StandIns;
import com.ixderex.util.ParameterDataUtil;
import com.ixderex.util.Util;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import standin.cutter.Cutter;

/** A model's cut file: paid with a download, fetched encrypted, decrypted and made into DSZ data. */
public class CutFileTest extends CatalogSteps {

	/** The downloads the stand-in has left for that account. */
	private String downloadsLeft(String user) throws Exception {
		// Account lines are tab-separated and the third field is the downloads left, so
		// "name\tx\t3" gives "3"; the tab keeps "ann" from matching "anna".
		for (String line : Files.readAllLines(standIn("accounts.txt").toPath(), StandardCharsets.UTF_8)) {
			if (line.startsWith(user + "\t")) {
				return line.split("\t")[2];
			}
		}
		throw new AssertionError("no account " + user);
	}

	/** Width and height of the pen-down strokes. */
	private static int[] size(Iterable<int[]> points) {
		// Only differences are returned, so a shape moved anywhere keeps its size: points (5,2)
		// and (9,7) give {4, 5}.
		int minX = Integer.MAX_VALUE, minY = Integer.MAX_VALUE, maxX = Integer.MIN_VALUE, maxY = Integer.MIN_VALUE;
		for (int[] p : points) {
			minX = Math.min(minX, p[0]);
			maxX = Math.max(maxX, p[0]);
			minY = Math.min(minY, p[1]);
			maxY = Math.max(maxY, p[1]);
		}
		return new int[] {maxX - minX, maxY - minY};
	}

	@Test
	public void withNoDownloadsTheServerRefusesAndWithOneTheFileIsDecryptedIntoDszData() throws Exception {
		new ParameterDataUtil().setExchangeOutState(true); // as installed
		String user = newUser();
		signUpAndLogIn(user, "secret1");
		connectCutter();
		phone.tap("id_tab_home").tap("layout_phone");
		phone.item("grid_brand", brandAt("Apple"));
		until("Apple's models", 5000, () -> rows("listView1").contains("PHONE 12"));
		phone.item("listView1", rows("listView1").indexOf("PHONE 12"));
		phone.item("gridview", 0);
		phone.current(ModelImageActivity.class);
		// Waits until the screen stops showing "......", which means the cutter has taken the
		// force.
		until("the force set first", 4000, () -> !phone.texts().contains("......"));

		phone.tap("bt_cut");
		toasted(R.string.show_state15);
		assertEquals("0", downloadsLeft(user));
		assertFalse(StandIns.cutter.received().toString(), StandIns.cutter.received().toString().contains("DSZ:"));

		giveDownloads(user, 1);
		// Util ignores a second cut tap within 8 s of lastClickTime, so zeroing it lets this tap
		// count at once.
		ReflectionHelpers.setStaticField(Util.class, "lastClickTime", 0L); // the 8 s between two cuts pass
		phone.tap("bt_cut");
		until("the cut file made", 5000, () -> Util.pltData.startsWith("DSZ:"));
		// The body is everything after the first semicolon, and the header must state its length:
		// a 1200-character body needs "DSZ:1200;".
		String body = Util.pltData.substring(Util.pltData.indexOf(';') + 1);
		assertEquals("DSZ:" + body.length() + ";", Util.pltData.substring(0, Util.pltData.indexOf(';') + 1));
		assertEquals("0", downloadsLeft(user));

		// the strokes of the server's PHONE 12-A, moved to the cutter's origin, X and Y exchanged
		List<int[]> plt = new ArrayList<int[]>();
		for (String c : new String(Files.readAllBytes(standIn("models/apple/PHONE 12-A.plt").toPath()),
				StandardCharsets.US_ASCII).split(";")) {
			if (c.startsWith("PD")) {
				String[] xy = c.substring(2).split(",");
				plt.add(new int[] {Integer.parseInt(xy[0]), Integer.parseInt(xy[1])});
			}
		}
		until("the cutter got the file", 5000, () -> !StandIns.cutter.cuts().isEmpty());
		Cutter.Cut cut = StandIns.cutter.cuts().get(0);
		assertEquals(body, cut.raw);
		List<int[]> cutDown = new ArrayList<int[]>();
		for (Cutter.Move m : cut.moves) {
			if (m.pen == 'D') {
				// Stored as {y, x} so its axes line up with the file's once X and Y are exchanged.
				cutDown.add(new int[] {m.y, m.x});
			}
		}
		// Only extents are compared, because the cutter's points are moved to its origin.
		assertEquals(Arrays.toString(size(plt)), Arrays.toString(size(cutDown)));
		// the cutter's OK takes the app back to the model's variants
		until("the send done", 5000, () -> !Util.isSend && phone.current() instanceof ClassifyModelShowActivity);
	}
}
