package com.ibm.etools.mft.uri;

import java.io.IOException;

import org.eclipse.emf.common.util.URI;

/**
 * A symbol failed to resolve to one uri.
 */
public class MultiplyResolvedPublicSymbolException extends IOException {

	private URI _uri;
	private String _localizedMessage;
	
	/**
	 * Passes the URI text to the base message, so a null uri throws NullPointerException.
	 */
	public MultiplyResolvedPublicSymbolException(URI uri, String localizedMessage) {
		super(uri.toString());
		_uri = uri;
		_localizedMessage = localizedMessage;
	}

	/**
	 * Return the URI that resolved to more than one resource.
	 */
	public URI getMultiplyResolvedSymbol() {
		return _uri;
	}
	
	@Override
	public String getLocalizedMessage() {
		return _localizedMessage;
	}
}
