package com.ibm.etools.mapping.dialogs.statements;

import com.ibm.etools.mapping.emf.EditDomain;

import org.eclipse.swt.widgets.Shell;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDWildcard;

/** Chooses the attribute declaration or attribute wildcard that replaces an attribute statement. */
public class ReplaceAttributeDialog extends StatementModificationDialog {

	public ReplaceAttributeDialog(Shell shell, EditDomain editDomain, Object[] candidates, String parentName, String statementName) {
		super(shell, editDomain, candidates, parentName, statementName);
	}

	protected boolean accepts(Object candidate) {
		return candidate instanceof XSDAttributeDeclaration || candidate instanceof XSDWildcard;
	}
}
