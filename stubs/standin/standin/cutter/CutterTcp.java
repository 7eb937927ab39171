// Stand-in for the film-cutting machine: its Wi-Fi side, a TCP server on 127.0.0.1 (the app's new Socket(ip, port)).
package standin.cutter;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

public class CutterTcp {

	private final Cutter cutter;
	private final ServerSocket server;
	private final List<Socket> clients = new ArrayList<Socket>();

	private CutterTcp(Cutter cutter) throws IOException {
		this.cutter = cutter;
		// a fixed port when the setting cutter.port names one, else any free one
		server = new ServerSocket(Integer.getInteger("cutter.port", 0), 50, InetAddress.getByName("127.0.0.1"));
		server.setReuseAddress(true);
		Thread t = new Thread(this::accept, "cutter-tcp");
		t.setDaemon(true);
		t.start();
	}

	/** Listens on 127.0.0.1 for the app to connect to the cutter. */
	public static CutterTcp start(Cutter cutter) throws IOException {
		return new CutterTcp(cutter);
	}

	public int getPort() {
		return server.getLocalPort();
	}

	private void accept() {
		while (!server.isClosed()) {
			try {
				final Socket s = server.accept();
				synchronized (clients) {
					clients.add(s);
				}
				Thread t = new Thread(() -> serve(s), "cutter-tcp-link");
				t.setDaemon(true);
				t.start();
			} catch (IOException e) {
				// closed by stop()
			}
		}
	}

	private void serve(Socket s) {
		try {
			InputStream in = s.getInputStream();
			Cutter.Link link = cutter.link(s.getOutputStream());
			byte[] b = new byte[512];
			for (int n; (n = in.read(b)) > 0;) {
				link.feed(b, n);
			}
		} catch (IOException e) {
			// link gone
		}
		try {
			s.close();
		} catch (IOException e) {
			// already closed
		}
		synchronized (clients) {
			clients.remove(s);
		}
	}

	/** The links open now. */
	public int links() {
		synchronized (clients) {
			return clients.size();
		}
	}

	/** Drops every open link, as a machine that lost its network would; the server stays up. */
	public void dropLink() {
		synchronized (clients) {
			for (Socket s : clients) {
				try {
					s.close();
				} catch (IOException e) {
					// already closed
				}
			}
		}
	}

	/** Drops the links and stops listening; the port is then free. */
	public void stop() {
		try {
			server.close();
		} catch (IOException e) {
			// already closed
		}
		dropLink();
	}
}
