/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.ui.actions;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;

/** Runs the wizard its subclass creates in a wizard dialog over the given shell. */
public abstract class SystemBaseWizardAction extends Action implements ISystemWizardAction
{
    private final Shell shell;

    public SystemBaseWizardAction(String label, ImageDescriptor image, Shell parent)
    {
        super(label, image);
        this.shell = parent;
    }

    protected abstract IWizard createWizard();

    public Shell getShell()
    {
        return shell;
    }

    public void run()
    {
        new WizardDialog(shell, createWizard()).open();
    }
}
