/*
 * Collects the button ID and message keys for a properties dialog, and inherits the JFace dialog
 * button constants through IDialogConstants.
 */
package com.ibm.etools.mft.flow.properties;

import org.eclipse.jface.dialogs.IDialogConstants;

/**
 * Properties plugin constants
 */
public interface IPluginConstants extends IDialogConstants {
	public final static String copyright = 
		"Licensed Material - Property of Acme Software Ltd. 5724-E11, 5724-E26 " + //$NON-NLS-1$
		"(c)Copyright Acme Software Ltd. 2002, 2006 - All Rights Reserved. " + //$NON-NLS-1$
		"US Government Users Restricted Rights - Use," + //$NON-NLS-1$
		"duplication or disclosure restricted by GSA ADP " + //$NON-NLS-1$
		"Schedule Contract with Acme Software Ltd.";  //$NON-NLS-1$
	
	/**
	 * JFace reserves IDs from CLIENT_ID up for client buttons, so adding one keeps this Apply
	 * button clear of the standard button IDs.
	 */
	int APPLY_ID = CLIENT_ID + 1;
	/**
	 * Holds a lookup key for the dialog title, not the displayed text.
	 */
	String KEY_DIALOG_TITLE = "PropertiesDialog.title";  //$NON-NLS-1$
	String APPLY_LABEL = "PropertiesDialog.apply";  //$NON-NLS-1$
}
