/*
 * Stand-in for the Web Tools Platform web services framework (org.eclipse.wst.command.env), which neither
 * Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.wst.command.internal.env.eclipse;

import org.eclipse.wst.common.environment.IStatusHandler;

/** A status handler of the workbench. */
public interface IEclipseStatusHandler extends IStatusHandler
{
}
