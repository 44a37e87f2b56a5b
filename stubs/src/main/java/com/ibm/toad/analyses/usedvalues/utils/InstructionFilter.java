// Stand-in for the maker's bytecode analysis library (com.ibm.toad), written on the ASM library:
// chooses the instructions of a method that are use points.
package com.ibm.toad.analyses.usedvalues.utils;

import com.ibm.toad.cfparse.MethodInfo;

public interface InstructionFilter {
	/** Told the method before its instructions are asked about. */
	void setMethod(MethodInfo mi);

	boolean isRegistered(CodePoint cp);

	void registerAll();

	void clearAll();
}
