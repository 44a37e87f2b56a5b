package com.ibm.etools.iseries.remotebuild.internal;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Slider;

/**
 * Listens to events on the slider used to change the polling interval.
 * When the user drags the slider, we don't want to change the polling interval
 * immediately because the user might be trying to move to a particular
 * mark on the slider (in which case we would miss it by being overzealous
 * with the update of the interval).  However when the user clicks a mouse
 * button onto the slider, the slider will jump to that location, so at that
 * point the polling interval should change immediately.
 */
class IntervalSliderListener
  implements SelectionListener
{
  private final BuildStatusView view;

  IntervalSliderListener(BuildStatusView view)
  {
    this.view = view;
  }

  public void widgetDefaultSelected(SelectionEvent event)
  {
  }

  public void widgetSelected(SelectionEvent event)
  {
    Slider sl = (Slider) event.widget;
    int index = sl.getSelection();
    int interval = view.mapIndexToInterval(index);
    // The model gets the new interval on every event, including each drag step, but it only takes
    // effect once committed.
    view.model.setInterval(interval);
    // A detail of zero ends a drag or marks a click jump; arrows and page keys are discrete steps;
    // all of these commit at once.
    if ( (event.detail == 0)              ||
         (event.detail == SWT.ARROW_DOWN) ||
         (event.detail == SWT.ARROW_UP)   ||
         (event.detail == SWT.PAGE_DOWN)  ||
         (event.detail == SWT.PAGE_UP) )
    {
      view.model.commitInterval();
    }
  }
}
