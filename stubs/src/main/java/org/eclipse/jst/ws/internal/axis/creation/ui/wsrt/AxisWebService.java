/*
 * Stand-in for the Web Tools Platform Axis web service runtime (org.eclipse.jst.ws.axis.creation.ui),
 * which neither Debian nor Maven Central serves. The Axis emitters are not here, so each lifecycle
 * step has no commands of its own.
 */
package org.eclipse.jst.ws.internal.axis.creation.ui.wsrt;

import java.util.Vector;

import org.eclipse.wst.command.internal.env.core.ICommandFactory;
import org.eclipse.wst.command.internal.env.core.SimpleCommandFactory;
import org.eclipse.wst.common.environment.IEnvironment;
import org.eclipse.wst.ws.internal.wsrt.AbstractWebService;
import org.eclipse.wst.ws.internal.wsrt.IContext;
import org.eclipse.wst.ws.internal.wsrt.ISelection;
import org.eclipse.wst.ws.internal.wsrt.WebServiceInfo;

/** The Apache Axis runtime's web service. */
public class AxisWebService extends AbstractWebService
{
    public AxisWebService(WebServiceInfo info)
    {
        super(info);
    }

    private ICommandFactory none()
    {
        return new SimpleCommandFactory(new Vector());
    }

    public ICommandFactory develop(IEnvironment env, IContext ctx, ISelection sel, String module, String ear)
    {
        return none();
    }

    public ICommandFactory assemble(IEnvironment env, IContext ctx, ISelection sel, String module, String ear)
    {
        return none();
    }

    public ICommandFactory deploy(IEnvironment env, IContext ctx, ISelection sel, String module, String ear)
    {
        return none();
    }

    public ICommandFactory install(IEnvironment env, IContext ctx, ISelection sel, String module, String ear)
    {
        return none();
    }

    public ICommandFactory run(IEnvironment env, IContext ctx, ISelection sel, String module, String ear)
    {
        return none();
    }
}
