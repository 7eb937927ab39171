package com.ixderex.cut;

import static org.junit.Assert.assertEquals;

import com.ixderex.main.ParmSet2Activity;
import com.ixderex.main.ScaleSetActivity;
import com.ixderex.start.StandIns;

import java.util.List;

import org.junit.Test;

import standin.cutter.Cutter;

public class ScaleTest extends CutSteps {

	@Test
	public void readsTheScaleCutsThe150mmShapeAndSendsTheNewValue() throws Exception {
		cutterSetTo("SETSXY:12,-7;");
		signUpAndLogIn(newUser(), "secret1");
		connectCutter();
		phone.tap("id_tab_set").tap("bt_next");
		phone.current(ParmSet2Activity.class);
		phone.tap("bt_scale");
		phone.current(ScaleSetActivity.class);
		cutterGot("GETSXY;");
		until("the old values shown", 3000, () -> text("ed_sx_origin").equals("12"));
		assertEquals("-7", text("ed_sy_origin"));

		phone.tap("bt_test150");
		until("the test shape cut", 5000, () -> StandIns.cutter.cuts().size() == 1);
		List<Cutter.Move> moves = StandIns.cutter.cuts().get(0).moves;
		// the shape's last command, PD174,6015, is cut too: as the default settings place it
		// (Y mirrored in the 3200 wide shape, X and Y swapped, 5 mm (200) in) it is the last stroke
		assertEquals("D3026,6215", moves.get(moves.size() - 3).toString());

		// 150 mm came out 149 mm long: new X = ((150 * (7.13590802 + 0.012) / 149 - 7.13590802) * 1000) rounded
		phone.type("ed_x_theory", "150").type("ed_x_origin", "149").tap("bt_set_x_scale");
		assertEquals("60", text("ed_sx_new"));
		cutterGot("SETSXY:60,-7;");
		assertEquals("60,-7", StandIns.cutter.scale());
		// clearing Y keeps the X just sent
		phone.tap("bt_y_clear");
		cutterGot("SETSXY:60,0;");
	}
}
