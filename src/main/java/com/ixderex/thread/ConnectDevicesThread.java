/*
 * Opens either a TCP socket or a Bluetooth RFCOMM socket, chosen by getParam.getBleState(), and
 * stores the socket and its streams in Util's static fields. It then starts a receiver thread that
 * decodes each chunk it reads as GBK and posts it to Util.infoHandler as REC_DATA. Connect results
 * go to the same handler: WIFI_CONNECTED or WIFI_CONNECTFAILE for TCP, BLE_CONNECTED or
 * BLE_CONNECTFAILE for Bluetooth. For TCP, a timer then writes "TEST;" every 10 seconds, and a
 * failed write posts WIFI_CLOSE and stops the timer. The streams are assigned before each receiver
 * starts because the receiver wraps whatever stream Util holds at that moment.
 */
package com.ixderex.thread;

import android.os.Message;
import android.util.Log;

import com.ixderex.util.ParameterDataUtil;
import com.ixderex.util.Util;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

/**
 * 用于连接设备（WiFi或蓝牙）并接收数据
 */
public class ConnectDevicesThread implements Runnable {

	/**
	 * Created lazily by sendBeatData and dropped by releaseSocket, so a later sendBeatData builds
	 * a fresh pair.
	 */
	private Timer timer;
	private TimerTask task;
	/**
	 * Service UUID passed to createRfcommSocketToServiceRecord for the Bluetooth link.
	 */
	private final UUID MY_UUID = UUID
			.fromString("00001101-0000-1000-8000-00805F9B34FB");
	private ParameterDataUtil getParam = new ParameterDataUtil();
	
	
	@Override
	public void run() {
		if (!getParam.getBleState()) {
			try {
				// A non-numeric port throws NumberFormatException, which the catch below reports
				// as WIFI_CONNECTFAILE.
				int port = Integer.parseInt(getParam.getPort());
				Util.socket = new Socket(getParam.getIP(), port);
				// Reads time out after 1000 ms, so ReceiverWifiThread wakes at least once a second
				// to check exit.
				Util.socket.setSoTimeout(1000);
				if (Util.socket.isConnected()) {
					Util.wifiOs = Util.socket.getOutputStream();
					Util.wifiIs = Util.socket.getInputStream();
					new ReceiverWifiThread().start();
					Message msg = new Message();
					msg.what = Util.WIFI_CONNECTED;
					Util.infoHandler.sendMessage(msg);
					// The heartbeat starts only after the connected message is posted.
					sendBeatData();
				}
			} catch (Exception e) {
				Message msg = new Message();
				msg.what = Util.WIFI_CONNECTFAILE;
				Util.infoHandler.sendMessage(msg);
			}

		} else {
			try {
				if (Util.device != null) {
					Util.bTSocket = Util.device
							.createRfcommSocketToServiceRecord(MY_UUID);
					Util.bTSocket.connect();
					Thread.sleep(200);
					if (Util.bTSocket.isConnected()) {

						Util.bleOs = Util.bTSocket.getOutputStream();
						Util.bleIs = Util.bTSocket.getInputStream();
						new ReceiverBleThread().start();
						Message msg = new Message();
						msg.what = Util.BLE_CONNECTED;
						Util.infoHandler.sendMessage(msg);
					}
				}
			} catch (IOException e) {
				Message msg = new Message();
				msg.what = Util.BLE_CONNECTFAILE;
				Util.infoHandler.sendMessage(msg);
				e.printStackTrace();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	private class ReceiverBleThread extends Thread {
		@Override
		public void run() {
			// This stream has no read timeout, so read blocks until data arrives, the stream ends
			// (-1) or an IOException ends the loop.
			DataInputStream in = new DataInputStream(Util.bleIs);
			byte[] buffer = new byte[256];
			while (Util.bleIs != null) {
				try {
					int n = in.read(buffer);
					if (n > 0) {
						String received = new String(buffer, 0, n, "GBK");
						Message msg = new Message();
						msg.what = Util.REC_DATA;
						msg.obj = received;
						Util.infoHandler.sendMessage(msg);
					} else if (n < 0) {
						break;
					}
				} catch (IOException e) {
					e.printStackTrace();
					break;
				}
			}
		}

	}

	private class ReceiverWifiThread extends Thread {
		public volatile boolean exit = false;

		@Override
		public void run() {
			DataInputStream in = new DataInputStream(Util.wifiIs);
			byte[] buffer = new byte[512];
			// The loop ends when the stream ends, on any IOException other than a timeout, or when
			// Util.wifiIs becomes null; exit is volatile so another thread can also stop it.
			while (!exit) {
				if (Util.wifiIs != null) {
					try {
						int n = in.read(buffer);
						if (n > 0) {
							String received = new String(buffer, 0, n, "GBK");
							Message msg = new Message();
							msg.what = Util.REC_DATA;
							msg.obj = received;
							Util.infoHandler.sendMessage(msg);
						} else if (n < 0) {
							exit = true;
						}
					} catch (SocketTimeoutException e) {
						// nothing arrived within the socket's timeout: read again
					} catch (IOException e) {
						e.printStackTrace();
						exit = true;
					}
				} else {
					exit = true;
				}
			}
			Log.e("Thread", "stop");
		}
	}
	
	/**
	 * With Util.socket set, this schedules the heartbeat at once and then every 10 000 ms; with it
	 * null, it cancels any existing task and timer instead.
	 */
	private void sendBeatData() {
		if (Util.socket != null) {
			if (timer == null) {
				timer = new Timer();
			}
			if (task == null) {
				task = new TimerTask() {
					@Override
					public void run() {
						if (Util.wifiOs != null) {
							try {
								// While Util.isSend is true, this beat is skipped but the schedule
								// keeps running.
								if (!Util.isSend) {
									Util.wifiOs.write("TEST;".getBytes("gbk"));
									Util.wifiOs.flush();
								}
							} catch (Exception e) {
								Message msg = new Message();
								msg.what = Util.WIFI_CLOSE;
								Util.infoHandler.sendMessage(msg);
								// Called from inside the task itself; it stops the heartbeat but
								// does not close the socket.
								releaseSocket();
								e.printStackTrace();
							}
						}
					}
				};
			}
			timer.schedule(task, 0, 1000 *10);
		} else {
			if (task != null) {
				task.cancel();
				task = null;
			}
			if (timer != null) {
				timer.purge();
				timer.cancel();
				timer = null;
			}
		}
	}

	/**
	 * Only stops the heartbeat; the socket and its streams are left open.
	 */
	private void releaseSocket() {
		if (task != null) {
			task.cancel();
			task = null;
		}
		if (timer != null) {
			timer.purge();
			timer.cancel();
			timer = null;
		}
	}
}
