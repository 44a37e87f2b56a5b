package com.ibm.etools.iseries.remotebuild.internal;

import com.ibm.etools.iseries.remotebuild.JobTicket;

import org.eclipse.jface.viewers.Viewer;

/**
 * Sorter used to compare two rows of the table based on their job names.
 */
class JobNameSorter
  extends BuildStatusView.MySorter
{
  private final BuildStatusView view;

  JobNameSorter(BuildStatusView view)
  {
    view.super();
    this.view = view;
  }

  public int compare(Viewer viewer, Object o1, Object o2)
  {
    JobTicket left = (JobTicket)o1;
    JobTicket right = (JobTicket)o2;
    // Compares with the collator, so the order follows locale rules rather than raw character
    // codes.
    return direction * getCollator().compare(
      left.getQualifiedJobName(), right.getQualifiedJobName());
  }
}
