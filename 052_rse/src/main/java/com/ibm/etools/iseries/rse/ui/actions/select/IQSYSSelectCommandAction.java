package com.ibm.etools.iseries.rse.ui.actions.select;

import com.ibm.etools.iseries.services.qsys.api.IQSYSObject;

/**
 * This interface defines the interface for selecting a command from an IBMi.
 * You should specify filters for the command library list you would like
 * to be searched for matches.
 */
public interface IQSYSSelectCommandAction extends IIBMiSelectAction {
	
	/**
	 * Identifies the copyright
	 * @exclude
	 */
	public static final String Copyright = "(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved."; //$NON-NLS-1$

	/**
	 * Add a filter for libraries to look for this command in
	 * @param commandFilter the library name to search for
	 */
	public void addCommandFilter(String commandFilter);

	/**
	 * After the dialog is dismissed, you use this to inquire the name of the object the user selected.
	 * @return command name of the selected command
	 */
	public String getSelectedCommandName();

	/**
	 * After the dialog is dismissed, you use this to inquire the object the user selected.
	 * @return the selected command
	 */
	public IQSYSObject getSelectedCommand();

}
