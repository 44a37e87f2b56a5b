package com.ibm.etools.references.services.providers;

/**
 *
 * <p> List of linkType options</p>
 * 
 *
*/
public enum ProviderArguments {
	/**
	 * Sets of these are passed to transformers and renames to choose link style.
	 */
	LINKSTYLE_PRESERVE, LINKSTYLE_ABSOLUTE, LINKSTYLE_RELATIVE, FORCE_CONTRACT
}
