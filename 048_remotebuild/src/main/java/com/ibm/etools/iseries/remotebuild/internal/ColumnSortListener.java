package com.ibm.etools.iseries.remotebuild.internal;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.TableColumn;

/**
 * Listens to events on the column headers of the table control.
 * If the user clicks on the same header twice, the sort order is reversed.
 */
class ColumnSortListener
  implements SelectionListener
{
  private final BuildStatusView view;

  ColumnSortListener(BuildStatusView view)
  {
    this.view = view;
  }

  public void widgetDefaultSelected(SelectionEvent event)
  {
  }

  public void widgetSelected(SelectionEvent event)
  {
    TableColumn tc = (TableColumn) event.widget;
    // The header's position in the table picks the sorter, so the switch below must follow the
    // column order: time, job, project, status.
    int index = view.table.indexOf(tc);
    BuildStatusView.MySorter sorter = null;
    switch (index)
    {
      case 0: sorter = view.timeSorter; break;
      case 1: sorter = view.jobSorter; break;
      case 2: sorter = view.projectSorter; break;
      case 3: sorter = view.statusSorter; break;
      // Any other column leaves sorter null, which removes sorting when the current sorter is not
      // null.
      default:
    }
    BuildStatusView.MySorter currentSorter = (BuildStatusView.MySorter)view.tableViewer.getSorter();
    // Clicking a different header installs that column's sorter; clicking the same header again
    // only flips its direction.
    if ( (currentSorter == null) || (currentSorter != sorter) )
    {
      view.tableViewer.setSorter(sorter);
    }
    else
    {
      currentSorter.reverse();
      // The sorter object is unchanged, so the viewer must be refreshed explicitly to re-sort.
      view.tableViewer.refresh();
    }
  }
}
