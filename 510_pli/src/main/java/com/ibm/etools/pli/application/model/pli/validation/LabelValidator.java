/*
 * Declares validate(), a check on a String name and a check over a list of Integer subscripts.
 */
package com.ibm.etools.pli.application.model.pli.validation;

import java.util.List;

public interface LabelValidator {

	public boolean validate();
	
	public boolean validateName( final String name );
	
	public boolean validateSubscripts( final List<Integer> subscript );
}
