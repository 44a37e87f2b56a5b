package com.ibm.etools.webtools.debug.server;

import com.ibm.etools.webtools.debug.FireclipsePlugin;

import java.util.Properties;

import javax.servlet.ServletContext;

import org.eclipse.core.runtime.Platform;

/**
 * Nanolet which grabs the watched URL patterns from the FireclipsePlugin.
 * 
 */

public class WatchURLPatternsNanolet extends Nanolet {

	private static boolean debug() {
		String opt = "com.ibm.etools.webtools.debug/debug/server";
		String value = Platform.getDebugOption(opt);
		return FireclipsePlugin.getInstance() != null
				&& FireclipsePlugin.getInstance().isDebugging()
				&& "true".equalsIgnoreCase(value);
	}

	/**
	 * constructor.
	 * <p/>
	 * Sets member variables
	 * 
	 * @param context
	 *            the ServletContext for this servlet.
	 */
	public WatchURLPatternsNanolet(ServletContext context) {
		super("Watch URL Patterns Nanolet", context);
	}

	/**
	 * Returns the watched URL patterns as a URLprefixes list.
	 * <p/>
	 * The string is built on every request.
	 */
	@Override
	public Response serve(String uri, String path, String method,
			Properties header, Properties parms, String body) {

		String[] patterns = FireclipsePlugin.getInstance().getURLPatterns();

		body = "{ \nURLprefixes: [\n";

		for (int i = 0; i < patterns.length; i++) {
			body += "\"" + patterns[i] + "\",\n";
		}

		body += "]\n }";

		if (debug()) {
			System.out.println("WatchURLPatternsNanolet sending " + body);
		}
		Response r = new Response(200, MIME_PLAINTEXT, body);
		return r;
	}
}
