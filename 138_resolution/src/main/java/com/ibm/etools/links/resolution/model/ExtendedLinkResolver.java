package com.ibm.etools.links.resolution.model;

/**
 * Extension point of LinkResolver
 */
public interface ExtendedLinkResolver {
	
	/**
	 * Does this Resolver accept given link in combination with the given type?
	 * @param link
	 * @param targetType
	 */
	public boolean accept(Link link, Object targetType);
	
	/**
	 * Resolves the given link for the given target type.
	 * @param link
	 * @param targetType
	 */
	public ResolutionResult resolve(Link link, Object targetType);

}
