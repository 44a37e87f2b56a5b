package com.ibm.etools.model2.base.util;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;

/**
 * Finds Java types and the first source folder of the Java project holding a workspace resource
 * (e.g. a Struts configuration file).
 */
public class JavaResourceFinder {

	private final IPath resourcePath;

	public JavaResourceFinder(IPath resourcePath) {
		this.resourcePath = resourcePath;
	}

	public IProject getWorkbenchProject() {
		if (resourcePath == null || resourcePath.segmentCount() == 0)
			return null;
		return ResourcesPlugin.getWorkspace().getRoot().getProject(resourcePath.segment(0));
	}

	public IJavaProject getJavaProject() {
		IProject project = getWorkbenchProject();
		return project == null ? null : JavaCore.create(project);
	}

	/** The first source folder of the project, or null. */
	public IPackageFragmentRoot getJavaRoot() {
		IJavaProject jp = getJavaProject();
		if (jp == null || !jp.exists())
			return null;
		try {
			IPackageFragmentRoot[] roots = jp.getPackageFragmentRoots();
			for (int i = 0; i < roots.length; i++)
				if (roots[i].getKind() == IPackageFragmentRoot.K_SOURCE && roots[i].getResource() != null
						&& roots[i].getResource().getType() != IResource.FILE)
					return roots[i];
		} catch (JavaModelException e) {
			// no source folder
		}
		return null;
	}

	/** The type of the given fully qualified name on the project's class path, or null. */
	public IType getITypeResource(String className) {
		IJavaProject jp = getJavaProject();
		if (jp == null || className == null || !jp.exists())
			return null;
		try {
			return jp.findType(className.replace('$', '.'));
		} catch (JavaModelException e) {
			return null;
		}
	}
}
