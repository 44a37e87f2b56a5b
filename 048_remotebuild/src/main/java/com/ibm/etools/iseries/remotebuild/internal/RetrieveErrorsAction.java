/*
 * Menu action labelled from a message key. When run, it reads the view's current selection at that
 * moment and passes it to the view's error retrieval handler.
 */
package com.ibm.etools.iseries.remotebuild.internal;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.IStructuredSelection;

/**
 * Used to retrieve the errors of the selected job tickets.
 */
class RetrieveErrorsAction
  extends Action
{
  private final BuildStatusView view;

  RetrieveErrorsAction(BuildStatusView view)
  {
    this.view = view;
    setText(RBMessage.bind("BuildMonitor.menu.retrieveErrors"));
  }

  public void run()
  {
    IStructuredSelection selection = (IStructuredSelection)
      view.getSite().getSelectionProvider().getSelection();
    view.doRetrieveErrors(selection);
  }
}
