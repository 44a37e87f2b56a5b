package com.ibm.etools.webtools.debug.server;

import com.ibm.etools.webtools.debug.FireclipsePlugin;

import java.io.IOException;
import java.io.StringBufferInputStream;
import java.util.Enumeration;
import java.util.Properties;

import javax.servlet.ServletContext;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.osgi.framework.Bundle;

/**
 * A nanolet that serves files from the Eclipse Plugin directory
 */
public class EclipsePluginNanolet extends Nanolet {

	public EclipsePluginNanolet(ServletContext context) {
		super("Eclipse Plugin Nanolet", context);
	}

	@Override
	public Response serve(String uri, String path, String method, Properties header, Properties parms, String body) {
		try {
			String pluginURL = FireclipsePlugin.getInstance().getPluginURL();
			
			return openPluginStream(path, pluginURL);
			
		} catch (IOException e) {
			return new Response(404, "text/plain", e.getMessage());
		}
	}
	
	public Response openPluginStream(String uri, String pluginURL) throws IOException {

		Bundle bundle = FireclipsePlugin.getInstance().getBundle();

		IPath inPlugin = new Path(uri);
		
		/*
		 * If we look up "abc" we might get back either a file named "abc" or a 
		 * directory "abc/".  Try looking for exactly what we were asked for first,
		 * then fall back to listing "abc/" if that failed.
		 */
		String dir_uri;
		if (!inPlugin.hasTrailingSeparator() && !uri.equals("/")) {
			try {
				return new Response(200, context.getMimeType(uri), FileLocator.openStream(
						bundle,
						inPlugin,
						false));
			}
			catch (IOException e) {
				dir_uri = uri+"/";
			}
		}
		else {
			dir_uri = uri;
		}

		Enumeration e = bundle.getEntryPaths(dir_uri);

		if (null == e) {
			throw new IOException(
				"Bundle from plugin com.ibm.etools.webtools.debug"
					+ " has no entry paths for uri=" + uri);
		}

		String title = "Contents of com.ibm.etools.webtools.debug";
		StringBuffer buf = new StringBuffer(
				"<html><head><title>"+title + "</title>" +
				"<BASE href=\"" + pluginURL + "\"></head>" +
				"<body><h1>" + title + "</h1>\n");
	
		while (e.hasMoreElements()) {
			String path = e.nextElement().toString();
			buf.append("<a href=\""+path+"\">"+path+"</a><br>\n");
		}
		buf.append("</body></html>\n");
		
		 return new Response(200, "text/html", new StringBufferInputStream(buf.toString()));
	}
}
