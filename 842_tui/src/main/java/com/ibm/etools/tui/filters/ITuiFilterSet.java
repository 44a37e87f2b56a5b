package com.ibm.etools.tui.filters;

import java.util.List;

/**
 * A named collection of ITuiFilters with one active filter selected by name; implementations may
 * notify listeners when the set changes.
 */
public interface ITuiFilterSet extends Cloneable
{
  /**
   * Get the list of filters in this set
   * @return List - list of ITuiFilters
   */
  public abstract List getFilters();
  
  /**
   * Set the list of filters in this set
   * @param filters List of ITuiFilters
   */
  public abstract void setFilters(List filters);
 
 /**
  * Get the selected filter name (can be null).
  * @return String selected filter name. 
  */
 public abstract String getActiveFilterName();
 
 /**
  * Get the filter that matches the getActiveFilterName() (or returns null).
  * @return ITuiFilter active filter or null
  */
 public abstract ITuiFilter getActiveFilter();

 
 /**
  * Set the selected filter name, for example before retrieving the filter.  ITuiFilterSet may need to be saved.
  * Does not need to corresponding to filter_name.  (filter_name can be set to something that does not exist.  In this case just null is returned).
  * @param String name of filter to retrieve (can be null)
  */
 public abstract void setActiveFilterName(String filterName);
 
 /**
  * Marshall. 
  * @return String The set of filters in xml form
  */
 public abstract  String toString();
 
 /**
  * Add the listener to receive events when filters in the filter set change.
  * @param ITuiFilterSetListener
  */
 public abstract void addFilterSetChangeListener( ITuiFilterSetChangeListener listener );

 
 /**
  * Remove the listener to stop receiving events when filters in the filter set change.
  * @param ITuiFilterSetListener
  */
 
 public abstract void removeFilterSetChangeListener( ITuiFilterSetChangeListener listener );
}
