package com.ibm.etools.sqlj.exec;

import java.io.File;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;

/**
 * Turns the class path of a Java project into a class path string for the SQLJ translator: the
 * project's output folders, its libraries and the output folders of the projects it requires, as
 * file system paths, each enclosed in double quotes (the translator builder strips them again for
 * the DB2 translator) and separated by the path separator.
 */
public class ClasspathResolver {
	protected boolean exportedOnly;

	/**
	 * @param exportedOnly take only the library and project entries the project exports
	 */
	public ClasspathResolver(boolean exportedOnly) {
		this.exportedOnly = exportedOnly;
	}

	public String getClasspath(IProject project) throws JavaModelException {
		IJavaProject javaProject = JavaCore.create(project);
		StringBuffer cp = new StringBuffer();
		append(cp, javaProject.getOutputLocation());
		IClasspathEntry[] entries = javaProject.getResolvedClasspath(true);
		for (int i = 0; i < entries.length; i++) {
			IClasspathEntry entry = entries[i];
			switch (entry.getEntryKind()) {
			case IClasspathEntry.CPE_SOURCE:
				if (entry.getOutputLocation() != null)
					append(cp, entry.getOutputLocation());
				break;
			case IClasspathEntry.CPE_LIBRARY:
				if (!exportedOnly || entry.isExported())
					append(cp, entry.getPath());
				break;
			case IClasspathEntry.CPE_PROJECT:
				if (!exportedOnly || entry.isExported()) {
					IProject required = ResourcesPlugin.getWorkspace().getRoot().getProject(entry.getPath().lastSegment());
					if (required.isAccessible())
						append(cp, JavaCore.create(required).getOutputLocation());
				}
				break;
			}
		}
		return cp.toString();
	}

	/** Appends the file system location of a workspace path, or the path itself when it is outside the workspace. */
	private void append(StringBuffer cp, IPath path) {
		IResource resource = ResourcesPlugin.getWorkspace().getRoot().findMember(path);
		String location = resource != null && resource.getLocation() != null
				? resource.getLocation().toOSString() : path.toOSString();
		if (cp.length() > 0)
			cp.append(File.pathSeparatorChar);
		cp.append('"').append(location).append('"');
	}
}
