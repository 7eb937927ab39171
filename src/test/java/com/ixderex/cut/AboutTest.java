/*
 * Checks the About screen with a connected cutter: it shows the machine version, the user the
 * cutter was bound to, and the cutter type. Each tap on the type button sends SETTYPE with the
 * next type. Here that is 180 to 230, and starting at 600 shows the cycle wraps back to 180.
 */
package com.ixderex.cut;

import static org.junit.Assert.assertEquals;

import com.ixderex.magiccase.R;
import com.ixderex.main.AboutActivity;
import com.ixderex.start.StandIns;

import org.junit.Test;

public class AboutTest extends CutSteps {

	@Test
	public void showsTheMachineAndCyclesItsType() {
		String user = newUser();
		signUpAndLogIn(user, "secret1");
		connectCutter();
		phone.tap("id_tab_me");
		phone.tapText(string(R.string.about));
		phone.current(AboutActivity.class);
		shown("Machine version: 1.02");
		// matching the user on connect bound the unbound cutter to this user
		shown("Bound user: " + user);
		assertEquals("180", text("bt_model"));

		phone.tap("bt_model");
		cutterGot("SETTYPE:230;");
		assertEquals("230", StandIns.cutter.type());
		assertEquals("230", text("bt_model"));
	}

	@Test
	public void theLastTypeCyclesBackToTheFirst() throws Exception {
		cutterSetTo("SETTYPE:600;");
		signUpAndLogIn(newUser(), "secret1");
		connectCutter();
		phone.tap("id_tab_me");
		phone.tapText(string(R.string.about));
		until("the type shown", 5000, () -> text("bt_model").equals("600"));
		phone.tap("bt_model");
		cutterGot("SETTYPE:180;");
		assertEquals("180", StandIns.cutter.type());
	}
}
