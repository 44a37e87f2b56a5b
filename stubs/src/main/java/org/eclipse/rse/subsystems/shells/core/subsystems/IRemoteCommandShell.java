/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.subsystems.shells.core.subsystems;

/** A command shell running on a remote system. */
public interface IRemoteCommandShell {
    /** The shell's kind, which titles its log ("Command"). */
    default String getType()
    {
        return "Command"; //$NON-NLS-1$
    }

    /** Whether the shell still runs. */
    default boolean isActive()
    {
        return true;
    }

    /** The command subsystem the shell runs in. */
    default IRemoteCmdSubSystem getCommandSubSystem()
    {
        return null;
    }

    /** The output the shell has produced so far (RemoteOutput and RemoteError lines). */
    default Object[] listOutput()
    {
        return new Object[0];
    }
}
