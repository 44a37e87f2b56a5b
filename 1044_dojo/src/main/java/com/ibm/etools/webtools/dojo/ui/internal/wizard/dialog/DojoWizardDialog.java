package com.ibm.etools.webtools.dojo.ui.internal.wizard.dialog;

import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * The wizard dialog the Dojo widget drop actions open their wizards in (in no part; written with what callers use:
 * the constructor, and WizardDialog's setPageSize and dialog-unit conversions for the list dialogs).
 */
public class DojoWizardDialog extends WizardDialog {

	public DojoWizardDialog(Shell parentShell, IWizard newWizard) {
		super(parentShell, newWizard);
	}
}
