/*
 * Checks cutting from a model's cut screen against StandIns.cutter. A normal cut sends the
 * DSZ-prefixed file, returns to the variants with a success toast and adds a history entry. Each
 * tab sets its own force, which can be stepped. A file received short is resent once without
 * freezing the screen. A saved Bluetooth setting still uses the link that is up, and with no link
 * the app leads to the Bluetooth search.
 */
package com.ixderex.cut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixderex.main.ClassifyModelShowActivity;
import com.ixderex.main.ModelImageActivity;
import com.ixderex.main.ModelListViewActivity;
import com.ixderex.main.SearchBleActivity;
import com.ixderex.start.StandIns;
import com.ixderex.util.ParameterDataUtil;

import org.junit.Test;

import standin.cutter.Cutter;

public class CutTest extends CutSteps {

	@Test
	public void theCutSendsTheFileAndTheCuttersOkShowsSuccess() throws Exception {
		openCutScreenWithOneDownload("bt_b");
		assertEquals("200", text("ed_force")); // force B
		cutterGot("THCF200;");

		phone.tap("bt_cut");
		phone.waitFor(ClassifyModelShowActivity.class, 8000);
		assertEquals("Cut file sent to the cutter", phone.toast());
		assertEquals(1, StandIns.cutter.cuts().size());
		Cutter.Cut cut = StandIns.cutter.cuts().get(0);
		// The header states the raw file's length, so a 5000-character body is preceded by
		// DSZ:5000;.
		assertTrue(StandIns.cutter.received().contains("DSZ:" + cut.raw.length() + ";"));
		assertTrue(cut.raw.startsWith("XSR;IN;"));
		assertTrue(cut.moves.size() > 10);
		assertEquals(200, cut.force);

		// the cut is in the history
		phone.tap("LinearLayout_back");
		phone.waitFor(ModelListViewActivity.class, 5000);
		phone.tap("bt_search_history");
		shown("PHONE 12-B<苹果 Apple>");
	}

	@Test
	public void eachTypeSetsItsForceAndTheTestCutAndForceButtonsReachTheCutter() {
		signUpAndLogIn(newUser(), "secret1");
		connectCutter();
		openCutScreen("bt_c");
		assertEquals("380", text("ed_force"));
		cutterGot("THCF380;");
		// One tap raises the force by 10, from 380 to 390.
		phone.tap("bt_force_add");
		cutterGot("THCF390;");
		assertEquals("390", text("ed_force"));
		until("the force set", 5000, () -> !phone.texts().contains("......"));
		phone.tap("bt_test");
		cutterGot("THCT;");
		assertEquals(1, StandIns.cutter.testCuts());

		phone.tap("LinearLayout_back");
		phone.waitFor(ClassifyModelShowActivity.class, 5000);
		phone.tap("bt_a").item("gridview", 0);
		phone.waitFor(ModelImageActivity.class, 5000);
		assertEquals("300", text("ed_force"));
		cutterGot("THCF300;");
		assertEquals(300, StandIns.cutter.force());
	}

	@Test
	public void aFileTheCutterGotShortIsSentOnceMore() throws Exception {
		openCutScreenWithOneDownload("bt_a");
		// The next file the cutter receives loses one byte, so the cutter reports it short.
		StandIns.cutter.loseFileBytes(1);
		phone.tap("bt_cut");
		// the screen keeps answering while it waits to send again
		long longest = 0;
		// Advances 20 ms at a time for up to 15 s and records the longest real duration of any
		// step; the assertion fails if one step took 5 s or more.
		for (long t = 0; t < 15000 && StandIns.cutter.cuts().isEmpty(); t += 20) {
			long before = System.nanoTime();
			phone.waitMs(20);
			longest = Math.max(longest, System.nanoTime() - before);
		}
		assertTrue("froze for " + longest / 1000000 + " ms", longest < 5000000000L);
		// Exactly one failure, so the short file is followed by one complete resend.
		until("the resend", 10000, () -> StandIns.cutter.failed() == 1);
		phone.waitFor(ClassifyModelShowActivity.class, 15000);
		assertEquals(1, StandIns.cutter.cuts().size());
		assertEquals(1, StandIns.cutter.failed());
		assertEquals("Cut file sent to the cutter", phone.toast());
	}

	@Test
	public void aCutGoesOverTheLinkThatIsUpWhenTheSavedSettingSaysBluetooth() throws Exception {
		openCutScreenWithOneDownload("bt_a");
		// Set after the link is up; the cut must still go over that existing link.
		new ParameterDataUtil().setBleState(true);
		phone.tap("bt_cut");
		phone.waitFor(ClassifyModelShowActivity.class, 8000);
		assertEquals(1, StandIns.cutter.cuts().size());
	}

	@Test
	public void aCutWithNoLinkAsksToConnect() {
		signUpAndLogIn(newUser(), "secret1");
		openCutScreen("bt_a");
		phone.tap("bt_cut");
		assertEquals("Bluetooth is not connected. Connect the cutter first", phone.toast());
		phone.tap("negativeButton");
		phone.waitFor(SearchBleActivity.class, 3000);
		assertTrue(StandIns.cutter.received().isEmpty());
	}
}
