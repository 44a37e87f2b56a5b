/*
 * Intro page action that reads the "url" parameter, URL-decodes it as UTF-8 and opens it with the
 * intro framework's browser helper. If decoding or opening throws, it logs to standard output and
 * opens the raw value instead.
 */
package com.ibm.etools.msgbroker.welcome;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Properties;

import org.eclipse.ui.internal.intro.impl.util.Util;
import org.eclipse.ui.intro.IIntroSite;
import org.eclipse.ui.intro.config.IIntroAction;

public class CustomOpenBrowser implements IIntroAction {
	public static final String copyright = "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 "
			+ "(c)Copyright Examplesoft 2002, 2006 - All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule "
			+ "Contract with Examplesoft";

	public CustomOpenBrowser() {

	}

	/**
	 * Opens the URL given in the "url" property in a browser.
	 * 
	 * @see org.eclipse.ui.intro.config.IIntroAction#run(org.eclipse.ui.intro.IIntroSite,
	 *      java.util.Properties)
	 */
	public void run(IIntroSite site, Properties params) {
		String url = params.getProperty("url"); //$NON-NLS-1$
		String decodedUrl = null;
		try {
			// A missing url returns before any browser call, so the fallback below is skipped as
			// well.
			if (url == null) {
			    return;
			}
			// Decoding turns %XX escapes and plus signs into characters, e.g. "a%20b+c" becomes "a
			// b c".
			decodedUrl = URLDecoder.decode(url,"UTF-8"); //$NON-NLS-1$
			org.eclipse.ui.internal.intro.impl.util.Util.openBrowser(decodedUrl);
			// Returning here keeps the fallback from opening a second browser after a successful
			// open.
			return;
		} catch(UnsupportedEncodingException e) {
		    // decodedUrl is still null in this message, because the failure happened while
		    // decoding.
		    System.out.println("Welcome action could not deocde url: " + decodedUrl +" "+e); //$NON-NLS-1$
		} catch (Exception e) {
		    System.out.println("Welcome action failed to display " + decodedUrl +" "+e); //$NON-NLS-1$
		}
		// Fall back to the original, undecoded URL
		org.eclipse.ui.internal.intro.impl.util.Util.openBrowser(url);
	}
}
