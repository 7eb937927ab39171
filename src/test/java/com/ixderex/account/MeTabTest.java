package com.ixderex.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.ixderex.AppTest;
import com.ixderex.magiccase.R;
import com.ixderex.main.AboutActivity;
import com.ixderex.main.ChangePassActivity;
import com.ixderex.main.ClassifyActivity;
import com.ixderex.main.CutStatisticsActivity;
import com.ixderex.main.LoginActivity;
import com.ixderex.main.RechargeAccountActivity;
import com.ixderex.start.StandIns;
import com.ixderex.thread.HttpRequestOtherThread;
import com.ixderex.util.Util;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.stream.Stream;

import org.junit.Test;

/** The Me tab: the account and its counts, its rows, the password change, recharge and log out. */
public class MeTabTest extends AppTest {

	/** Taps the Me tab's row with that title (a MyOneLineView, with no id). */
	private void tapRow(int title) {
		phone.tapText(app.getString(title));
	}

	@Test
	public void eachRowOfTheMeTabOpensItsScreen() {
		signUpAndLogIn(newUser(), "secret1");
		// Each row pairs a title string with what a tap on it must bring: either the screen class
		// that ends up in front or the string id of the text its dialog shows.
		Object[][] rows = {
				{R.string.product_recharge, RechargeAccountActivity.class},
				{R.string.cut_statistics, CutStatisticsActivity.class},
				{R.string.clear_cache, R.string.show_state39},
				{R.string.update_gallery, R.string.show_state91},
				{R.string.change_pass, ChangePassActivity.class},
				{R.string.restore_default, R.string.show_state38},
				{R.string.about, AboutActivity.class}};
		for (Object[] row : rows) {
			// A new main screen goes on top for each row, opened with the id extra of 2, so every
			// row is tapped from the same starting state whatever the previous row left behind.
			phone.start(new Intent(app, ClassifyActivity.class).putExtra("id", 2));
			tapRow((Integer) row[0]);
			if (row[1] instanceof Class) {
				// The cast is unchecked; current(type) throws an AssertionError naming the front
				// screen when that class is not in front.
				phone.current((Class<? extends Activity>) row[1]);
			} else {
				assertTrue(phone.texts().contains(app.getString((Integer) row[1])));
				// The dialog is closed before the next row, since find and tapText search shown
				// dialogs before the screen.
				phone.tap("positiveButton");
			}
		}
	}

	@Test
	public void changingThePasswordLogsOutAndOnlyTheNewOneLogsIn() {
		String user = newUser();
		signUpAndLogIn(user, "secret1");
		phone.tap("id_tab_me");
		tapRow(R.string.change_pass);
		// The new password and its confirmation differ (secret2 and secret3), and the toast within
		// 1 s must be show_state70's text.
		phone.type("ed_change_pass", "secret2").type("ed_change_passok", "secret3").tap("bt_change_ok");
		assertEquals(app.getString(R.string.show_state70), toastWithin(1000));

		// a server that answers 404 with no body: the screen stays, the password is not changed
		phone.type("ed_change_passok", "secret2");
		// The change request goes to a path that answers 404 with no body; the finally block
		// restores primary.example so the later taps and tests reach the server again.
		HttpRequestOtherThread.neutralAddress = "primary.example/gone";
		try {
			phone.tap("bt_change_ok").waitMs(1500);
		} finally {
			HttpRequestOtherThread.neutralAddress = "primary.example";
		}
		phone.current(ChangePassActivity.class);

		// Both fields now hold secret2 and the address is restored, so this tap goes through and
		// ends on the login screen.
		phone.tap("bt_change_ok");
		phone.waitFor(LoginActivity.class, 4000);
		// No wait is needed here: waitFor has already let the app run, and toast() returns the
		// latest toast once.
		assertEquals(app.getString(R.string.show_state76), phone.toast());
		phone.type("ed_login_user", user).type("ed_login_pass", "secret1").tap("bt_login");
		// The old password is now refused with the same text as a wrong password.
		assertEquals(app.getString(R.string.show_state05), toastWithin(3000));
		phone.type("ed_login_pass", "secret2").tap("bt_login");
		phone.waitFor(ClassifyActivity.class, 5000);
	}

	@Test
	public void theMeTabShowsTheCountsARechargeKeyIsRefusedAndLogOutEndsOnTheLoginScreen() throws IOException {
		String user = newUser();
		// Util statics outlive a test in one JVM, and this one is not among those the
		// fresh-process step resets.
		Util.nowTotalData = "0";
		phone.launch().waitFor(LoginActivity.class, 4000);
		phone.tap("bt_to_register").type("ed_reg_user", user).type("ed_reg_pass", "secret1")
				.type("ed_reg_passok", "secret1").tap("bt_register");
		toastWithin(3000);
		// The downloads are rewritten after sign-up but before login, so the account reply the
		// main screen reads already has 7.
		giveDownloads(user, 7);
		phone.tap("bt_login").waitFor(ClassifyActivity.class, 5000);
		// Waits up to 3 s for the account reply, ending as soon as Util.isGetAccoutSucc turns
		// true.
		for (int t = 0; t < 3000 && !Util.isGetAccoutSucc; t += 100) {
			phone.waitMs(100);
		}
		long models;
		try (Stream<java.nio.file.Path> all = Files.walk(new File(StandIns.server.getDataDir(), "models").toPath())) {
			models = all.filter(p -> p.toString().endsWith(".plt")).count();
		}
		phone.tap("id_tab_me").waitMs(500);
		assertTrue(phone.texts().contains(app.getString(R.string.account) + user));
		// The label, the count and the unit are one TextView's text, so they are joined before the
		// lookup.
		assertTrue(phone.texts().contains(app.getString(R.string.usable) + "7" + app.getString(R.string.show_state46)));
		assertTrue(phone.texts().contains(app.getString(R.string.total_data) + models));

		tapRow(R.string.product_recharge);
		phone.type("ed_recharge_key", "KEY-123").tap("bt_recharge_ok");
		assertEquals("The key is invalid", toastWithin(3000));
		phone.tap("bt_recharge_back");
		// The refused key leaves the count at 7 once the tab is back.
		assertTrue(phone.texts().contains(app.getString(R.string.usable) + "7" + app.getString(R.string.show_state46)));

		phone.tap("bt_out_login");
		assertTrue(phone.texts().contains(app.getString(R.string.show_state37)));
		// On this dialog it is the negative button that carries out the log out, as the check of
		// the login screen that follows shows.
		phone.tap("negativeButton");
		phone.current(LoginActivity.class);
		// logged out: the next start no longer logs in by itself
		restartTheAppAndWaitFor(LoginActivity.class, 4000);
	}
}
