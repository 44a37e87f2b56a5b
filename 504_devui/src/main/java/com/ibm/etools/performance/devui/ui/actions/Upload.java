/*
 * Workbench action that collects upload settings in a dialog and runs an UploadWorker under a
 * progress dialog. Host and port are read from the plugin preference store to prefill the dialog,
 * and written back only when the dialog closes with OK. Failures other than interruption are
 * reported in an error dialog on the shell captured by init.
 */
package com.ibm.etools.performance.devui.ui.actions;

import com.ibm.etools.performance.devui.ui.PerformanceIUActivator;
import com.ibm.etools.performance.devui.ui.PerformanceUIMessages;
import com.ibm.etools.performance.devui.ui.UploadDialog;
import com.ibm.etools.performance.devui.ui.UploadWorker;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;

public final class Upload
   implements IWorkbenchWindowActionDelegate
{
   protected Shell _shell;

   @Override
   public void
   dispose()
   { }

   @Override
   public void
   init(IWorkbenchWindow window)
   {
      _shell = window.getShell();
   }

   @Override
   public void
   run(IAction action)
   {
      try
      {
         UploadDialog dialog = new UploadDialog(_shell);

         IPreferenceStore store = PerformanceIUActivator.getDefault().getPreferenceStore();
         dialog.setHost(store.getString("perf-upload-host"));
         dialog.setPort(store.getInt("perf-upload-port"));

         int rc = dialog.open();
         // Any other return code, such as cancel, ends the action with no preferences changed and
         // no upload.
         if (rc == Window.OK)
         {
            store.setValue("perf-upload-host", dialog.getHost());
            store.setValue("perf-upload-port", dialog.getPort());

            UploadWorker worker = new UploadWorker(dialog.getHost(), dialog.getPort(), dialog.getUser(), dialog.getDesc());

            try
            {
               // The worker runs in a separate thread (fork true) and cannot be cancelled
               // (cancelable false). An InterruptedException is ignored, while an
               // InvocationTargetException from the worker reaches the outer catch.
               new ProgressMonitorDialog(_shell).run(true, false, worker);
            }
            catch (InterruptedException e)
            { }
         }
      }
      catch (Exception ex)
      {
         MessageDialog.openError(_shell, PerformanceUIMessages.Exception, ex.toString());
      }
   }

   @Override
   public void
   selectionChanged(IAction action, ISelection selection)
   { }
}
