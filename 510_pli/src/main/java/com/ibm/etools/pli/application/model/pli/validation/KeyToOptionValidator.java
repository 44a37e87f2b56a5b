/*
 * Declares validate() and validateKeyTo, whose argument is a Reference rather than an Expression.
 */
package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.Reference;

public interface KeyToOptionValidator {

	public boolean validate();

	public boolean validateKeyTo( final Reference keyTo );
}
