/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.subsystems.processes.core.subsystem;

import org.eclipse.rse.core.subsystems.ISubSystem;

/** The subsystem that lists and kills the processes of a connection. */
public interface IRemoteProcessSubSystem extends ISubSystem
{
}
