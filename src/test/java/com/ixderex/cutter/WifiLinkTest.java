package com.ixderex.cutter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.ServerSocket;

import com.ixderex.AppTest;
import com.ixderex.start.StandIns;

import org.junit.Test;

public class WifiLinkTest extends AppTest {

	@Test
	public void theSettingsTabsIpAndPortConnectWithTheHeartbeat() {
		signUpAndLogIn(newUser(), "secret1");
		connectCutter();
		assertEquals(1, StandIns.tcp.links());
		until("a heartbeat", 5000, () -> StandIns.cutter.heartbeats() > 0);
	}

	@Test
	public void theReaderStopsWhenTheCutterClosesTheLink() {
		signUpAndLogIn(newUser(), "secret1");
		connectCutter();
		StandIns.tcp.dropLink();
		// Passes once no thread whose class is ReceiverWifiThread exists at all.
		until("the reader stopped", 5000, () -> Thread.getAllStackTraces().keySet().stream()
				.noneMatch(t -> t.getClass().getName().endsWith("ReceiverWifiThread")));
	}

	@Test
	public void aPortWithNoCutterSaysTheLinkFailed() throws Exception {
		int closed;
		// Binding port 0 yields a free port, and closing the socket leaves nothing listening on
		// it.
		try (ServerSocket s = new ServerSocket(0)) {
			closed = s.getLocalPort();
		}
		signUpAndLogIn(newUser(), "secret1");
		phone.tap("id_tab_set").type("ed_ip", "127.0.0.1").type("ed_port", String.valueOf(closed)).tap("bt_wifi");
		until("the failure shown", 5000, () -> phone.texts().contains("Wi-Fi not connected")
				&& "Wi-Fi connection failed".equals(phone.toast()));
		assertTrue(StandIns.cutter.received().isEmpty());
	}
}
