/*
 * Workbench action that takes a monitor snapshot for a step chosen in a dialog and records that
 * step's stopwatch value. run hands off to doIt and turns any exception into an error dialog on
 * the shell stored by init. When results display is on, the snapshot text is copied to the
 * clipboard and shown.
 */
package com.ibm.etools.performance.devui.ui.actions;

import com.ibm.etools.performance.devui.ui.Helper;
import com.ibm.etools.performance.devui.ui.PerformanceIUActivator;
import com.ibm.etools.performance.devui.ui.PerformanceUIMessages;
import com.ibm.etools.performance.devui.ui.ScenarioStep;
import com.ibm.etools.performance.devui.ui.ScenarioSteps;
import com.ibm.etools.performance.devui.ui.StepDialogInfo;
import com.ibm.etools.performance.monitor.core.internal.PerformanceMonitor;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;

public class SnapshotDefault
   implements IWorkbenchWindowActionDelegate
{
   protected Shell _shell;

/*****************************************************************************/

   public void
   dispose()
   { }


/*****************************************************************************/

   public void
   init(IWorkbenchWindow window)
   {
      _shell = window.getShell();
   }


/*****************************************************************************/

   public void
   run(IAction action)
   {
      try
      {
         // Any exception from doIt is reported by its toString instead of reaching the workbench.
         doIt(action);
      }
      catch (Exception ex)
      {
         MessageDialog.openError(_shell, PerformanceUIMessages.Exception, ex.toString());
      }
   }

   private void
   doIt(IAction action)
   {
      PerformanceMonitor monitor = PerformanceIUActivator.getPerformanceMonitor();
      monitor.writeable();

      StepDialogInfo dialogInfo = Helper.displayDialog(monitor, _shell, action.getText());
      // A null dialog result stops the action before anything is snapshotted or written.
      if (dialogInfo == null)
         return;

      // The same isDisplayResults flag is passed to snapshot here and checked again below.
      String results = monitor.snapshot(dialogInfo.getStep(), PerformanceIUActivator.getDefaultSnapshot(), PerformanceIUActivator.isDisplayResults());

      monitor.writeStopwatch(dialogInfo.getStep(), dialogInfo.getStopwatch());
      long stopwatch2 = dialogInfo.getStopwatch2();
      // -1 means there is no second stopwatch value; otherwise it is written under the current
      // scenario step, which getCurrentStepAndAdvance moves on, so each such run uses up one step.
      if (stopwatch2 != -1)
      {
         ScenarioStep si = ScenarioSteps.getInstance().getCurrentStepAndAdvance();
         monitor.writeStopwatch(si.step, stopwatch2);
      }

      if (PerformanceIUActivator.isDisplayResults())
      {
         Helper.copyToClipboard(results);
         MessageDialog.openInformation(_shell, PerformanceUIMessages.SnapshotResults, results);
      }
   }


/*****************************************************************************/

   @Override
   public void
   selectionChanged(IAction action, ISelection selection)
   { }
}
