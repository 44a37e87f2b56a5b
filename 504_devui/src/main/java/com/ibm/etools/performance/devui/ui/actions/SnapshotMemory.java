/*
 * Workbench action that asks for a step in a dialog, takes a monitor snapshot under that step and
 * writes the dialog's stopwatch value for it. Unlike the default snapshot action it shows no
 * results. Every exception, including any from the monitor, is shown in an error dialog on the
 * shell saved by init.
 */
package com.ibm.etools.performance.devui.ui.actions;

import com.ibm.etools.performance.devui.ui.Helper;
import com.ibm.etools.performance.devui.ui.PerformanceIUActivator;
import com.ibm.etools.performance.devui.ui.PerformanceUIMessages;
import com.ibm.etools.performance.devui.ui.StepDialogInfo;
import com.ibm.etools.performance.monitor.core.internal.PerformanceMonitor;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;

public class SnapshotMemory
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
         PerformanceMonitor monitor = PerformanceIUActivator.getPerformanceMonitor();
         monitor.writeable();

         StepDialogInfo dialogInfo = Helper.displayDialog(monitor, _shell, action.getText());
         // A null dialog result ends the action with nothing written.
         if (dialogInfo == null)
            return;

         // Unlike the default action, this calls the two-argument snapshot with the fixed value
         // 128 and reads no results.
         monitor.snapshot(dialogInfo.getStep(), 128);

         // The stopwatch is written after the snapshot, for the same step.
         monitor.writeStopwatch(dialogInfo.getStep(), dialogInfo.getStopwatch());
      }
      catch (Exception ex)
      {
         MessageDialog.openError(_shell, PerformanceUIMessages.Exception, ex.toString());
      }
   }


/*****************************************************************************/

   @Override
   public void
   selectionChanged(IAction action, ISelection selection)
   { }
}
