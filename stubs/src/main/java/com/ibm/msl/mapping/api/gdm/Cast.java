package com.ibm.msl.mapping.api.gdm;

/** Stand-in for the mapping engine's generic data model type Cast (com.ibm.msl.mapping.api.gdm, not available): a type or wildcard cast applied at a path. */
public interface Cast {
	/** The path of the casted item. */
	String getPath();
}
