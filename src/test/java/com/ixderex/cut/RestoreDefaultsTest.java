/*
 * Changes the home distance, speed, rotation and angle, then restores the defaults from the Me
 * tab. The app must return to the login screen, and its last three commands must set home distance
 * 0, force 300 and speed 50. After logging back in, the advanced page must show empty rotation and
 * angle fields.
 */
package com.ixderex.cut;

import static org.junit.Assert.assertEquals;

import com.ixderex.magiccase.R;
import com.ixderex.main.ClassifyActivity;
import com.ixderex.main.LoginActivity;
import com.ixderex.main.ParmSet2Activity;
import com.ixderex.start.StandIns;

import java.util.List;

import org.junit.Test;

public class RestoreDefaultsTest extends CutSteps {

	@Test
	public void resetsTheSettingsAndSendsTheCutterItsDefaults() {
		String user = newUser();
		signUpAndLogIn(user, "secret1");
		connectCutter();
		// the user set the home distance, the speed, and rotation and angle on the advanced page
		phone.tap("id_tab_set").type("ed_go_home", "8").tap("bt_send").tap("bt_speed_add");
		cutterGot("HOMEDIST:8;");
		phone.tap("bt_next").type("ed_rotate_angle", "30").type("ed_ag", "0.3").tap("bt_ok");
		phone.current(ClassifyActivity.class);

		phone.tap("id_tab_me");
		phone.tapText(string(R.string.restore_default));
		shown("Restore the default settings?");
		phone.tap("negativeButton");
		phone.waitFor(LoginActivity.class, 5000);
		List<String> got = StandIns.cutter.received();
		// TEST; heartbeats can arrive at any time, so they are dropped before the last three
		// commands are compared.
		got.removeIf(c -> c.equals("TEST;")); // heartbeats
		assertEquals(List.of("HOMEDIST:0;", "THCF300;", "THCV50;"), got.subList(got.size() - 3, got.size()));
		assertEquals("0", StandIns.cutter.homeDistance());
		assertEquals(300, StandIns.cutter.force());
		assertEquals(50, StandIns.cutter.speed());

		// Counting reads first lets the wait below detect the main screen's fresh read after
		// login, so the fields are checked only after that read.
		int reads = cutterReads();
		phone.type("ed_login_user", user).type("ed_login_pass", "secret1").tap("bt_login");
		phone.waitFor(ClassifyActivity.class, 5000);
		until("the main screen's read", 5000, () -> cutterReads() > reads);
		phone.tap("id_tab_set").tap("bt_next");
		phone.current(ParmSet2Activity.class);
		assertEquals("", text("ed_rotate_angle"));
		assertEquals("", text("ed_ag"));
	}
}
