/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.services.terminals;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;

/** Starts terminals on a host. */
public interface ITerminalService
{
    /**
     * Starts a terminal in the working folder with the environment (NAME=VALUE entries, added to
     * the host's), running commandToRun when given, else an interactive shell.
     */
    ITerminalShell launchTerminal(String ptyType, String encoding, String[] environment, String initialWorkingDirectory,
            String commandToRun, IProgressMonitor monitor) throws SystemMessageException;
}
