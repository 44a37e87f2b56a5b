/*
 * Owner-draws an impact bar in a comparison tree cell and supplies that cell's tooltip. measure
 * fixes the cell at 200 pixels wide. paint draws a bar about an axis at 100 pixels from the
 * FunctionDelta's scaled impact. getToolTipText phrases the filter speedup contribution as a
 * localized sentence. Of the two activities given to the constructor, only the second one's name
 * is used, in the infinite-contribution tooltips.
 */
package com.ibm.etools.multicore.tuning.views.hotspots.comparison.view;

import com.ibm.etools.multicore.tuning.model.Activity;
import com.ibm.etools.multicore.tuning.views.hotspots.comparison.CompositeDelta;
import com.ibm.etools.multicore.tuning.views.hotspots.comparison.FilterDelta;
import com.ibm.etools.multicore.tuning.views.hotspots.comparison.FunctionDelta;
import com.ibm.etools.multicore.tuning.views.hotspots.comparison.HotspotsComparisonUtils;
import com.ibm.etools.multicore.tuning.views.hotspots.comparison.ImpactCalculator;
import com.ibm.etools.multicore.tuning.views.hotspots.view.util.ViewUtil;
import com.ibm.etools.multicore.tuning.views.nl.Messages;

import org.eclipse.jface.viewers.OwnerDrawLabelProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Event;

public class ImpactBarLabelProvider extends OwnerDrawLabelProvider {
	private Activity _baseActivity;
	private Activity _secondActivity;
    public static final String copyright = "(c) Copyright Example Software 2011."; //$NON-NLS-1$

