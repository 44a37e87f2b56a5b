/*
 * Creates a new WITH statement through the shared dialog flow, and disables itself when the
 * selected database's vendor does not support WITH statements.
 */
package com.ibm.etools.sqlbuilder.rsc;

import com.ibm.etools.sqlbuilder.SQLBuilderPlugin;
import com.ibm.etools.sqlquery.CreateStatementHelper;
import com.ibm.etools.sqlquery.SQLStatement;
import com.ibm.etools.sqlquery.VendorHelper;

import org.eclipse.jface.viewers.IStructuredSelection;

public class NewWithStmtAction extends BaseRscAction {

	public static final String copyright = "(c) Copyright Example Systems 2000, 2002.";

	public NewWithStmtAction() {
		super(SQLBuilderPlugin.getSQLString("_UI_RSC_ACTION_ADD_WITH"));
	}

	/**
	 * @see BaseRscAction#getDialogTitle()
	 */
	public String getDialogTitle() {
		return SQLBuilderPlugin.getSQLString("_UI_RSC_DIALOG_TITLE_NEWWITH");
	}
	
	/**
	 * @see BaseRscAction#createMOFObject(String)
	 */
	SQLStatement createMOFObject(String name) {
		return (new CreateStatementHelper(database).createWithStatement(name, true));
	}
	/**
	 * This method is used to enable or disable the action
	 */
	
	public boolean updateSelection(IStructuredSelection selection) {
		// The superclass call must run first because it sets database from the selection; while
		// database is null the vendor check is skipped and the inherited result stands.
		boolean result = super.updateSelection(selection);

		if (database != null) {
			if (!VendorHelper.isWithSupported(database)) {
				result = false;
			}					
		}

		return result;
	}
	
	
}
