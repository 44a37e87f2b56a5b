package com.ibm.etools.ocb;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * The main plugin class to be used in the desktop.
 */
public final class OCBPlugin extends AbstractUIPlugin {
	
	public final static String copyright = "(c) Copyright Example Vendor 2001."; //$NON-NLS-1$

	// The shared instance.
	private static OCBPlugin OCB_PLUGIN = null;
	
	public OCBPlugin() {
		super();
		// getPlugin() returns null until this constructor has run, and code that reads it earlier
		// gets null.
		OCB_PLUGIN = this;
	}
	
	/**
	 * Returns the shared instance.
	 */
	public static OCBPlugin getPlugin() {
		return OCB_PLUGIN;
	}
	
	/**
	 * Set up preference defaults.
	 */
	protected void initializeDefaultPreferences(IPreferenceStore store) {
		// The XML source view is hidden unless the user turns it on.
		store.setDefault(IOCMPreferenceConstants.SHOW, false);
	}
	
    /**
     * Deliberately empty; no startup work is done for this plugin.
     */
    public void startup() {
	}
		
}
