/*
 * Declares four boolean checks: validate() with no argument, and validateFile, validateFrom and
 * validateKeyOption on a FileReferenceClause, a FromOption and a WriteKeyOption respectively.
 */
package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.FileReferenceClause;
import com.ibm.etools.pli.application.model.pli.FromOption;
import com.ibm.etools.pli.application.model.pli.WriteKeyOption;

public interface WriteStatementValidator {

    boolean validate();

    boolean validateFile(FileReferenceClause file);

    boolean validateFrom(FromOption from);

    boolean validateKeyOption(WriteKeyOption keyOption);

}
