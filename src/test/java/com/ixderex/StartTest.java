/*
 * Checks the app's start: with no stored login the splash ends on the login screen, and a fresh
 * sign-up reaches the main screen.
 */
package com.ixderex;

import static org.junit.Assert.assertTrue;

import com.ixderex.main.LoginActivity;

import org.junit.Test;

public class StartTest extends AppTest {

	@Test
	public void withNoStoredLoginTheSplashEndsOnTheLoginScreen() {
		phone.launch().waitMs(2500);
		phone.current(LoginActivity.class);
		assertTrue(phone.texts().contains("Log in"));
	}

	@Test
	public void signingUpAndLoggingInReachesTheMainScreen() {
		signUpAndLogIn(newUser(), "secret1");
	}
}
