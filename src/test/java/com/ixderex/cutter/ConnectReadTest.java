package com.ixderex.cutter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import android.widget.CompoundButton;

import com.ixderex.AppTest;
import com.ixderex.start.StandIns;

import org.junit.Test;

public class ConnectReadTest extends AppTest {

	/**
	 * Reads the checked state of a checkbox or radio button found by its id name.
	 */
	private boolean checked(String idName) {
		return ((CompoundButton) phone.find(idName)).isChecked();
	}

	@Test
	public void onConnectTheAppReadsTheCuttersSettingsAndTheSettingsTabShowsThem() throws Exception {
		cutterSetTo("THCV120;THCF250;SETPSC:1,45;HOMEDIST:5.5;");
		String user = newUser();
		signUpAndLogIn(user, "secret1");
		// Marks where this connection's reads begin, so traffic from before it is left out.
		int before = StandIns.cutter.received().size();
		connectCutter();
		List<String> reads = StandIns.cutter.received().subList(before, StandIns.cutter.received().size());
		reads.removeIf("TEST;"::equals); // heartbeats
		assertEquals(Arrays.asList("GETVF;", "GETPSC;", "USERID:" + user + ";", "GETHOMEDIST;"), reads);
		assertEquals(user, StandIns.cutter.boundUser());

		phone.tap("id_tab_set");
		assertEquals("Speed: 120", text("tv_show_speed"));
		// The preset SETPSC:1,45 must show as reaction on with 45, and HOMEDIST:5.5 as a home
		// distance of 5.5.
		assertTrue(checked("cb_reaction_open"));
		assertEquals("45", text("ed_reaction"));
		assertEquals("5.5", text("ed_go_home"));
	}

	@Test
	public void aCutterBoundToAnotherUserSaysSo() throws Exception {
		StandIns.cutter.bindUser("someone_else");
		signUpAndLogIn(newUser(), "secret1");
		connectCutter();
		assertEquals("This cutter is bound to another account. Log in with the bound account", phone.toast());
	}
}
