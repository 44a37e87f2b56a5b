/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.ui.actions;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.widgets.Shell;

/** An action of the remote systems views: told its shell, viewer and selection before it shows. */
public interface ISystemAction extends IAction
{
    void setInputs(Shell shell, Viewer viewer, ISelection selection);

    void setShell(Shell shell);

    void setSelection(ISelection selection);

    void setViewer(Viewer viewer);

    Shell getShell();

    Viewer getViewer();

    void setHelp(String id);

    void setContextMenuGroup(String group);

    String getContextMenuGroup();
}
