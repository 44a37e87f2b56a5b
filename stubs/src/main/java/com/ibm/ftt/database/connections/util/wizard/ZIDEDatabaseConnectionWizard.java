/*
 * Stand-in for the z/OS projects, resources and services framework of the maker's z/OS tooling
 * (com.ibm.ftt.*), which no registry serves. Only the members the project calls are present; no
 * z/OS host is reachable here.
 */
package com.ibm.ftt.database.connections.util.wizard;

import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * The new DB2 connection wizard of the z/OS tooling. Its connection pages (DB2 for z/OS drivers)
 * are not here: the wizard says so and defines no connection.
 */
public class ZIDEDatabaseConnectionWizard extends Wizard
{
    public ZIDEDatabaseConnectionWizard()
    {
        setWindowTitle("New DB2 Connection"); //$NON-NLS-1$
    }

    public void addPages()
    {
        addPage(new WizardPage("connection") //$NON-NLS-1$
        {
            public void createControl(Composite parent)
            {
                Label label = new Label(parent, SWT.WRAP);
                label.setText("No DB2 for z/OS connection driver is installed; no connection can be defined here."); //$NON-NLS-1$
                setControl(label);
            }
        });
    }

    public boolean performFinish()
    {
        return true;
    }
}
