/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.ui.internal.model;

import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.rse.core.IRSESystemType;
import org.eclipse.rse.ui.wizards.newconnection.RSEDefaultNewConnectionWizard;
import org.eclipse.swt.widgets.Shell;

/** The "New Connection..." prompt: runs the new-connection wizard. */
public class SystemNewConnectionPromptObject
{
    private IRSESystemType[] systemTypes;

    public void setSystemTypes(IRSESystemType[] systemTypes)
    {
        this.systemTypes = systemTypes;
    }

    public IRSESystemType[] getSystemTypes()
    {
        return systemTypes;
    }

    public void run(Shell shell)
    {
        new WizardDialog(shell, new RSEDefaultNewConnectionWizard()).open();
    }
}
