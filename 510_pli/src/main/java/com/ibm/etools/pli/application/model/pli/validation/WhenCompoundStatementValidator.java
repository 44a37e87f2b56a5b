/*
 * Declares three boolean checks: validate() with no input, validateWhenStatement on a
 * NodeReference, and validateUnit on a StructureNode.
 */
package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.NodeReference;
import com.ibm.etools.pli.application.model.pli.StructureNode;

public interface WhenCompoundStatementValidator {

    boolean validate();

    boolean validateWhenStatement(NodeReference whenStatement);

    boolean validateUnit(StructureNode unit);

}
