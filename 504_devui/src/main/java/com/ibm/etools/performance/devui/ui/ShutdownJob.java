package com.ibm.etools.performance.devui.ui;

import com.ibm.etools.performance.monitor.core.IPerformanceMonitor;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;

/**
 * Shutdown workbench job.
 * 
 * This <code>Job</code> will wait for the auto build to complete and then
 * shutdown the workbench.  The monitor snapshot is done after the auto build
 * and just before the workbench is closed.
 * 
 */
public class ShutdownJob extends Job {

   private IPerformanceMonitor _pm;

   public ShutdownJob(IPerformanceMonitor pm) {
      super(PerformanceUIMessages.ShutdownRequest);
      _pm = pm;
   }

   protected IStatus run(IProgressMonitor monitor) {
      try {
         try {
            // Wait for the auto build to complete.
            //
            Job.getJobManager().join(ResourcesPlugin.FAMILY_AUTO_BUILD, monitor);

            /*
             * Wait 30 seconds before taking the snapshot.
             */
            Thread.sleep(30000);
         }
         catch (InterruptedException e) {
         }
         if (_pm != null) {
            // Snapshot taken after the build and wait but before the workbench closes.
            _pm.snapshot(88);
         }
         // Closing the workbench must run on the UI thread, so it is posted to the display.
         Display.getDefault().asyncExec(new Runnable() {
            public void run() {
               PlatformUI.getWorkbench().close();
            }
         });
      }
      catch (Exception e) {
         System.err.println(e.toString());
      }
      // Always reports OK, even when an exception was caught and printed.
      return new Status(Status.OK, "com.ibm.etools.performance.devui.ui", Status.OK, PerformanceUIMessages.ShutdownRequested, null);
   }
}
