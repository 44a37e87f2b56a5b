// Stand-in for outside code: the mapping engine's generic data model API (com.ibm.msl.mapping.api.gdm), not available.
package com.ibm.msl.mapping.api.gdm;

/** Stand-in: a namespace declared in a map, with its prefix and URI. */
public interface Namespace {
	/** Kinds of namespace a map declares (only the kinds used by callers here). */
	enum NamespaceType { EXTENSION, CORE }

	String getPrefix();
	String getUri();
	NamespaceType getType();
}
