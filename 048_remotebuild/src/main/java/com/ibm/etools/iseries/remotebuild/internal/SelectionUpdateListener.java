package com.ibm.etools.iseries.remotebuild.internal;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;

/**
 * Listens to selection change events in the table viewer control.
 * When the selection changes, we want to enable or disable the menu
 * items which are appropriate for the current selection.
 */
class SelectionUpdateListener
  implements ISelectionChangedListener
{
  private final BuildStatusView view;

  SelectionUpdateListener(BuildStatusView view)
  {
    this.view = view;
  }

  /**
   * Fired on every selection change, so the menu enablement always tracks the current rows.
   */
  public void selectionChanged(SelectionChangedEvent event)
  {
    view.updateMenu();
  }
}
