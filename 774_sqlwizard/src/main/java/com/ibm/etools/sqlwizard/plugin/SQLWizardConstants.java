/*
 * Shared constants for the SQL wizard plugin: the plugin id, integer codes for each kind of SQL
 * statement, string keys for table properties, and the wizard's file extension.
 */
package com.ibm.etools.sqlwizard.plugin;

public interface SQLWizardConstants {
	public static final String copyright = "(c) Copyright IBM Corporation 2001, 2002.";

	/**
	 * The plugin id
	 */
	public static final String PLUGIN_ID = "com.ibm.etools.sqlwizard";
	
	/**
	 * Statement codes are the distinct values 1 to 5, so an int left at 0 matches none of them.
	 */
	public static final int SelectStatementType = 1;
	public static final int InsertStatementType = 2;
	public static final int UpdateStatementType = 3;
	public static final int DeleteStatementType = 4;
	public static final int SelectDistinctStatementType = 5;

	//TableClass properties
	public static final String PropTable = "Prop Table";
	public static final String PropAlias = "Prop Alias";
	public static final String PropColumn = "Prop Column";
	public static final String PropType = "Prop Type";
	public static final String PropValue = "Prop Value";
	public static final String PropOrderType = "Prop OrderType";

	/**
	 * File extension
	 */
	public static final String SQL_EXT = ".sqx";
}
