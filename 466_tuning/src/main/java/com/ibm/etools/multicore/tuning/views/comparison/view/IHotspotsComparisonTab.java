/*
 * Declares what each tab of the hotspots comparison view must provide: build its SWT control under
 * a parent, take a CompositeDelta root as input, show or hide tree columns, link itself to its
 * CTabItem and header tooltip, refresh its warning bar, expose a viewer filter and dispose. The
 * no-data tab implements every method except createControl, getControl and getViewerFilter as a
 * no-op.
 */
package com.ibm.etools.multicore.tuning.views.comparison.view;

import com.ibm.etools.multicore.tuning.views.comparison.CompositeDelta;

import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.TreeColumn;

/**
 * The interface defines the contributions of the Comparison PAVE view.
 *
 */
public interface IHotspotsComparisonTab
{
  public static final String copyright = "(c) Copyright IBM Corp 2012."; //$NON-NLS-1$

  public void createControl(Composite parent);

  public void updateWarningMessageBar();

  public void setColumnVisibility(int columnIndex, boolean selected);

  public void showColumn(TreeColumn c);

  public void hideColumn(TreeColumn c);

  public void setInput(CompositeDelta rootDelta);

  public Control getControl();

  public void dispose();

  public void associateTabItem(CTabItem tabItem);

  public void updateTabHeadToooltip(String activityName,
                                    String secondActivityName);

  /**
   * May return null, as the no-data tab does, so callers must check before using the filter.
   */
  public ComparisonFunctionsViewerFilter getViewerFilter();

}
