/*
 * Creates a new INSERT statement through the shared dialog flow, supplying its localized title and
 * building the statement with CreateStatementHelper for the selected database.
 */
package com.ibm.etools.sqlbuilder.rsc;

import com.ibm.etools.sqlbuilder.SQLBuilderPlugin;
import com.ibm.etools.sqlquery.CreateStatementHelper;
import com.ibm.etools.sqlquery.SQLStatement;

public class NewInsertStmtAction extends BaseRscAction {

	public static final String copyright = "(c) Copyright Example Systems 2002.";
	
	public NewInsertStmtAction() {
		super(SQLBuilderPlugin.getSQLString("_UI_RSC_ACTION_ADD_INSERT"));
	}
	
	/**
	 * @see BaseRscAction#createMOFObject(String)
	 */
	SQLStatement createMOFObject(String name) {
		return (new CreateStatementHelper(database).createInsertStatement(name));
	}
	
	public String getDialogTitle() {
		return SQLBuilderPlugin.getSQLString("_UI_RSC_DIALOG_TITLE_NEWINSERT");
	}
}
