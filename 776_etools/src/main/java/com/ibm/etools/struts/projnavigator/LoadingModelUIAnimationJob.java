/*
 * Repaints a loading placeholder in a structured viewer on the UI thread, then reschedules itself
 * every 200 ms. The loop stops only once the placeholder reports it is disposed. Each pass makes
 * the viewer re-read the node's label and image.
 */
package com.ibm.etools.struts.projnavigator;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.ui.progress.UIJob;

public class LoadingModelUIAnimationJob extends UIJob {
  private static final long DELAY = 200;

  private StructuredViewer viewer;

  private StrutsModelLoadingNode placeHolder;

  public LoadingModelUIAnimationJob(StructuredViewer viewer, StrutsModelLoadingNode placeHolder) {
    super(placeHolder.getText());
    setPriority(Job.INTERACTIVE);
    this.viewer = viewer;
    this.placeHolder = placeHolder;
    // Marks the job as a system job, which keeps it out of the progress views.
    setSystem(true);
  }

  public IStatus runInUIThread(IProgressMonitor monitor) {
    if (!placeHolder.isDisposed()) {
      viewer.update(placeHolder, null);
      // Rescheduling keeps the animation running until dispose marks the placeholder.
      schedule(DELAY);
    }
    return Status.OK_STATUS;
  }
}
