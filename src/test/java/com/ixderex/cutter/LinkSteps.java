package com.ixderex.cutter;

import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import com.ixderex.AppTest;
import com.ixderex.start.StandIns;
import com.ixderex.util.Util;

/** Steps shared by the tests of the link to the cutter. */
abstract class LinkSteps extends AppTest {

	/** Lets the app run until the condition holds, up to 5 s. */
	protected void until(String what, BooleanSupplier done) {
		for (int t = 0; !done.getAsBoolean(); t += 50) {
			if (t >= 5000) {
				throw new AssertionError("never: " + what + "; screen " + phone.texts()
						+ "; cutter got " + StandIns.cutter.received());
			}
			phone.waitMs(50);
		}
	}

	/** Sets the cutter up as its owner left it: sends it these commands over a link of its own. */
	protected void cutterSetTo(String commands) throws Exception {
		try (Socket s = new Socket("127.0.0.1", StandIns.tcp.getPort())) {
			OutputStream out = s.getOutputStream();
			out.write(commands.getBytes(StandardCharsets.US_ASCII));
			out.flush();
			String last = commands.substring(commands.lastIndexOf(';', commands.length() - 2) + 1);
			until("the cutter took " + commands, () -> StandIns.cutter.received().contains(last));
		}
	}

	/** A fresh app process has no Bluetooth link yet (these statics outlive a test here). */
	protected static void noBluetoothYet() {
		Util.mBTAdapter = null;
		Util.isConnectBle = false;
	}

	protected String text(String idName) {
		return ((android.widget.TextView) phone.find(idName)).getText().toString();
	}

	protected boolean checked(String idName) {
		return ((android.widget.CompoundButton) phone.find(idName)).isChecked();
	}
}
