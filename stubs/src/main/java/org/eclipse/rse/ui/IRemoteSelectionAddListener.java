/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.ui;

import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;

/** Told about the remote objects picked with the Add button of a selection dialog. */
public interface IRemoteSelectionAddListener
{
    SystemMessage addButtonPressed(IHost selectedConnection, Object[] selectedObjects);

    SystemMessage okToEnableAddButton(IHost selectedConnection, Object[] selectedObjects);
}
