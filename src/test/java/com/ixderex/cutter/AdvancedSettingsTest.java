package com.ixderex.cutter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;

import com.ixderex.AppTest;
import com.ixderex.main.ClassifyActivity;
import com.ixderex.main.LoginActivity;
import com.ixderex.main.ParmSet2Activity;
import com.ixderex.start.StandIns;
import com.ixderex.util.Util;

import org.junit.Test;

public class AdvancedSettingsTest extends AppTest {

	/**
	 * Reaches ParmSet2Activity the way a user does: the settings tab, then its next button.
	 */
	private void openAdvanced() {
		phone.tap("id_tab_set").tap("bt_next");
		phone.waitFor(ParmSet2Activity.class, 2000);
	}

	@Test
	public void showsTheDeviceAndItsUserKeepsTheValuesAndResetsTheBinding() {
		String user = newUser();
		signUpAndLogIn(user, "secret1");
		connectCutter();
		openAdvanced();
		until("the bound user read", 5000, () -> StandIns.cutter.received().contains("GETUSER;"));
		// A short pause so the reply to GETUSER; reaches the screen before the dialog is opened.
		phone.waitMs(200);
		phone.tap("bt_reset_user");
		assertTrue(phone.texts().contains("ID:100001"));
		assertTrue(phone.texts().contains("Bound user: " + user));
		phone.tap("bt_cancel");

		// Counts the reads before OK, so the wait below can tell that the main screen has read the
		// cutter again.
		int reads = cutterReads();
		phone.type("ed_rotate_angle", "90").type("ed_ag", "0.8").type("ed_cs", "0.25").tap("bt_ok");
		phone.waitFor(ClassifyActivity.class, 2000);
		until("the main screen's read", 5000, () -> cutterReads() > reads);
		openAdvanced();
		assertEquals("90", text("ed_rotate_angle"));
		// The test expects ed_ag to read back 0.5 rather than the 0.8 typed, while the rotate
		// angle and ed_cs keep their typed values.
		assertEquals("0.5", text("ed_ag"));
		assertEquals("0.25", text("ed_cs"));

		// A wrong password must leave the binding as it was: the toast appears and boundUser is
		// unchanged.
		phone.tap("bt_reset_user").type("ed_pass", "123456").tap("bt_ok");
		until("a wrong password refused", 5000,
				() -> "Reset failed: the device password is wrong".equals(phone.toast()));
		assertEquals(user, StandIns.cutter.boundUser());
		phone.tap("bt_reset_user").type("ed_pass", StandIns.cutter.password()).tap("bt_ok");
		// With the cutter's own password the app returns to login, and the cutter is left with no
		// bound user.
		phone.waitFor(LoginActivity.class, 3000);
		assertNull(StandIns.cutter.boundUser());
	}

	@Test
	public void theResetDialogShowsAGbkUserAndAnIdWhoseSeparatorComesLater() throws Exception {
		// the cutter's owner has a Chinese name, which the cutter sends as GBK bytes
		StandIns.cutter.bindUser(new String("张三".getBytes("GBK"), StandardCharsets.ISO_8859_1));
		signUpAndLogIn(newUser(), "secret1");
		connectCutter();
		openAdvanced();
		until("the bound user read", 5000, () -> StandIns.cutter.received().contains("GETUSER;"));
		// the ID reply arrives in two reads: "ID:100002", then ";"
		Util.infoHandler.obtainMessage(21, "ID:100002").sendToTarget();
		Util.infoHandler.obtainMessage(21, ";").sendToTarget();
		// Lets the handler process both messages before the dialog opens.
		phone.waitMs(300);
		phone.tap("bt_reset_user");
		assertTrue(phone.texts().contains("ID:100002"));
		assertTrue(phone.texts().contains("Bound user: 张三"));
	}
}
