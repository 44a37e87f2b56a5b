/*
 * Declares the operations that the hotspots comparison view calls on each tab. A tab builds its
 * SWT control inside the folder, receives a CompositeDelta as input, shows or hides tree columns,
 * and refreshes its warning bar and tab-head tooltip. It also exposes an optional viewer filter.
 */
package com.ibm.etools.multicore.tuning.views.hotspots.comparison.view;

import com.ibm.etools.multicore.tuning.views.hotspots.comparison.CompositeDelta;

import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.TreeColumn;

public interface IHotspotsComparisonTab {

	public abstract void createControl(Composite folder);
	public abstract void updateWarningMessageBar();
	public abstract void setColumnVisibility(int tableID, boolean b);
	public abstract void showColumn(TreeColumn column);
	public abstract void hideColumn(TreeColumn column);
	public abstract void setInput(CompositeDelta delta);
	/**
	 * May be null if createControl has not run yet, as in the no-data tab.
	 */
	public abstract Control getControl();
	public abstract void dispose();
	public abstract void associateTabItem(CTabItem _headTabItem);
	public abstract void updateTabHeadToooltip(String baseActivityName, String secondActivityName);
	/**
	 * Implementations may return null, and the no-data tab does.
	 */
	public abstract ComparisonFunctionsViewerFilter getViewerFilter();
	public static final String copyright = "(c) Copyright Example Software 2012."; //$NON-NLS-1$
}
