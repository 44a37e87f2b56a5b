/*
 * Stands in as a comparison tab that shows only one message label, under a horizontally filling
 * grid composite, instead of a comparison tree. Every other tab operation does nothing, and
 * getViewerFilter returns null. createControl must run before getControl returns a widget.
 */
package com.ibm.etools.multicore.tuning.views.comparison.view;

import com.ibm.etools.multicore.tuning.views.comparison.CompositeDelta;
import com.ibm.etools.multicore.tuning.views.nl.Messages;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TreeColumn;

public class HotspotsComparisonWithoutDataTab implements IHotspotsComparisonTab
{
  public static final String copyright = "(c) Copyright IBM Corp 2011."; //$NON-NLS-1$

  /**
   * Stays null until createControl runs; after that it holds the composite that wraps the message
   * label.
   */
  private Control _control;

  public void createControl(Composite parent)
  {
    Composite composite = new Composite(parent, SWT.NONE);
    composite.setLayout(new GridLayout());
    // The composite takes the full width of the parent's row, so the message is laid out across
    // the tab.
    composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

    Label messageLabel = new Label(composite, SWT.NONE);
    messageLabel.setText(Messages.NL_Compare_Hotspots_Filter_Valid_In_One_Activity);

    _control = composite;
  }

  public Control getControl()
  {
    return _control;
  }

  public void setColumnVisibility(int columnIndex, boolean selected)
  {
  }

  public void showColumn(TreeColumn c)
  {
  }

  public void hideColumn(TreeColumn c)
  {
  }

  public void setInput(CompositeDelta rootDelta)
  {
  }

  /**
   * Returns no filter at all, so a caller that holds this tab must allow for a null result.
   */
  public ComparisonFunctionsViewerFilter getViewerFilter()
  {
    return null;
  }

  public void dispose()
  {
  }

  public void updateWarningMessageBar()
  {
    // do nothing
  }

  public void associateTabItem(CTabItem tabItem)
  {
    // do nothing
  }

  public void updateTabHeadToooltip(String activityName,
                                    String secondActivityName)
  {
    // do nothing
  }
}
