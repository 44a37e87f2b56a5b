package com.ibm.etools.webtools.dojo.ui.internal.wizard.datagrid.model;

/**
 * Model class to store the actual column information. Each RowInfo object
 * corresponds to one row in the table in the wizard page
 * 
 * 
 */
public class DataGridRowInfo {

	/**
	 * Either field may stay null until the user edits that cell.
	 */
	public String headingLabel;
	public String propertyName;

}
