// Stand-in for the NanoHTTPD 3 API (org.nanohttpd.protocols.http), handing on to nanohttpd 2.3.1 (fi.iki.elonen).
package org.nanohttpd.protocols.http.response;

import java.io.InputStream;

/** An HTTP response, made by 2.3.1's factory methods. */
public class Response {

	private final fi.iki.elonen.NanoHTTPD.Response served;

	private Response(fi.iki.elonen.NanoHTTPD.Response served) {
		this.served = served;
	}

	/** A text body (sent UTF-8 when the mime type's charset cannot encode it). */
	public static Response newFixedLengthResponse(Status status, String mimeType, String txt) {
		return new Response(fi.iki.elonen.NanoHTTPD.newFixedLengthResponse(status.served, mimeType, txt));
	}

	/** A body of totalBytes bytes read from data. */
	public static Response newFixedLengthResponse(Status status, String mimeType, InputStream data, long totalBytes) {
		return new Response(fi.iki.elonen.NanoHTTPD.newFixedLengthResponse(status.served, mimeType, data, totalBytes));
	}

	/** An HTML page, status OK. */
	public static Response newFixedLengthResponse(String msg) {
		return new Response(fi.iki.elonen.NanoHTTPD.newFixedLengthResponse(msg));
	}

	/** A body sent in chunks until data ends. */
	public static Response newChunkedResponse(Status status, String mimeType, InputStream data) {
		return new Response(fi.iki.elonen.NanoHTTPD.newChunkedResponse(status.served, mimeType, data));
	}

	/** The 2.3.1 response this one hands on to (for the stand-in's NanoHTTPD). */
	public fi.iki.elonen.NanoHTTPD.Response served() {
		return served;
	}
}
