package com.ibm.etools.webbrowser;

/**
 * Maps a URL to the URL that should actually be opened.
 */
public interface IURLMap {
	/**
	 * Interface constants are implicitly public, static and final, so every implementer inherits
	 * this field.
	 */
	public final static String copyright = "(c) Copyright Acme Labs 2002."; //$NON-NLS-1$

	/**
	 * @param url
	 *            the URL to be translated.
	 * @return the URL that the given URL is mapped to.
	 */
	public String getMappedURL(String url);
}
