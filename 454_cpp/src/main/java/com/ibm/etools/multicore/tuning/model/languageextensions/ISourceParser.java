package com.ibm.etools.multicore.tuning.model.languageextensions;

import java.util.List;

/** Finds the functions defined in the source files of one language. */
public interface ISourceParser {

	boolean handlesSourceFile(String filePath);

	/** The functions defined in the file, in their order; null when the file is not of this language. */
	List<FunctionSynopsis> parseSourceFile(String filePath);
}
