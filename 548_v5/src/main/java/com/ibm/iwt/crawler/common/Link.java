package com.ibm.iwt.crawler.common;

import java.net.URL;

/**
 * A link the crawler found to another resource.
 */
public class Link {

	private final URL url;

	/**
	 * @param url
	 *            the resource linked to
	 * @param type
	 *            the kind of link (the FTP crawler passes 1 for a directory entry; nothing reads it)
	 */
	public Link(URL url, int type) {
		this.url = url;
	}

	public URL getUrl() {
		return url;
	}
}
