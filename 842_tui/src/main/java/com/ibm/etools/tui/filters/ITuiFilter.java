package com.ibm.etools.tui.filters;

import java.util.List;

/**
 * TUI Filters are independent of any actual filter group, just the names and ids of the filtered items and their states are stored.
 */
public interface ITuiFilter extends Cloneable
{
  /**
   * Get the name of the filter.
   * @return the name of the filter.
   */
  public abstract String getName(); 
  /**
   * Set the filter name.
   * @param String name
   */
  public abstract void setName(String name); 
  /**
   * Get the list of ITuiFilterItems.
   * @return List of ITuiFilterItems
   */
  public abstract List getItems();
    
  /**
   * Set the list of ITuiFilterItems.
   * @param List of ITuiFilterItems
   */
  public abstract void setItems(List items);
  
  /**
   * Get the selected item id
   * @return String selected id (null if none selected)
   */
  public abstract String getActiveItemId();
  
  /**
   * Set the selected item id.
   * Need not be only filter item that is enabled.  
   * @param String the id of the item to be selected (can be null). 
   */
  public abstract void setActiveItemId(String activeItemId);
  
  /**
   * Marshall.
   * @return String xml
   */
  public abstract String toString(); 
  
  /**
   * Does this set of filters contain a item entry for the itemID
   * @param itemId
   * @return boolean true if the filters contains the item id
   */
  public abstract boolean containsId(String itemId);
}
