/*
 * Declares validate() and validateLines, where lines is a Literal rather than an Expression; both
 * return booleans.
 */
package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.Literal;

public interface SkipDirectiveValidator {

    boolean validate();

    boolean validateLines(Literal lines);

}
