/*
 * Declares four boolean checks: validate() takes no argument, while validateFile, validateFrom and
 * validateKey each take one part, a FileReferenceClause, a FromOption and a KeyOption
 * respectively.
 */
package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.FileReferenceClause;
import com.ibm.etools.pli.application.model.pli.FromOption;
import com.ibm.etools.pli.application.model.pli.KeyOption;

public interface RewriteStatementValidator {

    boolean validate();

    boolean validateFile(FileReferenceClause file);

    boolean validateFrom(FromOption from);

    boolean validateKey(KeyOption key);

}
