package com.ibm.etools.ant.extras;

import org.apache.tools.ant.Project;
import org.apache.tools.ant.Task;
import org.eclipse.ant.core.AntCorePlugin;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.SubMonitor;

/**
 * Gives an Ant task the progress monitor of the Eclipse Ant runner that runs it (the project
 * reference AntCorePlugin.ECLIPSE_PROGRESS_MONITOR), or a monitor that reports nothing when the
 * build runs outside Eclipse.
 */
public class MonitorHelper {

	private final Task task;

	private IProgressMonitor group;

	public MonitorHelper(Task task) {
		this.task = task;
	}

	/** The runner's monitor, or a NullProgressMonitor when there is none. */
	public static IProgressMonitor getProgressMonitor(Task task) {
		Project project = task.getProject();
		Object monitor = project == null ? null : project.getReferences().get(AntCorePlugin.ECLIPSE_PROGRESS_MONITOR);
		return monitor instanceof IProgressMonitor ? (IProgressMonitor) monitor : new NullProgressMonitor();
	}

	/** A child of the runner's monitor for this task's work; dispose() ends it. */
	public IProgressMonitor createProgressGroup() {
		if (group == null) {
			group = SubMonitor.convert(getProgressMonitor(task), 1).newChild(1);
		}
		return group;
	}

	public void dispose() {
		if (group != null) {
			group.done();
			group = null;
		}
	}
}
