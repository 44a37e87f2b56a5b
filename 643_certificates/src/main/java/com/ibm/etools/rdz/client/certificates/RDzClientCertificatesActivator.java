package com.ibm.etools.rdz.client.certificates;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.eclipse.ui.preferences.ScopedPreferenceStore;
import org.osgi.framework.BundleContext;

public class RDzClientCertificatesActivator extends AbstractUIPlugin {

	private final static String copyright = "Rational Developer for System z\nClient Certificates\nVersion:  7.5.1"+"\n"
			+"Copyright Example Vendor 2006, 2008 ."
			+" All rights reserved.\n";

	public static final String PLUGIN_ID = "com.ibm.etools.rdz.client.certificates"; //$NON-NLS-1$
	
	//The shared instance.
	private static RDzClientCertificatesActivator plugin;

	// Resource bundle.
	private ResourceBundle resourceBundle;
	
	private ScopedPreferenceStore preferenceStore;
	
	/**
	 * The constructor.
	 */
	public RDzClientCertificatesActivator() {
		// Set before the bundle lookup so that getDefault() in the catch block below returns this
		// instance rather than null.
		plugin = this;

		try {
			resourceBundle = ResourceBundle
					.getBundle("com.ibm.etools.rdz.client.certificates.plugin"); //$NON-NLS-1$
		} catch (MissingResourceException x) {
			// A null bundle makes getResourceString fall back to returning the key itself.
			resourceBundle = null;
			RDzClientCertificatesActivator.getDefault().getLog().log( 
			        new Status( IStatus.ERROR, 
			                    RDzClientCertificatesActivator.PLUGIN_ID, 
			                    0, 
			                    "Failed to load resource bundle: com.ibm.etools.rdz.client.certificates.plugin", //$NON-NLS-1$
			                    x));
		}
	}

	/**
	 * This method is called upon plug-in activation
	 */
	public void start(BundleContext context) throws Exception {
		super.start(context);
		// Assigned again after super.start so getDefault() points at the started instance, and
		// stop clears it.
		plugin = this;
	}

	/**
	 * This method is called when the plug-in is stopped
	 */
	public void stop(BundleContext context) throws Exception {
		// Cleared before super.stop; after this, getDefault(), getResourceString, getPluginId and
		// log can no longer use the shared instance.
		plugin = null;
		super.stop(context);
	}

	/**
	 * Returns the shared instance.
	 */
	public static RDzClientCertificatesActivator getDefault() {
		return plugin;
	}

	/**
	 * Returns an image descriptor for the image file at the given plug-in relative path.
	 *
	 * @param path the path
	 * @return the image descriptor
	 */
	public static ImageDescriptor getImageDescriptor(String path) {
		return imageDescriptorFromPlugin("com.ibm.etools.rdz.client.certificates", path);
	}

	/**
	 * Returns the localized resource message string associated with the specified key.
	 * 
	 * @param key The key of the message string to return.
	 * @param arguments The substitution arguments.
	 * @return The message string.
	 */
	public static String getResourceString (String key, Object[] arguments) {

		// MessageFormat treats single quotes and braces in the pattern as syntax, so a key
		// returned as the fallback is formatted too.
		String text = ""; //$NON-NLS-1$

		String pattern = getResourceString(key);

		text = MessageFormat.format(pattern, arguments);
		
		return text;
	}

	/**
	 * Returns the localized resource message string associated with the specified key.
	 * 
	 * @param key The key of the message string to return.
	 * @return The message string.
	 */
	public static String getResourceString (String key) {

		ResourceBundle bundle = RDzClientCertificatesActivator.getDefault().getResourceBundle();

		try {
			// A missing bundle or missing key yields the key unchanged instead of an error.
			return (bundle != null ? bundle.getString(key) : key);
		} catch (MissingResourceException e) {
			return key;
		}
	}

	/**
	 * @return the resource bundle.
	 */
	public ResourceBundle getResourceBundle() {
		return resourceBundle;
	}

	/**
	 * @return the PLUGIN_ID for this plugin.
	 */
	public static String getPluginId() {
		// Needs the plug-in to be started; before start or after stop, plugin may be null.
		return plugin.getBundle().getSymbolicName();
	}

	/**
	 * @return the ScopedPreferenceStore for this plugin
	 */
	public IPreferenceStore getPreferenceStore() {
		// Built on first use and then reused for the life of the instance.
		if (preferenceStore == null) {
			preferenceStore = new ScopedPreferenceStore(new InstanceScope(), getBundle().getSymbolicName());  
		}
		return preferenceStore;
	}

	public static void log(String msg, int severity, Throwable exception) {
		// This plug-in id string ends in ".plugin", unlike PLUGIN_ID.
		IStatus status = new Status( 
							severity,
							"com.ibm.etools.rdz.client.certificates.plugin", //$NON-NLS-1$
							0,
					        msg,
				            exception);
		RDzClientCertificatesActivator.getDefault().getLog().log(status);
	}
}
