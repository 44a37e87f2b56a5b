/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.subsystems.shells.core.model;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.rse.subsystems.shells.core.subsystems.IRemoteCmdSubSystem;

/**
 * Runs one command on a connection's shell and hands its output (standard output and error
 * together) back line by line. Only a Local connection (this machine) can be reached: the command
 * runs under /bin/sh in the working directory (the user's home when none); other connections fail
 * in runCommand.
 */
public class SimpleCommandOperation
{
    private final IRemoteCmdSubSystem subsystem;
    private final IRemoteFile workingDirectory;
    private Process process;
    private BufferedReader output;

    public SimpleCommandOperation(IRemoteCmdSubSystem subsystem, IRemoteFile workingDirectory, boolean runAsShell)
    {
        this.subsystem = subsystem;
        this.workingDirectory = workingDirectory;
    }

    public void runCommand(String command, boolean exitShell) throws Exception
    {
        if (subsystem == null)
            throw new Exception("no command subsystem"); //$NON-NLS-1$
        subsystem.connect(null, false);
        ProcessBuilder pb = new ProcessBuilder("/bin/sh", "-c", command); //$NON-NLS-1$ //$NON-NLS-2$
        pb.directory(new File(workingDirectory != null ? workingDirectory.getAbsolutePath() : System.getProperty("user.home"))); //$NON-NLS-1$
        pb.redirectErrorStream(true);
        process = pb.start();
        process.getOutputStream().close();
        output = new BufferedReader(new InputStreamReader(process.getInputStream()));
    }

    /** The next line of output, or null when the command has ended and all output is read. */
    public String readLine(boolean waitForOutput) throws Exception
    {
        if (output == null)
            return null;
        if (!waitForOutput && !output.ready() && process.isAlive())
            return ""; //$NON-NLS-1$
        String line = output.readLine();
        if (line == null)
        {
            output.close();
            output = null;
        }
        return line;
    }

    public boolean isActive()
    {
        return process != null && (process.isAlive() || output != null);
    }

    /** The shell the command runs in; this stand-in runs it as a plain process, without an RSE shell. */
    public org.eclipse.rse.subsystems.shells.core.subsystems.IRemoteCommandShell getCommandShell()
    {
        return null;
    }
}
