package com.ibm.etools.portlet.jsr286;

/**
 * Callback interface. 
 * 
 * Used as an output mechanism: implementors write out
 * their state when dump() is invoked.
 */
public interface Dumpable {

	/**
	 * Each implementation here prints one labelled line per field to standard output.
	 */
	public void dump();
}
