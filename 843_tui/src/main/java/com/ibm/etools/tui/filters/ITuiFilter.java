package com.ibm.etools.tui.filters;

import java.util.List;

/**
 * This interface represents a FilterableItem filter. It extends the
 * Cloneable interface to support copying. 
 */
public interface ITuiFilter extends Cloneable {
	
	/**
	 * Retrieves the name of the filter.
	 * @return String The name.
	 */
	public String getName();
	
	/**
	 * Sets the name of the filter.
	 * @param name
	 */
	public void setName(String name);
	
	/**
	 * Returns a List containing the ordered list of ITuiFilterItems in 
	 * this filter. This List can be null or empty.
	 * @return List The ordered List of ITuiFilterItems.
	 */
	public List getItems();
	
	/**
	 * Sets the ITuiFilterItem list.
	 * @param List The ordered List of ITuiFilterItems.
	 */
	public void setItems(List list);

	/**
	 * Returns the active ITuiFilterItem ID. If it is not null, the first instance
	 * matching this filterId will be the only item displayed for anything 
	 * using this filter.<br>
	 * @return String The matching filterItem ID or null.
	 */
	public String getActiveItemId();

	/**
	 * Allows you to specify a filter itemId as the only one to keep
	 * active in this filter. The first instance matching this itemId
	 * will be the only match for anything using this filter. When null is sent,
	 * no active filter item will be set.
	 * @param filterId
	 * 
	 */
	public void setActiveItemId(String filterId);
	
	/**
	 * Returns a XML format string of the filter.
	 */
	public String toString();
	
	/**
	 * A convenience method that identifies whether or not the filter
	 * contains the filterItem corresponding to the filterItemId. 
	 * NOTE: The filter does not have to be enabled for this to 
	 * return true.
	 * @param filterItemId to look for.
	 * @return boolean True if the filterItemId matches a filterItem
	 * in the filter.
	 */
	public boolean containsId(String filterItemId);
}
