/*
 * Holds the plugin's user-facing strings as public static String fields, which the static
 * initializer fills from a properties bundle once, when the class is first used. Callers read the
 * fields directly, and some pass them to NLS.bind with an argument, as the helper's validation
 * methods do. Each field name must match a bundle key exactly, or the field gets a placeholder
 * message instead of its text.
 */
package com.ibm.etools.mft.connector.dbdiscovery;

import org.eclipse.osgi.util.NLS;

/**
 * Externalized strings for this plugin.
 * 
 */

public final class Messages extends NLS
{
	public final static String copyright = "Licensed Materials - Property of Sample Vendor (C) Copyright Sample Vendor 2013  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$

	/**
	 * Base name of the properties bundle, resolved through this class's loader, so renaming or
	 * moving the properties file means changing this value to match.
	 */
	private static final String BUNDLE_NAME = "com.ibm.etools.mft.connector.dbdiscovery.messages"; //$NON-NLS-1$

	// Main page - Resource selection
	public static String PORT_TYPE_SELECTION_PD_TEXT;
	
	// Main page - Operation group selection table - actions
	public static String ADD_OPERATION_ACTION_TEXT;

	public static String DELETE_OPERATION_ACTION_TEXT;

	public static String RENAME_GROUP_TEXT;
	
	public static String RENAME_OPERATION_TEXT;

	// Add Operation dialog
	public static String ADD_OPERATION_DIALOG_TITLE;

	public static String ADD_OPERATION_DIALOG_OPERATION_TYPE_LABEL;

	public static String ADD_OPERATION_DIALOG_OPERATION_NAME_LABEL;
	
	public static String ADD_OPERATION_DIALOG_TABLE_PD_TEXT;

	// DBM file processing related data
	public static String DBM_FILE_ERROR_DIALOG_TITLE;

	/**
	 * The helper binds this to the DBM path with NLS.bind, so its text can use {0} for that path.
	 * The helper returns the same message whether the file is missing or the workspace lookup
	 * throws.
	 */
	public static String DBM_FILE_DOES_NOT_EXIST_ERROR;

	public static String DBM_FILE_INVALID_ERROR;

	public static String DBM_FILE_NOT_DB2_ERROR;

	public static String DBM_FILE_NEW_DBM_WARNING;

	// Invalid input
	public static String EMPTY_ODBC_DATASOURCE_NAME_ERROR;

	public static String INVALID_ODBC_DATASOURCE_NAME_ERROR;

	// Invalid Operations
	public static String EMPTY_OPERATION_NAME_ERROR;

	/**
	 * Returned as is, without binding, when the name is already in the list of existing names, so
	 * any placeholder in its text stays unfilled.
	 */
	public static String DUPLICATE_OPERATION_NAME_ERROR;

	public static String INVALID_OPERATION_NAME_ERROR;
	
	// Invalid Operation groups
	public static String EMPTY_OPERATION_GROUP_NAME_ERROR;

	public static String DUPLICATE_OPERATION_GROUP_NAME_ERROR;

	public static String INVALID_OPERATION_GROUP_NAME_ERROR;
	
	public static String TABLE_DOES_NOT_EXIST_ERROR;
	
	// SQL Query executor
	public static String RUN_EXECUTE_QUERY_LABEL;
	
	public static String QUERY_ERROR_MSG;
	
	public static String RESOURCE_SELECTION_PE_SELECTION_LIST_LABEL;
	public static String RESOURCE_SELECTION_PE_PREVIEW_LABEL;
	public static String RESOURCE_SELECTION_PE_PREVIEW_NO_TABLE_LABEL;
	public static String RESOURCE_SELECTION_PE_PREVIEW_NO_TABLE_PD_TEXT;
	public static String RESOURCE_SELECTION_PE_NO_TABLES_LABEL;
	public static String RESOURCE_SELECTION_NO_TABLES_ERROR;
	
	// Change operation or porttype with error dialog
	public static String CHANGE_OPERATION_OR_PORTTYPE_WITH_ERROR_DIALOG_TITLE;
	public static String CHANGE_OPERATION_OR_PORTTYPE_WITH_ERROR_DIALOG_DESCRIPTION;
	
	// Change table in dbm warning dialog
	public static String CHANGE_TABLE_WARNING_DIALOG_TITLE;
	public static String CHANGE_TABLE_WARNING_DIALOG_DESCRIPTION;
	public static String SELECT_NONTABLE_WARNING_DIALOG_DESCRIPTION;
	
	// Change dbm warning dialog
	public static String CHANGE_DBM_WARNING_DIALOG_TITLE;
	public static String CHANGE_DBM_WARNING_DIALOG_DESCRIPTION;
	
	public static String SQL_PARSE_ERROR;
	
	public static String DATABASE_OPERATION_EXCEPTION;
	
	// Summary Page
	public static String SUMMARY_PAGE_DETAILED_DESCRIPTION;

	public static String DB_CONNECTOR_DISCOVERY_TITLE;
	public static String DB_CONNECTOR_DISCOVERY_DESC;
	
	/**
	 * Runs once when the class loads and assigns each public static String field from the bundle
	 * by matching its name; until then every field is null.
	 */
	static
	{
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * Private because the class only carries static fields and is never instantiated.
	 */
	private Messages()
	{
	}
}
