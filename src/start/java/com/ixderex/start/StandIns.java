package com.ixderex.start;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;

import standin.cutter.Cutter;
import standin.cutter.CutterBluetooth;
import standin.cutter.CutterTcp;
import standin.server.VendorServer;

/**
 * Starts the stand-ins of stubs/: the maker's servers (once a run, reached through the http
 * proxy) and, anew each call, a cutter reached over TCP (Wi-Fi mode) and over the phone's
 * Bluetooth, which is switched on.
 */
public class StandIns {

	public static VendorServer server;
	public static Cutter cutter;
	public static CutterTcp tcp;
	public static CutterBluetooth bluetooth;

	public static synchronized void start() throws Exception {
		if (server == null) {
			server = VendorServer.start();
		}
		// each Robolectric sandbox (one per graphics mode) has its own stand-ins: the proxy goes to this one's
		System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
		stopCutter();
		cutter = new Cutter();
		tcp = CutterTcp.start(cutter);
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
		bluetooth = CutterBluetooth.attach(cutter, "CUT-2000", "00:11:22:33:44:55");
	}

	public static synchronized void stopCutter() {
		if (tcp != null) {
			tcp.stop();
			bluetooth.stop();
		}
	}

	public static String describe() {
		return "stand-in servers on 127.0.0.1:" + server.getPort() + " (http proxy)\n"
				+ "stand-in cutter: Bluetooth CUT-2000 00:11:22:33:44:55, Wi-Fi 127.0.0.1 port " + tcp.getPort();
	}
}
