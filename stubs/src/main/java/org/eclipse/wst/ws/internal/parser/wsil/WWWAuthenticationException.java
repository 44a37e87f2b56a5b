/*
 * Stand-in for the Web Tools Platform web services parser (org.eclipse.wst.ws.parser), which neither
 * Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.wst.ws.internal.parser.wsil;

import java.io.IOException;

/** Thrown when a web server asks for HTTP authentication (401) before it returns a document. */
public class WWWAuthenticationException extends Exception {
	private static final long serialVersionUID = 1L;

	private final IOException ioException;
	private final String wwwAuthenticateMessage;
	private final String url;

	public WWWAuthenticationException(IOException ioException, String wwwAuthenticateMessage, String url) {
		super(wwwAuthenticateMessage, ioException);
		this.ioException = ioException;
		this.wwwAuthenticateMessage = wwwAuthenticateMessage;
		this.url = url;
	}

	public IOException getIOException() {
		return ioException;
	}

	/** The server's WWW-Authenticate challenge, e.g. <code>Basic realm="x"</code>. */
	public String getWWWAuthenticationMessage() {
		return wwwAuthenticateMessage;
	}

	public String getURL() {
		return url;
	}
}
