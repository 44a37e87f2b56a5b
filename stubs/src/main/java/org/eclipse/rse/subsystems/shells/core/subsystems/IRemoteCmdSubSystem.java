/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.subsystems.shells.core.subsystems;

import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.rse.core.IRSESystemType;
import org.eclipse.rse.core.model.IHost;

/** The command subsystem of a connection. */
public interface IRemoteCmdSubSystem extends org.eclipse.rse.core.subsystems.ISubSystem
{
    /** The profile of the subsystem's connection. */
    default String getSystemProfileName()
    {
        return getHost().getSystemProfileName();
    }

    default String getHostAliasName()
    {
        return getHost().getAliasName();
    }

    default String getConfigurationId()
    {
        return "shells"; //$NON-NLS-1$
    }

    IHost getHost();

    /** The host's environment variables, each as a "NAME=value" string. */
    List getHostEnvironmentVariables();

    /** Only a Local connection's shells (this machine) can be reached. */
    default boolean isConnected()
    {
        IRSESystemType type = getHost().getSystemType();
        return type != null && type.isLocal();
    }

    /** Sets environment variables (names[i]=values[i]) for the shells started from now on. */
    default void setEnvironmentVariableList(String[] names, String[] values)
    {
        LocalCommandShell.setEnvironment(getHost(), names, values);
    }

    /** Ends a shell of this subsystem. */
    default void cancelShell(Object command, IProgressMonitor monitor) throws Exception
    {
        if (command instanceof LocalCommandShell)
            ((LocalCommandShell) command).exit();
    }

    /** Connects the subsystem: only a Local connection (this machine) can be reached. */
    default void connect(IProgressMonitor monitor, boolean forcePrompt) throws Exception
    {
        if (!isConnected())
            throw new org.eclipse.rse.services.clientserver.messages.SystemMessageException(getHost().getAliasName() + ": " //$NON-NLS-1$
                    + org.eclipse.rse.subsystems.files.core.model.RemoteFileUtility.NOT_REACHABLE);
    }

    /** Ends and forgets a shell of the subsystem; nothing to do for a shell the subsystem does not keep (or null). */
    default void removeShell(IRemoteCommandShell shell) throws Exception
    {
    }

    /** The configuration the subsystem was created by. */
    default org.eclipse.rse.core.subsystems.ISubSystemConfiguration getParentRemoteCmdSubSystemConfiguration()
    {
        return getSubSystemConfiguration();
    }

    /**
     * Starts a shell in the context (a remote folder, or null for the home folder): on a Local
     * connection a shell of this machine's shell service; no other host is reachable here.
     */
    default IRemoteCommandShell runShell(Object context, IProgressMonitor monitor) throws Exception
    {
        connect(monitor, false);
        String dir = context instanceof org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile
                ? ((org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile) context).getAbsolutePath() : null;
        org.eclipse.rse.services.shells.IHostShell hostShell = new org.eclipse.rse.services.shells.LocalShellService().launchShell(dir,
                getHost().getDefaultEncoding(true), null, monitor);
        return new org.eclipse.rse.internal.subsystems.shells.dstore.DStoreServiceCommandShell(this, hostShell);
    }

    /** The characters an environment variable name may not hold: "=" (it separates name and value). */
    default String getInvalidEnvironmentVariableNameCharacters()
    {
        return "="; //$NON-NLS-1$
    }

    /** Whether commands can be run now: when connected. */
    default boolean canRunCommand()
    {
        return isConnected();
    }
}
