// Stand-in for the NanoHTTPD 3 API (org.nanohttpd.protocols.http), handing on to nanohttpd 2.3.1 (fi.iki.elonen).
package org.nanohttpd.protocols.http;

import java.io.IOException;
import java.util.Map;

import org.nanohttpd.protocols.http.request.Method;
import org.nanohttpd.protocols.http.response.Response;

/**
 * An HTTP server on a port: each request goes to serve(IHTTPSession); the 2.3.1 server listens,
 * parses and answers.
 */
public abstract class NanoHTTPD {

	/** A request body that cannot be parsed (2.3.1's ResponseException). */
	public static final class ResponseException extends Exception {
		private ResponseException(String message, Throwable cause) {
			super(message, cause);
		}
	}

	private final fi.iki.elonen.NanoHTTPD server;

	public NanoHTTPD(int port) {
		server = new Server(this, port);
	}

	public abstract Response serve(IHTTPSession session);

	public void start() throws IOException {
		server.start();
	}

	public void stop() {
		server.stop();
	}

	/** The 2.3.1 server; each request is handed to the owner's serve. */
	private static final class Server extends fi.iki.elonen.NanoHTTPD {
		private final org.nanohttpd.protocols.http.NanoHTTPD owner;

		Server(org.nanohttpd.protocols.http.NanoHTTPD owner, int port) {
			super(port);
			this.owner = owner;
		}

		@Override
		public fi.iki.elonen.NanoHTTPD.Response serve(fi.iki.elonen.NanoHTTPD.IHTTPSession session) {
			return owner.serve(new Session(session)).served();
		}
	}

	/** A 2.3.1 request seen through IHTTPSession. */
	private static final class Session implements IHTTPSession {
		private final fi.iki.elonen.NanoHTTPD.IHTTPSession session;

		Session(fi.iki.elonen.NanoHTTPD.IHTTPSession session) {
			this.session = session;
		}

		@Override
		public Method getMethod() {
			return Method.valueOf(session.getMethod().name());
		}

		@Override
		public String getUri() {
			return session.getUri();
		}

		@Override
		public void parseBody(Map<String, String> files) throws IOException, ResponseException {
			try {
				session.parseBody(files);
			} catch (fi.iki.elonen.NanoHTTPD.ResponseException e) {
				throw new ResponseException(e.getMessage(), e);
			}
		}
	}
}
