// Stand-in for Web Tools' old RDB tooling (WTP 1.0 org.eclipse.wst.rdb.*, which Data Tools replaced; no registry
// serves it). Connections are plain JDBC; a connected database is read into Data Tools' SQL model
// (org.eclipse.datatools.modelbase.sql), which the RDB model became.
package org.eclipse.wst.rdb.connection.internal.ui.wizards.shared;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.wst.rdb.internal.core.connection.ConnectionInfo;

/** The user and password to connect a closed connection with. */
public class DatabaseAuthenticationWizardPage extends WizardPage
{
    private ConnectionInfo connectionInfo;
    private Text userText;
    private Text passwordText;

    public DatabaseAuthenticationWizardPage(String pageName)
    {
        super(pageName);
    }

    public DatabaseAuthenticationWizardPage(String pageName, String title, ImageDescriptor image)
    {
        super(pageName, title, image);
    }

    public void setConnectionInfo(ConnectionInfo info)
    {
        connectionInfo = info;
        if (userText != null && info != null && info.getUserName() != null)
        {
            userText.setText(info.getUserName());
        }
    }

    public ConnectionInfo getConnectionInfo()
    {
        return connectionInfo;
    }

    public void createControl(Composite parent)
    {
        Composite composite = new Composite(parent, SWT.NONE);
        composite.setLayout(new GridLayout(2, false));
        new Label(composite, SWT.NONE).setText("User ID:"); //$NON-NLS-1$
        userText = new Text(composite, SWT.BORDER);
        userText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        new Label(composite, SWT.NONE).setText("Password:"); //$NON-NLS-1$
        passwordText = new Text(composite, SWT.BORDER | SWT.PASSWORD);
        passwordText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        setConnectionInfo(connectionInfo);
        setControl(composite);
    }

    public String getUserName()
    {
        return userText == null ? null : userText.getText();
    }

    public String getPassword()
    {
        return passwordText == null ? null : passwordText.getText();
    }
}
