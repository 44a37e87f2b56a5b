package com.ibm.etools.multicore.tuning.data.model.api;

import java.util.ArrayList;

/**
 * Category introduces data aggregation mechanism in its implementation, where
 * multiple data can be quickly queried based on category filters. Each
 * category contains arrays of filters, sub-classes should define their own
 * filter array and implement the methods to add/remove filters to the arrays.
 * 
 * Ideally, category implementation should combine a timing model with a filter 
 * model.
 */
public interface ICategory extends ITimingModel, INamedDataModel,Cloneable {
	public static final String copyright = "(c) Copyright IBM Corp 2010, 2011."; //$NON-NLS-1$
	
	/**
	 * ID value for a category that has not been given an ID yet. It is negative, so it can never
	 * clash with a real ID.
	 */
	public static final int UNASSIGNED_ID = -1;
	
	/**
	 * Return the name of the category
	 */
	@Override
	public String getName();
	
	/**
	 * Set the name of the category
	 */
	public void setName(String name);
	
	/**
	 * Return the description of the category
	 */
	public String getDescription();
	
	/**
	 * Set the description of the category
	 */
	public void setDescription(String description);
	
	/**
	 * Add a function filter to this category
	 * @param filter the filter to add
	 */
	public void addFilter(IModelFilter filter);
	
	/**
	 * Remove a function filter from this category
	 * @param filter the filter to remove
	 */
	public void removeFilter(IModelFilter filter);
	
	/**
	 * Remove function filters of a specific type from this category
	 * @param filterModelType the function filter type to remove
	 */
	public void removeFilter(DataModelType filterModelType);
	
	/**
	 * Get filters of a given model type in a category
	 */
	public ArrayList<IModelFilter> getFilters(DataModelType filterType);
	
	/**
	 * Get all filters associated with the category
	 */
	public ArrayList<IModelFilter> getAllFilters();
	
	/**
	 * Return If the category is Predefined.
	 */
	public boolean isPredefined();
	
	/**
	 * Return CategoryModel type
	 */
	public DataModelType getType(); 

	/**
	 * Return Category ID
	 */
	public int getID(); 
	
	/**
	 * Set Category ID
	 */
	public void setID(int id);
	
	/**
	 * Return enabled/disabled state of the category
	 */
	public boolean isEnabled();
	
	/**
	 * Set enabled/disabled state of the category
	 */
	public void setEnable(boolean enable);
	
	/**
	 * Clear all cached query results
	 */
	public void clearQueryResult();

	
	/**
	 * Set the stale state of the category.
	 * @param stale the stale state to set
	 */
	public void setStale(boolean stale);

	/**
	 * Return the stale state of the category
	 */
	public boolean isStale();
	
	/**
	 * The function allows clients to copy attributes 
	 * of inputCategory to this category.  
	 * 
	 * @param inputCategory
	 * @return the original category.
	 */
	public ICategory copy (ICategory inputCategory);
	
}
