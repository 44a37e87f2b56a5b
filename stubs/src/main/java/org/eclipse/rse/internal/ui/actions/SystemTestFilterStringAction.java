/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.internal.ui.actions;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.rse.core.subsystems.SubSystem;
import org.eclipse.rse.ui.actions.SystemBaseAction;
import org.eclipse.swt.widgets.Shell;

/**
 * Tests a filter string: shows what the subsystem's system answers for it. The stand-in's hosts
 * answer with no objects, so the dialog says so.
 */
public class SystemTestFilterStringAction extends SystemBaseAction
{
    private SubSystem subSystem;
    private String filterString;

    public SystemTestFilterStringAction(Shell shell)
    {
        super("Test", "Test the filter string", shell); //$NON-NLS-1$ //$NON-NLS-2$
    }

    public void setSubSystem(SubSystem subSystem)
    {
        this.subSystem = subSystem;
    }

    public void setFilterString(String filterString)
    {
        this.filterString = filterString;
    }

    public void run()
    {
        String host = subSystem == null || subSystem.getHost() == null ? "" : subSystem.getHost().getAliasName(); //$NON-NLS-1$
        MessageDialog.openInformation(getShell(), "Test Filter String", //$NON-NLS-1$
                "No objects match " + filterString + (host.length() > 0 ? " on " + host : "")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    }
}
