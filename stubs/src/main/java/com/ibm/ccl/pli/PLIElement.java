// Stand-in for the maker's PL/I language model (com.ibm.ccl.pli, not available): a named PL/I declaration
// offered for import. Only the member the PL/I import options read.
package com.ibm.ccl.pli;

public interface PLIElement {

	/** The declared name of the element. */
	String getName();
}
