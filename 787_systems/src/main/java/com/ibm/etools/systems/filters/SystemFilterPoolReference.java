package com.ibm.etools.systems.filters;

import com.ibm.etools.systems.filters.gen.SystemFilterPoolReferenceGen;
import com.ibm.etools.systems.references.ISystemPersistableReferencingObject;

/**
 * A filter pool reference is a cross-reference to a filter pool that is owned by
 * some other connection.
 * At the end of the day, their main purpose is to hold filter references. They do
 * not target another reference object.
 * <p>
 * A filter pool reference can only be contained inside a filter pool reference manager, and not within
 *  another filter pool reference.
 * <p>
 * A filter pool reference object maintains filter reference child object, which point
 * to the actual referenced filter objects. These are fake children, because they target
 * filter objects which appear in the catalog as children, while the filter references do not.
 * <p>
 * The filter references get returned via the getSystemFilterReferences() method.
 * <p>
 * To determine if the given object is a filter pool reference, you must do an instanceof on
 * this interface. To get the corresponding filter pool, use the method call appropriate 
 * for the object being queried, for example, for a connection, use getSystemFilterPool.
 *   
 * @see SystemFilterPool
 * @see com.ibm.etools.systems.filters.impl.SystemFilterReferenceImpl
 * @see com.ibm.etools.systems.filters.impl.SystemFilterPoolReferenceImpl
 */
public interface SystemFilterPoolReference extends SystemFilterPoolReferenceGen, SystemFilterContainerReference, 
                                                   ISystemPersistableReferencingObject
{

	/**
	 * The full name format is relied on elsewhere, so it must stay stable. It holds only for
	 * references made through the convenience create methods.
	 */
	public static final String copyright = "(c) Copyright IBM Corporation 2002."; //$NON-NLS-1$
	
	/**
	 * Return the filter pool reference manager that owns this filter pool reference
	 */
	public SystemFilterPoolReferenceManager getFilterPoolReferenceManager();
	/**
	 * Return the filter pool reference manager provider that owns the filter pool reference manager
	 *  that owns this filter pool reference!
	 * Typically, this will be a connection or profile. Unlike the case with the filter pool manager 
	 *  framework there is no ONE entity to own all filter pool reference managers.
	 */
	public SystemFilterPoolReferenceManagerProvider getProvider();
	
	/**
	 * Return the filter pool name owned by the filter manager within the profile hierarchy that this 
	 *  profile (or other object) is referencing.
	 */
	public String getReferencedFilterPoolName();

	/**
	 * Return the filter pool manager name owned by the filter manager within the profile hierarchy that this 
	 *  profile (or other object) is referencing.
	 * This can be used as the key into a map. It is a separate attribute so that if it is ever possible to
	 *  have a filter with the same name in different managers, then there is a key.
	 */
	public String getReferencedFilterPoolManagerName();

	/**
	 * Reset the name of the referenced filter pool.
	 */
	public void resetReferencedFilterPoolName(String poolName);
	
	/**
	 * Set the SystemFilterPool referenced by this reference.
	 */
	public void setReferenceToFilterPool(SystemFilterPool pool);
	
	/**
	 * Get the SystemFilterPool referenced by this reference.
	 */
	public SystemFilterPool getReferencedFilterPool();

	/**
	 * DO NOT MODIFY THIS NAME!
	 * Return full name for this object, including the referenced filter pool name and parent ids.
	 * The format for this if the object lives under a connection is: connectionIdString . igLeftDelimiter + filterPoolName + igRightDelimiter
	 * where parentIdString is the subsystem factory id string.
	 * <br>This only works if this filter pool reference was created using the convenience methods.
	 * This is the value of attribute fullName
	 */
	public String getFullName();

}
