package com.ibm.etools.multicore.tuning.views.hotspots.hierarchy;

/**
 * Notification that the structure or state of a grouping has changed.
 */
public interface IGroupChangeListener {
	/**
	 * Called when a group is changed without rebuilding the entire tree.
	 * @param event information on the scope of the change
	 */
	public void groupChanged(IGroupEvent event);
}
