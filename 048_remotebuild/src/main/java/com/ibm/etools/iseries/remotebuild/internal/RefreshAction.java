/*
 * Toolbar and menu action that, when run, reads the view's current selection and passes it to the
 * view's refresh handler.
 */
package com.ibm.etools.iseries.remotebuild.internal;

import com.ibm.etools.iseries.remotebuild.RBPlugin;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.IStructuredSelection;

/**
 * Used to refresh the selected job tickets in the table.
 */
class RefreshAction
  extends Action
{
  private final BuildStatusView view;

  RefreshAction(BuildStatusView view)
  {
    this.view = view;

    // set the text, tooltip, and images on this action
    setText(RBMessage.bind("BuildMonitor.menu.refresh"));
    setToolTipText(RBMessage.bind("BuildMonitor.menu.refresh"));
    // Separate image paths supply the enabled, hover and disabled states, and each is resolved
    // through the plugin's image descriptor lookup.
    setImageDescriptor(RBPlugin.getDefault().getImageDescriptor("full/elcl16/refresh.gif"));
    setHoverImageDescriptor(RBPlugin.getDefault().getImageDescriptor("full/clcl16/refresh.gif"));
    setDisabledImageDescriptor(RBPlugin.getDefault().getImageDescriptor("full/dlcl16/refresh.gif"));
  }

  public void run()
  {
    // The cast assumes the site's selection provider returns a structured selection; any other
    // kind throws ClassCastException.
    IStructuredSelection selection = (IStructuredSelection)
      view.getSite().getSelectionProvider().getSelection();
    view.doRefresh(selection);
  }
}
