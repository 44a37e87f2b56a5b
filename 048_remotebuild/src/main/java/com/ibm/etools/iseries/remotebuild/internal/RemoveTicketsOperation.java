/*
 * Workspace operation that removes each selected job ticket from the view's model, then deletes
 * its events file and error list viewer, reporting one unit of progress per ticket.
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
 * Used in the view to remove the selected job tickets, together with
 * their events files and error list viewers.
 */
class RemoveTicketsOperation
  extends WorkspaceModifyOperation
{
  private final BuildStatusView view;
  private final IStructuredSelection selection;

  RemoveTicketsOperation(BuildStatusView view, IStructuredSelection selection)
  {
    this.view = view;
    this.selection = selection;
  }

  protected void execute(IProgressMonitor monitor)
    throws CoreException, InvocationTargetException, InterruptedException
  {
    // The total work equals the number of selected tickets, so each worked(1) below advances by
    // one; an empty selection begins and finishes with no work.
    monitor.beginTask("", selection.size());
    for (Iterator e = selection.iterator(); e.hasNext(); )
    {
      // Every selected element must be a JobTicket; anything else throws ClassCastException.
      JobTicket ticket = (JobTicket) e.next();
      monitor.subTask(ticket.getTicketName());
      view.model.remove(ticket);
      view.removeEventsFile(ticket);
      view.removeErrorListViewer(ticket);
      monitor.worked(1);
    }
    monitor.done();
  }
}
