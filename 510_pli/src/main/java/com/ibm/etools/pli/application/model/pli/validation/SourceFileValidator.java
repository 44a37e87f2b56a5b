/*
 * Declares validate() and validateName, which checks a plain String; both return booleans.
 */
package com.ibm.etools.pli.application.model.pli.validation;

public interface SourceFileValidator {

    boolean validate();

    boolean validateName(String name);

}
