package com.ibm.etools.systems.filters;

import com.ibm.etools.systems.filters.impl.SystemFilterNamingPolicyImpl;
import com.ibm.etools.systems.filters.impl.SystemFilterPoolManagerImpl;
import com.ibm.etools.systems.filters.impl.SystemFilterPoolReferenceManagerImpl;
import com.ibm.etools.systems.logging.Logger;

import org.eclipse.core.resources.IFolder;

/**
 *  Helper class to simplify initial use of these predefined filter pool manager framework classes.
 *  If you find it desirable to alter the properties of any of the underlying framework
 *   objects during creation  you can always call their create methods directly as intended by
 *   the factory model which they use. The intent of this class is just to provide context-neutral 
 *   methods to create objects for you, not do all configuration automatically, if that is bad to hard code
 *   in a general purpose framework.
 */
public class SystemFilterStartHere implements SystemFilterConstants
{

	/**
	 * Every factory method here only delegates to the impl classes, and the overloads differ only
	 * in the folder, save policy and naming policy they pass.
	 */
	public static final String copyright = "(c) Copyright IBM Corporation 2002."; //$NON-NLS-1$

  
	/**                                     
	 * Create a filter naming policy to be used when saving filter pools and filters to storage.
	 * This result can be passed to the filter pool manager factory as is, or can be assigned
	 *  to each of the filter pools. To assign it to each of the filter pools, you must obtain each
	 *  filter pool from the manager and modify them one at a time.
	 */
	public static SystemFilterNamingPolicy createSystemFilterNamingPolicy()
	{
		// getNamingPolicy is a static accessor, so a repeated call may hand back a shared instance
		// rather than a new one. Do not assume each caller gets its own object.
		return SystemFilterNamingPolicyImpl.getNamingPolicy();
	}

	/**                                     
	 * Create a filter pool manager.
	 * <p>
	 * One of the parameters is the naming policy to use when saving filters and their pools to storage.
	 *
	 * @param callerImpl - (required) caller who is providing and owning this manager.
	 * @param mgrFolder - (optional) the folder you want this manager's save files to reside in. Null
	 *       if you don't.  If this is null, then you must provide the
	 *       name of this manager as the name you want it's save file.
	 * @param name - name for this filter pool manager. Must be unique amongst all filter pool managers.
	 * @param allowNestedFilters - true if you allow filters to be nested inside other filters
	 * @param savePolicy - one of the SAVE_POLICY_ values defined by this framework.
	 * @param policy - policy to use when determining names of save files and save folders.
	 */
	public static SystemFilterPoolManager createSystemFilterPoolManager(Logger logger,
		                                                      SystemFilterPoolManagerProvider callerImpl,
		                                                      IFolder mgrFolder, String name,
		                                                      boolean allowNestedFilters,
		                                                      int savePolicy,
		                                                      SystemFilterNamingPolicy policy)
	{
		// All arguments pass through unchanged. When mgrFolder is null, the name also serves as
		// the save file name, so it must be valid as a file name.
		return SystemFilterPoolManagerImpl.createSystemFilterPoolManager(logger,callerImpl,mgrFolder,name,
			                                              allowNestedFilters,savePolicy,policy);	
	}
	/**
	 * Overloaded version with less parms and less to configure.
	 * Filter pool manager created will have default naming policy, and not save any data to storage.
	 */
	public static SystemFilterPoolManager createSystemFilterPoolManager(Logger logger,
		                                                      SystemFilterPoolManagerProvider callerImpl,
		                                                      String name,
		                                                      boolean allowNestedFilters)
	{
		// A null folder and null naming policy go with SAVE_POLICY_NONE, so this manager never
		// writes to storage and can be built without a workspace folder.
		return SystemFilterPoolManagerImpl.createSystemFilterPoolManager(logger,callerImpl,null,name,
			                                              allowNestedFilters,SAVE_POLICY_NONE,null);	
	}

	/**
	 * Create a filter pool reference manager.
	 * A filter pool reference manager is a filter pool manager, but not really a manager, in that it
	 *  cannot manage other filter pools. All it can manage is references to filter pools managed by
	 *  other managers. Therefore its name should likely be generated to indicate this.
	 * 
	 * @param caller - caller who owns this manager. Includes callback for events.
	 * @param relatedPoolMgrProvider - the corresponding manager provider for this manager, ie the
	 *          filter pool manager provider managed by the same object that manages this
	 *          filter pool reference manager. This could of course be just some static object.
	 * @param mgrFolder - (optional) the folder you want this manager's save files to reside in. Null
	 *       if you don't.  If this is null, then you must provide the
	 *       name of this manager, the name you want it's save file.
	 * @param name - name for this filter pool manager. Must be unique amongst all filter pool managers.
	 * @param policy - policy to use when determining names of save files and save folders.
	 */
	public static SystemFilterPoolReferenceManager createSystemFilterPoolReferenceManager(
	                                                           SystemFilterPoolReferenceManagerProvider caller,
	                                                           SystemFilterPoolManagerProvider relatedPoolMgrProvider,
		                                                       IFolder mgrFolder, String name,
		                                                       SystemFilterNamingPolicy policy)
	{
		// Reference managers made here always use SAVE_POLICY_ONE_FILE_PER_MANAGER, so every
		// reference is saved in one file named through the naming policy.
		return SystemFilterPoolReferenceManagerImpl.
		        createSystemFilterPoolReferenceManager(caller, relatedPoolMgrProvider, mgrFolder, 
		                                               name, SAVE_POLICY_ONE_FILE_PER_MANAGER, policy);
	}
	/**
	 * Overloaded version for when you don't wish to save any data to storage
	 */
	public static SystemFilterPoolReferenceManager createSystemFilterPoolReferenceManager(
	                                                           SystemFilterPoolReferenceManagerProvider caller,
	                                                           SystemFilterPoolManagerProvider relatedPoolMgrProvider,
		                                                       String name,
		                                                       SystemFilterNamingPolicy policy)
	{
		// SAVE_POLICY_NONE with a null folder means nothing is saved, yet the naming policy is
		// still passed along.
		return SystemFilterPoolReferenceManagerImpl.
		        createSystemFilterPoolReferenceManager(caller, relatedPoolMgrProvider, null, 
		                                                name, SAVE_POLICY_NONE, policy);
	}
	

}
