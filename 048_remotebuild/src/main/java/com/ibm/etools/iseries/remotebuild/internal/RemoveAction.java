/*
 * Menu action labelled from a message key. On each run it reads the view's current selection and
 * passes it to the view's remove handler.
 */
package com.ibm.etools.iseries.remotebuild.internal;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.IStructuredSelection;

/**
 * Used to remove the selected job tickets.
 */
class RemoveAction
  extends Action
{
  private final BuildStatusView view;

  RemoveAction(BuildStatusView view)
  {
    this.view = view;
    setText(RBMessage.bind("BuildMonitor.menu.remove"));
  }

  public void run()
  {
    IStructuredSelection selection = (IStructuredSelection)
      view.getSite().getSelectionProvider().getSelection();
    view.doRemove(selection);
  }
}
