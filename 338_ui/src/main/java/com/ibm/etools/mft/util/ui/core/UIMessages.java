/*
 * Supplies one lazily created message source backed by the resource bundle named in BUNDLE_NAME,
 * with lookups handled by the inherited getString methods.
 */
package com.ibm.etools.mft.util.ui.core;

import java.util.ResourceBundle;

/**
 * Framework UI messages class.
 * 
 */
public class UIMessages extends AbstractUIResources {

	public static final String copyright = "Licensed Material - Property of Example Vendor  " //$NON-NLS-1$
	+ "5724-I66 (C) Copyright Example Vendor 2005, 2006 - All Rights Reserved. " //$NON-NLS-1$
	+ "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure " //$NON-NLS-1$
	+ "restricted by GSA ADP Schedule Contract with Example Vendor.".intern(); //$NON-NLS-1$

	private static final String BUNDLE_NAME = "com.ibm.etools.mft.util.ui.core.messages"; //$NON-NLS-1$

	private static UIMessages instance = null;

	protected UIMessages() {
		// ResourceBundle.getBundle throws MissingResourceException when the bundle is not found;
		// getInstance then fails and instance stays null.
		super(ResourceBundle.getBundle(BUNDLE_NAME));
	}

	public static UIMessages getInstance() {
		if (instance == null) {
			instance = new UIMessages();
		}
		return instance;
	}
}
