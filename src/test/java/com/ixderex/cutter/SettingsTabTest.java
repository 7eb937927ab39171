package com.ixderex.cutter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.ixderex.AppTest;
import com.ixderex.start.StandIns;
import standin.cutter.Cutter;

import org.junit.Test;

public class SettingsTabTest extends AppTest {

	@Test
	public void eachControlReachesTheCutterAsItsCommand() {
		Cutter cutter = StandIns.cutter;
		signUpAndLogIn(newUser(), "secret1");
		connectCutter();
		phone.tap("id_tab_set");

		phone.press("ib_xadd");
		until("jogging X+", 5000, () -> cutter.jog() == 1);
		phone.release("ib_xadd");
		// Releasing the jog button must stop the jog, and the cutter must have received "@".
		until("jog stopped", 5000, () -> cutter.jog() == 0 && cutter.received().contains("@"));

		phone.tap("bt_test");
		until("a test cut", 5000, () -> cutter.testCuts() == 1);

		phone.tap("bt_speed_add");
		// Each tap moves the speed by 10: 60 after one add, then back to 50 after one less.
		until("speed up", 5000, () -> cutter.speed() == 60);
		phone.tap("bt_speed_less");
		until("speed down", 5000, () -> cutter.speed() == 50);
		phone.press("sb_speed").release("sb_speed");
		// The slider press must show a speed other than 50, and the cutter's speed must reach the
		// one the label shows.
		String shown = text("tv_show_speed");
		assertNotEquals("Speed: 50", shown);
		until("the slider's speed", 5000, () -> shown.equals("Speed: " + cutter.speed()));

		phone.tap("cb_reaction_open");
		// Turning reaction on sends it with a value of 30.
		until("reaction on", 5000, () -> cutter.reactionOn() && cutter.reaction() == 30);
		phone.type("ed_reaction", "250").tap("bt_send2");
		until("reaction value, at most 200", 5000, () -> cutter.reaction() == 200);
		assertEquals("200", text("ed_reaction"));
		phone.tap("cb_reaction_close");
		until("reaction off", 5000, () -> !cutter.reactionOn());

		phone.type("ed_go_home", "15").tap("bt_send");
		until("home distance, at most 12", 5000, () -> cutter.homeDistance().equals("12.0"));
		assertEquals("12.0", text("ed_go_home"));
		// "1-2" does not parse as a number, so the app shows a toast.
		phone.type("ed_go_home", "1-2").tap("bt_send");
		assertEquals("Invalid number format", phone.toast());

		phone.tap("cb_led_close");
		until("LED off", 5000, () -> !cutter.ledOn());
		phone.tap("cb_led_open");
		until("LED on", 5000, () -> cutter.ledOn());

		phone.tap("bt_reset");
		until("reset", 5000, () -> cutter.resets() == 1);
	}
}
