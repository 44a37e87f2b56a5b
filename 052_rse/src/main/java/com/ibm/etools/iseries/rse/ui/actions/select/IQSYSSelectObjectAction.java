package com.ibm.etools.iseries.rse.ui.actions.select;

import com.ibm.etools.iseries.services.qsys.api.IQSYSObject;

/**
 * Selection action for objects; object filters are added before prompt() and the name or object is
 * read afterwards.
 */
public interface IQSYSSelectObjectAction extends IIBMiSelectAction {

	public static final String Copyright = "(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved."; //$NON-NLS-1$

	// ----------------------
	// SETTERS...
	// ----------------------

	/**
	 * Add a object filter string to the list of filters for the composed Select Library Dialog.
	 * Object filter strings specified generically as any value that can be set in the OBJ
	 * variable in callers. Examples include:
	 *   XYZ* QS36F.* F*.XYZ4 XYZ4 FW902704 QS36F.XYZ2
	 * @param objectFilter - the object filter string you wish to add.
	 */
	public void addObjectFilter(String objectFilter);

	// ----------------------
	// GETTERS...
	// ----------------------

	/**
	 * Get the selected result from the user, as a short object name (does not include library name)
	 * Only to be called after prompt() returns true.
	 * @return the short name of the selected object (not including the library name)
	 */
	public String getSelectedObjectName();

	/**
	 * Get the selected result from the user, as a IQSYSObject
	 * Only to be called after prompt() returns non-null.
	 * @return the selected object, or null
	 */
	public IQSYSObject getSelectedObject();

}
