// Stand-in for the Eclipse Web Tools web services tools (org.eclipse.jst.ws, org.eclipse.jst.ws.consumption,
// not served by any registry): only the members the project calls.
package org.eclipse.jst.ws.internal.consumption.common;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jst.ws.internal.common.J2EEUtils;

public class MappingUtils {
	/** The workspace path of the project's wsdl folder (below web content) with the given sub path, or null for a non-web project. */
	public static IPath getWSDLFolderPath(IProject project, String subPath) {
		if (!J2EEUtils.isWebComponent(project))
			return null;
		return J2EEUtils.getWebContentPath(project).append("wsdl").append(subPath); //$NON-NLS-1$
	}
}
