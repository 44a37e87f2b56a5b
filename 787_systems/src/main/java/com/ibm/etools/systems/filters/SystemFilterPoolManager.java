package com.ibm.etools.systems.filters;

import com.ibm.etools.systems.filters.gen.SystemFilterPoolManagerGen;

import java.util.Vector;

import org.eclipse.core.resources.IFolder;

/**
 * A SystemFilterPoolManager object is a manager of one or more filter pools.
 * This is a controller for filter events. It is responsible for forwarding all
 *  events to the object that is managing up the encapsulated set of filter
 *  pools.
 * <p>
 * They are the owner of persistence for the filter pools of which they are
 *  responsible.
 * The actual file structure is driven by a "file naming policy" object associated 
 *  with each manager. Any structure can be supported with the proper implementation
 *  of the naming policy interface. A default policy class is provided  that is mostly
 *  used by default. In this default implementation, files reside in the .metadata 
 *  area of the workbench.
 * <p>
 * Optionally, a save file can be associated with a manager. This file is where name/value
 *  pairs for this object are saved, as well as saving its name and other attributes. This file 
 *  will reside in the root of the .metadata area.
 */
public interface SystemFilterPoolManager extends SystemFilterPoolManagerGen
{

	/**
	 * Pool names in the array and Vector returned below are shared with the implementation, so a
	 * caller that edits them corrupts the manager's own list.
	 */
	public static final String copyright = "(c) Copyright IBM Corporation 2002."; //$NON-NLS-1$

	/**
	 * Return the filter pool manager provider that owns us up the hierarchy
	 */
	public SystemFilterPoolManagerProvider getProvider();
	
	/**
	 * Set the filter pool manager provider for this pool manager. If you known you have
	 *  the provider at creation time, this is called automatically and you need not call
	 *  it also.
	 * One reason you may need this is when you desire to have a filter event forwarded to a different
	 *  or secondary listening provider. In this case, call this before triggering the event.
	 */
	public void setProvider(SystemFilterPoolManagerProvider providerThatCreatedUs);
	
	/**
	 * Set the method handler data for this filter pool manager.
	 */
	public void setSystemFilterPoolManagerData(Object p);
	/**
	 * Return the method handler data for this filter pool manager.
	 */
	public Object getSystemFilterPoolManagerData();
	
	/**
	 * Set the naming policy to use when it's time to save filter pool manager, filter pools
	 *  and filters to storage.
	 * @see #getNamingPolicy
	 */
	public void setNamingPolicy(SystemFilterNamingPolicy policy);
	/**
	 * Get the naming policy to use when it's time to save filter pool manager, filter pools
	 *  and filters to storage.
	 * If none is explicitly set, this returns a default policy.
	 * @see #setNamingPolicy
	 */
	public SystemFilterNamingPolicy getNamingPolicy();

	/**
	 * Reset the manager folder field that you assigned only if not passed at create time,
	 * or if changing it (surely hairy and may corrupt things?)
	 * @see #getFolder
	 */
	public void resetManagerFolder(IFolder mgrFolder);

	/**
	 * Unique name for this manager amongst all managers.
	 */
	public String getName();

	/**
	 * Set the name for this object
	 */
	public void setName(String newName);

	/**
	 * Does this filter pool manager support nested filters?
	 * Override this. Current default is yes.
	 */
	public boolean supportsNestedFilters();
	/**
	 * Does this filter pool manager support more than one filter with the same string value(s)?
	 * Override this. Current default is yes.
	 */
	public boolean supportsDuplicateFilterStrings();
	/**
	 * Reset whether or not this filter pool manager supports nested filters
	 */
	public void setSupportsNestedFilters(boolean allow);
	/**
	 * Reset whether or not this filter pool manager supports more than one filter with the same 
	 *  string value(s)
	 */
	public void setSupportsDuplicateFilterStrings(boolean allowDuplicates);

