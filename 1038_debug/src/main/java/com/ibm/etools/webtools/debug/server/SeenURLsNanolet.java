package com.ibm.etools.webtools.debug.server;

import com.ibm.etools.webtools.debug.build.Builder;

import java.util.Properties;

import javax.servlet.ServletContext;

/**
 * Takes the URLs Firebug has seen (one a line in the posted body, or a "url" parameter) and maps
 * each to the workspace file it guesses for it, so that saving the file can reload the page.
 */
public class SeenURLsNanolet extends Nanolet {

	public SeenURLsNanolet(ServletContext context) {
		super("Seen URLs Nanolet", context);
	}

	/**
	 * Answers with the number of URLs newly mapped to a workspace file.
	 */
	@Override
	public Response serve(String uri, String path, String method,
			Properties header, Properties parms, String body) {
		StringBuilder urls = new StringBuilder(body == null ? "" : body);
		Object param = parms.get("url");
		if (param instanceof String[]) {
			for (String u : (String[]) param) {
				urls.append('\n').append(u);
			}
		} else if (param != null) {
			urls.append('\n').append(param);
		}
		int mapped = 0;
		for (String url : urls.toString().split("\\s+")) {
			if (url.length() > 0 && Builder.addMapping(url)) {
				mapped++;
			}
		}
		return new Response(200, MIME_PLAINTEXT, Integer.toString(mapped));
	}
}
