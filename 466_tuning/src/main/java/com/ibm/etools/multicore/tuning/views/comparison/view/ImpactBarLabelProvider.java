/*
 * Owner-draws an impact bar in a comparison tree cell for each FunctionDelta, and builds the
 * tooltip for that cell. measure fixes the cell width at 200 pixels. paint turns
 * ImpactCalculator's scaled delta impact into a bar of up to 100 pixels that sits on either side
 * of a point 100 pixels into the cell. erase fills the area to the left of the cell with a gray
 * gradient. The tooltip is chosen from the filter speedup contribution: infinite values,
 * near-equal values, the My App category and every other filter each get their own message.
 */
package com.ibm.etools.multicore.tuning.views.comparison.view;

import com.ibm.etools.multicore.tuning.model.Activity;
import com.ibm.etools.multicore.tuning.views.comparison.CompositeDelta;
import com.ibm.etools.multicore.tuning.views.comparison.FilterDelta;
import com.ibm.etools.multicore.tuning.views.comparison.FunctionDelta;
import com.ibm.etools.multicore.tuning.views.comparison.HotspotsComparisonUtils;
import com.ibm.etools.multicore.tuning.views.comparison.ImpactCalculator;
import com.ibm.etools.multicore.tuning.views.hotspots.view.util.ViewUtil;
import com.ibm.etools.multicore.tuning.views.nl.Messages;

import org.eclipse.jface.viewers.OwnerDrawLabelProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Event;

public class ImpactBarLabelProvider extends OwnerDrawLabelProvider 
{
  public static final String copyright = "(c) Copyright IBM Corp 2011."; //$NON-NLS-1$

  /**
   * Its name fills the tooltips for an infinite positive or negative speedup contribution.
   */
  private Activity _secondActivity;

  public ImpactBarLabelProvider(Activity baseActivity, Activity secondActivity)
  {
    _secondActivity = secondActivity;
  }

  @Override
  public String getToolTipText(Object element)
  {
    // Rows that are not FunctionDelta, such as CompositeDelta parents, get no tooltip.
    if (!(element instanceof FunctionDelta))
    {
      return null;
    }

    String fullName = ((FunctionDelta) element).getFullName();

    double speedup = ImpactCalculator.computeFilterSpeedupContribution((FunctionDelta) element);

    // A NaN contribution means there is nothing to report, so no tooltip is shown.
    if (Double.isNaN(speedup))
    {
      return null;
    }

    // The infinite cases are checked before the float cast and Math.abs, which would otherwise
    // turn both into the same positive infinity.
    if (speedup == Double.POSITIVE_INFINITY) 
    {
      return Messages.bind(Messages.NL_Compare_Hotspots_Table_FilterDelta_Tooltip3, 
          new String[] { fullName, _secondActivity.getName() }) ; 
    }
    if (speedup == Double.NEGATIVE_INFINITY)
    {
      return Messages.bind(Messages.NL_Compare_Hotspots_Table_FilterDelta_Tooltip4, 
          new String[] { fullName, _secondActivity.getName() });
    }
    
    float impactScore = (float) speedup;

    // Only a positive value counts as a speedup, so zero takes the slower/worse wording. For
    // example, -0.125 gives isSpeedup false and impactScore 0.125.
    boolean isSpeedup = (impactScore > 0) ? true : false;

    // make the impactScore as a positive value
    impactScore = Math.abs(impactScore);

    String changePercentage = ViewUtil.makePercentString(impactScore, ViewUtil.formatThree);
    // Time-based deltas read as faster/slower, and other deltas as better/worse.
    String diff = createMessage(isSpeedup, ((FunctionDelta) element).isTimeBased());
    FilterDelta filterDelta = HotspotsComparisonUtils.getFilterDelta((FunctionDelta) element);
    String filterName = filterDelta.getResourceName();
    
    // A near-zero change takes the "about equal" message with an empty second argument. This check
    // comes before the filter-name check, so it applies to every filter.
    if (ImpactCalculator.isApproximatelyEqual(impactScore))
    {
      return Messages.bind(Messages.NL_Compare_Hotspots_Table_FilterDelta_Tooltip5, 
      new String[]{ fullName, ""});  //$NON-NLS-1$
    }

    // The filter name is compared with the data layer's My App category label. That filter gets a
    // message without the filter name, while every other filter is named in the message.
    if (filterName.equals(com.ibm.etools.multicore.tuning.data.nl.Messages.NL_Category_My_App))
    {
       return Messages.bind(Messages.NL_Compare_Hotspots_Table_FilterDelta_Tooltip,
      new String[]{ fullName, changePercentage, diff});   
    }
    
    return Messages.bind(Messages.NL_Compare_Hotspots_Table_FilterDelta_Tooltip2, new String[] {
        fullName, filterName, changePercentage, diff});
  }

