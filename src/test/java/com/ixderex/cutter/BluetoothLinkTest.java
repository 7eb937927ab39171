package com.ixderex.cutter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;

import com.ixderex.AppTest;
import com.ixderex.main.ClassifyActivity;
import com.ixderex.main.SearchBleActivity;
import com.ixderex.start.StandIns;
import com.ixderex.util.Util;

import org.junit.Test;

public class BluetoothLinkTest extends AppTest {

	/**
	 * Opens the search from the settings tab and taps the first list entry, expected to be the
	 * cutter; it returns on the main screen without waiting for the link.
	 */
	private void chooseCutter() {
		phone.tap("id_tab_set").tap("bt_ble");
		phone.waitFor(SearchBleActivity.class, 2000);
		until("the search lists the cutter", 5000, () -> phone.texts().contains("CUT-2000"));
		phone.item("lv_ble", 0);
		phone.waitFor(ClassifyActivity.class, 2000);
	}

	@Test
	public void theSearchListsOnlyCuttersAndTappingOneBondsAndConnectsIt() {
		// A device that is not a cutter, which the search must leave out.
		StandIns.bluetooth.addOtherDevice("Headset", "AA:BB:CC:DD:EE:FF");
		signUpAndLogIn(newUser(), "secret1");
		phone.tap("id_tab_set").tap("bt_ble");
		phone.waitFor(SearchBleActivity.class, 2000);
		until("the search lists the cutter", 5000, () -> phone.texts().contains("CUT-2000"));
		// Gives the search time to add any further devices before asserting that the headset is
		// absent.
		phone.waitMs(300);
		assertFalse(phone.texts().contains("Headset"));

		phone.item("lv_ble", 0);
		phone.waitFor(ClassifyActivity.class, 2000);
		until("connected", 5000, () -> StandIns.bluetooth.connected() && StandIns.cutter.received().contains("GETVF;"));
		// Choosing the cutter must also have bonded it, not only connected it.
		assertEquals(BluetoothDevice.BOND_BONDED, StandIns.bluetooth.device().getBondState());
		assertTrue(phone.texts().contains("Bluetooth connected: CUT-2000"));
	}

	@Test
	public void anotherDevicesDropLeavesTheLinkUpAndTheLinksEndStopsItsReader() throws Exception {
		BluetoothDevice headset = StandIns.bluetooth.addOtherDevice("Headset", "AA:BB:CC:DD:EE:FF");
		signUpAndLogIn(newUser(), "secret1");
		chooseCutter();
		until("connected", 5000, () -> StandIns.bluetooth.connected() && StandIns.cutter.received().contains("GETVF;"));
		// An ACL drop for the headset, which is not the linked device; the link must stay up and
		// no reconnect may follow (connects stays 1).
		app.sendBroadcast(new Intent(BluetoothDevice.ACTION_ACL_DISCONNECTED).putExtra(BluetoothDevice.EXTRA_DEVICE, headset));
		phone.waitMs(500);
		assertTrue(phone.texts().contains("Bluetooth connected: CUT-2000"));
		assertEquals(1, StandIns.bluetooth.connects());

		// the cutter ends its stream: the app's reader stops rather than reading the end again and again
		shadowOf(Util.bTSocket).getInputStreamFeeder().close();
		// A reader that keeps reading the end of stream stays RUNNABLE; the wait passes once no
		// ReceiverBleThread is in that state.
		until("the reader stopped", 5000, () -> Thread.getAllStackTraces().keySet().stream().noneMatch(
				t -> t.getClass().getName().endsWith("ReceiverBleThread") && t.getState() == Thread.State.RUNNABLE));
	}

	@Test
	public void choosingTheCutterAgainReconnectsOnceWhenTheOldLinkDrops() {
		signUpAndLogIn(newUser(), "secret1");
		chooseCutter();
		// the app's link is up once it reads the cutter (GETVF;): only then is the cutter chosen again
		until("connected", 5000, () -> StandIns.bluetooth.connects() == 1 && StandIns.bluetooth.connected()
				&& StandIns.cutter.received().contains("GETVF;"));

		// chosen again while connected: the app closes the link, and its drop brings the one reconnect
		chooseCutter();
		until("reconnected", 5000, () -> StandIns.bluetooth.connects() == 2 && StandIns.bluetooth.connected());
		until("read again", 5000, () -> StandIns.cutter.received().lastIndexOf("GETVF;") > 0);
		assertTrue(phone.texts().contains("Bluetooth connected: CUT-2000"));

		// that reconnect is spent: the next drop stays dropped
		StandIns.bluetooth.dropLink();
		until("shown dropped", 5000, () -> phone.texts().contains("Bluetooth not connected"));
		phone.waitMs(1000);
		// Still two connects after the wait: the drop brought no third link.
		assertEquals(2, StandIns.bluetooth.connects());
	}
}
