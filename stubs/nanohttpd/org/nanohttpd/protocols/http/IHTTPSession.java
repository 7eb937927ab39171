// Stand-in for the NanoHTTPD 3 API (org.nanohttpd.protocols.http), handing on to nanohttpd 2.3.1 (fi.iki.elonen).
package org.nanohttpd.protocols.http;

import java.io.IOException;
import java.util.Map;

import org.nanohttpd.protocols.http.request.Method;

/** One HTTP request. */
public interface IHTTPSession {

	Method getMethod();

	/** The request's path, e.g. "/index.html". */
	String getUri();

	/**
	 * Reads the request body; each uploaded file is saved to a temporary file whose path is put
	 * into files under the form field's name.
	 */
	void parseBody(Map<String, String> files) throws IOException, NanoHTTPD.ResponseException;
}
