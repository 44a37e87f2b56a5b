/*
 * Declares validate() and validateLines for an Expression, both returning a boolean.
 */
package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.Expression;

public interface StreamSkipOptionValidator {

	boolean validate();

	boolean validateLines(Expression lines);

}
