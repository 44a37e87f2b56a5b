/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.services.clientserver.processes;

/** A process running on a host. */
public interface IHostProcess
{
    /** The process id on its host. */
    long getPid();

    /** The process's program name. */
    String getName();
}
