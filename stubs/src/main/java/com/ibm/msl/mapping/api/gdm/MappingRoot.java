// Stand-in for outside code: the mapping engine's generic data model API (com.ibm.msl.mapping.api.gdm), not available.
package com.ibm.msl.mapping.api.gdm;

import org.eclipse.emf.common.util.EList;

/** Stand-in: the root of a map (with its inputs and outputs), holding its namespaces (Namespace) and imports (CustomImport). */
public interface MappingRoot extends IGDMMapping {
	EList getNamespaces();
	Namespace addNamespace(Namespace.NamespaceType type, String prefix, String uri);
	EList getImports();
	CustomImport addImport(String language, String location, String namespace);
	CustomImport addImport(CustomImport.LanguageType language, String location, String namespace);
	/** Adds an input of the map at the path, under the variable name, and returns it. */
	IGDMInputOutput addInput(String path, String variableName);
}
