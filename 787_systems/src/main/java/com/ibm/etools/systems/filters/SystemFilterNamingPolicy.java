package com.ibm.etools.systems.filters;

/**
 * A filter naming policy object determines the file naming classifications used when
 * saving the various filter objects to disk.
 * <p>
 * Examples for everything except filter filter strings, where the name of the filter is used as the
 *  prefix, fully.
 */
public interface SystemFilterNamingPolicy
{

	/**
	 * Every method here returns a bare name, and a null return means no file or no prefix, so
	 * callers must check for null before building a path.
	 */
	public static final String copyright = "(c) Copyright IBM Corporation 2002."; //$NON-NLS-1$

	/**
	 * Get the managers save file, which includes the folder name if using SAVE_POLICY_ONE_FILEANDFOLDER_PER_POOL
	 * Example: managerSaveFileName.xmi
	 * @param managerName - the manager in question
	 * @return the file name. If no file is returned, then there is no file for this field.
	 */
	public String getManagerSaveFileName(String managerName);

	/**
	 * Get the name for the save file of a reference filter pool manager.
	 * Example: RefmgrSaveFileName.xmi
	 * @param managerName - the referencemanager in question
	 * @return the file name. If no file is returned, then there is no file for this field.
	 */
	public String getReferenceManagerSaveFileName(String managerName);
	/**
	 * Get the filter pool save file, for the given filter pool name.
	 * Example: prefix.poolSaveFileName.xmi
	 * @param poolName - the filter pool name
	 * @return the file name. If no file is returned, then there is no file for this field.
	 */
	public String getFilterPoolSaveFileName(String poolName);

	/**
	 * Get the filter pool save file prefix, any string to append to the filter pool name to uniquely identify the pool.
	 * Example: prefix.poolSaveFileName.xmi  => returns prefix.
	 * @return null if no prefix is desired
	 */
	public String getFilterPoolSaveFileNamePrefix();

	/**
	 * Get the filter pool folder name, for the given filter pool name.
	 * Example: prefix.poolSaveFolderName
	 * @param poolName - the filter pool name
	 * @return the folder name. If no folder is returned, then there is no folder currently assigned.
	 */
	public String getFilterPoolFolderName(String poolName);

	/**
	 * Get the filter pool folder name prefix, any string to append to the filter pool name to uniquely identify the pool folder.
	 * Example: prefix.poolSaveFolderName  => returns prefix.
	 * @return null if no prefix is desired
	 */
	public String getFilterPoolFolderNamePrefix();

	/**
	 * Get the filter save file, for the given filter name.
	 * Example: prefix.filterName.xmi
	 * @param filterName - the filter name
	 * @return the file name. If no file is returned, then there is no file for this field.
	 */
	public String getFilterSaveFileName(String filterName);

	/**
	 * Get the filter save file prefix, any string to append to the filter name to uniquely identify the filter.
	 * Example: prefix.filterName  => returns prefix.
	 * If the same filter can appear under two pools, make sure the fully qualified
	 *  filter name is uniquely used as the save file prefix. 
	 * @return null if no prefix is desired
	 */
	public String getFilterSaveFileNamePrefix();

}
