/*
 * Undoable operation, run after an EBA import, that defers JSF setup to a background job. execute
 * schedules an InstallJSFFacetsJob for the project passed as info and returns OK at once, before
 * the job has run. The job adds JSF facets to the project and then scans it for resource updates.
 * Undo and redo report success without doing anything.
 */
package com.ibm.etools.jsf.internal.wizard;

import com.ibm.etools.jsf.support.wizard.WizardUtil;
import com.ibm.etools.webtools.library.common.operation.ResourceInstallOperationUtil;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.operations.IUndoContext;
import org.eclipse.core.commands.operations.IUndoableOperation;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;

public class PostEBAImportOperation implements IUndoableOperation {

	public IStatus execute(IProgressMonitor monitor, IAdaptable info)
			throws ExecutionException {
		
		// Any info that is not an IProject is ignored and still gets an OK status.
		if (info instanceof IProject) {
			IProject project = (IProject) info;
			InstallJSFFacetsJob job = new InstallJSFFacetsJob(project);
			job.setSystem(true);
			// The workspace root rule keeps this job from running alongside other jobs holding
			// rules on workspace resources, since it may change the project's facets and files.
			job.setRule(ResourcesPlugin.getWorkspace().getRoot());
			job.schedule();
		}
		return Status.OK_STATUS;
	}

	class InstallJSFFacetsJob extends Job {
		
		private IProject project;
		
		public InstallJSFFacetsJob(IProject project) {
			super(""); //$NON-NLS-1$
			this.project = project;
		}
		
		public IStatus run(IProgressMonitor monitor) {
			monitor.beginTask("", 1);
			// Facets are added before the scan, so the scan sees the project with its JSF facets
			// in place.
			WizardUtil.checkAndAddJSFFacets(project);
			ResourceInstallOperationUtil.scanProjectForResourceUpdate(project, true);
			monitor.done();
			return Status.OK_STATUS;
		}
	}
	
	public IStatus redo(IProgressMonitor monitor, IAdaptable info)
			throws ExecutionException {
		return Status.OK_STATUS;
	}

	public IStatus undo(IProgressMonitor monitor, IAdaptable info)
			throws ExecutionException {
		return Status.OK_STATUS;
	}

	public boolean canRedo() {
		return true;
	}

	public boolean canUndo() {
		return true;
	}

	// Empty methods from interface
	public void addContext(IUndoContext context) {
	}

	public boolean canExecute() {
		return true;
	}

	public void dispose() {
	}

	public IUndoContext[] getContexts() {
		return null;
	}

	public String getLabel() {
		return null;
	}

	public boolean hasContext(IUndoContext context) {
		return false;
	}

	public void removeContext(IUndoContext context) {
	}
}
