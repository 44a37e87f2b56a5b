package com.ibm.etools.multicore.tuning.data.model.api;

import java.util.ArrayList;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * The CategoriesManager owns a collection categories as well as a default category for 
 * functions that do not belong to any of the user defined categories. Clients can add/remove/delete
 * categories to and from the collection.
 * 
 * Clients can listen to any changes in the categories
 *  
 * A manager is usually attached to a session.
 */
public interface ICategoryManager {
	public static final String copyright = "(c) Copyright IBM Corp 2011."; //$NON-NLS-1$

	/**
	 * Register new categories to the category manager
	 * @param categories Categories to be added.
	 */
	public void registerCategory(ArrayList<ICategory> categories);

	/**
	 * Remove categories from the category manager
	 * @param categories. Categories to be removed.
	 */
	public void removeCategory(ArrayList<ICategory> categories);

	/**
	 * Refresh a category. 
	 * @param category.  Category to be refreshed.
	 */
	public void refreshCategory(ICategory category);

	/**
	 * Enable/Disable categories
	 * @param categories Categories to enable/disable.
	 */
	public void enableCategory(ArrayList<ICategory> categories, boolean enable);


	/**
	 * Get the My Application category instance associated with a CategoryManager owner
	 */
	public ICategory getMyAppCategory();

	/**
	 * Get the Other Applications category instance associated with a CategoryManager owner
	 */
	public ICategory getOtherAppsCategory();

	
	
	/**
	 * Register the category listener
	 * @param listener the category listener
	 */
	public void registerListener(ICategoryChangeListener listener);

	
	/**
	 * Remove the category listener
	 * @param listener the category listener
	 */
	public void removeListner(ICategoryChangeListener listener);

	
	/**
	 * Get all functions categories associated with a CategoryManager owner
	 */
	public ArrayList<ICategory> getCategories(boolean including_src_categories);

	/**
	 * Get all functions categories associated with a CategoryManager owner
	 */
	public ArrayList<ICategory> getCategories();

	/**
	 * Get all functions categories associated with a CategoryManager owner
	 */
	public ArrayList<ICategory> getCategories(boolean enable_only, 
		                                      boolean including_src_categories);

	/**
	 * Get the category associated with a CategoryManager owner matching the name
	 * @param category_name the name of the category
	 * @return the matching category, null is no category matches
	 */
	public ICategory getCategory(String category_name);
	
	
	/**
	 * Get all functions categories names associated with a CategoryManager owner
	 */
	public ArrayList<String> getCategoryNames();

	
	/**
	 * Return the next available category id
	 */
	public int getAvailableCategoryID();
	
	
    /**
     * Persist the categories associated with the category manager owner.
     * Notably, the my application and other application categories will NOT persist.
     * 
     * @param monitor progress monitor to update.  May be null if 
     * it is okay not to update the monitor
     */
	public void save(IProgressMonitor monitor);
	
    /**
     * Persist the categories associated with the category manager 
     * owner to the given file.
     * 
     * Notably, the my application and other application categories will NOT persist.
     * 
     * @param monitor progress monitor to update.  May be null if 
     * it is okay not to update the monitor
     * @param file represents the file to save.  Can be null.
     * If null, then the default file will be used.
     */
	public void save(IProgressMonitor monitor, IFile file);
}
