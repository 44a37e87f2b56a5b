// Stand-in for outside code: the mapping engine's generic data model API (com.ibm.msl.mapping.api.gdm), not available.
package com.ibm.msl.mapping.api.gdm;

import org.eclipse.emf.common.util.EList;

/** Stand-in: an input or output of a map declaration; mappings nested under it work inside that input or output. */
public interface MappingDeclarationIO extends IGDMInputOutput, IGDMContainerMapping {
	/** The casts (Cast) made on this input or output. */
	EList getCastedTypes();
	/** Adds a cast of the item at path to qualifier ("{namespace}name", or the name alone), scoped to the input or output named by the variable scope, and returns it. */
	Cast addCast(String path, String qualifier, String scope);
}
