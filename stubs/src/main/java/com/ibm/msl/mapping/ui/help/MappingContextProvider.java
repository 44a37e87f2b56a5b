package com.ibm.msl.mapping.ui.help;

import com.ibm.msl.mapping.MappingRoot;

/**
 * Stand-in for the mapping engine's MappingContextProvider (com.ibm.msl.mapping.ui, not available): the provider of
 * a mapping domain's help context IDs; a domain subclasses it.
 */
public class MappingContextProvider {

	/** The help context ID the map's domain uses for the given one; with no domain-specific ID, the given one. */
	public static String getDomainSpecificContextID(MappingRoot root, String contextID) {
		return contextID;
	}
}
