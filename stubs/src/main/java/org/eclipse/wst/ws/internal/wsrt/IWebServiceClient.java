/*
 * Stand-in for the Web Tools Platform web services framework (org.eclipse.wst.ws,
 * org.eclipse.wst.command.env, org.eclipse.jst.ws.axis.creation.ui), which neither Debian nor
 * Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.wst.ws.internal.wsrt;

import org.eclipse.wst.command.internal.env.core.ICommandFactory;
import org.eclipse.wst.common.environment.IEnvironment;

/** A web service client of one runtime. */
public interface IWebServiceClient
{
    WebServiceClientInfo getWebServiceClientInfo();

    /** The commands that generate the client (proxy) code into the module. */
    ICommandFactory develop(IEnvironment env, IContext ctx, ISelection sel, String module, String ear);

    /** The commands that deploy the generated client to its server. */
    ICommandFactory deploy(IEnvironment env, IContext ctx, ISelection sel, String module, String ear);
}
