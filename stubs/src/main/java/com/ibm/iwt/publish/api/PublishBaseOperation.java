// Stand-in for the maker's old web tooling publishing API (com.ibm.iwt.publish.api), which no registry
// serves: the workspace operation a publish runs in; it holds what to publish (a resource or a selection),
// where to (server data and method), the overwrite query, and the progress monitor of the running step.
package com.ibm.iwt.publish.api;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.ui.dialogs.IOverwriteQuery;

public abstract class PublishBaseOperation extends WorkspaceModifyOperation {

	protected IResource fResource;
	protected IStructuredSelection fSelection;
	protected PublishServerInfo fPublishServerInfo;
	protected String fPublishMethod;
	protected IOverwriteQuery fOverwriteCallback;
	/** Monitor of the step that runs now (set by the subclass's execute). */
	protected IProgressMonitor fMonitor;

	public PublishBaseOperation(IResource resource, IStructuredSelection selection, PublishServerInfo serverInfo,
			String publishMethod, IOverwriteQuery overwriteCallback) {
		fResource = resource;
		fSelection = selection;
		fPublishServerInfo = serverInfo;
		fPublishMethod = publishMethod;
		fOverwriteCallback = overwriteCallback;
	}

	/** The monitor of the running step, or a null monitor outside of one. */
	public IProgressMonitor getProgressMonitor() {
		return fMonitor != null ? fMonitor : new NullProgressMonitor();
	}

	/**
	 * Shows the detail (if any) as the current sub task.
	 * @return true when the user has cancelled, so the publish stops
	 */
	public boolean reportDetailedProgress(String detail) {
		IProgressMonitor monitor = getProgressMonitor();
		if (detail != null)
			monitor.subTask(detail);
		return monitor.isCanceled();
	}
}
