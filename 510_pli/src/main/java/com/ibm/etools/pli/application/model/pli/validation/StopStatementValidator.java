/*
 * Declares a single boolean check, validate(), which takes no arguments.
 */
package com.ibm.etools.pli.application.model.pli.validation;

public interface StopStatementValidator {

    boolean validate();

}
