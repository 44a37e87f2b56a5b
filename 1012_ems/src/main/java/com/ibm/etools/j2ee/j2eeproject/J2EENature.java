package com.ibm.etools.j2ee.j2eeproject;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaModelException;

import com.ibm.etools.java.plugin.AbstractJavaMOFNatureRuntime;

/**
 * The nature of a J2EE module project: a Java project whose module content (classes and
 * META-INF) lies in its source folder.
 */
public abstract class J2EENature extends AbstractJavaMOFNatureRuntime {

	/** The folder module content is created in when the project has no source folder. */
	public abstract String getDefaultSourceFolderName();

	/**
	 * The module's source folder: the project's first source folder on its Java build path, else
	 * the default source folder.
	 */
	public IContainer getSourceFolder() {
		IJavaProject javaProject = getJavaProject();
		try {
			if (javaProject != null && javaProject.exists()) {
				IClasspathEntry[] entries = javaProject.getRawClasspath();
				for (int i = 0; i < entries.length; i++) {
					if (entries[i].getEntryKind() != IClasspathEntry.CPE_SOURCE)
						continue;
					IResource r = project.getWorkspace().getRoot().findMember(entries[i].getPath());
					if (r instanceof IContainer)
						return (IContainer) r;
				}
			}
		} catch (JavaModelException e) {
			// use the default folder
		}
		IFolder folder = project.getFolder(getDefaultSourceFolderName());
		return folder;
	}
}
