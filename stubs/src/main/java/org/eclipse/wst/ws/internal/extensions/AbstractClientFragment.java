/*
 * Stand-in for the Web Tools Platform web services framework (org.eclipse.wst.ws,
 * org.eclipse.wst.command.env, org.eclipse.jst.ws.consumption.ui), which neither Debian nor
 * Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.wst.ws.internal.extensions;

import org.eclipse.wst.command.internal.env.core.ICommandFactory;
import org.eclipse.wst.command.internal.env.core.data.DataMappingRegistry;
import org.eclipse.wst.command.internal.env.core.fragment.CommandFragment;
import org.eclipse.wst.command.internal.env.core.fragment.SimpleFragment;
import org.eclipse.wst.common.environment.IEnvironment;
import org.eclipse.wst.ws.internal.wsrt.IContext;
import org.eclipse.wst.ws.internal.wsrt.ISelection;
import org.eclipse.wst.ws.internal.wsrt.IWebServiceClient;

/**
 * One step of the Web service client scenario: its single child runs the commands the client's runtime
 * gives for this step (see getCommandFactory), with the fragment's environment, context and module settings.
 */
public abstract class AbstractClientFragment implements CommandFragment
{
    protected IWebServiceClient webServiceClient;
    protected IEnvironment environment;
    protected IContext context;
    protected ISelection selection;
    protected String project;
    protected String module;
    protected String earProject;
    protected String ear;

    private CommandFragment child;

    public void setWebService(IWebServiceClient client) { webServiceClient = client; }
    public void setEnvironment(IEnvironment env) { environment = env; }
    public void setContext(IContext ctx) { context = ctx; }
    public void setProject(String name) { project = name; }
    public void setModule(String name) { module = name; }
    public void setEarProject(String name) { earProject = name; }
    public void setEar(String name) { ear = name; }

    /** The commands of this step, from the client's runtime. */
    protected abstract ICommandFactory getCommandFactory();

    public String getId()
    {
        return getClass().getName();
    }

    public CommandFragment getFirstSubFragment()
    {
        if (child == null)
            child = new SimpleFragment(getCommandFactory(), getId());
        return child;
    }

    public CommandFragment getNextSubFragment(CommandFragment previous)
    {
        return null;
    }

    public void registerDataMappings(DataMappingRegistry registry)
    {
    }
}
