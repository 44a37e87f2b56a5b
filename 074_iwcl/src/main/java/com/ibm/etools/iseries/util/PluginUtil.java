package com.ibm.etools.iseries.util;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.internal.util.ComponentUtilities;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.project.facet.core.FacetedProjectFramework;

/**
 * Web project helpers of the IBM i tools (written: only what the web component support and its facet install delegate call).
 */
public class PluginUtil {

	/** The library folder under WEB-INF. */
	public static final String J2EE_LIB_DIR_NAME = "lib"; //$NON-NLS-1$
	/** The web module facet of Web Tools. */
	private static final String WEB_FACET = "jst.web"; //$NON-NLS-1$
	/** The studio's default style sheet folder under the web content root. */
	private static final String DEFAULT_CSS_FOLDER = "theme"; //$NON-NLS-1$

	/** The context root of the web project (its server context root), "" when it has none. */
	public static String getWebProjectContextRootName(IProject project) {
		String root = project == null ? null : ComponentUtilities.getServerContextRoot(project);
		return root == null ? "" : root;
	}

	/** True for an open project carrying the web module facet. */
	public static boolean isJ2EEWebProject(IProject project) {
		try {
			return project != null && project.isAccessible() && FacetedProjectFramework.hasProjectFacet(project, WEB_FACET);
		} catch (CoreException e) {
			return false;
		}
	}

	/**
	 * True for an open web project at web module level 2.4 or above, i.e. J2EE 1.4 or later, whose
	 * web.xml context parameters are ParamValues (ContextParams before).
	 */
	public static boolean j2ee14OrGreater(IProject project) {
		try {
			return project != null && project.isAccessible()
					&& FacetedProjectFramework.hasProjectFacet(project, WEB_FACET, "[2.4"); //$NON-NLS-1$
		} catch (CoreException e) {
			return false;
		}
	}

	public static IVirtualComponent getProjectVirtualComponent(IProject project) {
		return ComponentCore.createComponent(project);
	}

	/** The folder the component publishes from (the web content root), null without a component. */
	public static IContainer getRootPublishableFolder(IVirtualComponent component) {
		return component == null ? null : component.getRootFolder().getUnderlyingFolder();
	}

	/** The web content root folder of the project ("WebContent" when the project has no component). */
	public static IFolder getWebContentFolder(IProject project) {
		IContainer root = getRootPublishableFolder(getProjectVirtualComponent(project));
		if (root instanceof IFolder)
			return (IFolder) root;
		return project.getFolder("WebContent"); //$NON-NLS-1$
	}

	public static IFolder getWEBINF_RootFolder(IProject project) {
		return getWebContentFolder(project).getFolder("WEB-INF"); //$NON-NLS-1$
	}

	/** The default style sheet folder of the component when it exists, else null. */
	public static IContainer getDefaultCSSFolder(IVirtualComponent component) {
		IContainer root = getRootPublishableFolder(component);
		if (root == null)
			return null;
		IFolder theme = root.getFolder(new Path(DEFAULT_CSS_FOLDER));
		return theme.exists() ? theme : null;
	}

	/** The first Java source folder of the project; the project itself when it has none. */
	public static IContainer getJ2EEProjectSourceFolder(IProject project) {
		try {
			IJavaProject javaProject = JavaCore.create(project);
			if (javaProject != null && javaProject.exists()) {
				for (IClasspathEntry entry : javaProject.getRawClasspath()) {
					if (entry.getEntryKind() == IClasspathEntry.CPE_SOURCE && entry.getPath().segmentCount() > 1)
						return project.getWorkspace().getRoot().getFolder(entry.getPath());
				}
			}
		} catch (CoreException e) {
			// no Java nature: fall back to the project
		}
		return project;
	}

	/** Creates the project-relative folder path with its missing parents and answers it. */
	public static IFolder createFolder(IProject project, String path) throws CoreException {
		IFolder folder = project.getFolder(new Path(path));
		if (!folder.exists()) {
			if (folder.getParent() instanceof IFolder && !folder.getParent().exists())
				createFolder(project, folder.getParent().getProjectRelativePath().toString());
			folder.create(true, true, null);
		}
		return folder;
	}
}
