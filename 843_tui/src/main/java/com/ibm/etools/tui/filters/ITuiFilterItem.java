package com.ibm.etools.tui.filters;

/**
 * This interface represents a FilterableItem filter item.
 */
public interface ITuiFilterItem {

	/**
	 * Returns the id of the ITuiFilterableItem that this ITuiFilterItem maps to.
	 * @return String The ITuiFilterableItem id that matches this ITuiFilterItem.
	 */
	public String getId();

	/**
	 * Sets the id of the ITuiFilterableItem that this ITuiFilterItem maps to.
	 * @param String The ITuiFilterableItem id that matches this ITuiFilterItem.
	 */
	public void setId(String id);
	
	/**
	 * Retrieves whether or not the filter item is enabled or not.
	 * @return boolean true if the filterItem is enabled. 
	 */
	public boolean isEnabled();
	
	/**
	 * Sets whether or not the filter item is enabled or not.
	 * @param boolean true if the filterItem is enabled. 
	 */
	public void setEnabled(boolean isEnabled);

	/**
	 * A convenience method to fetch the filterableItem contained within this
	 * filterItem.
	 * @return The ITuiFilterableItem contained within the filterItem.
	 */
	public ITuiFilterableItem getFilterableItem();
}
