/*
 * Opens the quick view dialog anchored on the breadcrumb view's control. run finds that view among
 * the active page's view references and builds a new dialog for each call, so nothing is opened
 * when the breadcrumb view is absent or its control is null.
 */
package com.ibm.etools.mft.integration.perspective.internal.actions;

import com.ibm.etools.mft.integration.perspective.internal.Activator;
import com.ibm.etools.mft.integration.perspective.internal.Constants;
import com.ibm.etools.mft.integration.perspective.internal.Messages;
import com.ibm.etools.mft.integration.perspective.internal.dialogs.QuickViewDialog;
import com.ibm.etools.mft.integration.perspective.internal.views.BreadcrumbView;

import org.eclipse.jface.action.Action;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;

/**
 * The Action to display the QuickViewDialog
 */

public class QuickViewAction extends Action {

   public QuickViewAction() {
      this.setText(Messages.QUICKVIEW_TITLE);
      // Needs the plug-in started, since getDefault returns the instance set in start;
      // getImageRegistry registers all icons before the lookup.
      setImageDescriptor(Activator.getDefault().getImageRegistry().getDescriptor(Constants.ICON_KEY_QUICKVIEW));
   }

   public void run() {
      BreadcrumbView view = getBreadCrumbView();
      if (view != null) {
         Control cntl = view.getControl();
         if (cntl != null) {
            // The dialog gets both the control, as its anchor, and the view itself.
            QuickViewDialog dialog = new QuickViewDialog(cntl, view);
            dialog.open();
         }
      }
   }

   /**
    * @return BreadCrumbView instance
    */
   private BreadcrumbView getBreadCrumbView() {
      BreadcrumbView bcv = null;
      IViewPart viewPart = null;
      // Find the breadcrumb view from the active workbench page
      IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
      IViewReference[] viewList = page.getViewReferences();
      if (viewList != null && viewList.length > 0) {
         // The loop does not stop at a match, so if several references carried the breadcrumb ID,
         // the last one would win.
         for (int index = 0; index < viewList.length; index++) {
            IViewReference view = viewList[index];
            if (view.getId().equals(Constants.VIEW_ID_BREADCRUMB)) {
               // getView(false) does not restore a view that has not been created yet; it returns
               // null, and run then does nothing.
               viewPart = view.getView(false);
               bcv = (BreadcrumbView) viewPart;
            }
         }
      }
      return bcv;
   }

}
