package com.ibm.etools.multicore.tuning.data.model.api;

import java.util.ArrayList;

/**
 * Maps category results onto profile data. A partial mapping still counts as success, so a true
 * result does not guarantee that both sides are present.
 */
public interface ICategoryResolver {
	
	public static final String copyright = "(c) Copyright IBM Corp 2011."; //$NON-NLS-1$
	

	/**
	 * Resolve a single category result. The result is resolved in a non-traditional manner. There are three possible cases:
	 * 
	 * 1. Full resolve (return true). Both category and profile data are available and they map correctly.
	 * 
	 * 2. Partial resolve (return true). Either category or profile data only. In this case, only one of them is mapped. 
	 * 
	 * 3. Cannot resolve (return false).  No profile or category found.
	 *  
	 * @result the category result to resolve
	 *  
	 * @return true if full resolve case or  partial resolve case, return false if cannot resolve case 
	 */
	public boolean resolve(ICategoryResult result);

	/**
	 * Resolve multiple category results
	 * 
	 * @results the list of category results to resolve
	 * 
	 * @return true if full resolve case or  partial resolve case, return false if cannot resolve case
	 *   
	 */
    public boolean resolve(ArrayList<ICategoryResult> results);
    
    
    /**
     * Resolve default categories (filter == null)
     * 
     * @param results
     * 
     * @return true if resolved or false if fail to resolve.
     */
    public boolean resolveDefaultCategories(ArrayList<ICategoryResult> results);
    
    /**
     * Add a category resolve listener
     * 
     * @param listener
     */
    public void addListener(ICategoryResolveListener listener);
    
    /**
     * Remove a category resolve listener
     * 
     * @param listener
     */
    public void removeListener(ICategoryResolveListener listener);
}
