/*
 * Keeps a loading placeholder's row moving: each run repaints the row, then schedules itself again
 * after DELAY milliseconds. The loop stops at the first run after the placeholder is disposed or
 * the viewer's control is gone.
 */
package com.ibm.etools.sdo.jdbc.ui.internal.deferred.loading;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.ui.progress.UIJob;

/**
 * Animates the loading placeholder: each run repaints it and runs again until it is disposed.
 */
public class LoadingModelUIAnimationJob extends UIJob {
	private static final long DELAY = 200;

	private final StructuredViewer viewer;
	private final LoadingModelNode placeHolder;

	public LoadingModelUIAnimationJob(StructuredViewer viewer, LoadingModelNode placeHolder) {
		super(placeHolder.getText());
		setPriority(Job.INTERACTIVE);
		setSystem(true);
		this.viewer = viewer;
		this.placeHolder = placeHolder;
	}

	public IStatus runInUIThread(IProgressMonitor monitor) {
		if (!placeHolder.isDisposed() && viewer != null && viewer.getControl() != null && !viewer.getControl().isDisposed()) {
			viewer.update(placeHolder, null);
			// Rescheduling the same job gives one repeating job rather than a new job per repaint.
			schedule(DELAY);
		}
		return Status.OK_STATUS;
	}
}
