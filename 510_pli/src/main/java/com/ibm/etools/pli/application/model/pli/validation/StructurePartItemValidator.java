/*
 * Declares only validate(), taking nothing and returning a boolean.
 */
package com.ibm.etools.pli.application.model.pli.validation;

public interface StructurePartItemValidator {

    boolean validate();

}
