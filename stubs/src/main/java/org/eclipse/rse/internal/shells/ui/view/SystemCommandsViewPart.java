/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.internal.shells.ui.view;

import org.eclipse.rse.subsystems.shells.core.subsystems.IRemoteCommandShell;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.List;
import org.eclipse.ui.part.ViewPart;

/** The Remote Shell view: one line per shell shown, naming its subsystem's connection. */
public class SystemCommandsViewPart extends ViewPart implements org.eclipse.rse.core.events.ISystemResourceChangeListener
{
    public static final String ID = "org.eclipse.rse.shells.ui.view.commandsView";

    private List _list;
    private final java.util.List<IRemoteCommandShell> _shells = new java.util.ArrayList<IRemoteCommandShell>();

    public void createPartControl(Composite parent)
    {
        _list = new List(parent, SWT.V_SCROLL | SWT.H_SCROLL);
        for (IRemoteCommandShell shell : _shells)
            _list.add(label(shell));
    }

    public void setFocus()
    {
        if (_list != null)
            _list.setFocus();
    }

    /** Shows the shell (adds it when it is not shown yet). */
    public void updateOutput(IRemoteCommandShell shell)
    {
        if (shell == null || _shells.contains(shell))
            return;
        _shells.add(shell);
        if (_list != null && !_list.isDisposed())
            _list.add(label(shell));
    }

    private static String label(IRemoteCommandShell shell)
    {
        return shell.getCommandSubSystem().getHost().getAliasName() + (shell.isActive() ? "" : " (finished)"); //$NON-NLS-1$ //$NON-NLS-2$
    }

    /** Shows the shell an event is about (its source, or its parent for output events). */
    public void systemResourceChanged(org.eclipse.rse.core.events.ISystemResourceChangeEvent event)
    {
        Object shell = event.getSource() instanceof IRemoteCommandShell ? event.getSource() : event.getParent();
        if (shell instanceof IRemoteCommandShell)
            updateOutput((IRemoteCommandShell) shell);
    }
}