	/**
	 * Are filter strings in this filter pool manager case-sensitive or not?
	 * Default here implementation is to return the value given during creation.
	 * A subclass should override this if the file system and program can determine whether
	 *  or not the underlying file system is case sensitive or not. For example, is it
	 *  ok to differentiate pools with case when saved to storage.
	 */
	public boolean isStringsCaseSensitive();
	/**
	 * Are filter strings in this filter pool manager case-sensitive or not?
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
	 * A manager, like a pool, may have to be deleted but currently restored from storage.
	 * In this case, we may choose not to perform the delete operation, and instead
	 *  just blank out the save file and manager model object. Change this flag in that case to note that.
	 */
	public boolean wasRestored();

	/**
	 * Return the name of the filter pools managed by this object.
	 * DO NOT MODIFY THIS STRING ARRAY!
	 * It is used internally and will break this whole API if changed!
	 */
	public String[] getSystemFilterPoolNames();
	/**
	 * Return the names of the filter pools managed by this object as a Vector.
	 * DO NOT MODIFY THE CONTENTS OF THIS VECTOR!
	 * It is used internally and will break this whole API if changed!
	 */
	public Vector getSystemFilterPoolNamesVector();
	
	/**
	 * Get the SystemFilterPool objects managed by this object.
	 * <p>
	 * Note if you call deleteSystemFilterPool(s) while iterating, you may see problems when selecting
	 *  "Next" after deleting something!
	 */
	public SystemFilterPool[] getSystemFilterPools();

	/**
	 * Get one named filter pool.
	 */
	public SystemFilterPool getSystemFilterPool(String searchPoolName);

	/**
	 * Return the first filter pool that is set as default.
	 */
	public SystemFilterPool getFirstDefaultSystemFilterPool();

	/**
	 * Create a new filter pool managed by this object.
	 * @exception Exception if a pool with this name already exists, or this is a default pool
	 *  and we already have a default pool
	 */
	public SystemFilterPool createSystemFilterPool(String poolName, boolean isDefaultPool) throws Exception;
    	
	/**
	 * Delete a filter pool managed by this object.
	 */
	public void deleteSystemFilterPool(SystemFilterPool targetPool) throws Exception;
	
	/**
	 * Delete ALL filter pools managed by this object.
	 */
	public void deleteAllSystemFilterPools();

	/**
	 * Change the name of a pool from one to another. Will physically rename saved files.
	 * @exception Exception listing all reasons for failure, one per line.
	 */
	public void renameSystemFilterPool(SystemFilterPool targetPool, String newName) throws Exception;

	/**
	 * Clone a system filter pool, copying it to be owned by the target manager.
	 * @return the new SystemFilterPool object
	 * @exception Exception include reason for failure
	 */
	public SystemFilterPool copySystemFilterPool(SystemFilterPoolManager targetManager, SystemFilterPool sourcePool, String newPoolName) throws Exception;


	/**
	 * Copy an set of system filter pools, copying them to be owned by the this manager.
	 * Only pools whose names we don't have already are copied over.
	 * @exception Exception includes the detailed reasons for error. One per line if there are multiple reasons
	 */
	public void copySystemFilterPools(SystemFilterPoolManager sourceManager) throws Exception;

    /**
     * Move a (virtual) system filter pool, moving it to another filter pool manager.
     * This doesn't actually move anything on disk. However, it does persist the state of
     *  this update into the model files so that you could backout changes if desired.
     * In this base method, this has the same affect as a rename, with the exception that
     * if the target manager is different from the current manager, it is done via
     * SystemFilterPool#setSystemFilterPoolManager.
     * Subclasses would override this as needed.
     * @exception Exception reason for failure, or null if ok.
     */
	public SystemFilterPool moveSystemFilterPool(SystemFilterPoolManager targetManager, SystemFilterPool poolToMove, String newName) throws Exception;

