/*
 * Stand-in for the Web Tools Platform web services framework (org.eclipse.wst.ws,
 * org.eclipse.wst.command.env, org.eclipse.jst.ws.axis.creation.ui), which neither Debian nor
 * Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.wst.command.internal.env.eclipse;

import org.eclipse.wst.command.internal.env.core.CommandManager;
import org.eclipse.wst.command.internal.env.core.context.ResourceContext;
import org.eclipse.wst.common.environment.ILog;
import org.eclipse.wst.common.environment.IStatusHandler;
import org.eclipse.wst.common.environment.uri.IURIFactory;
import org.eclipse.wst.common.environment.uri.SimpleURIFactory;
import org.eclipse.wst.common.internal.environment.eclipse.EclipseLog;
import org.eclipse.wst.common.environment.IEnvironment;

/** The environment commands run in inside the workbench: its command manager, log and status handler. */
public class EclipseEnvironment extends BaseEclipseEnvironment implements IEnvironment
{
    private final CommandManager commandManager;
    private final IURIFactory uriFactory;
    private final IStatusHandler statusHandler;
    private ILog log;
    private ResourceContext resourceContext;

    public ResourceContext getResourceContext()
    {
        return resourceContext;
    }

    /** An environment whose file operations follow resourceContext (may be null). */
    public EclipseEnvironment(CommandManager commandManager, ResourceContext resourceContext, IStatusHandler statusHandler)
    {
        this.commandManager = commandManager;
        this.uriFactory = new SimpleURIFactory();
        this.resourceContext = resourceContext;
        this.statusHandler = statusHandler;
    }

    public CommandManager getCommandManager()
    {
        return commandManager;
    }

    public ILog getLog()
    {
        if (log == null)
            log = new EclipseLog();
        return log;
    }

    public IStatusHandler getStatusHandler()
    {
        return statusHandler;
    }

    public IURIFactory getURIFactory()
    {
        return uriFactory;
    }
}
