/*
 * Succeeds at any position, even at the end, without consuming anything, and runs its assembler
 * when the match is assembled.
 */
package com.ibm.etools.iseries.parse;

/**
 * Matches without consuming anything.
 */
public class Empty extends Parser {

	protected boolean parse(Assembly a, boolean assemble) {
		assemble(a, assemble);
		return true;
	}

	public String unvisitedString(java.util.Vector visited) {
		return " empty "; //$NON-NLS-1$
	}
}
