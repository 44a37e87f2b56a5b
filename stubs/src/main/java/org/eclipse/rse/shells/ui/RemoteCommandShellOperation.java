/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.shells.ui;

import org.eclipse.rse.core.IRSESystemType;
import org.eclipse.rse.subsystems.files.core.model.RemoteFileUtility;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.rse.subsystems.shells.core.subsystems.IRemoteCmdSubSystem;
import org.eclipse.rse.subsystems.shells.core.subsystems.IRemoteCommandShell;
import org.eclipse.rse.subsystems.shells.core.subsystems.IRemoteOutput;
import org.eclipse.rse.subsystems.shells.core.subsystems.LocalCommandShell;
import org.eclipse.swt.widgets.Shell;

/**
 * Runs commands in a shell of a command subsystem, in a working directory, and hands the shell's
 * output and the end of each command to its subclass. Only a Local connection's shell (a shell
 * process on this machine) can be started here.
 */
public abstract class RemoteCommandShellOperation
{
    protected Shell _shell;
    protected IRemoteCmdSubSystem _cmdSubSystem;
    protected IRemoteFile _pwd;
    protected IRemoteCommandShell _remoteCmdShell;
    private String _currentCommand;

    public RemoteCommandShellOperation(Shell shell, IRemoteCmdSubSystem cmdSubSystem, IRemoteFile pwd)
    {
        _shell = shell;
        _cmdSubSystem = cmdSubSystem;
        _pwd = pwd;
    }

    /** Starts the shell in the working directory. */
    public IRemoteCommandShell run()
    {
        IRSESystemType type = _cmdSubSystem.getHost().getSystemType();
        if (type == null || !type.isLocal())
            throw new IllegalStateException(_cmdSubSystem.getHost().getAliasName() + ": " + RemoteFileUtility.NOT_REACHABLE); //$NON-NLS-1$
        try
        {
            _remoteCmdShell = new LocalCommandShell(_cmdSubSystem, _pwd == null ? null : _pwd.getAbsolutePath(),
                    LocalCommandShell.getEnvironment(_cmdSubSystem.getHost()), new LocalCommandShell.Listener()
                    {
                        public void output(IRemoteOutput output)
                        {
                            handleOutputChanged(_currentCommand, output);
                        }

                        public void commandFinished(String command)
                        {
                            _currentCommand = null;
                            handleCommandFinished(command);
                        }

                        public void shellFinished()
                        {
                            handleShellFinished();
                        }
                    });
        }
        catch (java.io.IOException e)
        {
            throw new IllegalStateException(e.getMessage(), e);
        }
        return _remoteCmdShell;
    }

    /** Runs a command in the shell. */
    public void sendCommand(String command)
    {
        _currentCommand = command;
        try
        {
            ((LocalCommandShell) _remoteCmdShell).sendCommand(command);
        }
        catch (java.io.IOException e)
        {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }

    /** Sends input to the command that runs. */
    public void sendInput(String input)
    {
        try
        {
            ((LocalCommandShell) _remoteCmdShell).sendInput(input);
        }
        catch (java.io.IOException e)
        {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }

    /** The command that runs, or null when none does. */
    public String getCurrentCommand()
    {
        return _currentCommand;
    }

    public IRemoteCommandShell getRemoteCommandShell()
    {
        return _remoteCmdShell;
    }

    /** Whether the shell was started and still runs. */
    public boolean isActive()
    {
        return _remoteCmdShell != null && _remoteCmdShell.isActive();
    }

    public void setWorkingDirectory(IRemoteFile pwd)
    {
        _pwd = pwd;
    }

    public IRemoteFile getWorkingDirectory()
    {
        return _pwd;
    }

    /** Called when the shell has ended; ends it when it still runs. */
    public void handleShellFinished()
    {
        if (_remoteCmdShell instanceof LocalCommandShell && _remoteCmdShell.isActive())
            ((LocalCommandShell) _remoteCmdShell).exit();
    }

    /** A line of output (an IRemoteOutput) of the command that runs. */
    public abstract void handleOutputChanged(String command, Object output);

    /** The command has finished. */
    public abstract void handleCommandFinished(String command);

    private org.eclipse.core.resources.IProject _associatedProject;

    /** Links the operation to the workspace project it works for. */
    public void associateProject(org.eclipse.core.resources.IProject project)
    {
        _associatedProject = project;
    }

    /** The project linked by associateProject; null when none is. */
    public org.eclipse.core.resources.IProject getAssociatedProject()
    {
        return _associatedProject;
    }
}
