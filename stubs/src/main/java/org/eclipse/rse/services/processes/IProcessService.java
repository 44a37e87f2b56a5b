/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.services.processes;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.rse.services.IService;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.services.clientserver.processes.IHostProcess;

/** The service that reads the processes of a host. */
public interface IProcessService extends IService
{
    /** The host's process with this id, or null when no such process runs. */
    IHostProcess getProcess(long processId, IProgressMonitor monitor) throws SystemMessageException;
}
