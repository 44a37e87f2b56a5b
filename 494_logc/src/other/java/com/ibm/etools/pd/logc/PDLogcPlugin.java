package com.ibm.etools.pd.logc;

import java.util.ResourceBundle;

import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;

/**
* Unique ID = com.ibm.etools.pd.logc
*/
public class PDLogcPlugin extends Plugin {
	
	/**
	 * The first instance created stays the default; later constructions do not replace it.
	 */
	private static PDLogcPlugin inst;
	private static ResourceBundle fResourceBundle;
	public static final String PLUGIN_ID = "com.ibm.etools.pd.logc"; //$NON-NLS-1$
	
	/**
	 * Creates the plug-in
	 */
	public PDLogcPlugin() {
		super();
		if (inst == null) {
			inst = this;
		}
	}

	public static PDLogcPlugin getDefault() {
		return inst;
	}
	
	public static String getPluginId(){
		return PLUGIN_ID;
	}

	/**
	 * Returns the ResourceBundle for this plugin
	 */
	public ResourceBundle getResourceBundle() {
		// A failed lookup leaves the bundle null, so it is retried on the next call.
		if (fResourceBundle == null) {
			try {
				fResourceBundle = Platform.getResourceBundle(Platform.getBundle(PLUGIN_ID));
			} catch (Exception e) {
				fResourceBundle = null;
			}
		}
		return fResourceBundle;
	}

	/**
	 * Gets a String from the resource bundle from its key.
	 *
	 *
	 * @param key java.lang.String
	 * @return java.lang.String
	 */
	public static String getResourceString(String key) {
		// Falls back to the key itself when the plug-in, bundle or key is missing.
		ResourceBundle bundle;
		try {
			bundle = getDefault().getResourceBundle();
			return bundle.getString(key);
		} catch (Exception e) {
			return key;
		}
	}

	/**
	 * Shuts everything down
	 */
	public void stop(BundleContext context) throws Exception {
		// Clearing the bundle forces a fresh lookup if the plug-in starts again.
		super.stop(context);
		this.savePluginPreferences();
		fResourceBundle = null;
	}

}
