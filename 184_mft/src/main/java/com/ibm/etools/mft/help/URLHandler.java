/*
 * Opens connections for "wbimbhelp" URLs by wrapping each one in a HelpURLConnection.
 */
package com.ibm.etools.mft.help;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

public class URLHandler extends URLStreamHandler {
	
	public static final String copyright =
		"Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Corp. 2002, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

	public URLHandler() {
		super();	
	}
	
	public URLConnection openConnection (URL url) throws IOException {
		// Any other protocol returns null instead of throwing.
		if (!url.getProtocol().equals("wbimbhelp"))
			return null;
		return new HelpURLConnection(url);
	}

}
