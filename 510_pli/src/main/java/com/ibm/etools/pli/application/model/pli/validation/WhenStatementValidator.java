/*
 * Declares validate() and validateExpressions, which takes a list of Expression items; both return
 * booleans.
 */
package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.Expression;

import java.util.List;

public interface WhenStatementValidator {

    boolean validate();

    boolean validateExpressions(List<Expression> expressions);

}
