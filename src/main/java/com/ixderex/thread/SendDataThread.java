/*
 * Writes one string, encoded with the platform default charset, to the Bluetooth or TCP stream
 * that Util.isConnectBle selects; a null stream sends nothing and write errors are only printed.
 */
package com.ixderex.thread;

import com.ixderex.util.Util;

import java.io.IOException;

public class SendDataThread implements Runnable {

	private String msg;

	public SendDataThread(String msg) {
		this.msg = msg;
	}

	@Override
	public void run() {
		if (Util.isConnectBle) {
			if (Util.bleOs != null) {
				try {
					Util.bleOs.write(msg.getBytes());
					Util.bleOs.flush();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		} else {
			if (Util.wifiOs != null) {
				try {
					Util.wifiOs.write(msg.getBytes());
					Util.wifiOs.flush();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
