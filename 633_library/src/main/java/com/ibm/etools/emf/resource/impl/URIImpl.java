/*
 * Keeps only the address string and works out the protocol, file and extension from it on each
 * call. Two URIs are equal when their strings are, and a null string compares as "null".
 */
package com.ibm.etools.emf.resource.impl;

import com.ibm.etools.emf.resource.URI;

/**
 * Own library (the reflective model library, com.ibm.etools.emf): a resource address made from its
 * string.
 */
public class URIImpl implements URI {

	protected String uriString;

	public URIImpl(String uriString) {
		this.uriString = uriString;
	}

	public String getProtocol() {
		if (uriString == null)
			return null;
		int colon = uriString.indexOf(':');
		// A colon at position 0 or 1 gives no protocol, so "C:/m.xmi" is a plain path.
		// "file:a/b.xmi" gives "file".
		if (colon < 2)
			return null;
		for (int i = 0; i < colon; i++) {
			char c = uriString.charAt(i);
			if (!Character.isLetterOrDigit(c) && c != '+' && c != '-' && c != '.')
				return null;
		}
		return uriString.substring(0, colon);
	}

	public String getFile() {
		String protocol = getProtocol();
		return protocol == null ? uriString : uriString.substring(protocol.length() + 1);
	}

	public String getExtension() {
		String file = getFile();
		if (file == null)
			return null;
		int slash = Math.max(file.lastIndexOf('/'), file.lastIndexOf('\\'));
		int dot = file.lastIndexOf('.');
		// The dot must follow the last slash or backslash, so "dir.v2/model" has no extension.
		return dot > slash ? file.substring(dot + 1) : null;
	}

	public boolean equals(Object o) {
		return o instanceof URI && String.valueOf(uriString).equals(o.toString());
	}

	public int hashCode() {
		return String.valueOf(uriString).hashCode();
	}

	public String toString() {
		return uriString;
	}
}
