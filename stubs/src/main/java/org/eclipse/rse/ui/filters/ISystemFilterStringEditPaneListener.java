/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.ui.filters;

import org.eclipse.rse.services.clientserver.messages.SystemMessage;

/** Told when the filter string in an edit pane changes (with its error, null when valid). */
public interface ISystemFilterStringEditPaneListener
{
    void filterStringChanged(SystemMessage message);

    void backupChangedState();

    void restoreChangedState();
}
