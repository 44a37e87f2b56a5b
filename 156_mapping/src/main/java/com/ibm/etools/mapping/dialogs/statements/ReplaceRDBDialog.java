package com.ibm.etools.mapping.dialogs.statements;

import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.rdbschema.RDBColumn;

import org.eclipse.swt.widgets.Shell;

/** Chooses the column that replaces a column statement of a database target. */
public class ReplaceRDBDialog extends StatementModificationDialog {

	public ReplaceRDBDialog(Shell shell, EditDomain editDomain, Object[] candidates, String parentName, String statementName) {
		super(shell, editDomain, candidates, parentName, statementName);
	}

	protected boolean accepts(Object candidate) {
		return candidate instanceof RDBColumn;
	}
}
