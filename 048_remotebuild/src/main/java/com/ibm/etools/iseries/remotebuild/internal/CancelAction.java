/*
 * Menu action whose label comes from a message key. Each time it runs, it reads the view's
 * selection at that moment and passes it to the view's cancel handler.
 */
package com.ibm.etools.iseries.remotebuild.internal;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.IStructuredSelection;

/**
 * Used to cancel the selected jobs.
 */
class CancelAction
  extends Action
{
  private final BuildStatusView view;

  CancelAction(BuildStatusView view)
  {
    this.view = view;
    setText(RBMessage.bind("BuildMonitor.menu.cancel"));
  }

  public void run()
  {
    IStructuredSelection selection = (IStructuredSelection)
      view.getSite().getSelectionProvider().getSelection();
    view.doCancel(selection);
  }
}
