// Stand-in for the NanoHTTPD 3 API (org.nanohttpd.protocols.http), handing on to nanohttpd 2.3.1 (fi.iki.elonen).
package org.nanohttpd.protocols.http.request;

/** The request methods, as 2.3.1 knows them (matched by name). */
public enum Method {
	GET, PUT, POST, DELETE, HEAD, OPTIONS, TRACE, CONNECT, PATCH, PROPFIND, PROPPATCH, MKCOL, MOVE, COPY, LOCK, UNLOCK
}
