package com.ixderex.cut;

import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import android.widget.AdapterView;
import android.widget.TextView;

import com.ixderex.AppTest;
import com.ixderex.main.ClassifyModelShowActivity;
import com.ixderex.main.ModelImageActivity;
import com.ixderex.main.ModelListViewActivity;
import com.ixderex.start.StandIns;
import com.ixderex.util.ParameterDataUtil;
import com.ixderex.util.Util;
import com.ixderex.view.BrandSortModel;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** Steps shared by the tests of the screens that set the cutter up and cut. */
abstract class CutSteps extends AppTest {

	/** A fresh app process: these statics outlive a test here. */
	@Before
	public void freshProcess() {
		Util.isConnectWifi = false;
		Util.isConnectBle = false;
		new ParameterDataUtil().setTypePreModel(0);
		ReflectionHelpers.setStaticField(Util.class, "lastClickTime", 0L);
	}

	/** Lets the app run until the condition holds, up to ms. */
	protected void until(String what, long ms, BooleanSupplier done) {
		for (long t = 0; t < ms && !done.getAsBoolean(); t += 50) {
			phone.waitMs(50);
		}
		if (!done.getAsBoolean()) {
			throw new AssertionError("never: " + what + "; screen " + phone.texts()
					+ "; cutter got " + StandIns.cutter.received());
		}
	}

	/** Until the cutter has received that command. */
	protected void cutterGot(String command) {
		until("the cutter got " + command, 5000, () -> StandIns.cutter.received().contains(command));
	}

	/** Until that text is on the screen or its dialogs. */
	protected void shown(String text) {
		until("shown " + text, 5000, () -> phone.texts().contains(text));
	}

	/** Sets the cutter up as its owner left it: sends it these commands over a link of its own. */
	protected void cutterSetTo(String commands) throws Exception {
		try (Socket s = new Socket("127.0.0.1", StandIns.tcp.getPort())) {
			OutputStream out = s.getOutputStream();
			out.write(commands.getBytes(StandardCharsets.US_ASCII));
			out.flush();
			String last = commands.substring(commands.lastIndexOf(';', commands.length() - 2) + 1);
			cutterGot(last);
		}
	}

	/** From the main screen to the cut screen of Apple's PHONE 12 (A, B, C and D), on the A, B or C tab. */
	protected ModelImageActivity openCutScreen(String tab) {
		phone.tap("id_tab_home").tap("layout_phone");
		until("the brands", 5000, () -> phone.texts().contains("Apple"));
		phone.item("grid_brand", brandAt("Apple"));
		phone.waitFor(ModelListViewActivity.class, 5000);
		until("the models", 5000, () -> phone.texts().contains("PHONE 12"));
		phone.item("listView1", 1); // PHONE 12 PRO, PHONE 12
		phone.waitFor(ClassifyModelShowActivity.class, 5000);
		phone.tap(tab);
		phone.item("gridview", 0);
		ModelImageActivity screen = phone.waitFor(ModelImageActivity.class, 5000);
		// the force is set, the screen waits for the cutter to take it
		until("the force set", 5000, () -> !phone.texts().contains("......"));
		return screen;
	}

	/** The grid position of the brand of that name on the brand screen. */
	protected int brandAt(String name) {
		AdapterView<?> grid = (AdapterView<?>) phone.find("grid_brand");
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			Object item = grid.getAdapter().getItem(i);
			if (item instanceof BrandSortModel && ((BrandSortModel) item).getName().equals(name)) {
				return i;
			}
		}
		throw new AssertionError("no brand " + name);
	}

	protected String string(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}

	protected String text(String idName) {
		return ((TextView) phone.find(idName)).getText().toString();
	}
}
