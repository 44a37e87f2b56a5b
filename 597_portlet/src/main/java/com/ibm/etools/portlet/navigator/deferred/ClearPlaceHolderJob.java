package com.ibm.etools.portlet.navigator.deferred;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.viewers.AbstractTreeViewer;
import org.eclipse.ui.progress.UIJob;

/**
 * Once a portlet project's model is loaded, replaces its loading placeholder in the tree by the
 * loaded children (none when the project holds no portlet model). Redraw is off during the swap so
 * the tree does not flash, and the project's expanded state is kept.
 */
public class ClearPlaceHolderJob extends UIJob {

	private final AbstractTreeViewer viewer;

	private final LoadingModelNode placeHolder;

	private final IProject project;

	private final Object[] children;

	public ClearPlaceHolderJob(AbstractTreeViewer viewer, LoadingModelNode placeHolder, IProject project, Object[] children) {
		super(placeHolder.getText());
		setPriority(Job.INTERACTIVE);
		setSystem(true);
		this.viewer = viewer;
		this.placeHolder = placeHolder;
		this.project = project;
		this.children = children;
	}

	public IStatus runInUIThread(IProgressMonitor monitor) {
		if (viewer.getControl() == null || viewer.getControl().isDisposed())
			return Status.OK_STATUS;
		boolean expanded = viewer.getExpandedState(project);
		try {
			viewer.getControl().setRedraw(false);
			viewer.remove(placeHolder);
			if (children != null && children.length > 0)
				viewer.add(project, children);
			else
				viewer.refresh(project);
			viewer.setExpandedState(project, expanded);
		} finally {
			viewer.getControl().setRedraw(true);
		}
		return Status.OK_STATUS;
	}
}
