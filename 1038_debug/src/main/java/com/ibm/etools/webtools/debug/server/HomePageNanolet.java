/*
 * Answers the root URL with a status-301 page whose meta refresh sends the browser to the plugin's
 * doc/index.html.
 */
package com.ibm.etools.webtools.debug.server;

import com.ibm.etools.webtools.debug.FireclipsePlugin;

import java.util.Properties;

import javax.servlet.ServletContext;

/**
 * A nanolet that serves the home page on the root
 */
public class HomePageNanolet extends Nanolet {

	public HomePageNanolet(ServletContext context) {
		super("webtools.debug Home page", context);
	}

	@Override
	public Response serve(String uri, String path, String method, Properties header, Properties parms, String body) {
		body =  "<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0 Transitional//EN\">"; 
		body += "<html><head><title>Redirecting to documentation</title>";
		// The refresh waits 29 seconds before loading the documentation page under the plugin URL.
		body += "<meta http-equiv=\"REFRESH\" content=\"29;url=";
		body += FireclipsePlugin.getInstance().getPluginURL() + "doc/index.html";
		body += "\"></head></html>";

		return new Response(301, MIME_HTML, body);
	}
}
