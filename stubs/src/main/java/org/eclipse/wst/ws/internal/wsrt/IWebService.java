/*
 * Stand-in for the Web Tools Platform web services framework (org.eclipse.wst.ws,
 * org.eclipse.wst.command.env, org.eclipse.jst.ws.axis.creation.ui), which neither Debian nor
 * Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.wst.ws.internal.wsrt;

import org.eclipse.wst.command.internal.env.core.ICommandFactory;
import org.eclipse.wst.common.environment.IEnvironment;

/** A web service of one runtime and the commands of each lifecycle step. */
public interface IWebService
{
    WebServiceInfo getWebServiceInfo();

    ICommandFactory develop(IEnvironment env, IContext ctx, ISelection sel, String module, String ear);

    ICommandFactory assemble(IEnvironment env, IContext ctx, ISelection sel, String module, String ear);

    ICommandFactory deploy(IEnvironment env, IContext ctx, ISelection sel, String module, String ear);

    ICommandFactory install(IEnvironment env, IContext ctx, ISelection sel, String module, String ear);

    ICommandFactory run(IEnvironment env, IContext ctx, ISelection sel, String module, String ear);
}
