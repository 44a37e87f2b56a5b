package com.ibm.etools.iseries.remotebuild.internal;

import com.ibm.etools.iseries.remotebuild.JobTicket;

import org.eclipse.jface.viewers.Viewer;

/**
 * Sorter used to compare two rows of the table based on their status values.
 */
class StatusSorter
  extends BuildStatusView.MySorter
{
  private final BuildStatusView view;

  StatusSorter(BuildStatusView view)
  {
    view.super();
    this.view = view;
  }

  public int compare(Viewer viewer, Object o1, Object o2)
  {
    JobTicket left = (JobTicket)o1;
    JobTicket right = (JobTicket)o2;
    // Numeric status codes are compared, so the order follows the code values, not the displayed
    // text.
    if (left.getStatus() < right.getStatus()) return direction * -1;
    if (left.getStatus() > right.getStatus()) return direction * 1;
    return 0;
  }
}
