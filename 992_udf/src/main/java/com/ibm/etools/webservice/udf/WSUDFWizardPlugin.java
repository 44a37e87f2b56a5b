package com.ibm.etools.webservice.udf;

import java.io.File;
import java.net.URL;
import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPluginDescriptor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * The main plugin class to be used in the desktop. 
 */
public class WSUDFWizardPlugin extends AbstractUIPlugin {
	
	public static final String copyright =
		"Licensed Materials -- Property of Acme\n"     
			+ "(c) Copyright Acme Software Ltd., 2000,2002\n"
			+ "US Government Users Restricted Rights - "
			+ "Use, duplication or disclosure restricted by GSA ADP Schedule "
			+ "Contract with Acme Ltd.";
	
	public final static String ID = "com.ibm.etools.webservice.udf"; //$NON-NLS-1$
	
	public final static String RES_ERR = "An error occurred obtaining the ResourceBundle";
	//The shared instance.
	private static WSUDFWizardPlugin instance;

	private ResourceBundle bundle;

	/**
	 * The constructor.
	 */
	public WSUDFWizardPlugin(IPluginDescriptor descriptor) {
		super(descriptor);
		// Only the first constructed plugin becomes the shared instance; later instances leave it
		// unchanged.
		if (instance == null)
			instance = this;
	}

	/**
	 * Returns the shared instance.
	 */
	public static WSUDFWizardPlugin getPlugin() {
		return instance;
	}

	/**
	 * Returns the resource bundle that contains strings for the plugin.
	 */
	public ResourceBundle getResourceBundle() {
		// The bundle is loaded lazily once. If it is missing, the error is logged, bundle stays
		// null, and a later call tries again.
		if (bundle == null) {
			try {
				bundle = getDescriptor().getResourceBundle();
			} catch (MissingResourceException x) {
				writeLog(IStatus.ERROR, IStatus.OK, RES_ERR, x);
			}
		}
		return bundle;
	}
	/**
	 * getResourceMsg
	 * 
	 * @param resID
	 * @return String
	 */
	public static String getResourceMsg(String resID) {
		// With no plugin instance or no bundle, the key itself is returned as the message, so
		// callers always get a non-null string for a non-null key.
		if (instance != null) {
			ResourceBundle I18Nbundle = instance.getResourceBundle();
			if (I18Nbundle != null) {
				return I18Nbundle.getString(resID);
			}
		}
		return resID; //return key as message
	}
	/**
	 * getMessage
	 * 
	 * @param resID id of our message template
	 * @param params values to substitute in message
	 * @return String i18n message
	 */
	public static String getMessage(String resID, Object[] params) {
		// The template goes through MessageFormat, so placeholders like {0} are replaced by
		// params[0].
		return MessageFormat.format(getResourceMsg(resID), params);
	}
	/**
	 * Returns the image associated with the given key, in this
	 * plugin's image registry.
	 */
	public org.eclipse.swt.graphics.Image getImage(String key) {
		ImageRegistry registry = getImageRegistry();

		//get the image for that key
		org.eclipse.swt.graphics.Image image = registry.get(key);
		// On a miss, the descriptor is registered and then fetched again, so the registry creates
		// the Image and owns it.
		if (image == null) {
			//put it in the registry
			registry.put(key, getImageDescriptor(key));
			//get it from the registry
			image = registry.get(key);
		}
		return image;
	}
	public org.eclipse.jface.resource.ImageDescriptor getImageDescriptor(String imagekey) {
		try {
			URL urlpath = getDescriptor().getInstallURL();
			// The path is the install URL plus icons/<key>.gif; for example, "udf_wiz" becomes
			// icons/udf_wiz.gif.
			String imgsuffix = "icons" + File.separator + imagekey + ".gif";
			return ImageDescriptor.createFromURL(new URL(urlpath, imgsuffix));
		} catch (Exception ex) {
			// Any failure is logged and null is returned. The banner caller checks for that null.
			writeLog(IStatus.ERROR, IStatus.OK, getResourceBundle().getString("_UI_GENERROR"), ex); //$NON-NLS-1$
			return null;
		}
	}
	/**
	 * Log a message and/or throwable to the plugin log.
	 * @param severity ..see org.eclipse.core.runtime.IStatus;
	 * @param code plugin specific code
	 * @param message text to be logged
	 * @param throwable error if present.
	 */
	public void writeLog(int severity, int code, String message, Throwable throwable) {
		// A null message is replaced with an empty string before the Status is built.
		if (message == null)
			message = "";

		getLog().log(
			new Status(severity, getDescriptor().getUniqueIdentifier(), // plugin ID
		code, //plugin-specific code,
		message, //message to be logged
		throwable)); //throwable (if one)
	}

	public void startup() throws CoreException {
		super.startup();
		// The bundle is loaded at startup so that string lookups later do not pay the load cost.
		getResourceBundle();
	}

	
}
