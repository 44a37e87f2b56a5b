/*
 * Declares only validate(), an argument-free check returning a boolean.
 */
package com.ibm.etools.pli.application.model.pli.validation;

public interface SetKeyOptionValidator {

    boolean validate();

}
