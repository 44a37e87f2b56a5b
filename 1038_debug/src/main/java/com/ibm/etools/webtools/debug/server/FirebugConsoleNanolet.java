/*
 * Forwards each posted Firebug console message, prefixed with "Firebug :: ", to the plug-in's
 * Eclipse console stream, then replies 200 with an empty plain-text body.
 */
package com.ibm.etools.webtools.debug.server;

import com.ibm.etools.webtools.debug.FireclipsePlugin;
import com.ibm.json.java.JSON;

import java.io.IOException;

import org.eclipse.ui.console.IOConsoleOutputStream;

public class FirebugConsoleNanolet extends Nanolet {
	
	public static final String TITLE = "Firebug Console Nanolet";
	public static final String DESCRIPTION = "Sends Firebug Console messages to the Eclipse Console.";
	
	private IOConsoleOutputStream out;

	public FirebugConsoleNanolet(String urlPattern) {
		super(TITLE, urlPattern, DESCRIPTION);
	}

	@Override
	public NanoletResponse serve(String uri) throws IOException {
		final String body = getRequestBody();
		// The parsed value is discarded; only the raw body text is written below.
		JSON.parse(body);
		FireclipsePlugin.getDefault().getConsoleOutputStream().write("Firebug :: " + body);
		return new NanoletResponse(NanoletResponse.OK, "text/plain", ""); //$NON-NLS-1$
	}
	
}
