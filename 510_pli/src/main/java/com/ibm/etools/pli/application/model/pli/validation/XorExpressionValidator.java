/*
 * Declares only validate(), an argument-free check with a boolean result.
 */
package com.ibm.etools.pli.application.model.pli.validation;

public interface XorExpressionValidator {

    boolean validate();

}
