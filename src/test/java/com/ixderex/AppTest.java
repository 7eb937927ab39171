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
}
