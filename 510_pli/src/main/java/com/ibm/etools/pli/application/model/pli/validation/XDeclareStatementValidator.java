/*
 * Declares validate() and validateParts, which takes a list of DeclarePart items; both return
 * booleans.
 */
package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.DeclarePart;

import java.util.List;

public interface XDeclareStatementValidator {

    boolean validate();

    boolean validateParts(List<DeclarePart> parts);

}
