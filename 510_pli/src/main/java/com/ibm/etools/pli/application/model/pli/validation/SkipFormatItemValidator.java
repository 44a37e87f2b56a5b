/*
 * Declares validate() and validateRelativeLine for one Expression, both returning a boolean.
 */
package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.Expression;

public interface SkipFormatItemValidator {

    boolean validate();

    boolean validateRelativeLine(Expression relativeLine);

}
