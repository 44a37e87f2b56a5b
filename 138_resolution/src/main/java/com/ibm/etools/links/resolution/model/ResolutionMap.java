package com.ibm.etools.links.resolution.model;

/**
 * ResolutionMap represents an array of ResolutionTargets
 */
public abstract class ResolutionMap extends ResolutionResult {

	/**
	 * Final so every map reports MAP and callers can branch on getType alone.
	 */
	public final int getType() {
		return ResolutionResult.MAP;
	}
	
	/**
	 * @return true, if at least one target has been resolved, otherwise false
	 */
	public abstract boolean hasTarget();
		
	/**
	 * @return true is at least one target is missing
	 */
	public abstract boolean hasFailure();
	
	/**
	 * @return failure message for targets which could not be resolved
	 */
	public abstract String getFailureMessage();
	
	/**
	 * @return the ResolutionResult for given key
	 */
	public abstract ResolutionResult getResult(Object key);
	
	/**
	 * @return all keys, representing a list of available targets
	 */	
	public abstract Object[] getKeys();
	
	/**
	 * @return all keys representing targets which hasn't been resolved
	 */
	public abstract Object[] getFailureKeys();
	
}
