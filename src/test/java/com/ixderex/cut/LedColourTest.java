/*
 * Checks the LED colour screen. On opening, it asks the cutter for its colour with GETRGB and
 * shows the three channels. Dragging the green slider sends SETRGB with the slider's value,
 * keeping red and blue unchanged.
 */
package com.ixderex.cut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.SeekBar;

import com.ixderex.main.LedControlActivity;
import com.ixderex.start.StandIns;

import org.junit.Test;

public class LedColourTest extends CutSteps {

	@Test
	public void showsTheCuttersColourAndSetsANewOne() throws Exception {
		cutterSetTo("SETRGB:10,20,30;");
		signUpAndLogIn(newUser(), "secret1");
		connectCutter();
		phone.tap("id_tab_set").tap("bt_send3");
		phone.current(LedControlActivity.class);
		cutterGot("GETRGB;");
		shown("R:10");
		shown("G:20");
		shown("B:30");

		// the green slider is dragged to its middle
		phone.press("sb_g").release("sb_g").waitMs(200);
		int green = ((SeekBar) phone.find("sb_g")).getProgress();
		// A range rather than one value allows for where the centre touch lands on the bar.
		assertTrue("green " + green, green > 100 && green < 155);
		cutterGot("SETRGB:10," + green + ",30;");
		assertEquals("10," + green + ",30", StandIns.cutter.rgb());
		assertTrue(phone.texts().contains("G：" + green));
	}
}
