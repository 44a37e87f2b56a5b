/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.subsystems.shells.core.model;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.rse.shells.ui.RemoteCommandShellOperation;
import org.eclipse.rse.subsystems.shells.core.subsystems.IRemoteCmdSubSystem;

/** Keeps the running shell operations, so a launch can reuse the shell of an earlier one. */
public class RemoteCommandShellOperationManager
{
    private static final RemoteCommandShellOperationManager instance = new RemoteCommandShellOperationManager();

    private final List<RemoteCommandShellOperation> operations = new ArrayList<RemoteCommandShellOperation>();

    public static RemoteCommandShellOperationManager getInstance()
    {
        return instance;
    }

    /**
     * The running operation of the class whose shell belongs to the subsystem's connection and to
     * the project; null when there is none. Operations whose shell has ended are dropped.
     */
    public synchronized RemoteCommandShellOperation findRemoteCommandShellOperation(IRemoteCmdSubSystem ss, IProject project, Class type)
    {
        for (int i = operations.size() - 1; i >= 0; i--)
        {
            RemoteCommandShellOperation op = operations.get(i);
            if (!op.isActive())
            {
                operations.remove(i);
                continue;
            }
            if (op.getClass() == type && op.getRemoteCommandShell().getCommandSubSystem().getHost() == ss.getHost()
                    && op.getAssociatedProject() == project)
                return op;
        }
        return null;
    }

    public synchronized void registerRemoteCommandShellOperation(RemoteCommandShellOperation op)
    {
        operations.add(op);
    }
}
