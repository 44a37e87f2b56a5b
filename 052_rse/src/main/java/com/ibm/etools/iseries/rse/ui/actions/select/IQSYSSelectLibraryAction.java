package com.ibm.etools.iseries.rse.ui.actions.select;

import com.ibm.etools.iseries.services.qsys.api.IQSYSLibrary;

/**
 * Selection action whose result is a single library; callers configure it, call prompt(), then
 * read the library.
 */
public interface IQSYSSelectLibraryAction extends IIBMiSelectAction
{

	public static final String Copyright = "(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved."; //$NON-NLS-1$



	// ----------------------
	// GETTERS...
	// ----------------------
	/**
	 * Get the selected library object.
	 * Only to be called after prompt() returns true.
	 * @return the selected library object
	 */
	public IQSYSLibrary getSelectedLibrary();

}
