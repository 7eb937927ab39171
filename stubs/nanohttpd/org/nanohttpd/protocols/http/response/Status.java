// Stand-in for the NanoHTTPD 3 API (org.nanohttpd.protocols.http), handing on to nanohttpd 2.3.1 (fi.iki.elonen).
package org.nanohttpd.protocols.http.response;

/** Response status codes (those the app uses). */
public enum Status {
	OK(fi.iki.elonen.NanoHTTPD.Response.Status.OK);

	final fi.iki.elonen.NanoHTTPD.Response.Status served;

	Status(fi.iki.elonen.NanoHTTPD.Response.Status served) {
		this.served = served;
	}
}
