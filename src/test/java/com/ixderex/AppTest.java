package com.ixderex;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import android.app.Activity;
import android.app.Application;
import android.widget.AdapterView;
import android.widget.TextView;

import com.ixderex.main.ClassifyActivity;
import com.ixderex.start.Phone;
import com.ixderex.start.StandIns;
import com.ixderex.util.ParameterDataUtil;
import com.ixderex.util.PictureServerDataUtil;
import com.ixderex.util.Util;
import com.ixderex.view.BrandSortModel;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Runs the app under Robolectric with the stand-ins up (the maker's servers, a cutter on TCP and
 * Bluetooth), driven through a Phone as a person would. The servers' accounts last the whole run:
 * each test signs up its own user.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	private static int users;
	protected Phone phone;
	protected final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void standIns() throws Exception {
		StandIns.start();
		phone = new Phone();
	}

	/**
	 * A fresh app process: these statics outlive a test in one JVM. Two differ from a fresh process:
	 * the main screen's update check stays off (a test that wants it sets Util.isCheck), and
	 * Util.pltData starts empty rather than null (the cut file test reads it before the first file).
	 */
	@Before
	public void freshProcess() {
		Util.isCheck = false;
		Util.isGetAllPage = false;
		Util.isConnectWifi = false;
		Util.isConnectBle = false;
		Util.mBTAdapter = null;
		// no Wi-Fi link: the last test's reader thread and heartbeat find no streams and stop
		Util.wifiIs = null;
		Util.wifiOs = null;
		Util.socket = null;
		Util.pltData = "";
		// the brand and model lists open at their top
		Util.brandPosition = 0;
		Util.listPosition = 0;
		// no fast click yet
		ReflectionHelpers.setStaticField(Util.class, "lastClickTime", 0L);
		new ParameterDataUtil().setTypePreModel(0);
		new ParameterDataUtil().setTypePrint(false);
		PictureServerDataUtil.printIdList = new ArrayList<String>();
		PictureServerDataUtil.tkImageIdList = new ArrayList<Integer>();
		PictureServerDataUtil.tkImageNameList = new ArrayList<String>();
		PictureServerDataUtil.tkImageEnNameList = new ArrayList<String>();
		PictureServerDataUtil.selectIdUrlList = new ArrayList<String>();
		PictureServerDataUtil.picPosition = 0;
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
	 * Gives that account n downloads, as only test code may: rewrites its downloads field in the
	 * stand-in server's working accounts.txt (user, password, downloads left, name, phone).
	 */
	protected static void giveDownloads(String user, int n) throws IOException {
		synchronized (StandIns.server) {
			Path accounts = new File(StandIns.server.getDataDir(), "accounts.txt").toPath();
			List<String> lines = Files.readAllLines(accounts, StandardCharsets.UTF_8);
			for (int i = 0; i < lines.size(); i++) {
				String[] a = lines.get(i).split("\t", -1);
				if (a[0].equals(user) && a.length > 2) {
					a[2] = String.valueOf(n);
					lines.set(i, String.join("\t", a));
					Files.write(accounts, lines, StandardCharsets.UTF_8);
					return;
				}
			}
			throw new IllegalArgumentException("no account " + user);
		}
	}

	/** Starts the app anew on a new phone (the stored login stays) and waits up to ms for that screen. */
	protected <T extends Activity> T restartTheAppAndWaitFor(Class<T> screen, long ms) {
		phone = new Phone().relaunch(ms);
		return phone.waitFor(screen, ms);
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

	/**
	 * How often the main screen has read the cutter's settings (each read ends with GETHOMEDIST;).
	 * A main screen opened anew reads them again; a test waits for that read to end before it opens
	 * another screen, which would take the read's "YES" for the answer to its own command.
	 */
	protected static int cutterReads() {
		return Collections.frequency(StandIns.cutter.received(), "GETHOMEDIST;");
	}

	/**
	 * Lets the app run until the condition holds, up to ms. The condition is asked once a turn, so
	 * it may take what it reads (phone.toast()).
	 */
	protected void until(String what, long ms, BooleanSupplier done) {
		for (long t = 0; !done.getAsBoolean(); t += 50) {
			if (t >= ms) {
				throw new AssertionError("never: " + what + "; screen " + phone.texts() + "; toast "
						+ ShadowToast.getTextOfLatestToast() + "; cutter got " + StandIns.cutter.received());
			}
			phone.waitMs(50);
		}
	}

	/** Waits up to ms for a toast and returns it (null when none came). */
	protected String toastWithin(long ms) {
		String t = phone.toast();
		for (long w = 0; t == null && w < ms; w += 100) {
			phone.waitMs(100);
			t = phone.toast();
		}
		return t;
	}

	/** Until the cutter has received that command. */
	protected void cutterGot(String command) {
		until("the cutter got " + command, 5000, () -> StandIns.cutter.received().contains(command));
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

	/** The grid position of the brand of that name on the brand screen, or -1. */
	protected int brandAt(String name) {
		AdapterView<?> grid = (AdapterView<?>) phone.find("grid_brand");
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			Object item = grid.getAdapter().getItem(i);
			if (item instanceof BrandSortModel && ((BrandSortModel) item).getName().equals(name)) {
				return i;
			}
		}
		return -1;
	}

	/** The text a view of that id shows. */
	protected String text(String idName) {
		return ((TextView) phone.find(idName)).getText().toString();
	}
}
