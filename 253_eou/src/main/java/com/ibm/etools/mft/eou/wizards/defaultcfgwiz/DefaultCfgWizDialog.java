package com.ibm.etools.mft.eou.wizards.defaultcfgwiz;

import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * The dialog the default configuration wizard runs in (opened by its action and by live help).
 */
public class DefaultCfgWizDialog extends WizardDialog {

	public DefaultCfgWizDialog(Shell parentShell, IWizard wizard) {
		super(parentShell, wizard);
	}
}
