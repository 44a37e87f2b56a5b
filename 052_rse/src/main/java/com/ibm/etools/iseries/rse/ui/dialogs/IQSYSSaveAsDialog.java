/*
 * Declares a save-as dialog that takes a preselected connection, libraries and names, opens, and
 * exposes its output object and source name.
 */
package com.ibm.etools.iseries.rse.ui.dialogs;

import org.eclipse.rse.core.model.IHost;

public interface IQSYSSaveAsDialog
{
	public static String copyright = "© Copyright IBM Corp 2008."; //$NON-NLS-1$

	public Object getOutputObject();

	public void setMultipleSelectionMode(boolean mode);

	public int open();

	public String getSrcName();

	public void setSrcName(String type);

	public void setPreSelection(IHost conn, String objLib, String objName, String libName);
}
