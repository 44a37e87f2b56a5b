/*
 * Records, per type handle, whether a type's methods have been indexed, as a boolean string under
 * the jdt key of the reference manager. The manager must implement InternalReferenceManagerAccess,
 * or the cast fails.
 */
package com.ibm.etools.references.web.javaee.internal;

import com.ibm.etools.references.InternalAPI;
import com.ibm.etools.references.management.ReferenceManager;

/**
 * A simple utility class for JDT related link operations 
 *
 */
public class JDTLinkUtil {
		
	
	public static final boolean areTypeMethodsIndexed(String typeHandle, ReferenceManager manager)
	{
		// A null or non-"true" stored value reads as false, because parseBoolean returns false for
		// both.
		return Boolean.parseBoolean(((InternalAPI.InternalReferenceManagerAccess)manager).readValue("jdt", typeHandle, null));
	}
	
	public static final void setTypeMethodsAreIndexed(final String typeHandle, boolean indexed, ReferenceManager manager)
	{
		
		((InternalAPI.InternalReferenceManagerAccess)manager).storeValue("jdt", typeHandle, Boolean.toString(indexed));
  }

		       
}
