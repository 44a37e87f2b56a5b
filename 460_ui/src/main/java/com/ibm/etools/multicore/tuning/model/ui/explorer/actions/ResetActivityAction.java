/*
 * Menu action that resets one Activity, given beforehand through setActivity, by running its reset
 * inside a progress runnable handed to an ErrorTolerantProgressService on the active shell, with a
 * reset-specific error dialog title.
 */
package com.ibm.etools.multicore.tuning.model.ui.explorer.actions;

import com.ibm.etools.multicore.tuning.model.Activity;
import com.ibm.etools.multicore.tuning.model.ui.nl.Messages;
import com.ibm.etools.multicore.tuning.model.ui.util.ErrorTolerantProgressService;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.widgets.Display;

public class ResetActivityAction extends Action {

  /**
   * The activity that will be reset.
   */
  private Activity activity = null;

  public ResetActivityAction() {
    super(Messages.NL_PerformanceExplorerView_rerunFailedActivity);
  }

  /**
   * Must be called before run, because run calls reset on this field directly.
   */
  public void setActivity(Activity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {

    IRunnableWithProgress runnable = new IRunnableWithProgress() {
      public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
        // -1 is IProgressMonitor.UNKNOWN, so progress is indeterminate; done() in finally closes
        // the task even when reset throws.
        monitor.beginTask("", -1); //$NON-NLS-1$
        try {
          activity.reset(monitor);
        } catch (CoreException e) {
          // IRunnableWithProgress.run may only throw InvocationTargetException or
          // InterruptedException, so the checked CoreException is wrapped for the service to
          // receive.
          throw new InvocationTargetException(e);
        } finally {
          monitor.done();
        }
      }
    };
    ErrorTolerantProgressService service = new ErrorTolerantProgressService(Display.getCurrent().getActiveShell());

    service.setErrorDialogTitle(Messages.NL_PerformanceExplorerView_resetActivityErrorTitle);
    service.run(runnable);
  }
}
