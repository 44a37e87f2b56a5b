/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.subsystems.shells.core.subsystems.servicesubsystem;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.subsystems.IConnectorService;
import org.eclipse.rse.core.subsystems.SubSystem;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.subsystems.files.core.model.RemoteFileUtility;
import org.eclipse.rse.subsystems.shells.core.subsystems.IRemoteCmdSubSystem;
import org.eclipse.rse.subsystems.shells.core.subsystems.IRemoteCommandShell;

/**
 * A command subsystem built on a shell service. No remote system is reachable here: starting a
 * shell fails, so no command is sent.
 */
public abstract class ShellServiceSubSystem extends SubSystem implements IShellServiceSubSystem
{
    protected ShellServiceSubSystem(IHost host, IConnectorService connectorService)
    {
        super(host, connectorService);
    }

    public IHost getHost()
    {
        return super.getHost();
    }

    public boolean isConnected()
    {
        return super.isConnected();
    }

    public void connect(IProgressMonitor monitor, boolean forcePrompt) throws Exception
    {
        super.connect(monitor, forcePrompt);
    }

    /** Starts a shell in the context (a remote folder, or null for the home folder). */
    public IRemoteCommandShell runShell(Object context, IProgressMonitor monitor) throws Exception
    {
        throw new SystemMessageException(getHostAliasName() + ": " + RemoteFileUtility.NOT_REACHABLE); //-NLS-1$
    }

    /** Sends a command line to a running shell. */
    public void sendCommandToShell(String input, Object commandObject, IProgressMonitor monitor) throws Exception
    {
        throw new SystemMessageException(getHostAliasName() + ": " + RemoteFileUtility.NOT_REACHABLE); //-NLS-1$
    }

    /** Ends every shell of the subsystem; none runs here. */
    public void cancelAllShells()
    {
    }

    /** The user ID of the connection; none without a connection. */
    public String getUserId()
    {
        IConnectorService service = getConnectorService();
        return service == null ? null : service.getUserId();
    }

    /** Whether commands can be run: only on a connected subsystem. */
    public boolean canRunCommand()
    {
        return isConnected();
    }

    /** Runs a command in the context (a remote folder) and answers its shells. */
    public Object[] runCommand(String command, Object context, IProgressMonitor monitor) throws Exception
    {
        throw new SystemMessageException(getHostAliasName() + ": " + RemoteFileUtility.NOT_REACHABLE); //$NON-NLS-1$
    }

    /**
     * The shell service of the connection: this machine's shell for the local connection; none
     * (null) for another host, which is not reachable here.
     */
    public org.eclipse.rse.services.shells.IShellService getShellService()
    {
        IHost host = getHost();
        boolean local = host != null && host.getSystemType() != null && host.getSystemType().isLocal();
        return local ? new org.eclipse.rse.services.shells.LocalShellService() : null;
    }
}
