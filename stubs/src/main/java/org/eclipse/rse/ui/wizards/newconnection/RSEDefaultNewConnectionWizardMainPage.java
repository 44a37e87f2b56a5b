/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.ui.wizards.newconnection;

import org.eclipse.jface.wizard.IWizard;
import org.eclipse.rse.ui.SystemConnectionForm;
import org.eclipse.rse.ui.wizards.AbstractSystemWizardPage;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/** The new-connection wizard's first page: the host name and the connection's name. */
public class RSEDefaultNewConnectionWizardMainPage extends AbstractSystemWizardPage
{
    private SystemConnectionForm form;

    public RSEDefaultNewConnectionWizardMainPage(IWizard wizard, String title, String description)
    {
        super(wizard, "NewConnection", description); //$NON-NLS-1$
        setTitle(title);
    }

    public Control createContents(Composite parent)
    {
        getSystemConnectionForm().setShell(parent.getShell());
        return getSystemConnectionForm().createContents(parent);
    }

    /** The form holding the page's host name and connection name. */
    public SystemConnectionForm getSystemConnectionForm()
    {
        if (form == null)
            form = new SystemConnectionForm(null, getMessageLine(), () -> setPageComplete(isPageComplete()));
        return form;
    }

    protected Control getInitialFocusControl()
    {
        return getSystemConnectionForm().getInitialFocusControl();
    }

    public boolean isPageComplete()
    {
        return form != null && form.isCreated() && !getHostName().isEmpty() && !getConnectionName().isEmpty();
    }

    public String getHostName()
    {
        return form == null ? "" : form.getHostName(); //$NON-NLS-1$
    }

    public String getConnectionName()
    {
        return form == null ? "" : form.getConnectionName(); //$NON-NLS-1$
    }

    public boolean performFinish()
    {
        return isPageComplete();
    }
}
