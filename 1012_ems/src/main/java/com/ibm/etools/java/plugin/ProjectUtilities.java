package com.ibm.etools.java.plugin;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceDescription;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Workspace building switches used around batches of project changes.
 */
public class ProjectUtilities {

	/** Turns the workspace's automatic building off; answers whether it was on. */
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

	static class JavaPluginLog {
		static void log(CoreException e) {
			ResourcesPlugin.getPlugin().getLog().log(e.getStatus());
		}
	}
}
