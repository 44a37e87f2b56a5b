package com.ibm.etools.mapping.dialogs.statements;

import com.ibm.etools.mapping.actions.map.AbstractStatementModificationAction;
import com.ibm.etools.mapping.emf.EditDomain;

import org.eclipse.swt.widgets.Shell;

/** Chooses the element (or element wildcard) candidate that replaces an element statement. */
public class ReplaceElementDialog extends StatementModificationDialog {

	public ReplaceElementDialog(Shell shell, EditDomain editDomain, Object[] candidates, String parentName, String statementName) {
		super(shell, editDomain, candidates, parentName, statementName);
	}

	protected boolean accepts(Object candidate) {
		return candidate instanceof AbstractStatementModificationAction.ElementCandidate;
	}
}
