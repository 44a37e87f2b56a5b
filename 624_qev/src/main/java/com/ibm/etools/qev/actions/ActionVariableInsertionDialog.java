/*
 * Dialog that edits the values of an action's variables. It loads each variable's name and current
 * or default value into the table, then writes the edited values back into the variables when OK
 * is pressed.
 */
package com.ibm.etools.qev.actions;

import com.ibm.etools.qev.nls.ResourceHandler;
import com.ibm.sse.snippets.insertions.VariableInsertionDialog;

import java.util.Iterator;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.help.WorkbenchHelp;

public class ActionVariableInsertionDialog extends VariableInsertionDialog implements IActionVariableDialog {

	private String DIALOG_TITLE = ResourceHandler.getString("Edit_Action_Variables");//$NON-NLS-1$

	public ActionVariableInsertionDialog() {
		this(null);
	}

	public ActionVariableInsertionDialog(Shell parentShell) {
		super(parentShell, false);
	}

	/**
	 * Column 0 maps each id to its name, and column 1 maps each id to its value. Every variable is
	 * cast to ActionVariable, so any other type throws ClassCastException.
	 */
	protected void populateTableViewer() {
		for (int i = 0; i < fItem.getVariables().size(); i++) {
			ActionVariable var = (ActionVariable) fItem.getVariables().get(i);
			fTableViewer.getColumnData()[0].put(var.getId(), var.getName());
			if (var.getValue() == null)
				fTableViewer.getColumnData()[1].put(var.getId(), var.getDefaultValue());
			else
				fTableViewer.getColumnData()[1].put(var.getId(), var.getValue());
		}
	}

	/**
	 * The superclass handling runs first, then the edited values are copied back into the
	 * variables.
	 */
	protected void okPressed() {
		super.okPressed();
		
		// Copy the variable-values from the column-data into the model so they will appear 
		// in the script.
		prepareVariables();
	}

	protected void prepareVariables() {
		Iterator vars = fItem.getVariables().iterator();
		while (vars.hasNext()) {
			ActionVariable var = (ActionVariable) vars.next();
			// An id that has no entry in column 1 sets the variable's value to null.
			String value = (String) fTableViewer.getColumnData()[1].get(var.getId());
			var.setValue(value);
		}
	}

	/**
	 * With a label such as "Alert", the title is the localized title followed by ": Alert". A null
	 * or empty label leaves only the localized title.
	 */
	protected String getDialogTitle() {
		String shellLabel = DIALOG_TITLE;
		String itemLabel = getItem().getLabel();
		if (itemLabel != null && itemLabel.length() > 0)
			shellLabel += ": " + itemLabel; //$NON-NLS-1$
		return shellLabel;
	}

	protected Control createDialogArea(Composite parent) {
		Control c =super.createDialogArea(parent);

		WorkbenchHelp.setHelp(parent, "com.ibm.etools.qev.qedv1400");
		return c;
	}
	/**
	 * The given action becomes the dialog's item, and both populateTableViewer and
	 * prepareVariables read its variables.
	 */
	public void setAction(SimpleAction action) {
		setItem(action);
	}
	
}