  private String createMessage(boolean isFaster, boolean isElapsedtime)
  {

    if (isFaster)
    {
      return isElapsedtime ? Messages.NL_Compare_Hotspots_Activity_Result_Faster
          : Messages.NL_Compare_Hotspots_Activity_Result_Better; 
    }
    return isElapsedtime ? Messages.NL_Compare_Hotspots_Activity_Result_Slower
        : Messages.NL_Compare_Hotspots_Activity_Result_Worse; 
  }

  /**
   * Reserves a fixed 200 pixels whatever the element, enough for the 100-pixel midpoint plus a bar
   * of up to 100 pixels on its right.
   */
  @Override
  protected void measure(Event event, Object element)
  {
    // fixed width of the cell
    event.width = 200;
  }

  @Override
  protected void paint(Event event, Object element)
  {
    // Stays 0 for elements that are neither CompositeDelta nor FunctionDelta, which gives a
    // zero-width bar.
    float scaledPercentNum = 0;

    // The scaled impact is a percentage, use 100 as base
    final int MAX_BAR_WIDTH = 100;
    boolean filled = true;
    
    // get the scaled impact value for FunctionDelta
    if (element instanceof CompositeDelta) 
    {
      // Parent composite rows draw no bar at all.
      return;
    }
    
    if (element instanceof FunctionDelta) 
    {
      scaledPercentNum = (float)ImpactCalculator.computeScaledDeltaImpact((FunctionDelta)element);
    }
   
    // A positive impact draws an unfilled red-to-black bar that ends at the midpoint. Zero or a
    // negative impact draws a black-to-green bar that starts at the midpoint.
    if(scaledPercentNum>0)
    {
      filled = false;
    }
    
    // make the scaledPercentNum as a positive value
    scaledPercentNum = Math.abs(scaledPercentNum);
    scaledPercentNum *= 100;
    // Converts the scale to pixels and caps it. For example, 0.37 becomes 37 pixels, and 1.8
    // becomes 180, which is capped at 100.
    int barWidth = Math.min(MAX_BAR_WIDTH, Math.round(scaledPercentNum));

    // The GC is shared with the rest of the tree's painting, so both colors are restored at the
    // end.
    Color savedForeground = event.gc.getForeground();
    Color savedBackground = event.gc.getBackground();
    
    // The bar is half the row height and centered vertically. For a 20-pixel row it is 10 high
    // with a 5-pixel offset.
    int height = event.height / 2;
    int yOffset = Math.max(0, (event.height - height) / 2);

    // Set the width of the gradient bar
    int widthOffSet = MAX_BAR_WIDTH;
    if (filled)
    {
        event.gc.setForeground(event.display.getSystemColor(SWT.COLOR_BLACK));
        event.gc.setBackground(event.display.getSystemColor(SWT.COLOR_DARK_GREEN));
    }
    else
    {
      event.gc.setForeground(event.display.getSystemColor(SWT.COLOR_RED));
      event.gc.setBackground(event.display.getSystemColor(SWT.COLOR_BLACK));
      // Right-aligns the bar against the midpoint. For example, 37 pixels start at x+63 and end at
      // x+100. The filled bar instead runs from x+100 to the right.
      widthOffSet = MAX_BAR_WIDTH - barWidth;
    }

    // fill a gradient bar starting from position (event.x + widthOffSet, event.y + yOffSet).
    // The max size of the bar is 100 pixels. The start/end color are obtained 
    // from the color secheme defined above.
    // The orientation is set to false, do color horizontally from left to rigth.
    event.gc.fillGradientRectangle(event.x + widthOffSet, event.y + yOffset, barWidth, height, false);

    event.gc.setForeground(savedForeground);
    event.gc.setBackground(savedBackground); 
  }

  @Override
  protected void erase(Event event, Object element)
  {
    Color savedForeground = event.gc.getForeground();
    Color savedBackground = event.gc.getBackground();
    event.gc.setForeground(event.display.getSystemColor(SWT.COLOR_GRAY));
    // Paints from x=0 up to the cell's left edge, as a horizontal gradient from gray to the GC's
    // current background. The background color is not changed here.
    event.gc.fillGradientRectangle(0, event.y, event.x, event.height, false);
    event.gc.setForeground(savedForeground);
    event.gc.setBackground(savedBackground);  
  }
}
