package com.ibm.etools.systems.filters;

/**
 * A filter pool manager reference provider is any object that visually contains filter pool references.
 * The interface implementation should be used as the target for all callbacks relating to the
 *  objects they contain.
 * <br>
 * It can also create managers of filter pool references. These are called "managers" given they can hold more than one
 *  reference but cannot do anything but hold filter pool references and filter references.
 * <p>
 * Filter pool referencing objects have their file structure driven by a "file naming policy" 
 *  object associated with each reference manager. Any structure can be supported with the proper 
 *  implementation of the naming policy interface. A default policy class is provided that is mostly
 *  used by default. In this default implementation, files reside in the .metadata 
 *  area of the workbench.
 * <p>
 * Object nesting will now look like this:
 * <ul> <li>Filter Pool Reference Manager Provider  -- ie connection or profile
 *      <ul> <li>Filter Pool Manager (ie Launch tools or remote systems)
 *           <ul> <li>Filter pool (ie Private Filter Pool)
 *           <ul> <li>Filter (ie my personalized filter)
 *           <ul> <li>Filter String (ie c:\demo\*.java)
 *           </ul>
 *           <ul> <li>Filter  (ie company filter)
 *           <ul> <li>Filter String (ie fred.c*)
 *           <ul> <li>Filter String (ie bill.c*)
 *           <ul> <li>Filter String (ie c*p.java)
 *           </ul>
 *           <ul> <li>Filter  (ie /usr/bin/*)
 *           </ul>
 *           </ul>
 *      </ul>
 *      <ul>Filter Pool Manager (Compiles)
 *           <ul> <li>Filter pool (ie adhoc)
 *           <ul> <li>Filter (ie source members)
 *           <ul> <li>Filter String (ie c:\demo\*.java)
 *           </ul>
 *           <ul> <li>Filter (ie company filter)
 *           <ul> <li>Filter String (ie fred.c*)
 *           <ul> <li>Filter String (ie bill.c*)
 *           <ul> <li>Filter String (ie c*p.java)
 *           </ul>
 *           <ul> <li>Filter (ie /usr/bin/*)
 *           </ul>
 *      </ul>
 *  </ul>
 * </ul>
 * 
 */
public interface SystemFilterPoolReferenceManagerProvider
{

	/**
	 * Only one reference manager exists per provider, so the getter takes no name, unlike the pool
	 * manager provider.
	 */
	public static final String copyright = "(c) Copyright IBM Corporation 2002."; //$NON-NLS-1$

	/**
	 * Return the specific filter pool reference manager managed by this provider
	 * Currently, only one is allowed per provider.
	 */
	public SystemFilterPoolReferenceManager getSystemFilterPoolReferenceManager();

	//EVENTS
	public void filterEventFilterPoolReferenceCreated(SystemFilterPoolReference newFilterPool);
	/**
	 * A deleted-reference event passes the reference being removed even though the parameter is
	 * named newFilterPool.
	 */
	public void filterEventFilterPoolReferenceDeleted(SystemFilterPoolReference newFilterPool);
	/**
	 * The single-reset event names one reference, while the plural variant below carries no
	 * arguments and means every reference may have changed.
	 */
	public void filterEventFilterPoolReferenceReset(SystemFilterPoolReference newFilterPool);
	/**
	 * No reference list is passed here, so listeners must re-read the whole reference manager.
	 */
	public void filterEventFilterPoolReferencesReset();
	/**
	 * oldName lets listeners find entries keyed by the former name, since the reference already
	 * carries the new one.
	 */
	public void filterEventFilterPoolReferenceRenamed(SystemFilterPoolReference newFilterPool, String oldName);
	/**
	 * newPosition is the target slot shared by every reference in the array.
	 */
	public void filterEventFilterPoolReferencesRePositioned(SystemFilterPoolReference[] repositionedFilterPools, int newPosition);
	
	/**
	 * The parent is typed Object because a new filter may sit under a pool reference or under a
	 * filter reference, so listeners must test its type.
	 */
	public void filterEventFilterCreated(Object poolOrFilterReferenceParent, SystemFilter newFilter);
	/**
	 * The parent is typed Object because it may be a pool reference or a filter reference, as with
	 * filter creation.
	 */
	public void filterEventFilterStringCreated(Object poolOrFilterReferenceParent, SystemFilterString newFilterString);

}
