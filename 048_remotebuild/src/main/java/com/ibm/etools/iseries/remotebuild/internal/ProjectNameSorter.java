package com.ibm.etools.iseries.remotebuild.internal;

import com.ibm.etools.iseries.remotebuild.JobTicket;

import org.eclipse.jface.viewers.Viewer;

/**
 * Sorter used to compare two rows of the table based on their project names.
 */
class ProjectNameSorter
  extends BuildStatusView.MySorter
{
  private final BuildStatusView view;

  ProjectNameSorter(BuildStatusView view)
  {
    view.super();
    this.view = view;
  }

  public int compare(Viewer viewer, Object o1, Object o2)
  {
    JobTicket left = (JobTicket)o1;
    JobTicket right = (JobTicket)o2;
    // Both tickets must have a project, or getProject().getName() fails.
    String name1 = left.getProject().getName();
    String name2 = right.getProject().getName();
    return direction * getCollator().compare(name1, name2);
  }
}
