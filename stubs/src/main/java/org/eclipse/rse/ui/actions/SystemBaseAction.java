/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.ui.actions;

import org.eclipse.jface.action.Action;
import org.eclipse.swt.widgets.Shell;

/** An action with a label, a tooltip and the shell its dialogs open on. */
public class SystemBaseAction extends Action
{
    private Shell shell;

    public SystemBaseAction(String label, String tooltip, Shell shell)
    {
        super(label);
        setToolTipText(tooltip);
        this.shell = shell;
    }

    public SystemBaseAction(String label, String tooltip, Shell shell, int style)
    {
        super(label, style);
        setToolTipText(tooltip);
        this.shell = shell;
    }

    public Shell getShell()
    {
        return shell;
    }

    public void setShell(Shell shell)
    {
        this.shell = shell;
    }

    public SystemBaseAction(String label, String tooltip, org.eclipse.jface.resource.ImageDescriptor image, Shell shell)
    {
        this(label, tooltip, shell);
        setImageDescriptor(image);
    }
}
