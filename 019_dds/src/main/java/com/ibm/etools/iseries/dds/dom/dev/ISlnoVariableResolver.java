package com.ibm.etools.iseries.dds.dom.dev;

/**
 * Gives the starting line of a record written with SLNO(*VAR): the line number the program
 * supplies at the write (a preview takes it from its sample values).
 */
public interface ISlnoVariableResolver {

	/** The starting line number for the record. */
	int getSlnoVariable(DspfRecord record);
}
