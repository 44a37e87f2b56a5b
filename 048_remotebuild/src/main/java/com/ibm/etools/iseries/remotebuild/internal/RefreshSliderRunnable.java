package com.ibm.etools.iseries.remotebuild.internal;

/**
 * Used to refresh the polling interval slider of the view.
 */
class RefreshSliderRunnable
  implements Runnable
{
  private final BuildStatusView view;

  RefreshSliderRunnable(BuildStatusView view)
  {
    this.view = view;
  }

  /**
   * Runs the view's slider refresh as a Runnable.
   */
  public void run()
  {
    view.refreshSlider();
  }
}
