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

/**
 * <p>
 * Implements the action for the dump plug-in info menu selection and how to
 * handle it.
 * </p>
 */
public class DumpPluginInfo implements IWorkbenchWindowActionDelegate
{
   /**
    * Parent shell for all dialogs this action opens; null until init is called.
    */
   protected Shell _shell;

   public DumpPluginInfo()
   {
      super();
   }

   /**
    * Run the action that will display a dialog and capture what step to dump
    * the plug-in information to.
    * 
    * @see org.eclipse.ui.IWorkbenchWindowActionDelegate#run(org.eclipse.jface.action.IAction)
    */
   public void run(final IAction action)
   {
      // Any failure from the monitor or the dialog is shown to the user in an error dialog rather
      // than propagated out of the action.
      try
      {
         final PerformanceMonitor performanceMonitor = PerformanceIUActivator.getPerformanceMonitor();

         // Make sure the performance monitor is writeable.
         performanceMonitor.writeable();

         final StepDialogInfo stepDialogInfo = Helper.displayDialog(performanceMonitor, _shell, action.getText());
         // A null result means the dialog was dismissed without choosing a step, so nothing is
         // written.
         if (stepDialogInfo == null)
            return;

         // Write out the plug-in info.
         performanceMonitor.writePluginInfo(stepDialogInfo.getStep(), true);

         // Write stopwatch info
         performanceMonitor.writeStopwatch(stepDialogInfo.getStep(), stepDialogInfo.getStopwatch());
      }
      catch (Exception ex)
      {
         MessageDialog.openError(_shell, PerformanceUIMessages.Exception, ex.toString());
      }
   }

   /**
    * @see org.eclipse.ui.IWorkbenchWindowActionDelegate#selectionChanged(org.eclipse.jface.action.IAction,
    *      org.eclipse.jface.viewers.ISelection)
    */
   public void selectionChanged(final IAction action, final ISelection selection)
   {
   }

   /**
    * @see org.eclipse.ui.IWorkbenchWindowActionDelegate#dispose()
    */
   public void dispose()
   {
   }

   /**
    * @see org.eclipse.ui.IWorkbenchWindowActionDelegate#init(org.eclipse.ui.IWorkbenchWindow)
    */
   public void init(final IWorkbenchWindow window)
   {
      // The shell is captured here because run uses it as the parent for the step dialog and error
      // dialog; init must therefore come before run.
      _shell = window.getShell();
   }
}
