/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.ui.actions;

import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.ui.RSEUIPlugin;
import org.eclipse.rse.ui.messages.SystemMessageDialog;
import org.eclipse.swt.widgets.Shell;

/** Shows a message in a dialog on the active shell (run it on the display thread). */
public class DisplaySystemMessageAction implements Runnable
{
    private final SystemMessage message;
    private int rc;

    public DisplaySystemMessageAction(SystemMessage message)
    {
        this.message = message;
    }

    public void run()
    {
        Shell shell = RSEUIPlugin.getActiveWorkbenchShell();
        if (shell == null)
        {
            System.err.println(message.getFullMessageID() + ": " + message.getLevelOneText()); //$NON-NLS-1$
            return;
        }
        SystemMessageDialog dialog = new SystemMessageDialog(shell, message);
        rc = dialog.open();
    }

    /** The button the dialog was closed with. */
    public int getReturnCode()
    {
        return rc;
    }
}
