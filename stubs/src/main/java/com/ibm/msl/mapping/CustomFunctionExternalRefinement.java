package com.ibm.msl.mapping;

/**
 * Stand-in for the mapping engine's model type CustomFunctionExternalRefinement (com.ibm.msl.mapping, not available):
 * a transform that calls a function of an imported custom file (ESQL, Java, XSL).
 */
public interface CustomFunctionExternalRefinement extends SemanticRefinement {
	/** The language of the imported custom function, e.g. "esql" or "java". */
	String getLanguageType();
}
