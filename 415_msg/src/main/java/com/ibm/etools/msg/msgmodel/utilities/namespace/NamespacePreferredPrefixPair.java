package com.ibm.etools.msg.msgmodel.utilities.namespace;

import com.ibm.etools.msg.msgmodel.utilities.cache.INamespaceURIPrefixPair;

public class NamespacePreferredPrefixPair implements
		INamespaceURIPrefixPair {
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private String fPrefix;

	private String fURI;

	private boolean fURIAndPrefixFromXSD;

	/**
	 * Either value may be null; nothing here checks the prefix or the URI.
	 */
	public NamespacePreferredPrefixPair(String prefix, String uri) {
		// A pair made without the flag is treated as not coming from an XSD.
		this(prefix, uri, false);
	}

	public NamespacePreferredPrefixPair(String prefix, String uri,
			boolean uriAndPrefixFromXSD) {
		super();

		fPrefix = prefix;
		fURI = uri;
		fURIAndPrefixFromXSD = uriAndPrefixFromXSD;
	}

	/**
	 * Returns the fPrefix.
	 * 
	 * @return String
	 */
	public String getNamespacePrefix() {
		return fPrefix;
	}

	/**
	 * Returns the fURI.
	 * 
	 * @return String
	 */
	public String getNamespaceURI() {
		return fURI;
	}

	/**
	 * Sets the fPrefix.
	 * 
	 * @param fPrefix
	 *            The fPrefix to set
	 */
	public void setNamespacePrefix(String fPrefix) {
		this.fPrefix = fPrefix;
	}

	/**
	 * Sets the fURI.
	 * 
	 * @param fURI
	 *            The fURI to set
	 */
	public void setNamespaceURI(String fURI) {
		this.fURI = fURI;
	}

	/**
	 * Sets the isURIAndPrefixFromXSD.
	 * 
	 * @param isURIAndPrefixFromXSD
	 *            The isURIAndPrefixFromXSD to set
	 */
	public void setURIAndPrefixFromXSD(boolean isURIAndPrefixFromXSD) {
		this.fURIAndPrefixFromXSD = isURIAndPrefixFromXSD;
	}

	/**
	 * Returns the isURIAndPrefixFromXSD.
	 * 
	 * @return boolean
	 */
	public boolean isURIAndPrefixFromXSD() {
		return fURIAndPrefixFromXSD;
	}
}
