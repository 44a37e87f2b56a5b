// Stand-in for the Eclipse Web Tools web services tools (org.eclipse.jst.ws, org.eclipse.jst.ws.consumption,
// not served by any registry): only the members the project calls.
package org.eclipse.jst.ws.internal.common;

import java.net.URL;

import org.eclipse.core.resources.IProject;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.ServerUtil;
import org.eclipse.wst.server.core.model.IURLProvider;

public class ServerUtils {
	public static IModule getModule(IProject project) {
		return ServerUtil.getModule(project);
	}

	/** The first server the project's module is deployed to, or null. */
	public static IServer getDefaultExistingServer(IProject project) {
		IModule module = getModule(project);
		if (module == null)
			return null;
		IServer[] servers = ServerUtil.getServersByModule(module, null);
		return servers == null || servers.length == 0 ? null : servers[0];
	}

	public static IServer getDefaultExistingServer(IVirtualComponent component) {
		return component == null ? null : getDefaultExistingServer(component.getProject());
	}

	/** The URL (spaces encoded) at which the server serves the project's web module, or null. */
	public static String getEncodedWebComponentURL(IProject project, String serverFactoryId, IServer server) {
		IModule module = getModule(project);
		if (server == null || module == null)
			return null;
		IURLProvider provider = (IURLProvider) server.loadAdapter(IURLProvider.class, null);
		URL url = provider == null ? null : provider.getModuleRootURL(module);
		if (url == null)
			return null;
		String s = url.toExternalForm();
		if (s.endsWith("/")) //$NON-NLS-1$
			s = s.substring(0, s.length() - 1);
		return s.replaceAll(" ", "%20"); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
