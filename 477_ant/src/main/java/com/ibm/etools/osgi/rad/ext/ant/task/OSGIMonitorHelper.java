package com.ibm.etools.osgi.rad.ext.ant.task;

import org.apache.tools.ant.Project;
import org.apache.tools.ant.Task;
import org.eclipse.ant.core.AntCorePlugin;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;

/**
 * Gives an OSGi Ant task the progress monitor of the Eclipse Ant runner that runs it (the project
 * reference AntCorePlugin.ECLIPSE_PROGRESS_MONITOR), or a monitor that reports nothing when the build
 * runs outside Eclipse.
 */
public class OSGIMonitorHelper {

	private OSGIMonitorHelper() {
	}

	public static IProgressMonitor getProgressMonitor(Task task) {
		Project project = task.getProject();
		Object monitor = project == null ? null : project.getReferences().get(AntCorePlugin.ECLIPSE_PROGRESS_MONITOR);
		return monitor instanceof IProgressMonitor ? (IProgressMonitor) monitor : new NullProgressMonitor();
	}
}
