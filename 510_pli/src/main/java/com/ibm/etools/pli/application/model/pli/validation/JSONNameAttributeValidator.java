/*
 * Declares validate() and validateName, which takes the name as an Expression rather than a
 * String.
 */
package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.Expression;

public interface JSONNameAttributeValidator {

	public boolean validate();

	public boolean validateName( final Expression value );
}
