package com.ibm.etools.systems.core.ui.dialogs;

import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * The dialog the framework's wizards run in.
 */
public class SystemWizardDialog extends WizardDialog {

	public SystemWizardDialog(Shell shell, IWizard wizard) {
		super(shell, wizard);
	}
}
