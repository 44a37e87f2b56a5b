package com.ibm.etools.j2ee.internal.project;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;

/**
 * A binary project: a module imported as its archive, so it has no source of its own.
 */
public class BinaryProjectVirtualComponent {

	private BinaryProjectVirtualComponent() {
	}

	/**
	 * True for an open Java project whose classpath holds a library but no source folder.
	 */
	public static boolean isBinaryProject(IProject project) {
		try {
			if (project == null || !project.isAccessible() || !project.hasNature(JavaCore.NATURE_ID))
				return false;
			IJavaProject javaProject = JavaCore.create(project);
			IClasspathEntry[] entries = javaProject.getRawClasspath();
			boolean hasLibrary = false;
			for (int i = 0; i < entries.length; i++) {
				if (entries[i].getEntryKind() == IClasspathEntry.CPE_SOURCE)
					return false;
				if (entries[i].getEntryKind() == IClasspathEntry.CPE_LIBRARY)
					hasLibrary = true;
			}
			return hasLibrary;
		} catch (CoreException e) {
			return false;
		}
	}
}
