/*
 * Opens the SQLWizardNew wizard in a dialog parented on the shell of the active workbench window.
 */
package com.ibm.etools.sqlwizard;

import com.ibm.etools.rsc.ui.actions.NewBaseToolbarAction;

import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.ui.PlatformUI;

public class NewWizardAction extends NewBaseToolbarAction
{
    public void run()
    {
        SQLWizardNew wizard = new SQLWizardNew();
        WizardDialog wizardDialog = new WizardDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getWorkbenchWindow().getShell(), wizard);
        // create() builds the dialog's controls before open() displays it.
        wizardDialog.create();
        wizardDialog.open();
    }
}
