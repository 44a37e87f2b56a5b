// Stand-in for the Eclipse Web Tools web services command environment (org.eclipse.wst.command.env,
// not served by any registry): only the members the project calls.
package org.eclipse.wst.command.internal.env.ui.eclipse;

import org.eclipse.wst.command.internal.env.core.context.ResourceContext;
import org.eclipse.wst.command.internal.env.core.context.TransientResourceContext;
import org.eclipse.wst.command.internal.env.eclipse.EclipseEnvironment;
import org.eclipse.wst.common.environment.IEnvironment;

public class EnvironmentUtils {
	/** The environment's resource context, or a default one when it has none. */
	public static ResourceContext getResourceContext(IEnvironment env) {
		if (env instanceof EclipseEnvironment && ((EclipseEnvironment) env).getResourceContext() != null)
			return ((EclipseEnvironment) env).getResourceContext();
		return new TransientResourceContext();
	}
}
