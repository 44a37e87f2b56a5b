/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.subsystems.processes.core.subsystem;

/** A process running on a remote host, as its process subsystem lists it. */
public interface IRemoteProcess extends org.eclipse.rse.services.clientserver.processes.IHostProcess
{
    /** The process id on its host. */
    long getPid();

    /** The process's program name; the stand-in names it by its id. */
    default String getName()
    {
        return String.valueOf(getPid());
    }

    /** The connection the process runs on. */
    org.eclipse.rse.core.model.IHost getSystemConnection();
}
