/*
 * Shares a dialog button id and resource-bundle keys for a properties dialog, adding them to the
 * JFace IDialogConstants it extends.
 */
package com.ibm.etools.seqflow.editor.internal.properties;

import org.eclipse.jface.dialogs.IDialogConstants;

public interface IPluginConstants extends IDialogConstants {
	public static final String copyright =
		"Licensed Materials - Property of IBM 5724-E115724-E26AIMCSFM00 5724T07 (C) Copyright IBM Corp. 2002, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Set one above CLIENT_ID, the JFace base for custom button ids, so Apply does not clash with
	 * the standard buttons.
	 */
	public static final int APPLY_ID = IDialogConstants.CLIENT_ID + 1;
	public static final String KEY_DIALOG_TITLE = "PropertiesDialog.title"; //$NON-NLS-1$
	public static final String APPLY_LABEL = "PropertiesDialog.apply"; //$NON-NLS-1$
}
