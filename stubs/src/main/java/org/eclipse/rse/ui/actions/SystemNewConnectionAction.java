/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.ui.actions;

import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/** Runs the New Connection wizard, which defines a connection to a remote system in the system registry. */
public class SystemNewConnectionAction extends SystemBaseWizardAction
{
    public SystemNewConnectionAction(org.eclipse.swt.widgets.Shell parent, boolean fromPopupMenu, ISelectionProvider selectionProvider)
    {
        super("New Connection...", null, parent); //$NON-NLS-1$
    }

    protected IWizard createWizard()
    {
        final Text[] fields = new Text[2]; // host name, connection name
        final WizardPage page = new WizardPage("connection") //$NON-NLS-1$
        {
            public void createControl(Composite parent)
            {
                Composite c = new Composite(parent, SWT.NONE);
                c.setLayout(new GridLayout(2, false));
                new Label(c, SWT.NONE).setText("Host name:"); //$NON-NLS-1$
                fields[0] = new Text(c, SWT.BORDER);
                fields[0].setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
                new Label(c, SWT.NONE).setText("Connection name:"); //$NON-NLS-1$
                fields[1] = new Text(c, SWT.BORDER);
                fields[1].setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
                setControl(c);
            }
        };
        page.setTitle("Remote system connection"); //$NON-NLS-1$
        Wizard wizard = new Wizard()
        {
            public boolean performFinish()
            {
                String host = fields[0].getText().trim();
                String alias = fields[1].getText().trim();
                if (host.length() == 0)
                {
                    page.setErrorMessage("Enter the host name of the remote system."); //$NON-NLS-1$
                    return false;
                }
                RSECorePlugin.getTheSystemRegistry().createHost(alias.length() > 0 ? alias : host, host);
                return true;
            }
        };
        wizard.setWindowTitle("New Connection"); //$NON-NLS-1$
        wizard.addPage(page);
        return wizard;
    }

    private org.eclipse.rse.core.IRSESystemType[] restrictedSystemTypes;

    /** Offers only these system types in the wizard (the stand-in's wizard keeps the setting). */
    public void restrictSystemTypes(org.eclipse.rse.core.IRSESystemType[] systemTypes)
    {
        restrictedSystemTypes = systemTypes;
    }

    public org.eclipse.rse.core.IRSESystemType[] getRestrictedSystemTypes()
    {
        return restrictedSystemTypes;
    }
}
