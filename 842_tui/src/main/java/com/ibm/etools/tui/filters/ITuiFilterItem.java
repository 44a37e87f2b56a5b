package com.ibm.etools.tui.filters;

/**
 * One entry of a filter: only an item id and whether that item is shown, with no reference to the
 * item itself.
 */
public interface ITuiFilterItem {
 /**
  * Get the id of the filter item.
  * @return String
  */
 public abstract  String getId();
 
 /**
  * Set the id of the filter item. 
  * @param id
  */
 public abstract void setId(String id);
 
 /**
  * Is the item enabled in this filter or hidden.
  * @return boolean
  */

 public abstract boolean isEnabled();
 
 /**
  * Set the state of the item in this filter.
  * @param isEnabled
  */
 public abstract void setEnabled(boolean isEnabled); 

}
