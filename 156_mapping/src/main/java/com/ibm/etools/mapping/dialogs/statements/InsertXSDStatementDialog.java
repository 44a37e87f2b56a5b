package com.ibm.etools.mapping.dialogs.statements;

import com.ibm.etools.mapping.actions.map.AbstractStatementModificationAction;
import com.ibm.etools.mapping.emf.EditDomain;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDWildcard;

/**
 * Inserts an element, attribute or attribute wildcard statement into a message target. For an
 * element candidate the user chooses how many instances to insert, from one up to the
 * candidate's maxOccurs (no upper limit when it is unbounded); attributes are inserted once.
 * The candidates are already those for the chosen side (before or after).
 */
public class InsertXSDStatementDialog extends BaseInsertStatementDialog {

	private Spinner instances;
	private int numberOfInstances = 1;

	public InsertXSDStatementDialog(Shell shell, EditDomain editDomain, Object[] candidates, String parentName, String statementName, boolean before) {
		super(shell, editDomain, candidates, parentName, statementName);
	}

	protected boolean accepts(Object candidate) {
		return candidate instanceof AbstractStatementModificationAction.ElementCandidate
			|| candidate instanceof XSDAttributeDeclaration || candidate instanceof XSDWildcard;
	}

	protected Control createDialogArea(Composite parent) {
		Composite area = (Composite)super.createDialogArea(parent);
		instances = new Spinner(area, SWT.BORDER);
		instances.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));
		instances.setMinimum(1);
		instances.setSelection(1);
		instances.setEnabled(false);
		return area;
	}

	protected void candidateChanged(Object candidate) {
		if (instances == null)
			return;
		boolean element = candidate instanceof AbstractStatementModificationAction.ElementCandidate;
		if (element) {
			int maxOccurs = ((AbstractStatementModificationAction.ElementCandidate)candidate).getMaxOccurs();
			instances.setMaximum(maxOccurs > 0 ? maxOccurs : Integer.MAX_VALUE);
		}
		instances.setSelection(1);
		instances.setEnabled(element);
	}

	protected void okPressed() {
		numberOfInstances = instances.getSelection();
		super.okPressed();
	}

	public int getNumberOfInstancesToInsert() {
		return numberOfInstances;
	}
}
