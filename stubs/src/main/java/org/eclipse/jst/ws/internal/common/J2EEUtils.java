// Stand-in for the Eclipse Web Tools web services tools (org.eclipse.jst.ws, org.eclipse.jst.ws.consumption,
// not served by any registry): only the members the project calls.
package org.eclipse.jst.ws.internal.common;

import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jst.j2ee.internal.project.J2EEProjectUtilities;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * Web module layout of a project. The web content folder is the source folder the component file
 * (.settings/org.eclipse.wst.common.component) deploys to "/", else WebContent.
 */
public class J2EEUtils {
	private static final Pattern ROOT = Pattern.compile("deploy-path=\"/\"\\s+source-path=\"([^\"]+)\"|source-path=\"([^\"]+)\"\\s+deploy-path=\"/\""); //$NON-NLS-1$

	public static IVirtualComponent getVirtualComponent(String projectName) {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
		return project.exists() ? ComponentCore.createComponent(project) : null;
	}

	/** The workspace path of the project's web content folder, e.g. /P/WebContent. */
	public static IPath getWebContentPath(IProject project) {
		String folder = "WebContent"; //$NON-NLS-1$
		IFile component = project.getFile(".settings/org.eclipse.wst.common.component"); //$NON-NLS-1$
		if (component.exists()) {
			try {
				InputStream in = component.getContents();
				try {
					Matcher m = ROOT.matcher(new String(readAll(in), "UTF-8")); //$NON-NLS-1$
					if (m.find())
						folder = m.group(1) != null ? m.group(1) : m.group(2);
				} finally {
					in.close();
				}
			} catch (Exception e) {
				// keep the default folder
			}
		}
		return project.getFullPath().append(folder);
	}

	/** Whether the project is a web module: its web content folder holds WEB-INF. */
	public static boolean isWebComponent(IProject project) {
		return project != null && project.isAccessible()
				&& ResourcesPlugin.getWorkspace().getRoot().getFolder(getWebContentPath(project).append("WEB-INF")).exists(); //$NON-NLS-1$
	}

	private static byte[] readAll(InputStream in) throws java.io.IOException {
		java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) > 0;)
			out.write(buf, 0, n);
		return out.toByteArray();
	}

	/** The components of the EAR projects that reference the project as a module. */
	public static IVirtualComponent[] getReferencingEARComponents(IProject project) {
		IProject[] ears = J2EEProjectUtilities.getReferencingEARProjects(project);
		IVirtualComponent[] components = new IVirtualComponent[ears.length];
		for (int i = 0; i < ears.length; i++)
			components[i] = ComponentCore.createComponent(ears[i]);
		return components;
	}
}
