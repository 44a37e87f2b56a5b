/*
 * Declares validate() and validateLabelPrefix, which takes one LabelPrefix object rather than a
 * list.
 */
package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.LabelPrefix;

public interface LabelPrefixableValidator {

	public boolean validate();
	
	public boolean validateLabelPrefix( final LabelPrefix labelPrefix );
}
