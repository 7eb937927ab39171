package com.ixderex;

import com.ixderex.main.ClassifyActivity;
import com.ixderex.start.Phone;
import com.ixderex.start.StandIns;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs the app under Robolectric with the stand-ins up (the maker's servers, a cutter on TCP and
 * Bluetooth), driven through a Phone as a person would. The servers' accounts last the whole run:
 * each test signs up its own user.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	private static int users;
	protected Phone phone;

	@Before
	public void standIns() throws Exception {
		StandIns.start();
		phone = new Phone();
	}

	@After
	public void stopCutter() {
		StandIns.stopCutter();
	}

	/** A user name no other test has taken in this run. */
	protected static String newUser() {
		return "user" + (++users) + "_" + System.nanoTime() % 100000;
	}

	/** Starts the app, signs up that user on the login screen and logs in to the main screen. */
	protected ClassifyActivity signUpAndLogIn(String user, String pass) {
		phone.launch().waitMs(2500);
		phone.tap("bt_to_register").type("ed_reg_user", user).type("ed_reg_pass", pass)
				.type("ed_reg_passok", pass).tap("bt_register").waitMs(1000);
		phone.type("ed_login_user", user).type("ed_login_pass", pass).tap("bt_login");
		return phone.waitFor(ClassifyActivity.class, 5000);
	}

	/**
	 * On the main screen (after signUpAndLogIn): connects the stand-in cutter over Wi-Fi as a user
	 * does, typing 127.0.0.1 and its port on the Settings tab; returns once the main screen shows
	 * it connected and has read the cutter's settings (the last read is GETHOMEDIST;).
	 */
	protected ClassifyActivity connectCutter() {
		phone.tap("id_tab_set").type("ed_ip", "127.0.0.1")
				.type("ed_port", String.valueOf(StandIns.tcp.getPort())).tap("bt_wifi");
		for (int t = 0; t < 5000 && !phone.texts().contains("Wi-Fi connected"); t += 100) {
			phone.waitMs(100);
		}
		for (int t = 0; t < 5000 && !StandIns.cutter.received().contains("GETHOMEDIST;"); t += 100) {
			phone.waitMs(100);
		}
		if (!phone.texts().contains("Wi-Fi connected")) {
			throw new AssertionError("cutter not connected: " + phone.texts());
		}
		phone.waitMs(200);
		return phone.current(ClassifyActivity.class);
	}
}
