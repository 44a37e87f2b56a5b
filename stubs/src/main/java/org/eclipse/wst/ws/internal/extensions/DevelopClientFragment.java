/*
 * Stand-in for the Web Tools Platform web services framework (org.eclipse.wst.ws,
 * org.eclipse.wst.command.env, org.eclipse.jst.ws.consumption.ui), which neither Debian nor
 * Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.wst.ws.internal.extensions;

import org.eclipse.wst.command.internal.env.core.ICommandFactory;

/** The develop step of the client scenario: generates the client code. */
public class DevelopClientFragment extends AbstractClientFragment
{
    protected ICommandFactory getCommandFactory()
    {
        return webServiceClient.develop(environment, context, selection, module, ear);
    }
}
