package com.ibm.etools.sdo.jdbc.ui.internal.deferred.loading;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.viewers.AbstractTreeViewer;
import org.eclipse.ui.progress.UIJob;

/**
 * Once the relationships are read, replaces the loading placeholder under the model by them (or
 * refreshes the model when there are none), keeping its expanded state.
 */
public class ClearPlaceHolderJob extends UIJob {
	private final AbstractTreeViewer viewer;
	private final LoadingModelNode placeHolder;
	private final Object model;
	private final Object[] children;

	public ClearPlaceHolderJob(AbstractTreeViewer viewer, LoadingModelNode placeHolder, Object model, Object[] children) {
		super(placeHolder.getText());
		setPriority(Job.INTERACTIVE);
		setSystem(true);
		this.viewer = viewer;
		this.placeHolder = placeHolder;
		this.model = model;
		this.children = children;
	}

	public IStatus runInUIThread(IProgressMonitor monitor) {
		if (viewer == null || viewer.getControl() == null || viewer.getControl().isDisposed())
			return Status.OK_STATUS;
		boolean expanded = viewer.getExpandedState(model);
		try {
			viewer.getControl().setRedraw(false);
			viewer.remove(placeHolder);
			// The input itself is refreshed as a whole, since it has no item to add under.
			if (model == viewer.getInput())
				viewer.refresh();
			else if (children != null && children.length > 0)
				viewer.add(model, children);
			else
				viewer.refresh(model);
			viewer.setExpandedState(model, expanded);
		} finally {
			viewer.getControl().setRedraw(true);
		}
		return Status.OK_STATUS;
	}
}
