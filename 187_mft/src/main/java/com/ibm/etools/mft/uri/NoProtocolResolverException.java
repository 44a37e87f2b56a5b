package com.ibm.etools.mft.uri;

import java.io.IOException;

/**
 * Thrown when a URI names a protocol (scheme) for which no resolver is registered.
 */
public class NoProtocolResolverException extends IOException {

	private static final long serialVersionUID = 1L;

	public NoProtocolResolverException(String uri) {
		super(uri);
	}
}
