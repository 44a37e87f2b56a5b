/*
 * Declares validate() and validateFile, which takes a Reference; both return booleans.
 */
package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.Reference;

public interface StreamCopyOptionValidator {

    boolean validate();

    boolean validateFile(Reference file);

}
