package com.ibm.etools.tui.filters;

/**
 * This interface represents a Filterable Item
 */
public interface ITuiFilterableItem {
	/**
	 * Return the filterable item's id.
	 * @return String the id. The id has to be unique between other and ITuiFilterableItems
	 * if two objects want to be filtered at the same time. 
	 */
	public String getFilterableItemId();
}
