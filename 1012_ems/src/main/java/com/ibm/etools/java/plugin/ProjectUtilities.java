package com.ibm.etools.java.plugin;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceDescription;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;

/**
 * Workspace building switches used around batches of project changes, and the project nature and
 * Java class path edits of the set-nature operations.
 */
public class ProjectUtilities {

	/** Turns the workspace's automatic building off; answers whether it was on. */
	/** The workspace project that holds a model object (an EJB jar, bean, relation...), or null. */
	public static IProject getProject(Object object) {
		return com.ibm.etools.emf.workbench.ProjectUtilities.getProject(object);
	}

	public static boolean turnAutoBuildOff() {
		return setAutoBuilding(false);
	}

	/** Turns the workspace's automatic building on; answers whether it was on. */
	public static boolean turnAutoBuildOn() {
		return setAutoBuilding(true);
	}

	private static boolean setAutoBuilding(boolean on) {
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		IWorkspaceDescription description = workspace.getDescription();
		boolean was = description.isAutoBuilding();
		if (was != on) {
			description.setAutoBuilding(on);
			try {
				workspace.setDescription(description);
			} catch (CoreException e) {
				JavaPluginLog.log(e);
			}
		}
		return was;
	}

	/** Builds the project incrementally now, when it exists and is open. */
	public static void forceAutoBuild(IProject project, IProgressMonitor monitor) {
		if (project == null || !project.isAccessible())
			return;
		try {
			project.build(IncrementalProjectBuilder.INCREMENTAL_BUILD, monitor);
		} catch (CoreException e) {
			JavaPluginLog.log(e);
		}
	}

	/** Adds the nature to the project's description, unless the project has it already. */
	public static void addNatureToProject(IProject project, String natureId) throws CoreException {
		IProjectDescription description = project.getDescription();
		String[] natures = description.getNatureIds();
		for (int i = 0; i < natures.length; i++) {
			if (natures[i].equals(natureId))
				return;
		}
		String[] more = new String[natures.length + 1];
		System.arraycopy(natures, 0, more, 0, natures.length);
		more[natures.length] = natureId;
		description.setNatureIds(more);
		project.setDescription(description, null);
	}

	/** Removes the nature from the project's description, when the project has it. */
	public static void removeNatureFromProject(IProject project, String natureId) throws CoreException {
		IProjectDescription description = project.getDescription();
		String[] natures = description.getNatureIds();
		int at = -1;
		for (int i = 0; i < natures.length && at < 0; i++) {
			if (natures[i].equals(natureId))
				at = i;
		}
		if (at < 0)
			return;
		String[] fewer = new String[natures.length - 1];
		System.arraycopy(natures, 0, fewer, 0, at);
		System.arraycopy(natures, at + 1, fewer, at, natures.length - at - 1);
		description.setNatureIds(fewer);
		project.setDescription(description, null);
	}

	/** Adds the entry to the end of the Java project's class path unless it is there already. */
	public static void appendJavaClassPath(IProject project, IClasspathEntry entry) throws JavaModelException {
		IJavaProject javaProject = JavaCore.create(project);
		if (javaProject == null || !javaProject.exists())
			return;
		IClasspathEntry[] entries = javaProject.getRawClasspath();
		for (int i = 0; i < entries.length; i++) {
			if (entries[i].equals(entry))
				return;
		}
		IClasspathEntry[] more = new IClasspathEntry[entries.length + 1];
		System.arraycopy(entries, 0, more, 0, entries.length);
		more[entries.length] = entry;
		javaProject.setRawClasspath(more, null);
	}

	/** Removes every occurrence of the entry from the Java project's class path (nothing when it is absent). */
	public static void removeFromJavaClassPath(IProject project, IClasspathEntry entry) throws JavaModelException {
		IJavaProject javaProject = JavaCore.create(project);
		if (javaProject == null || !javaProject.exists())
			return;
		IClasspathEntry[] entries = javaProject.getRawClasspath();
		List kept = new ArrayList(entries.length);
		for (int i = 0; i < entries.length; i++) {
			if (!entries[i].equals(entry))
				kept.add(entries[i]);
		}
		if (kept.size() < entries.length)
			javaProject.setRawClasspath((IClasspathEntry[]) kept.toArray(new IClasspathEntry[kept.size()]), null);
	}

	static class JavaPluginLog {
		static void log(CoreException e) {
			ResourcesPlugin.getPlugin().getLog().log(e.getStatus());
		}
	}
}
