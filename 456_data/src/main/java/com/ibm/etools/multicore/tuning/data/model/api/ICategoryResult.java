package com.ibm.etools.multicore.tuning.data.model.api;

/**
 * One category's resolved timing data, linking the category to its profile query result.
 */
public interface ICategoryResult extends ITimingModel,INamedDataModel {
	
	public static final String copyright = "(c) Copyright IBM Corp 2011."; //$NON-NLS-1$
	
	
	/**
	 * Get category
	 */
	public ICategory getCategory();
	
	/**
	 * Get profile query results
	 */	
	public IProfileQueryResultItem getQueryResult();

	/**
	 * Set query result
	 */	
	public void setQueryResult(IProfileQueryResultItem result);	

	/**
	 * Set the stale state of the category result.
	 * @param stale the stale state to set
	 */
	public void setStale(boolean stale);

	/**
	 * Return the stale state of the category result
	 */
	public boolean isStale();
	
	/**
	 * Clean up result
	 */
	public void clean();	
	
}
