// Stand-in: the mapping engine's model type MappingImport (com.ibm.msl.mapping, not available).
package com.ibm.msl.mapping;

import org.eclipse.emf.ecore.EObject;

/** Stand-in for the mapping engine's model type MappingImport (com.ibm.msl.mapping, not available): a map's import of another map, whose submaps it can then call. */
public interface MappingImport extends EObject {
	/** The location of the imported map, as written in the importing map. */
	String getLocation();

	/** The target namespace of the imported map. */
	String getNamespace();
}
