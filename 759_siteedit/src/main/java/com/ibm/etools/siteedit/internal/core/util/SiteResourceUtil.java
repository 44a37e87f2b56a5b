package com.ibm.etools.siteedit.internal.core.util;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/** Workspace resources of the site designer. */
public final class SiteResourceUtil {
	private SiteResourceUtil() {
	}

	/** The workspace project of that name (it need not exist); null for no name. */
	public static IProject getProject(String name) {
		if (name == null || name.length() == 0) return null;
		return ResourcesPlugin.getWorkspace().getRoot().getProject(name);
	}

	/** The workspace file at a file system location; null when the location lies outside the workspace. */
	public static IFile fileForLocation(IPath location) {
		if (location == null) return null;
		return ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(location);
	}

	/**
	 * The file of a path relative to the component's web content root (as the site file names
	 * pages, e.g. "news/index.html"); null without a root or path.
	 */
	public static IFile fileForProjectRelative(IVirtualComponent component, String path) {
		IContainer root = WebComponentUtil.getRootPublishableFolder(component);
		if (root == null || path == null || path.length() == 0) return null;
		return root.getFile(new Path(path));
	}

	/** The file's path relative to the component's web content root; null for a file outside it. */
	public static String getProjectRelativePathString(IVirtualComponent component, IFile file) {
		IContainer root = WebComponentUtil.getRootPublishableFolder(component);
		if (root == null || file == null || !root.getFullPath().isPrefixOf(file.getFullPath())) return null;
		return file.getFullPath().removeFirstSegments(root.getFullPath().segmentCount()).toString();
	}

	/** The same for the workspace file at a file system location (e.g. a dropped file); null outside the root. */
	public static String getProjectRelativePathString(IVirtualComponent component, IPath location) {
		return getProjectRelativePathString(component, fileForLocation(location));
	}
}
