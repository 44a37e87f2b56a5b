package com.ibm.etools.weblogic.internal;

import com.ibm.etools.webbrowser.WebBrowser;
import com.ibm.etools.weblogic.WeblogicPlugin;
import com.ibm.etools.weblogic.server.WeblogicConfiguration;
import com.ibm.etools.weblogic.server.WeblogicServer;

import java.net.MalformedURLException;
import java.net.URL;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class WeblogicUtcLaunchable extends WeblogicLaunchable {

	public static final String ID =
		"com.ibm.etools.weblogic.WeblogicUtcLaunchable";

	public WeblogicUtcLaunchable(
		WeblogicServer server,
		String localJndiName,
		String remoteJndiName) {
		super(server);
		localJndiName_ = localJndiName;
		remoteJndiName_ = remoteJndiName;
	}
	
	public String getId() {
		return ID;
	}
	
	public IStatus launch() {
		IStatus status = null;
		WeblogicServer server = getServer();
		WeblogicConfiguration config = server.getWeblogicConfiguration();
		// When the test client is disabled, nothing is opened and the null status passes unchanged
		// to the client delegate.
		if (config.isUniversalTestClientEnabled()) {
			String host = server.getHost();
			int port = config.getListenPort();
			try {
				URL url = new URL("http", host, port, "/UTC");
				Log.trace("url: " + url);
				WebBrowser.openURL(new com.ibm.etools.webbrowser.WebBrowserEditorInput(url));
				// The success message comes from the "%launchedUrl" resource, with the full URL as
				// its argument.
				status = new Status(IStatus.OK, "com.ibm.etools.weblogic", IStatus.OK,
					WeblogicPlugin.getResource("%launchedUrl",new String[] {url.toString()}), null);

			} catch (MalformedURLException exc) {
				Log.trace("Could not launch url", exc);
				// The exception is logged at trace level and also attached to the returned status.
				status =
					new Status(
						IStatus.ERROR,
						"com.ibm.etools.weblogic",
						IStatus.OK,
						WeblogicPlugin.getResource("%errorCouldNotLaunchUrl"),
						exc);
			}
		}		
		return status;
	}

	public String toString() {
		return new StringBuffer()
			.append("WeblogicUtcLaunchable [server = ")
			.append(getServer().toString())
			.append(" local jndi name = ")
			.append(localJndiName_)
			.append(" remote jndi name = ")
			.append(remoteJndiName_)
			.append("]")
			.toString();
	}

	private String localJndiName_;
	private String remoteJndiName_;
}
