/*
 * Stand-in for the Web Tools Platform web services framework (org.eclipse.wst.ws,
 * org.eclipse.wst.command.env, org.eclipse.jst.ws.axis.creation.ui), which neither Debian nor
 * Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.wst.ws.internal.wsrt;

import org.eclipse.wst.command.internal.env.core.ICommandFactory;
import org.eclipse.wst.common.environment.IEnvironment;

/**
 * A web service of one runtime: each lifecycle step (develop, assemble, deploy, install, run)
 * gives the commands that carry it out.
 */
public abstract class AbstractWebService implements IWebService
{
    private final WebServiceInfo info;

    public AbstractWebService(WebServiceInfo info)
    {
        this.info = info;
    }

    public WebServiceInfo getWebServiceInfo()
    {
        return info;
    }

    public abstract ICommandFactory develop(IEnvironment env, IContext ctx, ISelection sel, String module, String ear);

    public abstract ICommandFactory assemble(IEnvironment env, IContext ctx, ISelection sel, String module, String ear);

    public abstract ICommandFactory deploy(IEnvironment env, IContext ctx, ISelection sel, String module, String ear);

    public abstract ICommandFactory install(IEnvironment env, IContext ctx, ISelection sel, String module, String ear);

    public abstract ICommandFactory run(IEnvironment env, IContext ctx, ISelection sel, String module, String ear);
}
