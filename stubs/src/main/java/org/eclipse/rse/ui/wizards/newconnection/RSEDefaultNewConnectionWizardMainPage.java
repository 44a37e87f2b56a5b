/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.ui.wizards.newconnection;

import org.eclipse.jface.wizard.IWizard;
import org.eclipse.rse.ui.wizards.AbstractSystemWizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/** The new-connection wizard's first page: the host name and the connection's name. */
public class RSEDefaultNewConnectionWizardMainPage extends AbstractSystemWizardPage
{
    private Text hostName, connectionName;

    public RSEDefaultNewConnectionWizardMainPage(IWizard wizard, String title, String description)
    {
        super(wizard, "NewConnection", description); //$NON-NLS-1$
        setTitle(title);
    }

    public Control createContents(Composite parent)
    {
        Composite c = new Composite(parent, SWT.NONE);
        c.setLayout(new GridLayout(2, false));
        new Label(c, SWT.NONE).setText("Host name:"); //$NON-NLS-1$
        hostName = new Text(c, SWT.BORDER);
        hostName.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        new Label(c, SWT.NONE).setText("Connection name:"); //$NON-NLS-1$
        connectionName = new Text(c, SWT.BORDER);
        connectionName.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        hostName.addModifyListener(e -> {
            if (connectionName.getText().isEmpty() || connectionName.getText().equals(lastHost))
                connectionName.setText(hostName.getText());
            lastHost = hostName.getText();
            setPageComplete(isPageComplete());
        });
        connectionName.addModifyListener(e -> setPageComplete(isPageComplete()));
        return c;
    }

    private String lastHost = ""; //$NON-NLS-1$

    protected Control getInitialFocusControl()
    {
        return hostName;
    }

    public boolean isPageComplete()
    {
        return hostName != null && !getHostName().isEmpty() && !getConnectionName().isEmpty();
    }

    public String getHostName()
    {
        return hostName == null ? "" : hostName.getText().trim(); //$NON-NLS-1$
    }

    public String getConnectionName()
    {
        return connectionName == null ? "" : connectionName.getText().trim(); //$NON-NLS-1$
    }

    /**
     * This checks only that both fields are non-blank. RSE's own main page also validates what was
     * typed, such as rejecting a connection name already used in the profile, before the wizard
     * may finish.
     */
    public boolean performFinish()
    {
        return isPageComplete();
    }
}
