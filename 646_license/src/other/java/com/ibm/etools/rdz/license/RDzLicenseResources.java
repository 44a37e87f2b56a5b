/*
 * Message holder for the license dialogs: the static initializer has NLS fill each public static
 * String field from the properties bundle named by BUNDLE_NAME, matching each field name to a key.
 * RDzLicenseRequest reads these fields for dialog titles and texts, and binds
 * RDZ_LICENSE_EXPIRING_DETAILS with the day and hour counts.
 */
package com.ibm.etools.rdz.license;

import org.eclipse.osgi.util.NLS;

public class RDzLicenseResources extends NLS {
	public static final String COPY_RIGHT = ("  Licensed Materials - Property of IBM, 5724-T07," +								 //$NON-NLS-1$
	" Copyright IBM Corp. 2013, 2015 All rights reserved.  US Government Users Restricted Rights -" +	 //$NON-NLS-1$
	" Use, duplication or disclosure restricted by GSA ADP Schedule" +								 //$NON-NLS-1$
	" Contract with IBM Corp.").intern();															 	 //$NON-NLS-1$

	private static final String BUNDLE_NAME = "com.ibm.etools.rdz.license.RDzLicenseResources"; //$NON-NLS-1$

	public static String RDZ_LICENSE_ERROR_TITLE;
	public static String RDZ_LICENSE_ERROR_DETAILS;
	public static String RDZ_LICENSE_ERROR_GENERIC;
	public static String RDZ_LICENSE_ERROR_DETAILS_WITH_NAME;
	public static String RDZ_LICENSE_EXPIRING_TITLE;
	public static String RDZ_LICENSE_EXPIRING_DETAILS;
	public static String RDZ_LICENSE_EXPIRING_DO_NOT_SHOW;
	public static String RDZ_LICENSE_EXPIRED_TITLE;
	public static String RDZ_LICENSE_EXPIRED_MSG;

	public static String RDZ_LICENSE_ABORT_CONNECT_TITLE;
	public static String RDZ_LICENSE_ABORT_CONNECT_MSG;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, RDzLicenseResources.class);
	}

	/**
	 * Never instantiated; the class exists only to carry the static message fields.
	 */
	private RDzLicenseResources() {
	}
}
