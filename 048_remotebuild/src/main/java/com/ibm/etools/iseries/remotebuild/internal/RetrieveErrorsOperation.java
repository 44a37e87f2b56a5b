/*
 * Workspace operation that calls the view's retrieveErrors for each selected job ticket in turn,
 * showing each ticket's name as a subtask and counting one progress unit per ticket.
 */
package com.ibm.etools.iseries.remotebuild.internal;

import com.ibm.etools.iseries.remotebuild.JobTicket;

import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

/**
 * Used in the view to retrieve the errors of the selected job tickets.
 */
class RetrieveErrorsOperation
  extends WorkspaceModifyOperation
{
  private final BuildStatusView view;
  private final IStructuredSelection selection;

  RetrieveErrorsOperation(BuildStatusView view, IStructuredSelection selection)
  {
    this.view = view;
    this.selection = selection;
  }

  protected void execute(IProgressMonitor monitor)
    throws CoreException, InvocationTargetException, InterruptedException
  {
    // The work total is the selection size, so for three tickets, three worked(1) calls fill the
    // bar before done().
    monitor.beginTask(RBMessage.bind("BuildMonitor.retrieving"), selection.size());
    for (Iterator e=selection.iterator(); e.hasNext(); )
    {
      // A selected element that is not a JobTicket throws ClassCastException and stops the loop.
      JobTicket ticket = (JobTicket) e.next();
      monitor.subTask(ticket.getTicketName());
      view.retrieveErrors(ticket);
      monitor.worked(1);
    }
    monitor.done();
  }
}
