/*
 * Declares validate() plus two single-value checks, one on a Reference and one on an
 * IntoKeyOption, each answering with a boolean.
 */
package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.IntoKeyOption;
import com.ibm.etools.pli.application.model.pli.Reference;

public interface IntoOptionValidator {

	public boolean validate();
	
	public boolean validateInto( final Reference into );
	
	public boolean validateKeyOption( final IntoKeyOption keyOption );
	
}
