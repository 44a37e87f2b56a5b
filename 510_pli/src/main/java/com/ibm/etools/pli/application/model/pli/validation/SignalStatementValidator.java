/*
 * Declares validate() and validateCondition, which takes one Condition; both return booleans.
 */
package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.Condition;

public interface SignalStatementValidator {

    boolean validate();

    boolean validateCondition(Condition condition);

}
