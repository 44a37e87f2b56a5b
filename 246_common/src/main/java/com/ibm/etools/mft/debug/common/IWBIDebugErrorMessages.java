/*
 * Declares the lookup contract for numbered error messages: a message number is turned into a
 * resource key, and the dialog title, message, reason and resolution texts are read from a
 * resource bundle under that key plus a suffix. WBIDebugErrorMessages implements it by replacing
 * the trailing digits of getBasicKey() with the number.
 */
package com.ibm.etools.mft.debug.common;

import java.util.ResourceBundle;

public interface IWBIDebugErrorMessages {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Acme Software\n" + //$NON-NLS-1$
			"5724-I66\n" + //$NON-NLS-1$
			"(C) Copyright Acme Software 2005, 2008. All Rights Reserved.\n" + //$NON-NLS-1$
			"US Government Users Restricted Rights - Use, duplication or disclosure\n" + //$NON-NLS-1$
			"restricted by GSA ADP Schedule Contract with Acme Software.\n\n".intern(); //$NON-NLS-1$

	public String getPluginID();

	public String getBasicKey();

	public String getString(String aKey);

	public String getKey(int aMsgNumber);

	public String getDialogTitle(int aMsgNumber);

	public String getMessage(int aMsgNumber);

	public String getReason(int aMsgNumber);

	public String getResolution(int aMsgNumber);

	public String getReasonAndResolution(int aMsgNumber);

	public ResourceBundle getResourceBundle();
	
}
