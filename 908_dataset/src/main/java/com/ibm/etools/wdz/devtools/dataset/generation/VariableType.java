package com.ibm.etools.wdz.devtools.dataset.generation;

/**
 * Selects which maximum length DatasetApplicationVariableVerifier enforces.
 */
public enum VariableType {

	/**
	 * Variable Type for a generic COBOL variable
	 */
	COBOL_VARIABLE,
	

	/**
	 * Variable Type for a CICS Filename
	 */
	CICS_FILENAME;
}
