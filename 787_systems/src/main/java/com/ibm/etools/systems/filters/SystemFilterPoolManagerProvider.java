package com.ibm.etools.systems.filters;

import org.eclipse.jface.resource.ImageDescriptor;

/**
 * Interface for a caller who will be provide a manager of filter pools set with some scope.
 * This is called a pool manager provider.
 * The caller will provide the mechanism for persisting this collection
 *  of pools.
 * <p>
 * This interface includes callbacks for when pools and filters are created,
 *  deleted, renamed, repositioned and whose contents have changed. 
 * <p>
 * Think of this object as the root or top of an in-memory database of schema.
 *  Apart from performing the methods below, there is very little a client would need to do with it
 *  directly. It is therefore possible to write your own in-memory database and insert those objects
 *  instead. However, to achieve the maximum reuse, therefore this remains an abstract interface
 *  so you can implement your own model of schema. 
 * <p>
 * Object nesting will now look like this:
 * <ul> <li>Filter Pool Manager Provider  -- eg connection in the case of the workbench framework
 *      <ul> <li>Filter Pool Manager (Launch tools, search strings, remote systems, etc)
 *           <ul> <li>Filter pool (ie Private Filter Pool)
 *           <ul> <li>Filter (ie my personalized filter)
 *           <ul> <li>Filter String (ie c:\demo\*.java)
 *           </ul>
 *           <ul> <li>Filter (ie company filter)
 *           <ul> <li>Filter String (ie fred.c*)
 *           <ul> <li>Filter String (ie bill.c*)
 *           <ul> <li>Filter String (ie c*p.java)
 *           </ul>
 *           <ul> <li>Filter String (ie /usr/bin/*)
 *           </ul>
 *      </ul>
 *  </ul>
 * 
 */
public interface SystemFilterPoolManagerProvider
{

	/**
	 * Each event callback is skipped while SystemFilterPoolManager.suspendCallbacks is on, so a
	 * provider must refresh its view itself after a suspended batch ends.
	 */
	public static final String copyright = "(c) Copyright IBM Corporation 2002."; //$NON-NLS-1$

	/**
	 * Return the specific filter pool manager managed by this provider, by its unique name.
	 * Currently, only one filter pool manager is allowed per provider. However, this method
	 *  takes the manager name it does not have to be unique across all providers, just
	 *  within the context of this provider. This allows the caller to be explicit about which
	 *  filter pool manager they desire from the caller.
	 */
	public SystemFilterPoolManager getSystemFilterPoolManager(String name);

	/**
	 * Return the list of filter pool managed by this provider. This list should always include
	 *  the default one, but may also include other explicitly requested pools.
	 * <p>
	 * Be sure not to return the same object as a filter pool reference manager's list! Always
	 *  return a copy of whatever list of managers is maintained.
	 */
	public SystemFilterPoolManager[] getSystemFilterPoolManagers();

	/**
	 * Return the list of filter pool managed by this provider that can be referenced by profiles.
	 * <p>
	 * Be sure not to return the same object as a filter pool reference manager's list! Always
	 *  return a copy of whatever list of managers is maintained.
	 */
	public SystemFilterPoolManager[] getReferencableSystemFilterPoolManagers(SystemFilterPoolReferenceManager mgrToExclude);

	/**
	 * For a broken filter pool reference, which is one whose reference could not be resolved - usually
	 *  because the pool was deleted and therefore never restored, return the actual filter pool
	 *  reference object, if that makes sense and you have one.
	 * <p>
	 * Return null if not supported.
	 */
	public SystemFilterPool getSystemFilterPoolForBrokenReference(SystemFilterPoolReferenceManager mgr, String refPoolName, String refMgrName);
	/**
	 * Return the image descriptor for the filter pool managers managed by this provider.
	 * <p>
	 * A single descriptor will be remembered for each filter pool. However, if you wish each
	 *  filter pool to have its own image then you need to insert a layer in between
	 *  this and { @link com.ibm.etools.systems.filters.impl.SystemFilterPoolManagerImpl }
	 *  in the hierarchy and pass the specific image you wish when creating the filter pool.
	 */
	public ImageDescriptor getSystemFilterPoolManagerImage();

	/**
	 * Return the image descriptor for this filter pool managed by this provider.
	 */
	public ImageDescriptor getSystemFilterPoolImage(SystemFilterPool pool);

