/*
 * Creates a new SELECT statement through the shared dialog flow, supplying its localized title and
 * building the statement with CreateStatementHelper for the selected database.
 */
package com.ibm.etools.sqlbuilder.rsc;

import com.ibm.etools.sqlbuilder.SQLBuilderPlugin;
import com.ibm.etools.sqlquery.CreateStatementHelper;
import com.ibm.etools.sqlquery.SQLStatement;

public class NewSelectStmtAction extends BaseRscAction {

	public static final String copyright = "(c) Copyright Example Systems 2002.";
	
	public NewSelectStmtAction() {
		super(SQLBuilderPlugin.getSQLString("_UI_RSC_ACTION_ADD_SELECT"));
	}
	/**
	 * @see BaseRscAction#createMOFObject(String)
	 */
	SQLStatement createMOFObject(String name) {
		return (new CreateStatementHelper(database).createSelectStatement(name, true));
	}
	
	public String getDialogTitle() {
		return SQLBuilderPlugin.getSQLString("_UI_RSC_DIALOG_TITLE_NEWSELECT");
	}
}
