package com.ibm.etools.multicore.tuning.model.languageextensions;

/**
 * The name of a function of some language, as read from source or from a profiler's report, that
 * can be compared with a name read elsewhere.
 */
public interface IFunctionName {

	/** The text the name was built from. */
	String getRawName();

	/** The function's own name, without qualifiers or parameters. */
	String getName();

	/** The name with its qualifiers (package, namespace, class). */
	String getFullyQualifiedName();

	int getParameterCount();

	/** The parameter list as text, comma-separated. */
	String getParameters();

	/** How well the other name denotes the same function: 1 for certainly, 0 for not at all. */
	float correlate(IFunctionName functionName);
}
