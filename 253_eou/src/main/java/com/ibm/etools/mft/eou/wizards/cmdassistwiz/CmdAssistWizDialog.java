package com.ibm.etools.mft.eou.wizards.cmdassistwiz;

import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * The dialog the command assistant wizard runs in (opened by its action and by live help).
 */
public class CmdAssistWizDialog extends WizardDialog {

	public CmdAssistWizDialog(Shell parentShell, IWizard wizard) {
		super(parentShell, wizard);
	}
}
