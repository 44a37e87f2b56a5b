package com.ibm.etools.sqlj.utils;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;

/**
 * A Java project's source folders, output folder and class path (written: no part holds it; only the
 * members its callers, the SQLJ builders and build utilities, use).
 */
public class ProjectUtilities {

	/** The Java project of the project, or null when it is no Java project. */
	public static IJavaProject getJavaProject(IProject project) {
		try {
			if (project != null && project.isAccessible() && project.hasNature(JavaCore.NATURE_ID)) {
				return JavaCore.create(project);
			}
		} catch (CoreException e) {
			// not a Java project
		}
		return null;
	}

	/** The project-relative paths (org.eclipse.core.runtime.Path) of the project's source folders. */
	public static List getSourcePaths(IProject project) {
		List paths = new ArrayList();
		IJavaProject javaProject = getJavaProject(project);
		if (javaProject == null) return paths;
		IClasspathEntry[] entries = rawClasspath(javaProject);
		for (int i = 0; i < entries.length; i++) {
			if (entries[i].getEntryKind() == IClasspathEntry.CPE_SOURCE && project.getFullPath().isPrefixOf(entries[i].getPath())) {
				paths.add(entries[i].getPath().removeFirstSegments(1).makeRelative());
			}
		}
		return paths;
	}

	/** The containers (the project itself or its folders) of the project's source folders. */
	public static List getSourceContainers(IProject project) {
		return getSourceContainers(getJavaProject(project));
	}

	/** The containers (the project itself or its folders) of the Java project's source folders. */
	public static List getSourceContainers(IJavaProject javaProject) {
		List containers = new ArrayList();
		if (javaProject == null) return containers;
		IWorkspaceRoot root = javaProject.getProject().getWorkspace().getRoot();
		IClasspathEntry[] entries = rawClasspath(javaProject);
		for (int i = 0; i < entries.length; i++) {
			if (entries[i].getEntryKind() == IClasspathEntry.CPE_SOURCE) {
				IResource r = root.findMember(entries[i].getPath());
				if (r instanceof IContainer) containers.add(r);
			}
		}
		return containers;
	}

	/** The workspace path of the project's output folder, or null when it is no Java project. */
	public static IPath getJavaProjectOutputLocation(IProject project) {
		IJavaProject javaProject = getJavaProject(project);
		if (javaProject == null) return null;
		try {
			return javaProject.getOutputLocation();
		} catch (JavaModelException e) {
			return null;
		}
	}

	/** The container of the project's output folder, or null when it is no Java project. */
	public static IContainer getJavaProjectOutputContainer(IProject project) {
		return getJavaProjectOutputContainer(getJavaProject(project));
	}

	/** The container of the Java project's output folder (the project itself when it is the output). */
	public static IContainer getJavaProjectOutputContainer(IJavaProject javaProject) {
		if (javaProject == null) return null;
		try {
			IPath out = javaProject.getOutputLocation();
			if (out.segmentCount() == 1) return javaProject.getProject();
			return javaProject.getProject().getWorkspace().getRoot().getFolder(out);
		} catch (JavaModelException e) {
			return null;
		}
	}

	/** Adds the entry to the end of the project's class path unless it is already there. */
	public static void appendJavaClassPath(IProject project, IClasspathEntry entry) throws JavaModelException {
		IJavaProject javaProject = getJavaProject(project);
		if (javaProject == null) return;
		IClasspathEntry[] entries = javaProject.getRawClasspath();
		for (int i = 0; i < entries.length; i++) {
			if (entries[i].equals(entry)) return;
		}
		IClasspathEntry[] more = new IClasspathEntry[entries.length + 1];
		System.arraycopy(entries, 0, more, 0, entries.length);
		more[entries.length] = entry;
		javaProject.setRawClasspath(more, null);
	}

	private static IClasspathEntry[] rawClasspath(IJavaProject javaProject) {
		try {
			return javaProject.getRawClasspath();
		} catch (JavaModelException e) {
			return new IClasspathEntry[0];
		}
	}
}
