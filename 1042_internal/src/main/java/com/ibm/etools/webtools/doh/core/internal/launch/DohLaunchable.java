package com.ibm.etools.webtools.doh.core.internal.launch;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Holds the URL a browser opens to run a DOH test.
 */
public class DohLaunchable {
	
	
	private URL url;
	private String baseUrlString;
	private String path;
	
	public String getBaseUrlString() {
		return baseUrlString;
	}
	
	public String getPath() {
		return path;
	}
	
	/**
	 * Constructor
	 * @param baseUrl
	 * @param path
	 * @throws MalformedURLException 
	 */
	public DohLaunchable(URL baseUrl, String path) throws MalformedURLException {
		super();
		String baseUrlString = baseUrl.toString();
		if (!baseUrlString.endsWith("/")) {
			baseUrlString += "/";
		}
		URL url = new URL(baseUrlString + path);
		this.baseUrlString = baseUrlString;
		this.path = path;
		this.url = url;
	}
	
	/**
	 * Get a URL that when opened in a browser the file will load
	 */
	public URL getURL() {
		return url;
	}

	public String toString() {
		return "DohLaunchable[url=" + url + "]"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	}
}
