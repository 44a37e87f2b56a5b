package com.ibm.etools.tui.filters;

import java.util.List;

/**
 * This interface represents a set of FilterableItems that can be filter
 */
public interface ITuiFilterable {
	
	/**
	 * Retrieves a List of all the filterableItems in the ITuiFilterable.
	 * @return List The ordered List of ITuiFilterableItems.
	 */
	public List getFilterableItems();
}
