/*
 * Declares validate() and validateLevel, whose primitive int argument can never be null.
 */
package com.ibm.etools.pli.application.model.pli.validation;

public interface LevelValidator {

	public boolean validate();
	
	public boolean validateLevel( final int level );
}
