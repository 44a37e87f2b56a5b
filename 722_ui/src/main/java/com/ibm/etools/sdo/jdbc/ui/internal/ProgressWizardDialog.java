package com.ibm.etools.sdo.jdbc.ui.internal;

import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * A wizard dialog whose wizard runs long operations (reading relationships from the database)
 * with its progress monitor part shown.
 */
public class ProgressWizardDialog extends WizardDialog {
	public ProgressWizardDialog(Shell parentShell, IWizard newWizard) {
		super(parentShell, newWizard);
		setShellStyle(getShellStyle() | org.eclipse.swt.SWT.RESIZE);
	}

	public void create() {
		if (getWizard() instanceof org.eclipse.jface.wizard.Wizard) {
			((org.eclipse.jface.wizard.Wizard) getWizard()).setNeedsProgressMonitor(true);
		}
		super.create();
	}
}
