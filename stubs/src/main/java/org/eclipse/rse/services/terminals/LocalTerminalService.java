/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.services.terminals;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;

/** The terminal service of this machine: a /bin/sh process in the working folder. */
public class LocalTerminalService implements ITerminalService
{
    public ITerminalShell launchTerminal(String ptyType, String encoding, String[] environment, String initialWorkingDirectory,
            String commandToRun, IProgressMonitor monitor) throws SystemMessageException
    {
        ProcessBuilder pb = commandToRun == null ? new ProcessBuilder("/bin/sh") : new ProcessBuilder("/bin/sh", "-c", commandToRun); //$NON-NLS-1$ //$NON-NLS-2$
        if (initialWorkingDirectory != null && new File(initialWorkingDirectory).isDirectory())
            pb.directory(new File(initialWorkingDirectory));
        if (environment != null)
            for (String e : environment)
            {
                int at = e.indexOf('=');
                if (at > 0)
                    pb.environment().put(e.substring(0, at), e.substring(at + 1));
            }
        try
        {
            final Process p = pb.start();
            return new ITerminalShell()
            {
                public InputStream getInputStream() { return p.getInputStream(); }
                public InputStream getErrorStream() { return p.getErrorStream(); }
                public OutputStream getOutputStream() { return p.getOutputStream(); }
                public boolean isActive() { return p.isAlive(); }
                public void exit() { p.destroy(); }
            };
        }
        catch (IOException e)
        {
            throw new SystemMessageException(e.getMessage());
        }
    }
}
