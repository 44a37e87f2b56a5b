/*
 * IOException that records a URI no resolver could match, keeping the URI string as its message
 * and a separately supplied text as its localized message.
 */
package com.ibm.etools.mft.uri;

import java.io.IOException;

import org.eclipse.emf.common.util.URI;

public class UnresolvedPublicSymbolException extends IOException {
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp 2005, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	private static final long serialVersionUID = -6280321446337279043L;

	private URI _uri;

	private String _localizedMessage;

	/**
	 * The URI must be non-null, because its string becomes the base message.
	 */
	public UnresolvedPublicSymbolException(URI uri, String localizedMessage) {
		super(uri.toString());
		_uri = uri;
		_localizedMessage = localizedMessage;
	}

	public URI getUnresolvedSymbol() {
		return _uri;
	}

	public String getLocalizedMessage() {
		return _localizedMessage;
	}
}
