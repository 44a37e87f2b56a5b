/*
 * Workbench action that writes the workspace size through the monitor, shows the returned summary,
 * then disables itself. It refuses to run, with a warning, when the monitor's testd value is null
 * or "0". Any exception is shown in an error dialog on the shell captured by init.
 */
package com.ibm.etools.performance.devui.ui.actions;

import com.ibm.etools.performance.devui.ui.PerformanceIUActivator;
import com.ibm.etools.performance.devui.ui.PerformanceUIMessages;
import com.ibm.etools.performance.monitor.core.internal.PerformanceMonitor;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;

public class SnapshotWorkspaceSize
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
         String testd = monitor.getTestd();
         // The null check comes first so equals is never called on null; a testd of "0" is treated
         // the same as no value.
         if ((testd == null) || testd.equals("0"))
         {
            MessageDialog.openWarning(_shell, PerformanceUIMessages.Info8t, PerformanceUIMessages.Info8);
            return;
         }

         monitor.writeable();
         String workspaceSize = monitor.writeWorkspaceSize();
         MessageDialog.openInformation(_shell, PerformanceUIMessages.WorkspaceSummary, workspaceSize);
         // Disabling the action after a successful write stops it from running again while it
         // stays disabled; the warning and error paths leave it enabled.
         action.setEnabled(false);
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
