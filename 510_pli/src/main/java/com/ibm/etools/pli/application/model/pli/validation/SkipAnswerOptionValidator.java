/*
 * Declares validate() and validateLines, which takes an Expression; both return booleans.
 */
package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.Expression;

public interface SkipAnswerOptionValidator {

    boolean validate();

    boolean validateLines(Expression lines);

}
