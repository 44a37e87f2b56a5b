// Stand-in for the Eclipse Web Tools web services tools (org.eclipse.jst.ws, org.eclipse.jst.ws.consumption,
// not served by any registry): only the members the project calls.
package org.eclipse.jst.ws.internal.common;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;

public class ResourceUtils {
	public static IWorkspaceRoot getWorkspaceRoot() {
		return ResourcesPlugin.getWorkspace().getRoot();
	}

	/** The project named by the first segment of a workspace path. */
	public static IProject getProjectOf(IPath absolutePath) {
		return absolutePath.segmentCount() == 0 ? null : getWorkspaceRoot().getProject(absolutePath.segment(0));
	}

	/** The existing resource at a workspace path, or null. */
	public static IResource findResource(IPath absolutePath) {
		return absolutePath == null ? null : getWorkspaceRoot().findMember(absolutePath);
	}

	public static IResource findResource(String absolutePath) {
		return absolutePath == null ? null : findResource(new Path(absolutePath));
	}

	/** The web content folder of a web project (the root the server publishes). */
	public static IContainer getWebComponentServerRoot(IProject project) {
		return getWorkspaceRoot().getFolder(J2EEUtils.getWebContentPath(project));
	}

	/** The Java output folder of the project, or null when it is not a Java project. */
	public static IPath getJavaOutputLocation(IProject project) {
		try {
			return JavaCore.create(project).getOutputLocation();
		} catch (JavaModelException e) {
			return null;
		}
	}
}
