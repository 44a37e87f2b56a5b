/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.subsystems.shells.core.subsystems;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.rse.core.subsystems.SubSystem;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.subsystems.files.core.model.RemoteFileUtility;

/** A command subsystem of a connection: runs commands in a context (a remote folder). */
public abstract class RemoteCmdSubSystem extends SubSystem implements IRemoteCmdSubSystem
{
    protected RemoteCmdSubSystem(org.eclipse.rse.core.model.IHost host, org.eclipse.rse.core.subsystems.IConnectorService service)
    {
        super(host, service);
    }

    /** Runs a command in the context and answers its shells; a remote host is not reachable here. */
    public Object[] runCommand(String command, Object context, IProgressMonitor monitor) throws Exception
    {
        throw new SystemMessageException(getHost().getAliasName() + ": " + RemoteFileUtility.NOT_REACHABLE); //$NON-NLS-1$
    }

    private final java.util.List<String> envVars = new java.util.ArrayList<String>();

    /** The environment variables (NAME=VALUE) set for the shells of this subsystem. */
    public java.util.List getHostEnvironmentVariables()
    {
        return envVars;
    }

    public void setEnvironmentVariableList(String[] names, String[] values)
    {
        envVars.clear();
        for (int i = 0; i < names.length; i++)
            envVars.add(names[i] + "=" + values[i]); //$NON-NLS-1$
    }
}
