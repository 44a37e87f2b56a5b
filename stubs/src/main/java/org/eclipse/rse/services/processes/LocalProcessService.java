/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.services.processes;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.services.clientserver.processes.IHostProcess;

/** The process service of this machine: asks `ps` for the program name of a process id. */
public class LocalProcessService implements IProcessService
{
    public IHostProcess getProcess(final long processId, IProgressMonitor monitor) throws SystemMessageException
    {
        final String name;
        try
        {
            Process ps = new ProcessBuilder("ps", "-p", Long.toString(processId), "-o", "comm=").start(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
            try (BufferedReader in = new BufferedReader(new InputStreamReader(ps.getInputStream())))
            {
                String line = in.readLine();
                ps.waitFor();
                if (line == null || line.trim().length() == 0)
                    return null;
                line = line.trim();
                // ps may print the program's path; the process name is its last segment.
                name = line.substring(line.lastIndexOf('/') + 1);
            }
        }
        catch (IOException e)
        {
            throw new SystemMessageException(e.getMessage());
        }
        catch (InterruptedException e)
        {
            Thread.currentThread().interrupt();
            throw new SystemMessageException(e.getMessage());
        }
        return new IHostProcess()
        {
            public long getPid()
            {
                return processId;
            }

            public String getName()
            {
                return name;
            }
        };
    }
}
