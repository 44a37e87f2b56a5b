/*
 * Stand-in for the Web Tools Platform web services framework (org.eclipse.wst.ws,
 * org.eclipse.wst.command.env, org.eclipse.jst.ws.consumption.ui), which neither Debian nor
 * Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.wst.command.internal.env.ui.widgets;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.command.internal.env.core.ICommandFactory;
import org.eclipse.wst.command.internal.env.core.data.DataFlowManager;
import org.eclipse.wst.command.internal.env.core.fragment.CommandFragment;
import org.eclipse.wst.command.internal.env.core.fragment.SimpleFragment;
import org.eclipse.wst.command.internal.env.eclipse.EclipseEnvironment;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation;

/**
 * Runs a fragment tree without pages: walks it depth first and executes the commands of each step in the
 * environment, passing data between them through the data flow manager, until a command ends in ERROR.
 */
public class SimpleCommandEngineManager
{
    private final EclipseEnvironment environment;
    private final DataFlowManager dataManager;
    private CommandFragment root;

    public SimpleCommandEngineManager(EclipseEnvironment environment, DataFlowManager dataManager)
    {
        this.environment = environment;
        this.dataManager = dataManager;
    }

    public void setRootFragment(CommandFragment fragment)
    {
        root = fragment;
        fragment.registerDataMappings(dataManager.getMappingRegistry());
    }

    /** Runs every command of the tree; the first ERROR result stops the run and is returned. */
    public IStatus runForwardToNextStop(IProgressMonitor monitor)
    {
        if (monitor == null)
            monitor = new NullProgressMonitor();
        return run(root, monitor);
    }

    private IStatus run(CommandFragment fragment, IProgressMonitor monitor)
    {
        if (fragment instanceof SimpleFragment)
        {
            ICommandFactory factory = ((SimpleFragment) fragment).getICommandFactory();
            while (factory != null && factory.hasNext())
            {
                AbstractDataModelOperation command = factory.getNextCommand();
                if (command == null)
                    continue;
                IStatus status;
                try
                {
                    dataManager.process(command);
                    command.setEnvironment(environment);
                    status = command.execute(monitor, null);
                }
                catch (Exception e)
                {
                    status = new Status(IStatus.ERROR, "org.eclipse.wst.command.env", 0, String.valueOf(e.getMessage()), e); //$NON-NLS-1$
                }
                dataManager.commandRan(command);
                if (status != null && status.getSeverity() == IStatus.ERROR)
                {
                    environment.getStatusHandler().reportError(status);
                    return status;
                }
            }
        }
        for (CommandFragment child = fragment.getFirstSubFragment(); child != null; child = fragment.getNextSubFragment(child))
        {
            child.registerDataMappings(dataManager.getMappingRegistry());
            IStatus status = run(child, monitor);
            if (status.getSeverity() == IStatus.ERROR)
                return status;
        }
        return Status.OK_STATUS;
    }
}
