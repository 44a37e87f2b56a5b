/*
 * Stand-in for the Web Tools Platform web services framework (org.eclipse.wst.command.env), which neither
 * Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.wst.command.internal.env.eclipse;

import org.eclipse.wst.command.internal.env.core.context.ResourceContext;
import org.eclipse.wst.common.environment.IEnvironment;

/** An environment inside the workbench, whose file operations follow a resource context. */
public abstract class BaseEclipseEnvironment implements IEnvironment
{
    public abstract ResourceContext getResourceContext();
}
