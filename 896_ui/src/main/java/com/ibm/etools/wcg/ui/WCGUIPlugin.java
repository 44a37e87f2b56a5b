package com.ibm.etools.wcg.ui;

import java.net.URL;
import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The plug-in class of the batch job tools' user interface. It is also the resource locator of the
 * xJCL item providers: strings come from the bundle's plugin.properties, images from its icons
 * folder (key + ".gif" or ".png").
 */
public class WCGUIPlugin extends AbstractUIPlugin implements ResourceLocator {

	public static final String PLUGIN_ID = "com.ibm.etools.wcg.ui"; //$NON-NLS-1$

	private static WCGUIPlugin plugin;

	public void start(BundleContext context) throws Exception {
		super.start(context);
		plugin = this;
	}

	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}

	public static WCGUIPlugin getDefault() {
		return plugin;
	}

	public static void logError(Throwable t) {
		IStatus status = new Status(IStatus.ERROR, PLUGIN_ID, IStatus.ERROR, String.valueOf(t.getMessage()), t);
		if (plugin != null)
			plugin.getLog().log(status);
	}

	public URL getBaseURL() {
		return getBundle().getEntry("/"); //$NON-NLS-1$
	}

	public Object getImage(String key) {
		URL url = getBundle().getEntry("icons/" + key + ".gif"); //$NON-NLS-1$ //$NON-NLS-2$
		if (url == null)
			url = getBundle().getEntry("icons/" + key + ".png"); //$NON-NLS-1$ //$NON-NLS-2$
		if (url == null)
			throw new MissingResourceException(key, getClass().getName(), key);
		return url;
	}

	public String getString(String key) {
		return getString(key, true);
	}

	public String getString(String key, boolean translate) {
		ResourceBundle bundle = Platform.getResourceBundle(getBundle());
		return bundle.getString(key);
	}

	public String getString(String key, Object[] substitutions) {
		return getString(key, substitutions, true);
	}

	public String getString(String key, Object[] substitutions, boolean translate) {
		return MessageFormat.format(getString(key, translate), substitutions);
	}
}
