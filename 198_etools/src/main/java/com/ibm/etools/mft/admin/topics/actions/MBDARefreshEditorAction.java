/*
 * Reloads the admin editor's model. When the editor holds unsaved changes, it first asks the user
 * to confirm. The reload runs inside a progress runnable handed to the action context. It holds
 * the model's lock so the refresh cannot overlap another block that synchronizes on the same
 * model.
 */
package com.ibm.etools.mft.admin.topics.actions;

import com.ibm.etools.mft.admin.actions.ApplicableAction;
import com.ibm.etools.mft.admin.actions.IUiActionsConstants;
import com.ibm.etools.mft.admin.model.BAWorkbenchModel;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;

public class MBDARefreshEditorAction extends ApplicableAction {
   public final static String copyright = "Licensed Material - Property of Example 5724-E11, 5724-E26 " + "(c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. " + "US Government Users Restricted Rights - Use,duplication " + "or disclosure restricted by GSA ADP Schedule Contract " + "with Example Corp.";

   public MBDARefreshEditorAction() {
      super("MBDARefreshEditorAction");
   }

   public void run() {
      BAWorkbenchModel model = getActionContext().getAdminEditor().getModel();

      boolean proceed = true;
      // Only a dirty editor prompts. A clean editor proceeds straight away, and cancelling the
      // prompt leaves the model untouched.
      if (getActionContext().getAdminEditor().isDirty()) {
         proceed = MessageDialog.openConfirm(null, IUiActionsConstants.MBDA_REFRESH_EDITOR_DIALOG_TITLE, IUiActionsConstants.MBDA_REFRESH_EDITOR_DIALOG_MESSAGE);
      }

      if (proceed) {

         IRunnableWithProgress op = new IRunnableWithProgress() {
            public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
               // The monitor is attached to the model before the task starts, so the model's work
               // during refresh runs against this monitor.
               model.setProgressMonitor(monitor);
               monitor.beginTask(USER_REFRESH_EDITOR, 100);
               synchronized (model) {
                  // Ensure model population is not in progress i.e.
                  // avoid deadlocks plus other ensuing problems.
                  model.refresh();
               }
               monitor.done();
            }
         };
         // Uses the same true and false arguments that the other topic actions pass to the
         // context's run method.
         getActionContext().run(true, false, op);
      }
   }

   /**
    * Enabled whenever the context has an admin editor, whatever is selected.
    */
   protected boolean isValid() {
      if (getActionContext().getAdminEditor() != null) {
         return true;
      }
      return false;
   }

}
