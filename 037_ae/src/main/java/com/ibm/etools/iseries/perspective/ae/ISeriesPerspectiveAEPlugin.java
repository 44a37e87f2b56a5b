package com.ibm.etools.iseries.perspective.ae;

import com.ibm.cic.licensing.common.LicenseCheck;
import com.ibm.etools.iseries.perspective.ISeriesPerspectivePlugin;
import com.ibm.etools.iseries.perspective.internal.resourcelisteners.ResourceDeltaToString;
import com.ibm.etools.iseries.perspective.internal.util.ISeriesOverlayImageRegistry;
import com.ibm.etools.systems.core.SystemBasePlugin;
import com.ibm.etools.systems.logging.Logger;
import com.ibm.etools.systems.logging.LoggerFactory;

import java.util.ResourceBundle;

import org.eclipse.jface.preference.IPreferenceStore;
import org.osgi.framework.BundleContext;

/**
 * The iSeries Perspective AE plugin
 */

public class ISeriesPerspectiveAEPlugin extends SystemBasePlugin {

	// PLUGIN
	public static final String COPYRIGHT = "© Copyright IBM Corp. 2006.  All Rights Reserved.";
	public static final String ID = "com.ibm.etools.iseries.perspective.ae";

	// RESOURCE BUNDLE
	private static ResourceBundle _resourceBundle;
	private static final String RESOURCE_BUNDLE_NAME = "iSeriesPerspectiveAE";  

	// INSTANCE VARIABLES
	private static ISeriesPerspectiveAEPlugin plugin;

	private ISeriesOverlayImageRegistry _overlayImageRegistry = null;

	private ResourceDeltaToString _resourceDeltaToString;
	public static Logger out;

	/**
	 * Constructor; the first instance becomes the shared one.
	 */
	public ISeriesPerspectiveAEPlugin() {

		// Keep only the first instance
		if (plugin == null) plugin = this;

	}

	/**
	 * Overridden to request the license, set up logging and resources,
	 * and enable the perspective AE.
	 */
	public void start(BundleContext context) throws Exception {
		super.start(context);
	
	    // Requested right after the base start, before logging or resources are set up; an
	    // exception here ends start before the enablement flag is written.
	    LicenseCheck.requestLicense(this, "com.ibm.iseries.perspective.ae", "7.0.0");
				  
		// Assigned before any logging in this method; getResourceString also logs through this
		// field, so it must be set before lookups can fail.
		out = LoggerFactory.getInst(this);

		// LOAD VARIABLES
		out.logInfo("loading: "+getClass());

		// getResourceString reads this static field, so lookups made before start runs fail and
		// fall back to the key itself.
		_resourceBundle = loadResourceBundle(RESOURCE_BUNDLE_NAME);

		// The enablement flag lives in the base perspective plugin's preference store, so that
		// plugin must already be available when this one starts.
		IPreferenceStore store = ISeriesPerspectivePlugin.getDefault().getPreferenceStore();
		
		// enablement
		store.setValue("com.ibm.etools.iseries.perspective.ae.enabled", true);
		
		out.logInfo(getClass().getName()+": iSeries Perspective AE Plugin enabled.");
	}

	/**
	 * Overridden to clear the shared instances.
	 */
	public void stop(BundleContext context) throws Exception {
		super.stop(context);		
		
		// After stop, getDefault returns null until another instance is constructed.
		plugin = null;
	}


	/**
	 * Return the singleton of this plugin class.
	 * @return ISeriesPerspectiveAEPlugin the one and only instance of this class
	 */
	public static ISeriesPerspectiveAEPlugin getDefault() {
		return plugin;
	}
	

	protected void initializeImageRegistry() {
		if (_overlayImageRegistry == null) {		
			// Borrowed from the base perspective plugin once and cached; later calls reuse the
			// same registry.
			_overlayImageRegistry = ISeriesPerspectivePlugin.getDefault().getOverlayImageRegistry();
		}
	}

	public ISeriesOverlayImageRegistry getOverlayImageRegistry() {
		initializeImageRegistry();
		return _overlayImageRegistry;
	}
	
	/**
	 * Return the String in the plugin resource bundle with the specified key
	 * @param key the key for the desired string
	 * @return String the message in the resource bundle represented by the specified key.
	 */
	public static String getResourceString(String key) {
		try {
			// A missing key or a bundle not yet loaded both end in the catch below.
			return _resourceBundle.getString(key);
		} catch (Exception e) {
			out.logInfo("Could not get resource string: "+key);
			// Returning the key keeps labels readable instead of empty when a lookup fails.
			return key;
		}
	}
}
