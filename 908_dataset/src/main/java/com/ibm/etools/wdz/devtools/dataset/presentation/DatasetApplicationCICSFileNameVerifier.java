package com.ibm.etools.wdz.devtools.dataset.presentation;

import com.ibm.etools.wdz.devtools.dataset.generation.VariableType;

/**
 * Text field verifier limiting input to the length of a CICS file name.
 */
public class DatasetApplicationCICSFileNameVerifier  extends DatasetApplicationVariableVerifier {

	
	/**
	 * Constructor
	 */
	public DatasetApplicationCICSFileNameVerifier(){
		// Defaults to the CICS file name limit of 8 characters.
		super(VariableType.CICS_FILENAME);
	}
	
	
	/**
	 * Constructor
	 * @param target The variable type that this target verifies, i.e. COBOL variable or CICS File name.
	 */
	public DatasetApplicationCICSFileNameVerifier(VariableType target){
		super(target);
	}

}
