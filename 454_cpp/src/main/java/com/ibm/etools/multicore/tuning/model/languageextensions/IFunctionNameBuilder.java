package com.ibm.etools.multicore.tuning.model.languageextensions;

/** Builds the function names of one language from the names profilers report. */
public interface IFunctionNameBuilder {

	/** The name read from the text, or null when the text is no function name of this language. */
	IFunctionName getFunctionName(String functionName);
}
