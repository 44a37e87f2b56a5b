package com.ibm.etools.iseries.remotebuild.internal;

/**
 * Used to refresh the table of the view.
 */
class RefreshTableRunnable
  implements Runnable
{
  private final BuildStatusView view;

  RefreshTableRunnable(BuildStatusView view)
  {
    this.view = view;
  }

  /**
   * Runs the view's table refresh as a Runnable.
   */
  public void run()
  {
    view.refreshTable();
  }
}
