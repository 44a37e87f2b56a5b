/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.files.ui;

import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;

/**
 * The caller of a select-file form in add mode: told when Add is pressed, and asked whether the
 * selection may be added. Each answers a message for the message line, or null.
 */
public interface ISystemAddFileListener
{
    Object addButtonPressed(IHost selectedConnection, IRemoteFile[] selectedObjects);

    Object okToEnableAddButton(IHost selectedConnection, IRemoteFile[] selectedObjects);
}
