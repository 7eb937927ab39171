package com.ixderex.start;

import standin.server.VendorServer;

/** Starts the stand-ins of stubs/ once per run: the maker's servers (through the http proxy). */
public class StandIns {

	public static VendorServer server;

	public static synchronized void start() throws Exception {
		if (server == null) {
			server = VendorServer.start();
		}
	}

	public static String describe() {
		return "stand-in servers on 127.0.0.1:" + server.getPort() + " (http proxy)";
	}
}
