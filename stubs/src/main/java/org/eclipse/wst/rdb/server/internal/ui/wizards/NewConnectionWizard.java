// Stand-in for Web Tools' old RDB tooling (WTP 1.0 org.eclipse.wst.rdb.*, which Data Tools replaced; no registry
// serves it). Connections are plain JDBC; a connected database is read into Data Tools' SQL model
// (org.eclipse.datatools.modelbase.sql), which the RDB model became.
package org.eclipse.wst.rdb.server.internal.ui.wizards;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.wst.rdb.internal.core.connection.ConnectionInfo;
import org.eclipse.wst.rdb.internal.core.connection.ConnectionInfoImpl;
import org.eclipse.wst.rdb.internal.core.definition.DatabaseDefinition;
import org.eclipse.wst.rdb.internal.core.util.DatabaseProviderHelper;

/**
 * Makes a named JDBC connection: name, product and version, driver class, its jars, URL, user
 * and password. On finish it connects, reads the database and keeps the connection.
 */
public class NewConnectionWizard extends Wizard
{
    private List existingNames = new ArrayList();
    private ConnectionInfo connection;
    private Page page;

    private class Page extends WizardPage
    {
        Text name, product, version, driver, jars, url, user, password;

        Page()
        {
            super("newConnection", "New connection", null); //$NON-NLS-1$ //$NON-NLS-2$
        }

        private Text field(Composite parent, String label, int style)
        {
            new Label(parent, SWT.NONE).setText(label);
            Text text = new Text(parent, SWT.BORDER | style);
            text.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
            text.addModifyListener(e -> validate());
            return text;
        }

        public void createControl(Composite parent)
        {
            Composite c = new Composite(parent, SWT.NONE);
            c.setLayout(new GridLayout(2, false));
            name = field(c, "Connection name:", 0); //$NON-NLS-1$
            product = field(c, "Database product:", 0); //$NON-NLS-1$
            version = field(c, "Version:", 0); //$NON-NLS-1$
            driver = field(c, "JDBC driver class:", 0); //$NON-NLS-1$
            jars = field(c, "Class location:", 0); //$NON-NLS-1$
            url = field(c, "Connection URL:", 0); //$NON-NLS-1$
            user = field(c, "User ID:", 0); //$NON-NLS-1$
            password = field(c, "Password:", SWT.PASSWORD); //$NON-NLS-1$
            setControl(c);
            validate();
        }

        void validate()
        {
            String n = name.getText().trim();
            if (n.length() == 0)
            {
                setErrorMessage(null);
                setPageComplete(false);
            }
            else if (existingNames.contains(n.toLowerCase()))
            {
                setErrorMessage("A connection named " + n + " already exists."); //$NON-NLS-1$ //$NON-NLS-2$
                setPageComplete(false);
            }
            else if (url.getText().trim().length() == 0)
            {
                setErrorMessage(null);
                setPageComplete(false);
            }
            else
            {
                setErrorMessage(null);
                setPageComplete(true);
            }
        }
    }

    public NewConnectionWizard()
    {
        setWindowTitle("New Connection"); //$NON-NLS-1$
    }

    /** The names (lower case) that a new connection may not take. */
    public void setExistingConnectionNames(List names)
    {
        existingNames = new ArrayList(names);
    }

    public void addPages()
    {
        page = new Page();
        addPage(page);
    }

    public boolean performFinish()
    {
        ConnectionInfoImpl info = new ConnectionInfoImpl(page.name.getText().trim(),
                new DatabaseDefinition(page.product.getText().trim(), page.version.getText().trim()));
        info.setDriverClassName(page.driver.getText().trim());
        info.setLoadingPath(page.jars.getText().trim());
        info.setURL(page.url.getText().trim());
        info.setUserName(page.user.getText().trim());
        info.setPassword(page.password.getText());
        try
        {
            java.sql.Connection c = info.connect();
            info.setSharedConnection(c);
            new DatabaseProviderHelper().setDatabase(c, info, info.getDatabaseName());
            info.saveConnectionInfo();
        }
        catch (Exception e)
        {
            page.setErrorMessage(e.getMessage());
            return false;
        }
        connection = info;
        return true;
    }

    /** The connection made, or null when the wizard was cancelled. */
    public ConnectionInfo getConnection()
    {
        return connection;
    }
}
