/*
 * Records one real cut, then opens the cut statistics from the main screen and checks the totals
 * and the date filter. The range helper fills both date pickers and confirms the dialog. A range
 * covering the cut lists its brand, model and count, a range before it finds nothing, and an end
 * before the start is refused.
 */
package com.ixderex.cut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.DatePicker;

import com.ixderex.magiccase.R;
import com.ixderex.main.ClassifyActivity;
import com.ixderex.main.ClassifyModelShowActivity;
import com.ixderex.main.CutStatisticsActivity;
import com.ixderex.start.StandIns;

import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class CutStatisticsTest extends CutSteps {

	/** Picks the range in the date dialog and confirms it. */
	private void range(Calendar start, Calendar end) {
		phone.tap("showdailog");
		((DatePicker) phone.find("st")).updateDate(start.get(Calendar.YEAR), start.get(Calendar.MONTH),
				start.get(Calendar.DAY_OF_MONTH));
		((DatePicker) phone.find("et")).updateDate(end.get(Calendar.YEAR), end.get(Calendar.MONTH),
				end.get(Calendar.DAY_OF_MONTH));
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Gives the screen time to recount and redraw before its texts or toast are read.
		phone.waitMs(100);
	}

	private static Calendar daysAgo(int days) {
		Calendar c = Calendar.getInstance();
		// Calendar.add rolls the month and year as needed, so 7 days before March 3 is February
		// 24.
		c.add(Calendar.DAY_OF_MONTH, -days);
		return c;
	}

	@Test
	public void aDateRangeCountsTheRecordedCutsAndAnEndBeforeTheStartIsRefused() throws Exception {
		openCutScreenWithOneDownload("bt_b");
		phone.tap("bt_cut");
		phone.waitFor(ClassifyModelShowActivity.class, 8000);
		assertEquals(1, StandIns.cutter.cuts().size());

		phone.start(new Intent(RuntimeEnvironment.getApplication(), ClassifyActivity.class).putExtra("id", 2));
		phone.tapText(string(R.string.cut_statistics));
		phone.current(CutStatisticsActivity.class);
		assertTrue(phone.texts().contains("Total cuts:1"));

		range(daysAgo(7), daysAgo(0));
		List<String> texts = phone.texts();
		// The row is located by its brand label; the two texts after it must be the variant and
		// its cut count.
		int row = texts.indexOf("苹果 Apple");
		assertEquals(List.of("苹果 Apple", "PHONE 12-B", "1"), texts.subList(row, row + 3));

		range(daysAgo(9), daysAgo(8));
		assertEquals("No cuts recorded in this date range", phone.toast());

		range(daysAgo(0), daysAgo(1));
		assertEquals("The end date must not be before the start date", phone.toast());
	}
}
