package com.ibm.etools.multicore.tuning.views.hotspots.hierarchy;

/**
 * Information about a group change event.
 */
public interface IGroupEvent {
	/**Gets the most senior node that needs a refresh.
	 * @return the most-senior node that needs a refresh, or <code>null</code> if the entire tree
	 * needs a refresh
	 **/
	public IProfileTreeNode getRefreshNode();
}
