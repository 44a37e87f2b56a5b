package com.ibm.etools.mapping.dialogs.statements;

import com.ibm.etools.mapping.emf.EditDomain;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ListViewer;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

/**
 * Base of the statement modification (insert and replace) dialogs: shows the display names of the
 * parent statement and of the selected statement, and lists the candidates the action computed,
 * labelled by StatementModificationLabelProvider. OK is enabled only while a candidate that the
 * dialog accepts is selected; that candidate is kept for getSelectedCandidate().
 */
public abstract class StatementModificationDialog extends Dialog {

	private final EditDomain editDomain;
	private final Object[] candidates;
	private final String parentName;
	private final String statementName;
	private ListViewer viewer;
	private Object selectedCandidate;

	protected StatementModificationDialog(Shell shell, EditDomain editDomain, Object[] candidates, String parentName, String statementName) {
		super(shell);
		this.editDomain = editDomain;
		this.candidates = candidates;
		this.parentName = parentName;
		this.statementName = statementName;
	}

	/** Whether the candidate can be chosen in this dialog (the kinds the calling action handles). */
	protected abstract boolean accepts(Object candidate);

	/** Called after the selected candidate changes; subclasses update their own controls. */
	protected void candidateChanged(Object candidate) {
	}

	protected Control createDialogArea(Composite parent) {
		Composite area = (Composite)super.createDialogArea(parent);
		if (parentName != null)
			new Label(area, SWT.NONE).setText(parentName);
		if (statementName != null)
			new Label(area, SWT.NONE).setText(statementName);
		viewer = new ListViewer(area, SWT.SINGLE | SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);
		viewer.getControl().setLayoutData(new GridData(GridData.FILL_BOTH));
		viewer.setContentProvider(new ArrayContentProvider());
		viewer.setLabelProvider(new StatementModificationLabelProvider(editDomain.getNamespaceProvider()));
		viewer.setInput(candidates == null ? new Object[0] : candidates);
		viewer.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				Object first = ((IStructuredSelection)event.getSelection()).getFirstElement();
				selectedCandidate = accepts(first) ? first : null;
				updateOkButton();
				candidateChanged(selectedCandidate);
			}
		});
		viewer.addDoubleClickListener(new IDoubleClickListener() {
			public void doubleClick(DoubleClickEvent event) {
				if (selectedCandidate != null)
					okPressed();
			}
		});
		return area;
	}

	protected void createButtonsForButtonBar(Composite parent) {
		super.createButtonsForButtonBar(parent);
		updateOkButton();
	}

	private void updateOkButton() {
		if (getButton(IDialogConstants.OK_ID) != null)
			getButton(IDialogConstants.OK_ID).setEnabled(selectedCandidate != null);
	}

	/** The candidate chosen when the dialog was confirmed, or null. */
	public Object getSelectedCandidate() {
		return selectedCandidate;
	}
}
