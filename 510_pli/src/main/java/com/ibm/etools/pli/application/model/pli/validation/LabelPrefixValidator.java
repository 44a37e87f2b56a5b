/*
 * Declares validate() and validateLabels over a list of Label values, both returning boolean.
 */
package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.Label;

public interface LabelPrefixValidator {

	public boolean validate();
	
	public boolean validateLabels( final java.util.List<Label> labels );
}
