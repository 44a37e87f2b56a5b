package com.ibm.etools.wdz.devtools.dataset.presentation;

import com.ibm.etools.wdz.devtools.dataset.generation.VariableType;

/**
 * Text field verifier limiting input to the length of a COBOL variable name.
 */
public class DatasetApplicationCobolVariableVerifier extends DatasetApplicationVariableVerifier{

	/**
	 * Constructor
	 */	
	public DatasetApplicationCobolVariableVerifier(){
		// Defaults to the COBOL variable name limit of 30 characters.
		super(VariableType.COBOL_VARIABLE);
	}
	
	/**
	 * Constructor
	 * @param target The variable type that this target verifies, i.e. COBOL variable or CICS File name.
	 */
	public DatasetApplicationCobolVariableVerifier(VariableType target){
		super(target);
	}

}