   /**
     * Create a filter, the default type
     * @see #createSystemFilter(SystemFilterContainer, String, Vector, String)
     */
    public SystemFilter createSystemFilter(SystemFilterContainer filterParent, String filterName, Vector filterStrings)
    	throws Exception;

	/**
	 * Create a filter, specifying the type
	 */
    public SystemFilter createSystemFilter(SystemFilterContainer filterParent, String filterName, Vector filterStrings, String filterType)
    	throws Exception;
    	
   /**
     * Create a filter, specifying the type and whether this should appear in the default set.
     * @see #createSystemFilter(SystemFilterContainer, String, Vector, String)
     */
    public SystemFilter createSystemFilter(SystemFilterContainer filterParent, 
                                           String filterName, 
                                           Vector filterStrings,
                                           String filterType,
                                           boolean isDefault)
    	throws Exception;
	/**
	 * Delete the given filter.
	 * @return true if the filter was the last filter in its parent and the parent was "unhooked" from the
	 *  filter pool manager in the process, eg a cascading delete.
	 */
    public boolean deleteSystemFilter(SystemFilter targetFilter)
    	throws Exception;
    	
	/**
	 * Change the name of a filter from one to another.
	 */
    public void renameSystemFilter(SystemFilter selectedFilter, String newName)
    	throws Exception;
	/**
	 * Update a filter, changing the name and the list of filter strings.
	 * <p>
	 * Note this does not physically order the strings, but repositions them.
	 */
    public void updateSystemFilter(SystemFilter selectedFilter, String newName, String[] filterStrings)
    	throws Exception;

    /**
     * Change the type of a filter.
     * The type string indicates which filters should be drawn together as a set in a filter pool.
     * <p>
     * The default type is "default".
     */
    public void setSystemFilterType(SystemFilter selectedFilter, String newType)
    	throws Exception;

	/**
	 * Copy a filter into another filter pool.
	 * @param targetPool - where you want the filter copied.
	 * @param filter - the filter to copy
	 * @return Filter object - the new filter in targetPool
	 */
    public SystemFilter copySystemFilter(SystemFilterPool targetPool, SystemFilter filter, String newName) throws Exception;

	/**
	 * Return the positon of the filter relative to its siblings in the pool.
	 * This is a 0-based index position.
	 */
    public int getSystemFilterPosition(SystemFilter sourceFilter);

   /**
     * Move a filter to another filter pool, or potentially another filter pool manager.
     * @exception Exception reason for failure, or null if ok.
     */
    public SystemFilter moveSystemFilter(SystemFilterPool targetPool, SystemFilter filterToMove, String newName) throws Exception;

    /**
     * Move a filter up or down relative to its siblings in the pool. 
     * <p>
     * In fact, what is really done is to move its contents below the target filter, and then
     *  repoint the source to the contents that were below the target filter. Since the only external
     *  pointer is the source filter, the net effect is we move a filter into an earlier or later
     *  slot.
     * <p>
     * Assumption is that the source filter is a sibling of the target filter.
     * @param sourceFilter - filter to move
     * @param newPosition - zero based relative position.
     */
    public void moveSystemFilters(SystemFilter[] sourceFilter, int newPosition) throws Exception;
    
    /**
     * Order all filters contained in a filter pool.
     * Does not physically order them, but repositions them.
     */
	public void orderSystemFilters(SystemFilterPool pool, String[] filterNames)
		throws Exception;

