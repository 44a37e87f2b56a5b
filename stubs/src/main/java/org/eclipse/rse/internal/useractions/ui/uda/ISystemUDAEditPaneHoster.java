/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.internal.useractions.ui.uda;

import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/** The dialog that hosts a user action or type edit pane. */
public interface ISystemUDAEditPaneHoster
{
    Shell getShell();

    void setHelp(Control control, String helpId);

    void setErrorMessage(SystemMessage message);

    void clearErrorMessage();
}
