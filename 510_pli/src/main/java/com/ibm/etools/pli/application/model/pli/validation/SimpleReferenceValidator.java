/*
 * Declares validate() and validateSubscriptsOrArguments, which receives a list of Expression
 * items; both return booleans.
 */
package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.Expression;

import java.util.List;

public interface SimpleReferenceValidator {

    boolean validate();

    boolean validateSubscriptsOrArguments(List<Expression> subscriptsOrArguments);

}
