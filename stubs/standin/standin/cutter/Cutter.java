// Stand-in for the film-cutting machine: its settings, its answers to the app's commands and what it cut.
package standin.cutter;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The machine. Commands are ASCII ending in ';' (a lone '@' stops a jog); each answer goes out in
 * one write. A cut file is "DSZ:n;" then n characters ending in '@'. One Cutter may be reached over
 * several links (CutterTcp, CutterBluetooth); each link has its own {@link Link} reading its bytes.
 */
public class Cutter {

	/** One move of a cut, decoded: pen 'U' (up) or 'D' (down), Y first as the app sends it. */
	public static class Move {
		public final char pen;
		public final int y;
		public final int x;

		Move(char pen, int y, int x) {
			this.pen = pen;
			this.y = y;
			this.x = x;
		}

		@Override
		public String toString() {
			return pen + "" + y + "," + x;
		}
	}

	/** A cut file the machine took: the characters after the header, the moves, speed and force then. */
	public static class Cut {
		public final String raw;
		public final List<Move> moves = new ArrayList<Move>();
		public final int speed;
		public final int force;

		Cut(String raw, int speed, int force) {
			this.raw = raw;
			this.speed = speed;
			this.force = force;
			for (String c : raw.substring(0, raw.length() - 1).split(";")) {
				if (c.startsWith("U") || c.startsWith("D")) {
					String[] yx = c.substring(1).split(",");
					moves.add(new Move(c.charAt(0), Integer.parseInt(swap(yx[0], "4573")),
							Integer.parseInt(swap(yx[1], "4675"))));
				}
			}
		}

		// The app swaps each number's leading digit through pairs (Y: 4-5, 3-7; X: 4-6, 5-7); a swap undoes itself.
		private static String swap(String n, String pairs) {
			int i = pairs.indexOf(n.charAt(0));
			if (i < 0) {
				return n;
			}
			return pairs.charAt(i ^ 1) + n.substring(1);
		}
	}

	// settings, as the app last set them
	private int speed = 50;
	private int force = 300;
	private int pscOn = 0;
	private int pscValue = 30;
	private String homeDist = "0";
	private String rgb = "255,255,255";
	private String sxy = "0,0";
	private String type = "180";
	private boolean ledOn = true;
	private int jog = 0;
	private String boundUser = null;
	// what the machine is
	private String id = "100001";
	private String version = "1.02";
	private String password = "888888";

	private final List<String> received = new ArrayList<String>();
	private final List<Cut> cuts = new ArrayList<Cut>();
	private int failed = 0;
	private int testCuts = 0;
	private int resets = 0;
	private int heartbeats = 0;
	private int loseBytes = 0;

	public Cutter() {
	}

	/** A machine with its own id, firmware version and device password. */
	public Cutter(String id, String version, String password) {
		this.id = id;
		this.version = version;
		this.password = password;
	}

	/** Reads one link's bytes and answers on it. */
	public class Link {
		private final OutputStream out;
		private final StringBuilder cmd = new StringBuilder();
		private StringBuilder file = null;
		private int expected;

		Link(OutputStream out) {
			this.out = out;
		}

		void feed(byte[] b, int n) throws IOException {
			for (int i = 0; i < n; i++) {
				char c = (char) (b[i] & 0xff);
				if (file != null) {
					fileChar(c);
				} else if (c == '@') {
					answer(handle("@"));
				} else {
					cmd.append(c);
					if (c == ';') {
						String s = cmd.toString();
						cmd.setLength(0);
						if (s.startsWith("DSZ:")) {
							synchronized (Cutter.this) {
								received.add(s);
							}
							expected = Integer.parseInt(s.substring(4, s.length() - 1));
							file = new StringBuilder();
						} else {
							answer(handle(s));
						}
					}
				}
			}
		}

		private void fileChar(char c) throws IOException {
			synchronized (Cutter.this) {
				if (c != '@' && loseBytes > 0) {
					loseBytes--;
					return;
				}
			}
			file.append(c);
			if (c != '@') {
				return;
			}
			String raw = file.toString();
			file = null;
			synchronized (Cutter.this) {
				if (raw.length() == expected) {
					cuts.add(new Cut(raw, speed, force));
				} else {
					failed++;
				}
			}
			answer(raw.length() == expected ? "OK" : "FAIL");
		}

		private void answer(String reply) throws IOException {
			if (reply != null) {
				out.write(reply.getBytes(StandardCharsets.ISO_8859_1));
				out.flush();
			}
		}
	}

	Link link(OutputStream out) {
		return new Link(out);
	}

