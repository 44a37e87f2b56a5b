package com.ibm.etools.portal.server.remote.v51.internal;

import com.ibm.etools.portal.server.remote.common.internal.WP5AttachServer;
import com.ibm.etools.portal.server.tools.common.IWPRemoteServer;
import com.ibm.etools.portal.server.tools.common.rft.PortalCopyConnectionData;
import com.ibm.etools.portal.server.tools.common.rft.PortalFTPConnectionData;
import com.ibm.etools.portal.server.tools.common.rft.PortalRFTConnectionData;
import com.ibm.etools.portal.server.tools.common.wpsinfo.WPSInfo;
import com.ibm.etools.rft.api.IConnectionData;

import java.net.MalformedURLException;
import java.net.URL;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

public class WP51AttachServer extends WP5AttachServer implements
		IWPRemoteServer {
	/**
	 * Extension element name and attribute that getLoginURLFromPluginXml reads.
	 */
	private final String WPSRUNTIME = "wpsRuntime";
	private final String LOGINURL = "loginURL";

	public String getWpsTargetVersion() {

		return "5.1.0.0"; //$NON-NLS-1$

	}

	public String canDeployPortals() {
		// enabled if we can import
		// but with rft, the props data must be filled

		// first call super to see that we can import, cause
		// if we can not,
		// then don't bother checking the rft

		String msg = super.canDeployPortals();
		// A non-null message means the inherited check already failed, so the RFT data is not
		// examined.
		if (msg!=null)
			return msg;

		PortalRFTConnectionData rft = getPortalRFTConnectionData();
		IConnectionData rccd = rft.getActiveConnectionData();
		// Stays false for any active connection that is neither a copy nor an FTP connection, so
		// such connections always fail the check.
		boolean validRFT = false;
		if (rccd instanceof PortalCopyConnectionData) {
			PortalCopyConnectionData copy = (PortalCopyConnectionData) rccd;
			validRFT = !copy.getPropsDir().trim().equals("");
		} else if (rccd instanceof PortalFTPConnectionData) {
			PortalFTPConnectionData ftp = (PortalFTPConnectionData) rccd;
			validRFT = !ftp.getPropsDir().trim().equals("");
		}

		if (!validRFT)
			return Messages.WP51AttachServer_0;

		return null;

	}

	/**
	 * Import uses exactly the deploy checks, so both always return the same message.
	 */
	public String canImportPortals() {
		// same conditions as for deploying

		return canDeployPortals();

	}

	public URL getLoginURL() {
		WPSInfo wpsInfo = getWpsInfo();
		String urlFile = wpsInfo.getPortalBaseURI();
			
		if (!wpsInfo.getIsUseAutomaticLogin()) {
			urlFile += wpsInfo.getPortalHomePage();
		}
		else {
			// With automatic login the home page is followed by the login path taken from the
			// extension registry.
			urlFile += wpsInfo.getPortalHomePage();
			
			//Append the login service path and credentials if 
			//automatic login is requested.
			urlFile += getLoginURLFromPluginXml();
			urlFile += "?userid=";
			urlFile += wpsInfo.getDebuggerId();
			urlFile += "&password=";
			urlFile += wpsInfo.getDebuggerPassword();
		}
		
		URL loginURL;
		try {
			loginURL = new URL("http", getServer().getHost(), getHttpPort(),
					urlFile);
		} catch (MalformedURLException e) {
			// A malformed URL is reported as null rather than thrown, so callers must handle null.
			loginURL = null;
		}
		return loginURL;
	}

	/**
	 * Returns the first non-null loginURL attribute among this plugin's wpsRuntime elements, or an
	 * empty string when there is none, which adds no path.
	 */
	private String getLoginURLFromPluginXml() {
		final IExtensionRegistry registry = Platform.getExtensionRegistry();
		final IConfigurationElement[] elements = registry
				.getConfigurationElementsFor(
						ServerAttachV51Plugin.PLUGIN_ID, WPSRUNTIME);
		final int size = elements.length;
		for (int i = 0; i < size; i++) {
			final String loginUrl = elements[i].getAttribute(LOGINURL);
			if (loginUrl != null)
				return loginUrl;
		}
		return "";
	}
}
