// Stand-in for Web Tools' old RDB tooling (WTP 1.0 org.eclipse.wst.rdb.*, which Data Tools replaced; no registry
// serves it). Connections are plain JDBC; a connected database is read into Data Tools' SQL model
// (org.eclipse.datatools.modelbase.sql), which the RDB model became.
package org.eclipse.wst.rdb.connection.internal.ui.wizards.shared;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.List;
import org.eclipse.wst.rdb.internal.core.RDBCorePlugin;
import org.eclipse.wst.rdb.internal.core.connection.ConnectionInfo;

/** Choose one of the named connections, or choose to create a new one. */
public class ExistingConnectionsWizardPage extends WizardPage implements Listener
{
    private Button existingButton;
    private Button newButton;
    private List connectionList;
    private ConnectionInfo[] connections = new ConnectionInfo[0];
    private String defaultConnection;

    public ExistingConnectionsWizardPage(String pageName)
    {
        super(pageName);
    }

    public ExistingConnectionsWizardPage(String pageName, String title, ImageDescriptor image)
    {
        super(pageName, title, image);
    }

    public void createControl(Composite parent)
    {
        Composite composite = new Composite(parent, SWT.NONE);
        composite.setLayout(new GridLayout(1, false));
        existingButton = new Button(composite, SWT.RADIO);
        existingButton.setText("Use an existing connection"); //$NON-NLS-1$
        connectionList = new List(composite, SWT.BORDER | SWT.SINGLE | SWT.V_SCROLL);
        connectionList.setLayoutData(new GridData(GridData.FILL_BOTH));
        newButton = new Button(composite, SWT.RADIO);
        newButton.setText("Create a new connection"); //$NON-NLS-1$
        existingButton.addListener(SWT.Selection, this);
        newButton.addListener(SWT.Selection, this);
        connectionList.addListener(SWT.Selection, this);
        refresh();
        setControl(composite);
    }

    /** Reads the named connections again. */
    protected void refresh()
    {
        connections = RDBCorePlugin.getDefault().getConnectionManager().getAllNamedConnectionInfo();
        connectionList.removeAll();
        for (int i = 0; i < connections.length; i++)
        {
            connectionList.add(connections[i].getName());
        }
        boolean any = connections.length > 0;
        existingButton.setSelection(any);
        newButton.setSelection(!any);
        if (any)
        {
            connectionList.select(0);
        }
        if (defaultConnection != null)
        {
            setDefaultConnection(defaultConnection);
        }
        updateStates();
    }

    public void handleEvent(Event event)
    {
        updateStates();
    }

    private void updateStates()
    {
        connectionList.setEnabled(existingButton.getSelection());
        setPageComplete(isNewConnectionSelected() || getSelectedConnection() != null);
    }

    /** Selects the connection of this name, if there is one. */
    public void setDefaultConnection(String name)
    {
        defaultConnection = name;
        if (connectionList == null)
        {
            return;
        }
        for (int i = 0; i < connections.length; i++)
        {
            if (connections[i].getName().equalsIgnoreCase(name))
            {
                connectionList.select(i);
                existingButton.setSelection(true);
                newButton.setSelection(false);
                updateStates();
                return;
            }
        }
    }

    public boolean isNewConnectionSelected()
    {
        return newButton != null && newButton.getSelection();
    }

    public boolean isExistingConnectionSelected()
    {
        return existingButton != null && existingButton.getSelection();
    }

    /** The chosen named connection, or null. */
    public ConnectionInfo getSelectedConnection()
    {
        if (!isExistingConnectionSelected() || connectionList.getSelectionIndex() < 0)
        {
            return null;
        }
        return connections[connectionList.getSelectionIndex()];
    }
}
