package com.ibm.etools.links.resolution.model;

/**
 * Result of LinkResolving
 */
public abstract class ResolutionResult {
	
	/**
	 * Constants are distinct so getType can drive a switch; new kinds need new values.
	 */
	public static final int FAILURE         = 0;
	public static final int MAP             = 1;
	public static final int TARGET          = 2;
	public static final int NO_RESOLVER_KNOWN = 3;
	
	/**
	 * @return FAILURE, MAP, TARGET or NO_RESOLVER_KNOWN
	 */
	public abstract int getType();
}
