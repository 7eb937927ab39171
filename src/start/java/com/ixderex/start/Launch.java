package com.ixderex.start;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.StringReader;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: runs the app under Robolectric (its host here) from the launcher intent, with the
 * stand-ins of stubs/ up, then carries out the commands given as arguments (or, with none, read
 * from standard input), printing each screen it reaches and writing a picture of it.
 * Commands: tap ID, text TEXT, press ID, release ID, type ID TEXT, item ID N, back, launch, wait MS,
 * show, quit.
 */
public class Launch {

	static final String pictures = "target/screens";

	public static void main(String[] args) throws Exception {
		// the session runs in Robolectric's own class loader: it reads the commands from here
		System.setProperty("launch.commands", String.join("\n", args));
		new File(pictures).mkdirs();
		Result r = new JUnitCore().run(Session.class);
		for (Failure f : r.getFailures()) {
			System.out.println("FAILED: " + f.getTrace());
		}
		System.exit(r.wasSuccessful() ? 0 : 1);
	}

	@RunWith(RobolectricTestRunner.class)
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	@Config(qualifiers = "w360dp-h640dp-xhdpi")
	public static class Session {

		@Test
		public void run() throws Exception {
			StandIns.start();
			System.out.println(StandIns.describe());
			Phone phone = new Phone().launch();
			phone.waitMs(3000);
			int n = 0;
			phone.show(System.out, pictures + "/screen" + n++ + ".png");
			String given = System.getProperty("launch.commands");
			BufferedReader in = new BufferedReader(given.isEmpty()
					? new InputStreamReader(System.in) : new StringReader(given));
			for (String line; (line = in.readLine()) != null && !line.trim().equals("quit");) {
				String[] w = line.trim().split(" ", 3);
				if (w[0].isEmpty()) {
					continue;
				}
				System.out.println("> " + line);
				try {
					switch (w[0]) {
					case "tap": phone.tap(w[1]); break;
					case "text": phone.tapText(line.trim().substring(5)); break;
					case "press": phone.press(w[1]); break;
					case "release": phone.release(w[1]); break;
					case "type": phone.type(w[1], w.length > 2 ? w[2] : ""); break;
					case "item": phone.item(w[1], Integer.parseInt(w[2])); break;
					case "back": phone.back(); break;
					case "launch": phone.closeAll(); phone.relaunch(5000); break;
					case "wait": phone.waitMs(Long.parseLong(w[1])); continue;
					case "show": break;
					default: System.out.println("unknown command"); continue;
					}
				} catch (AssertionError e) {
					System.out.println(e.getMessage());
					continue;
				}
				phone.waitMs(500);
				phone.show(System.out, pictures + "/screen" + n++ + ".png");
			}
		}
	}
}
