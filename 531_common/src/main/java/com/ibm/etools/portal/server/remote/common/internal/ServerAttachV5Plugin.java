package com.ibm.etools.portal.server.remote.common.internal;

import com.ibm.ws.ast.st.core.internal.util.FileUtil;

import java.net.MalformedURLException;
import java.net.URL;
import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.CommonPlugin;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * Main plugin class identifying the Attach plugin.
 * 
 */
public class ServerAttachV5Plugin extends AbstractUIPlugin {
	/**
	 * Set by the constructor; null until the platform creates the plugin.
	 */
	protected static ServerAttachV5Plugin singleton;

	/**
	 * Stays null until start() succeeds, and getResourceStr then returns keys unchanged.
	 */
	private static ResourceBundle	resourceStrs	= null;
	private static IPath installLocationPath = null;

	public static final String	PLUGIN_ID	= "com.ibm.etools.portal.server.remote.common"; //$NON-NLS-1$

	/**
	 * Default constructor required for expansion as a plugin.
	 */
	public ServerAttachV5Plugin() {
		super();
		singleton = this;
	}

	/**
	 * Get the single instance of this plugin
	 * 
	 * @return the plugin instance created on startup
	 */
	public static ServerAttachV5Plugin getInstance() {
		return singleton;
	}
	
	/**
	 * Returns the key itself when the bundle is unset, the key is null, or the key is missing.
	 */
	public static String getResourceStr(String curKey){
		String valueStr = curKey;
		if (getResourceStrs() != null && curKey != null) {
			try {
				valueStr = getResourceStrs().getString(curKey);
			} catch (MissingResourceException e) {
				// Ignore and return default key
			}
		}		
		return valueStr;
	}
	
	/**
	 * Both the pattern and the argument are looked up as keys; with "msg" = "Server {0}" and
	 * "name" = "WAS", the result is "Server WAS".
	 */
	public static String getResourceStr(String curBaseStrKey, String subsituteStrKey){
		String valueStr = curBaseStrKey;
		if (valueStr != null) {
			try {
				valueStr = getResourceStr(curBaseStrKey);
				String subsituteStr = getResourceStr(subsituteStrKey);
				valueStr =  MessageFormat.format(valueStr, subsituteStr);
			} catch (MissingResourceException e) {
				// Ignore and return default key
			}
		}		
		return valueStr;
	}	
	
	/**
	 * Same lookup as the one-argument form, filling {0} and {1}.
	 */
	public static String getResourceStr(String curBaseStrKey, String subsituteStrKey1, String subsituteStrKey2){
		String valueStr = curBaseStrKey;
		if (valueStr != null) {
			try {
				valueStr = getResourceStr(curBaseStrKey);
				String subsituteStr1 = getResourceStr(subsituteStrKey1);
				String subsituteStr2 = getResourceStr(subsituteStrKey2);
				valueStr =  MessageFormat.format(valueStr, subsituteStr1, subsituteStr2);
			} catch (MissingResourceException e) {
				// Ignore and return default key
			}
		}		
		return valueStr;
	}	

	
	public static ResourceBundle getResourceStrs() {
		return resourceStrs;
	}
	
	/**
	 * This method is called upon plug-in activation
	 */
	public void start(BundleContext ctxt) throws Exception {
		super.start(ctxt);
		try {
			resourceStrs = org.eclipse.core.runtime.Platform.getResourceBundle(getBundle());
		} catch (MissingResourceException e) {
			// Ignore and leave the resource bundle unset
		}
	}
	
	/**
	 * Get the full path to the directory where this
	 * bundle is installed
	 * 
	 * @return path to the bundle location
	 */
	public static IPath getInstallLocation() {
		// The path is computed once, on first use, and cached; this needs the plugin instance to
		// exist.
		if(installLocationPath == null) {
			String installLocation = FileUtil.getBundleFullLocationPath(ServerAttachV5Plugin.getInstance().getBundle());
	  
			installLocationPath = new Path(installLocation);
		}
		return installLocationPath;
	}

	/**
	 * Write the specified status or exception to the platform log file.
	 * 
	 * @param logEntry Status or Exception to write
	 */
	public void log(Object logEntry) {
		if (logEntry instanceof IStatus) {
			IStatus status = (IStatus) logEntry;
			getLog().log(status);
		} else {
			// A null entry becomes an exception with a stack trace, so the log shows where it came
			// from.
			if (logEntry == null) {
				// If null was logged, get a stack trace so there's some indication
				// where the null value came from
				logEntry = new RuntimeException(CommonPlugin.INSTANCE.getString("_UI_NullLogEntry_exception")).fillInStackTrace();
			}
			if (logEntry instanceof Throwable) {
				Throwable throwable = (Throwable) logEntry;
				String message = throwable.getMessage();
				// A null message is replaced with an empty string for the Status.
				if (message == null)
					message = ""; //$NON-NLS-1$
				getLog().log(new Status(IStatus.WARNING, getBundle().getSymbolicName(), 0, message, throwable));
			} else {
				getLog().log(new Status(IStatus.WARNING, getBundle().getSymbolicName(), 0, logEntry.toString(), null));
			}
		}
	}
 
	/**
	 * Get the image descriptor for the icon with the given name.
	 * 
	 * @param key icon name without the .gif extension
	 * @return the image descriptor, or null if the URL could not be built
	 */
	public ImageDescriptor getImageDescriptor(String key) {
		ImageDescriptor imageDescriptor = null;
		try {
			// Icons are resolved relative to the bundle root, in its icons folder with a .gif
			// suffix.
			URL imageURL = new URL(getBundle().getEntry("/"), "icons/" + key + ".gif");
			imageDescriptor = ImageDescriptor.createFromURL(imageURL);
		}
		catch (MalformedURLException ex) {
			log(ex);
		}
		return imageDescriptor;
	}
}
