package com.ixderex.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixderex.AppTest;
import com.ixderex.magiccase.R;
import com.ixderex.main.ClassifyActivity;
import com.ixderex.main.LoginActivity;
import com.ixderex.util.Util;

import org.junit.Test;

/** Logging in, signing up and the stored login, on the login screen and the splash. */
public class LoginTest extends AppTest {

	@Test
	public void aWrongPasswordIsRefusedAndTheRightOneOpensTheMainScreen() {
		String user = newUser();
		phone.launch().waitFor(LoginActivity.class, 4000);
		phone.tap("bt_to_register").type("ed_reg_user", user).type("ed_reg_pass", "secret1")
				.type("ed_reg_passok", "secret1").tap("bt_register");
		toastWithin(3000);
		phone.type("ed_login_user", user).type("ed_login_pass", "wrong1").tap("bt_login");
		assertEquals(app.getString(R.string.show_state05), toastWithin(3000));
		phone.current(LoginActivity.class);

		phone.type("ed_login_pass", "secret1").tap("bt_login");
		phone.waitFor(ClassifyActivity.class, 5000);
	}

	@Test
	public void aRegisterKeyIsRefusedAndWithoutOneTheNewAccountLogsIn() {
		String user = newUser();
		phone.launch().waitFor(LoginActivity.class, 4000);
		phone.tap("bt_to_register").type("ed_reg_user", user).type("ed_reg_key", "KEY-123")
				.type("ed_reg_pass", "secret1").type("ed_reg_passok", "secret1").tap("bt_register");
		assertEquals("The key is invalid", toastWithin(3000));

		phone.type("ed_reg_key", "").tap("bt_register");
		assertEquals(app.getString(R.string.acc_register_ok), toastWithin(3000));
		// the login form is back, filled in with the new account
		assertTrue(phone.texts().contains(user));
		phone.tap("bt_login");
		phone.waitFor(ClassifyActivity.class, 5000);
	}

	@Test
	public void aStoredLoginOpensTheMainScreenAndAStaleOneTheLoginScreen() {
		signUpAndLogIn(newUser(), "secret1");
		restartTheAppAndWaitFor(ClassifyActivity.class, 4000);

		// a token the server never gave: the splash is refused and goes to the login screen
		Util.SetSharedPreferences(app, "token", "0123456789abcdef0123456789abcdef");
		restartTheAppAndWaitFor(LoginActivity.class, 4000);
	}
}
