package com.ibm.etools.portal.server.tools.common.ui;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import com.ibm.etools.portal.server.tools.common.core.WPSCommonCorePlugin;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.service.http.HttpService;

/** The portal server common UI plug-in (written: the part holds its callers only). */
public class WPSCommonUIPlugin extends AbstractUIPlugin {

	public static final String PLUGIN_ID = "com.ibm.etools.portal.server.tools.common.ui"; //$NON-NLS-1$

	private static WPSCommonUIPlugin singleton;

	public WPSCommonUIPlugin() {
		singleton = this;
	}

	public static WPSCommonUIPlugin getInstance() {
		return singleton;
	}

	/** The string for key from the bundle's plugin.properties, or the key itself when missing. */
	public static String getResourceStr(String key) {
		if (key == null || singleton == null)
			return key;
		try {
			ResourceBundle rb = Platform.getResourceBundle(singleton.getBundle());
			return rb != null ? rb.getString(key) : key;
		} catch (MissingResourceException e) {
			return key;
		}
	}

	public ImageDescriptor getImageDescriptor(String path) {
		return imageDescriptorFromPlugin(PLUGIN_ID, "icons/" + path + ".gif"); //$NON-NLS-1$ //$NON-NLS-2$;
	}

	/** The descriptor of the image icons/&lt;path&gt;&lt;extension&gt; of this plug-in (the extension with its dot). */
	public ImageDescriptor getImageDescriptor(String path, String extension) {
		return imageDescriptorFromPlugin(PLUGIN_ID, "icons/" + path + extension); //$NON-NLS-1$
	}

	public static void log(int severity, String message, Throwable t) {
		if (singleton != null)
			singleton.getLog().log(new Status(severity, PLUGIN_ID, 0, message == null ? "" : message, t)); //$NON-NLS-1$
	}

	public void log(Throwable t) {
		log(IStatus.ERROR, t.getMessage(), t);
	}

	/** The OSGi HTTP service, as the core plug-in looks it up (null when there is none). */
	public HttpService getHttpService() {
		return WPSCommonCorePlugin.getInstance().getHttpService();
	}
}