	/** Carries out one command; returns the answer, or null when the command has none. */
	synchronized String handle(String c) {
		received.add(c);
		String arg = c.indexOf(':') < 0 ? "" : c.substring(c.indexOf(':') + 1, c.length() - 1);
		if (c.equals("@")) {
			jog = 0;
		} else if (c.startsWith("THCV")) {
			speed = Integer.parseInt(c.substring(4, c.length() - 1));
		} else if (c.startsWith("THCF")) {
			force = Integer.parseInt(c.substring(4, c.length() - 1));
		} else if (c.startsWith("THCH")) {
			jog = Integer.parseInt(c.substring(4, c.length() - 1));
		} else if (c.equals("THCT;")) {
			testCuts++;
		} else if (c.equals("RESET;")) {
			resets++;
			jog = 0;
		} else if (c.equals("TEST;")) {
			heartbeats++;
		} else if (c.startsWith("LEDDT")) {
			ledOn = c.equals("LEDDT0;");
		} else if (c.equals("GETVF;")) {
			return "V" + speed + ";F" + force + ";";
		} else if (c.equals("GETPSC;")) {
			return "PSC:" + pscOn + "," + pscValue + ";";
		} else if (c.startsWith("SETPSC:")) {
			pscOn = Integer.parseInt(arg.split(",")[0]);
			pscValue = Integer.parseInt(arg.split(",")[1]);
		} else if (c.equals("GETHOMEDIST;")) {
			return "HOMEDIST:" + homeDist + ";";
		} else if (c.startsWith("HOMEDIST:")) {
			homeDist = arg;
		} else if (c.equals("GETRGB;")) {
			return "RGB:" + rgb + ";";
		} else if (c.startsWith("SETRGB:")) {
			rgb = arg;
		} else if (c.equals("GETSXY;")) {
			return "SXY:" + sxy + ";";
		} else if (c.startsWith("SETSXY:")) {
			sxy = arg;
		} else if (c.equals("GETTYPE;")) {
			return "TYPE:" + type + ";";
		} else if (c.startsWith("SETTYPE:")) {
			type = arg;
		} else if (c.equals("GETVER;")) {
			return "VER:" + version + ";";
		} else if (c.equals("DEVID;")) {
			return "ID:" + id + ";";
		} else if (c.equals("GETUSER;")) {
			return "USER:" + (boundUser == null ? "NULL" : boundUser) + ";";
		} else if (c.startsWith("USERID:")) {
			// an unbound machine binds to the first user that asks; a bound one knows only its own
			if (boundUser == null) {
				boundUser = arg;
			}
			return boundUser.equals(arg) ? "YES" : "NO";
		} else if (c.startsWith("USERREID:")) {
			// the device password frees the machine from its user
			if (arg.equals(password)) {
				boundUser = null;
				return "YES";
			}
			return "NO";
		}
		return null;
	}

	/** The next n characters of cut files are lost on the way (noise): the file then comes up short. */
	public synchronized void loseFileBytes(int n) {
		loseBytes = n;
	}

	/** Binds the machine to a user (null: none), as if that user had matched it before. */
	public synchronized void bindUser(String user) {
		boundUser = user;
	}

	/** Every command received, in order, with its ';' ("@" for a jog stop, "DSZ:n;" for a cut file). */
	public synchronized List<String> received() {
		return new ArrayList<String>(received);
	}

	/** The cut files taken (answered OK), in order. */
	public synchronized List<Cut> cuts() {
		return new ArrayList<Cut>(cuts);
	}

	/** Cut files answered FAIL. */
	public synchronized int failed() {
		return failed;
	}

	public synchronized int speed() {
		return speed;
	}

	public synchronized int force() {
		return force;
	}

	public synchronized boolean reactionOn() {
		return pscOn == 1;
	}

	public synchronized int reaction() {
		return pscValue;
	}

	public synchronized String homeDistance() {
		return homeDist;
	}

	public synchronized String rgb() {
		return rgb;
	}

	public synchronized String scale() {
		return sxy;
	}

	public synchronized String type() {
		return type;
	}

	public synchronized boolean ledOn() {
		return ledOn;
	}

	/** The jog under way: 1-4 as THCH1-4 started it, 0 when stopped. */
	public synchronized int jog() {
		return jog;
	}

	public synchronized String boundUser() {
		return boundUser;
	}

	public synchronized String id() {
		return id;
	}

	public synchronized String password() {
		return password;
	}

	public synchronized int testCuts() {
		return testCuts;
	}

	public synchronized int resets() {
		return resets;
	}

	public synchronized int heartbeats() {
		return heartbeats;
	}
}
