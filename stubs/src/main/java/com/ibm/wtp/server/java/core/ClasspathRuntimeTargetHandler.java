/*
 * Stand-in for the maker's early server tooling (com.ibm.wtp.server.java.core), which no registry
 * serves: the base of a runtime target handler that gives the projects targeted to a server
 * runtime a classpath container holding the runtime's libraries.
 */
package com.ibm.wtp.server.java.core;

import java.io.File;
import java.util.List;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.JavaCore;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

import com.ibm.wtp.server.core.IRuntime;
import com.ibm.wtp.server.core.ServerCore;

public abstract class ClasspathRuntimeTargetHandler {

	public abstract String getId();

	/** The label of the container with the given id. */
	public abstract String getClasspathContainerLabel(IRuntime runtime, String id);

	/** The entries of the container with the given id. */
	public abstract IClasspathEntry[] resolveClasspathContainer(IRuntime runtime, String id);

	/** The ids of the containers this handler adds; one unnamed container by default. */
	public String[] getClasspathEntryIds(IRuntime runtime) {
		return new String[1];
	}

	/** Entries added to the launch classpath of the projects; none by default. */
	public IClasspathEntry[] getDelegateClasspathEntries(IRuntime runtime) {
		return new IClasspathEntry[0];
	}

	/** Adds a library entry for each .jar and .zip file in dir (and its subfolders when asked). */
	protected static void addLibraryEntries(List list, File dir, boolean includeSubdirectories) {
		File[] files = dir == null ? null : dir.listFiles();
		if (files == null)
			return;
		java.util.Arrays.sort(files);
		for (int i = 0; i < files.length; i++) {
			File f = files[i];
			String name = f.getName().toLowerCase();
			if (f.isDirectory() && includeSubdirectories)
				addLibraryEntries(list, f, true);
			else if (f.isFile() && (name.endsWith(".jar") || name.endsWith(".zip")))
				addLibraryEntry(list, new Path(f.getAbsolutePath()));
		}
	}

	/** Adds a library entry for the file at path, once. */
	protected static void addLibraryEntry(List list, IPath path) {
		IClasspathEntry entry = JavaCore.newLibraryEntry(path, null, null);
		if (!list.contains(entry))
			list.add(entry);
	}

	/** The entries of the list as an array. */
	protected static IClasspathEntry[] resolveList(List list) {
		return (IClasspathEntry[]) list.toArray(new IClasspathEntry[list.size()]);
	}

	/** Targets the project to the runtime. */
	public void setRuntimeTarget(IProject project, IRuntime runtime, IProgressMonitor monitor) throws CoreException {
		ServerCore.setRuntimeTarget(project, runtime);
	}

	/** Removes the project's runtime target. */
	public void removeRuntimeTarget(IProject project, IRuntime runtime, IProgressMonitor monitor) {
		ServerCore.setRuntimeTarget(project, null);
	}
}
