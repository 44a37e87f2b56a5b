package com.ibm.etools.mapping.dialogs.statements;

import com.ibm.etools.mapping.emf.EditDomain;

import org.eclipse.swt.widgets.Shell;

/**
 * Base of the insert statement dialogs: a candidate to insert before or after the selected
 * statement, and how many instances of it to insert (one unless the dialog lets the user choose).
 */
public abstract class BaseInsertStatementDialog extends StatementModificationDialog {

	protected BaseInsertStatementDialog(Shell shell, EditDomain editDomain, Object[] candidates, String parentName, String statementName) {
		super(shell, editDomain, candidates, parentName, statementName);
	}

	/** The number of instances of the selected candidate to insert. */
	public int getNumberOfInstancesToInsert() {
		return 1;
	}
}
