package com.ibm.etools.webtools.codebehind.java.qev.dialogs;

import com.ibm.etools.qev.actions.IActionVariableDialog;
import com.ibm.etools.qev.actions.SimpleAction;
import com.ibm.etools.webtools.codebehind.java.nls.Messages;

import java.util.List;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

/**
 * Quick Edit action dialog that lets the user pick one of the page's items for one action variable (written in: in no
 * part; only the members its subclasses use). Subclasses fill the items and store the choice in okPressed.
 */
public abstract class AbstractActionDialog extends Dialog implements IActionVariableDialog {
	protected SimpleAction action;
	protected List items;
	protected Combo comboBox;
	private String varName;

	public AbstractActionDialog() {
		this(null);
	}

	public AbstractActionDialog(Shell parentShell) {
		super(parentShell);
	}

	public void setAction(SimpleAction action) {
		this.action = action;
	}

	protected void setVarName(String varName) {
		this.varName = varName;
	}

	protected String getVarName() {
		return varName;
	}

	/** Sets items from the action's page. */
	protected abstract void fillItems();

	protected abstract String getTitle();

	/** The message shown when the page has nothing to choose. */
	protected abstract String getErrorMessage();

	/** Opens the dialog, or shows the error message and cancels when there is nothing to choose. */
	public int open() {
		fillItems();
		if (items == null || items.isEmpty()) {
			MessageDialog.openError(getParentShell(), Messages.AbstractActionDialog_0, getErrorMessage());
			return IDialogConstants.CANCEL_ID;
		}
		return super.open();
	}

	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		if (getTitle() != null)
			shell.setText(getTitle());
	}

	/** The generic label: the name of the variable being chosen. */
	protected void createLabel(Composite parent) {
		Label label = new Label(parent, SWT.NONE);
		label.setText(varName + ":"); //$NON-NLS-1$
	}

	protected Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);
		createLabel(composite);
		comboBox = new Combo(composite, SWT.READ_ONLY);
		comboBox.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		for (Object item : items)
			comboBox.add(String.valueOf(item));
		String current = action != null && varName != null ? action.getVariableValue(varName) : null;
		int index = current != null ? items.indexOf(current) : -1;
		comboBox.select(index >= 0 ? index : 0);
		return composite;
	}
}
