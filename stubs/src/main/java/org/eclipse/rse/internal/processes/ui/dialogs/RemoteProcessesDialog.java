/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.internal.processes.ui.dialogs;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.rse.services.clientserver.processes.HostProcessFilterImpl;
import org.eclipse.rse.services.clientserver.processes.IHostProcess;
import org.eclipse.rse.subsystems.processes.core.subsystem.IRemoteProcess;
import org.eclipse.rse.subsystems.processes.core.subsystem.IRemoteProcessSubSystem;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Shell;

/**
 * Lists the processes of a process subsystem whose name matches a filter (all of them for an
 * empty filter) and lets the user pick one.
 */
public class RemoteProcessesDialog extends Dialog
{
    private final String title;
    private final IRemoteProcessSubSystem subsystem;
    private final String nameFilter;
    private IRemoteProcess[] processes = new IRemoteProcess[0];
    private List list;
    private IHostProcess selected;

    public RemoteProcessesDialog(Shell shell, String title, IRemoteProcessSubSystem subsystem, String nameFilter)
    {
        super(shell);
        this.title = title;
        this.subsystem = subsystem;
        this.nameFilter = nameFilter;
    }

    protected void configureShell(Shell shell)
    {
        super.configureShell(shell);
        if (title != null)
            shell.setText(title);
    }

    protected Control createDialogArea(Composite parent)
    {
        Composite composite = (Composite) super.createDialogArea(parent);
        list = new List(composite, SWT.SINGLE | SWT.BORDER | SWT.V_SCROLL);
        GridData gd = new GridData(GridData.FILL_BOTH);
        gd.heightHint = 200;
        gd.widthHint = 300;
        list.setLayoutData(gd);
        if (subsystem != null)
        {
            HostProcessFilterImpl filter = nameFilter == null || nameFilter.length() == 0
                ? new HostProcessFilterImpl() : new HostProcessFilterImpl(nameFilter);
            try
            {
                processes = subsystem.listAllProcesses(filter, null, null);
            }
            catch (Exception e)
            {
                processes = new IRemoteProcess[0];
            }
        }
        for (int i = 0; i < processes.length; i++)
            list.add(processes[i].getPid() + " " + processes[i].getName()); //$NON-NLS-1$
        return composite;
    }

    protected void okPressed()
    {
        int index = list.getSelectionIndex();
        selected = index >= 0 ? processes[index] : null;
        super.okPressed();
    }

    /** The process picked, or null when none was (or the dialog was cancelled). */
    public IHostProcess getSelected()
    {
        return selected;
    }
}
