package com.ibm.etools.iseries.perspective.isv.sample1;

import com.ibm.etools.systems.logging.Logger;
import com.ibm.etools.systems.logging.LoggerFactory;

import java.net.URL;
import java.text.MessageFormat;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * This is the primary plugin class that is the hub of all configuration information
 * related to the life cycle of the plugin within the workbench. On construction it
 * creates the logger and loads the plugin's resource bundle.
 */
public class ISeriesPerspectiveISVSamplesPlugin extends AbstractUIPlugin {

	private static ISeriesPerspectiveISVSamplesPlugin inst; 
	private PropertyResourceBundle resourceBundle;	

	public static Logger out = null;
	
	public ISeriesPerspectiveISVSamplesPlugin() {
	
		super();
		inst = this;
		// The logger is created before the bundle is loaded so the failure path below can log
		// through it.
		out = LoggerFactory.getInst(this);

		out.logInfo("loading: " + getClass()); //$NON-NLS-1$
		
		try {
			URL pluginURL = org.osgi.framework.FrameworkUtil.getBundle(getClass()).getEntry("/");
			String resourceBundleName = "sample1.properties"; //$NON-NLS-1$
			URL resourceBundleURL = new URL(pluginURL, resourceBundleName);
			this.resourceBundle = new PropertyResourceBundle(resourceBundleURL.openStream());
		}
		catch (Exception x) {
			this.resourceBundle = null;
			out.logInfo("ISeriesPerspectiveISVSamplesPlugin - unable to log resource bundle"); //$NON-NLS-1$
		}
	}


	public static ISeriesPerspectiveISVSamplesPlugin getDefault() {
		return inst;
	}


	/**
	 * Get a resource bundle string property value.
	 */
	public static String getResourceString(String key) {
		// A null bundle, a missing key or a plugin not yet constructed all land in the catch, and
		// the raw key is returned instead of failing.
		try {
			ResourceBundle bundle = ISeriesPerspectiveISVSamplesPlugin.getDefault().getResourceBundle();
			return bundle.getString(key);
		}
		catch (Exception e) {
			out.logWarning("could not get resource string: "+key); //$NON-NLS-1$
			return key;
		}
	}

	/**
	 * Get a resource bundle string property value formatted with variable substitution.
	 */
	public static String getFormattedResourceString(String key, Object[] args) {
		// When the key is missing, the key text itself becomes the pattern passed to
		// MessageFormat.
		String unformatted = getResourceString(key);
		return MessageFormat.format(unformatted,args);
	}
	
	public ResourceBundle getResourceBundle() {
		return resourceBundle;
	}


	protected void initializeDefaultPreferences(IPreferenceStore store) {	
		store.setDefault("debug_level", 3); //$NON-NLS-1$
		store.setDefault("log_location", "Log_To_StdOut"); //$NON-NLS-1$ //$NON-NLS-2$
	}
	
	public void shutdown() throws CoreException {
		super.shutdown();
		// The logger is released after the superclass shutdown, so logging during that shutdown
		// still works.
		LoggerFactory.freeInst(this);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.core.runtime.Plugin#startup()
	 */
	public void startup() throws CoreException {
		super.startup();
	}

}