	/**
	 * Return the image descriptor for this filter managed by this provider.
	 */
	public ImageDescriptor getSystemFilterImage(SystemFilter filter);

	/**
	 * Return the image descriptor for this filter string managed by this provider.
	 * Can be refined according to the contents of the string.
	 * @see #getSystemFilterStringImage(String)
	 */
	public ImageDescriptor getSystemFilterStringImage(SystemFilterString filterString);

	/**
	 * Return the image descriptor for this filter string managed by this provider.
	 * Can be refined according to the contents of the string.
	 * @see #getSystemFilterStringImage(SystemFilterString)
	 */
	public ImageDescriptor getSystemFilterStringImage(String filterStringValue);

	// EVENT CALLBACKS...
	
	/**
	 * We get called whenever a filter pool is newly created.
	 * <p>
	 * Note that if SystemFilterPoolManager.suspendCallbacks is in effect, this will NOT be called.
	 */
	public void filterEventFilterPoolCreated(SystemFilterPool newFilterPool);
	/**
	 * We get called whenever a filter pool is deleted.
	 * <p>
	 * Note that if SystemFilterPoolManager.suspendCallbacks is in effect, this will NOT be called.
	 */
	public void filterEventFilterPoolDeleted(SystemFilterPool deletedFilterPool);
	/**
	 * We get called whenever a filter pool is renamed.
	 * The new pool name can be gotten directly from the given SystemFilterPool object.
	 * <p>
	 * Note that if SystemFilterPoolManager.suspendCallbacks is in effect, this will NOT be called.
	 */
	public void filterEventFilterPoolRenamed(SystemFilterPool renamedFilterPool, String oldName);
	/**
	 * We get called whenever one or more filter pools is repositioned.
	 * <p>
	 * Note that if SystemFilterPoolManager.suspendCallbacks is in effect, this will NOT be called.
	 */
	public void filterEventFilterPoolsRePositioned(SystemFilterPool[] repositionedFilterPools, int newPosition);
	
	/**
	 * We get called whenever a filter is newly created.
	 * <p>
	 * Note that if SystemFilterPoolManager.suspendCallbacks is in effect, this will NOT be called.
	 */
	public void filterEventFilterCreated(SystemFilter newFilter);
	/**
	 * We get called whenever a filter is deleted.
	 * <p>
	 * Note that if SystemFilterPoolManager.suspendCallbacks is in effect, this will NOT be called.
	 */
	public void filterEventFilterDeleted(SystemFilter newFilter);
	/**
	 * We get called whenever a filter is renamed.
	 * <p>
	 * Note that if SystemFilterPoolManager.suspendCallbacks is in effect, this will NOT be called.
	 */
	public void filterEventFilterRenamed(SystemFilter renamedFilter, String oldName);
	/**
	 * We get called whenever a filter's string contents have changed.
	 * <p>
	 * Note that if SystemFilterPoolManager.suspendCallbacks is in effect, this will NOT be called.
	 */
	public void filterEventFilterUpdated(SystemFilter updateFilter);	
	/**
	 * We get called whenever one or more filters is repositioned.
	 * <p>
	 * Note that if SystemFilterPoolManager.suspendCallbacks is in effect, this will NOT be called.
	 */
	public void filterEventFiltersRePositioned(SystemFilter[] repositionedFilters, int newPosition);

	/**
	 * We get called whenever a filter string is newly created.
	 * <p>
	 * Note that if SystemFilterPoolManager.suspendCallbacks is in effect, this will NOT be called.
	 */
	public void filterEventFilterStringCreated(SystemFilterString newFilterString);
	/**
	 * We get called whenever a filter string is deleted.
	 * <p>
	 * Note that if SystemFilterPoolManager.suspendCallbacks is in effect, this will NOT be called.
	 */
	public void filterEventFilterStringDeleted(SystemFilterString newFilterString);
	/**
	 * We get called whenever a filter string is changed.
	 * <p>
	 * Note that if SystemFilterPoolManager.suspendCallbacks is in effect, this will NOT be called.
	 */
	public void filterEventFilterStringUpdated(SystemFilterString newFilterString);	
	/**
	 * We get called whenever one or more filter strings is repositioned.
	 * <p>
	 * Note that if SystemFilterPoolManager.suspendCallbacks is in effect, this will NOT be called.
	 */
	public void filterEventFilterStringsRePositioned(SystemFilterString[] repositionedFilterStrings, int newPosition);

}
