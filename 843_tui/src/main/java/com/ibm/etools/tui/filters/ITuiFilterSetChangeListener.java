package com.ibm.etools.tui.filters;

/**
 * This interface is used to listen to Filter changes to an ITuiFilterSet
 */
public interface ITuiFilterSetChangeListener {
	
	/**
	 * Called when a filterSet changes. The TuiFilterSetChangeEvent type
	 * will indicate if a filter was added, removed, or modified.
	 * @param event the TuiFilterSetChangeEvent
	 */
	public void filterSetChanged(TuiFilterSetChangeEvent event);
}
