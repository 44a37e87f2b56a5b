package com.ibm.etools.webtools.debug.server;

import com.ibm.etools.webtools.debug.FireclipsePlugin;

import java.util.Properties;

import javax.servlet.ServletContext;

/**
 * Nanolet which reports whether a Firebug connection has been detected.
 */

public class ProbeInstallationNanolet extends Nanolet {
	/**
	 * constructor.
	 * <p/>
	 * Sets member variables
	 * 
	 * @param context
	 *            the ServletContext for this servlet.
	 */
	public ProbeInstallationNanolet(ServletContext context) {
		super("ProbeInstallation", context);
	}

	/**
	 * If no Firebug version is known, serves a link to the installation page
	 * in the doc folder; otherwise reports the detected version.
	 */
	@Override
	public Response serve(String uri, String path, String method,
			Properties header, Properties parms, String body) {
		Response r;

		FireclipsePlugin plugin = FireclipsePlugin.getInstance();
		String v = plugin.getConnectedFirebugVersion();
		String link = null;
		if (v == null) {
			link = "<a href=\"" + plugin.getPluginURL()
					+ "doc/install.html\">";
			link += "Install webtools.debug Firefox Extension";
			link += "</a>";
			r = new Response(200, MIME_PLAINTEXT, link);
		} else {
			link = "Firebug version " + v + " detected";
			r = new Response(200, MIME_PLAINTEXT, link);
		}
		return r;
	}
}
