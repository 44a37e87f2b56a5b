package com.ibm.msl.mapping.refinements;

/** Stand-in for the mapping engine's function declaration IFunctionDeclaration (com.ibm.msl.mapping, not available): a predefined function known by prefix and name. */
public interface IFunctionDeclaration {
	/** The local name of the function, e.g. "concat". */
	String getName();
	/** The namespace prefix of the function, e.g. "fn". */
	String getPrefix();
}
