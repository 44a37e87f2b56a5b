package com.ibm.etools.power.cobol.edit.outline;

public interface ICobolOutlineElement {

	/**
	 * @return the line number in the COBOL source module at which this element starts. 1 corresponds to the first line of the module.
	 */
	public int getLineRangeOrigin();

	/**
	 * @return the line number in the COBOL source module at which this element ends. 1 corresponds to the first line of the module.
	 */
	public int getLineRangeEnd();

	/**
	 * @return the number of lines in the COBOL source module spanned by this element. 1 indicates a single line.
	 */
	public int getLineRangeExtent();

	/**
	 * Returns the element whose line range covers the given 1-based line number of the COBOL
	 * source module.
	 */
	public ICobolOutlineElement getOutlineElementFromLineNumber(int lineNumber);

	/**
	 * Tells whether this element passes the outline's procedure filter.
	 */
	public boolean meetsProcedureFilter();

}
