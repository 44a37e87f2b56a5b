/*
 * Eclipse UI plugin activator that keeps its most recently constructed instance in a static field
 * for global access, writes entries of any kind to the bundle log, and locates files relative to
 * the bundle root. The constructor must run before getDefault or the static getInstallLocation is
 * used, and both getInstallLocation and getImageDescriptor build on getBaseURL.
 */
package com.ibm.etools.portal.ui;

import org.eclipse.core.runtime.IAdapterFactory;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.CommonPlugin;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

public class UiPlugin extends AbstractUIPlugin {
	
	private static UiPlugin plugin;
	private IAdapterFactory adapterFactory;

	public UiPlugin() {
		super();
		plugin = this;
	}

	public void start(BundleContext context) throws Exception {
		super.start(context);
	}
	public void stop(BundleContext context) throws Exception {
		Platform.getAdapterManager().unregisterAdapters(adapterFactory);
		super.stop(context);
	}
	public static UiPlugin getDefault() {
		return plugin;
	}
 
    public static final String PLUGIN_ID = "com.ibm.etools.portal.ui"; 

	/**
	 * An IStatus is logged unchanged; anything else becomes a WARNING status with code 0 under the
	 * bundle's symbolic name.
	 */
	public void log(Object logEntry) {
		if (logEntry instanceof IStatus) {
			IStatus status = (IStatus) logEntry;
			this.getLog().log(status);
		} else {
			if (logEntry == null) {
				// A null entry is replaced with an exception carrying a localized message, so the
				// log still records where the call came from.
				logEntry =  new RuntimeException(CommonPlugin.INSTANCE.getString("_UI_NullLogEntry_exception")).fillInStackTrace();
			}
			if (logEntry instanceof Throwable) {
				Throwable throwable = (Throwable) logEntry;
				String message = throwable.getMessage();
				// An exception without a message is logged with an empty message string.
				if (message == null) {
					message = "";
				}
				this.getLog().log(new Status(IStatus.WARNING, this.getBundle().getSymbolicName(), 0, message, throwable));
			} else {
				this.getLog().log(new Status(IStatus.WARNING, this.getBundle().getSymbolicName(), 0, logEntry.toString(), null));
			}
		}
	}
	public static IPath getInstallLocation() {
		URL installURL = UiPlugin.getDefault().getBaseURL();
		try {
			// If resolution fails, the error is logged and the path of the unresolved bundle URL
			// is returned instead.
			installURL = Platform.resolve(installURL);
		} catch (IOException e) {
			UiPlugin.getDefault().log(e);
		}
		return new Path(installURL.getPath());
	}

    public URL getBaseURL() {
        return getBundle().getEntry("/"); //$NON-NLS-1$
    }
    
    public ImageDescriptor getImageDescriptor(String key)
    {
    	URL baseURL = getBaseURL();
    	ImageDescriptor id=null;
        try {
			// For example, key "save" resolves to icons/save.gif under the bundle root; a
			// malformed URL is logged and null is returned.
			id = ImageDescriptor.createFromURL(new URL(baseURL, "icons/" + key + ".gif")); //$NON-NLS-1$ //$NON-NLS-2$
		} catch (MalformedURLException e) {
			log(e);
		}
        return id;
    }

}
