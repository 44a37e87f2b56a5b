/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.internal.useractions.ui.compile;

import org.eclipse.rse.services.clientserver.messages.SystemMessage;

/** The dialog or page that hosts a compile command edit pane: it shows the pane's error and follows its completion. */
public interface ISystemCompileCommandEditPaneHoster
{
    void setErrorMessage(SystemMessage message);

    void clearErrorMessage();

    void setPageComplete(boolean complete);
}
