/*
 * Declares validate() and validateThread, which takes a Reference; both return booleans.
 */
package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.Reference;

public interface WaitStatementValidator {

    boolean validate();

    boolean validateThread(Reference thread);

}
