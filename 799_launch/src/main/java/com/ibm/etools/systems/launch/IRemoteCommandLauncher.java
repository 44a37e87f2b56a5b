package com.ibm.etools.systems.launch;

/**
 * IRemoteCommandLauncher represent the command launcher. The class is
 * used to handle the arbitrary command execution (not only the java program)
 * The class takes a command string and a shell as input, and return a Process
 * The Process object can be used to obtain all the information (stdout, stderr
 * exitStatus etc.) needed for user application. This is like the rexec.
 */
public interface IRemoteCommandLauncher
{
    /**
     * Starts the command that was set with setCommandString; the int result is an
     * implementation-defined status.
     */
    public int runCommand();

    /**
     * Starts the command under a progress monitor; a launcher without a monitored form runs
     * runCommand().
     */
    public default int runCommand(org.eclipse.core.runtime.IProgressMonitor monitor)
    {
        return runCommand();
    }

    public RemoteProcess getProcess();
    public int exitValue() throws IllegalThreadStateException;
    public boolean isCommandCompleted();
    public void destory(boolean cancel);
    public void setCommandString(String commandString);
    public void setWorkingPath(String workingPath);
    public void addListener(IRemoteCommandLauncherStateListener listener);
    public void removeListener(IRemoteCommandLauncherStateListener listener);

    /**
     * Names and values are parallel arrays, so entry i of name pairs with entry i of value.
     */
    public void setEnvironmentVariableList(String[] name, String[] value);
}
