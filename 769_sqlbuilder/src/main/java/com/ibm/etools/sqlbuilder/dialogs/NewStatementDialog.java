/*
 * Asks the user to name a new SQL statement in a JFace input dialog, validating each entry with a
 * QueryNameValidator built for the given database; callers open the dialog, then read the accepted
 * name through getStatementName.
 */
package com.ibm.etools.sqlbuilder.dialogs;

import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rsc.core.ui.query.QueryNameValidator;
import com.ibm.etools.sqlbuilder.SQLBuilderPlugin;

import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.swt.widgets.Shell;

public class NewStatementDialog extends InputDialog 
{
	public final static String copyright = "(c) Copyright Example Vendor 2000, 2002.";
	RDBDatabase database;

	public NewStatementDialog(Shell parentShell, String dialogTitle, RDBDatabase theDatabase)
	{
		super(parentShell, dialogTitle, 
			  SQLBuilderPlugin.getGUIString("_UI_STATEMENT_NAME_PROMPT"), "", new QueryNameValidator(theDatabase)); //$NON-NLS-1$
	}
	
	public String getStatementName()
	{
		// Holds the text accepted with OK, or null if the dialog was cancelled.
		return getValue();
	}
	
}