	/**
	 * Add a filter string to the end of a filter.
	 * <p>
	 * Note this updates the in-memory list of filter strings, but does not persist them, so you must
	 *  separately call 'commit'.
	 */
    public SystemFilterString addSystemFilterString(SystemFilter newFilterContainer, String newFilterString)
    	throws Exception;
	/**
	 * Add a filter string to a filter at a given position relative to its siblings 
	 * <p>
	 * Note this updates the in-memory list of filter strings, but does not persist them, so you must
	 *  separately call 'commit'.
	 * @param targetFilter - filter to which we will add the new string
	 * @param newFilterString - string value to add
	 * @param newPosition - zero based relative position.
	 */
    public SystemFilterString addSystemFilterString(SystemFilter targetFilter, String newFilterString, int newPosition)
    	throws Exception;
	/**
	 * Delete a filter string
	 * <p>
	 * Note this updates the in-memory list of filter strings, but does not persist them, so you must
	 *  separately call 'commit'.
	 * @see #removeSystemFilterString(SystemFilter, String)
	 * @return true if the filter was the last filter string in its parent, ie will cause a cascading delete.
	 */
    public boolean removeSystemFilterString(SystemFilter oldFilterContainer, SystemFilterString targetFilterString)
    	throws Exception;
	/**
	 * Delete a filter string
	 * <p>
	 * Note this updates the in-memory list of filter strings, but does not persist them, so you must
	 *  separately call 'commit'.
	 * @see #removeSystemFilterString(SystemFilter, String)
	 * @return true if the filter was the last filter string in its parent, ie will cause a cascading delete.
	 */
    public boolean removeSystemFilterString(SystemFilter oldFilterContainer, String targetFilterStringValue)
    	throws Exception;
	/**
	 * Delete a filter string by its relative position.
	 * Assumes same filter.
	 * <p>
	 * Note this updates the in-memory list of filter strings, but does not persist them, so you must
	 *  separately call 'commit'.
	 * @see #removeSystemFilterString(SystemFilter, String)
	 * @return true if the filter was the last filter string in its parent, ie will cause a cascading delete.
	 */
    public boolean removeSystemFilterString(SystemFilter oldFilterContainer, int targetFilterStringPosition)
    	throws Exception;
	/**
	 * Update a filter string
	 * <p>
	 * Note this updates the in-memory list of filter strings, but does not persist them, so you must
	 *  separately call 'commit'.
	 */
    public void updateSystemFilterString(SystemFilterString filterString, String newFilterStringValue)
    	throws Exception;
		
 	/**
	 * Return the positon of the filter string relative to its siblings in the filter filter.
	 * This is a 0-based index position.
	 */
    public int getSystemFilterStringPosition(SystemFilterString targetFilterString);
		
	/**
	 * Copy a filter string into another filter
	 * @param targetFilter - filter where you want the filter string copied to.
	 * @param filterString - the filter string to copy
	 */
    public SystemFilterString copySystemFilterString(SystemFilter targetFilter, SystemFilterString filterString) throws Exception;
		
   /**
     * Move a filter string to a new position relative to its siblings in the filter.
     * @exception Exception reason for failure, or null if ok.
     */
    public SystemFilterString moveSystemFilterString(SystemFilter targetFilter, SystemFilterString filterString) throws Exception;

    /**
     * Move a filter string up or down relative to its siblings in the filter. 
     * @param stringToMove - filter string to move
     * @param newPosition - zero based relative position.
     */
    public void moveSystemFilterStrings(SystemFilterString[] stringToMove, int newPosition) throws Exception;

	/** 
	 * By default, the delete/restore of pools and filters results in a callback to the provider
	 *  with each addition or removal. The flood of callbacks can cause refresh problems
	 * in the view so if this is not desired for a batch of operations, before performing the batch
	 *  you can call this method to suspend the calls and resume them when done. 
	 */
	public void suspendCallbacks(boolean suspend);
	
	/** 
	 * Save the model object to file. 
	 * Only needed if your naming policy supports a folder
	 * focus.
	 */
	public void save() throws Exception;
	
	/** 
	 * Save the given filter pool to file. 
	 * Only needed if your naming policy supports a pool
	 * focus.
	 */
	public void save(SystemFilterPool pool) throws Exception;
	
	/**
	 * Return the manager folder that contains the save files for this filter pool type. 
	 */
	public IFolder getFolder();
}
