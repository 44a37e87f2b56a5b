package com.ibm.msl.mapping.api.gdm;

/** Stand-in for the mapping engine's generic data model type Cast (com.ibm.msl.mapping.api.gdm, not available): a type or wildcard cast applied at a path. */
public interface Cast {
	/** The path of the casted item. */
	String getPath();
	/** The type or element cast to: "{namespace}name", or the name alone without a namespace. */
	String getQualifier();
	/** The variable of the input or output the cast is scoped to, or null. */
	String getScope();
	/** Documents the cast for review: the file it came from, a description and a value. */
	void setDocumentation(String source, String description, String value);
}
