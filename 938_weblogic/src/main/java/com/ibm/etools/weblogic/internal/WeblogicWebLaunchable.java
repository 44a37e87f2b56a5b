package com.ibm.etools.weblogic.internal;

import com.ibm.etools.webbrowser.WebBrowser;
import com.ibm.etools.weblogic.WeblogicPlugin;
import com.ibm.etools.weblogic.server.WeblogicConfiguration;
import com.ibm.etools.weblogic.server.WeblogicServer;

import java.net.MalformedURLException;
import java.net.URL;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class WeblogicWebLaunchable extends WeblogicLaunchable {
	public static final String ID =
		"com.ibm.etools.weblogic.WeblogicWebLaunchable";

	public WeblogicWebLaunchable(WeblogicServer server, String uri) {
		super(server);
		// The URI is relative, built from context root and resource path by
		// WeblogicLaunchableAdapterDelegate.
		uri_ = uri;
	}

	public String getId() {
		return ID;
	}
	
	public IStatus launch() {
		IStatus status = null;
		try {
			WeblogicServer server = getServer();
			WeblogicConfiguration config = server.getWeblogicConfiguration();
			String host = server.getHost();
			int port = config.getListenPort();
			String uri = "/" + uri_;
			URL url = new URL("http", host, port, uri);
			Log.trace("url: " + url);
			WebBrowser.openURL(new com.ibm.etools.webbrowser.WebBrowserEditorInput(url));
			// The success message comes from the "%launchedUrl" resource, with the full URL as its
			// argument.
			status = new Status(IStatus.OK, "com.ibm.etools.weblogic", IStatus.OK,
				WeblogicPlugin.getResource("%launchedUrl",new String[] {url.toString()}), null);
		} catch (MalformedURLException exc) {
			Log.trace("Could not launch url", exc);
			status =
				new Status(
					IStatus.ERROR,
					"com.ibm.etools.weblogic",
					IStatus.OK,
					WeblogicPlugin.getResource("%errorCouldNotLaunchUrl"),
					exc);
		}
		return status;
	}

	public String toString() {
		return new StringBuffer()
			.append("WeblogicWebLaunchable [server = ")
			.append(getServer().toString())
			.append(" uri = ")
			.append(uri_)
			.append("]")
			.toString();
	}

	private String uri_;
}
