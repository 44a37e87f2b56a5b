/*
 * Stand-in for Eclipse Web Tools' server tools UI (org.eclipse.wst.server.ui), which no registry
 * serves at the release the project builds against. Only the members the project calls are present.
 */
package org.eclipse.wst.server.ui;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Shell;

/** Server tools UI helpers. */
public final class ServerUIUtil
{
    private ServerUIUtil()
    {
    }

    /**
     * Opens the wizard that defines a new server runtime; answers whether a runtime was made.
     * No runtime types (application servers) can be had here, so it says so and answers false.
     */
    public static boolean showNewRuntimeWizard(Shell shell, String type, String version)
    {
        MessageDialog.openInformation(shell, "New Server Runtime", //$NON-NLS-1$
            "No server runtime types are installed, so no runtime can be defined."); //$NON-NLS-1$
        return false;
    }
}
