package com.ibm.etools.tui.filters;

/**
 * This interface is used to provide easy access to a filter set.
 */
public interface ITuiFilterSetProvider {

	/**
	 * Returns an ITuiFilterSet. Remember, however, that this can be 
	 * null.
	 * @return ITuiFilterSet The filterSet requested. It can be null. 
	 */
	public ITuiFilterSet getFilterSet();
	
	/**
	 * Sets a filter set.
	 * @param filterSet
	 */
	public void setFilterSet(ITuiFilterSet filterSet);

}
