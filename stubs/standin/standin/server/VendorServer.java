// Stand-in for the maker's servers (accounts, brands, models, cut files, updates): not the real service.
package standin.server;

import com.ixderex.util.EasyAES;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.stream.Stream;

/**
 * Reached through the JVM's http.proxyHost/http.proxyPort, so it receives every http request of the
 * app with the absolute URL and the Host header. Replies are computed from a working copy of
 * stubs/standin/data and from the requests seen (accounts in accounts.txt of that copy: only those
 * registered in this run, each with no downloads).
 */
public class VendorServer {

	private static final Charset GBK = Charset.forName("GBK");
	private static final String PRINT_HOST = "www.print-host.example:9012";
	private static final int PAGE_SIZE = 4;

	private final HttpServer server;
	private final File dataDir;
	private final Map<String, String> tokens = new HashMap<String, String>();

	/** Copies the data folder (property standin.data, default stubs/standin/data) to a temp dir,
	 *  leaving out any accounts.txt, serves it on 127.0.0.1 at a free port and points the JVM's
	 *  http proxy at it. */
	public static synchronized VendorServer start() throws IOException {
		File source = new File(System.getProperty("standin.data", "stubs/standin/data"));
		if (!new File(source, "brands.txt").isFile()) {
			throw new IOException("no stand-in data at " + source.getAbsolutePath());
		}
		File work = Files.createTempDirectory("standin-data").toFile();
		copyTree(source.toPath(), work.toPath(), source.toPath().resolve("accounts.txt"));
		VendorServer s = new VendorServer(work);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(s.getPort()));
		System.setProperty("http.nonProxyHosts", "localhost|127.*|[::1]");
		return s;
	}

	private VendorServer(File dataDir) throws IOException {
		this.dataDir = dataDir;
		PrintService.dataDir = new File(dataDir, "print");
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this::handle);
		server.setExecutor(Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "standin-server");
			t.setDaemon(true);
			return t;
		}));
		server.start();
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	/** The working copy of the data that this run reads and writes. */
	public File getDataDir() {
		return dataDir;
	}

	public void stop() {
		server.stop(0);
	}

	// ---------------------------------------------------------------- dispatch

	private void handle(HttpExchange ex) throws IOException {
		try {
			URI uri = ex.getRequestURI();
			String host = uri.getHost() != null
					? uri.getHost() + (uri.getPort() > 0 ? ":" + uri.getPort() : "")
					: ex.getRequestHeaders().getFirst("Host");
			host = host == null ? "" : host.toLowerCase().replaceFirst(":80$", "");
			String path = uri.getPath() == null ? "" : uri.getPath();
			boolean post = "POST".equals(ex.getRequestMethod());
			String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);

			if (host.equals(PRINT_HOST)) {
				if (!PrintService.handle(ex, body)) {
					send(ex, 404, "text/plain", new byte[0]);
				}
			} else if (host.equals("primary.example") && post && (path.equals("/appapi") || path.equals("/appapiy"))) {
				reply(ex, api(body), GBK);
			} else if (host.equals("secondary.example") && post && path.equals("/api/app")) {
				reply(ex, api(body), StandardCharsets.UTF_8);
			} else if (host.equals("primary.example") && post && (path.equals("/getdata") || path.equals("/getdatay"))) {
				reply(ex, pltData(body), GBK);
			} else if ((host.equals("primary.example") || host.equals("secondary.example")) && path.startsWith("/num_image/")) {
				preview(ex, path.substring("/num_image/".length()));
			} else if (host.equals("accounts.example:9012") && post && path.equals("/user")) {
				reply(ex, accountReport(body), GBK);
			} else if ((host.equals("server.example") && path.equals("/app/num.txt"))
					|| ((host.equals("vendor.example") || host.equals("downloads.example")) && path.equals("/app/mokasi/num.txt"))) {
				reply(ex, new Reply(200, new JSONObject().put("getNum", String.valueOf(modelCount())).toString()), GBK);
			} else if ((host.equals("app-updates.example") && path.equals("/app/product/MagicCase.txt"))
					|| (host.equals("app-server.example") && path.equals("/app/MagicCase.txt"))
					|| (host.equals("downloads.example") && path.equals("/app/mokasi/MagicCase.txt"))) {
				reply(ex, new Reply(200, String.join("", dataLines("update/MagicCase.txt"))), GBK);
			} else if ((host.equals("app-updates.example") && path.equals("/app/product/MagicCase.apk"))
					|| (host.equals("app-server.example") && path.equals("/app/MagicCase.apk"))
					|| (host.equals("downloads.example") && (path.equals("/app/mokasi/MagicCase.apk") || path.equals("/app/update.apk")))) {
				file(ex, new File(dataDir, "update/MagicCase.apk"), "application/vnd.android.package-archive");
			} else if ((host.equals("logo-cdn.example") || host.equals("vendor.example")) && path.startsWith("/applogo/")) {
				file(ex, child(new File(dataDir, "logos"), path.substring("/applogo/".length())), "image/png");
			} else {
				send(ex, 404, "text/plain", new byte[0]);
			}
		} catch (Exception e) {
			e.printStackTrace();
			send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		} finally {
			ex.close();
		}
	}

	// ---------------------------------------------------------------- the app's JSON api

	private static final class Reply {
		final int status;
		final String text;

		Reply(int status, String text) {
			this.status = status;
			this.text = text;
		}
	}

	// a refusal in the shape Util.errorHandle reads
	private static Reply refuse(int status, String text) throws JSONException {
		return new Reply(status, new JSONObject().put("return", text).toString());
	}

	private synchronized Reply api(String body) throws IOException, JSONException {
		JSONObject req;
		try {
			req = new JSONObject(body);
		} catch (JSONException e) {
			return refuse(400, "json error");
		}
		String name = req.optString("name");
		Map<String, String[]> accounts = readAccounts();
		String user = req.optString("user");
		String[] account = accounts.get(user);

		if (name.equals("login")) {
			if (account == null) {
				return refuse(401, "user does not exist");
			}
			if (!account[1].equals(req.optString("pass"))) {
				return refuse(401, "The password is incorrect");
			}
			String token = UUID.randomUUID().toString().replace("-", "");
			tokens.put(user, token);
			return new Reply(200, new JSONObject().put("token", token).toString());
		}
		if (name.equals("register")) {
			if (req.optString("key").length() > 0) {
				return refuse(403, "The key is invalid");
			}
			if (user.length() == 0 || req.optString("pass").length() == 0) {
				return refuse(400, "parameter is incorrect");
			}
			if (account != null) {
				return refuse(409, "The user already exists");
			}
			accounts.put(user, new String[] {user, req.optString("pass"), "0",
					gbk(req.optString("name1")), req.optString("Phone")});
			writeAccounts(accounts);
			return new Reply(200, new JSONObject().put("succ", "0").toString());
		}

		// every other operation carries the token from login
		if (account == null) {
			return refuse(401, "user does not exist");
		}
		if (!req.optString("token").equals(tokens.get(user))) {
			return refuse(401, "The token is invalid, please log in again");
		}
		if (name.equals("setpass")) {
			if (req.optString("newpass").length() == 0) {
				return refuse(400, "parameter is incorrect");
			}
			account[1] = req.optString("newpass");
			writeAccounts(accounts);
			tokens.remove(user);
			return new Reply(200, new JSONObject().put("succ", "0").toString());
		}
		if (name.equals("account")) {
			return new Reply(200, new JSONObject().put("data", account[2]).toString());
		}
		if (name.equals("use")) {
			return refuse(403, "The key is invalid");
		}
		if (name.equals("Brand")) {
			JSONArray list = new JSONArray();
			for (String[] b : brands()) {
				String brand = new JSONObject().put("name", b[0]).put("file", b[1]).toString();
				list.put(new JSONObject().put("Brand", brand));
			}
			return new Reply(200, new JSONObject().put("num", list.length()).put("return", list).toString());
		}
		if (name.equals("getmodelnumberall")) {
			JSONArray list = new JSONArray();
			for (String[] b : brands()) {
				int pages = (models(b).size() + PAGE_SIZE - 1) / PAGE_SIZE;
				list.put(new JSONObject().put("model", b[0]).put("page", pages).toString());
			}
			return new Reply(200, new JSONObject().put("modelnum", list.length()).put("data", list).toString());
		}
		if (name.equals("getpage")) {
			String[] b = brand(gbk(req.optString("model")));
			List<String> models = b == null ? new ArrayList<String>() : models(b);
			int page;
			try {
				page = Integer.parseInt(req.optString("page"));
			} catch (NumberFormatException e) {
				return refuse(400, "parameter is incorrect");
			}
			JSONArray list = new JSONArray();
			for (int i = (page - 1) * PAGE_SIZE; i >= 0 && i < page * PAGE_SIZE && i < models.size(); i++) {
				list.put(new JSONObject().put("model", models.get(i)).toString());
			}
			return new Reply(200, new JSONObject().put("num", list.length()).put("data", list).toString());
		}
		if (name.equals("search") || name.equals("search_keyword")) {
			String keyword = gbk(req.optString("keyword")).toUpperCase();
			String mobile = name.equals("search") ? gbk(req.optString("mobile")) : null;
			List<String> found = new ArrayList<String>();
			for (String[] b : brands()) {
				if (mobile != null && !b[0].equals(mobile)) {
					continue;
				}
				for (String m : models(b)) {
					if (keyword.length() > 0 && m.substring(0, m.length() - 4).toUpperCase().contains(keyword)) {
						found.add(mobile != null ? m : m + "[" + b[0] + "]");
					}
				}
			}
			return new Reply(200, found.isEmpty() ? "null" : String.join("@@", found));
		}
		return refuse(400, "api error");
	}

	// getpltdata: a cut file, paid with one download
	private synchronized Reply pltData(String body) throws IOException, JSONException {
		JSONObject req;
		try {
			req = new JSONObject(body);
		} catch (JSONException e) {
			return refuse(400, "json error");
		}
		if (!req.optString("name").equals("getpltdata")) {
			return refuse(400, "api error");
		}
		Map<String, String[]> accounts = readAccounts();
		String[] account = accounts.get(req.optString("user"));
		if (account == null) {
			return refuse(401, "user does not exist");
		}
		if (!account[1].equals(req.optString("pass"))) {
			return refuse(401, "The password is incorrect");
		}
		String[] b = brand(gbk(req.optString("brand")));
		File plt = b == null || b[2] == null ? null : child(new File(dataDir, "models/" + b[2]), gbk(req.optString("model")));
		if (plt == null || !plt.isFile() || !plt.getName().toLowerCase().endsWith(".plt")) {
			return refuse(404, "file does not exist");
		}
		int left = Integer.parseInt(account[2]);
		if (left <= 0) {
			return refuse(403, "Insufficient Downloads");
		}
		account[2] = String.valueOf(left - 1);
		writeAccounts(accounts);
		return new Reply(200, EasyAES.encryptString(new String(Files.readAllBytes(plt.toPath()), StandardCharsets.UTF_8)));
	}

	// /user on accounts.example: the app reports the signed-in account
	private synchronized Reply accountReport(String body) throws IOException, JSONException {
		JSONObject req;
		try {
			req = new JSONObject(body);
		} catch (JSONException e) {
			return new Reply(400, new JSONObject().put("code", "0").toString());
		}
		String[] account = readAccounts().get(req.optString("username"));
		boolean known = account != null && account[1].equals(req.optString("password"));
		return new Reply(200, new JSONObject().put("code", known ? "1" : "0").toString());
	}

	// ---------------------------------------------------------------- files: previews

	// /num_image/<brand name>/<MODEL>.png
	private void preview(HttpExchange ex, String rest) throws IOException {
		int slash = rest.lastIndexOf('/');
		String[] b = slash < 0 ? null : brand(rest.substring(0, slash));
		File png = b == null || b[2] == null ? null : child(new File(dataDir, "models/" + b[2]), rest.substring(slash + 1));
		file(ex, png, "image/png");
	}

	// ---------------------------------------------------------------- data

	// brands.txt: name, logo file, folder (null for a brand with no models here)
	private List<String[]> brands() throws IOException {
		List<String[]> list = new ArrayList<String[]>();
		for (String line : dataLines("brands.txt")) {
			list.add(Arrays.copyOf(line.split("\t"), 3));
		}
		return list;
	}

	private String[] brand(String name) throws IOException {
		for (String[] b : brands()) {
			if (b[0].equals(name)) {
				return b;
			}
		}
		return null;
	}

	// the brand's cut files, e.g. "PHONE 12-A.plt", sorted
	private List<String> models(String[] brand) {
		List<String> list = new ArrayList<String>();
		String[] names = brand[2] == null ? null : new File(dataDir, "models/" + brand[2]).list();
		if (names != null) {
			Arrays.sort(names);
			for (String n : names) {
				if (n.endsWith(".plt")) {
					list.add(n);
				}
			}
		}
		return list;
	}

	private int modelCount() throws IOException {
		int n = 0;
		for (String[] b : brands()) {
			n += models(b).size();
		}
		return n;
	}

	// accounts.txt: user, pass, downloads left, name, phone
	private Map<String, String[]> readAccounts() throws IOException {
		Map<String, String[]> map = new LinkedHashMap<String, String[]>();
		for (String line : dataLines("accounts.txt")) {
			String[] a = Arrays.copyOf(line.split("\t", -1), 5);
			map.put(a[0], a);
		}
		return map;
	}

	private void writeAccounts(Map<String, String[]> accounts) throws IOException {
		StringBuilder sb = new StringBuilder("# stand-in for the maker's servers: user<TAB>password<TAB>downloads left<TAB>name<TAB>phone\n");
		for (String[] a : accounts.values()) {
			for (int i = 0; i < a.length; i++) {
				sb.append(i > 0 ? "\t" : "").append(a[i] == null ? "" : a[i].replaceAll("[\t\r\n]", " "));
			}
			sb.append('\n');
		}
		Files.write(new File(dataDir, "accounts.txt").toPath(), sb.toString().getBytes(StandardCharsets.UTF_8));
	}

	// a data text file's lines, without blank lines and # comments
	private List<String> dataLines(String name) throws IOException {
		List<String> lines = new ArrayList<String>();
		File f = new File(dataDir, name);
		if (f.isFile()) {
			for (String line : Files.readAllLines(f.toPath(), StandardCharsets.UTF_8)) {
				if (line.length() > 0 && !line.startsWith("#")) {
					lines.add(line);
				}
			}
		}
		return lines;
	}

	// a file named in a request, found case-insensitively, only inside dir
	private static File child(File dir, String name) {
		File exact = new File(dir, name);
		try {
			if (!exact.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator)) {
				return null;
			}
		} catch (IOException e) {
			return null;
		}
		if (exact.exists() || exact.getParentFile() == null) {
			return exact;
		}
		String[] names = exact.getParentFile().list();
		if (names != null) {
			for (String n : names) {
				if (n.equalsIgnoreCase(exact.getName())) {
					return new File(exact.getParentFile(), n);
				}
			}
		}
		return exact;
	}

	// Base64 of GBK text, as Base64Utils.encodeToString writes it
	private static String gbk(String base64) {
		try {
			return new String(Base64.getDecoder().decode(base64), GBK);
		} catch (IllegalArgumentException e) {
			return "";
		}
	}

	private static void copyTree(Path from, Path to, Path leftOut) throws IOException {
		try (Stream<Path> all = Files.walk(from)) {
			for (Path p : (Iterable<Path>) all::iterator) {
				if (p.equals(leftOut)) {
					continue;
				}
				Path target = to.resolve(from.relativize(p).toString());
				if (Files.isDirectory(p)) {
					Files.createDirectories(target);
				} else {
					Files.copy(p, target, StandardCopyOption.REPLACE_EXISTING);
				}
			}
		}
	}

	// ---------------------------------------------------------------- http

	private static void reply(HttpExchange ex, Reply r, Charset charset) throws IOException {
		send(ex, r.status, "text/plain; charset=" + charset.name(), r.text.getBytes(charset));
	}

	private static void file(HttpExchange ex, File f, String type) throws IOException {
		if (f == null || !f.isFile()) {
			send(ex, 404, "text/plain", new byte[0]);
		} else {
			send(ex, 200, type, Files.readAllBytes(f.toPath()));
		}
	}

	private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		if (bytes.length > 0) {
			OutputStream os = ex.getResponseBody();
			os.write(bytes);
			os.close();
		}
	}
}
