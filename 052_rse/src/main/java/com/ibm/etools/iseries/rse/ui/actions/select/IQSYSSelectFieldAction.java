package com.ibm.etools.iseries.rse.ui.actions.select;

import com.ibm.etools.iseries.services.qsys.api.IQSYSFileField;

/**
 * This interface defines the interface for selecting a field from an
 * IBMi database file.
 */
public interface IQSYSSelectFieldAction extends IIBMiSelectAction {
		
	/**
	 * Identifies the copyright
	 * @exclude
	 */
	public static final String Copyright = "(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved."; //$NON-NLS-1$

	/**
	 * Add a filter for fields in a database file
	 * @param fieldFilter the field name to search for
	 */
	public void addFieldFilter(String fieldFilter);

	/**
	 * Add a filter for database files which may contain the field to return
	 * @param fileFilter the file name to search for
	 */
	public void addFileFilter(String fileFilter);

	/**
	 * After the dialog is dismissed, you use this to inquire the name of the field that the user selected.
	 * @return name of the selected field
	 */
	public String getSelectedFieldName();

	/**
	 * After the dialog is dismissed, you use this to inquire the name of the record that the user selected.
	 * @return name of the selected record
	 */
	public String getSelectedRecordName();

	/**
	 * After the dialog is dismissed, you use this to inquire the name of the file that the selected field is in.
	 * @return name of the file
	 */
	public String getSelectedFileName();

	/**
	 * After the dialog is dismissed, you use this to inquire the object the user selected.
	 * @return the selected field
	 */
	public IQSYSFileField getSelectedField();

}
