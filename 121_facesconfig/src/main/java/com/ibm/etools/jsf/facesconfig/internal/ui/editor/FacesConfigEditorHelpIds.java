package com.ibm.etools.jsf.facesconfig.internal.ui.editor;

/**
 * Help IDs used by the faces config editor.
 */
public interface FacesConfigEditorHelpIds {

	/**
	 * Context help ID for the select-icon dialog.
	 */
	public static final String SELECTICONDIALOG = "SelectIconDialog"; //$NON-NLS-1$

}
