/*
 * Declares only validate(), a boolean check with no parameters.
 */
package com.ibm.etools.pli.application.model.pli.validation;

public interface StreamControlOptionValidator {

    boolean validate();

}
