package com.ibm.etools.sca.internal.core.platform;

/**
 * 
 * All Domain models of objects managed by the Platform API derive from this interface.
 * 
 */
public interface IPlatformObject {

	/**
	 * Identifier of the platform object.
	 */
	public String getID();
	
}
