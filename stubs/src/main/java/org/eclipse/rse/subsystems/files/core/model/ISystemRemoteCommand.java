/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.subsystems.files.core.model;

import org.eclipse.rse.core.subsystems.ISubSystem;

/** A command run on a remote system, with the messages it returned (the commands log). */
public interface ISystemRemoteCommand
{
    String getCommand();

    Object[] getMessages();

    ISubSystem getSubSystem();
}
