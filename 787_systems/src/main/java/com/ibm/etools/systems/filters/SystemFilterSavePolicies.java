package com.ibm.etools.systems.filters;

/**
 * Set of possible save policies, used when saving filter pools.
 */

public interface SystemFilterSavePolicies
{

	/**
	 * Values run from -1 to 3. SAVE_POLICY_NONE (-1) tells the manager to write nothing, so any
	 * persistence must be done by the caller.
	 */
	public static final String copyright = "(c) Copyright IBM Corporation 2002."; //$NON-NLS-1$

	/**
	 * Save policy values.
	 * Change a pool's save policy by calling the setSavePolicy() method
	 */
	
	/**
	 * Do not save anything. Either the filter manager really does not need saving, OR, you are
	 *  implementing your own save method.
	 */
	public static final int SAVE_POLICY_NONE = -1;

	/**
	 * Save every filter pool, filter and filter string to one file in the one save folder provided.
	 * The file is named as is the filter pool manager, but you may return a name for the
	 *  file via the naming policy you part of this manager.  
	 */
	public static final int SAVE_POLICY_ONE_FILE_PER_MANAGER = 0;
	/**
	 * Save a filter pool and all filters and filter strings within a subfolder of the provided folder.
	 * For each pool, the same name is used for the folder and all files it contains, but you may 
	 *  return a different name for the file via the naming policy you parts of this manager.
	 */
	public static final int SAVE_POLICY_ONE_FILEANDFOLDER_PER_POOL = 1;
	/**
	 * Save a filter pool and all filters and filter strings within the provided folder.
	 * For each pool, the same name is used for the file, but you may 
	 *  return a different name for the file via the naming policy you parts of this manager.
	 */
	public static final int SAVE_POLICY_ONE_FILE_PER_POOL_SAME_FOLDER = 2;
	/**
	 * Save a filter pool and all filters and filter strings within the provided folder.
	 * For each filter, the same name is used for the file, but you may 
	 *  return a different name for the file via the naming policy you parts of this manager.
	 */
	public static final int SAVE_POLICY_ONE_FILE_PER_FILTER = 3;
	

}
