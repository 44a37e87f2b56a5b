/*
 * Wizard dialog that disposes the progress monitor part after the superclass builds the dialog
 * area, so no progress bar row is shown.
 */
package com.ibm.etools.rad.templates.wizard.ui.wizards;

import org.eclipse.jface.wizard.ProgressMonitorPart;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Widget;

/**
 * Customized WizardDialog 
 * Prevents displaying unnecessary Progress monitor
 * while generation is performing
 */
public class TWWizardDialog extends WizardDialog{

	public TWWizardDialog(Shell parent, Wizard newWizard) {
		super(parent, newWizard);
	}

	protected Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);
		// Only direct children of the dialog area are checked; a progress part nested deeper
		// stays.
		for (int i = 0; i < composite.getChildren().length; i++) {
			Widget widget = composite.getChildren()[i];
			if (widget instanceof ProgressMonitorPart) {
				widget.dispose();
			}
		}
		
		return composite;
	}
}
