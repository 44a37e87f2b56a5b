/*
 * Declares validate() plus validateConditions, which takes a list of Condition items; both return
 * booleans.
 */
package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.Condition;

import java.util.List;

public interface RevertStatementValidator {

    boolean validate();

    boolean validateConditions(List<Condition> conditions);

}
