/*
 * Builds a Java search scope from the classpath entries of the server runtime container that
 * belongs to a faceted runtime, plus any jar paths added afterward. The constructor resolves the
 * container once. enclosingProjectsAndJars then reads the container's entries on each call and
 * appends the added jars after them. Membership checks accept every path and element, and the
 * scope reports binaries as included and classpaths as excluded.
 */
package com.ibm.etools.portlet.wizard.internal.ext;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IClasspathContainer;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.search.IJavaSearchScope;
import org.eclipse.jst.server.core.FacetUtil;
import org.eclipse.jst.server.core.internal.JavaServerPlugin;
import org.eclipse.jst.server.core.internal.RuntimeClasspathProviderWrapper;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;

/**
 * This search scope will search all files referenced by the server classpath
 * container of a given runtime.
 */
public class ServerClasspathContainerSearchScope implements IJavaSearchScope {
	/**
	 * Resolved once in the constructor; stays null if the container lookup throws.
	 */
	private IClasspathContainer serverContainer;
	/**
	 * Created lazily by addJarEntry; null means no jars were added, which enclosingProjectsAndJars
	 * checks before merging.
	 */
	private List jarFiles;
	
	/**
	 * Maps the facet runtime to its server runtime and finds the classpath provider for that
	 * runtime type. It then builds the container path from the fixed container id, the provider id
	 * and the runtime id, so provider id p and runtime id r give
	 * org.eclipse.jst.server.core.container/p/r.
	 */
	public ServerClasspathContainerSearchScope(IRuntime runtime) {
		org.eclipse.wst.server.core.IRuntime targetRuntime = FacetUtil.getRuntime(runtime);
		RuntimeClasspathProviderWrapper targetHandler = JavaServerPlugin.findRuntimeClasspathProvider(targetRuntime.getRuntimeType());
		IPath serverContainerPath = new Path("org.eclipse.jst.server.core.container") //$NON-NLS-1$
			.append(targetHandler.getId()).append(targetRuntime.getId()); //$NON-NLS-1$
		try {
			this.serverContainer = JavaCore.getClasspathContainer(serverContainerPath, JavaCore.create(ResourcesPlugin.getWorkspace().getRoot().getProject("IFacetDataModelProperties.FACET_PROJECT_NAME"))); //$NON-NLS-1$
		} catch (JavaModelException e) {
			// The exception is only printed, so construction still completes and serverContainer
			// is left null.
			e.printStackTrace();
		}
	}
	
	/**
	 * Allow an external jar file to be part of the search scope.
	 * 
	 * @param externalFilePath the path to the external file to include
	 */
	public void addJarEntry(IPath externalFilePath) {
		if (jarFiles == null) {
			// Sized for a single jar; the list grows if more are added.
			jarFiles = new ArrayList(1);
		}
		jarFiles.add(externalFilePath);
	}
	
	/**
	 * Accepts every resource path, whatever the container entries or added jars are.
	 */
	public boolean encloses(String resourcePath) {
		return true;
	}

	/**
	 * Accepts every Java element in the same way as the path overload.
	 */
	public boolean encloses(IJavaElement element) {
		return true;
	}

	/**
	 * Container entry paths come first in container order, followed by added jars in insertion
	 * order; with two entries and one jar the result has three paths, with the jar at index 2.
	 */
	public IPath[] enclosingProjectsAndJars() {
		IClasspathEntry[] entries = serverContainer.getClasspathEntries();
		IPath[] paths = new IPath[entries.length];
		for (int i = 0; i < entries.length; i++)
			paths[i] = entries[i].getPath();
		
		if (jarFiles != null) {
			IPath[] jarPaths = (IPath[])jarFiles.toArray(new IPath[0]);
			IPath[] ret = new IPath[jarPaths.length + paths.length];
			System.arraycopy(paths, 0, ret, 0, paths.length);
			System.arraycopy(jarPaths, 0, ret, paths.length, jarPaths.length);
			return ret;
		}
		return paths;
	}

	public boolean includesBinaries() {
		return true;
	}

	public boolean includesClasspaths() {
		return false;
	}

	public void setIncludesBinaries(boolean includesBinaries) {
	}

	public void setIncludesClasspaths(boolean includesClasspaths) {
	}

}
