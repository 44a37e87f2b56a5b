package com.ibm.etools.iseries.rse.ui.actions.select;

import com.ibm.etools.iseries.services.qsys.api.IQSYSFile;

/**
 * This interface defines the interface for selecting a file from an
 * IBMi library.
 */
public interface IQSYSSelectFileAction extends IIBMiSelectAction {
		
	/**
	 * Identifies the copyright
	 * @exclude
	 */
	public static final String Copyright = "(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved."; //$NON-NLS-1$

	/**
	 * Add a filter for libraries to look in
	 * @param fileFilter the library name to search for
	 */
	public void addFileFilter(String fileFilter);

	/**
	 * After the dialog is dismissed, you use this to inquire the name of the file that the user selected.
	 * @return name of the selected file
	 */
	public String getSelectedFileName();

	/**
	 * After the dialog is dismissed, you use this to inquire the object the user selected.
	 * @return the selected file
	 */
	public IQSYSFile getSelectedFile();

}
