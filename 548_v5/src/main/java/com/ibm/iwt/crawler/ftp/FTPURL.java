package com.ibm.iwt.crawler.ftp;

import java.net.URL;

/**
 * The <code>ftp:</code> URL of an FTP crawl, and whether its path is absolute on the server or
 * relative to the folder the login starts in.
 */
public class FTPURL {

	private final URL url;

	private final boolean absolute;

	public FTPURL(URL url, boolean absolute) {
		this.url = url;
		this.absolute = absolute;
	}

	public URL getURL() {
		return url;
	}

	public boolean isAbsolute() {
		return absolute;
	}
}
