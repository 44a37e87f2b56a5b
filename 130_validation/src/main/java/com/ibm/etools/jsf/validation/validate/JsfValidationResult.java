package com.ibm.etools.jsf.validation.validate;

/**
 * Running counts of errors, warnings and informations; nothing resets them.
 */
public class JsfValidationResult {

    private int errors        = 0;
    private int warnings      = 0;
    private int informations  = 0;	

	/**
	 * Add a errors to the count
	 */

	public void addError() {
		++errors;
	}

	/**
	 * Add an information to the count
	 */
	public void addInformation() {
		++informations;
	}

	/**
	 * Add a warning to the count
	 */
	public void addWarning() {
		++warnings;
	}
	
	/**
	 * Returns the # of errors 
	 */
	public int getErrors() {
		return errors;
	}
	
	/**
	 * Returns the # of informations 
	 */
	public int getInformations() {
		return informations;
	}

	/**
	 * Returns the # of warnings
	 */

	public int getWarnings() {
		return warnings;
	}

	/**
	 * Returns true if errors, warnings, and informations are all zero 
	 */
	public boolean isValid() {
	   // Any count above zero, informations included, makes the result invalid.
	   if( (errors == 0) &&
		   (warnings == 0) &&
		   (informations == 0) ) {
		   return true;
	   	}
		return false;
	}
	
}
