/*
 * Declares a single argument-free check, validate(), whose result is a boolean.
 */
package com.ibm.etools.pli.application.model.pli.validation;

public interface ResignalStatementValidator {

    boolean validate();

}
