package com.ibm.etools.systems.universal;

/**
 * Each Universal SubSystem Factory must implement this interface.
 * <p>
 * UniversalSystemFactory.updateSubSystems only forwards updates to
 *  subsystems whose factory implements it.
 */
public interface IUniversalSubSystemFactory 
{
	
	/**
	 * This constant is the only member, so implementing the interface only marks a factory.
	 */
	public static final String Copyright = "(C) Copyright Example Corp. 2002  All Rights Reserved."; //$NON-NLS-1$

}
