package com.ibm.etools.portlet.navigator.deferred;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.ui.progress.UIJob;

/**
 * Animates the loading placeholder of a portlet project: each run repaints it (the repaint asks the
 * node for its next image and text) and runs again until the node is disposed.
 */
public class LoadingModelUIAnimationJob extends UIJob {
	private static final long DELAY = 200;

	private StructuredViewer viewer;

	private LoadingModelNode placeHolder;

	public LoadingModelUIAnimationJob(StructuredViewer viewer, LoadingModelNode placeHolder) {
		super(placeHolder.getText());
		setPriority(Job.INTERACTIVE);
		this.viewer = viewer;
		this.placeHolder = placeHolder;
		setSystem(true);
	}

	public IStatus runInUIThread(IProgressMonitor monitor) {
		if (!placeHolder.isDisposed() && viewer.getControl() != null && !viewer.getControl().isDisposed()) {
			viewer.update(placeHolder, null);
			schedule(DELAY);
		}
		return Status.OK_STATUS;
	}
}
