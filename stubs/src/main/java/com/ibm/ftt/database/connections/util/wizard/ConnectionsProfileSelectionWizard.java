/*
 * Stand-in for the database connection utilities of the maker's z/OS tooling
 * (com.ibm.ftt.database.connections.util), which no registry serves. Only the members the project
 * calls are present.
 */
package com.ibm.ftt.database.connections.util.wizard;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbench;

/**
 * Picks the database connection profile of a data access project. No Data Tools connection
 * profiles are here: the user types the profile name; an empty name keeps Finish disabled.
 * cancelled() answers true until Finish is pressed.
 */
public class ConnectionsProfileSelectionWizard extends Wizard
{
    private boolean cancelled = true;
    private String profileName;
    private Text nameText;

    public ConnectionsProfileSelectionWizard(Shell shell)
    {
        setWindowTitle("Select Connection Profile"); //$NON-NLS-1$
    }

    public void init(IWorkbench workbench, IStructuredSelection selection)
    {
    }

    public void addPages()
    {
        addPage(new WizardPage("profile") //$NON-NLS-1$
        {
            public void createControl(Composite parent)
            {
                setTitle("Connection Profile"); //$NON-NLS-1$
                setMessage("Enter the name of the database connection profile for the project."); //$NON-NLS-1$
                Composite c = new Composite(parent, SWT.NONE);
                c.setLayout(new GridLayout(2, false));
                new Label(c, SWT.NONE).setText("Profile name:"); //$NON-NLS-1$
                nameText = new Text(c, SWT.BORDER);
                nameText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
                nameText.addModifyListener(e -> setPageComplete(nameText.getText().trim().length() > 0));
                setPageComplete(false);
                setControl(c);
            }
        });
    }

    public boolean performFinish()
    {
        profileName = nameText.getText().trim();
        cancelled = false;
        return true;
    }

    public boolean cancelled()
    {
        return cancelled;
    }

    public String getConnectionProfileName()
    {
        return profileName;
    }
}
