/*
 * Handles Firefox's quit notice by replacing whatever the shared acceptor holds with "quit". It
 * also clears the plug-in's record of the connected Firebug version. The reply is always 200 with
 * a fixed text.
 */
package com.ibm.etools.webtools.debug.server;

import com.ibm.etools.webtools.debug.FireclipsePlugin;
import com.ibm.etools.webtools.debug.IStringAcceptor;

import javax.servlet.ServletContext;

import org.eclipse.core.runtime.Platform;

public class FirefoxQuitNanolet extends Nanolet {

	private IStringAcceptor versionAcceptor;

	private static boolean debug() {
		String opt = "com.ibm.etools.webtools.debug/debug/server";
		String value = Platform.getDebugOption(opt);
		return FireclipsePlugin.getInstance() != null
				&& FireclipsePlugin.getInstance().isDebugging()
				&& "true".equalsIgnoreCase(value);
	}

	
	public FirefoxQuitNanolet(ServletContext context, IStringAcceptor versionAcceptor) {
		super("FirefoxQuit", context);
		this.versionAcceptor = versionAcceptor;
	}

	@Override
	public NanoletResponse serve(String uri) {
		// Clear and put run under the acceptor's own lock, so code synchronizing on the same
		// object cannot see it between the two calls.
		synchronized (versionAcceptor) {
			versionAcceptor.clear();
			versionAcceptor.put("quit");
		}
		
		FireclipsePlugin.getDefault().setConnectedFirebugVersion(null);

		if (debug()) {
			System.out.println(getClass().getName() + " put quit");
		}
		return new NanoletResponse(NanoletResponse.OK, "text/plain", //$NON-NLS-1$
				"Ok, be that way");
	}

}
