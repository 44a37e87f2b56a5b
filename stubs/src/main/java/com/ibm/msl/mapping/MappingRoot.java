package com.ibm.msl.mapping;

import java.util.Collection;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.EMap;

import com.ibm.msl.mapping.domain.MappingDomain;
import com.ibm.msl.mapping.resolvers.IPathResolver;

/** Stand-in for the mapping engine's model type MappingRoot (com.ibm.msl.mapping, not available): the top mapping of a map. */
public interface MappingRoot extends Mapping {
	/** The namespaces (Namespace) of the map's custom imports, e.g. ESQL files (live list). */
	EList getExtensionNamespaces();

	/** The namespaces (Namespace) of the map's inputs and outputs (live list). */
	EList getIONamespaces();

	/** The path resolver of the domain the designator belongs to (null when none applies). */
	IPathResolver getPathResolver(MappingDesignator designator);

	/** The variable names already bound by the map's top-level designators. */
	Collection<String> getUsedGlobalVariableNames();

	/** The map's own namespace. */
	String getTargetNamespace();

	void setTargetNamespace(String namespace);
	/** The ID of the map's mapping domain. */
	String getDomainID();
	/** The domain ID extension of the map ("mb" for a broker map). */
	String getDomainIDExtension();

	/** The map's annotations, name to value (e.g. "mainMap" -> "true"). */
	EMap getAnnotations();

	/** The map's mapping domain (null when its domain is not known). */
	MappingDomain getDomain();

	/** The map's imports of other maps (live list of MappingImport). */
	EList<MappingImport> getMappingImports();

	/** Binds the prefix to the namespace URI in the map (replacing what the prefix was bound to). */
	void setPrefix(String prefix, String uri);
}
