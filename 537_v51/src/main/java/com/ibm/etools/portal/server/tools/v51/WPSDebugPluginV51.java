package com.ibm.etools.portal.server.tools.v51;

import com.ibm.etools.websphere.tools.util.FileUtil;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.eclipse.wst.server.core.internal.ResourceManager;
import org.osgi.framework.BundleContext;

public class WPSDebugPluginV51  extends AbstractUIPlugin {
	
	/**
	 * Set by the constructor; null before the platform instantiates the plug-in, so static helpers
	 * that use it must not run earlier.
	 */
	protected static WPSDebugPluginV51 singleton;

	private static ResourceBundle resourceStrs = null;
	
	public final static String PLUGIN_ID = WPSDebugConstantsV51.WPSDEBUG_PLUGIN_ID;
	private static IPath installLocationPath = null;

	/**
	 * The constructor registers this instance as the singleton.
	 */
	public WPSDebugPluginV51(){
		singleton = this;
	}

	/**
	 * Convenience method for getting the singleton plugin instance. 
	 */
	public static WPSDebugPluginV51 getInstance() {
		return singleton;
	}

	/**
	 * @param curKey
	 * @return the resource string for the key, or the key itself if not found
	 */
	public static String getResourceStr(String curKey) {
		// Falls back to the key itself when the bundle is missing or the key is absent; a null key
		// returns null.
		String valueStr = curKey;
		if (getResourceStrs() != null && curKey != null) {
			try {
				valueStr = getResourceStrs().getString(curKey);
			} catch (MissingResourceException e) {}
		} 
		return valueStr;
	}

	/**
	 * @param curBaseStrKey
	 * @param subsituteStrKey
	 * @return the formatted resource string
	 */
	public static String getResourceStr(String curBaseStrKey, String subsituteStrKey){
		String valueStr = curBaseStrKey;
		if (valueStr != null) {
			try {
				valueStr = getResourceStr(curBaseStrKey);
				String subsituteStr = getResourceStr(subsituteStrKey);
				// The base pattern and the substitution are each resolved through the bundle
				// first; a key that is not found is used as literal text.
				valueStr = MessageFormat.format(valueStr, subsituteStr);
			} catch (MissingResourceException e) {}
		} 
		return valueStr;
	}

	/**
	 * @param curBaseStrKey
	 * @param subsituteStrKey1
	 * @param subsituteStrKey2
	 * @return the formatted resource string
	 */
	public static String getResourceStr(String curBaseStrKey, String subsituteStrKey1, String subsituteStrKey2) {
		String valueStr = curBaseStrKey;
		if (valueStr != null) {
			try {
				valueStr = getResourceStr(curBaseStrKey);
				String subsituteStr1 = getResourceStr(subsituteStrKey1);
				String subsituteStr2 = getResourceStr(subsituteStrKey2);
				valueStr = MessageFormat.format(valueStr, subsituteStr1, subsituteStr2);
			} catch (MissingResourceException e) {}
		} 
		return valueStr;
	}

	/**
	 * @return Returns the resourceStrs.
	 */
	public static ResourceBundle getResourceStrs() {
		return resourceStrs;
	}


	/**
	 * This method is called upon plug-in shutdown
	 */
	public void stop(BundleContext context) throws Exception {
		super.stop(context);
		ResourceManager.shutdown();
	}
	
	/**
	 * This method is called upon plug-in activation.
	 * <p>
	 * Loads the resource bundle and removes the local SetupPortal.xml.
	 * </p>
	 * @see org.eclipse.core.runtime.Plugin#start(org.osgi.framework.BundleContext)
	 */
	public void start(BundleContext context) throws Exception {
		super.start(context);
		// Runs before the bundle is loaded, so the log is ready to report a missing resource file.
		Logger.initLogFile();

		if (Logger.isLog()) {
			Logger.println(Logger.INFO, this, "start()", "Initializing the plugin: " + PLUGIN_ID);
		}

		// Always perform this retrieval of the resource string bundle.
		try {
			// Uses the deprecated descriptor API; a missing bundle leaves resourceStrs null, and
			// getResourceStr then returns keys unchanged.
			resourceStrs = org.eclipse.core.runtime.Platform.getResourceBundle(getBundle());
		} catch (MissingResourceException e) {
			// Do not allow this exception to propagate, just set the
			// string table to null, the getResourceStr() functions hide this 
			// error.
		}
		
		if (resourceStrs == null) {
			Logger.println(Logger.ERROR, this, "start()", "Error: cannot find the plugin resource file.");
		}
		
		// Remove old SetupPortal.xml from plugin state location.
		WPSDebugUtilV51.deleteLocalSetupPortalXml();

		if (Logger.isLog()) {
			Logger.println(Logger.INFO, this, "start()", "Finished initializing the plugin: " + PLUGIN_ID);
		}

	}

	
	/**
	 * Find the installed location of the plug-in.
	 *
	 * @return IPath
	 */
	public static IPath getInstallLocation() {
		if (installLocationPath == null) {
			// Computed once and cached; needs getInstance() to be non-null.
			String installLocation = FileUtil.getPluginFullLocationPath(getInstance());
			installLocationPath = new Path(installLocation);
		}
		return installLocationPath;
	}	
	
	/**
	 * @param logEntry
	 */
	public void log(Object logEntry) {
		// Check for a Status object.
		if (logEntry instanceof IStatus) {
			IStatus status = (IStatus) logEntry;
			getLog().log(status);
			return;
		}
		// Check for a null.
		else if (logEntry == null) {
			// Ignore logging a null.
			return;
		}
		// Check for an exception.
		else if (logEntry instanceof Throwable) {
			Throwable throwable = (Throwable) logEntry;
			String message = throwable.getMessage();
			// Status needs a non-null message, so a throwable without a message is logged with an
			// empty string.
			if (message == null)
				message = ""; //$NON-NLS-1$
			getLog().log(
				new Status(Status.WARNING, getBundle().getSymbolicName(), 0, message, throwable));
			return;
		}
		// Assume it is a String.
		else {
			// Any other object is logged as a WARNING using its toString().
			getLog().log(
				new Status(Status.WARNING, getBundle().getSymbolicName(), 0, logEntry.toString(), null));
			
			return;
		}
	}	
}
