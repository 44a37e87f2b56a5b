// Stand-in for the maker's bytecode analysis library (com.ibm.toad), written on the ASM library:
// string helpers.
package com.ibm.toad.utils;

public class Strings {
	/** An enumeration of strings. */
	public interface Enumeration {
		boolean hasMoreElements();

		String nextString();
	}
}
