/*
 * Plug-in class that records the most recently constructed instance in a static field for global
 * lookup. It also registers one boolean preference default, which is false, when the preference
 * store is initialized.
 */
package com.ibm.etools.mft.map.msgmap;

import com.ibm.etools.mft.util.MFTAbstractUIPlugin;

import org.eclipse.jface.preference.IPreferenceStore;

public final class MsgmapConverterPlugin extends MFTAbstractUIPlugin {
	public static final String copyright = "Licensed Material - Property of Example Vendor " //$NON-NLS-1$
			+ "5724-E11, 5724-E26 "//$NON-NLS-1$
			+ "(c)Copyright Example Vendor 2002, 2015 " //$NON-NLS-1$
			+ "- All Rights Reserved. " //$NON-NLS-1$
			+ "US Government Users Restricted Rights - " //$NON-NLS-1$
			+ "Use,duplication or disclosure restricted by GSA ADP" //$NON-NLS-1$
			+ " Schedule Contract with Example Vendor."; //$NON-NLS-1$

	public static final String PLUGIN_ID = "com.ibm.etools.mft.map.msgmap"; //$NON-NLS-1$

	/**
	 * Stays null until the constructor runs, so getInstance returns null before then.
	 */
	private static MsgmapConverterPlugin instance;

	public static final MsgmapConverterPlugin getInstance() {
		return instance;
	}

	/**
	 * The constructor.
	 */
	public MsgmapConverterPlugin() {
		super();
		// Each construction overwrites the shared reference, so getInstance returns the latest
		// instance.
		instance = this;
	}

	/**
	 * Initialize preferences store
	 */
	protected void initializeDefaultPreferences(IPreferenceStore store) {
		// setDefault only supplies a fallback, so any value already stored for this key takes
		// precedence over false.
		store.setDefault("PREF_STORE_ALLOW_ESQL_WITH_REF_PARAM", //$NON-NLS-1$
				false);
	}
}
