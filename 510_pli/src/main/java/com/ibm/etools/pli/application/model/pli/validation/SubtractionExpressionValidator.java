/*
 * Declares just validate(), an argument-free check returning a boolean.
 */
package com.ibm.etools.pli.application.model.pli.validation;

public interface SubtractionExpressionValidator {

    boolean validate();

}
