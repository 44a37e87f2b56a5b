/*
 * Declares two boolean checks: validate() with no argument, and validateVariables on a list of
 * Reference items.
 */
package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.Reference;

import java.util.List;

public interface ReservesVariableListValidator {

    boolean validate();

    boolean validateVariables(List<Reference> variables);

}
