/*
 * Declares only validate(), a boolean check that takes no arguments.
 */
package com.ibm.etools.pli.application.model.pli.validation;

public interface WriteKeyOptionValidator {

    boolean validate();

}
