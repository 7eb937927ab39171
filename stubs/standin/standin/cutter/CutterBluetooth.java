// Stand-in for the film-cutting machine: its Bluetooth side under Robolectric (discovery, bonding, the RFCOMM link).
package standin.cutter;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.io.PipedInputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.util.ReflectionHelpers;

/**
 * Watches what the app does with the phone's Bluetooth and answers as the machine would: while the
 * adapter discovers, the devices in range are found (ACTION_FOUND); when the app bonds the cutter,
 * it is bonded (ACTION_BOND_STATE_CHANGED) and listed among the bonded devices; when the app
 * connects an RFCOMM socket, the cutter serves that socket's streams. Robolectric hands one shared
 * socket to every createRfcommSocketToServiceRecord, so each socket the app connects is replaced by
 * a fresh one for the next connect. Main-looper work (the broadcasts) needs the looper idled.
 */
public class CutterBluetooth {

	private final Cutter cutter;
	private final BluetoothDevice device;
	private final List<BluetoothDevice> inRange = new ArrayList<BluetoothDevice>();
	private volatile boolean running = true;
	private BluetoothSocket offered;
	private BluetoothSocket current;
	private Thread serving;
	private int connects = 0;
	private boolean bonded = false;

	private CutterBluetooth(Cutter cutter, String name, String address) {
		this.cutter = cutter;
		device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
		shadowOf(device).setName(name);
		shadowOf(device).setBondState(BluetoothDevice.BOND_NONE);
		shadowOf(device).setCreatedBond(true);
		inRange.add(device);
		offer();
		Thread t = new Thread(this::watch, "cutter-bluetooth");
		t.setDaemon(true);
		t.start();
	}

	/** Puts the cutter in the phone's range under that name (one the app keeps, e.g. with "CUT") and address. */
	public static CutterBluetooth attach(Cutter cutter, String name, String address) {
		return new CutterBluetooth(cutter, name, address);
	}

	/** The cutter as the phone sees it. */
	public BluetoothDevice device() {
		return device;
	}

	/** Another device in range, one that is no cutter: discovery finds it too, and it answers nothing. */
	public synchronized BluetoothDevice addOtherDevice(String name, String address) {
		BluetoothDevice d = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
		shadowOf(d).setName(name);
		shadowOf(d).setBondState(BluetoothDevice.BOND_NONE);
		inRange.add(d);
		return d;
	}

	/** How many times the app has connected to the cutter. */
	public synchronized int connects() {
		return connects;
	}

	/** Whether a link is being served now. */
	public synchronized boolean connected() {
		return current != null;
	}

	private void offer() {
		offered = Shadow.newInstanceOf(BluetoothSocket.class);
		ReflectionHelpers.setStaticField(ShadowBluetoothDevice.class, "bluetoothSocket", offered);
	}

	private void watch() {
		while (running) {
			synchronized (this) {
				BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
				if (adapter.isDiscovering()) {
					// every device in range answers the inquiry, and the scan is over
					for (BluetoothDevice d : inRange) {
						send(new Intent(BluetoothDevice.ACTION_FOUND)
								.putExtra(BluetoothDevice.EXTRA_DEVICE, d)
								.putExtra(BluetoothDevice.EXTRA_NAME, d.getName()));
					}
					adapter.cancelDiscovery();
					send(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
				}
				if (device.getBondState() == BluetoothDevice.BOND_BONDED && !bonded) {
					bonded = true;
					Set<BluetoothDevice> set = new HashSet<BluetoothDevice>(adapter.getBondedDevices());
					set.add(device);
					shadowOf(adapter).setBondedDevices(set);
					send(new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
							.putExtra(BluetoothDevice.EXTRA_DEVICE, device)
							.putExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_BONDED)
							.putExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, BluetoothDevice.BOND_NONE));
				}
				if (offered.isConnected()) {
					final BluetoothSocket s = offered;
					current = s;
					connects++;
					offer();
					serving = new Thread(() -> serve(s), "cutter-bluetooth-link");
					serving.setDaemon(true);
					serving.start();
				}
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	private void serve(BluetoothSocket s) {
		PipedInputStream in = shadowOf(s).getOutputStreamSink();
		Cutter.Link link = cutter.link(new RadioOut(shadowOf(s).getInputStreamFeeder()));
		byte[] b = new byte[512];
		while (running && s.isConnected()) {
			try {
				int n = in.read(b);
				if (n < 0) {
					break; // the app closed its stream
				}
				link.feed(b, n);
			} catch (IOException e) {
				// the app's writing thread has ended; another one writes later
				try {
					Thread.sleep(50);
				} catch (InterruptedException ie) {
					break;
				}
			}
		}
		synchronized (this) {
			if (current == s) {
				current = null;
				// the app closed the link: as on a phone, the link to the cutter then drops
				if (running) {
					send(new Intent(BluetoothDevice.ACTION_ACL_DISCONNECTED).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
				}
			}
		}
	}

	// A pipe's reader fails at once for good when the thread that last wrote to it has ended, so the
	// cutter's answers all go out from one thread that lasts: a dropped link then just falls silent.
	private static final ExecutorService RADIO = Executors.newSingleThreadExecutor(r -> {
		Thread t = new Thread(r, "cutter-bluetooth-radio");
		t.setDaemon(true);
		return t;
	});

	private static class RadioOut extends OutputStream {
		private final OutputStream out;

		RadioOut(OutputStream out) {
			this.out = out;
		}

		@Override
		public void write(int b) throws IOException {
			write(new byte[] { (byte) b }, 0, 1);
		}

		@Override
		public void write(final byte[] b, final int off, final int len) throws IOException {
			try {
				RADIO.submit(() -> {
					out.write(b, off, len);
					out.flush();
					return null;
				}).get();
			} catch (InterruptedException e) {
				throw new InterruptedIOException();
			} catch (ExecutionException e) {
				throw (IOException) e.getCause();
			}
		}
	}

	private void send(Intent intent) {
		RuntimeEnvironment.getApplication().sendBroadcast(intent);
	}

	/** Drops the link as a cutter switched off would: the socket closes and the phone reports ACL_DISCONNECTED. */
	public void dropLink() {
		end(true);
		send(new Intent(BluetoothDevice.ACTION_ACL_DISCONNECTED).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
	}

	/** Stops watching and serving (call at the end of a test). */
	public void stop() {
		running = false;
		end(false);
	}

	private synchronized void end(boolean closeSocket) {
		if (current != null) {
			try {
				if (closeSocket) {
					current.close();
				}
				shadowOf(current).getOutputStreamSink().close();
			} catch (IOException e) {
				// already closed
			}
			serving.interrupt();
			current = null;
		}
	}
}
