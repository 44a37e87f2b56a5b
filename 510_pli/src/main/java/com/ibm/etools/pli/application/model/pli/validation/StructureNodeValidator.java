/*
 * Declares a single argument-free boolean check, validate().
 */
package com.ibm.etools.pli.application.model.pli.validation;

public interface StructureNodeValidator {

    boolean validate();

}
