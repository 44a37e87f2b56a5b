package com.ibm.etools.patterns.api;

/**
 * A named table of a pattern, which a parameter's schema type names by its table id.
 */
public interface PatternTable {

	/**
	 * Get the "id" of a <code>PatternTable</code>.
	 * 
	 * @return Returns the id.
	 */
	public String getTableId();

}
