/*
 * Declares validate() and validateName, whose name argument is an Expression; both return
 * booleans.
 */
package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.Expression;

public interface XMLNameAttributeValidator {
	boolean validate();
	boolean validateName(Expression expression);
}
