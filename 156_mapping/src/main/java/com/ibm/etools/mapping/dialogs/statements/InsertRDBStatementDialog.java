package com.ibm.etools.mapping.dialogs.statements;

import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.rdbschema.RDBColumn;

import org.eclipse.swt.widgets.Shell;

/**
 * Inserts a column statement into a database target: the candidates are the table's columns,
 * inserted one at a time. The candidates are already those for the chosen side (before or after).
 */
public class InsertRDBStatementDialog extends BaseInsertStatementDialog {

	public InsertRDBStatementDialog(Shell shell, EditDomain editDomain, Object[] candidates, String parentName, String statementName, boolean before) {
		super(shell, editDomain, candidates, parentName, statementName);
	}

	protected boolean accepts(Object candidate) {
		return candidate instanceof RDBColumn;
	}
}
