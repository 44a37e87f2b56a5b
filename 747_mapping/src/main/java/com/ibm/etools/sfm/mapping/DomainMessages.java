package com.ibm.etools.sfm.mapping;

import com.ibm.ccl.mapping.domain.IDomainMessages;

import java.util.ResourceBundle;

public class DomainMessages implements IDomainMessages {

	public static final String copyright = "Licensed Materials - Property of Example Vendor " + //$NON-NLS-1$
		"AIMCSFM00 5724T07 " + //$NON-NLS-1$ 
		"(C) Copyright Example Vendor 2008 " + //$NON-NLS-1$ 
		"All Rights Reserved. US Government Users Restricted Rights - " + //$NON-NLS-1$ 
		"Use, duplication or disclosure restricted by GSA ADP " + //$NON-NLS-1$ 
		"Schedule Contract with Example Vendor."; //$NON-NLS-1$ 

	private static final String BUNDLE_NAME = "com.ibm.etools.sfm.mapping.messages";//$NON-NLS-1$

	/**
	 * The bundle is loaded once when the class initializes, so a missing messages bundle fails
	 * class loading rather than any single lookup.
	 */
	private static final ResourceBundle RESOURCE_BUNDLE =
		ResourceBundle.getBundle(BUNDLE_NAME);

	/**
	 * Constructor
	 */
	public DomainMessages() {
	}

	/**
	 * Returns the message for the given key, or null if it can not be found.
	 * 
	 * @param key - the message key
	 * @return String
	 */
	public String getString(String key) {
		String rc = null;
		
		// Any failure, including an absent key or a null key, is swallowed so callers only ever
		// see null instead of an exception.
		try {
			rc = RESOURCE_BUNDLE.getString(key);
		} catch (Throwable e) {
		}
		return rc;
	}

}
