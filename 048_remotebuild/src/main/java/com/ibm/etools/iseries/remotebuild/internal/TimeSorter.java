package com.ibm.etools.iseries.remotebuild.internal;

import com.ibm.etools.iseries.remotebuild.JobTicket;

import org.eclipse.jface.viewers.Viewer;

/**
 * Sorter used to compare two rows of the table based on their timestamp values.
 */
class TimeSorter
  extends BuildStatusView.MySorter
{
  private final BuildStatusView view;

  TimeSorter(BuildStatusView view)
  {
    // Qualified superclass call binds the inner MySorter to this view.
    view.super();
    this.view = view;
  }

  public int compare(Viewer viewer, Object o1, Object o2)
  {
    JobTicket left = (JobTicket)o1;
    JobTicket right = (JobTicket)o2;
    long time1 = left.getTimeStamp();
    long time2 = right.getTimeStamp();
    // direction sets the order: with 1, older timestamps sort first; with -1, newer ones do.
    if (time1 < time2) return direction * -1;
    if (time1 > time2) return direction * 1;
    return 0;
  }
}
