/*
 * Opens the new-SCA-project wizard in a dialog on the active workbench window's shell and returns
 * the project it produced.
 */
package com.ibm.etools.sca.internal.creation.ui;

import com.ibm.etools.sca.internal.creation.ui.wizards.project.SCAProjectWizard;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

public class SCACreationUI {

    public static IProject invokeNewSCAProjectWizard() {
        final SCAProjectWizard wizard = new SCAProjectWizard();

        try {
            final IWorkbench workbench = PlatformUI.getWorkbench();
            wizard.init(workbench, null);
            final IWorkbenchWindow window = workbench.getActiveWorkbenchWindow();
            final Shell shell = window.getShell();

            final WizardDialog dialog = new WizardDialog(shell, wizard);
            dialog.open();

            // open() blocks until the dialog closes, so this reads the wizard's result after
            // Finish or Cancel, and it stays null on Cancel.
            return wizard.getSCAProject();
        } finally {
            // Disposing in finally frees the wizard even when a workbench call above throws.
            wizard.dispose();
        }
    }
}
