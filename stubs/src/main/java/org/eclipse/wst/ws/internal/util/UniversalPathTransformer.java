// Stand-in for org.eclipse.wst.ws.internal.util.UniversalPathTransformer of Web Tools
// (org.eclipse.wst.ws), which no registry serves: turns a resolved URI (a platform:/resource URI
// or a file URI or path inside the workspace) into the workspace file it names.
package org.eclipse.wst.ws.internal.util;

import java.io.File;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;

public class UniversalPathTransformer {

	private static final String PLATFORM_RESOURCE = "platform:/resource"; //$NON-NLS-1$

	/** The workspace file the URI names; null when it names none. */
	public static IFile toFile(String uri) {
		if (uri == null)
			return null;
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		if (uri.startsWith(PLATFORM_RESOURCE))
			return root.getFile(new Path(uri.substring(PLATFORM_RESOURCE.length())));
		String path = uri;
		if (uri.startsWith("file:")) { //$NON-NLS-1$
			try {
				path = new File(new java.net.URI(uri)).getAbsolutePath();
			} catch (Exception e) {
				return null;
			}
		}
		return root.getFileForLocation(new Path(path));
	}
}
