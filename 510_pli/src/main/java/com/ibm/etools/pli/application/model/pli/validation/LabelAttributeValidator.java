/*
 * Declares validate() and validateLabelConstants, which receives the label constants as a list of
 * Reference values.
 */
package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.Reference;

public interface LabelAttributeValidator {

	public boolean validate();
	
	public boolean validateLabelConstants( final java.util.List<Reference> labelConstants );
}
