package com.ibm.etools.mft.util;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;

/**
 * Written (no part holds it): path helpers of the flow and message tools. Only the members its
 * callers use: the relative path from one file to another (for schemaLocation and import
 * locations), and a document location (a URI or a file-system path) turned into a workspace path.
 */
public class PathHelper {

	private static final String PLATFORM_RESOURCE = "platform:/resource/"; //$NON-NLS-1$

	private PathHelper() {
	}

	/**
	 * The path of target as seen from the folder of the file at base, for use as a schemaLocation
	 * or import location in the file at base (for example /p/a/x.wsdl and /p/b/y.xsd give ../b/y.xsd).
	 */
	public static IPath getRelativePath(IPath base, IPath target) {
		return target.makeRelativeTo(base.removeLastSegments(1));
	}

	/**
	 * The workspace path (the project as its first segment) of the file or folder at the location:
	 * a platform:/resource URI, a file: URI or a file-system path (with or without a device). Null
	 * when the location is null or lies in no project of the workspace.
	 */
	public static IPath convertToAbsolutePathToWorkspacePath(String location) {
		if (location == null) {
			return null;
		}
		if (location.startsWith(PLATFORM_RESOURCE)) {
			return new Path(URI.decode(location.substring(PLATFORM_RESOURCE.length()))).makeAbsolute();
		}
		IPath fileSystemPath;
		if (location.startsWith("file:")) { //$NON-NLS-1$
			String fileString = URI.createURI(location).toFileString();
			fileSystemPath = new Path(fileString != null ? fileString : URI.decode(location.substring("file:".length()))); //$NON-NLS-1$
		} else {
			fileSystemPath = new Path(location);
		}
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		IFile file = root.getFileForLocation(fileSystemPath);
		if (file != null) {
			return file.getFullPath();
		}
		IContainer container = root.getContainerForLocation(fileSystemPath);
		return container != null ? container.getFullPath() : null;
	}
}
