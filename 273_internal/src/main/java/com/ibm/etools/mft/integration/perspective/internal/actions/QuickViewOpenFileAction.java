/*
 * Extends the workbench open-file action for the quick view dialog: before opening, it warns about
 * an edit restriction on the selected file, then opens the selection as the parent does, then
 * closes the dialog it was given.
 */
package com.ibm.etools.mft.integration.perspective.internal.actions;

import com.ibm.etools.mft.integration.perspective.internal.dialogs.QuickViewDialog;
import com.ibm.etools.mft.integration.perspective.internal.perspective.PerspectiveContextHelper;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbenchPage;

public class QuickViewOpenFileAction extends org.eclipse.ui.actions.OpenFileAction {

   QuickViewDialog qvd = null;

   public QuickViewOpenFileAction(IWorkbenchPage page, QuickViewDialog qviewdialog) {
      super(page);
      qvd = qviewdialog;
   }

   @Override
   public void run() {
      IStructuredSelection sel = getStructuredSelection();
      // Only the first selected element is checked for a restriction; any other selected files are
      // opened unchecked.
      if (sel.getFirstElement() != null && sel.getFirstElement() instanceof IFile) {
         final IFile file = (IFile) sel.getFirstElement();
         // inform the user if the file has an edit restriction
         String editAllowedMsg = PerspectiveContextHelper.getInstance().allowFileEdit(file);
         // A null message means no restriction. The dialog is informational only, and the file is
         // still opened afterwards.
         if (editAllowedMsg != null) {
            MessageDialog.openInformation(Display.getDefault().getActiveShell(), "Edit Restriction", editAllowedMsg); //$NON-NLS-1$
         }
      }
      super.run();
      // With a null dialog the file still opens and nothing is closed.
      if (qvd != null) {
         qvd.close();
      }
   }

}
