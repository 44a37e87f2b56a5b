/*
 * Runs as a progress-reporting job that gathers a project's statistics, runtime and display file
 * details into three objects. setProject must be called before run. The getters return null until
 * run has finished, and they stay null when construction fails. Exceptions are logged, not
 * rethrown to the caller.
 */
package com.ibm.etools.webfacing.editor.model;

import com.ibm.etools.webfacing.WFTrace;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;

public class StatCollector implements IRunnableWithProgress {
	private IProject project;
	private IFile statFile;
	private StatInfo statInfo;
	private RuntimeInfo runtimeInfo;
	private DSPFInfo dspfInfo;

	public StatCollector() {
		super();
	}
	/**
	 * collect statistics, runtime and display file information for the project
	 */
	private void execute(IProgressMonitor monitor)
		throws CoreException, InvocationTargetException, InterruptedException {
			// -1 is IProgressMonitor.UNKNOWN, so the monitor shows activity without a known amount
			// of work.
			monitor.beginTask("Collecting statistics.", -1);
			statInfo = new StatInfo(project);
			runtimeInfo = new RuntimeInfo(project);
			// DSPFInfo is built last because it needs the project definition that StatInfo loads
			// in its constructor.
			dspfInfo = new DSPFInfo(project,statInfo.getProjectDefinition(),monitor);
			monitor.done();
	}
	public DSPFInfo getDSPFInfo() {
		return dspfInfo;
	}

	public RuntimeInfo getRuntimeInfo() {
		return runtimeInfo;
	}
	public StatInfo getStatInfo() {
		return statInfo;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.operation.IRunnableWithProgress#run(IProgressMonitor)
	 */
	public void run(IProgressMonitor monitor) {
		try {
			execute(monitor);
		} catch (Exception e) {
			WFTrace.logError("RuntimeInfo.run()",e);
		}
	}
	
	public void setFile(IFile file) {
		statFile = file;
	}
	
	public void setProject(IProject project) {
		this.project = project;
	}

}
