package com.ibm.etools.tui.filters;

import java.util.List;

/**
 * This interface represents a set of FilterableItem filter. It extends the
 * Cloneable interface to support copying. 
 */
public interface ITuiFilterSet extends Cloneable {
	
	/**
	 * A List containing the ordered list of ITuiFilters in
	 * this filterSet. This can be null or empty.
	 * @return List The ITuiFilters in the filterset.
	 */
	public List getFilters();
	
	/**
	 * Set the filters in the FilterSet. The List can be null or empty.
	 * @param The List of ITuiFilters in the filterSet.
	 */
	public void setFilters(List filters);

	/**
	 * Retrieves the active filter name in the filter set. This can be null or empty.
	 * @return String The name of the active filter.
	 */
	public String getActiveFilterName();

	/**
	 * Retrieves the active filter in the filterSet. If no filter
	 * is found based on the {@link #getActiveFilterName}, then null will be 
	 * returned.
	 * @return ITuiFilter The active filter.
	 */
	public ITuiFilter getActiveFilter();
	
	/**
	 * Sets the active filter in the filterSet.
	 * @param filterName The active filter name.
	 */
	public void setActiveFilterName(String filterName);
	
	/**
	 * Returns a XML format string of the filter set. It can be parsed with 
	 * {@link TuiFilterSet#createTuiFilterSet}
	 */
	public String toString();
	
	/**
	 * Adds a ITuiFilterSetChangeListener listener.
	 * @param ITuiFilterSetChangeListener to add
	 */
	public void addFilterSetChangeListener(ITuiFilterSetChangeListener listener);
	
	/**
	 * Removes a ITuiFilterSetChangeListener listener.
	 * @param ITuiFilterSetChangeListener to remove
	 */
	public void removeFilterSetChangeListener(ITuiFilterSetChangeListener listener);
}
