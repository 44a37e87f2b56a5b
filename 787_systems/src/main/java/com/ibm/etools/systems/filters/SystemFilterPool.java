package com.ibm.etools.systems.filters;

import com.ibm.etools.systems.filters.gen.SystemFilterPoolGen;

import org.eclipse.core.resources.IFolder;

/**
 * A SystemFilterPool object is a manager of a collection of filters defined by this framework.
 * <p>
 * They are the owners of persistence of filters and filter strings. The actual file structure is
 *  driven by a "file naming policy" object associated with each pool. This controls whether 
 *  each filter resides in an individual file, each pool gets a single file, or other policy.
 *  Relational databases could also be used as the underlying store if desired.
 */
public interface SystemFilterPool extends SystemFilterPoolGen, SystemFilterContainer
{

	/**
	 * A pool takes both the generated model interface and the container role, so filters can be
	 * held directly by a pool or nested under other filters where the pool allows it.
	 */
	public static final String copyright = "(c) Copyright IBM Corporation 2002."; //$NON-NLS-1$

	/**
	 * Return the filter pool manager provider that owns this filter pool.
	 */
	public SystemFilterPoolManagerProvider getProvider();

	/**
	 * Set the naming policy to use when it's time to save this object to storage.
	 * @see #getNamingPolicy
	 */
	public void setNamingPolicy(SystemFilterNamingPolicy policy);

	/**
	 * Get the naming policy to use when it's time to save this object to storage.
	 * @see #setNamingPolicy
	 */
	public SystemFilterNamingPolicy getNamingPolicy();

	/**
	 * Does this filter pool support nested filters?
	 * Override this. Current default is yes.
	 */
	public boolean supportsNestedFilters();

	/**
	 * Does this filter pool support more than one filter with the same string value(s)?
	 * Override this. Current default is yes.
	 */
	public boolean supportsDuplicateFilterStrings();

	/**
	 * Are filter strings in this filter pool case-sensitive or not?
	 * Override this based on the underlying file system where possible.
	 * Default here implementation is to return the value given during creation, or if none given,
	 *  to return the value 'false' (ie assume case insensitive)
	 */
	public boolean isStringsCaseSensitive();

	/**
	 * Are filter strings in this filter pool case-sensitive or not?
	 * <i>Get method for boolean isStringCaseSensitive</i>
	 */
	public boolean areStringsCaseSensitive();
	/**
	 * Uncached attribute.
	 * Here we return null if it was never set. A return value of true or false implies that it was
	 *  assigned via setStringsCaseSensitive. A new pool does not allow assignment so always returns
	 *  null unless there was a default assigned. This device is used by the property page to know
	 *  whether or not to show the "Pool strings are Case-sensitive" checkbox.
	 * @see #isStringsCaseSensitive()
	 */
	public Boolean getStringsCaseSensitive();

	/**
	 * Set the Filter Pool Manager object that owns this object
	 * <p>
	 * Not a cached attribute.
	 */
	public void setSystemFilterPoolManager(SystemFilterPoolManager m);

	/**
	 * Get the Filter Pool Manager object that owns this object
	 * <p>
	 * Not a cached attribute.
	 */
	public SystemFilterPoolManager getSystemFilterPoolManager();

	/**
	 * Set the method handler data for this filter pool.
	 * <p>
	 * Not a cached attribute.
	 */
	public void setSystemFilterPoolData(Object p);
	/**
	 * Return the method handler data for this filter pool.
	 * <p>
	 * Not a cached attribute.
	 */
	public Object getSystemFilterPoolData();

	/**
	 * Clone the other pools' contents (filters) into ourselves as filters.
	 * @param sourcePool is the filter pool to clone the contents of.
	 */
	public void cloneSystemFilterPool(SystemFilterPool sourcePool) throws Exception;
	/**
	 * Copy a filter to another filter pool.
	 * @param targetPool - where you want the filter copied.
	 * @param filter - the filter to copy, from this pool
	 * @return Filter object - the new filter in targetPool
	 */
    public SystemFilter copySystemFilter(SystemFilterPool targetPool, SystemFilter filter, String newName) throws Exception;
    	
	/**
	 * Return the manager folder that contains the save files/folders for this filter pool, if
	 *  it is not the default pool folder. 
	 */
	public IFolder getFolder();
	
	/**
	 * Order all filters held in this pool.
	 * Does not physically order them, but repositions them.
	 */
	public void orderSystemFilters(String[] filterNames);
	/**
	 * Set the manager folder that contains the save files/folders for this filter pool, if
	 *  it is not the default pool folder. 
	 */
	public void setFolder(IFolder m);

	/**
	 * Force the saving of this filter pool and all filters within it.
	 * @exception Exception if something went wrong with the save.
	 */
	public void save() throws Exception;
	/**
	 * @param savePolicy one of predefined save policies, to change the save policy
	 * @see SystemFilterConstants#SAVE_POLICY_NONE
	 * @see SystemFilterConstants#SAVE_POLICY_ONE_FILE_PER_FILTER
	 * @see SystemFilterConstants#SAVE_POLICY_ONE_FILE_PER_MANAGER
	 * @see SystemFilterConstants#SAVE_POLICY_ONE_FILE_PER_POOL_SAME_FOLDER
	 * @see SystemFilterConstants#SAVE_POLICY_ONE_FILEANDFOLDER_PER_POOL
	 */
	public void setSavePolicy(int savePolicy);
}
