// Stand-in for the maker's bytecode analysis library (com.ibm.toad), written on the ASM library:
// walking a method's bytecode.
package com.ibm.toad.jan.jbc;

import com.ibm.toad.cfparse.MethodInfo;

public class JBCVisitor {
	/** The instructions of one method, for building its control flow graph. */
	public interface Iterator {
		MethodInfo getMethod();
	}
}
