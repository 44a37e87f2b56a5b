package com.ibm.etools.sqlbuilder.model;

/**
 * The SQL builder's cell-editor choices for an expression cell (shown as the combo entries and
 * compared by the table elements). Written here (in no part); its natural home is 769_sqlbuilder's
 * package of the same name. Only the members the wizard calls.
 */
public interface SQLBuilderConstants {
	String P_BUILD_EXPRESSION = "Build Expression...";
	String P_EDIT_EXPRESSION = "Edit Expression...";
	String P_REPLACE_EXPRESSION = "Replace Expression...";
}
