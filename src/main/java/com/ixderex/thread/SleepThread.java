/*
 * Waits 3000 ms when isTest is true and 1500 ms otherwise, then posts Sleep_Over to
 * Util.dataHandler; an interrupt skips the message.
 */
package com.ixderex.thread;

import android.os.Message;

import com.ixderex.util.Util;

public  class SleepThread implements Runnable {
	private boolean isTest = false;
	private static final int Sleep_Over = 2022;

	public SleepThread(boolean isTest){
		this.isTest = isTest;
	}
	@Override
	public void run() {
		try {
			if(isTest){
				Thread.sleep(1000 * 3);
			}else{
				Thread.sleep(1500);
			}
			Message msg = new Message();
			msg.what = Sleep_Over;
			Util.dataHandler.sendMessage(msg);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
