package com.ibm.etools.links.resolution.model;

/**
 * Turns a Link into a ResolutionResult whose getType tells its kind.
 */
public interface LinkResolver {

	/**
	 * Resolve a Link
	 * @param resolveable
	 * @return A ResolutionResult
	 */
	public ResolutionResult resolve(Link resolveable);
	
}