	public ImpactBarLabelProvider(Activity base, Activity second) {
		_baseActivity = base;
		_secondActivity = second;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.CellLabelProvider#getToolTipText(java.lang.Object)
	 */
	@Override
	public String getToolTipText(Object element) {

			// Elements other than FunctionDelta, including composites, get no tooltip.
			if (!(element instanceof FunctionDelta)) {
				return null;
			}
			String functionName = ((FunctionDelta)element).getResourceName();
			double ContributionOfFilter = ImpactCalculator.computeFilterSpeedupContribution((FunctionDelta) element);
			// A NaN contribution gives no tooltip at all.
			if (Double.isNaN(ContributionOfFilter)) {
				return null;
			}
			// Infinite contributions have no percentage, so they get fixed messages naming the
			// function and the second activity.
			if (ContributionOfFilter == Double.POSITIVE_INFINITY) {
				return Messages.bind(Messages.NL_Compare_Hotspots_Table_FilterDelta_Tooltip3, new String[] { functionName, _secondActivity.getName() });
			}
			if (ContributionOfFilter == Double.NEGATIVE_INFINITY) {
				return Messages.bind(Messages.NL_Compare_Hotspots_Table_FilterDelta_Tooltip4, new String[] { functionName, _secondActivity.getName() });
			}

			float impactScore = (float) ContributionOfFilter;
			// Here a positive contribution means the function improved, so it selects the faster
			// or better wording.
			boolean bUseful = impactScore > 0f;

			impactScore = Math.abs(impactScore); // want impact score to be positive

			// The sign has already been captured in bUseful, so only the magnitude is formatted as
			// a percentage.
			String percent = ViewUtil.makePercentString(impactScore, ViewUtil.formatThree);

			String _resultString = createMessage(bUseful, ((FunctionDelta)element).isTimeBased());
			String categoryName;
			FilterDelta contributorFilter = HotspotsComparisonUtils
					.getFilterDelta((FunctionDelta) element);
			categoryName = contributorFilter.getResourceName();

			// A magnitude that the calculator treats as about zero gets a "no real change" message
			// instead of a percentage.
			if (ImpactCalculator.isApproximatelyEqual(impactScore)) {
				return Messages.bind(Messages.NL_Compare_Hotspots_Table_FilterDelta_Tooltip5, functionName);
			}

			// Functions in the application's own category omit the category name, while any other
			// category is named in the message.
			if (categoryName
					.equals(com.ibm.etools.multicore.tuning.data.nl.Messages.NL_Category_My_App)) {
				return Messages.bind(Messages.NL_Compare_Hotspots_Table_FilterDelta_Tooltip, new String[] { functionName, percent, _resultString });
			} else {
				return Messages.bind(Messages.NL_Compare_Hotspots_Table_FilterDelta_Tooltip2, new String[] { functionName, categoryName, percent, _resultString });
			}
	}

	/**
	 * Time-based deltas are worded as faster or slower, and all others as better or worse.
	 */
	private String createMessage(boolean bUseful, boolean isTimeBased) {
		if (bUseful) {
			return isTimeBased ? Messages.NL_Compare_Hotspots_Activity_Result_Faster: Messages.NL_Compare_Hotspots_Activity_Result_Better;
		} else {
			return isTimeBased ? Messages.NL_Compare_Hotspots_Activity_Result_Slower : Messages.NL_Compare_Hotspots_Activity_Result_Worse;
		}
	}

	
	@Override
	protected void measure(Event event, Object element) {
		// The fixed width of 200 gives 100 pixels on each side of the bar's axis at x = 100.
		event.width = 200;
	}

	@Override
	protected void paint(Event event, Object element) {
		float filterNum = 0f;
		boolean isSpeedupImpact = true; // Speedup or slowdown impact? (positive or negative)
		// do not draw anything for CompositeDelta objects
		if(element instanceof CompositeDelta)
			return;
		// For an element that is neither a composite nor a FunctionDelta, filterNum stays 0 and a
		// zero-width green bar is drawn.
		if(element instanceof FunctionDelta)
			filterNum = (float)ImpactCalculator.computeScaledDeltaImpact((FunctionDelta)element);
		// In this method a positive scaled impact counts as slowdown, the opposite sign from the
		// tooltip's contribution.
		if (filterNum > 0)
			isSpeedupImpact = false;
		filterNum = Math.abs(filterNum*100);
		// The impact is scaled to pixels and capped at 100. For example, -0.237 gives 23.7, which
		// rounds to a 24-pixel green bar, while 1.5 would give 150 and be capped at 100.
		int barWidthInPercent = Math.min(100, Math.round(filterNum));

		Color oldForeground = event.gc.getForeground();
		Color oldBackground = event.gc.getBackground();

		// The bar is half the row height and centred vertically: for a 20-pixel row it is 10
		// pixels tall at y = 5.
		int barHeight = event.height / 2;
		int y = Math.max(0, (event.height - barHeight)/2);
		int x = 100;

		if (isSpeedupImpact) {
			// speedup impact: use green
			event.gc.setForeground(event.display.getSystemColor(SWT.COLOR_BLACK));
			// The horizontal gradient runs from the foreground to the background colour, so a
			// speedup bar fades from black at the axis to green on the right.
			event.gc.setBackground(event.display.getSystemColor(SWT.COLOR_DARK_GREEN));
		}
		else {
			// slowdown impact: use red
			event.gc.setForeground(event.display.getSystemColor(SWT.COLOR_RED));
			event.gc.setBackground(event.display.getSystemColor(SWT.COLOR_BLACK));
			// Slowdown bars grow leftward so they end at the axis. For example, 0.4 gives a width
			// of 40 starting at x = 60, fading from red to black at the axis.
			x = 100 - barWidthInPercent;
		}
		event.gc.fillGradientRectangle(event.x + x, event.y + y, barWidthInPercent, barHeight, false);

		// reset colors
		event.gc.setForeground(oldForeground);
		// The GC is shared with the viewer's other painting, so its original colours are put back.
		event.gc.setBackground(oldBackground);
	}

	@Override
	protected void erase(Event event, Object element) {
		Color oldForeground = event.gc.getForeground();
		Color oldBackground = event.gc.getBackground();

		event.gc.setForeground(event.display.getSystemColor(SWT.COLOR_GRAY));
		// Fills the strip left of this cell, from x = 0 to event.x, with a
		// gray-to-current-background gradient over the row height.
		event.gc.fillGradientRectangle(0, event.y, event.x,
				event.height, false);

		// reset colors
		event.gc.setForeground(oldForeground);
		event.gc.setBackground(oldBackground);

	}

}
