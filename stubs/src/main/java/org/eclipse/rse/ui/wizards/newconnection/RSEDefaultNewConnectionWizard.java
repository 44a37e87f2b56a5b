/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.ui.wizards.newconnection;

import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.RSECorePlugin;

/** The new-connection wizard: its main page names the host; finishing creates the connection in the registry. */
public class RSEDefaultNewConnectionWizard extends RSEAbstractNewConnectionWizard
{
    protected RSEDefaultNewConnectionWizardMainPage mainPage;
    private IHost createdHost;

    public RSEDefaultNewConnectionWizard()
    {
        setWindowTitle("New Connection"); //$NON-NLS-1$
    }

    public void addPages()
    {
        mainPage = new RSEDefaultNewConnectionWizardMainPage(this, "Remote System Connection", "Define the connection's host"); //$NON-NLS-1$ //$NON-NLS-2$
        addPage(mainPage);
    }

    public boolean performFinish()
    {
        if (!mainPage.performFinish())
            return false;
        createdHost = RSECorePlugin.getTheSystemRegistry().createHost(mainPage.getConnectionName(), mainPage.getHostName());
        return true;
    }

    /** The connection the last finish created; null before. */
    public IHost getCreatedHost()
    {
        return createdHost;
    }
}
