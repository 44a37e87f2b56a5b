/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.ui;

import org.eclipse.rse.ui.messages.ISystemMessageLine;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * The form in which a connection is named: its host name and its connection name, which follows
 * the host name until the user changes it. Edits are reported to the owner's listener (if any).
 */
public class SystemConnectionForm extends SystemBaseForm
{
    private Text hostName, connectionName;
    private String lastHost = ""; //$NON-NLS-1$
    private final Runnable onChange;

    public SystemConnectionForm(Shell shell, ISystemMessageLine msgLine, Runnable onChange)
    {
        super(shell, msgLine);
        this.onChange = onChange;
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
            changed();
        });
        connectionName.addModifyListener(e -> changed());
        return c;
    }

    private void changed()
    {
        if (onChange != null)
            onChange.run();
    }

    /** The host name field, where the form's focus starts. */
    public Control getInitialFocusControl()
    {
        return hostName;
    }

    /** Whether the form's controls exist (createContents ran). */
    public boolean isCreated()
    {
        return hostName != null;
    }

    public String getHostName()
    {
        return hostName == null ? "" : hostName.getText().trim(); //$NON-NLS-1$
    }

    public String getConnectionName()
    {
        return connectionName == null ? "" : connectionName.getText().trim(); //$NON-NLS-1$
    }
}
